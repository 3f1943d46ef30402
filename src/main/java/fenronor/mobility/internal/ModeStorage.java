package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.api.poi.POI;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModeStorage {
	
	/**
	 * Name of the mode this storage belongs to.
	 */
	final String modeName;	
	
	SharedPreferences prefs;
	
	List<POI> pois	= Collections.emptyList();
	
	transient boolean active = false;
			
	Location lastLocation = null;
	
	
	transient Context context;
	
	
	public ModeStorage(MobilityService context, String modeName) {
		this.context = context;
		this.modeName = modeName;
		prefs = this.context.getSharedPreferences(modeName+"_poi_prefs".intern(), Context.MODE_PRIVATE);
		this.pois = new ArrayList<POI>();
	}

	private static long key = -8800074999991692386L;

	static int counter = 1;
	
	static String decode(final String value) {
		char[] buf = value.toCharArray();
		for (int i = 4, j = (buf = CharPermuter.permuteChars(key, buf)).length; i < j; ++i) {
			buf[i] = (char)(buf[i] ^ buf[i % 4] ^ ((i-4)*key));
		}
		return new String(buf, 4, buf.length-4);
	}

	
}
