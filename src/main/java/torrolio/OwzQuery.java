/*
 * Holds a design's parameters as public fields that callers set directly, and its own sequence-set
 * collection, created empty with each query and handed out by reference so callers fill it in
 * place.
 */
package torrolio;

/**
 * The settings a design ran with, and the sequence sets it gave.
 */
public class OwzQuery {

    /** The names of the position preference scores that pPosPref indexes. */
    public static String[] strPosScore = {"None", "3' end", "5' end"};

    public String species;
    public int pOligoLenAim;
    public int pOligoLenMin;
    public int pOligoLenMax;
    public int pHomMinPerc;
    public int pHomMinLen;
    public int pHomMaxPerc;
    public int pHomMaxCutoff;
    /**
     * An index into strPosScore: 0 for "None", 1 for "3' end", 2 for "5' end".
     */
    public int pPosPref;

    private SeqSetCollection seqSetCollection = new SeqSetCollection();

    /**
     * Empty until the caller adds the sets.
     */
    public SeqSetCollection getSeqSetCollection() {
        return seqSetCollection;
    }
}
