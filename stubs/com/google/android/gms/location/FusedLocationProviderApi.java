/*
 * Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi):
 * these machines have no Play services. The last location comes from the device's LocationManager
 * as in FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return FusedLocationProviderClient.lastKnownLocation(client.getContext());
    }

    /** The stand-in takes no location update requests, so there is none to remove. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
