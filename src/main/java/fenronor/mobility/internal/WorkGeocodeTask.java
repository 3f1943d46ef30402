/*
 * Runs a reverse-geocode lookup for a work point through ReverseGeocodeTask and, when it finishes,
 * stores the resulting address in the owning LocationPrefsCache, both in its workAddress field and
 * in its preferences under "office_address".
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.reversegeocoding.GeoAddress;

final class WorkGeocodeTask extends ReverseGeocodeTask {

    private static long decodeKey = -383487799743608580L;
    /**
     * The cache that started this task, kept so the result can be written back into its fields and
     * preferences.
     */
    private LocationPrefsCache owner;

    // The first character of the encoded text is its per-string key
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];

        for(int index = 1; index < chars.length; ++index) {
            // The output is one char shorter than the input, so a three-char input decodes to two
            // chars; each char is XOR-ed with its index times the seed and with decodeKey, then
            // narrowed to 16 bits.
            decoded[index - 1] = (char)(chars[index] ^ (long)index * seed ^ decodeKey);
        }

        return new String(decoded);
    }

    WorkGeocodeTask(LocationPrefsCache owner, double latitude, double longitude) {
        super(latitude, longitude);
        this.owner = owner;
    }

    @Override
    protected final void onPostExecute(Object o) {
        GeoAddress result = (GeoAddress) o;
        super.onPostExecute(result);
        // A null result is dropped, and so is any result that arrives after the work point was
        // cleared to the -1000 sentinel.
        if (result != null && owner.getWorkPoint().getLat() != -1000.0D) {
            owner.workAddress = result;
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.LOCATION, "reverse geocoded office address saved: ".intern(), result);
            // Persists synchronously through the owner's shared preferences, so a later
            // getWorkAddress can restore it after the process restarts.
            owner.prefs.edit().putString("office_address".intern(), SerializationUtil.serialize(result)).commit();
        }
    }
}
