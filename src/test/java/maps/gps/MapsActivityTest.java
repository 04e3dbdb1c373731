package maps.gps;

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

import java.util.List;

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
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(getMainLooper()).idle();

        List<Marker> markers = map[0].getMarkers();
        assertEquals(7, markers.size());
        assertEquals("User", markers.get(0).getTitle());
        assertEquals(new LatLng(-23.58, -46.62), markers.get(0).getPosition());
        assertEquals(R.drawable.ic_marker_home, markers.get(0).getIcon().getResourceId());
        assertEquals("Frio Paulista Refrigeração Ltda.", markers.get(1).getTitle());

        LatLngBounds shown = map[0].getProjection().getVisibleRegion().latLngBounds;
        assertTrue(shown.contains(new LatLng(-23.58, -46.62)));
        assertTrue(shown.contains(markers.get(1).getPosition()));
        assertFalse(shown.contains(markers.get(2).getPosition()));
    }
}
