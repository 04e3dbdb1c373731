/*
 * Robolectric tests for the dialog Home shows to explain why it wants coarse location, checking
 * that each of its two buttons ends in a registration sent to the shared stub server. Before each
 * test, the sync confirmation flag and the current version code are written, and then startHome
 * builds a fresh Home and finds the dialog by its title. The server is shared between tests, so
 * each test first counts the registrations already there and waits only for the ones it causes.
 */
package presentation;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenmevio.fgfinder.BuildConfig;
import com.fenmevio.fgfinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SharedStubServer;
import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationReasonDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private StubServer server;

    @Before
    public void skipSync() throws Exception {
        // Registrations from earlier tests stay in this server, so tests read its count instead of
        // assuming it is zero.
        server = SharedStubServer.get();
        // commit writes synchronously, so both values are in place before any Home built by a test
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SyncConfirmationBool", false)
                .putInt("AppVersionCodeInt", BuildConfig.VERSION_CODE).commit();
    }

    /** Starts Home; returns the location reason dialog it showed, or null. */
    private AlertDialog startHome() {
        // Clearing the shown-dialog list limits the search to dialogs from this start; otherwise a
        // dialog from an earlier start would match and assertNull could not pass.
        ShadowDialog.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Home may show other dialogs, so the dialog is found by its title text; contentEquals
            // compares the string with the CharSequence title.
            if (app.getString(R.string.location_reason_alert_title).contentEquals(shadowOf(dialog).getTitle())) {
                return (AlertDialog) dialog;
            }
        }
        // null means this start showed no reason dialog, which the second half of the first test
        // expects.
        return null;
    }

    @Test
    public void allowAsksThePermissionAndItsAnswerRegisters() throws Exception {
        // The last known network location has latitude -29.7, so a registration made with
        // permission should carry "-29.7".
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-29.7);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        int known = server.getRegistrations().size();

        // The result of startHome is used without a null check, so a missing dialog ends the test
        // here with a NullPointerException.
        startHome().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the permission request is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // The permission is granted in the shadow before the result is delivered, so the activity
        // finds it granted when it reads the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // awaitRegistration(known) waits for the registration at index known, which is the first
        // one this test causes.
        assertEquals("-29.7", SharedStubServer.awaitRegistration(known).get("Latitude"));

        // Later starts register without the dialog.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With permission now denied, the second start shows no dialog and registers with "0.0",
        // the latitude sent without a location; index known + 1 is this test's second
        // registration.
        assertNull(startHome());
        assertEquals("0.0", SharedStubServer.awaitRegistration(known + 1).get("Latitude"));
    }

    @Test
    public void cancelRegistersWithoutThePermission() throws Exception {
        int known = server.getRegistrations().size();
        // Cancel is the negative button; it must register without asking for anything.
        startHome().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("0.0", SharedStubServer.awaitRegistration(known).get("Latitude"));
        // No request was recorded, so the activity never asked for the permission.
        assertNull(shadowOf(home).getLastRequestedPermission());
    }
}
