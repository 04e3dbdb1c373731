/*
 * Robolectric tests of RegistrationThread against the shared stub HTTP server. Each test starts
 * the thread, waits for the form it posts or the log line it writes, and checks the stored device
 * id. The registration count is read before each start, so awaitRegistration waits for the next
 * form and ignores forms posted by earlier tests.
 */
package mechanism;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import persistence.SharedPreferencesManager;
import stubserver.SharedStubServer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationThreadTest {

    @Test
    public void registersDeviceWithLocationAndStoresItsId() throws Exception {
        StubServer server = SharedStubServer.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-29.7);
        location.setLongitude(-51.1);
        // A last known network location is planted so the form carries fixed coordinates, which
        // are sent as decimal strings.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        SharedPreferencesManager.saveFirebaseToken("token-1", app);

        int known = server.getRegistrations().size();
        new RegistrationThread(app).start();
        Map<String, String> form = SharedStubServer.awaitRegistration(known);
        assertEquals("token-1", form.get("Token"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, form.get("Model"));
        assertEquals("-29.7", form.get("Latitude"));
        assertEquals("-51.1", form.get("Longitude"));
        assertEquals("false", form.get("IsTester"));
        assertFalse(form.containsKey("DeviceId"));
        // The id is written after the answer arrives, so the test polls until the stored value
        // leaves -1 before reading it for the second run.
        SharedStubServer.await(() -> SharedPreferencesManager.getDeviceId(app) != -1);

        // A registered device sends its id and keeps it.
        int deviceId = SharedPreferencesManager.getDeviceId(app);
        new RegistrationThread(app).start();
        assertEquals(String.valueOf(deviceId), SharedStubServer.awaitRegistration(known + 1).get("DeviceId"));
    }

    @Test
    public void errorAnswerStoresNothing() throws Exception {
        StubServer server = SharedStubServer.get();
        // The shared server must stop first to free its port. The replacement binds the same
        // loopback port and answers every path with status 500 and a body that does contain a
        // DeviceId.
        server.stop();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), SharedStubServer.port()), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"DeviceId\": 7}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            new RegistrationThread(app).start();
            SharedStubServer.await(() -> ShadowLog.getLogsForTag("Registration: ").stream()
                    .anyMatch(log -> log.msg.equals("Failed!")));
            // Despite the id in the body, the 500 status must leave the stored id at -1.
            assertEquals(-1, SharedPreferencesManager.getDeviceId(app));
        } finally {
            // Runs even when an assertion fails, so the shared server is back on its own port for
            // later tests.
            failing.stop(0);
            server.start(SharedStubServer.port());
        }
    }
}
