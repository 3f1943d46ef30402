package fenronor.mobility.internal;

import org.json.JSONObject;

public final class PendingRecord {
    public long timestamp;
    private JSONObject payload;

    public PendingRecord(long timestamp, JSONObject payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public final JSONObject getPayload() {
        return payload;
    }
}
