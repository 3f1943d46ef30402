package fenronor.mobility.internal;

import org.json.JSONArray;

public abstract interface CellDataSource
{
    public abstract JSONArray toJsonArray();
}
