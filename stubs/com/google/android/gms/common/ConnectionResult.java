/*
 * Stand-in for Google Play services' ConnectionResult: these machines have no Play services. The
 * stand-in GoogleApiClient always connects, so none is ever made; it is only the type that the
 * app's onConnectionFailed takes.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
