/*
 * Start and finish callbacks; SampleTrigger calls onFinish when its trigger fires.
 */
package fenronor.mobility.internal;

public interface StateListener {
    public void onStart();

    public void onFinish();
}
