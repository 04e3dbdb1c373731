/*
 * Checks the language switch end to end. From Home the configuration screen opens with English
 * selected; clicking Portuguese finishes it, and the restarted screen shows Portuguese. Resuming
 * the old Home then makes it finish and start a new Home whose texts and search lists are in
 * Portuguese, including application names read from the database.
 */
package presentation;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenmevio.fgfinder.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static presentation.CatalogueTestSupport.row;
import static presentation.CatalogueTestSupport.rowCount;

/** Issue 3, language: the configuration screen switches to Portuguese; Home restarts once; texts and products follow. */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationLanguageTest {

    @Test
    public void choosingPortugueseRestartsAndShowsPortuguese() throws Exception {
        HomeActivity home = CatalogueTestSupport.startHome();
        ConfigurationActivity configuration = CatalogueTestSupport.follow(home, R.id.configurationButton, ConfigurationActivity.class);
        // English is the selected choice before any switch.
        assertTrue(((RadioButton) configuration.findViewById(R.id.englishCheckBox)).isChecked());

        configuration.findViewById(R.id.portugueseCheckBox).performClick();
        // Choosing Portuguese finishes this screen and starts a new one; the new instance is built
        // from that Intent, so it shows the changed language.
        assertTrue(configuration.isFinishing());
        configuration = CatalogueTestSupport.start(shadowOf(configuration).getNextStartedActivity(), ConfigurationActivity.class);
        assertTrue(((RadioButton) configuration.findViewById(R.id.portugueseCheckBox)).isChecked());
        assertEquals("Idioma", configuration.getSupportActionBar().getTitle().toString());

        // Robolectric does not return to Home by itself, so resume is called directly; this resume
        // is what makes Home finish and start again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertTrue(home.isFinishing());
        home = CatalogueTestSupport.start(shadowOf(home).getNextStartedActivity(), HomeActivity.class);
        // The new Home is not finishing, so the restart happens only once.
        assertFalse(home.isFinishing());
        assertEquals("Pesquisar", ((TextView) home.findViewById(R.id.txtSearch)).getText().toString());

        SearchActivity search = CatalogueTestSupport.follow(home, R.id.searchButton, SearchActivity.class);
        ((TabLayout) search.findViewById(R.id.searchTabLayout)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        RecyclerView applications = search.findViewById(R.id.genericRecyclerViewFragment);
        assertEquals(3, rowCount(applications));
        // row() throws unless one row reads Climatização, so application names follow the language
        // while the count stays 3, as in English.
        row(applications, "Climatização");
    }
}
