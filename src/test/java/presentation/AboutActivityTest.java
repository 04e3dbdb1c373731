/*
 * Robolectric test of the tester switch on the About screen. Logo taps are counted, and the sixth
 * tap flips the tester flag in shared preferences. It also shows or hides the notice and triggers
 * a registration that reports the new flag to the stub server.
 */
package presentation;

import android.view.View;

import com.fenmevio.fgfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import persistence.SharedPreferencesManager;
import stubserver.SharedStubServer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static void tapLogo(AboutActivity about, int times) {
        for (int i = 0; i < times; i++) {
            about.findViewById(R.id.home_logo).performClick();
        }
    }

    @Test
    public void sixTapsToggleTesterModeAndRegister() throws Exception {
        StubServer server = SharedStubServer.get();
        int known = server.getRegistrations().size();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Five taps must change nothing yet; the sixth completes the toggle.
        tapLogo(about, 5);
        assertFalse(SharedPreferencesManager.getIsTester(about));
        tapLogo(about, 1);
        assertEquals(View.VISIBLE, about.findViewById(R.id.msgTestMode).getVisibility());
        assertTrue(SharedPreferencesManager.getIsTester(about));
        assertEquals("true", SharedStubServer.awaitRegistration(known).get("IsTester"));

        // The notice shows on opening while tester mode is on; six more taps turn it off.
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A fresh activity reads the persisted flag, so the notice is visible before any tap. The
        // awaited form is now known + 1, because the first toggle used up known.
        assertEquals(View.VISIBLE, about.findViewById(R.id.msgTestMode).getVisibility());
        tapLogo(about, 6);
        assertEquals(View.GONE, about.findViewById(R.id.msgTestMode).getVisibility());
        assertEquals("false", SharedStubServer.awaitRegistration(known + 1).get("IsTester"));
    }
}
