package fenronor.mobility.internal;

import android.location.Location;

/**
 * Holds a location sample and associated metadata such as timestamps.
 */
public final class LocationSnapshot {

    private static int[] cipherKey = {};

    public Location location;
    public float speedHint;
    public float accuracyHint;
    public long bearingHint;
    public long elapsedTime;

    private double latitude;
    private double longitude;
    private double altitude;
    private long timestamp;
    long createdAt;

    public LocationSnapshot(double latitude, double longitude,
                            double altitude, long timestamp) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.timestamp = timestamp;
        this.createdAt = System.currentTimeMillis();
    }

    public final String serialize() {

        StringBuilder builder = new StringBuilder();

        Location loc = location;
        if (loc == null) {
            loc = new Location(decryptString(
                    new int[]{}, 10).intern());
        }

        builder.append(latitude)
                .append(decryptString(new int[]{}, 1).intern()).append(longitude)
                .append(decryptString(new int[]{}, 1).intern()).append(altitude)
                .append(decryptString(new int[]{}, 1).intern()).append(timestamp)
                .append(decryptString(new int[]{}, 1).intern()).append(createdAt)
                .append(decryptString(new int[]{}, 1).intern()).append(speedHint)
                .append(decryptString(new int[]{}, 1).intern()).append(accuracyHint)
                .append(decryptString(new int[]{}, 1).intern()).append(elapsedTime)
                .append(decryptString(new int[]{}, 1).intern()).append(loc.getLatitude())
                .append(decryptString(new int[]{}, 1).intern()).append(loc.getLongitude())
                .append(decryptString(new int[]{}, 1).intern()).append(loc.getAccuracy())
                .append(decryptString(new int[]{}, 1).intern()).append(loc.getTime())
                .append(decryptString(new int[]{}, 1).intern()).append(
                        loc.hasAltitude() ? loc.getAltitude() : -9999.0)
                .append(decryptString(new int[]{}, 1).intern()).append(
                        loc.hasSpeed() ? loc.getSpeed() : -1)
                .append(decryptString(new int[]{}, 1).intern()).append(
                        loc.hasBearing() ? loc.getBearing() : -1)
                .append(decryptString(new int[]{}, 1).intern())
                .append(bearingHint);

        return builder.toString();
    }

    /**
     * Decodes an obfuscated string from packed character pairs.
     */
    private static String decryptString(int[] encoded, int length) {
        char[] block = new char[4];
        char[] result = new char[encoded.length << 1];
        int[] key = cipherKey.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            block[0] = (char) (encoded[i] >>> 16);
            block[1] = (char) encoded[i];
            block[2] = (char) (encoded[i + 1] >>> 16);
            block[3] = (char) encoded[i + 1];
            BlockCipher.decryptBlock(block, key);
            result[i << 1] = block[0];
            result[(i << 1) + 1] = block[1];
            result[(i << 1) + 2] = block[2];
            result[(i << 1) + 3] = block[3];
        }
        return new String(result, 0, length);
    }
}
