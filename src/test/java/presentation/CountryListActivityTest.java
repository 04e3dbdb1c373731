/*
 * Exercises the reseller browsing screens against data loaded from the app's shipped integration
 * files. One test walks the country, state and city lists down to a reseller list, checking names,
 * result labels and which e-mail fields are shown. The other test opens a country's reseller list
 * directly and checks the contact dialog: its three options in fixed order and the Intent each one
 * starts. It then checks that a reseller with no contact data opens no dialog. Helpers read row
 * texts by adapter position and follow a tapped row to the screen it starts.
 */
package presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevio.fgfinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import business.FileProcessingBO;
import mechanism.Constants;
import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import vo.Reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    /**
     * Loads the shipped product and reseller files into the database before each test, so every
     * list has data without going through Home.
     */
    @Before
    public void loadShippedFiles() throws Exception {
        new FileProcessingBO().processIntegrationFiles(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView rows(Activity activity) {
        return activity.findViewById(R.id.genericRecyclerView);
    }

    /**
     * Collects one text per adapter position, with a dash for a hidden view so that missing fields
     * show up in the compared list. findViewHolderForAdapterPosition gives null for a position
     * with no laid-out view, so every row must be bound.
     */
    private static List<String> texts(Activity activity, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView rows = rows(activity);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView text = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(textId);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "-");
        }
        return texts;
    }

    /** Taps the row and opens the screen that it starts. */
    private static <T extends Activity> T open(Activity activity, int row, Class<T> screen) {
        // The tap only records the started Intent; it is checked against the expected screen and
        // then used to build that screen, so the extras the list set reach it.
        rows(activity).findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static String results(Activity activity) {
        return ((TextView) activity.findViewById(R.id.resultsTextView)).getText().toString();
    }

    @Test
    public void browsesCountriesStatesAndCitiesToTheirResellers() {
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class).setup().get();
        // Countries come back in alphabetical order, and the label reports their count.
        assertEquals(Arrays.asList("Argentina", "Brasil", "Chile"), texts(countries, R.id.genericListItemTextView));
        assertEquals("Results: 3", results(countries));

        // Position 0 opens resellers directly while position 1 opens a state list, so the next
        // screen depends on the country chosen.
        ResellerListActivity argentina = open(countries, 0, ResellerListActivity.class);
        assertEquals(Arrays.asList("Frío Porteño"), texts(argentina, R.id.txt_reseller_trade));

        StateListActivity states = open(countries, 1, StateListActivity.class);
        assertEquals(Arrays.asList("Rio Grande do Sul", "São Paulo"), texts(states, R.id.genericListItemTextView));
        CityListActivity cities = open(states, 1, CityListActivity.class);
        assertEquals(Arrays.asList("Campinas", "São Paulo"), texts(cities, R.id.genericListItemTextView));
        ResellerListActivity saoPaulo = open(cities, 1, ResellerListActivity.class);
        assertEquals("Results: 2", results(saoPaulo));
        assertEquals(Arrays.asList("Frio Paulista", "Polo Sul Refrigeração"), texts(saoPaulo, R.id.txt_reseller_trade));
        // The second reseller has no e-mail, so its e-mail view is hidden and texts() records a
        // dash.
        assertEquals(Arrays.asList("vendas@friopaulista.example.com", "-"), texts(saoPaulo, R.id.txt_reseller_email));
    }

    /**
     * Builds a reseller list with the by-country criteria and the country name as extras.
     */
    private static ResellerListActivity country(String country) {
        Intent byCountry = new Intent(RuntimeEnvironment.getApplication(), ResellerListActivity.class)
                .putExtra("criteriaOfResellerSearch", Constants.ResellerSearchType.BYCOUNTRY)
                .putExtra("countrySelectedInCountryListActivity", country);
        return Robolectric.buildActivity(ResellerListActivity.class, byCountry).setup().get();
    }

    @Test
    public void resellerRowOffersPhoneEmailAndAddressInThatOrder() throws Exception {
        // Registers an activity that accepts message/rfc822 sends, so an activity exists to
        // receive the E-mail option's Intent.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("message/rfc822");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, send);

        ResellerListActivity argentina = country("Argentina");
        // Index 1 is null because the E-mail option is checked through EXTRA_EMAIL instead of its
        // data; the Address option is a geo query with the encoded street, city, state and
        // country.
        String[] expected = {"tel:+54 11 4000-1000", null, "geo:0,0?q=" + Uri.encode("Avenida Corrientes 1200, Buenos Aires, Buenos Aires, Argentina")};
        for (int option = 0; option < 3; option++) {
            // Each pass taps the row again and reads the newest dialog, so each option is checked
            // on a dialog of its own.
            rows(argentina).findViewHolderForAdapterPosition(0).itemView.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("[Phone, E-mail, Address]", Arrays.toString(shadowOf(dialog).getItems()));
            shadowOf(dialog).clickOnItem(option);
            Intent intent = shadowOf(argentina).getNextStartedActivity();
            if (option == 1) {
                assertEquals("[ventas@frioporteno.example.com]", Arrays.toString(intent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
            } else {
                assertEquals(expected[option], intent.getDataString());
            }
        }

        // A reseller with only a trade name and a country (no phone, e-mail or address), inserted
        // straight through the DAO.
        Reseller silent = new Reseller();
        silent.setTrade("Sem Contato");
        silent.setCountry("Uruguai");
        DaoSession session = new DatabaseManager().getWritableSession(RuntimeEnvironment.getApplication());
        session.getResellerDao().insert(silent);
        session.getDatabase().close();
        // Clears the dialogs recorded in the first part, so the null check below can only see a
        // dialog opened for the Uruguai list.
        ShadowAlertDialog.reset();
        ResellerListActivity uruguai = country("Uruguai");
        rows(uruguai).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
