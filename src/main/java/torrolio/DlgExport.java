/*
 * A dialog that collects the oligo export options (file format, name prefix, and the anti-sense,
 * mismatch and header flags) and shows how many oligos they would export. The constructor lays out
 * the components, then customInit fills the format combo and sets the check boxes; setProject must
 * follow before the dialog is shown, since the count reads the project. Once the dialog closes,
 * the caller reads getFinalExportOptions, which is non-null only after OK, and getFileType for the
 * chosen format's extension.
 */
package torrolio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 
 * Dialog for setting up options for exporting the selected oligos.
 */

public class DlgExport extends JDialog {

    /**
     * customInit must run after jbInit, because it fills the combo box that jbInit has placed.
     */
    public DlgExport(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        // An exception from either step is printed and not rethrown, so the constructor still
        // returns a dialog.
        try {
            jbInit();
            customInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout( borderLayout1 );
        // The three listeners forward to the public handler methods at the end of the class.
        butOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                butOK_actionPerformed(actionEvent);
            }
        } );
        butCancel.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                butCancel_actionPerformed(actionEvent);
            }
        } );
        // Only the mismatch box is wired to calcCount; the prefix and anti-sense box need no
        // listener, as they leave the count unchanged.
        chkMisMatch.addActionListener( new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                chkMisMatch_actionPerformed(actionEvent);
            }
        } );
        jlbCount.setHorizontalAlignment(JLabel.CENTER);
        // Buttons go in the south strip and the options grid fills the centre.
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        butCancel.setPreferredSize(new Dimension(85, 25));
        butCancel.setText("Cancel");
        butOK.setPreferredSize(new Dimension(85, 25));
        butOK.setText("OK");
        jLabel1.setText("File format:");
        jPanel2.setLayout(gridBagLayout1);
        jLabel2.setFont(new Font("Dialog", Font.ITALIC, 12));
        jLabel2.setText("Export the selected oligos of every target sequence:");
        jLabel3.setText("Name prefix:");
        chkAntiSense.setText("Anti-sense (reverse complement)");
        chkMisMatch.setText("Mismatch probes");
        chkMatAndMet.setText("Materials and methods header");
        jPanel1.add(butOK);
        jPanel1.add(butCancel);
        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        getContentPane().add(jPanel2, BorderLayout.CENTER);
        // Grid rows: 0 the heading across both columns, 1 the format, 2 the prefix, 3 to 5 the
        // check boxes across both columns, 6 the count; only column 1 stretches in width and only
        // the count row takes spare height.
        jPanel2.add(jLabel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 7, 0, 8), 0, 0));
        jPanel2.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 7, 0, 0), 0, 0));
        jPanel2.add(cboFileFormat, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(15, 7, 0, 8), 0, 0));
        jPanel2.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 7, 0, 0), 0, 0));
        jPanel2.add(txtNamePrefix, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 7, 0, 8), 0, 0));
        jPanel2.add(chkAntiSense, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 7, 0, 8), 0, 0));
        jPanel2.add(chkMisMatch, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 8), 0, 0));
        jPanel2.add(chkMatAndMet, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 7, 0, 8), 0, 0));
        jPanel2.add(jlbCount, new GridBagConstraints(0, 6, 2, 1, 0.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 7, 4, 8), 0, 0));
    }

    //Variables

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JButton butOK = new JButton();
    JButton butCancel = new JButton();
    JLabel jLabel1 = new JLabel();
    /**
     * Holds ExportFileType items, which it shows through their toString, the description.
     */
    JComboBox cboFileFormat = new JComboBox();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JTextField txtNamePrefix = new JTextField();
    JCheckBox chkAntiSense = new JCheckBox();
    JCheckBox chkMisMatch = new JCheckBox();
    JCheckBox chkMatAndMet = new JCheckBox();
    JLabel jlbCount = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /**
     * Kept as fields so a caller can pick a format with setSelectedItem(fileTypeTab), as the tests
     * do.
     */
    ExportFileType fileTypeFasta = new ExportFileType(ExportOptions.FORMAT_FASTA, "FASTA", "fsa");
    ExportFileType fileTypeTab = new ExportFileType(ExportOptions.FORMAT_TAB, "Tab delimited", "tab");

    /**
     * Must be set with setProject before the dialog is shown, because the count reads it.
     */
    OwzProject curProject = null;

    /**
     * Stays null unless OK is pressed, so getFinalExportOptions returns null after Cancel or after
     * closing the window.
     */
    ExportOptions finalExpOpt = null;

    /**
     * The check boxes start as ExportOptions' defaults.
     */
    public void customInit(){
        // FASTA goes in first, and an empty combo selects the first item added, so FASTA is the
        // initial choice.
        cboFileFormat.addItem(fileTypeFasta);
        cboFileFormat.addItem(fileTypeTab);

        ExportOptions defOpt = new ExportOptions();
        chkAntiSense.setSelected(defOpt.seqAntiSense);
        chkMisMatch.setSelected(defOpt.seqMisMatch);
        chkMatAndMet.setSelected(defOpt.headerMatAndMet);

        setSize(420, 300);
    }

    public void setProject(OwzProject curProject){
        this.curProject = curProject;
        calcCount();
    }

    /**
     * The options as the dialog's fields stand. isOligoExport keeps its default, true.
     */
    private ExportOptions getExportOptions(){
        // A new ExportOptions on each call, so the counts and the object OK keeps never share
        // state.
        ExportOptions expOpt = new ExportOptions();
        // customInit always adds both items, so a format is always selected here.
        expOpt.fileFormat = getFileType().fileFormat;
        expOpt.namePrefix = txtNamePrefix.getText();
        expOpt.seqAntiSense = chkAntiSense.isSelected();
        expOpt.seqMisMatch = chkMisMatch.isSelected();
        expOpt.headerMatAndMet = chkMatAndMet.isSelected();
        return expOpt;
    }

    /**
     * Only the mismatch option changes the number of records.
     */
    public void calcCount(){
        // Counts over every sequence set with the options as they stand; in the tests, sets with
        // 2, 1 and 0 selected oligos give 3, and 6 once mismatch is ticked.
        int count = ExportOligos.countNumOligos(curProject.getSeqSetCollection(), getExportOptions());
        jlbCount.setText("Number of oligos to export: " + count);
    }

    public ExportOptions getFinalExportOptions(){
        return finalExpOpt;
    }

    public ExportFileType getFileType(){
        // Reads the live combo choice; after OK it matches the format stored in finalExpOpt,
        // because the dialog is closed and no longer changes.
        return (ExportFileType)cboFileFormat.getSelectedItem();
    }

    //Event handlers

    public void butOK_actionPerformed(ActionEvent actionEvent) {
        // The options are taken before dispose, which for a modal dialog hands control back to the
        // code that showed it.
        finalExpOpt = getExportOptions();
        dispose();
    }

    /**
     * Leaves finalExpOpt null.
     */
    public void butCancel_actionPerformed(ActionEvent actionEvent) {
        dispose();
    }

    public void chkMisMatch_actionPerformed(ActionEvent actionEvent) {
        // Keeps the count label in step with the mismatch box.
        calcCount();
    }

}
