package fenronor.pd.service.api.poi;

public class EmptyPoi extends POI {

    private static final long serialVersionUID = 1L;

    public EmptyPoi() {
        super(EMPTY_POI_ID, null, null, null, null, null, null, null, false, 0);
    }
}
