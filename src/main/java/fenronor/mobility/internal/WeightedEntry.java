package fenronor.mobility.internal;

/**
 * A named entry & its weight
 */
public final class WeightedEntry {
    /**
     * The key.
     */
    public String key;
    /**
     * The weight.
     */
    public int weight;

    /**
     * Instantiates a new weighted entry.
     *
     * @param _key    the key
     * @param _weight the weight
     */
    public WeightedEntry(String _key, int _weight) {
        key = _key;
        weight = _weight;
    }
}
