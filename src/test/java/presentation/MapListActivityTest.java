/*
 * Robolectric tests for the reseller map screen: the location permission flow, the markers and
 * nearby list, the list for a moved camera, the GPS-off message, each row's contact options and
 * where the menu, message and button lead. device sets up the scene before an activity is built:
 * it loads the shipped integration files, grants coarse location, switches the GPS provider on or
 * off and sets a current last known GPS fix. map waits for the fragment's async map callback by
 * running main-looper tasks one at a time, so the tasks queued after it stay pending until a test
 * calls idle. listed, message and started turn the screen's state into plain values for the
 * assertions.
 */
package presentation;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmevio.fgfinder.R;
import com.google.android.gms.maps.CameraUpdateFactory;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import business.FileProcessingBO;
import maps.gps.MapsActivity;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapListActivityTest {
    /**
     * Titles of the two resellers the tests expect near the São Paulo fix, in the order the screen
     * lists them.
     */
    private static final String SAO_PAULO = "Frio Paulista Refrigeração Ltda.";
    private static final String BROOKLIN = "Polo Sul Comércio Ltda.";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The location and GPS as the user's device has them, with the shipped files loaded. */
    public static void device(boolean gps, double latitude, double longitude) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Loads the shipped reseller data into the app; with it the map carries the six markers
        // the tests count.
        new FileProcessingBO().processIntegrationFiles(app);
        // With the permission granted, the screen goes straight to the map instead of making the
        // request the first test checks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Without this the fix keeps its default time of zero; stamping it now makes it a fresh
        // fix.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The screen's map, handed over after the tasks queued before it have run (one at a time). */
    private static GoogleMap map(MapListActivity activity) {
        // A one-element array lets the lambda store the map, because a lambda can only capture
        // effectively final locals.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        // The loop stops as soon as the callback delivers the map, so tasks queued after it, such
        // as the camera move, still wait for the test's idle call.
        while (map[0] == null) {
            shadowOf(getMainLooper()).runOneTask();
        }
        return map[0];
    }

    private static List<String> listed(MapListActivity activity) {
        ListView list = activity.findViewById(R.id.reseller_list_gps);
        List<String> companies = new ArrayList<>();
        // The visibility check ends the loop at once for a hidden list, so a hidden list reads as
        // empty even if its adapter still has rows.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row for each index, so no two readings share a
            // view.
            View row = list.getAdapter().getView(i, null, list);
            companies.add(((TextView) row.findViewById(R.id.txt_reseller_company)).getText().toString());
        }
        return companies;
    }

    private static String message(MapListActivity activity) {
        TextView message = activity.findViewById(R.id.textViewMensagem);
        // A hidden message reads as null, so assertNull(message(...)) means the message is gone.
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    private static String started(MapListActivity activity) {
        // Each call takes the next started intent off the queue; if nothing was started,
        // getComponent is called on null and throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void assertSettingsDialog(Dialog dialog) {
        assertTrue(dialog.isShowing());
        // The settings dialog is recognised by its "never ask again" message; both this screen and
        // the country list use it.
        assertEquals(dialog.getContext().getString(R.string.activity_map_list_msg_never_aks_again),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void asksPermissionThenRecordsDenialThenOffersSettings() throws Exception {
        HomeActivity home = CatalogueTestSupport.startHome();
        // The screen is reached through Home's reseller button, and that intent is reused for both
        // starts.
        home.findViewById(R.id.resellerButton).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();

        MapListActivity first = Robolectric.buildActivity(MapListActivity.class, open).setup().get();
        String[] asked = shadowOf(first).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);
        // Takes the intent started by the permission request off the queue, so the next read sees
        // only what the dialog opens.
        shadowOf(first).getNextStartedActivity(); // the permission request
        // Request code 1 with two -1 (PERMISSION_DENIED) results records the denial; the next
        // start then offers settings instead of asking again.
        first.onRequestPermissionsResult(1, asked, new int[]{-1, -1});

        // The second start from the same intent must not ask again, so no request is recorded.
        MapListActivity second = Robolectric.buildActivity(MapListActivity.class, open).setup().get();
        assertNull(shadowOf(second).getLastRequestedPermission());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertSettingsDialog(dialog);
        // After the positive click, idling runs the posted work that starts the settings screen.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(second).getNextStartedActivity();
        // The settings intent opens this app's details page, named by its package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fenmevio.fgfinder", settings.getDataString());
    }

    @Test
    public void marksEveryResellerListsThoseWithin20KmThenTheUsersArea() throws Exception {
        device(true, -23.5505, -46.6333);
        // The activity is built only through start, and map() then runs queued tasks until the map
        // arrives.
        MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).create().start().get();
        GoogleMap map = map(activity);

        List<Marker> markers = map.getMarkers();
        // Every reseller gets a marker, not only the ones within 20 km.
        assertEquals(6, markers.size());
        assertEquals(SAO_PAULO, markers.get(0).getTitle());
        // The first marker's snippet joins address, phone and e-mail on separate lines; the second
        // marker has no snippet.
        assertEquals("Rua da Consolação, 1000 - Consolação\n+55 11 3000-1000\nvendas@friopaulista.example.com",
                markers.get(0).getSnippet());
        assertEquals(BROOKLIN, markers.get(1).getTitle());
        assertNull(markers.get(1).getSnippet());
        assertEquals(Arrays.asList(SAO_PAULO, BROOKLIN), listed(activity));

        ListView list = activity.findViewById(R.id.reseller_list_gps);
        Adapter nearby = list.getAdapter();
        // Row 1 hides its e-mail field; reusing that row as convertView for row 0 must show the
        // field again, so a recycled row does not keep GONE.
        View row = nearby.getView(1, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.txt_reseller_email).getVisibility());
        row = nearby.getView(0, row, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_reseller_email).getVisibility());

        // Running the remaining tasks applies the camera update; a point 0.18 degrees south and
        // east of the fix must then be inside the visible bounds.
        shadowOf(getMainLooper()).idle();
        LatLngBounds shown = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(shown.contains(new LatLng(-23.5505 - 0.18, -46.6333 + 0.18)));
        // The camera move swaps in a new adapter that lists the same two resellers.
        assertNotSame(nearby, list.getAdapter());
        assertEquals(Arrays.asList(SAO_PAULO, BROOKLIN), listed(activity));
    }

    @Test
    public void aLocationBeforeTheMapIsMarkedOnceTheMapIsReady() throws Exception {
        device(true, -23.5505, -46.6333);
        MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).create().start().get();
        // onConnected arrives before the map is ready; once the map is handed over and the queue
        // runs, all six markers and the list must still appear.
        activity.onConnected(null);
        GoogleMap map = map(activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(6, map.getMarkers().size());
        assertEquals(Arrays.asList(SAO_PAULO, BROOKLIN), listed(activity));
    }

    @Test
    public void cameraMoveListsTheResellersInTheVisibleRegion() throws Exception {
        // This fix, -25.0 and -40.0, has no reseller near it, so once the camera settles the list
        // hides and the region message shows.
        device(true, -25.0, -40.0);
        MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).create().start().get();
        GoogleMap map = map(activity);
        // Before the queued tasks run, the screen shows its first message.
        assertEquals(activity.getString(R.string.activity_map_list_msg), message(activity));

        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.activity_map_list_region), message(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.reseller_list_gps).getVisibility());

        // These bounds, from -23.6/-47.1 to -22.9/-47.0, hold only the Campinas reseller, so the
        // move hides the message and lists just that one.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(-23.6, -47.1), new LatLng(-22.9, -47.0)), 0));
        shadowOf(getMainLooper()).idle();
        assertNull(message(activity));
        assertEquals(Arrays.asList("Campinas Frio Ltda."), listed(activity));
    }

    @Test
    public void gpsOffShowsItsMessageAndAlert() throws Exception {
        device(false, -23.5505, -46.6333);
        // With GPS off the screen shows its GPS-off message and also opens an alert that asks for
        // GPS.
        MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.activity_map_list_msg_gps_off), message(activity));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(activity.getString(R.string.activity_map_list_msg_gps),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void rowOffersPhoneEmailAndAddressInThatOrder() throws Exception {
        device(true, -23.5505, -46.6333);
        MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.reseller_list_gps);
        // Expected data URIs by option index; index 1 is null because the e-mail option starts a
        // chooser that is checked on its own.
        String[] expected = {"tel:+55 11 3000-1000", null, "geo:0,0?q=" + Uri.encode("Rua da Consolação, 1000 - Consolação, São Paulo, São Paulo, Brasil")};
        for (int option = 0; option < 3; option++) {
            // Each pass clicks row 0 again to open a fresh options dialog, then picks one option
            // from it.
            list.performItemClick(null, 0, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("[Phone, E-mail, Address]", Arrays.toString(shadowOf(dialog).getItems()));
            shadowOf(dialog).clickOnItem(option);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (option == 1) {
                // The e-mail option starts a chooser; its EXTRA_INTENT holds the ACTION_SEND
                // intent with the address.
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, intent.getAction());
                assertEquals("[vendas@friopaulista.example.com]",
                        Arrays.toString(intent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
            } else {
                assertEquals(expected[option], intent.getData().toString());
            }
        }
        // Row 1 has no e-mail, so its dialog offers only phone and address.
        list.performItemClick(null, 1, 0);
        assertEquals("[Phone, Address]", Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
    }

    @Test
    public void gpsMenuMessageAndButtonOpenTheirScreens() {
        // device is not called here, so the permission is missing and the screen makes a request.
        MapListActivity activity = Robolectric.buildActivity(MapListActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity(); // the permission request
        // Without the permission, the GPS menu item shows the settings dialog.
        shadowOf(activity).clickMenuItem(R.id.activate_gps);
        assertSettingsDialog(ShadowDialog.getLatestDialog());
        activity.findViewById(R.id.textViewMensagem).performClick();
        assertEquals(MapsActivity.class.getName(), started(activity));
        // The reseller list button opens the country list, which is built next from that intent.
        activity.findViewById(R.id.btnResellerList).performClick();
        Intent countries = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryListActivity.class.getName(), countries.getComponent().getClassName());

        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class, countries).setup().get();
        // The country list's GPS item also shows the settings dialog while the permission is
        // missing.
        shadowOf(list).clickMenuItem(R.id.activate_gps);
        assertSettingsDialog(ShadowDialog.getLatestDialog());

        // Once the permission is granted, the GPS menu item opens MapsActivity instead of the
        // dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(list).clickMenuItem(R.id.activate_gps);
        assertEquals(MapsActivity.class.getName(), started(activity));
        shadowOf(activity).clickMenuItem(R.id.activate_gps);
        assertEquals(MapsActivity.class.getName(), started(activity));
    }
}
