// Stand-in for Google Play services' activity recognition: the status an API call completes with.
package com.google.android.gms.common.api;

public final class Status implements Result {
}
