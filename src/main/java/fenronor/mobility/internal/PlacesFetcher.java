/*
 * Reverse-geocoding lookup: fetchPlaces adds lat and lng query parameters to HttpHelper.apiHost
 * plus "geocode" and performs the GET through HttpHelper on the calling thread. That is why
 * ReverseGeocodeTask calls it from doInBackground.
 */
package fenronor.mobility.internal;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.nio.charset.Charset;

public final class PlacesFetcher
{
    private static char[] decodeKey = new char[0];
    private static int decodeShift = 47;
    private static boolean useFirstDecoder = true;
    private static boolean useSecondDecoder = true;

    private static String decode(final String encoded)
    {
        final byte[] bytes = encoded.getBytes(Charset.forName("ISO-8859-1"));
        final int byteLen = bytes.length;
        final char[] result = new char[byteLen];
        int i;

        char[] key;
        int shift;

        key = decodeKey;
        shift = decodeShift;

        switch (useSecondDecoder ? 0 : 1)
        {
            case 0:
                for (i = 0; i < byteLen; i++)
                {
                    int idx = (byteLen - 1) - i;
                    int b = bytes[idx];
                    result[i] = (char) (key[b + 127] - shift);
                }
                return new String(result);
            case 1:
                break;
        }

        // The fallback decoders read from a missing table and always fail.
        switch (useFirstDecoder ? 0 : 1)
        {
            case 1:
                throw new NullPointerException();
            default:
                throw new NullPointerException();
        }
    }

    /**
     * The result may be null, so callers must check it, as ReverseGeocodeTask does before parsing.
     */
    @Nullable
    public static String fetchPlaces(final double lat, double lng)
    {
        // Coordinates are written with String.valueOf(double), so 52.5 becomes "52.5", and
        // appendQueryParameter encodes each value.
        Uri.Builder builder = Uri.parse((HttpHelper.apiHost + "geocode")
                .intern()).buildUpon()
                .appendQueryParameter("lat"
                                .intern(),
                        String.valueOf(lat))
                .appendQueryParameter("lng"
                                .intern(),
                        String.valueOf(lng));

        Uri uri = builder.build();
        String url = uri.toString();


        // The timeout argument is 2 * 60 * 1000 = 120000, larger than the 90000 that
        // LocationUploadTask passes.
        return HttpHelper.httpGet(url, 2 * 60 * 1000);
    }
}
