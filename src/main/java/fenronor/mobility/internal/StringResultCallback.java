package fenronor.mobility.internal;

public interface StringResultCallback {
    /**
     * Receives a result string.
     *
     * @param result The result.
     */
    void onResult(String result);
}
