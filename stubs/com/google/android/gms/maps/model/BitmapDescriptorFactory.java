/*
 * Stand-in for Google Play services' BitmapDescriptorFactory: these machines have no Play
 * services. It makes the image handle for a drawable resource of the app.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
