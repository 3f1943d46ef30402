// Stand-in for Google Play services' activity recognition: receives the result of an API call.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
