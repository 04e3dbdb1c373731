/*
 * Robolectric tests for a product row's manual and video buttons on ProductListActivity: listing
 * manuals, downloading one into the app's external "Manuals" folder, opening it as a PDF through
 * the FileProvider, and resetting its status after a failed download, an offline attempt or a
 * deleted file. Before each test the stub server is brought up, the FileProvider's static root
 * cache is cleared and the integration files are loaded. open builds the list for one product
 * name, row idles the main looper and takes the first row, and status reads the manual's stored
 * status back as a ProductManualStatus.
 */
package presentation;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import business.FileProcessingBO;
import business.ManualListBO;
import business.ProductBO;

import com.fenmevio.fgfinder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import mechanism.Constants;
import mechanism.Constants.ProductManualStatus;
import stubserver.SharedStubServer;
import vo.ManualList;
import vo.Product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: a product's manuals and video from its row; Ion downloads the manuals from the shared stub server serving stubs/files. */
@RunWith(RobolectricTestRunner.class)
public class ProductManualsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void syncData() throws Exception {
        // get() brings up the shared server, which must be serving before any download starts.
        SharedStubServer.get();
        // FileProvider caches its roots statically, and each Robolectric test has other folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible; get(null) reads the static map.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Loads the products and their manual lists that every test looks up by name.
        new FileProcessingBO().processIntegrationFiles(app);
    }

    @Test
    public void manualButtonListsTypeOneManualsOrSaysThereAreNone() {
        click(row(open("VX-950 Plus")), R.id.manualButton);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // VX-950 Plus has exactly one manual of the listed type, its "Instruction manual".
        assertEquals(1, list.getListView().getAdapter().getCount());
        assertEquals("Instruction manual", list.getListView().getAdapter().getItem(0));

        click(row(open("MT-512")), R.id.manualButton);
        // MT-512 has no such manual, so the button shows a toast instead of a list.
        assertEquals(app.getString(R.string.product_list_adapter_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingANewManualDownloadsAndOpensIt() throws Exception {
        ProductListActivity activity = open("TC-900E");
        choose(row(activity));
        // Right after the choice, before the download ends, the row shows progress and the status
        // is DOWNLOADING.
        assertEquals(View.VISIBLE, row(activity).findViewById(R.id.downloadProgressBar).getVisibility());
        assertEquals(ProductManualStatus.DOWNLOADING, status("TC-900E"));

        // The download runs off the main thread; the wait ends when the activity starts the PDF
        // viewer after saving the file.
        SharedStubServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File[] files = new File(activity.getExternalFilesDir(null), "Manuals").listFiles();
        byte[] served = Files.readAllBytes(new File("stubs/files/manuals/en/tc900e_en.pdf").toPath());
        // Exactly one file is saved, and it matches the served PDF byte for byte.
        assertEquals(1, files.length);
        assertArrayEquals(served, Files.readAllBytes(files[0].toPath()));
        assertEquals(ProductManualStatus.DOWNLOADED, status("TC-900E"));
        assertOpensPdf(activity, files[0]);
    }

    /** RT-607's manual follows a video entry (issue 10); offline, so a wrongly started download fails the test. */
    @Test
    public void downloadedManualOpensWithoutDownloadAndAGoneFileResetsIt() throws Exception {
        // The active network is marked disconnected before anything else runs.
        offline();
        Product product = new ProductBO().getFromName(app, "RT-607");
        ManualList manual = new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual");
        // The PDF is copied to the path the app uses for this manual and the status is set to
        // DOWNLOADED, so choosing it should open the file directly.
        File file = ProductBO.getManualInternalFile(app, product, manual);
        Files.copy(new File("stubs/files/manuals/en/rt607_en.pdf").toPath(), file.toPath());
        new ProductBO().updateManualWithStatus(app, product, ProductManualStatus.DOWNLOADED, manual);

        ProductListActivity activity = open("RT-607");
        choose(row(activity));
        assertOpensPdf(activity, file);

        assertTrue(file.delete());
        choose(row(activity));
        // Once the file is gone nothing is started, the status falls back to DOWNLOAD and an alert
        // says the file is missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(ProductManualStatus.DOWNLOAD, status("RT-607"));
        assertAlert(R.string.product_open_manual_no_pdf_file_message);
    }

    @Test
    public void failedOrOfflineDownloadAlertsAndResets() throws Exception {
        Product product = new ProductBO().getFromName(app, "VX-950 Plus");
        ManualList manual = new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual");
        manual.setFile("gone.pdf"); // the host answers 404
        // The changed file name is stored so that the download asks the server for it.
        new ManualListBO().updateManual(app, manual);
        ProductListActivity activity = open("VX-950 Plus");
        choose(row(activity));
        // The failure resets the status off the main thread, so the test polls until the status is
        // DOWNLOAD again.
        SharedStubServer.await(() -> status("VX-950 Plus") == ProductManualStatus.DOWNLOAD);
        assertAlert(R.string.product_download_problem_warning_message);
        // After a failure the progress bar is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(activity).findViewById(R.id.downloadProgressBar).getVisibility());

        offline();
        activity = open("TC-900E");
        choose(row(activity));
        // Offline, the reset needs only the main looper, not the server, so idling is enough.
        shadowOf(getMainLooper()).idle();
        assertEquals(ProductManualStatus.DOWNLOAD, status("TC-900E"));
        assertAlert(R.string.product_network_problem_warning_message);
        assertEquals(View.INVISIBLE, row(activity).findViewById(R.id.downloadProgressBar).getVisibility());
    }

    @Test
    public void videoButtonShowsForATypeThreeEntryAndOpensItsLink() {
        ProductListActivity activity = open("VX-950 Plus");
        click(row(activity), R.id.videoTrainingButton);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video button opens the entry's link with ACTION_VIEW.
        assertEquals("https://example.com/videos/vx-950-plus", video.getDataString());

        // TC-900E has no video entry, so its button is GONE.
        assertEquals(View.GONE, row(open("TC-900E")).findViewById(R.id.videoTrainingButton).getVisibility());
    }

    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi NetworkInfo is installed as the active network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    private ProductListActivity open(String productKey) {
        // The intent asks the list to search by product name for the given key.
        Intent intent = new Intent(app, ProductListActivity.class)
                .putExtra(Constants.SEARCH_PRODUCT_CRITERIA, Constants.ProductSearchType.NAME)
                .putExtra(Constants.SELECTED_PRODUCT, productKey);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    private static View row(ProductListActivity activity) {
        shadowOf(getMainLooper()).idle();
        // getChildAt(0) is the first row laid out, which exists only after the idle lets the
        // RecyclerView lay out.
        return ((RecyclerView) activity.findViewById(R.id.genericRecyclerView)).getChildAt(0);
    }

    private static void click(View row, int id) {
        // Visibility is asserted first because performClick also works on a hidden view.
        assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        row.findViewById(id).performClick();
    }

    /** The manual button, then the first manual of its list. */
    private static void choose(View row) {
        click(row, R.id.manualButton);
        // performItemClick on position 0 chooses the first manual in the list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
    }

    private ProductManualStatus status(String productKey) {
        Product product = new ProductBO().getFromName(app, productKey);
        Long status = new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual").getStatus();
        // A null status maps to the first constant; any other stored number is used as an index
        // into values().
        return ProductManualStatus.values()[status == null ? 0 : status.intValue()];
    }

    private static void assertOpensPdf(ProductListActivity activity, File file) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The content URI is the provider authority, the "manuals" path and the file's name.
        assertEquals("content://com.fenmevio.fgfinder.provider/manuals/" + file.getName(), view.getDataString());
    }

    private void assertAlert(int message) {
        // The alert is the appcompat AlertDialog, so the latest dialog is cast to that type.
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(app.getString(message), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
