/*
 * Static helpers shared by the file commands: one file chooser, made on first use and kept for the
 * whole run, two file-name helpers, and a call that centres a dialog and shows it.
 */
package torrolio;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * Static helpers for the file commands and their dialogs.
 */
public class ToolBox {

    /**
     * One chooser for every export, so that it opens in the folder last used.
     */
    private static JFileChooser globalFileChooser = null;

    public static JFileChooser getGlobalFileChooser() {
        // Made on first use and then reused, so every later call gets the same chooser and the
        // folder it was last in.
        if (globalFileChooser == null) {
            globalFileChooser = new JFileChooser();
        }
        return globalFileChooser;
    }

    /**
     * The file name without its folder.
     */
    public static String getFilenameOnly(String path) {
        // "/designs/demo.owz" gives "demo.owz".
        return new File(path).getName();
    }

    /**
     * base + "." + suffix, or where that file exists base + "_1." + suffix, "_2" and so on: the
     * first that does not exist.
     */
    public static File getUniqueFile(File base, String suffix) {
        File f = new File(base.getPath() + "." + suffix);
        // With out.tab and out_1.tab already present, base out and suffix tab give out_2.tab; the
        // file is only named here, never created.
        for (int i = 1; f.exists(); i++) {
            f = new File(base.getPath() + "_" + i + "." + suffix);
        }
        return f;
    }

    /**
     * Centres the dialog on the screen and shows it. A modal dialog blocks until it closes.
     */
    public static void showDialog(JDialog dialog, boolean resizable) {
        dialog.setResizable(resizable);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
