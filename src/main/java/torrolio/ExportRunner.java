/*
 * Runs an export on its own thread while a progress dialog is shown. In oligo mode it writes
 * formatOligoData output for the project's sequence sets; otherwise it writes the sets in the
 * options' subset as FASTA or tab text. start launches run, and stop or requestShutDown set a flag
 * that run checks after each set. run always disposes the dialog when it ends, and getResult stays
 * -1 unless the writing finished.
 */
package torrolio;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class ExportRunner
	extends SimpleEventHandler
	implements Runnable, Debug {
	private ExportOptions expOpt;
	private OwzProject project;
	private File outputFile;
	private boolean overwrite;
	private DlgExporting dlg;

	private int result = -1;
	private boolean shutdownReq = false;

	private Thread selfThread = null;


	public ExportRunner(OwzProject project, ExportOptions expOpt, File outputFile, boolean overwrite, DlgExporting dlg) {
		this.project = project;
		this.expOpt = expOpt;
		this.outputFile = outputFile;
		this.overwrite = overwrite;
		this.dlg = dlg;
	}


	/**
	 * Sets the flag and waits 100 ms for the loop to notice it, then closes the dialog whether or
	 * not the thread has ended.
	 */
	public void stop() {
		if (selfThread != null) {
			try {
				requestShutDown();
				Thread.sleep(100);
			} catch (Exception e) {} 
		}
		dlg.dispose();
	}


	public void requestShutDown() {
		shutdownReq=true;
	}

	public int getResult() {
		return result;
	}

	public Thread start() {
		selfThread = new Thread(this);
		selfThread.start();
		return selfThread;
	}


	public void run() {
		int count = 0;
		SeqSetCollection sscol = null;
		ArrayList lst = null;
		Iterator it = null;
		int lstSize = -1;
		
		if (expOpt.isOligoExport) {
			sscol = project.getSeqSetCollection();
			it = sscol.iterator();
			lstSize = sscol.size();
		} else {
			lst = expOpt.seqSubSet;
			it = lst.iterator();
			lstSize = lst.size();

		}

		dlg.updateProgress(0, lstSize, 0);


		String lines="";
		FileWriter fw = null;
		try {
			if (!(outputFile.exists() & !overwrite)) {
				// No error in processing options -> proceed and open file.
				
				fw = new FileWriter(outputFile);
				BufferedWriter bw = new BufferedWriter(fw); 
			 
				if (expOpt.headerMatAndMet) {
					lines=ExportOligos.generateMaterialsAndMethods(project);
					bw.write(lines);
				}
				
			
				while (it.hasNext()) {
					SeqSet ss = (SeqSet)it.next();
					if (expOpt.isOligoExport) {
						lines = ExportOligos.formatOligoData(ss, expOpt );
					} else {
						if (expOpt.fileFormat == ExportOptions.FORMAT_FASTA) {
							lines = ss.toFASTA();	
						} else {
							lines = ss.toTAB();
						}
					}
					bw.write(lines);
					count++;
					
					// The flag is read after each write, so on a stop the set just written is
					// still counted and the file is left partial.
					if (shutdownReq) {
						break;
					}
					dlg.updateProgress(0, lstSize, count);
				}
			 
				bw.flush();			
				fw.close();
							 
				if (expOpt.isOligoExport) {
					// Calculate the number of oligos exported				 	
					SeqSetCollection written = new SeqSetCollection();
					// Counts only the first count sets, in iteration order, so a stopped export
					// reports just what reached the file.
					written.addAll(sscol.subList(0, count));
					result = ExportOligos.countNumOligos(written, expOpt);	
				} else {
					result = count;
				}
				
			} else {
				result = -1;
			}
			
		}
		catch (Exception e) {
			System.out.println("Exception in ExportOligos.export():");
			e.printStackTrace();
			// A failed write still releases the file.
			try { if (fw != null) fw.close(); } catch (Exception ex) {}
		}

		selfThread = null;
		dlg.dispose();
	}

}
