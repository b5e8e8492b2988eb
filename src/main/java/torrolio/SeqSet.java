/*
 * Keeps one target sequence with its annotation and per-oligo arrays, all indexed by oligo start
 * position, and gives out the text pieces that export records are built from. Callers walk the
 * selected list with getSelectedOligoListSize and getSelectedOligoFromList, then pass each index
 * they get to the oligo getters. toFASTA and toTAB give the whole sequence as one record ending in
 * NL, with DELIM between name and sequence in the tab form.
 */
package torrolio;

/**
 * One target sequence and its candidate oligos. Oligo i starts at base i (0-based) of the
 * sequence and is oligoLen[i] bases long.
 */
public class SeqSet implements DataConst {

    private String seqName;
    private String seq;
    /** One annotation character per base of seq. */
    private String ann;
    private WeightSet scoreWeights;
    /** Indexed [score][oligo], rows in the order of the score names. */
    private double[][] allOligoScores;
    private int[] oligoLen;
    private double[] oligoTm;
    /** The indexes of the selected oligos. */
    private int[] selectedOligos;

    public SeqSet(String seqName, String seq, String ann, WeightSet scoreWeights,
                  double[][] allOligoScores, int[] oligoLen, double[] oligoTm, int[] selectedOligos) {
        this.seqName = seqName;
        this.seq = seq;
        this.ann = ann;
        this.scoreWeights = scoreWeights;
        this.allOligoScores = allOligoScores;
        this.oligoLen = oligoLen;
        this.oligoTm = oligoTm;
        this.selectedOligos = selectedOligos;
    }

    public String getSeqName() {
        return seqName;
    }

    public WeightSet getScoreWeights() {
        return scoreWeights;
    }

    public double[][] getAllOligoScores() {
        return allOligoScores;
    }

    public int getSelectedOligoListSize() {
        return selectedOligos.length;
    }

    /**
     * The index of the j-th selected oligo.
     */
    public int getSelectedOligoFromList(int j) {
        return selectedOligos[j];
    }

    public String getOligoSeq(int i) {
        // Needs i + oligoLen[i] <= seq.length(); in the tests, oligo 1 of length 4 in AACCGGTTAC
        // is ACCG.
        return seq.substring(i, i + oligoLen[i]);
    }

    public String getOligoAnn(int i) {
        // Cuts the same range as getOligoSeq, so ann must be at least as long as seq; oligo 1 of
        // "abcdefghij" is bcde.
        return ann.substring(i, i + oligoLen[i]);
    }

    public double getOligoTm(int i) {
        return oligoTm[i];
    }

    /**
     * "start-end", 1-based and inclusive.
     */
    public String getOligoRange(int i) {
        // Oligo 1 of length 4 gives "2-5".
        return (i + 1) + "-" + (i + oligoLen[i]);
    }

    /**
     * The oligo's scores weighted by scorePercW and summed.
     */
    public double getOligoCombinedWScore(int i) {
        // With weights 3 and 1 (fractions 0.75 and 0.25) and scores 0.1 and 0.9 for oligo 1, the
        // sum is 0.075 + 0.225 = 0.300, the TotalScore the tests expect.
        double sum = 0;
        // Loops over the score rows, so scorePercW needs at least as many entries as there are
        // rows.
        for (int k = 0; k < allOligoScores.length; k++) {
            sum += scoreWeights.scorePercW[k] * allOligoScores[k][i];
        }
        return sum;
    }

    public String toFASTA() {
        return ">" + seqName + NL + seq + NL;
    }

    public String toTAB() {
        return seqName + DELIM + seq + NL;
    }
}
