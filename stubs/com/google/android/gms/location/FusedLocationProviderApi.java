/*
 * Stand-in for Google Play services' FusedLocationProviderApi (LocationServices.FusedLocationApi):
 * these machines have no Play services. The last location comes from the device's LocationManager
 * as in FusedLocationProviderClient, and needs the app's location permission, as on a device.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        if (client.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && client.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("The last location needs a location permission");
        }
        return FusedLocationProviderClient.lastKnownLocation(client.getContext());
    }

    /** The stand-in takes no location update requests, so there is none to remove. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
    }
}
