/*
 * Tests the import that fills the database from the app's bundled processing files. counts() reads
 * the row totals of six tables in a fixed order, and the tests compare them with the totals the
 * shipped files give. The tests cover four cases. A sync runs on the first start and again after
 * the stored version code changes, but not otherwise. A malformed configuration throws and leaves
 * existing rows alone. Reset flags drop favourites and downloaded manual files. A sync that fails
 * at start is retried on the next start. withConfiguration builds a Context whose assets are the
 * shipped files with configuration.json replaced, so the import can be fed an altered file.
 */
package presentation;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import business.ApplicationBO;
import business.CategoryBO;
import business.FavoriteBO;
import business.FileProcessingBO;
import business.ManualListBO;
import business.ProductBO;

import exception.BusinessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import mechanism.Constants;
import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import stubserver.SharedStubServer;
import vo.ManualList;
import vo.Product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3, first-run sync: Home fills the tables from assets/FilesForProcessing. */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncTest {

    /**
     * Every helper opens sessions on this one application, so database state carries across the
     * steps of a test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSyncsLaterStartsOnlyAfterAnUpgrade() throws Exception {
        CatalogueTestSupport.startHome();
        // A progress dialog was shown, so a sync ran on this first start.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog));
        // In counts() order: 3 languages, 12 products, 15 manual lists, 6 resellers, 9
        // applications and 9 categories.
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L, 9L, 9L), counts());
        assertEquals(Arrays.asList("Air conditioning", "Heating", "Refrigeration"), new ApplicationBO().getAllNames(app));
        assertEquals(Arrays.asList("Accessories", "Temperature controllers", "Timers"), new CategoryBO().getAllNames(app));
        DaoSession session = new DatabaseManager().getReadableSession(app);
        assertEquals("pt", session.getResellerDao().loadAll().get(0).getLanguage());
        session.getDatabase().close();

        // Resellers are deleted and Home is started again; index 3 (resellers) stays 0, so a start
        // with an unchanged version does not import again.
        new DatabaseManager().getWritableSession(app).getResellerDao().deleteAll();
        CatalogueTestSupport.startHome();
        assertEquals(0L, (long) counts().get(3));

        // Storing a different version code under AppVersionCodeInt makes the next start count as
        // an upgrade, and the import restores every table.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("AppVersionCodeInt", 45).commit();
        CatalogueTestSupport.startHome();
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L, 9L, 9L), counts());
    }

    @Test
    public void malformedConfigurationStopsBeforeAnyTableIsTouched() throws Exception {
        // The tables are filled first, so the failed run can be seen to leave them unchanged.
        new FileProcessingBO().processIntegrationFiles(app);
        // supported_languages is a string here, where the valid configuration in the reset test
        // uses a list.
        Context malformed = withConfiguration("{\"supported_languages\": \"pt\"}");
        assertThrows(BusinessException.class, () -> new FileProcessingBO().processIntegrationFiles(malformed));
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L, 9L, 9L), counts());
    }

    @Test
    public void resetFlagsClearFavoritesAndDownloadedManuals() throws Exception {
        new FileProcessingBO().processIntegrationFiles(app);
        new FavoriteBO().favoriteProduct(app, "TC-900E");
        Product product = new ProductBO().getFromName(app, "TC-900E");
        ManualList manual = new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual");
        File downloaded = ProductBO.getManualInternalFile(app, product, manual);
        // Writes a one-byte file where the manual is stored, so its deletion can be checked.
        Files.write(downloaded.toPath(), new byte[]{1});
        new ProductBO().updateManualWithStatus(app, product, Constants.ProductManualStatus.DOWNLOADED, manual);

        // The same languages as a valid list, plus both reset flags set to true.
        new FileProcessingBO().processIntegrationFiles(withConfiguration(
                "{\"supported_languages\": [\"pt\", \"en\", \"es\"], \"reset_downloaded_manuals\": true, \"reset_favorites\": true}"));
        assertTrue(new FavoriteBO().getAll(app).isEmpty());
        assertFalse(downloaded.exists());
        // The manual list entry remains, but its status is cleared back to null.
        assertEquals(null, new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual").getStatus());
    }

    @Test
    public void aFailedSyncIsRetriedAtTheNextStart() throws Exception {
        // Starting the subclass runs Home's normal start with the malformed configuration; its
        // progress dialogs are awaited as in startHome.
        Robolectric.buildActivity(MalformedConfigurationHome.class).setup();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) SharedStubServer.await(() -> !dialog.isShowing());
        }
        // Idles the main looper so work posted at the end of the failed sync runs before the
        // counts are read.
        shadowOf(getMainLooper()).idle();
        // All six tables are empty, so nothing was written before the failure.
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L), counts());

        // A normal start afterwards syncs fully, so the failed run did not mark the sync as done.
        CatalogueTestSupport.startHome();
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L, 9L, 9L), counts());
    }

    /** Home as the launcher starts it, but with a malformed configuration.json among its assets. */
    public static class MalformedConfigurationHome extends HomeActivity {
        /**
         * Built on the first call and reused, so every later asset lookup sees the same replaced
         * files.
         */
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            try {
                if (assets == null) assets = withConfiguration("{\"supported_languages\": \"pt\"}").getAssets();
            } catch (IOException e) {
                // getAssets cannot throw a checked exception, so the IO failure is rethrown as an
                // AssertionError and fails the test.
                throw new AssertionError(e);
            }
            return assets;
        }
    }

    /** Languages, products, manual lists, resellers, applications and categories in the database. */
    private List<Long> counts() {
        DaoSession session = new DatabaseManager().getReadableSession(app);
        List<Long> counts = Arrays.asList(session.getLanguageDao().count(), session.getProductDao().count(),
                session.getManualListDao().count(), session.getResellerDao().count(),
                session.getApplicationDao().count(), session.getCategoryDao().count());
        session.getDatabase().close();
        return counts;
    }

    /** The app with the shipped product and reseller files, Home's font and the given configuration.json. */
    private static Context withConfiguration(String configuration) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The replacement assets are packed into a zip laid out like an APK, with each file under
        // assets/, because ApkAssets loads from an APK path.
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"FilesForProcessing/configuration.json", "FilesForProcessing/product.json",
                    "FilesForProcessing/reseller.json", "Font/helvetica_light.ttf"}) {
                zip.putNextEntry(new ZipEntry("assets/" + name));
                try (InputStream shipped = app.getAssets().open(name)) {
                    // Each entry is copied from the real assets, except configuration.json, which
                    // gets the given string; the shipped configuration is still opened, so it must
                    // exist.
                    zip.write(name.endsWith("configuration.json") ? configuration.getBytes(StandardCharsets.UTF_8) : shipped.readAllBytes());
                }
            }
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        // Only getAssets is overridden; every other call, including database access, goes to the
        // real application.
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
