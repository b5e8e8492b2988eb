/*
 * Each test starts a command on the event thread with a null parent, then answers its dialogs from
 * the test thread through TestSupport in the order the command opens them: options, the save
 * chooser, then any confirm, error or completion message. It ends by checking that the command
 * returned and what the file holds. The helpers wait for each dialog by its title, so a dialog
 * that never appears fails the test.
 */
package torrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static torrolio.TestSupport.answer;
import static torrolio.TestSupport.dialog;
import static torrolio.TestSupport.onEdt;
import static torrolio.TestSupport.project;
import static torrolio.TestSupport.read;
import static torrolio.TestSupport.save;
import static torrolio.TestSupport.start;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The commands as the main window calls them, with their dialogs answered as a user would.
 */
public class FileOperationsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportOligosWritesTheChosenRecords() throws Exception {
        OwzProject project = project();
        CountDownLatch done = start(() -> FileOperations.exportOligos(project, null));
        DlgExport dlg = (DlgExport) dialog("Export Oligos");
        // Two selected oligos in geneA and one in geneB.
        assertEquals("Number of oligos to export: 3", dlg.jlbCount.getText());
        onEdt(() -> {
            dlg.txtNamePrefix.setText("p_");
            // Anti-sense leaves the count at 3; mismatch adds a mismatch record for each oligo,
            // giving 6.
            dlg.chkAntiSense.doClick();
            dlg.chkMisMatch.doClick();
        });
        assertEquals("Number of oligos to export: 6", dlg.jlbCount.getText());
        onEdt(() -> dlg.butOK.doClick());

        // The proposal is the .owz base name plus .oligos and the FASTA extension; the chosen name
        // out gets .fsa added, giving out.fsa.
        assertEquals("demo.oligos.fsa", save("Export oligo(s)", new File(tmp.getRoot(), "out")));
        assertTrue(answer("Export completed").contains("6 oligo(s) exported"));
        assertTrue(done.await(5, TimeUnit.SECONDS));

        String text = read(new File(tmp.getRoot(), "out.fsa"));
        assertTrue(text.startsWith("# Oligonucleotices were designed"));
        assertTrue(text.contains("Species database: Test species"));
        // Weights 3 and 1 are printed as their shares of the sum.
        assertTrue(text.contains("Xhyb: 75.0%, Fold: 25.0%."));
        String scores = "[Tm: 51.0\tLen: 4\tTotalScore: 0.300\tXhyb: 0.100\tFold: 0.900]";
        // With anti-sense each name ends in _RC and holds the reverse complement, ACCG giving
        // CGGT, and with mismatch a _RCMM record follows with the mismatch applied to it, CGGT
        // giving CGCT.
        assertTrue(text.contains("\n>p_geneA_2-5_RC\t" + scores + "\tRC(bcde)\nCGGT\n"
                               + ">p_geneA_2-5_RCMM\t" + scores + "\tMM(RC(bcde))\nCGCT\n>p_geneA_3-6_RC\t"));
        // Six records after the header give seven pieces when split on a line break followed by >.
        assertEquals(7, text.split("\n>").length);
    }

    @Test
    public void exportOligosCancelsAsksBeforeReplacingAndAsksAgainAfterAFailure() throws Exception {
        OwzProject project = project();
        CountDownLatch done = start(() -> FileOperations.exportOligos(project, null));
        DlgExport cancelled = (DlgExport) dialog("Export Oligos");
        // Cancel leaves no options, so the command returns without opening a chooser.
        onEdt(() -> cancelled.butCancel.doClick());
        assertTrue(done.await(5, TimeUnit.SECONDS));

        done = start(() -> FileOperations.exportOligos(project, null));
        DlgExport dlg = (DlgExport) dialog("Export Oligos");
        onEdt(() -> {
            dlg.cboFileFormat.setSelectedItem(dlg.fileTypeTab);
            dlg.butOK.doClick();
        });
        // Writing into a folder that does not exist fails; after the error the command opens the
        // chooser again, now with the format in its title.
        save("Export oligo(s)", new File(tmp.getRoot(), "missing/out.tab"));
        assertTrue(answer("Error").startsWith("Export failed."));

        File existing = tmp.newFile("old.tab");
        // Choosing old while old.tab exists brings up the overwrite question, which OK accepts.
        save("Export oligo(s) to specified filename (Tab delimited format)", new File(tmp.getRoot(), "old"));
        answer("Confirm overwrite");
        assertTrue(answer("Export completed").contains("3 oligo(s) exported"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // tmp.newFile left old.tab empty, so records in it show that it was replaced.
        assertTrue(read(existing).contains("\ngeneB_1-4\tTTTT\tTm: 50.0\t"));
    }

    @Test
    public void exportSeqsWritesTheSequencesWithFewProbes() throws Exception {
        OwzProject project = project();
        CountDownLatch done = start(() -> FileOperations.exportSeqs(project, null));
        DlgExportSeqs dlg = (DlgExportSeqs) dialog("Export subset");
        // The subset of sets with fewer than two selected oligos, geneB with one and geneC with
        // none, previewed in FASTA.
        onEdt(() -> dlg.cboSelection.setSelectedItem("< 2 probes"));
        String subset = ">geneB\nTTTTGGGGCC\n>geneC\nGATTACAGAT\n";
        assertEquals(subset, dlg.jTextArea1.getText());
        assertEquals("Number of sequences to export: 2", dlg.jlbCount.getText());
        onEdt(() -> dlg.butOK.doClick());

        File out = new File(tmp.getRoot(), "subset.fsa");
        // The proposal is the .owz base name plus .seq_subset.fsa.
        assertEquals("demo.seq_subset.fsa", save("Export sequence(s)", out));
        assertTrue(answer("Export completed").contains("2 sequence(s) exported"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(subset, read(out));
    }
}
