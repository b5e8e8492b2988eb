/*
 * Turns the selected oligos of each sequence set into text records, either FASTA or tab-separated,
 * and writes them to a file after an optional header of commented methods text. Each record can be
 * reverse-complemented, and can be followed by a mismatch copy with its middle base changed.
 * formatOligoData reads the sequence, annotation, Tm, combined score and every named score of each
 * selected oligo index, then formats the collected records. exportToFile and the export thread
 * call it once per sequence set. countNumOligos then recomputes how many records were written,
 * using the same options.
 */
package torrolio;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class ExportOligos implements DataConst, Debug {


	/**
	 * Shared formatters: scores get three decimals, while percentages (the score weights) and
	 * melting temperatures get one.
	 */
	static final DecimalFormat dfScore = new DecimalFormat("0.000");
	static final DecimalFormat dfPerc = new DecimalFormat("##0.0");
	static final DecimalFormat dfTm = new DecimalFormat("###.0");

	public ExportOligos() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

    /** Method that generates the reverse compliment to seq. */
    public static String reverseCompliment(String seq) {
        // Fills the result from the end, so base i lands complemented at length-1-i: "AAcG"
        // becomes "CGTT". Lower-case bases give upper-case complements, and any other character
        // becomes 'X'.
        char[] origSeq = seq.toCharArray();
        char[] rcSeq = new char[seq.length()];
        int lastElement = (rcSeq.length - 1);
        char c;
        for (int i = 0; i < origSeq.length; i++) {
            switch (origSeq[i]) {
		case 'A': c = 'T'; break;
		case 'C': c = 'G'; break;
		case 'G': c = 'C'; break;
		case 'T': c = 'A'; break;

		case 'a': c = 'T'; break;
		case 'c': c = 'G'; break;
		case 'g': c = 'C'; break;
		case 't': c = 'A'; break;

            default:
                c = 'X';
            }
            rcSeq[lastElement - i] = c;
        }
        return(new String(rcSeq));

    }

	/** Generate the mismatch sequence.  The middle base of the sequence is replaced with its reverse compliment.
	 *  For sequences of even length the base just after the middle is replaced.
	 *
	 *  @param seq is the original sequence.
	 *  @return the mismatch sequence.
	 */
	public static String misMatch(String seq) {
		if (seq.length() == 0) return("");	// Error
		
		// Note integer arithmetics
		int center = seq.length()/2;	
		// Integer division picks index length/2. For "ACGTA" that is 2, so 'G' becomes 'C', giving
		// "ACCTA". For length 4, index 2 is the base just after the middle.
		String strLeft = seq.substring(0,center);
		String strCenter = seq.substring(center, center+1);
		String strRight = seq.substring(center+1);
		strCenter = reverseCompliment(strCenter);
		return(strLeft + strCenter + strRight);
	}

	/**
	 * Returns one record per selected oligo in selection order, with its mismatch record right
	 * after it when enabled. Each pos indexes the set's oligo arrays, so the score matrix is read
	 * as [score][pos].
	 */
	public static String formatOligoData(SeqSet ss, ExportOptions opt) {
		// One exported oligo record
		class Rec {
			String seq;
			String ann;
			String sData;
			String name;
		}

		String s;
		StringBuffer sb = new StringBuffer();

        ArrayList oligos = new ArrayList();		// List of Rec;

		int pos ;

        // Loop over all selected oligos in this gene
		for (int j = 0; j<ss.getSelectedOligoListSize(); j++) {
			Rec r = new Rec();

            // get index of oligo
			pos = ss.getSelectedOligoFromList(j);
		
            r.seq=ss.getOligoSeq(pos);
            r.ann=ss.getOligoAnn(pos);

			// Add result summary row
			r.sData = ("Tm: " + dfTm.format(ss.getOligoTm(pos)) + "\t" +
						"Len: " + r.seq.length() + "\t" +
						"TotalScore: " + dfScore.format(ss.getOligoCombinedWScore(pos)));
			// Get additional set of oligo scores       	
			String[] scoreNames = ss.getScoreWeights().getScoreNames();
			int numScores = scoreNames.length;
			String sName;
			double scVal;
			// Row k of the score matrix must hold the values for scoreNames[k], since both are
			// walked with the same index.
			double[][] allScores = ss.getAllOligoScores();
			for (int k = 0; k < numScores; k++) {
				sName = scoreNames[k];
				scVal = allScores[k][pos];
				r.sData += ( "\t" + sName + ": " + dfScore.format(scVal));
			}
   
			// Add oligo name
            r.name = (opt.namePrefix + ss.getSeqName() + "_" + ss.getOligoRange(pos));

            // Antisense is applied before the mismatch step, so the mismatch probe is built from
            // the reverse-complemented sequence and its name ends in "_RCMM". The summary line
            // still holds the sense oligo's values.
            if (opt.seqAntiSense) {
                r.ann = "RC(" + r.ann + ")";
                r.name = (r.name + "_RC");
                r.seq = ExportOligos.reverseCompliment(r.seq);
            }

			oligos.add(r);

			// Generate mismatch probes
			if (opt.seqMisMatch) {
                Rec mm = new Rec();
      	  		mm.name = r.name + "MM";
				mm.seq = ExportOligos.misMatch(r.seq);
				mm.ann = "MM(" + r.ann + ")";
				// The mismatch record reuses the parent's summary, so Tm and scores are not
				// recomputed for the changed base.
				mm.sData = r.sData;
				oligos.add(mm);
			}

		} 

		// Generate FASTA or TAB output of all oligos
		Iterator it = oligos.iterator();
		while (it.hasNext()) {
			Rec r = (Rec)it.next();
			// Any format value other than FASTA falls through to tab-separated output.
			switch (opt.fileFormat) {
				case ExportOptions.FORMAT_FASTA:
					s = formatFASTA(r.seq, r.ann, r.sData, r.name);
					sb.append(s);
					break;
				case ExportOptions.FORMAT_TAB:
				default:
					s = formatTab(r.seq, r.ann, r.sData, r.name);
					sb.append(s);
			}
		}

		return sb.toString();
		}

    
 	/**
 	 * Header line is '>' plus the name, the bracketed score summary and the annotation, separated
 	 * by tabs; the sequence follows on its own line.
 	 */
 	private static String formatFASTA(String seq, String ann, String sData, String name) {
		String formatStr = "[" + sData + "]";
		return (">" + name + "\t" + formatStr + "\t" + ann + "\n" +
			seq + "\n");
		} 

	/**
	 * One line per record: name, sequence, the tab-containing summary, then the annotation.
	 */
	private static String formatTab(String seq, String ann, String sData, String name) {
		return (name + "\t" + seq + "\t" + sData + "\t" + ann + "\n");
		} 

	/**
	 * Counts from selection sizes rather than from the written text, so it must get the same
	 * seqMisMatch option as formatOligoData. With 3 and 4 selected oligos and mismatch on, it
	 * returns 14.
	 */
	public static int countNumOligos(SeqSetCollection sscol, ExportOptions expOpt) {
		int result = 0;
		int oligoCount = 0;
		
		Iterator it = sscol.iterator();
		while (it.hasNext()) {
			SeqSet ss = (SeqSet)it.next();
			oligoCount = ss.getSelectedOligoListSize();
			if (expOpt.seqMisMatch)
				oligoCount = 2*oligoCount;		// Double oligo count when MM is present	
			result = result + oligoCount;
			}
   		return(result);
		}   		
   		

	/**
	 * This is a nifty little method that inserts '\n' chars into a string 
	 * paragraph to simulate word wrap.
	 */	
	public static String wordWrap(int width, String st) {
	   StringBuffer buf = new StringBuffer(st);
	   int lastspace = -1;
	   int linestart = 0;
	   // Scans once, remembering the last space on the current line. Once the line passes width
	   // characters, that space becomes a newline; with no space, a newline is inserted before the
	   // current character. With width 5, "ab cd ef" becomes "ab cd\nef". Existing newlines
	   // restart the line.
	   for (int i = 0; i < buf.length(); i++) {
	     if (buf.charAt(i) == ' ')
	     	lastspace = i;
	     if (buf.charAt(i) == '\n') {
	     	lastspace = -1;
	     	linestart = i+1;
	     	}
	     if (i > linestart + width - 1) {
	          if (lastspace != -1) {
	              buf.setCharAt(lastspace, '\n');
	              linestart = lastspace + 1;
	              lastspace = -1;
	          } else {
	              buf.insert(i, '\n');
	              linestart = i + 1;
	          	}
	     	}	
	  	}
	  return buf.toString();
  	}   		

  
	/**
	 * Takes its weights from the first sequence set, so the collection needs at least one. Only
	 * the settings and weights text is wrapped at 80 columns; the references are appended
	 * afterwards unwrapped.
	 */
	public static String generateMaterialsAndMethods(OwzProject owp) {
		String result="";
		OwzQuery q = owp.getQuery();
		
		result = result + "Oligonucleotices were designed using the OligoWiz 2.0 software (1,2).";
		result = result + "\n\n";
		
		// Server settings
		result = result + "The following server settings were used. ";
		result = result + "Species database: " + q.species; 
		result = result + ", Oligo Aim Length: " + q.pOligoLenAim; 
		result = result + ", Oligo Min Length: " + q.pOligoLenMin;
		result = result + ", Oligo Max Length: " + q.pOligoLenMax;
		result = result + ", X-Hyb min homology: " + q.pHomMinPerc + "%";
		result = result + ", X-Hyb min length: " + q.pHomMinLen + " bp";
		result = result + ", X-Hyb max homology (avoid self hit): " + q.pHomMaxPerc + "%";
		result = result + ", X-Hyb max length (avoid self hit): " + q.pHomMaxCutoff + " bp";
		result = result + ", Position preference score: " + OwzQuery.strPosScore[q.pPosPref];
		result = result + ".\n\n";
		

		// Weightset
		SeqSet ss = (SeqSet) q.getSeqSetCollection().get(0);
		WeightSet ws = ss.getScoreWeights();
		String[] scoreNames = ws.getScoreNames(); 		
		result = result + "The following weighting of the scores was used. ";
		for (int i=0; i<scoreNames.length; i++) {
			if (i>0)
				result = result + ", ";				
			// Weights are stored as fractions, so 0.25 prints as "25.0%".
			result = result + scoreNames[i] + ": " + dfPerc.format(ws.scorePercW[i]*100) + "%";
			}
		result = result + ".";

		result = wordWrap(80, result);
		result = result + "\n\n";
		
		// References
		result = result + "References\n----------\n" + 
			"(1)\n" +
			"Design of oligonucleotides for microarrays and perspectives for\n" +
			"design of multi-transcriptome arrays.\n" +
			"Anna Marie Holm, Jonas Lindqvist and Peter Dahl.\n" +
			"Nucleic Acids Research, 2003, Vol. 31, No. 13 3491-3496 \n\n" + 
			"(2)\n" + 
			"OligoWiz 2.0 - integrating sequence feature annotation into\n" +
			"design of microarray probes\n" +
			"Jonas Lindqvist and Anna Marie Holm\n" +
			"Nucleic Acids Research, 2005, Vol. 33, Web Server issue W611-W615\n" +
			"http://www.lab.example/services/OligoWiz2/\n";
		
		// Comment out lines
		return ("# " + result.replaceAll("\n", "\n# ") + "\n");
		}


    /**
     * Returns -1 without writing when the file exists and overwrite is false, and -1 after
     * printing any exception. Otherwise it returns the record count from countNumOligos.
     */
    public static int exportToFile(
        OwzProject prj,			
        File outputFile, boolean overwrite, ExportOptions expOpt) {

		SeqSetCollection sscol = prj.getSeqSetCollection();
        int result = -1; // error
	   	String lines="";
		FileWriter fw = null;
        try {
            if (outputFile.exists() & !overwrite) {
                return(-1);
            }

			// No error in processing options -> proceed and open file.
    		fw = new FileWriter(outputFile);
			BufferedWriter bw = new BufferedWriter(fw); 
		 
			if (expOpt.headerMatAndMet) {
		   		lines=generateMaterialsAndMethods(prj);
		   		bw.write(lines);
		   		}
			 
			Iterator it = sscol.iterator();
			while (it.hasNext()) {
				SeqSet ss = (SeqSet)it.next();
	   			lines = formatOligoData(ss, expOpt );
	   			bw.write(lines);
				}
			 

			bw.flush();			
			fw.close();
						 
		 	// Calculate the number of oligos exported				 	
        	result = countNumOligos(sscol, expOpt);	
            return (result);
        }
        catch (Exception e) {
            System.out.println("Exception in ExportOligos.export():");
            e.printStackTrace();
            // A failed write still releases the file.
            try { if (fw != null) fw.close(); } catch (Exception ex) {}
        }

        return(-1);
    }

private void jbInit() throws Exception {
  }
}
