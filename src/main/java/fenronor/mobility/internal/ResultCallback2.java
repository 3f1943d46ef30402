package fenronor.mobility.internal;

public interface ResultCallback2 {
    /**
     * Receives a result string.
     *
     * @param result The result.
     */
    void onResult(String result);
}
