/*
 * Holds one linear scorer: a copied coefficient vector, its length and an offset that
 * MixtureWeightEstimator.transform reads directly and adds to the dot product; slope and intercept
 * are stored too.
 */
package fenronor.mobility.internal;

import java.util.Arrays;

final class ModelComponent extends ModelBase {
    double[] coefficients = null;
    int size;
    double dataOffset;
    private double scaling;
    private double bias;
    private int initialized;

    public ModelComponent() {
    }

    public ModelComponent(final double[] coefs, final double refData, final double slope, final double intercept) {
        size = coefs.length; // Initialize model capacity and state.
        coefficients = Arrays.copyOf(coefs, coefs.length);
        dataOffset = refData;
        scaling = slope;
        bias = intercept;
        initialized = 1;
    }
}
