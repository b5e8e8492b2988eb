/*
 * Opens the about box on the event thread and checks its parts in the order they were placed: the
 * first label holds DataConst.OLIGOWIZVERSION, the second a 300-pixel-wide image, and the text
 * area the credits, the contact lines, both numbered references and a closing line. It also checks
 * that OwzServer's web address is the last line of the second reference. Finally it clicks the
 * first button and expects the dialog to be disposed.
 */
package torrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static torrolio.TestSupport.all;
import static torrolio.TestSupport.onEdt;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

public class DlgAboutTest {

    @Test
    public void aboutBoxShowsVersionImageAndTextAndDismissCloses() throws Exception {
        final DlgAbout[] dlg = new DlgAbout[1];
        // Built and shown on the event thread; the one-element array lets the lambda hand the
        // dialog back to the test thread.
        onEdt(() -> {
            dlg[0] = new DlgAbout();
            dlg[0].pack();
            dlg[0].setVisible(true);
        });
        List<JLabel> labels = all(dlg[0].getContentPane(), JLabel.class);
        assertEquals(DataConst.OLIGOWIZVERSION, labels.get(0).getText());
        assertEquals(300, labels.get(1).getIcon().getIconWidth());

        String url = new OwzServer().webPageUrl;
        assertTrue(DataConst.REFOLIGOWIZ2.endsWith("\n" + url));
        String text = all(dlg[0].getContentPane(), JTextArea.class).get(0).getText();
        assertTrue(text.startsWith("Programmed by:\n"));
        assertTrue(text.contains("Contact:\nWeb:\t" + url + "\nemail:\t"));
        // Line breaks inside a reference are followed by a tab, so a reference that spans several
        // lines stays indented under its number.
        assertTrue(text.contains("\t1)" + DataConst.REFOLIGOWIZ1.replace("\n", "\n\t") + "\n\n"));
        assertTrue(text.contains("\t2)" + DataConst.REFOLIGOWIZ2.replace("\n", "\n\t") + "\n\n"));
        assertTrue(text.endsWith("[HttpUpload class]"));

        onEdt(() -> all(dlg[0].getContentPane(), JButton.class).get(0).doClick());
        // A dialog that is only hidden stays displayable, so false here shows that the button
        // disposed it.
        assertFalse(dlg[0].isDisplayable());
    }
}
