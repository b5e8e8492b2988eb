/*
 * Builds a sample design project in memory and opens a small window whose three buttons start the
 * oligo export, the sequence export and the about box. main fills an OwzQuery with design
 * parameters and three sequence sets made by makeSeqSet, wraps them in one OwzProject, then builds
 * the window on the Swing event thread. Both export buttons share that project, so they read the
 * same sets, and each command runs on the event thread where its dialogs open.
 */
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import torrolio.DataConst;
import torrolio.DlgAbout;
import torrolio.FileOperations;
import torrolio.OwzProject;
import torrolio.OwzQuery;
import torrolio.SeqSet;
import torrolio.WeightSet;

/**
 * Plays the client's main window: builds a project of three target sequences and calls the
 * export commands and the about box from three buttons.
 */
public class ExportExample {

    static final String[] SCORE_NAMES = {"Cross-hybridization", "deltaTm", "Folding", "Position", "Low-complexity"};

    /** A target sequence with a candidate oligo of length 20 at every base where one fits. */
    static SeqSet makeSeqSet(String name, String seq, int[] selected) {
        // One candidate per start position where 20 bases still fit: a 66-base sequence gives 66 -
        // 19 = 47 oligos, starting at bases 0 to 46, and a 19-base sequence gives none.
        int n = seq.length() - 19;
        int[] len = new int[n];
        double[] tm = new double[n];
        double[][] scores = new double[SCORE_NAMES.length][n];
        for (int i = 0; i < n; i++) {
            len[i] = 20;
            // Sample melting temperatures cycle through 70.0, 70.5 up to 73.0 every seven oligos.
            tm[i] = 70 + (i % 7) * 0.5;
            for (int k = 0; k < SCORE_NAMES.length; k++) {
                // Scores cycle from 0.0 to 0.9, each score row shifted by one: oligo 3 gets 0.3
                // for the first score and 0.4 for the second.
                scores[k][i] = ((i + k) % 10) / 10.0;
            }
        }
        // One annotation character per base, as SeqSet.getOligoAnn cuts the same range from it as
        // from the sequence.
        String ann = seq.replaceAll(".", "E");
        // getOligoCombinedWScore walks the five score rows and reads scorePercW at the same index,
        // so DEFWEIGHTS needs at least one weight per score name.
        return new SeqSet(name, seq, ann, new WeightSet(SCORE_NAMES, DataConst.DEFWEIGHTS),
                          scores, len, tm, selected);
    }

    public static void main(String[] args) {
        OwzQuery query = new OwzQuery();
        query.species = "Saccharomyces cerevisiae";
        query.pOligoLenAim = 20;
        query.pOligoLenMin = 18;
        query.pOligoLenMax = 22;
        query.pHomMinPerc = 75;
        query.pHomMinLen = 15;
        query.pHomMaxPerc = 95;
        query.pHomMaxCutoff = 90;
        query.pPosPref = 1;
        // Selected indexes must lie below the candidate count; this 66-base sequence has 47
        // candidates, so 3, 17 and 30 fit.
        query.getSeqSetCollection().add(makeSeqSet("YAL001C",
            "ATGAGCGATTACGTACCGGTATGCCATAGGCTTACGATCGGATCCATGCAAGTCGATCGTAAGCTT", new int[]{3, 17, 30}));
        query.getSeqSetCollection().add(makeSeqSet("YAL002W",
            "GCTAGCTAGGATCCGATTACAGGCATCGATCGGCTAGCATCGACTAGCTAGCAT", new int[]{5}));
        // A set with no selected oligo adds no oligo record.
        query.getSeqSetCollection().add(makeSeqSet("YAL003W",
            "TTGACCGTAGCTAGCTGATCGATGCATCGACTGACTGATCGTAGCTAG", new int[0]));
        // "" stands for the missing .owp file; the .owz path's base name is what the export
        // proposes file names from, as the tests show with demo.owz giving demo.oligos.fsa.
        final OwzProject project = new OwzProject(query, "/data/designs/yeast_chr1.owz", "");

        // Swing components are built and shown on the event thread, so the commands the buttons
        // start run there too.
        SwingUtilities.invokeLater(() -> {
            final JFrame frame = new JFrame("Export example");
            frame.getContentPane().setLayout(new FlowLayout());
            JButton oligos = new JButton("Export oligos...");
            // frame becomes the parent of the command's dialogs; the tests pass null instead.
            oligos.addActionListener(e -> FileOperations.exportOligos(project, frame));
            JButton seqs = new JButton("Export target sequences...");
            seqs.addActionListener(e -> FileOperations.exportSeqs(project, frame));
            JButton about = new JButton("About...");
            about.addActionListener(e -> {
                DlgAbout dlg = new DlgAbout();
                dlg.pack();
                dlg.setLocationRelativeTo(frame);
                dlg.setVisible(true);
            });
            frame.getContentPane().add(oligos);
            frame.getContentPane().add(seqs);
            frame.getContentPane().add(about);
            // Closing this window ends the program.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
        });
    }
}
