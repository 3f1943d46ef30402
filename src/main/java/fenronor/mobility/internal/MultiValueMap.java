package fenronor.mobility.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map from each key to a list of values.
 */
public final class MultiValueMap<K, V> {
    public Map<K, List<V>> map = new HashMap<>();
}
