/*
 * Stand-in for Google Play services' CameraUpdate: these machines have no Play services. It holds
 * a camera move that the stand-in GoogleMap works out against its own view size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    /** The box, in pixels, that the bounds must fit; 0 means the map view's own size. */
    final int width;
    final int height;
    final int padding;

    CameraUpdate(LatLngBounds bounds, int width, int height, int padding) {
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
