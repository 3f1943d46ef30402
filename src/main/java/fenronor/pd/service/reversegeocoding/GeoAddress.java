/*
 * Holds a reverse-geocoded address as string fields plus a GeoLocation, all filled by the full
 * constructor or left null by the empty one. toString joins country, admin areas, locality,
 * sublocality, thoroughfare and postal code. The separator is computed at each call from local
 * char arrays, the static xorKey and KeyMixer.mixKeys. House number, premises, contact fields,
 * place name, description and location are not included.
 */
package fenronor.pd.service.reversegeocoding;

import fenronor.mobility.internal.KeyMixer;

import android.text.TextUtils;

import java.io.Serializable;

public class GeoAddress implements Serializable {

	private static char xorKey = (char)0xc40c;

	public GeoAddress() {}

	public GeoAddress(String country, String adminArea, String subAdminArea, String locality, String subLocality,
			String thoroughfare, String postalCode, String premises, String houseNumber, String phoneNumber,
			String website, String countryCode, String placeName, String description, GeoLocation location) {
		this.country = country;
		this.adminArea = adminArea;
		this.subAdminArea = subAdminArea;
		this.locality = locality;
		this.subLocality = subLocality;
		this.thoroughfare = thoroughfare;
		this.postalCode = postalCode;
		this.premises = premises;
		this.houseNumber = houseNumber;
		this.phoneNumber = phoneNumber;
		this.website = website;
		this.countryCode = countryCode;
		this.placeName = placeName;
		this.description = description;
		this.location = location;
	}

	public String country;
	public String adminArea;
	public String subAdminArea;
	public String locality;
	private String subLocality;
	private String thoroughfare;
	public String postalCode;
	private String premises;
	public String houseNumber;
	public String phoneNumber;
	public String website;
	private String countryCode;
	private String placeName;
	private String description;
	private GeoLocation location;

	@Override
	public String toString() {
		char[] key = "\u50d5\u616b\uee99\u4561".toCharArray();
		char[] data = "\ua272".toCharArray();
		char[] state = "\0\0\0\0".toCharArray();
		char[] keyCopy = key.clone();
		char[] stateCopy = state.clone();
		keyCopy[0] ^= 0x61ee;
		stateCopy[2] += 27472;
		// decode the separator used to join the address parts
		char[] separator = new char[data.length];
		// For each index, KeyMixer.mixKeys first updates the key and state copies; the data char
		// is then combined with the key slot at (i + 3) % 4 and with xorKey.
		for (int i = 0; i < data.length; i++) {
			KeyMixer.mixKeys(keyCopy, stateCopy, i);
			separator[i] = (char) ((long) (data[i] ^ keyCopy[(i + 3) % 4]) ^ xorKey);
		}
		// The array always has seven entries in fixed order, so empty parts still keep their
		// separators in place.
		return TextUtils.join(new String(separator).intern(), new String[] {
				country, adminArea, subAdminArea, locality, subLocality, thoroughfare, postalCode });
	}
}
