package presentation;

import android.app.Application;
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
import vo.ManualList;
import vo.Product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Issue 3, first-run sync: Home fills the tables from assets/FilesForProcessing. */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartSyncsLaterStartsOnlyAfterAnUpgrade() throws Exception {
        CatalogueTestSupport.startHome();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog));
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L), counts());
        assertEquals(Arrays.asList("Air conditioning", "Heating", "Refrigeration"), new ApplicationBO().getAllNames(app));
        assertEquals(Arrays.asList("Accessories", "Temperature controllers", "Timers"), new CategoryBO().getAllNames(app));

        new DatabaseManager().getWritableSession(app).getResellerDao().deleteAll();
        CatalogueTestSupport.startHome();
        assertEquals(0L, (long) counts().get(3));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("AppVersionCodeInt", 45).commit();
        CatalogueTestSupport.startHome();
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L), counts());
    }

    @Test
    public void malformedConfigurationStopsBeforeAnyTableIsTouched() throws Exception {
        new FileProcessingBO().processIntegrationFiles(app);
        Context malformed = withConfiguration("{\"supported_languages\": \"pt\"}");
        assertThrows(BusinessException.class, () -> new FileProcessingBO().processIntegrationFiles(malformed));
        assertEquals(Arrays.asList(3L, 12L, 15L, 6L), counts());
    }

    @Test
    public void resetFlagsClearFavoritesAndDownloadedManuals() throws Exception {
        new FileProcessingBO().processIntegrationFiles(app);
        new FavoriteBO().favoriteProduct(app, "TC-900E");
        Product product = new ProductBO().getFromName(app, "TC-900E");
        ManualList manual = new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual");
        File downloaded = ProductBO.getManualInternalFile(app, product, manual);
        Files.write(downloaded.toPath(), new byte[]{1});
        new ProductBO().updateManualWithStatus(app, product, Constants.ProductManualStatus.DOWNLOADED, manual);

        new FileProcessingBO().processIntegrationFiles(withConfiguration(
                "{\"supported_languages\": [\"pt\", \"en\", \"es\"], \"reset_downloaded_manuals\": true, \"reset_favorites\": true}"));
        assertTrue(new FavoriteBO().getAll(app).isEmpty());
        assertFalse(downloaded.exists());
        assertEquals(null, new ManualListBO().getManualVersion(app, product.getProduct_id(), "Instruction manual").getStatus());
    }

    /** Languages, products, manual lists and resellers in the database. */
    private List<Long> counts() {
        DaoSession session = new DatabaseManager().getReadableSession(app);
        List<Long> counts = Arrays.asList(session.getLanguageDao().count(), session.getProductDao().count(),
                session.getManualListDao().count(), session.getResellerDao().count());
        session.getDatabase().close();
        return counts;
    }

    /** The app with the shipped product and reseller files and the given configuration.json. */
    private Context withConfiguration(String configuration) throws IOException {
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"configuration.json", "product.json", "reseller.json"}) {
                zip.putNextEntry(new ZipEntry("assets/FilesForProcessing/" + name));
                try (InputStream shipped = app.getAssets().open("FilesForProcessing/" + name)) {
                    zip.write(name.startsWith("conf") ? configuration.getBytes(StandardCharsets.UTF_8) : shipped.readAllBytes());
                }
            }
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
        return new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
