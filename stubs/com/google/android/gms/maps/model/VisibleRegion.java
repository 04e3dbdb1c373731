/*
 * Stand-in for Google Play services' VisibleRegion: these machines have no Play services. It holds
 * the part of the world the stand-in map shows.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
