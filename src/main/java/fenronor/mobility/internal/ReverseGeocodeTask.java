/*
 * AsyncTask that fetches places for its fixed coordinates in the background and returns
 * GeoAddressParser's parse of the response, or null when the fetch gives null.
 */
package fenronor.mobility.internal;

import android.os.AsyncTask;

public class ReverseGeocodeTask extends AsyncTask {
  private final double latitude;
  private final double longitude;

  public ReverseGeocodeTask(double lat, double lon) {
    this.latitude = lat;
    this.longitude = lon;
  }

  @Override
  protected Object doInBackground(Object[] params) {
    String result = PlacesFetcher.fetchPlaces(latitude, longitude);
    return (result == null) ? null : GeoAddressParser.parse(result);
  }
}
