/*
 * Holds the mutable values the mobility service and its numbered callback classes read and write.
 * Every field is a public instance field set to a default at construction; there are no accessors,
 * so callers assign the fields directly. The one static helper, decodeString, runs once for each
 * new instance to initialise label.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService$1;
import fenronor.pd.service.MobilityService$10;
import fenronor.pd.service.MobilityService$11;
import fenronor.pd.service.MobilityService$12;
import fenronor.pd.service.MobilityService$14;
import fenronor.pd.service.MobilityService$15;
import fenronor.pd.service.MobilityService$2;
import fenronor.pd.service.MobilityService$23;
import fenronor.pd.service.MobilityService$24;
import fenronor.pd.service.MobilityService$3;
import fenronor.pd.service.MobilityService$5;
import fenronor.pd.service.MobilityService$6;
import fenronor.pd.service.MobilityService$7;
import fenronor.pd.service.MobilityService$8;
import fenronor.pd.service.MobilityService$9;

import android.location.Location;

/**
 * Mutable state shared with the mobility service and its callbacks.
 */
public final class MobilityState {

    /**
     * Static and not final, so a change here alters decodeString for every instance built
     * afterwards.
     */
    private static int charShift = 35;
    public int mode;
    public int state;
    public int status;
    public long startTime;
    public boolean enabled;
    public boolean active;
    public boolean running;
    public boolean registered;
    public boolean paused;
    public long timestamp;
    public float speed;
    /**
     * Every callback reference starts as null, so callers must check a field before they use it.
     */
    public MobilityService$7 callback7 = null;
    public float accuracy = 0.0F;
    public float bearing = 0.0F;
    public float distance = 0.0F;
    public long lastTime = 0L;
    public int count = 0;
    public long duration = 0L;
    public int total = 0;
    public int level = 1;
    public MobilityService$12 callback12 = null;
    public MobilityService$15 callback15 = null;
    public MobilityService$6 callback6 = null;
    public MobilityService$10 callback10 = null;
    public MobilityService$14 callback14 = null;
    /**
     * The latitude and longitude defaults of -1000.0 lie outside any valid degree range.
     */
    public double latitude = -1000.0;
    public double longitude = -1000.0;
    public Location location = null;
    public double altitude = 0.0;
    public float lastAccuracy = 0.0F;
    public double totalDistance = 0.0;
    public float lastSpeed = 0.0F;
    public long elapsed = 0L;
    public long interval = 0L;
    public long delay = 0L;
    public String name = "";
    public int index = 0;
    public int attempts = 0;
    public boolean moving = false;
    public Location lastLocation = null;
    public long lastFixTime = 0L;
    public boolean stopped = false;
    public MobilityService$5 callback5 = null;
    public MobilityService$24 callback24 = null;
    public MobilityService$23 callback23 = null;
    public MobilityService$1 callback1 = null;
    public MobilityService$8 callback8 = null;
    public MobilityService$9 callback9 = null;
    public MobilityService$3 callback3 = null;
    public MobilityService$2 callback2 = null;
    public MobilityService$11 callback11 = null;
    public boolean started = false;
    public boolean connected = false;
    public long lastCheckTime = 0L;
    /**
     * These two times start at -1 rather than at the 0 that the other time fields use.
     */
    public long pendingTime = -1L;
    public long expiryTime = -1L;
    public int hits = 0;
    public int misses = 0;
    public int samples = 0;
    public int events = 0;
    public int retries = 0;
    public boolean scheduled = false;
    /**
     * Both indexes start at -1, which is not a valid array index.
     */
    public int selectedIndex = -1;
    public int lastIndex = -1;
    public String label = decodeString("")
            .intern();
    public boolean pending = false;
    public String description = "";
    public boolean finished = false;
    public long lastEventTime = 0L;
    public long nextEventTime = 0L;

    // shifts each of the 17 chars by a fixed offset, then rotates the text by nine places
    private static String decodeString(String encoded) {
        char[] encodedChars = encoded.toCharArray();
        // The output is always 17 chars long, so the input must have at least 17 chars or the loop
        // throws.
        char[] decoded = new char[17];
        for (int i = 0; i < 17; i++) {
            // Adding 136 and then subtracting charShift (35) shifts each char by a net 101,
            // wrapping within the char range.
            decoded[i] = (char) (encodedChars[i] + 136);
            decoded[i] -= charShift;
        }
        char[] copy = new char[17];
        System.arraycopy(decoded, 0, copy, 0, 17);
        // Together with the next copy, this makes output index i hold input index (i + 8) mod 17,
        // so the char at index 8 moves to the front.
        System.arraycopy(copy, 0, decoded, 9, 8);
        System.arraycopy(copy, 8, decoded, 0, 9);
        return new String(decoded);
    }
}
