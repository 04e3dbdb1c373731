/*
 * Stand-in for Google Play services' location LocationListener: these machines have no Play
 * services. The app implements it; the stand-in fused provider makes no location requests, so it
 * is not called.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
