/*
 * Shows resellers on a Google map around the device's last known location and zooms so the nearest
 * reseller distance is in view. Two asynchronous starts meet here: onCreate asks for the map and
 * connects a location client, and once both onMapReady and onConnected have run and a location is
 * known, addMarkers draws everything. Location permission may be requested from either callback; a
 * grant reaches onRequestPermissionsResult, which builds a fresh client through callConnection,
 * and that client's onConnected repeats the location lookup. The client follows the lifecycle,
 * connecting in onStart and disconnecting in onStop, so a return to the foreground runs
 * onConnected again and can redraw the markers.
 */
package maps.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import business.ResellerBO;

import com.fenmevio.fgfinder.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mechanism.CustomMessages;

import util.Util;

import vo.Reseller;

public class MapsActivity extends FragmentActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Null until onMapReady; addMarkers and zoomInit draw on it, so they must run only after the
     * map is ready.
     */
    private GoogleMap mMap;
    /**
     * Last fix from getLastLocation or onLocationChanged; addMarkers measures every reseller
     * distance from it.
     */
    private Location mCurrentLocation;
    /**
     * Replaced, not reused, by each callConnection; onStart and onStop act on whichever instance
     * is current, so onCreate must set it before onStart runs.
     */
    GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync returns at once and calls onMapReady later, while callConnection starts the
        // location client alongside it, so either callback may come first.
        mapFragment.getMapAsync(this);
        callConnection();
    }

    public void permissionGPS(){
        // On API 23 and later the check goes through Util.validate with request code 0; earlier
        // versions grant permissions at install time, so the client is connected directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
           Util.validate(MapsActivity.this, 0, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        else
            callConnection();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied entry shows the alert and stops the loop; each granted entry before it
        // calls callConnection, so [GRANTED, DENIED] reconnects once and then alerts. An empty
        // array, as when the request is cancelled, does nothing.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    CustomMessages.displayAlertWithTitleAndMessage(MapsActivity.this,
                            getString(R.string.activity_map_list_msg_gps_titulo),
                            getString(R.string.activity_map_list_msg_gps_permition_off));
                    return;
                } else {
                    callConnection();
                }
            }
        }
    }

    /**
     * Each call disconnects the current client, replaces it with a new one and connects that. This
     * activity receives that client's callbacks.
     */
    private synchronized void callConnection() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();

    }


    @Override
    public void onConnected(Bundle bundle) {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Stays false if the provider lookup throws, so a failed check is handled like GPS
        // switched off.
        boolean gps_enabled = false;

        try{
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex){
        }

        try {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex){
        }

        // With GPS off, a half-transparent black banner (alpha 0x80) with the message is laid over
        // the map's view and an alert is shown; no location is read, so this connection draws no
        // markers.
        if (!gps_enabled){
            TextView textView = new TextView(this);
            textView.setText(R.string.activity_map_list_msg_gps_off);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.parseColor("#80000000"));
            textView.setTextColor(ContextCompat.getColor(getBaseContext(),android.R.color.white));
            FrameLayout frameLayout = findViewById(R.id.map);
            frameLayout.addView(textView);
            CustomMessages.displayAlertWithTitleAndMessage(this, getString(R.string.activity_map_list_msg_gps_titulo),
                    getString(R.string.activity_map_list_msg_gps));
        }
        else{
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                // A grant connects a new client, whose onConnected goes on from here.
                return;
            }

            // A null result leaves mCurrentLocation as it was and draws nothing on this
            // connection.
            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (location != null) {
                mCurrentLocation = location;
                // Before onMapReady there is no map yet; onMapReady adds the markers then.
                if (mMap != null) {
                    mMap.setMyLocationEnabled(true);
                    addMarkers();
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix; markers and zoom are recomputed when addMarkers next runs.
        mCurrentLocation = location;
    }

    @Override
    protected void onStart() {
        // mGoogleApiClient already exists here because onCreate calls callConnection before the
        // lifecycle reaches onStart.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The matching connect in onStart triggers onConnected again when the activity returns.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters this activity as the fused-location listener of the current client.
        stopLocationUpdates();
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    public void addMarkers() {
        // The reseller list is read afresh from ResellerBO on each call.
        ResellerBO resellerBO = new ResellerBO();
        List<Reseller> resellers = resellerBO.getAll(this);

        // Filled only from mCurrentLocation, it is the origin for every distanceTo below.
        Location locationA = new Location("User");
        if (mCurrentLocation != null) {
            locationA.setLatitude(mCurrentLocation.getLatitude());
            locationA.setLongitude(mCurrentLocation.getLongitude());
            LatLng userLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            // A restart connects again, so the markers of the last connection go first.
            mMap.clear();
            mMap.addMarker(new MarkerOptions().position(userLatLng).title("User").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_home)));


            // Gets one entry per reseller that has both coordinates; resellers missing either are
            // neither drawn nor measured.
            List<Float> distances = new ArrayList<Float>();
            float distance = 0;

            for (int i = 0; i < resellers.size(); i++) {
                Reseller reseller = resellers.get(i);
                LatLng actualPlace;
                MarkerOptions markerMap;
                Marker myMarker = null;
                if (reseller.getLatitude() != null && reseller.getLongitude() != null) {
                    actualPlace = new LatLng(reseller.getLatitude(), reseller.getLongitude());
                    markerMap = new MarkerOptions().position(actualPlace);
                    myMarker = mMap.addMarker(markerMap);
                    // Title and snippet are set only when their fields are present; the snippet
                    // needs address, phone and email all non-null and puts each on its own line.
                    if(reseller.getCompany() != null) {
                        myMarker.setTitle(reseller.getCompany());
                    }
                    if(reseller.getAddress() != null && reseller.getPhone() != null && reseller.getEmail() != null) {
                        myMarker.setSnippet(reseller.getAddress() + "\n" + reseller.getPhone() + "\n" + reseller.getEmail());
                    }

                    Location locationB = new Location("point B");
                    locationB.setLatitude(reseller.getLatitude());
                    locationB.setLongitude(reseller.getLongitude());
                    // distanceTo gives meters along the earth's surface; only the smallest of
                    // these is used, for the zoom.
                    distance = locationA.distanceTo(locationB);
                    distances.add(distance);

                }

            }

            // Returning null from getInfoWindow keeps the default window frame, which
            // getInfoContents fills with a bold centered title over a gray snippet, so the
            // newline-separated snippet shows as several lines.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    LinearLayout linearLayout = new LinearLayout(getBaseContext());
                    linearLayout.setOrientation(LinearLayout.VERTICAL);

                    TextView txtTitle = new TextView(getBaseContext());
                    txtTitle.setTextColor(Color.BLACK);
                    txtTitle.setGravity(Gravity.CENTER);
                    txtTitle.setPadding(5,5,5,1);
                    txtTitle.setTypeface(null,Typeface.BOLD);
                    txtTitle.setText(marker.getTitle());

                    TextView txtSnippet = new TextView(getBaseContext());
                    txtSnippet.setTextColor(Color.GRAY);
                    txtSnippet.setPadding(5,5,5,5);
                    txtSnippet.setText(marker.getSnippet());

                    linearLayout.addView(txtTitle);
                    linearLayout.addView(txtSnippet);

                    return linearLayout;
                }
            });

            // Zoom so that the user and the nearest reseller distance are both visible; with no
            // reseller on the map the camera stays.
            if (distances.isEmpty()) {
                return;
            }
            float minDistance = Collections.min(distances);

            LatLng myLatLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

            LatLng latLngZoom1 = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            // The second corner is the user's position moved minDistance meters east, a point at
            // that distance rather than the reseller itself; for 1000 m at the equator it lies
            // about 0.009 degrees east.
            LatLng latLngZoom2 = new LatLng(getNewLatLongFromDistance(myLatLng, minDistance).latitude,
                    getNewLatLongFromDistance(myLatLng, minDistance).longitude);

            zoomInit(latLngZoom1, latLngZoom2);
        }
        else {
            // Reached only when no location has been stored yet; nothing is drawn.
            Toast.makeText(this, "Enable permission GPS to continue...",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the point lying the given distance (in meters) away from latLng, on a bearing of about 1.57 rad (east).
     */
    public LatLng getNewLatLongFromDistance(LatLng latLng, float distance){
        double dLat = Math.toRadians(latLng.latitude);
        double dLon = Math.toRadians(latLng.longitude);
        double sinDlat = Math.sin(dLat);
        // Meters become kilometers so the angular distance below is distanceKM / R, with R the
        // earth radius 6378.1 km.
        double distanceKM = (distance/1000)+0.0f;
        double R = 6378.1;

        // Great-circle destination formula for a start latitude, angular distance and bearing;
        // cos(1.57) is about 0.0008, so lat2 stays almost at the start latitude.
        double lat2 = Math.asin(sinDlat * Math.cos(distanceKM/R) + Math.cos(dLat)*Math.sin(distanceKM/R)*
                Math.cos(1.57));
        // At the equator with 1000 m the angular distance is 1 / 6378.1, about 0.000157 rad, and
        // the longitude grows by that, about 0.009 degrees; toward the poles cos(dLat) shrinks and
        // the same meters span more degrees.
        double lon2 = dLon + Math.atan2(Math.sin(1.57)*Math.sin(distanceKM/R)*Math.cos(dLat),
                Math.cos(distanceKM/R) - Math.sin(dLat)*Math.sin(lat2));

        lat2 = Math.toDegrees(lat2);
        lon2 = Math.toDegrees(lon2);

        return new LatLng(lat2, lon2);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The request is only sent here; mMap is stored either way and the answer arrives later in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }

        mMap = googleMap;
        // Without the permission the layer waits for onConnected after the grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // The zoom and my-location buttons are turned on whether or not permission is granted.
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        // A location client that connected before the map was ready left its location here.
        if (mCurrentLocation != null) {
            addMarkers();
        }
    }

    public void zoomInit(LatLng initZoom, LatLng finalZoom) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The builder grows a box around both points, so their order does not matter; here they
        // share nearly one latitude, so the box is a narrow east-west strip.
        builder.include(initZoom);
        builder.include(finalZoom);
        LatLngBounds bounds = builder.build();
        int padding = 100;
        // The bounds are fitted into the map view, 100 px in from each edge.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mMap.animateCamera(cameraUpdate);

    }

}
