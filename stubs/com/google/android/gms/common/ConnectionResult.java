// Stand-in for Google Play services' activity recognition: the result of a failed connection, which the stand-in never reports.
package com.google.android.gms.common;

public class ConnectionResult {
}
