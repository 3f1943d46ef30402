/*
 * Broadcasts a user profile through the service, either as the current profile or as a profile
 * update. Both methods build a fresh Intent that carries the profile under the same ProfileUpdate
 * extra and differ only in its action. While enabled is false, neither method sends anything.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.api.userprofile.UserProfileData;

import android.content.Intent;

/**
 * Class used to broadcast user profiles
 */
public final class UserProfileBroadcaster {

	private static boolean primaryFlag = true;
	private static boolean secondaryFlag = true;
	private static char[] decodeTable = {};
	private static int decodeOffset = 87;
	private static int decodeIndexA = 0;
	private static int decodeIndexB = 1;
	private MobilityService service;
	/**
	 * Package-private, so code in this package can turn broadcasting on or off after construction;
	 * it starts as the value given to the constructor.
	 */
	boolean enabled = false;

	public UserProfileBroadcaster(MobilityService service, boolean enabled) {
		this.service = service;
		this.enabled = enabled;
	}

	/**
	 * Receivers can tell this broadcast apart from broadcastProfileChanged only by its action,
	 * because the extra key is the same.
	 */
	public final void broadcastProfile(UserProfileData userProfileData) {
		if (enabled) {
			Intent intentBroadcast = new Intent();
			intentBroadcast.setAction("fenronor.pd.service.intent.CURRENT_USER_PROFILE".intern());
			intentBroadcast.putExtra("ProfileUpdate"
					.intern(), userProfileData);
			service.sendBroadcast(intentBroadcast);
		}
	}

	/**
	 * Same as broadcastProfile but with the update action, for a profile that has changed.
	 */
	public final void broadcastProfileChanged(UserProfileData userProfileData) {
		if (enabled) {
			Intent intent = new Intent();
			intent.setAction("fenronor.pd.service.intent.USER_PROFILE_UPDATE".intern());
			intent.putExtra("ProfileUpdate"
					.intern(), userProfileData);
			service.sendBroadcast(intent);
		}
	}

	private static String decodeString(String input) {
		try {
			int decodeIndexInt = (decodeIndexB + 93);
			decodeIndexA = (decodeIndexInt % 128);
			byte[] bytes;
			bytes = input.getBytes("");
			char[] table = decodeTable;
			int offset = decodeOffset;
			int length;
			char[] chars;
			if (!secondaryFlag) {
				// The flags never change, so this path is not reached
				Object tempBytes = null;
				if (!primaryFlag) {
					length = ((Object[]) tempBytes).length;
					chars = new char[length];
					int indexTemp = 0;
					while (indexTemp < length) {
						chars[indexTemp] = (char) (table[((int[]) tempBytes)[length
								- 1 - indexTemp] - 127] - offset);
						indexTemp = indexTemp + 1;
					}
					return new String(chars);
				}
				int tempInt2 = decodeIndexB + 125;
				decodeIndexA = (tempInt2 % 128);
				length = ((Object[]) tempBytes).length;
				chars = new char[length];
				int indexA = 0;
				while (indexA < length) {
					int tempInt3 = decodeIndexA + 65;
					decodeIndexB = (tempInt3 % 128);
					chars[indexA] = (char) (table[((char[]) tempBytes)[length
							- 1 - indexA] - 127] - offset);
					indexA = indexA + 1;
				}
				return new String(chars);
			}
			int tempInt = (decodeIndexB + 51);
			decodeIndexA = (tempInt % 128);
			length = bytes.length;
			chars = new char[length];
			for (int i = 0; i < length; i++) {
				chars[i] = (char) (table[bytes[length - 1 - i] + 127] - offset);
			}
			return new String(chars);

		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
