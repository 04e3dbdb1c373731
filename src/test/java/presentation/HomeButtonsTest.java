/*
 * Checks where each Home button leads. Five buttons must start the listed in-app screens in order,
 * and the favourites button passes the favourite search criteria. The videos button starts a view
 * Intent for the configured URL. The toolbox button opens the store page, or, once a matching app
 * is installed, that app's launcher activity.
 */
package presentation;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenmevio.fgfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import mechanism.Constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3, Home: each button opens its target. */
@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {

    @Test
    public void eachButtonOpensItsTarget() throws Exception {
        HomeActivity home = CatalogueTestSupport.startHome();
        // Buttons and targets are paired by index, so the two arrays must keep the same length and
        // order.
        int[] buttons = {R.id.infoButton, R.id.searchButton, R.id.configurationButton, R.id.resellerButton, R.id.favoriteButton};
        Class<?>[] targets = {AboutActivity.class, SearchActivity.class, ConfigurationActivity.class, MapListActivity.class, ProductListActivity.class};
        Intent next = null;
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            next = shadowOf(home).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
        }
        // next still holds the loop's last Intent, the favourites button's, which opens the
        // product list filtered to favourites.
        assertEquals(Constants.ProductSearchType.FAVORITE, next.getSerializableExtra("criteriaOfProductSearch"));

        home.findViewById(R.id.videosButton).performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(home.getString(R.string.activity_home_videos_url), next.getDataString());

        home.findViewById(R.id.toolboxButton).performClick();
        // With no launchable app installed under the toolbox package, the button opens its store
        // page.
        assertEquals("https://play.google.com/store/apps/details?id=com.fenmevio.fgtoolbox",
                shadowOf(home).getNextStartedActivity().getDataString());

        // Registers an activity with a MAIN/LAUNCHER filter under that package; after that, the
        // same button launches it directly.
        ComponentName toolbox = new ComponentName("com.fenmevio.fgtoolbox", "com.fenmevio.fgtoolbox.MainActivity");
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        packages.addActivityIfNotPresent(toolbox);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(toolbox, launcher);
        home.findViewById(R.id.toolboxButton).performClick();
        assertEquals(toolbox, shadowOf(home).getNextStartedActivity().getComponent());
    }
}
