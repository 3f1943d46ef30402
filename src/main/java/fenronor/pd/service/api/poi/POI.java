package fenronor.pd.service.api.poi;

import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.api.common.Polygon;

import java.io.Serializable;

/**
 * Two POIs are equal exactly when their ids match, whatever their names, polygons or other fields
 * hold.
 */
public class POI implements Serializable {
    /**
     * Unique POI id
     */
    private long mId;

    /**
     * Representing poi name
     */
    private String mName;

    /**
     * Representing poi type
     */
    private String mType;

    private String mTags;

    private String mTag;

    private String mValue;

    /**
     * Representing poi polygon area
     */
    private Polygon mPolygon;

    /**
     * Representing poi center point
     */
    private Point mCenter;

    private boolean mIsSpecial;

    private int mPriority;

    /**
     * An id of -1 marks the empty POI that isEmptyPoi() checks for.
     */
    protected static final long EMPTY_POI_ID = -1;

    private static final long serialVersionUID = 2L;

    public POI(long id, String name, String type, String tags, String tag, String value, Polygon polygon, Point center, boolean isSpecial, int priority) {
        this.mId = id;
        this.mName = name;
        this.mType = type;
        this.mTags = tags;
        this.mTag = tag;
        this.mValue = value;
        this.mPolygon = polygon;
        this.mCenter = center;
        this.mIsSpecial = isSpecial;
        this.mPriority = priority;
    }

    /**
     * Returns value of property poiId.
     *
     * @return value of poiId.
     */
    public long getId() {
        return mId;
    }

    /**
     * Returns value of property poiPolygon.
     *
     * @return value of poiPolygon.
     */
    public Polygon getPolygon() {
        return mPolygon;
    }

    /**
     * Returns value of property poiCenter.
     *
     * @return value of poiCenter.
     */
    public Point getCenter() {
        return mCenter;
    }

    /**
     * Returns value of property poiName.
     *
     * @return value of poiName.
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns value of property poiType.
     *
     * @return value of poiType.
     */
    public String getType() {
        return mType;
    }

    /**
     * Returns value of property poiTags.
     *
     * @return value of poiTags.
     */
    public String getTags() {
        return mTags;
    }

    @Override
    public String toString() {
        return mId + " " + mType;
    }

    public int getPriority() {
        return mPriority;
    }

    public boolean isSpecial() {
        return mIsSpecial;
    }

    public boolean isEmptyPoi() {
        return mId == EMPTY_POI_ID;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false. Subclasses of POI with the
        // same id also compare equal.
        if (!(other instanceof POI)) return false;
        POI otherPOI = (POI) other;
        return (mId == otherPOI.mId);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which keeps hashCode consistent with equals.
        return Long.valueOf(mId).hashCode();
    }

    public String getTag() {
        return mTag;
    }

    public String getValue() {
        return mValue;
    }

}
