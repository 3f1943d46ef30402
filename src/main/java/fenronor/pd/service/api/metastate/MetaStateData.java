package fenronor.pd.service.api.metastate;

import java.io.Serializable;

/**
 * A meta state that started or ended, as it is broadcast.
 */
public class MetaStateData implements Serializable {

    private static final long serialVersionUID = 1L;

    private MetaState metaState;
    private long duration;
    private long time;
    private boolean started;

    public MetaStateData(MetaState metaState, long duration, long time, boolean started) {
        this.metaState = metaState;
        this.duration = duration;
        this.time = time;
        this.started = started;
    }

    public MetaState getMetaState() {
        return metaState;
    }
}
