/*
 * Contract for parsed configuration entries: a name plus a status and a tag that callers set.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.userprofile.config.ConfigStatus;

public abstract interface PoiConfigItem {

    public abstract String getName();

    public abstract ConfigStatus getStatus();

    public abstract void setStatus(ConfigStatus status);

    public abstract void setTag(String tag);

    public abstract String getTag();
}
