/*
 * Drives the search screen opened from Home's search button through its three tabs: by name, by
 * application and by category. Each test checks a tab's row count and row details, then clicks a
 * row and checks that the product list it opens reports and shows the expected number of matches.
 * Every test starts from a fresh Home, so the first-run sync has filled the database before the
 * search screen is built. tab() and open() both use the search field that the @Before method sets.
 */
package presentation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevio.fgfinder.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static presentation.CatalogueTestSupport.assertResults;
import static presentation.CatalogueTestSupport.row;
import static presentation.CatalogueTestSupport.rowCount;

/** Issue 3, search by name, application and category: Home, the search tab, a row, the product list. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueSearchTest {

    /**
     * Set again before each test; tab() and open() read it, so they work only after openSearch has
     * run.
     */
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        // startHome waits for any sync progress dialog to close, so the lists below are built from
        // filled tables.
        search = CatalogueTestSupport.follow(CatalogueTestSupport.startHome(), R.id.searchButton, SearchActivity.class);
    }

    @Test
    public void nameTabListsTheLanguagesProductsAndOpensOne() {
        RecyclerView names = tab(0);
        assertEquals(4, rowCount(names));
        View vx = row(names, "VX-950");
        // VX-950 shows a suffix and both line icons, while RT-607 below shows none of them, so
        // both the shown and the hidden case of each view are checked.
        assertEquals("Plus", ((TextView) vx.findViewById(R.id.productSufixNameTextView)).getText().toString());
        assertEquals(View.VISIBLE, vx.findViewById(R.id.lineOneImageView).getVisibility());
        assertEquals(View.VISIBLE, vx.findViewById(R.id.lineTwoImageView).getVisibility());
        View rt = row(names, "RT-607");
        assertEquals(View.GONE, rt.findViewById(R.id.productSufixNameTextView).getVisibility());
        assertEquals(View.GONE, rt.findViewById(R.id.lineOneImageView).getVisibility());
        assertEquals(View.GONE, rt.findViewById(R.id.lineTwoImageView).getVisibility());

        // Clicking a name row narrows the product list to that one product: the label must report
        // 1 and row() throws unless VX-950 is present.
        ProductListActivity list = open(vx);
        assertResults(list, 1);
        row(list.findViewById(R.id.genericRecyclerView), "VX-950");
    }

    @Test
    public void applicationTabListsEachApplicationOnceAndItsProducts() {
        RecyclerView applications = tab(1);
        // Three rows although several products share an application, so each application must
        // appear once.
        assertEquals(3, rowCount(applications));
        ProductListActivity list = open(row(applications, "Heating"));
        // Heating has exactly two products, MT-512 and RT-607.
        assertResults(list, 2);
        row(list.findViewById(R.id.genericRecyclerView), "MT-512");
        row(list.findViewById(R.id.genericRecyclerView), "RT-607");
    }

    @Test
    public void categoryTabListsEachCategoryOnceAndItsProducts() {
        RecyclerView categories = tab(2);
        assertEquals(3, rowCount(categories));
        ProductListActivity list = open(row(categories, "Temperature controllers"));
        assertResults(list, 3);
        row(list.findViewById(R.id.genericRecyclerView), "TC-900E");
    }

    private RecyclerView tab(int position) {
        ((TabLayout) search.findViewById(R.id.searchTabLayout)).getTabAt(position).select();
        // Idles the main looper so pending work from the tab selection runs before the list view
        // is looked up.
        shadowOf(getMainLooper()).idle();
        return search.findViewById(R.id.genericRecyclerViewFragment);
    }

    private ProductListActivity open(View row) {
        // Under Robolectric the click only records an Intent; start() checks that it names
        // ProductListActivity and builds that screen from it.
        row.performClick();
        return CatalogueTestSupport.start(shadowOf(search).getNextStartedActivity(), ProductListActivity.class);
    }
}
