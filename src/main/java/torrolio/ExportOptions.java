package torrolio;

import java.util.ArrayList;

/**
 * Class that captures user options for the export operation
 */
public class ExportOptions
{
  /** FASTA export */
  public static final int FORMAT_FASTA=1;
  /** TAB delimimated export */
  public static final int FORMAT_TAB=2;

  /** Export sequence in the anti-sense orientation? */
  public boolean seqAntiSense=false;
  /** Also export mis-match probes? */
  public boolean seqMisMatch=false;
  /** Insert a header with materials and methods? */
  public boolean headerMatAndMet=true;
  /** Text prefix added to every name. */
  public String namePrefix="";
  /** Export data in either FASTA or TAB delimited format? */
  public int fileFormat=FORMAT_TAB;
  /**
   * True exports the oligos of every set in the project. False exports the sequences in seqSubSet,
   * which must then be set.
   */
  public boolean isOligoExport=true;
  /**
   * Its elements are read as SeqSet.
   */
  public ArrayList seqSubSet = null; // Sequence sets to export

 }
