/*
 * Stand-in for Google Play services' OnMapReadyCallback: these machines have no Play services.
 * SupportMapFragment hands the stand-in map to it once the map's view exists.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
