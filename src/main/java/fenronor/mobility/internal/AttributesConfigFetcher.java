package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.userprofile.config.ConfigType;
import fenronor.pd.service.util.ServerAddresses;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ATTRIBUTES configuration: {@link PoiCategory} entries kept by POI key, in {@link AttributeStore#keyOf} form.
 */
public final class AttributesConfigFetcher extends ConfigManager {

    public AttributesConfigFetcher(MobilityService service, ServicePositionSnapshot state, CallbackHost callbackHost, boolean enabled) {
        super(service, state, callbackHost, "attributes_config", enabled);
    }

    @Override
    protected final String getEntryKey(JSONObject entry) throws JSONException {
        return AttributeStore.keyOf(new POI(-1, null, null, null, entry.getString("tag"), entry.getString("value"), null, null, false, 0));
    }

    @Override
    protected final PoiConfigItem parseEntry(JSONObject entry) {
        return PoiCategory.fromJson(entry);
    }

    @Override
    public final ConfigType getConfigType() {
        return ConfigType.ATTRIBUTES;
    }

    @Override
    protected final ServerAddresses getServerAddresses() {
        return ServerAddresses.ATTRIBUTES_CONFIG;
    }
}
