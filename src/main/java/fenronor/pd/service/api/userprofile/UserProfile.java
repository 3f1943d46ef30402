package fenronor.pd.service.api.userprofile;

import fenronor.pd.service.MobilityService;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * UserProfile is the class used to register for updates about the changes that have been made to the user's profile and to request the profile of the user.
 * The API offers two methods: {@link #register(android.content.Context)} and {@link #getProfile(android.content.Context)} which are the mechanisms needed to
 * interact with the user profile data.
 */
public class UserProfile {

    public static final String FENRONOR_CURRENT_USER_PROFILE_REQUEST = "fenronor.pd.service.intent.CURRENT_USER_PROFILE_REQUEST";
    public static final String FENRONOR_USER_PROFILE_REGISTER = "fenronor.pd.service.intent.USER_PROFILE_REGISTER";
    public static final String FENRONOR_CURRENT_USER_PROFILE = "fenronor.pd.service.intent.CURRENT_USER_PROFILE";
    public static final String FENRONOR_USER_PROFILE_UPDATE = "fenronor.pd.service.intent.USER_PROFILE_UPDATE";
    public static final String PROFILE_UPDATE = "ProfileUpdate";

    /**
     * Registers to receive updates of the user profile from the service.
     *
     * @param context the context used to start the service.
     */
    public static void register(Context context) {
        // The action string tells MobilityService which request this is. setClassName targets that
        // service explicitly.
        Intent intent = new Intent(FENRONOR_USER_PROFILE_REGISTER);
        intent.setClassName(context, MobilityService.class.getName());
        context.startService(intent);
    }

    /**
     * Sends a request to the service to deliver the current {@link UserProfileData}.
     *
     * @param context the context used to start the service.
     */
    public static void getProfile(Context context) {
        Intent intent = new Intent(FENRONOR_CURRENT_USER_PROFILE_REQUEST);
        intent.setClassName(context, MobilityService.class.getName());
        context.startService(intent);
    }

    /**
     * Extracts user's profile data from an intent.
     *
     * @param intent the intent carrying the {@link UserProfileData}.
     * @return the enveloped {@link UserProfileData}, or null if the intent has no extras.
     */
    public static UserProfileData extract(@NonNull Intent intent) {
        // Returns null when the intent has no extras, and also when no value is stored under
        // PROFILE_UPDATE.
        return (intent.getExtras() != null) ? (UserProfileData) intent.getExtras().getParcelable(PROFILE_UPDATE) : null;
    }
}
