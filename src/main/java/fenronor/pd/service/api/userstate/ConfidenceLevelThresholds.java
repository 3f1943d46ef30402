package fenronor.pd.service.api.userstate;

import java.io.Serializable;

/**
 * The confidence levels at which a state is entered and exited.
 */
public class ConfidenceLevelThresholds implements Serializable {

    private static final long serialVersionUID = 1L;

    private float mEnterConfidence;

    private float mExitConfidence;

    public ConfidenceLevelThresholds(float enterConfidence, float exitConfidence) {
        mEnterConfidence = enterConfidence;
        mExitConfidence = exitConfidence;
    }

    /**
     * @return Confidence level at which the state is entered
     */
    public float getEnterConfidence() {
        return mEnterConfidence;
    }

    /**
     * @return Confidence level at which the state is exited
     */
    public float getExitConfidence() {
        return mExitConfidence;
    }
}
