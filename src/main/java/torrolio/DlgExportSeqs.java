/*
 * A dialog for choosing which target sequences to export and in which file format, with a live
 * preview. The caller builds it, passes a project to setProject, shows it, and then reads
 * getFinalExportOptions, which stays null unless OK was pressed. Each selection label maps through
 * probeVals to a probe-count threshold. calcSeqSubSet keeps the sequence sets with fewer selected
 * oligos than that threshold, or all of them for -1. A change in either combo reruns calcPreview,
 * which writes the chosen format into workExpOpt and renders up to five sets.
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
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 
 * Dialog for setting up options for exporting full length target sequences.
 */

public class DlgExportSeqs extends JDialog {
    
    
    /**
     * jbInit lays out and wires the listeners before customInit fills the combos; failures are
     * printed, not thrown.
     */
    public DlgExportSeqs(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            customInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DlgExportSeqs() {
        // No owner, an empty title and non-modal.
        this(null, "", false);
    }


    private void jbInit() throws Exception {
		getContentPane().setLayout( borderLayout1 );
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
		jlbCount.setHorizontalAlignment(JLabel.CENTER);
		// Both texts are placeholders that calcPreview overwrites on its first run.
		jlbCount.setText("Number for sequences to export: 316");
		// A fixed-width font keeps sequence lines and tab-separated columns aligned in the
		// preview.
		jTextArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
		jTextArea1.setText("jTextArea1");
		cboSelection.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				cboSelection_actionPerformed(actionEvent);
			}
		} );
		cboFileFormat.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				cboFileFormat_actionPerformed(actionEvent);
			}
		} );
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
		butCancel.setMaximumSize(new Dimension(85, 25));
		butCancel.setMinimumSize(new Dimension(85, 25));
		butCancel.setPreferredSize(new Dimension(85, 25));
		butCancel.setText("Cancel");
		butOK.setMaximumSize(new Dimension(85, 25));
		butOK.setMinimumSize(new Dimension(85, 25));
		butOK.setPreferredSize(new Dimension(85, 25));
		jLabel1.setText("File format:");
		jPanel2.setLayout(gridBagLayout1);
		jLabel2.setFont(new Font("Dialog", Font.ITALIC, 12));
		jLabel2.setText("Export a subset of the (full length) target sequences:");
		jLabel3.setText("Selection criteria:");
		jLabel4.setText("Output preview:");
		jPanel1.add(butOK);
		jPanel1.add(butCancel);
		butOK.setText("OK");
		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		getContentPane().add(jPanel2, BorderLayout.CENTER);
		// Grid rows: 0 heading, 1 format, 2 selection (spanning rows 2 and 3), 3 preview label, 4
		// preview, 5 count. Only the preview has weights 1.0 in both directions, so it takes all
		// spare space when the dialog is resized.
		jPanel2.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 7, 0, 0), 47, 0));
		jPanel2.add(cboFileFormat, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 8), 227, 0));
		jPanel2.add(jLabel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 7, 0, 14), 68, 0));
		jPanel2.add(cboSelection, new GridBagConstraints(1, 2, 1, 2, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 0, 45, 8), 227, 1));
		jPanel2.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(14, 7, 0, 0), 12, 0));
		jPanel2.add(jLabel4, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(35, 7, 0, 0), 19, 0));
		jPanel2.add(jScrollPane1, new GridBagConstraints(0, 4, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 7, 0, 8), 309, 103));
		jScrollPane1.getViewport().add(jTextArea1, null);
		jPanel2.add(jlbCount, new GridBagConstraints(0, 5, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 7, 4, 8), 149, 0));
	}
    
    //Variables
    
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JButton butOK = new JButton();
	JButton butCancel = new JButton();
	JLabel jLabel1 = new JLabel();
    JComboBox cboFileFormat = new JComboBox();
	JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
	JComboBox cboSelection = new JComboBox();
    JLabel jLabel4 = new JLabel();
	JLabel jlbCount = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea jTextArea1 = new JTextArea();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
    
    /**
     * Label-to-threshold map; addStrAndVal fills it and calcSeqSubSet looks it up with the
     * selected combo item as key.
     */
    HashMap probeVals = new HashMap();
    
    // File format codes: 1 = FASTA, 2 = tab delimited
    ExportFileType fileTypeTab = new ExportFileType(ExportOptions.FORMAT_TAB, "Tab delimited", "tab");
    /**
     * calcPreview tells the formats apart by identity (==) against fileTypeFasta, so the combo
     * must hold these exact instances.
     */
    ExportFileType fileTypeFasta = new ExportFileType(ExportOptions.FORMAT_FASTA, "FASTA", "fsa");
    
    /**
     * Both stay null until setProject; until then calcPreview shows an empty preview and a count
     * of 0.
     */
    OwzProject curProject  = null;
    SeqSetCollection sscol = null;
    
    // Final settings on exit
    ExportOptions workExpOpt = new ExportOptions();
    /**
     * finalExpOpt is set only by OK, so null after the dialog closes means it was cancelled or
     * closed another way.
     */
    ExportOptions finalExpOpt = null;
    
    /**
     * Labels must be unique: a repeated label would replace the earlier value in probeVals but
     * still add a second combo entry.
     */
    private void addStrAndVal(String s, int val){
        probeVals.put(s, new Integer(val)); 
        cboSelection.addItem(s);
    }
    
    public void customInit(){
        cboFileFormat.addItem(fileTypeFasta);
        // Adding the first item to an empty JComboBox selects it and fires its ActionListener, so
        // calcPreview already runs here with no project set.
        cboFileFormat.addItem(fileTypeTab);
        
        // Values are exclusive upper bounds on a set's selected-oligo count: "No probes found"
        // uses 1, so only sets with 0 pass, and "< 3 probes" keeps sets with 0, 1 or 2.
        addStrAndVal("No probes found" , 1);
        addStrAndVal("< 2 probes" , 2);
        addStrAndVal("< 3 probes" , 3);

        addStrAndVal("< 4 probes" , 4);
        addStrAndVal("< 5 probes" , 5);
        addStrAndVal("< 6 probes" , 6);
        
        addStrAndVal("< 7 probes" , 7);
        addStrAndVal("< 8 probes" , 8);
        addStrAndVal("< 9 probes" , 9);
        
        addStrAndVal("< 10 probes" , 10);
        addStrAndVal("< 11 probes" , 11);
        addStrAndVal("< 12 probes" , 12);
        
        addStrAndVal("< 13 probes" , 13);
        addStrAndVal("< 14 probes" , 14);
        addStrAndVal("< 15 probes" , 15);
        
        addStrAndVal("< 16 probes" , 16);
        addStrAndVal("< 17 probes" , 17);
        addStrAndVal("< 18 probes" , 18);
        
        addStrAndVal("< 19 probes" , 19);
        // -1 is the special case in calcSeqSubSet that disables the filter.
        addStrAndVal("All sequences" , -1);        
        
        setSize(600, 600);
    }
    
    /**
     * Call before relying on the preview or on OK. A null project throws at getSeqSetCollection.
     * isOligoExport is cleared because this dialog exports sequences, not oligos, and the preview
     * is then rebuilt for the new project.
     */
    public void setProject(OwzProject curProject){
        this.curProject = curProject;
        this.sscol = curProject.getSeqSetCollection();
        
        workExpOpt.isOligoExport = false;
        
        calcPreview();
        repaint();
    }
    
    /**
     * Walks sscol in its iteration order and keeps that order, so the preview and the export list
     * sets in the same sequence.
     */
    private ArrayList calcSeqSubSet(){
        ArrayList subSetLst = new ArrayList();
        Object o = cboSelection.getSelectedItem();
        Integer i = (Integer)probeVals.get(o);
        int numprobes = i.intValue();
        
        Iterator it = sscol.iterator();
        while(it.hasNext()){
            SeqSet ss = (SeqSet)it.next();
            
            // Example: with threshold 3, a set with 2 selected oligos is added and one with 3 is
            // skipped; with -1 every set is added.
            if(numprobes==-1){
                subSetLst.add(ss);
            } else if(ss.getSelectedOligoListSize()<numprobes ) {
                subSetLst.add(ss);
            }
        }        
        return subSetLst;
    }
    
    public void calcPreview(){
        String s = "";
        ArrayList subSet = new ArrayList();
        
        Object o = cboFileFormat.getSelectedItem();
        // An identity test, so any item other than fileTypeFasta, including a null selection,
        // counts as tab format.
        boolean toFasta = (o==fileTypeFasta);
        
        // Update options with selected file format type
        
        if(toFasta) workExpOpt.fileFormat = ExportOptions.FORMAT_FASTA;
        else        workExpOpt.fileFormat = ExportOptions.FORMAT_TAB;
        
        if(curProject!=null){ 
            subSet = calcSeqSubSet();
            // The header appears only when more than five sets match; with exactly five, all are
            // shown without it.
            if(subSet.size()>5){
                s+="<First 5 sequences shown>\n";
                s+="=========================\n\n";
            } 
            Iterator it = subSet.iterator();
        // Stops after five sets or when the subset runs out, so at most five are rendered, however
        // large the subset.
        for(int c = 0; it.hasNext() && c<5; c++){
                SeqSet ss = (SeqSet)it.next();
                if(toFasta) s+=ss.toFASTA();
                else        s+=ss.toTAB();
            }            
        }
        
        jTextArea1.setText(s);
        
        // Counts the whole subset, not just the five previewed sets.
        jlbCount.setText("Number of sequences to export: "+subSet.size());
    }
    
    public ExportOptions getFinalExportOptions(){
        return finalExpOpt;
    }
    
    /**
     * Returns the combo's current item even after Cancel, unlike getFinalExportOptions.
     */
    public ExportFileType getFileType(){
        return (ExportFileType)cboFileFormat.getSelectedItem();
    }
      
    //Event handlers
    
	public void butOK_actionPerformed(ActionEvent actionEvent) {
        // finalExpOpt becomes the same object as workExpOpt. The subset is then recomputed from
        // the current selection instead of being taken from the preview, and headerMatAndMet is
        // forced false.
        finalExpOpt             = workExpOpt;
        finalExpOpt.seqSubSet   = calcSeqSubSet();
        finalExpOpt.headerMatAndMet = false;
        dispose();
	}
 
	public void butCancel_actionPerformed(ActionEvent actionEvent) {
		// Cancel leaves finalExpOpt null.
		dispose();
	}

	public void cboSelection_actionPerformed(ActionEvent actionEvent) {
		// Both combos rebuild the preview on any selection change, so the format and the count
		// always match what is shown.
		calcPreview();
	}

	public void cboFileFormat_actionPerformed(ActionEvent actionEvent) {
		calcPreview();
	}

}
