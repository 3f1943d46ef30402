package fenronor.mobility.internal;

import fenronor.pd.service.api.common.Point;
import fenronor.pd.service.api.poi.POI;

import android.location.Location;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AsyncTask that rates how likely the location lies inside each POI's polygon.
 */
public final class PoiMatchTask extends AsyncTask {
	
	/**
	 * The callback to run after the calculations are done
	 */
	private ResultCallback listener; 
	
	/**
	 * The POIs to match against the location.
	 */
	private ArrayList poiList;
	
	/**
	 * The location to match; its accuracy sets the sampling radius.
	 */
	private Location location;
	private TrackerBuffer poiStore;	
	private static final double LATI_DEGREES_PER_KM = 0.0090437173295711;
	
	
	@Override
	protected final Object doInBackground(final Object[] params) {

		Location location = this.location;
		List<? extends POI> pois = (List<? extends POI>) poiList;
		
		Map<POI, Float> matchingPois = new HashMap<POI, Float>();
		float insideProbability;
		int numSamples = 16;
		double degreesOffset;
		
		// Sampling radius in degrees of latitude; a degree of longitude is shorter by cos(latitude).
		degreesOffset = (location.getAccuracy() / 1000f) * LATI_DEGREES_PER_KM;

		double lat = location.getLatitude();
		double lon = location.getLongitude();
		
		for (final POI poi : pois) {
			int numMatchingSamples = 0;
			for (int sample = 0; sample < numSamples; ++sample) {
				final double angle = Math.PI / 2 / (numSamples / 4) * sample;
				
				final Point samplePoint = new Point(Math.cos(angle) * degreesOffset + lat, Math.sin(angle) * degreesOffset / Math.cos(Math.toRadians(lat)) + lon);

				if (poi.getPolygon().contains(samplePoint)) {
					numMatchingSamples++;
				}
			}
			
			final Point originPoint = new Point(location.getLatitude(), location.getLongitude());

			if (poi.getPolygon().contains(originPoint)) {
				numMatchingSamples += numSamples / 4;
			}
			
			if (numMatchingSamples > 0) {
				
				insideProbability = (float)numMatchingSamples / (numSamples + numSamples / 4);
				matchingPois.put(poi, insideProbability);
				
			}
		}
		return matchingPois;
	}
	
	

	@Override
	protected final void onPostExecute(final Object result) {
		@SuppressWarnings("unchecked")
		final Map<POI, Float> pois = (Map<POI, Float>) result;
		super.onPostExecute(pois);
		listener.onResult(pois, location.getTime());
	}
	
	
	public interface ResultCallback {

		void onResult(Map<POI, Float> pois, long timeStamp);
	}
	
	/**
	 * Returns a new instance
	 */
	public PoiMatchTask(final TrackerBuffer poiStore, final Location location, final ArrayList poiList, final ResultCallback listener) {
		this.poiStore = poiStore;
		this.location = location;
		this.poiList = poiList;
		this.listener = listener;
	}


}
