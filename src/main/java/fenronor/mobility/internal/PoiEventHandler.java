package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService$20;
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
    private static char[] encodedChars = {};
    private static long key = 6467657741576477672L;

    public PoiEventHandler(
            @NonNull EventDispatcher eventDispatcher, @NonNull EstimatorSettings settings,
            @NonNull MobilityService$20 accessor) {
        super(eventDispatcher, settings, accessor);
        final ArrayList<EventSource> sources = new ArrayList<>();
        sources.add(EventSource.QUALIFIED_POI_LOCATION);
        sources.add(EventSource.POI_LOCATION_CHANGED);
        registerSources(sources);
    }

    @Override
    public final void onEvent(EventSource source, Object... eventParams) {
        if (eventParams == null || eventParams.length != 2) {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\u94dc', 47, 0).intern());
            return;
        }
        final String type = ((POI) eventParams[1]).getType();
        final UserStateLocationType userStateLocationType;
        if (type != null) {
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

        if (userStateLocationType != UserStateLocationType.ALL) {
            LocationStateModel state =
                    new LocationStateModel(
                            System.currentTimeMillis(),
                            source == EventSource.QUALIFIED_POI_LOCATION ? ((Float) eventParams[0]).floatValue() + 0f
                                    : source == EventSource.POI_LOCATION_CHANGED ? 0f : 0f,
                            userStateLocationType);
            manager.submitState(state, eventParams);
        } else {
            FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, decode('\0', 43, 47).intern());
        }
    }

    /**
     * Decodes an obfuscated string of the given length starting at the given offset in the
     * character table.
     */
    private static String decode(char seed, int length, int offset) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * key ^ seed);
        }
        return new String(chars);
    }
}
