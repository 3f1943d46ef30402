/*
 * Converts a user state item into the matching public data object. createUserState splits by
 * category: createActivityState covers the five activity kinds, and createLocationState covers
 * home and office itself and hands every other location kind to createPoiState. Each object gets
 * the item's status, the model's confidence, the current wall-clock time and coordinates from the
 * position snapshot, with placeholder coordinates when no fix is available. Location objects also
 * carry either the stored home or office coordinates, or the name, tags and special flag of a POI
 * passed in the args. Unsupported categories or types throw IllegalStateException instead of
 * returning null.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.api.poi.POI;
import fenronor.pd.service.api.userstate.UserStateCategory;
import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.api.userstate.activity.ActivityUserStateData;
import fenronor.pd.service.api.userstate.activity.AsleepUserStateData;
import fenronor.pd.service.api.userstate.activity.BicycleUserStateData;
import fenronor.pd.service.api.userstate.activity.DrivingUserStateData;
import fenronor.pd.service.api.userstate.activity.RunningUserStateData;
import fenronor.pd.service.api.userstate.activity.WalkingUserStateData;
import fenronor.pd.service.api.userstate.location.AirportUserStateData;
import fenronor.pd.service.api.userstate.location.DogParkUserStateData;
import fenronor.pd.service.api.userstate.location.FootballStadiumUserStateData;
import fenronor.pd.service.api.userstate.location.FuelStationUserStateData;
import fenronor.pd.service.api.userstate.location.GolfUserStateData;
import fenronor.pd.service.api.userstate.location.GymUserStateData;
import fenronor.pd.service.api.userstate.location.HomeUserStateData;
import fenronor.pd.service.api.userstate.location.HospitalUserStateData;
import fenronor.pd.service.api.userstate.location.HotelUserStateData;
import fenronor.pd.service.api.userstate.location.LocationUserStateData;
import fenronor.pd.service.api.userstate.location.OfficeUserStateData;
import fenronor.pd.service.api.userstate.location.ParkingLotUserStateData;
import fenronor.pd.service.api.userstate.location.PlaceOfWorshipUserStateData;
import fenronor.pd.service.api.userstate.location.PoiUserStateData;
import fenronor.pd.service.api.userstate.location.PoliceUserStateData;
import fenronor.pd.service.api.userstate.location.RailwayStationUserStateData;
import fenronor.pd.service.api.userstate.location.SchoolUserStateData;
import fenronor.pd.service.api.userstate.location.ShoppingMallUserStateData;
import fenronor.pd.service.api.userstate.location.SportsUserStateData;
import fenronor.pd.service.api.userstate.location.UniversityUserStateData;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.LocationStateModel;
import fenronor.pd.service.userstate.UserStateItem;

import android.location.Location;
import android.support.annotation.NonNull;

/**
 * Builds user state data objects from user state items.
 */
public final class UserStateDataFactory {

    private static char key3 = '\u9266';
    private static char key0 = '\uc726';
    private static char key2 = '\u8d0b';
    private static char key1 = '\ua9c2';
    private static int decodeCounter = 1;

    /**
     * Source of the current fix and of the stored home and office points; it is queried on every
     * build, so each result reflects what the snapshot returns at that call.
     */
    private ServicePositionSnapshot position;

    /**
     * Instantiates a new user state data factory.
     *
     * @param position the service's current position
     */
    public UserStateDataFactory(ServicePositionSnapshot position) {
        this.position = position;
    }

    /**
     * Create user state data.
     *
     * @param userStateItem the user state item
     * @param args          the args
     * @return the user state data
     */
    @NonNull
    public final UserStateData createUserState(@NonNull UserStateItem userStateItem, Object... args) {
        UserStateData userStateData;
        // The category selects the builder and, with it, the model class the item must carry:
        // Activity items are cast to ActivityStateModel and Location items to LocationStateModel,
        // so a mismatched model throws ClassCastException.
        UserStateCategory category = userStateItem.getCategory();
        if (category == UserStateCategory.Activity) {
            // Activity builders do not take args; only location items, and among them only POI
            // types, read them.
            userStateData = createActivityState(userStateItem);
        } else if (category == UserStateCategory.Location) {
            userStateData = createLocationState(userStateItem, args);
        } else {
            // A category other than these two, or a null one, ends here instead of producing
            // partial data.
            throw new IllegalStateException("Unknown user state category".intern());
        }
        return userStateData;
    }


    // Utilities

    private Location getLastLocation() {
        // Never returns null. With no fix, every object built from it gets latitude and longitude
        // -1000.
        Location lastLocation = position.getLocation();
        if (lastLocation == null) {
            // create a dummy location
            lastLocation = new Location("");
            // -1000 lies outside the valid latitude range of -90 to 90 and the longitude range of
            // -180 to 180, so it is not a real coordinate.
            lastLocation.setLatitude(-1000);
            lastLocation.setLongitude(-1000);
        }
        return lastLocation;
    }

    private ActivityUserStateData createActivityState(UserStateItem userStateItem) {
        ActivityUserStateData userStateData;
        // The fix is fetched once before the switch, so whichever case runs uses that single
        // reading.
        Location lastLocation = getLastLocation();
        // Switching on a null type throws NullPointerException, because Java enum switches
        // dereference the value.
        switch (((ActivityStateModel) userStateItem.model).type) {
            case DRIVING:
                // Each activity case passes the same values in the same order: status, build time,
                // confidence, latitude and longitude. The time is the moment the object is built,
                // not a value read from the model.
                userStateData = new DrivingUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                break;
            case CYCLING:
                // Type and class names differ here: CYCLING produces BicycleUserStateData, while
                // the other four cases match their class names.
                userStateData = new BicycleUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                break;
            case WALKING:
                userStateData = new WalkingUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                break;
            case RUNNING:
                userStateData = new RunningUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                break;
            case ASLEEP:
                // Confidence is read from the item's model as is; no rescaling happens anywhere in
                // this factory.
                userStateData = new AsleepUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude());
                break;
            default:
                // A type outside the five above throws, so adding an activity type also needs a
                // case here.
                throw new IllegalStateException("Unknown activity user state type".intern());
        }
        return userStateData;
    }

    // Decodes an obfuscated string two chars at a time; the first decoded char holds the length
    private static String decode(String encoded) {
        char[] source = encoded.toCharArray();
        char[] decoded = new char[source.length];
        char[] pair = new char[2];
        for (int i = 0; i < source.length; i += 2) {
            if ((decodeCounter + 87) % 2 != 0) {
            }
            pair[0] = source[i];
            pair[1] = source[i + 1];
            CharPairCipher.decryptPair(pair, key0, key1, key2, key3);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Handles HOME and OFFICE directly, pairing the current fix with a stored reference point, and
     * delegates every other type, including unsupported ones, to createPoiState, which does the
     * final checks.
     */
    private LocationUserStateData createLocationState(UserStateItem userStateItem, Object... args) {
        LocationUserStateData userStateData;
        // Fetched even when the POI path is taken, where createPoiState fetches it again or
        // replaces it with zeros.
        Location lastLocation = getLastLocation();
        switch (((LocationStateModel) userStateItem.model).type) {
            case HOME:
                // Passes status, build time, confidence and the current latitude and longitude,
                // then the stored home latitude and longitude. getHomeLocation() is called once
                // per coordinate, and a null return would throw NullPointerException.
                userStateData = new HomeUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        position.getHomeLocation().getLat(),
                        position.getHomeLocation().getLon());
                break;
            case OFFICE:
                // Same layout as HOME but with the stored office point; args are ignored in both
                // cases.
                userStateData = new OfficeUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        position.getOfficeLocation().getLat(),
                        position.getOfficeLocation().getLon());
                break;
            default:
                // The default does not throw here. Unknown types are rejected inside
                // createPoiState after its argument checks, so an unknown type with bad args
                // reports the missing POI first.
                userStateData = createPoiState(userStateItem, args);
                break;
        }
        return userStateData;
    }

    /**
     * Gathers the coordinates and POI details first, then picks the concrete class by type, so the
     * validation below applies to every POI type alike.
     */
    private PoiUserStateData createPoiState(UserStateItem userStateItem, Object... args) {
        PoiUserStateData userStateData;
        Location lastLocation;
        // These defaults are what UNKNOWN items keep: no name, no tags and not special.
        boolean isSpecial = false;
        String name = "";
        String tags = "";
        // Get required data
        if (userStateItem.status == UserStateStatus.UNKNOWN) {
            // Create dummy location
            lastLocation = new Location("");
            // UNKNOWN items use zero coordinates, unlike getLastLocation's -1000 placeholder, and
            // read no args, so they may be built without a POI.
            lastLocation.setLatitude(0);
            lastLocation.setLongitude(0);
        } else if (args != null && args.length == 2) {
            // Requires exactly two args with a POI second; the first is not read here. One
            // argument or three lead to the exception below, even if a POI is among them.
            lastLocation = getLastLocation();
            // A second argument that is not a POI throws ClassCastException rather than the
            // IllegalStateException below.
            POI poi = (POI) args[1];
            name = poi.getName();
            tags = poi.getTags();
            isSpecial = poi.isSpecial();
        }
        else {
            // Reached by any item not in UNKNOWN status that has null args or a count other than
            // two.
            throw new IllegalStateException("Location user state needs a POI argument".intern());
        }
        // The type decides only the class; each case below passes the same eight values gathered
        // above, so the data is identical across branches.
        switch (((LocationStateModel) userStateItem.model).type) {
            case HOSPITAL:
                // Argument order for every POI case: status, build time, confidence, latitude,
                // longitude, name, tags, special flag.
                userStateData = new HospitalUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case HOTEL:
                userStateData = new HotelUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case SCHOOL:
                userStateData = new SchoolUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case UNIVERSITY:
                userStateData = new UniversityUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case PARKING_LOT:
                userStateData = new ParkingLotUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case DOG_PARK:
                userStateData = new DogParkUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case SPORTS:
                userStateData = new SportsUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case POLICE_STATION:
                // POLICE_STATION maps to PoliceUserStateData and MALL, below, to
                // ShoppingMallUserStateData; every other POI case uses a class named after its
                // type.
                userStateData = new PoliceUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case GYM:
                userStateData = new GymUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case AIRPORT:
                userStateData = new AirportUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case MALL:
                userStateData = new ShoppingMallUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case PLACE_OF_WORSHIP:
                userStateData = new PlaceOfWorshipUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case FUEL_STATION:
                // Like every POI case, this passes the zero coordinates and empty name for UNKNOWN
                // items and the POI's details otherwise.
                userStateData = new FuelStationUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case RAILWAY_STATION:
                userStateData = new RailwayStationUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case FOOTBALL_STADIUM:
                userStateData = new FootballStadiumUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            case GOLF:
                // The last supported POI type; a new one needs its own case above the default, or
                // it throws.
                userStateData = new GolfUserStateData(userStateItem.status,
                        System.currentTimeMillis(),
                        userStateItem.model.confidence,
                        lastLocation.getLatitude(),
                        lastLocation.getLongitude(),
                        name,
                        tags,
                        isSpecial
                );
                break;
            default:
                // HOME and OFFICE would also land here if passed directly, since only
                // createLocationState handles them. For example, an UNKNOWN item of an unlisted
                // type passes the argument checks and still throws here.
                throw new IllegalStateException("Unknown location user state type".intern());
        }
        return userStateData;

    }
}
