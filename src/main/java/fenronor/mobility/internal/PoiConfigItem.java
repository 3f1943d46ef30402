package fenronor.mobility.internal;

import fenronor.pd.service.userprofile.config.ConfigStatus;

public abstract interface PoiConfigItem {

    public abstract String getName();

    public abstract ConfigStatus getStatus();

    public abstract void setStatus(ConfigStatus paramConfigStatus);

    public abstract void setTag(String paramString);

    public abstract String getTag();
}
