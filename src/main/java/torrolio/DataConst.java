/*
 * Shared constants: a version string, two build flags, the keyword tokens and delimiters of the
 * OWZ project file format, colour scheme keys and two citation texts. Classes pick them up by
 * implementing the interface, as DlgAbout does, so the names can be used without qualification.
 */
package torrolio;

public interface DataConst {
 
    // General
    
    public static final String OLIGOWIZVERSION = "Version 2.1.3 - May 2007"; 
    
    /**
     * Both flags are compile-time constants, so a branch that tests one of them can be dropped by
     * the compiler when the flag is false.
     */
    public static final boolean OFFLINEBUILD = true;
    public static final boolean METALINTERFACE = false;
    
    /**
     * A dot-prefixed file name, the usual form of a hidden settings file on Unix-like systems.
     */
    public static final String PROPERTIESFILE = ".oligowizrc";
    
    public static final String OWPKEYWORD = "Owp";
    public static final String OWZKEYWORD = "Owz";
    
    public static final String ANNCOLKEYWORD = "AnnColMap";
    public static final String EMBEDDEDKEYWORD = "[embedded]";
    
    public static final String YES = "Yes";
    public static final String NO = "No";
    
    /**
     * A tab separates fields and a bare "\n" ends lines whatever the platform; SECTIONDELIM holds
     * the double-slash text.
     */
    public static final String DELIM = "\t";
    public static final String SECTIONDELIM = "//";
    public static final String NL = "\n";
    
    /**
     * The CRC32 constant's text is longer than its name, so match against the constant and not
     * against the literal "CRC32".
     */
    public static final String URLENCODED = "URLENCODED";
    public static final String CRC32 = "CRC32ENCODED";
    
    // OWZ File Format Data Tokens 
    
    public static final String OWZFILE = "OwzFile";
    
    public static final String PRJTITLE = "PrjTitle";
    
    public static final String ANNFILE = "AnnFile";
    
    public static final String ANNCOLFILE = "AnnColFile";
    
    public static final String WEIGHTS = "Weights"; 
    /**
     * The DEFWEIGHTS array that follows holds five values, from 3.0 down to 0.7; final fixes only
     * the reference, so every implementer sees one shared array instance.
     */
    public static final String SCORECOLS = "ScoreCols"; 
    
    public static final String OLIGOS = "Oligos";
    public static final String EXPORT = "Export";
    
    // Standard score weights. 
    
    public static final double[] DEFWEIGHTS = new double[]{3.0, 2.0, 1.0, 1.0, 0.7};
    
    public static final String FASTAFILE = "Fastafile"; 
    public static final String PARAMETERS = "Parameters"; 
    public static final String SPECIES = "Species";
    
    public static final String OLIGOAIMLEN = "OligoAimLen";
    public static final String OLIGOMAXLEN = "OligoMaxLen";
    public static final String OLIGOMINLEN = "OligoMinLen";
    public static final String MINPERCHOM = "MinPercHom";
    public static final String MAXPERCHOM = "MaxPercHom";
    public static final String MINHOMLEN = "MinHomLen";
    public static final String MAXHOMFRAC = "MaxHomFrac";
    public static final String AIMTM = "AimTm";
    public static final String DNARNA = "DNARNA";
    
    public static final String POSSCORETYPE = "PosScoreType";
    
    // Comment line
    
    public static final String COMMENT = "CM";   
    
    public static final String SEQKEYWORD = "Sequence";
    public static final String ENTRYKEYWORD = "Entry";
    
    public static final String SEQDATA = "Seq";
    public static final String ANNDATA = "Ann";
    
    public static final String ENDKEYWORD = "End";
    
    // --- Color scheme data
    
    public static final String COLSCHEMENAME = "ColSchemeName";
    public static final String COLSCHEMEDEFCOL = "DefaultColor";
    public static final String COLSCHEMESYS = "UseSystemColorScheme";
        
    /*
     * Reference text
     */
    
    public static final String REFOLIGOWIZ1 = "Design of oligonucleotides for microarrays and perspectives for\n"+
                                                "design of multi-transcriptome arrays.\n"+
                                                "Jens Ove Hansen, Lars Holmgaard and Per Vestergaard.\n"+
                                                "Nucleic Acids Research, 2003, Vol. 31, No. 13 3491-3496 ";
    /**
     * DlgAbout indents both references by turning each "\n" into "\n\t", so any line break added
     * here is indented there too.
     */
    public static final String REFOLIGOWIZ2 = "OligoWiz 2.0 - integrating sequence feature annotation into\n"+ 
                                               "design of microarray probes\n" +
                                                "Lars Holmgaard and Jens Ove Hansen\n"+
                                                "Nucleic Acids Research, 2005, Vol. 33, Web Server issue W611-W615\n" +
                                                "http://www.oligo-lab.example/services/OligoWiz2/";
}
