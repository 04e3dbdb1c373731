/*
 * Robolectric tests of the map screen. Each test calls the device helper with a position, builds
 * MapsActivity, then reads the markers and visible region of the GoogleMap its map fragment hands
 * back. Seven markers means the user plus the six stored resellers; emptying the reseller table
 * leaves one.
 */
package maps.gps;

import android.Manifest;
import android.content.pm.PackageManager;

import com.fenmevio.fgfinder.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static presentation.MapListActivityTest.device;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    @Test
    public void marksUserAndResellersThenFramesTheNearest() throws Exception {
        device(true, -23.58, -46.62);
        GoogleMap map = map(Robolectric.buildActivity(MapsActivity.class).setup().get());

        List<Marker> markers = map.getMarkers();
        // The first marker is the user's, placed at the position passed to device and drawn with
        // the home icon; reseller markers follow it.
        assertEquals(7, markers.size());
        assertEquals("User", markers.get(0).getTitle());
        assertEquals(new LatLng(-23.58, -46.62), markers.get(0).getPosition());
        assertEquals(R.drawable.ic_marker_home, markers.get(0).getIcon().getResourceId());
        assertEquals("Frio Paulista Refrigeração Ltda.", markers.get(1).getTitle());

        // The visible region must include the user and the first reseller marker but not the
        // second, so the camera frames those two rather than every marker.
        LatLngBounds shown = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(shown.contains(new LatLng(-23.58, -46.62)));
        assertTrue(shown.contains(markers.get(1).getPosition()));
        assertFalse(shown.contains(markers.get(2).getPosition()));
    }

    @Test
    public void withoutPermissionAsksAndMarksOnceItIsGranted() throws Exception {
        device(true, -23.58, -46.62);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        GoogleMap map = map(activity);
        assertEquals(0, map.getMarkers().size());

        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The test replays the permission answer by hand with request code 1. The activity has to
        // act on that code for markers to appear after the grant.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
        assertEquals(7, map.getMarkers().size());
    }

    @Test
    public void aLocationBeforeTheMapIsMarkedOnceTheMapIsReady() throws Exception {
        device(true, -23.58, -46.62);
        // create() alone stops before the later lifecycle steps, and onConnected runs before any
        // map has been fetched. The location must therefore be kept until the map callback
        // arrives.
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).create().get();
        activity.onConnected(null);
        assertEquals(7, map(activity).getMarkers().size());
    }

    @Test
    public void noResellerWithCoordinatesMarksOnlyTheUser() throws Exception {
        device(true, -23.58, -46.62);
        DaoSession session = new DatabaseManager().getWritableSession(RuntimeEnvironment.getApplication());
        session.getResellerDao().deleteAll();
        session.getDatabase().close();
        assertEquals(1, map(Robolectric.buildActivity(MapsActivity.class).setup().get()).getMarkers().size());
    }

    /** The screen's map, once the tasks queued on the main thread have run. */
    private static GoogleMap map(MapsActivity activity) {
        // A one-element array is used because the lambda cannot assign a local variable. It stays
        // null if the callback has not run by the time the looper is idle.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(getMainLooper()).idle();
        return map[0];
    }
}
