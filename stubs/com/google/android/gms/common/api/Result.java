// Stand-in for Google Play services' activity recognition: the result of an API call.
package com.google.android.gms.common.api;

public interface Result {
}
