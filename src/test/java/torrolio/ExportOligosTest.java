/*
 * Tests the oligo writer and its sequence helpers directly, without dialogs, on the TestSupport
 * project.
 */
package torrolio;

import static org.junit.Assert.assertEquals;
import static torrolio.TestSupport.project;
import static torrolio.TestSupport.read;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportOligosTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void exportToFileWritesEverySelectedOligoUnlessTheFileMayNotBeReplaced() throws Exception {
        File out = tmp.newFile("oligos.tab");
        ExportOptions opt = new ExportOptions();
        opt.headerMatAndMet = false;
        // newFile has already created the file, so with replacing not allowed the export returns
        // -1 and leaves the file empty.
        assertEquals(-1, ExportOligos.exportToFile(project(), out, false, opt));
        assertEquals("", read(out));

        // Three records: geneA's oligos 1 and 2 and geneB's oligo 0; geneC has none selected.
        assertEquals(3, ExportOligos.exportToFile(project(), out, true, opt));
        assertEquals("geneA_2-5\tACCG\tTm: 51.0\tLen: 4\tTotalScore: 0.300\tXhyb: 0.100\tFold: 0.900\tbcde\n"
                   + "geneA_3-6\tCCGG\tTm: 52.0\tLen: 4\tTotalScore: 0.350\tXhyb: 0.200\tFold: 0.800\tcdef\n"
                   + "geneB_1-4\tTTTT\tTm: 50.0\tLen: 4\tTotalScore: 0.250\tXhyb: 0.000\tFold: 1.000\tabcd\n",
                     read(out));
    }

    @Test
    public void sequenceHelpers() {
        // The result is reversed and upper-cased, and the N, which becomes the first character,
        // maps to X.
        assertEquals("XACGT", ExportOligos.reverseCompliment("aCGtN"));
        // Here the base at index 2, the middle of five, changes from G to C, and an empty sequence
        // stays empty.
        assertEquals("ACCTA", ExportOligos.misMatch("ACGTA"));
        assertEquals("", ExportOligos.misMatch(""));
        // Breaks at spaces within the width, and cuts a word longer than the width at the width.
        assertEquals("one two\nthree\nfour", ExportOligos.wordWrap(8, "one two three four"));
        assertEquals("abcde\nfgh", ExportOligos.wordWrap(5, "abcdefgh"));
    }
}
