/*
 * Stand-in for Google Play services' GoogleMap: these machines have no Play services and no map
 * tiles, so nothing is drawn. The my-location layer needs the app's location permission, as on a
 * device. The map keeps its markers, camera and visible bounds in memory, works
 * the bounds out with Web-Mercator arithmetic from its view's size, and calls the camera listeners
 * on the main thread after each camera move, in the order the moves were asked for.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    /** Side of the world at zoom 0, in density-independent pixels. */
    private static final double TILE_SIZE = 256;
    private static final float MAX_ZOOM = 21;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;

    /** Camera centre as Web-Mercator fractions of the world (0..1), and its zoom. */
    private double cameraX = 0.5;
    private double cameraY = 0.5;
    private float zoom;
    private LatLngBounds visibleBounds;

    GoogleMap(View view) {
        this.view = view;
    }

    public interface OnCameraMoveStartedListener {
        /** The reason this stand-in gives: every move comes from the app's code. */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("The my-location layer needs a location permission");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void moveCamera(CameraUpdate update) {
        applyCameraUpdate(update);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraMoveStartedListener != null) {
                    cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                }
                if (cameraIdleListener != null) {
                    cameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** Nothing is drawn, so an animated move ends where moveCamera would, at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        if (visibleBounds == null) {
            visibleBounds = computeVisibleBounds();
        }
        return new Projection(new VisibleRegion(visibleBounds));
    }

    private void applyCameraUpdate(CameraUpdate update) {
        double[] size = viewSizeDp();
        double density = view.getResources().getDisplayMetrics().density;
        double boxWidth = update.width > 0 ? update.width / density : size[0];
        double boxHeight = update.height > 0 ? update.height / density : size[1];
        double padding = update.padding / density;

        double west = toX(update.bounds.southwest.longitude);
        double east = toX(update.bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = toY(update.bounds.northeast.latitude);
        double south = toY(update.bounds.southwest.latitude);

        double fitWidth = Math.max(1, boxWidth - 2 * padding);
        double fitHeight = Math.max(1, boxHeight - 2 * padding);
        double zoomForWidth = east > west ? log2(fitWidth / (TILE_SIZE * (east - west))) : MAX_ZOOM;
        double zoomForHeight = south > north ? log2(fitHeight / (TILE_SIZE * (south - north))) : MAX_ZOOM;
        zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomForWidth, zoomForHeight)));
        cameraX = ((west + east) / 2) % 1.0;
        cameraY = (north + south) / 2;
        visibleBounds = computeVisibleBounds();
    }

    private LatLngBounds computeVisibleBounds() {
        double[] size = viewSizeDp();
        double worldSize = TILE_SIZE * Math.pow(2, zoom);
        double halfWidth = size[0] / 2 / worldSize;
        double halfHeight = size[1] / 2 / worldSize;
        double west;
        double east;
        if (halfWidth >= 0.5) {
            west = -180;
            east = 180;
        } else {
            west = toLongitude(cameraX - halfWidth);
            east = toLongitude(cameraX + halfWidth);
        }
        double north = toLatitude(Math.max(0, cameraY - halfHeight));
        double south = toLatitude(Math.min(1, cameraY + halfHeight));
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }

    /** The map view's size in density-independent pixels; the screen's until the view is laid out. */
    private double[] viewSizeDp() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        return new double[]{width / metrics.density, height / metrics.density};
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static double toX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double toY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return Math.max(0, Math.min(1, y));
    }

    private static double toLongitude(double x) {
        return x * 360 - 180;
    }

    private static double toLatitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
