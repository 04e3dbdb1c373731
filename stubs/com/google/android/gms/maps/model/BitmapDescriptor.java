/*
 * Stand-in for Google Play services' marker image handle: these machines have no Play services.
 * It names the app's drawable that a marker shows.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
