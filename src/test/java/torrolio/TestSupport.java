/*
 * A test fixture plus helpers: project builds a three-gene design with known oligos, scores and
 * weights, and the other methods let a test thread drive a command that runs on the Swing event
 * thread. start queues the command and returns a latch, dialog polls the open windows for one by
 * its title, and save and answer find the chooser or option pane inside that dialog and close it
 * from the event thread. While a modal dialog holds the command, the event thread keeps handling
 * events, so these answers get through.
 */
package torrolio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A small project, and the means to answer the dialogs that the commands open on the event thread.
 */
class TestSupport {

    static final String[] SCORE_NAMES = {"Xhyb", "Fold"};

    /**
     * Oligos of length 4 at bases 0 to 6; score Xhyb of oligo i is i/10 and Fold is 1 - i/10.
     */
    static SeqSet seqSet(String name, String seq, int[] selected) {
        // n = 10 - 3 = 7 for the ten-base sequences used; the annotation string is a fixed ten
        // characters to match them.
        int n = seq.length() - 3;
        int[] len = new int[n];
        double[] tm = new double[n];
        double[][] scores = new double[2][n];
        for (int i = 0; i < n; i++) {
            len[i] = 4;
            // Tm is 50 + i, so oligo 1 has 51.0, as the expected records show.
            tm[i] = 50 + i;
            scores[0][i] = i / 10.0;
            scores[1][i] = 1 - i / 10.0;
        }
        // Weights 3 and 1 become 0.75 and 0.25, so oligo i's total is 0.75 * i/10 + 0.25 * (1 -
        // i/10): 0.300 for oligo 1 and 0.350 for oligo 2.
        return new SeqSet(name, seq, "abcdefghij", new WeightSet(SCORE_NAMES, new double[]{3, 1}),
                          scores, len, tm, selected);
    }

    /** geneA has 2 selected oligos, geneB 1 and geneC none. */
    static OwzProject project() {
        OwzQuery query = new OwzQuery();
        query.species = "Test species";
        // Index 2 in strPosScore, the "5' end" preference.
        query.pPosPref = 2;
        query.getSeqSetCollection().add(seqSet("geneA", "AACCGGTTAC", new int[]{1, 2}));
        query.getSeqSetCollection().add(seqSet("geneB", "TTTTGGGGCC", new int[]{0}));
        query.getSeqSetCollection().add(seqSet("geneC", "GATTACAGAT", new int[0]));
        // The base name demo is what the export file names are proposed from; "" means no .owp
        // file.
        return new OwzProject(query, "/designs/demo.owz", "");
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    static void onEdt(Runnable r) throws Exception {
        // Waits until r has run on the event thread, so the checks that follow see its effects.
        SwingUtilities.invokeAndWait(r);
    }

    /** Runs the command on the event thread, as a menu would; the latch opens when it returns. */
    static CountDownLatch start(Runnable command) {
        final CountDownLatch done = new CountDownLatch(1);
        // invokeLater rather than invokeAndWait: the command stays blocked in its modal dialogs,
        // and the test thread must stay free to answer them.
        SwingUtilities.invokeLater(() -> {
            command.run();
            done.countDown();
        });
        return done;
    }

    /** Waits for a showing dialog whose title starts with the given text. */
    static Dialog dialog(String title) throws Exception {
        // Up to 200 tries, 50 ms apart, so about ten seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                // getWindows also lists windows already closed, so only showing ones count and a
                // dialog that has been answered is not found again.
                if (w.isShowing() && w instanceof Dialog && ((Dialog) w).getTitle().startsWith(title)) {
                    return (Dialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No dialog titled " + title);
    }

    /** The components of the type inside c, in the order they were added. */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first: each child is followed by everything inside it.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) found.addAll(all((Container) child, type));
        }
        return found;
    }

    /** Answers the save dialog with the title by the file and returns the name it proposed. */
    static String save(String title, File file) throws Exception {
        final JFileChooser chooser = all(dialog(title), JFileChooser.class).get(0);
        // The chooser's preselected file is the name the command proposed.
        String proposed = chooser.getSelectedFile().getName();
        onEdt(() -> {
            chooser.setSelectedFile(file);
            // Approving closes the chooser's dialog, and the command goes on with this file.
            chooser.approveSelection();
        });
        return proposed;
    }

    /** Answers the message dialog with the title by OK and returns its message. */
    static String answer(String title) throws Exception {
        final JOptionPane pane = all(dialog(title), JOptionPane.class).get(0);
        // Setting the value closes the option pane's dialog the way pressing OK does.
        onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
        return pane.getMessage().toString();
    }
}
