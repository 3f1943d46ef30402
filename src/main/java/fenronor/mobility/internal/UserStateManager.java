/*
 * Tracks the user's activity and location states and acts when they change. The constructor builds
 * a chain of collaborators that share one storage, one threshold provider and one model
 * repository. Incoming events go through dispatchEvent to a dispatcher and then a mediator, which
 * is given this manager as its listener. Each change callback stores the new state data in the
 * repository's current state map and writes the whole current state to a private file. Only when
 * the status differs from the stored one does it report analytics, send an in-package broadcast
 * and log the change.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServicePositionSnapshot;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.analytics.FenronorServiceAnalyticsParams;
import fenronor.pd.service.api.userstate.UserStateCategory;
import fenronor.pd.service.api.userstate.UserStateConfig;
import fenronor.pd.service.api.userstate.UserStateData;
import fenronor.pd.service.api.userstate.UserStateStatus;
import fenronor.pd.service.api.userstate.activity.UserStateActivityType;
import fenronor.pd.service.api.userstate.location.UserStateLocationType;
import fenronor.pd.service.userstate.ActivityStateModel;
import fenronor.pd.service.userstate.CurrentUserState;
import fenronor.pd.service.userstate.EventSource;
import fenronor.pd.service.userstate.LocationStateModel;
import fenronor.pd.service.userstate.StateModel;
import fenronor.pd.service.userstate.UserStateItem;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

final public class UserStateManager implements UserStateListener {

    // Encoded log tag and its decoding offsets.
    private static byte[] sEncodedTag = {};
    private static int sLengthOffset = 37;
    private static int sCharOffset = 718207446;
    private static int sIndexOffset = 1593927501;

    private MobilityService mMobilityService;
    private StateBroadcaster mStateBroadcaster;
    private UserStateDataFactory mUserStateInternalDataCreator;
    private UserStateStorage mUserStateStorage;
    private ConfidenceThresholdProvider mConfidenceThresholdProvider;
    /**
     * Its currentUserState.stateMap holds one UserStateData per model, and that whole object is
     * what onUserStateChanged serializes.
     */
    public StateModelRepo mStateModelRepo;
    private StateMediator mStateMediator;
    public EventDispatcher mEventReceiver;

    /**
     * Construction follows the dependencies: storage comes before the threshold provider, both
     * come before the repository, and the mediator comes before the dispatcher that feeds it.
     * Reordering these lines would pass null fields to the constructors.
     */
    public UserStateManager(MobilityService mobilityService, ServicePositionSnapshot position) {
        mMobilityService = mobilityService;
        mUserStateInternalDataCreator = new UserStateDataFactory(position);
        mUserStateStorage = new UserStateStorage(mMobilityService);
        mConfidenceThresholdProvider = new ConfidenceThresholdProvider(mUserStateStorage);
        mStateModelRepo = new StateModelRepo(mUserStateStorage, mConfidenceThresholdProvider, mUserStateInternalDataCreator);
        mStateBroadcaster = new StateBroadcaster(mMobilityService, mConfidenceThresholdProvider, mStateModelRepo);
        // Passes this manager to the mediator as the listener whose callback is
        // onUserStateChanged.
        mStateMediator = new StateMediator(mStateModelRepo, mConfidenceThresholdProvider, this);
        mEventReceiver = new EventDispatcher(mStateMediator, position);
    }

    /**
     * Persists both configs first, then replaces the in-memory thresholds that decide which
     * activity and location types onUserStateChanged broadcasts.
     */
    public final void applyConfig(@NonNull UserStateConfig userStateConfig) {
        mUserStateStorage.saveActivityConfig(userStateConfig);
        mUserStateStorage.saveLocationConfig(userStateConfig);
        mConfidenceThresholdProvider.activityThresholds = userStateConfig.getActivityConfig();
        mConfidenceThresholdProvider.locationThresholds = userStateConfig.getLocationConfig();
    }

    /**
     * Forwards the event and its payload to the dispatcher, which was built with the mediator and
     * the same position snapshot as the data factory.
     */
    public final void dispatchEvent(EventSource eventSource, Object... data) {
        mEventReceiver.dispatch(eventSource, data);
    }

    /**
     * The previous data is read before the put, so the status check below sees the old value. A
     * model with no entry yet counts as Exit, so a first Exit is dropped while a first Enter goes
     * through.
     */
    @Override
    public final void onUserStateChanged(UserStateItem userStateItem, Object... args) {
        CurrentUserState currentUserState = mStateModelRepo.currentUserState;
        UserStateData previousData = currentUserState.stateMap.get(userStateItem.model);
        UserStateData newData = mUserStateInternalDataCreator.createUserState(userStateItem, args);
        mStateModelRepo.currentUserState.stateMap.put(userStateItem.model, newData);

        // Persist the current user state
        CurrentUserState stateToSave = mStateModelRepo.currentUserState;
        FileOutputStream fileStream = null;
        ObjectOutputStream objectStream = null;
        try {
            // Saving runs before the status check, so every callback rewrites the file, even when
            // the status is unchanged. MODE_PRIVATE replaces the file's previous contents.
            fileStream = mUserStateStorage.service.openFileOutput("current_user_state"
                    .intern(), Context.MODE_PRIVATE);
            objectStream = new ObjectOutputStream(fileStream);
            objectStream.writeObject(stateToSave);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // the state is simply not persisted
        } finally {
            // Closing the object stream also closes the file stream beneath it. The separate file
            // close still matters when the ObjectOutputStream constructor threw and objectStream
            // stayed null.
            try {
                if (objectStream != null) {
                    objectStream.close();
                }
                if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_STATE,
                        "failed to close the user state file"
                        .intern());
            }
        }

        UserStateStatus previousStatus = UserStateStatus.Exit;
        if (previousData != null) {
            previousStatus = previousData.getUserStateStatus();
        }
        // For example, an Enter that follows a stored Enter returns here after saving, with no
        // analytics, broadcast or log.
        if (userStateItem.status.equals(previousStatus)) {
            return;
        }

        // Only Activity entries are reported. Exits, location states and activity types other than
        // these five produce no analytics event.
        if (userStateItem.getCategory() == UserStateCategory.Activity && userStateItem.status == UserStateStatus.Enter) {
            switch (((ActivityStateModel) userStateItem.model).type) {
                case DRIVING:
                    AnalyticsReporter.report(FenronorServiceAnalyticsParams.ACTIVITY_DRIVING);
                    break;
                case WALKING:
                    AnalyticsReporter.report(FenronorServiceAnalyticsParams.ACTIVITY_WALKING);
                    break;
                case RUNNING:
                    AnalyticsReporter.report(FenronorServiceAnalyticsParams.ACTIVITY_RUNNING);
                    break;
                case CYCLING:
                    AnalyticsReporter.report(FenronorServiceAnalyticsParams.ACTIVITY_CYCLING);
                    break;
                case ASLEEP:
                    AnalyticsReporter.report(FenronorServiceAnalyticsParams.ACTIVITY_ASLEEP);
                    break;
                default:
                    break;
            }
        }

        // Broadcast the change if this state type is enabled
        StateBroadcaster stateBroadcaster = mStateBroadcaster;
        StateModel stateModel = userStateItem.model;
        // A type is broadcast only when the threshold provider has thresholds for it. Any model
        // that is not an ActivityStateModel is treated as a LocationStateModel, so another
        // StateModel subtype would throw ClassCastException here.
        if (stateModel instanceof ActivityStateModel ? stateBroadcaster.thresholdProvider.hasActivityThresholds(((ActivityStateModel) stateModel).type)
                : stateBroadcaster.thresholdProvider.hasLocationThresholds(((LocationStateModel) stateModel).type)) {
            Intent intent = new Intent();
            if (stateModel instanceof ActivityStateModel) {
                intent.setAction("fenronor.pd.service.intent.USER_ACTIVITY_STATE"
                        .intern());
                intent.putExtra("type"
                        .intern(), ((ActivityStateModel) stateModel).type);
            } else {
                intent.setAction("fenronor.pd.service.intent.USER_LOCATION_STATE"
                        .intern());
                intent.putExtra("type"
                        .intern(), ((LocationStateModel) stateModel).type);
            }
            // The cast requires the factory's data to be Parcelable. Receivers read the data under
            // the data extra and the enum type under the type extra.
            intent.putExtra("data"
                    .intern(), (Parcelable) newData);
            // Setting the package limits delivery to receivers in this application.
            intent.setPackage(stateBroadcaster.service.getPackageName());
            stateBroadcaster.service.sendBroadcast(intent);
        }

        String stateName;
        if (userStateItem.getCategory() == UserStateCategory.Activity) {
            stateName = ((ActivityStateModel) userStateItem.model).type.name();
        } else {
            stateName = ((LocationStateModel) userStateItem.model).type.name();
        }
        // The caller's args go in as one nested array element rather than being spread across the
        // log arguments.
        Object[] logArgs = new Object[4];
        logArgs[0] = "UserStateManager".intern();
        logArgs[1] = stateName;
        logArgs[2] = userStateItem.status;
        logArgs[3] = args;
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.USER_STATE, logArgs);
    }

    public final void reset() {
        // Calls the broadcaster's no-argument notify, whereas the setters below each pass one
        // freshly built model.
        mStateBroadcaster.notifyUserState();
    }

    public final void setLocationState(UserStateLocationType userStateLocationType) {
        // Builds a model with zero-valued first two arguments and only the type set, then hands it
        // to the broadcaster; setActivityState does the same for activities.
        mStateBroadcaster.notifyUserState(new LocationStateModel(0L, 0.0f, userStateLocationType));
    }

    public final void setActivityState(UserStateActivityType userStateActivityType) {
        mStateBroadcaster.notifyUserState(new ActivityStateModel(0L, 0.0f, userStateActivityType));
    }

    // Decodes the log tag from the encoded table.
    private static String values() {
        StringBuilder sb = new StringBuilder();
        int length = sLengthOffset - 38;
        boolean fromTable = length == -1;
        if (fromTable) {
            if (sEncodedTag != null) {
                length = (byte) (sEncodedTag[sIndexOffset - 1593927501] + sLengthOffset);
            } else {
                length = (short) (((short[]) null)[sIndexOffset - 1593927501] + sLengthOffset);
            }
        }
        if (length > 0) {
            int index = sIndexOffset + (length - 1593927501 - 2) + (fromTable ? 1 : 0);
            char c = (char) (-718207361 + sCharOffset);
            sb.append(c);
            // Each further character is the previous one plus a transformed table byte, and the
            // index moves down the table by one per character.
            for (int count = 1; count < length; count++) {
                if (sEncodedTag != null) {
                    c = (char) (((byte) (sEncodedTag[index] - 93) ^ 0x33) + c);
                } else {
                    c = (char) (((short) (((short[]) null)[index] - 93) ^ 0x33) + c);
                }
                index--;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
