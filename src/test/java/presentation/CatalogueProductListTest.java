/*
 * Robolectric tests of ProductListActivity opened for the Refrigeration application, with screens
 * started and followed through CatalogueTestSupport. Each check picks a product's row in the
 * RecyclerView with row and reads views inside it. Expected rows, texts and counts depend on the
 * stored catalogue, not on anything set up in this class.
 */
package presentation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevio.fgfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import mechanism.Constants;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static presentation.CatalogueTestSupport.assertResults;
import static presentation.CatalogueTestSupport.row;

/** Issue 3: product rows, favorites and share, on the list of the "Refrigeration" application (all four products). */
@RunWith(RobolectricTestRunner.class)
public class CatalogueProductListTest {

    @Test
    public void rowsShowTheProductsData() throws Exception {
        ProductListActivity list = refrigeration(CatalogueTestSupport.startHome());
        assertResults(list, 4);
        View vx = row(rows(list), "VX-950");
        assertEquals("Plus", text(vx, R.id.productSufixNameTextView));
        assertEquals("Digital two-stage controller with alarm.", text(vx, R.id.productDescriptionTextView));
        assertEquals("71 x 28 x 71 mm", text(vx, R.id.productDimensionTextView));
        assertNotNull(((ImageView) vx.findViewById(R.id.productImageView)).getDrawable());
        // VX-950 shows every part, including its extra block, while MT-512 below must hide that
        // block and line one.
        assertVisibility(vx, View.VISIBLE, R.id.lineOneImageView, R.id.lineTwoImageView, R.id.productImageView, R.id.extraInformationVX950LinearLayout);
        View mt = row(rows(list), "MT-512");
        assertVisibility(mt, View.GONE, R.id.lineOneImageView, R.id.extraInformationVX950LinearLayout);
        assertVisibility(mt, View.VISIBLE, R.id.lineTwoImageView, R.id.productDescriptionTextView);
        // RT-607 hides its suffix, both line images, the description and the dimension, which
        // makes its row the one to reuse below.
        assertVisibility(row(rows(list), "RT-607"), View.GONE, R.id.productSufixNameTextView, R.id.lineOneImageView,
                R.id.lineTwoImageView, R.id.productDescriptionTextView, R.id.productDimensionTextView);

        // RT-607's row, reused for VX-950, shows the description and dimension again.
        RecyclerView.ViewHolder reused = rows(list).getChildViewHolder(row(rows(list), "RT-607"));
        ((RecyclerView.Adapter) rows(list).getAdapter()).onBindViewHolder(reused, rows(list).getChildAdapterPosition(vx));
        // The raw Adapter cast above lets onBindViewHolder take a holder of unknown type. Binding
        // RT-607's holder to VX-950's position checks that binding sets views back to VISIBLE and
        // does not only hide them.
        assertVisibility(reused.itemView, View.VISIBLE, R.id.productDescriptionTextView, R.id.productDimensionTextView);
    }

    @Test
    public void starTogglesAFavoriteAndHomesFavoritesListShowsIt() throws Exception {
        HomeActivity home = CatalogueTestSupport.startHome();
        ProductListActivity list = refrigeration(home);
        // Tapping the star must update the row in place: TC-900E's icon switches to the favorited
        // drawable, while MT-512's stays normal.
        row(rows(list), "TC-900E").findViewById(R.id.favoriteButton).performClick();
        assertEquals(R.drawable.ic_favoritado_normal, star(row(rows(list), "TC-900E")));
        assertEquals(R.drawable.ic_fav_normal, star(row(rows(list), "MT-512")));

        // Home's favorites button opens the same list activity. Removing the star there must drop
        // the row at once, taking the count from 1 to 0.
        ProductListActivity favorites = CatalogueTestSupport.follow(home, R.id.favoriteButton, ProductListActivity.class);
        assertResults(favorites, 1);
        row(rows(favorites), "TC-900E").findViewById(R.id.favoriteButton).performClick();
        assertResults(favorites, 0);
    }

    @Test
    public void shareAsksForAPhoneThenSendsAnEmail() throws Exception {
        ProductListActivity list = refrigeration(CatalogueTestSupport.startHome());
        row(rows(list), "MT-512").findViewById(R.id.shareButton).performClick();
        // The share tap opens a dialog asking for a phone number. The looper is drained after
        // confirming, so anything the confirm queued has run before the started activity is read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.phoneNumber)).setText("+55 11 5555-0000");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email is wrapped in a chooser; the ACTION_SEND intent is its EXTRA_INTENT, addressed
        // to the product email string resource.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{list.getString(R.string.product_email_address)}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("MT-512") && body.contains("+55 11 5555-0000"));
    }

    /**
     * Builds the list's start intent with the application name and the APPLICATION search type as
     * extras.
     */
    private static ProductListActivity refrigeration(HomeActivity home) {
        Intent intent = new Intent(home, ProductListActivity.class)
                .putExtra("selectedApplication", "Refrigeration")
                .putExtra("criteriaOfProductSearch", Constants.ProductSearchType.APPLICATION);
        return CatalogueTestSupport.start(intent, ProductListActivity.class);
    }

    private static RecyclerView rows(ProductListActivity list) {
        return list.findViewById(R.id.genericRecyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int star(View row) {
        // Returns the resource id the star's drawable was created from, so tests compare icons by
        // resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.favoriteButton)).getDrawable()).getCreatedFromResId();
    }

    private static void assertVisibility(View row, int visibility, int... ids) {
        // The view's resource entry name is the assertion message, so a failure names the view
        // with the wrong visibility.
        for (int id : ids) assertEquals(row.getResources().getResourceEntryName(id), visibility, row.findViewById(id).getVisibility());
    }
}
