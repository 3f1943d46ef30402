/*
 * Turns POI events into location-state records. The constructor registers two event sources with
 * the base handler. onEvent reads a POI and, for qualified events, a Float value from the event
 * parameters. It maps the POI's type string, ignoring case, onto one of sixteen
 * UserStateLocationType values and submits a timestamped LocationStateModel to the inherited
 * manager. Each string the handler compares against or logs is rebuilt at run time by decode from
 * its own slice of the shared table. Malformed parameter arrays and missing or unmatched types are
 * logged as errors and produce no state.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;
import fenronor.pd.service.userstate.EventSource;
import fenronor.pd.service.userstate.LocationStateModel;

import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * Block for handling POI location events.
 */
public final class PoiEventHandler extends BaseEventHandler {

    /** Character table that the obfuscated strings are decoded from. */
    private static char[] encodedChars = {'\u948c', '\u0f7b', '\ua345', '\u4744', '\ufb19', '\u9f22', '\u33c9', '\ud7ea', '\u4be8', '\uefd4', '\u83a2', '\u2641', '\uda59', '\u7e70', '\u121f', '\ub664', '\u2a28', '\ucec3', '\u62e3', '\u06c4', '\uba8c', '\u5eb5', '\uf15e', '\u9565', '\u0971', '\uad11', '\u4138', '\ue5c1', '\u99ce', '\u3de7', '\ud1d6', '\u75e4', '\ue9af', '\u8c57', '\u2063', '\uc416', '\u7819', '\u1c74', '\ub0cd', '\u54ea', '\uc8f8', '\u6cd4', '\u00ad', '\ubb04', '\u5f6c', '\uf35b', '\u9725', '\u0050', '\u9ba7', '\u3799', '\ud398', '\u6fd4', '\u0bf1', '\ua700', '\u433d', '\udf60', '\u7b41', '\u1763', '\ub2d8', '\u4e8e', '\ueaa7', '\u86c4', '\u22b8', '\ubee1', '\u5a48', '\uf625', '\u924b', '\u2e45', '\uca7a', '\u65d0', '\u01ab', '\u9db4', '\u39c9', '\ud5e4', '\u711d', '\u0d40', '\ua924', '\u455f', '\ue17b', '\u7d61', '\u189c', '\ub4b9', '\u50d7', '\uecce', '\u88a8', '\u2404', '\uc021', '\u5c30', '\uf84d', '\u943e', '\u0073', '\u9b8b', '\u37b8', '\ud3d7', '\u6fcf', '\u0be4', '\u0073', '\u9b80', '\u37bf', '\ud3c8', '\u6fd0', '\u0be1', '\ua71e', '\u433f', '\udf1f', '\u7b45', '\u1771', '\ub294', '\u4e8c', '\u97e4', '\u0c07', '\ua037', '\u4467', '\uf850', '\u9c69', '\u3082', '\ud4b3', '\u0070', '\u9b84', '\u37b1', '\ud3db', '\u6fc5', '\u0bd7', '\ua71f', '\u433e', '\udf1f', '\u7b5f', '\u177f', '\ub28a', '\u4e93', '\ueaa0', '\u86d9', '\u22e8', '\ufc15', '\u67e2', '\ucbd9', '\u2fb4', '\u93a6', '\uf788', '\u5b4a', '\ubf4e', '\u2351', '\u872c', '\ueb01', '\u4ef4', '\ub2ea', '\u16c3', '\uc212', '\u59eb', '\uf5c0', '\u11b1', '\uadab', '\uc984', '\u6575', '\u8165', '\u1d4e', '\ub925', '\ud506', '\u387a', '\ua39b', '\u0fa3', '\uebd0', '\u57de', '\u33f5', '\u9f00', '\u7b28', '\ue703', '\u4347', '\u2f78', '\u8a85', '\u7698', '\ud2bd', '\ubed9', '\u1ae9', '\ud993', '\u4265', '\uee49', '\ua736', '\u3cd6', '\u90f5', '\u749f', '\uc898', '\uacad', '\u0053', '\u66b2', '\ufd59', '\u517e', '\ub50b', '\u0915', '\u6d3a', '\u80ed', '\u1b16', '\ub726', '\u534b', '\uef48', '\u8b76', '\u2796', '\uc398', '\u5fac', '\ufbc3', '\u97ee', '\u3213', '\uce16', '\u6a38', '\u0641', '\ub075', '\u2b9a', '\u87b9', '\u63c0', '\udfd1', '\u0075', '\u9b86', '\u37b9', '\ud3ce', '\u6fc5', '\u0bfa', '\ua703', '\u4331', '\udf34', '\u7b51', '\u954e', '\u0ea1', '\ua285', '\u46ee', '\ufaef', '\u9eda', '\u3237', '\ud612', '\u38a5', '\ua35e', '\u0f76', '\ueb17', '\u573c', '\u3338', '\u9fc7', '\u7bfa', '\ue7f7', '\u4382', '\u2fbc', '\u8a55', '\u5623', '\ucdc3', '\u61f8', '\u859a'};
    /**
     * Mixed into each decoded character after being multiplied by that character's index. The
     * product may overflow the long, but only its low 16 bits survive the cast back to char.
     */
    private static long key = 6467657741576477672L;

    public PoiEventHandler(
            @NonNull EventDispatcher eventDispatcher, @NonNull EstimatorSettings settings,
            @NonNull ServicePositionSnapshot accessor) {
        super(eventDispatcher, settings, accessor);
        // Exactly these two sources are registered, and they are the only ones onEvent treats
        // differently when it picks the second LocationStateModel value.
        final ArrayList<EventSource> sources = new ArrayList<>();
        sources.add(EventSource.QUALIFIED_POI_LOCATION);
        sources.add(EventSource.POI_LOCATION_CHANGED);
        registerSources(sources);
    }

    @Override
    public final void onEvent(EventSource source, Object... eventParams) {
        // Index 0 must hold a Float, which is read only for qualified events, and index 1 must
        // hold the POI. Any other count, including a null array, is logged and the event is
        // dropped.
        if (eventParams == null || eventParams.length != 2) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\u94dc', 47, 0).intern());
            return;
        }
        // A null type skips every comparison and ends as ALL, the same as a type that matches
        // nothing.
        final String type = ((POI) eventParams[1]).getType();
        final UserStateLocationType userStateLocationType;
        if (type != null) {
            // Both sides are lowercased, so matching ignores case. Each branch decodes its own
            // slice of the table; for example, offset 90 with length 6 reads entries 90 to 95. The
            // first matching branch wins.
            if (type.toLowerCase().equals(decode('\0', 6, 90).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.SCHOOL;
            } else if (type.toLowerCase().equals(decode('\0', 13, 96).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.MALL;
            } else if (type.toLowerCase().equals(decode('\u9780', 8, 109).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.DOG_PARK;
            } else if (type.toLowerCase().equals(decode('\0', 16, 117).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.PLACE_OF_WORSHIP;
            } else if (type.toLowerCase().equals(decode('\ufc65', 14, 133).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.POLICE_STATION;
            } else if (type.toLowerCase().equals(decode('\uc262', 11, 147).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.PARKING_LOT;
            } else if (type.toLowerCase().equals(decode('\u381c', 16, 158).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.FOOTBALL_STADIUM;
            } else if (type.toLowerCase().equals(decode('\ud9f4', 3, 174).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.GYM;
            } else if (type.toLowerCase().equals(decode('\ua757', 7, 177).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.AIRPORT;
            } else if (type.toLowerCase().equals(decode('\u66c1', 6, 184).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.SPORTS;
            } else if (type.toLowerCase().equals(decode('\u809f', 15, 190).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.RAILWAY_STATION;
            } else if (type.toLowerCase().equals(decode('\ub01d', 5, 205).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.HOTEL;
            } else if (type.toLowerCase().equals(decode('\0', 10, 210).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.UNIVERSITY;
            } else if (type.toLowerCase().equals(decode('\u9526', 8, 220).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.HOSPITAL;
            } else if (type.toLowerCase().equals(decode('\u38c3', 12, 228).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.FUEL_STATION;
            } else if (type.toLowerCase().equals(decode('\u5644', 4, 240).intern().toLowerCase())) {
                userStateLocationType = UserStateLocationType.GOLF;
            } else {
                userStateLocationType = UserStateLocationType.ALL;
            }
        } else {
            userStateLocationType = UserStateLocationType.ALL;
        }

        // ALL here means no match, so only a recognised type leads to a submitted state.
        if (userStateLocationType != UserStateLocationType.ALL) {
            // The timestamp is taken when the event is handled. For qualified events the second
            // value is the Float at index 0, so 0.8f yields 0.8f. POI_LOCATION_CHANGED and any
            // other source get 0.
            LocationStateModel state =
                    new LocationStateModel(
                            System.currentTimeMillis(),
                            source == EventSource.QUALIFIED_POI_LOCATION ? ((Float) eventParams[0]).floatValue() + 0f
                                    : source == EventSource.POI_LOCATION_CHANGED ? 0f : 0f,
                            userStateLocationType);
            // The original parameter array goes along with the state, so the receiver also gets
            // the POI and the raw Float.
            manager.submitState(state, eventParams);
        } else {
            // Reached for null or unrecognised types. The message comes from table entries 47 to
            // 89.
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\0', 43, 47).intern());
        }
    }

    /**
     * Decodes an obfuscated string of the given length starting at the given offset in the
     * character table.
     */
    private static String decode(char seed, int length, int offset) {
        // The output length equals the slice length. The sum of offset and length must not exceed
        // the table size, or the loop throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // For i = 0 the key term is zero, so the first character is the table entry XOR seed.
            // With a seed of 0 it is the table entry unchanged.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * key ^ seed);
        }
        return new String(chars);
    }
}
