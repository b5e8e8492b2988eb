package torrolio;

/**
 * The names of a design's scores and their weights.
 */
public class WeightSet {

    private String[] scoreNames;
    /**
     * Each weight as a fraction of the sum of the weights, in the order of the score names.
     */
    public double[] scorePercW;

    /**
     * The weights are copied into scorePercW, so the array given, such as DataConst.DEFWEIGHTS,
     * is not changed.
     */
    public WeightSet(String[] scoreNames, double[] weights) {
        this.scoreNames = scoreNames;
        double sum = 0;
        for (int i = 0; i < weights.length; i++) {
            sum += weights[i];
        }
        scorePercW = new double[weights.length];
        for (int i = 0; i < weights.length; i++) {
            // Weights 3 and 1 sum to 4 and give 0.75 and 0.25, which the export header prints as
            // 75.0% and 25.0%; all-zero weights give 0/0, so every fraction is NaN.
            scorePercW[i] = weights[i] / sum;
        }
    }

    public String[] getScoreNames() {
        return scoreNames;
    }
}
