/*
 * Robolectric test that the launcher RoutingActivity starts HomeActivity, and that Home built from
 * that same intent has all seven menu buttons and the search label. Reusing the started intent
 * builds Home the way the launcher route would.
 */
package presentation;

import android.content.Intent;
import android.widget.TextView;

import com.fenmevio.fgfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoutingActivityTest {

    @Test
    public void launcherReachesHomeAndItsMenu() {
        RoutingActivity routing = Robolectric.buildActivity(RoutingActivity.class).setup().get();
        Intent next = shadowOf(routing).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Each menu button id must resolve to a view in Home's layout.
        for (int id : new int[]{R.id.searchButton, R.id.configurationButton, R.id.resellerButton,
                R.id.favoriteButton, R.id.videosButton, R.id.toolboxButton, R.id.infoButton}) {
            assertNotNull(home.findViewById(id));
        }
        assertEquals(home.getString(R.string.activity_home_search),
                ((TextView) home.findViewById(R.id.txtSearch)).getText().toString());
    }
}
