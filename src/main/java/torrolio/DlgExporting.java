/*
 * A small progress window for one export. The constructor only stores the project, options, output
 * file and overwrite flag and builds the layout. Nothing runs until startExport creates an
 * ExportRunner with those values and a reference back to this dialog, then starts it. getResult
 * gives -1 before that and the runner's result afterwards. Cancel stops the runner and disposes
 * the dialog, but does nothing before startExport.
 */
package torrolio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

/**
 * 
 * Dialog for showing progress while exporting.
 * getResult() returns -1 if the export has not been started.
 */

public class DlgExporting extends JDialog {
    
    private OwzProject project;
    private ExportOptions expOpt;
    private File outputFile;
    private boolean overwrite;
    
    /**
     * Null until startExport; getResult and the Cancel handler both test it.
     */
    private ExportRunner runner = null;
        
    public DlgExporting(OwzProject project, ExportOptions expOpt, File outputFile, boolean overwrite) {
        this.project    = project;
        this.expOpt     = expOpt;
        this.outputFile = outputFile;
        this.overwrite  = overwrite; 
        
        try {
            jbInit();
        }  
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JLabel jlbExporting = new JLabel();
    private Border border1;
    private JButton jcmdCancel = new JButton();
    private JProgressBar jpbProgress = new JProgressBar();
    private JPanel jPanel4 = new JPanel();
    private JPanel jPanel5 = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    
    private void jbInit() throws Exception {
        border1 = BorderFactory.createEmptyBorder(5,15,5,15);
        jlbExporting.setFont(new Font("Dialog", Font.PLAIN, 30));
        jlbExporting.setText("Exporting ...");
        jPanel2.setLayout(borderLayout1);
        jPanel2.setBorder(border1);
        jPanel2.setPreferredSize(new Dimension(178, 70));
        jcmdCancel.setMnemonic('C');
        jcmdCancel.setText("Cancel");
        jcmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jcmdCancel_actionPerformed(e);
            }
        });
        jpbProgress.setFont(new Font("Dialog", Font.PLAIN, 10));
        jpbProgress.setMinimumSize(new Dimension(200, 16));
        jpbProgress.setPreferredSize(new Dimension(140, 18));
        // With the default range 0 to 100, the model clamps 110 to 100, so the bar starts full
        // until updateProgress sets a range.
        jpbProgress.setValue(110);
        jpbProgress.setStringPainted(true);
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jlbExporting, null);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(jPanel4, BorderLayout.SOUTH);
        jPanel4.add(jcmdCancel, null);
        jPanel2.add(jPanel5, BorderLayout.NORTH);
        jPanel5.add(jpbProgress, null);
    }
    
    // This method should only be accessed through Swing in event dispatch thread.
    
    public void updateProgress(int min, int max, int value){
        // Sets the range, then the value; for example min 0, max 200 and value 50 paint as "25%"
        // because the string shows the percentage.
        jpbProgress.setMaximum(max);
        jpbProgress.setMinimum(min);
        jpbProgress.setValue(value);
        jpbProgress.repaint();
    }
    
    public int getResult(){
        if(runner==null) return -1;
        return runner.getResult();
    }
    
    public void startExport(){
        // Each call makes a new runner and replaces the reference, so getResult and Cancel see
        // only the latest one.
        runner = new ExportRunner(project, expOpt, outputFile, overwrite, this);
        runner.start();
    }
    
    void jcmdCancel_actionPerformed(ActionEvent e) {
        if(runner!=null){
            // The runner reference is kept after stopping, so getResult still answers from it once
            // the dialog is gone.
            runner.stop();
            dispose();
        }
    }    
}
