/*
 * Publishes stored user states as Android broadcasts from the mobility service. One overload sends
 * the repository's whole list under the plural action. The other has the repository convert a
 * single model to a Parcelable and sends it under the singular action. Both restrict delivery to
 * the service's own package.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.userstate.StateModel;

import android.content.Intent;
import android.os.Parcelable;

public final class StateBroadcaster {
    ConfidenceThresholdProvider thresholdProvider;
    private static long xorKey = 8569267479633900700L;
    static int cipherCursor = 1;
    MobilityService service;
    private StateModelRepo modelStore;
    static int cipherBase = 0;

    public StateBroadcaster(MobilityService service, ConfidenceThresholdProvider thresholdProvider, StateModelRepo modelStore) {
        this.service = service;
        this.thresholdProvider = thresholdProvider;
        this.modelStore = modelStore;
    }

    public final void notifyUserState() {
        Intent intent = new Intent();
        intent.setAction("fenronor.pd.service.intent.CURRENT_USER_STATES".intern());
        // getStates must return an ArrayList of Parcelables, as putParcelableArrayListExtra
        // requires; receivers read it under the states key.
        intent.putParcelableArrayListExtra("states".intern(), this.modelStore.getStates());
        // setPackage limits the broadcast to receivers in the service's own package, so other apps
        // do not receive the states.
        intent.setPackage(this.service.getPackageName());
        this.service.sendBroadcast(intent);
    }

    public final void notifyUserState(StateModel model) {
        Intent intent = new Intent();
        intent.setAction("fenronor.pd.service.intent.CURRENT_USER_STATE".intern());
        intent.putExtra("data".intern(), (Parcelable) this.modelStore.toParcelable(model));
        intent.setPackage(this.service.getPackageName());
        this.service.sendBroadcast(intent);
    }

    // Decodes an obfuscated string constant; the first four chars hold the key
    static String decode(String encoded) {
        cipherCursor = (cipherBase + 23) % 128;
        char[] chars = CharPermuter.permuteChars(xorKey, encoded.toCharArray());
        for (int i = 4; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ chars[i % 4] ^ (i - 4) * xorKey);
        }
        return new String(chars, 4, chars.length - 4);
    }
}
