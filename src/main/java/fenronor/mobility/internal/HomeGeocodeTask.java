package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.reversegeocoding.GeoAddress;

final class HomeGeocodeTask extends ReverseGeocodeTask {

    private LocationPrefsCache cache;

    HomeGeocodeTask(LocationPrefsCache cache, double lat, double lon) {
        super(lat, lon);
        this.cache = cache;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        GeoAddress addr = (GeoAddress) obj;
        super.onPostExecute(addr);
        if (addr != null && cache.getHomePoint().getLat() != -1000) {
            cache.homeAddress = addr;
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, "reverse geocoded home address saved: ".intern(), addr);
            cache.prefs.edit().putString("home_address".intern(), SerializationUtil.serialize(addr)).commit();
        }
    }

    private static int[] keys = new int[]{};

    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] out = new char[data.length << 1];
        int[] key = (int[]) keys.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) data[i];
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) data[i + 1];
            BlockCipher.encryptBlock(block, key);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
        }

        return new String(out, 0, length);
    }
}
