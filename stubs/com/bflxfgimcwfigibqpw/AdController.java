// Stand-in for LeadBolt's ad SDK (AdController), which is not available: an ad service is not
// rebuilt here. It only has the members that AppWall calls and never loads or shows an ad.
package com.bflxfgimcwfigibqpw;

import android.app.Activity;

public class AdController {
	public AdController(Activity activity, String sectionId) {
	}

	public void loadAd() {
	}

	public boolean getAdLoaded() {
		return false;
	}

	public void destroyAd() {
	}
}
