/*
 * Holds a latitude and longitude as two public doubles, read either directly or through getters
 * and setters, and prints them as "lat lon"; it is Serializable.
 */
package fenronor.pd.service.api.common;

import java.io.Serializable;

public class Point implements Serializable {

    private static final long serialVersionUID = 1L;

    public double Lat;
    public double Long;

    public Point(double lat, double lon) {
        this.Lat = lat;
        this.Long = lon;
    }

    /**
     * Sets both coordinates to -1000.0 by delegating to the two-argument constructor.
     */
    public Point() {
        this(-1000.0, -1000.0);
    }

    public double getLat() {
        return Lat;
    }

    public double getLon() {
        return Long;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLon(double lon) {
        Long = lon;
    }

    @Override
    public String toString() {
        return Lat + " " + Long;
    }
}
