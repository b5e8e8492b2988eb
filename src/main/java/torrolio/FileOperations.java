/*
 * Drives the two export flows from the user interface: a modal options dialog, a save dialog for
 * the target file, then a progress dialog that runs the export. A null options object from the
 * first dialog means cancel. doExport loops until the user cancels or an export returns a
 * non-negative count. A declined overwrite or a failed export reopens the chooser, and success
 * reports the count and path.
 */
package torrolio;

import java.awt.Frame;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class FileOperations implements DataConst, Debug {

    public static void exportSeqs(OwzProject project, Frame frame){
        DlgExportSeqs dlg = new DlgExportSeqs(frame, "Export subset of target sequences.", true);

        dlg.setProject(project);
        dlg.setLocationRelativeTo(frame);
        dlg.show();

        // Read only after show returns, which for this modal dialog is after the user closes it.
        ExportOptions expOpt = dlg.getFinalExportOptions();
        
        if (expOpt==null) {
            return; // User cancelled, do nothing
        }

        ExportFileType expFileType = dlg.getFileType();
        doExport(project, frame, expOpt, expFileType);
    }

    public static void exportOligos(OwzProject project, Frame frame) {
        // Export current Seqset & target sequence to ASCII format
        DlgExport dlg = new DlgExport(frame, "Export Oligos", true);
        dlg.setProject(project);
        dlg.setLocationRelativeTo(frame);
        dlg.show();

        ExportOptions expOpt = dlg.getFinalExportOptions();
        
        if (expOpt==null) {
            return; // User cancelled, do nothing
        }

        ExportFileType expFileType = dlg.getFileType();
        doExport(project, frame, expOpt, expFileType);
    }

    private static void doExport(OwzProject project, Frame frame, ExportOptions expOpt, ExportFileType expFileType) throws HeadlessException {
        // Select filename
        JFileChooser chooser = ToolBox.getGlobalFileChooser();
                        
        // Construct default filename based on project filename
        String baseFileName = project.getOwpFileStr();		
		// The default name comes from the .owp path, falling back to the .owz path, then loses its
		// directory and extension. ".owz" is searched first, so "run.owz" becomes "run".
		if ("".equals(baseFileName)) {
			baseFileName = project.getOwzFileStr();
			}
			
		// cut directory information if present
		baseFileName = ToolBox.getFilenameOnly(baseFileName);
		
		int cutPos = baseFileName.lastIndexOf(".owz");
		if (cutPos == -1) {			
			cutPos = baseFileName.lastIndexOf(".owp");
			}
			
		if (cutPos != -1) {
			baseFileName = baseFileName.substring(0, cutPos);
			}
		
		String fileDesc = ""; 
		if (expOpt.isOligoExport) {
		    fileDesc = "oligos.";
		} else {
		    fileDesc ="seq_subset.";
		}

		File baseFile = new File(baseFileName);
		// The suggestion combines the stripped base name with a kind label and the format's
		// extension.
		File exportFile = ToolBox.getUniqueFile(baseFile, fileDesc+expFileType.extension);

		// Present save dialog
		String exportType = expOpt.isOligoExport ? "oligo(s)" : "sequence(s)";
        chooser.setDialogTitle("Export " + exportType + " to specified filename (" + expFileType.description + " format)");
        chooser.setSelectedFile(exportFile);
        int retval;
        
        while (true) { // Loop until file name is accepted, otherwise cancel.
            retval = chooser.showSaveDialog(frame);	
        
            if (retval != JFileChooser.APPROVE_OPTION)  return; // cancel, do nothing
            
            exportFile = chooser.getSelectedFile();
            // A new name gets the format extension appended if it is missing. An existing file
            // chosen for overwrite keeps its name unchanged.
            String filePath = exportFile.getPath();
            // A new name missing the extension gets it appended with a dot: with extension tab,
            // "probes" becomes "probes.tab".
            if (!exportFile.exists() && !filePath.endsWith(expFileType.extension)) {
                exportFile = new File(filePath + "." + expFileType.extension);
            }
            if (exportFile.exists()) {
                String msg = "File :'" + 
                    exportFile.getName() + "' already exists. \n\n"+
                    "Do you want to replace it?\n\n";
                retval = JOptionPane.showConfirmDialog(
                    frame,
                    msg,
                    "Confirm overwrite",
                    JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.WARNING_MESSAGE);
                // Declining the overwrite reopens the chooser rather than cancelling.
                if (retval != JOptionPane.OK_OPTION) {
                    continue;
                }
            }
            
            DlgExporting dlgExp = new DlgExporting(project, expOpt, exportFile, true);
            dlgExp.setModal(true);
            dlgExp.pack();
            
            dlgExp.startExport();

            // Show dialog. When complete the results are displayed and the dialog closes
            ToolBox.showDialog(dlgExp, false);
            
            
            // A negative result shows an error and loops back to the save dialog; a count of zero
            // still counts as success.
            retval = dlgExp.getResult();

            if (retval>-1) break; // no error

            // Exception occured - requery.
            JOptionPane.showMessageDialog(
                frame, 
                "Export failed.\n\n" +
                "Please check directory and file premissions and try again.",
                "Error", JOptionPane.ERROR_MESSAGE);
        }


        JOptionPane.showMessageDialog(
            frame, 
            "Export completed.\n\n" + retval + " " + exportType + " exported.\n\n" +
                "Filename: " + exportFile.getPath(), 
            "Export completed", 
            JOptionPane.INFORMATION_MESSAGE);
    }

}
