package stubserver;

import android.os.Looper;

import com.fenmevio.fgfinder.BuildConfig;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: one StubServer serving stubs/files for the tests of a Robolectric sandbox, with
 * BuildConfig.REGISTRATION_URL pointed at it (BuildConfig is loaded per sandbox, after the setting).
 */
public final class SharedStubServer {
    private static StubServer server;
    private static int port;

    private SharedStubServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = new StubServer(new File("stubs/files"));
            // the build reserves the port and gives the app's URL settings to the test JVM
            port = server.start(Integer.getInteger("fgfinder.stubPort", 0));
            assertEquals("BuildConfig was loaded before the stub server was set up",
                    url(StubServer.REGISTRATION_PATH), BuildConfig.REGISTRATION_URL);
        }
        return server;
    }

    public static int port() {
        return port;
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    /** Waits (running the main looper) until the server holds more than known forms; returns the newest. */
    public static Map<String, String> awaitRegistration(int known) throws IOException {
        await(() -> server.getRegistrations().size() > known);
        List<Map<String, String>> forms = server.getRegistrations();
        return forms.get(forms.size() - 1);
    }

    /**
     * Runs the main looper until the condition holds, for up to ten seconds, moving the clock on
     * as it waits (Picasso delivers after a delay).
     */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
