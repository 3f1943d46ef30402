/*
 * Shares one sensor provider among many listeners, each with its own request. register and
 * unregister keep a map from listener to request and merge the requests through the ValueMerger
 * into one current request. They start the provider when the first listener arrives and stop it
 * when the forwarder reports removal. They call startListening again when ValueMatcher.matches
 * flags the merged request. Delivering events to listeners is left to the ListenerForwarder.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.ServiceLoggingSettings;

import android.support.annotation.NonNull;

import java.util.HashMap;

public final class ProviderRegistry<T> {
    private static char cipherKey1 = '\u7fd9';
    private static char cipherKey2 = '\u2e7e';
    private static char cipherKey3 = '\uef32';
    private static char cipherKey4 = '\uade2';
    private final BaseSensorProvider provider;
    private final ListenerForwarder<T> forwarder;
    private ValueMerger selector;
    /**
     * Raw map from each registered listener to the request it asked for; its values feed every
     * merge.
     */
    private final HashMap entries=new HashMap();
    
    /**
     * Merged request last handed to the provider, or null after the forwarder reports removal in
     * unregister.
     */
    private ValueMatcher current;

    public ProviderRegistry(BaseSensorProvider provider, ListenerForwarder forwarder, ValueMerger selector) {
        this.provider=provider;
        this.forwarder=forwarder;
        this.selector=selector;
    }

    public final boolean register(@NonNull T who, ValueMatcher what){
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, provider.getProviderName(),"register listener, request".intern(),what);
        // Merges the new request with all stored ones before deciding whether the provider needs
        // restarting.
        ValueMatcher newMatcher= selector.mergeWith(entries.values(), what);

        // First listener: the provider is started, and if that fails nothing is stored, so the
        // registry stays empty.
        if (forwarder.listenerCount()==0){
            if (!provider.startListening(newMatcher)) {
                return false;
            }
            else{
                current= newMatcher;
                forwarder.addListener(who);
                entries.put(who, what);
                return true;

            }
        } else{
            // When matches returns true for the merged request, the provider is restarted with it;
            // a failed restart returns false before the listener is added.
            if (current.matches(newMatcher)){
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, provider.getProviderName(),
                        "request changed from".intern(), current, "to".intern(), newMatcher);
                if (!provider.startListening(newMatcher))
                    return false;
            }
        }



        // Also reached when no restart was needed; a listener registered twice replaces its
        // earlier request in the map.
        current= newMatcher;
        forwarder.addListener(who);
        entries.put(who, what);

        return true;

    }

    // decodes the obfuscated text two chars at a time; the first decoded char holds the length
    private static String decode(String s) {
        char[] encoded = s.toCharArray();
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        // The input must have even length, since each step reads two chars; the first decoded char
        // gives the text length, and the text starts at index 1.
        for (int i = 0; i < encoded.length; i += 2) {
            pair[0] = encoded[i];
            pair[1] = encoded[i + 1];
            CharPairCipher.decryptPair(pair, cipherKey1, cipherKey2, cipherKey3, cipherKey4);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    public final boolean unregister(@NonNull T who){
        FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, provider.getProviderName(), "unregister listener".intern());

        // Looked up before removal so its request can be left out of the merge below.
        ValueMatcher rem= (ValueMatcher) entries.get(who);
        // When the forwarder reports true, all state is cleared, the provider is stopped and the
        // result of the stop is returned.
        if (forwarder.removeListener(who)){
            current=null;
            entries.clear();
            return provider.stopListening();
        } else {

            if (current==null) {
                return true;
            }



            // Merges the remaining requests without the departing one.
            ValueMatcher newMatcher= selector.mergeExcluding(entries.values(), rem);

            if (current.matches(newMatcher)) {
                FileLogger.getInstance().log(ServiceLoggingSettings.LogType.GENERAL, provider.getProviderName(),
                        "request changed from".intern(), current, "to".intern(), newMatcher);

                // A failed restart returns false and leaves the listener's entry and current
                // unchanged.
                if (!provider.startListening(newMatcher))
                    return false;
            }

            current=newMatcher;
            entries.remove(who);
            return true;
        }

    }
}
