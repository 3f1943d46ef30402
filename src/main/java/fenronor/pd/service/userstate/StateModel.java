package fenronor.pd.service.userstate;

import java.io.Serializable;

/**
 * A detected state with the time it was detected and its confidence.
 */
public abstract class StateModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public long timestamp;

    public float confidence;

    public StateModel(long timestamp, float confidence) {
        this.timestamp = timestamp;
        this.confidence = confidence;
    }
}
