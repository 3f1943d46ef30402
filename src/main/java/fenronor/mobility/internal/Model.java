package fenronor.mobility.internal;

/**
 * Base class for models.
 */
public abstract class Model {
    /**
     * @return Model weights array.
     */
    public abstract double[] computeWeights();

    /**
     * Model specific evaluation method.
     *
     * @param data    Input data point.
     * @param penalty First evaluation parameter.
     * @param reward  Second evaluation parameter.
     *
     * @return Model state encoding.
     */
    public abstract ResultEncoder evaluate(double[] data, final double penalty, final double reward);

    public abstract void reset();

    protected int index = - 1;
}
