/*
 * Abstract mapping from one double array to another, with a no-op per-step hook.
 */
package fenronor.mobility.internal;

public abstract class Transformer extends ModelBase {
    public void onStep(int n) {
    }

    public abstract double[] transform(double[] input);
}
