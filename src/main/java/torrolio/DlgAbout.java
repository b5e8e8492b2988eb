/*
 * A dialog showing the version label, a splash image loaded from the class path, and a read-only
 * text area of credits, contact details and two citations; a Dismiss button closes it. The
 * constructor builds the layout in jbInit and only then fills the text in customInit. Any
 * exception from either is printed, and the dialog is still returned, possibly incomplete. The
 * contact line takes its web address from an OwzServer created with the dialog.
 */
package torrolio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

/**
 * Implements DataConst only to read OLIGOWIZVERSION and the two REFOLIGOWIZ strings without
 * qualification.
 */
public class DlgAbout extends JDialog implements DataConst {
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private JButton jButton1 = new JButton();
    private BorderLayout borderLayout1 = new BorderLayout();
    private TitledBorder titledBorder1;
    private JPanel jPanel3 = new JPanel();
    private JTextArea jTextArea1 = new JTextArea();
    private BorderLayout borderLayout4 = new BorderLayout();
    private JLabel jlbAbout = new JLabel();
    private BorderLayout borderLayout3 = new BorderLayout();
    private JPanel jPanel6 = new JPanel();
    private JPanel jPanel5 = new JPanel();
    private JPanel jPanel4 = new JPanel();
    private JLabel jLabel2 = new JLabel();
    private TitledBorder titledBorder2;

    /**
     * Created once per dialog; customInit reads only its webPageUrl field.
     */
    final OwzServer server = new OwzServer();
    
    public DlgAbout() {
        try {
            jbInit();
            customInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),"About OligoWiz 2.0");
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(142, 142, 142)),"");
        jButton1.setMnemonic('D');
        jButton1.setText("Dismiss");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jPanel1.setLayout(borderLayout1);
        jPanel1.setBorder(titledBorder1);
        jPanel3.setLayout(borderLayout3);
        // The button background and the missing border make the text area read as plain text
        // rather than an input field.
        jTextArea1.setBackground(UIManager.getColor("Button.background"));
        jTextArea1.setBorder(null);
        jTextArea1.setEditable(false);
        jlbAbout.setText(OLIGOWIZVERSION);
        jPanel5.setLayout(borderLayout4);
        // getResource resolves the name against this class's package, so the image must sit beside
        // DlgAbout on the class path.
        jLabel2.setIcon(new ImageIcon(DlgAbout.class.getResource("oligowiz2splash.jpg")));
        jLabel2.setBorder(BorderFactory.createLineBorder(Color.black));
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        // jPanel3 puts the image panel (NORTH) above jPanel5, which holds the version label above
        // the text area.
        jPanel1.add(jPanel3, BorderLayout.NORTH);
        jPanel3.add(jPanel5, BorderLayout.CENTER);
        jPanel5.add(jPanel6, BorderLayout.NORTH);
        jPanel6.add(jlbAbout, null);
        jPanel5.add(jTextArea1, BorderLayout.CENTER);
        jPanel3.add(jPanel4, BorderLayout.NORTH);
        jPanel4.add(jLabel2, null);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        jPanel2.add(jButton1, null);
    }
    private void customInit(){
       
        // Text goes in through the Document; inserting at offset 0 into the still empty document
        // gives the whole string in order.
        Document d = jTextArea1.getDocument();
        
        String spc = "\n\n";
        
        String prog = "Programmed by:\n"+
                      "\tLars Holmgaard (Java) - lars@oligo-lab.example\n"+
                      "\tJens Ove Hansen (Perl) - jens@oligo-lab.example";
      
        String contact = "Contact:\n"+
        		 "Web:\t" + server.webPageUrl + "\n" + "email:\toligowiz@oligo-lab.example";
        
        // Replacing "\n" with "\n\t" indents each continuation line to match the tab before "1)"
        // and "2)".
        String refs = "Please cite:\n"+
                 "\t1)"+REFOLIGOWIZ1.replaceAll("\n", "\n\t")+"\n\n"+
                 "\t2)"+REFOLIGOWIZ2.replaceAll("\n", "\n\t");     
        
        String third = "OligoWiz 2.0 uses the BrowserLauncher class 1.4b1 developed by Tom Reed -\n"+
                       "http://browserlauncher.sourceforge.net/\n\n"+
                       "This product includes software developed by Arkasoft LLC (http://www.arkasoft.com/).\n"+
                       "[HttpUpload class]";
        
        try{ 
            // The sections are joined with blank lines between them: credits, contact, citations,
            // then third-party notices.
            String s = prog+spc+contact+spc+refs+spc+third;
            // insertString declares BadLocationException; it is caught and ignored, which would
            // leave the area empty.
            d.insertString(0,s,null);
        } catch(Exception e){}
    }
    void jButton1_actionPerformed(ActionEvent e) {
       // Dismiss disposes the dialog, closing it and releasing its window resources.
       dispose(); 
    }
}
