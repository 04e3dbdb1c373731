/*
 * Stand-in for Google Play services' CameraUpdateFactory: these machines have no Play services.
 * It makes the camera moves the app asks for; GoogleMap computes the zoom and visible bounds.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * Centres the bounds in the map view at the largest zoom that shows them all, padding pixels
     * from each edge.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, 0, 0, padding);
    }

    /**
     * As above, with the zoom chosen so the bounds fit a width x height pixel box instead of the
     * whole map view.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(bounds, width, height, padding);
    }
}
