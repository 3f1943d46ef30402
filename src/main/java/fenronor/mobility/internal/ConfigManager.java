package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.userprofile.config.ConfigStatus;
import fenronor.pd.service.userprofile.config.ConfigType;
import fenronor.pd.service.util.ServerAddresses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A configuration downloaded from the server: a JSON array of entries, kept by entry key. Changes are reported to
 * the attached {@link AttributeStore}.
 */
public abstract class ConfigManager implements UploadTask.ResultListener {

    public Map<String, List<PoiConfigItem>> attributeMap = new HashMap<String, List<PoiConfigItem>>();

    private final ServicePositionSnapshot state;
    private AttributeStore attributeStore;

    protected ConfigManager(MobilityService service, ServicePositionSnapshot state, CallbackHost callbackHost, String name, boolean enabled) {
        this.state = state;
    }

    protected abstract String getEntryKey(JSONObject entry) throws JSONException;

    protected abstract PoiConfigItem parseEntry(JSONObject entry);

    public abstract ConfigType getConfigType();

    protected abstract ServerAddresses getServerAddresses();

    public final void attach(AttributeStore attributeStore) {
        this.attributeStore = attributeStore;
    }

    public final void clear() {
        attributeMap.clear();
    }

    public final void requestUpdate() {
        new UploadTask(state.getServerUrl(getServerAddresses()), HttpHelper.apiKey, HttpHelper.sessionId,
                UUID.randomUUID().toString(), this).execute();
    }

    public final PoiConfigItem lookup(String key, String name) {
        List<PoiConfigItem> items = attributeMap.get(key);
        if (items != null) {
            for (PoiConfigItem item : items) {
                if (item.getName().equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public final void onResult(String result) {
        if (result == null) {
            return;
        }
        HashMap<String, List<PoiConfigItem>> entries = new HashMap<String, List<PoiConfigItem>>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                PoiConfigItem item = parseEntry(entry);
                if (item == null) {
                    continue;
                }
                String key = getEntryKey(entry);
                item.setTag(key);
                addItem(entries, key, item);
            }
        } catch (JSONException e) {
            return;
        }
        HashMap<String, List<PoiConfigItem>> changes = new HashMap<String, List<PoiConfigItem>>();
        collectChanges(entries, attributeMap, ConfigStatus.ADDED, changes);
        collectChanges(attributeMap, entries, ConfigStatus.REMOVED, changes);
        attributeMap = entries;
        attributeStore.applyConfig(changes, getConfigType());
    }

    // Puts every item of from that to lacks into changes, marked with the given status.
    private static void collectChanges(Map<String, List<PoiConfigItem>> from, Map<String, List<PoiConfigItem>> to,
            ConfigStatus status, HashMap<String, List<PoiConfigItem>> changes) {
        for (Map.Entry<String, List<PoiConfigItem>> entry : from.entrySet()) {
            List<PoiConfigItem> others = to.get(entry.getKey());
            for (PoiConfigItem item : entry.getValue()) {
                if (others == null || !others.contains(item)) {
                    item.setStatus(status);
                    addItem(changes, entry.getKey(), item);
                }
            }
        }
    }

    private static void addItem(Map<String, List<PoiConfigItem>> map, String key, PoiConfigItem item) {
        List<PoiConfigItem> items = map.get(key);
        if (items == null) {
            items = new ArrayList<PoiConfigItem>();
            map.put(key, items);
        }
        items.add(item);
    }
}
