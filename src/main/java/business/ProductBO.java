/*
 * Downloads manual files over HTTP and queries Product rows filtered by the configured language.
 * downloadManual marks the matching ManualList row DOWNLOADING, asks Ion to write the file to the
 * path from getManualInternalFile, and in the asynchronous callback sets the status to DOWNLOADED
 * or back to DOWNLOAD. updateManualWithStatus is the single place where status and internal path
 * are written. Callers learn of changes through the optional ProductBOListener. Most query methods
 * close the database before returning.
 */
package business;

import android.content.Context;
import android.util.Log;

import com.fenmevio.fgfinder.R;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mechanism.Constants;
import mechanism.CustomMessages;
import mechanism.Reachability;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.ProductDao;

import vo.Favorite;
import vo.Manual;
import vo.ManualList;
import vo.Product;

public class ProductBO {

    /**
     * Log tag shared by the static helpers and the download callback.
     */
    public static final String TAG = "ProductBO";

    /**
     * Stays null until setProductListener is called. Every callback site checks it first, so
     * downloads run without a listener.
     */
    private ProductBOListener mProductListener = null;

    public ProductBOListener getProductListener() {
        return mProductListener;
    }

    public void setProductListener(ProductBOListener productListener) {
        this.mProductListener = productListener;
    }

    /**
     * updateProductList fires after every finished attempt, whether it succeeded or failed.
     * onDownloadSuccessfully fires only after an HTTP 200 with a written file.
     */
    public interface ProductBOListener {
        void updateProductList();
        void onDownloadSuccessfully(Product product, ManualList manualList);
    }

    /**
     * Products for the configured language, sorted with Comparators.PRODUCTNAME. The database is
     * closed before returning.
     */
    public List<Product> getAll(Context context) {

        // The two where-free steps below give a list of products whose language equals the
        // configured one, sorted by name.
        ProductDao managerAccessObject = this.getProductDatabaseAccessObject(context);
        QueryBuilder<Product> queryBuilder = managerAccessObject.queryBuilder();

        ConfigurationBO configuration = new ConfigurationBO();
        queryBuilder.where(ProductDao.Properties.Language.eq(configuration.configuredLanguage(context)));
        List<Product> products = queryBuilder.list();

        Collections.sort(products, mechanism.Comparators.PRODUCTNAME);

        managerAccessObject.getDatabase().close();
        return products;
    }

    /**
     * Returns right after Ion is started, and the outcome arrives later through the callback. The
     * surrounding try/catch only covers the synchronous setup, so exceptions raised inside the
     * callback are not caught here.
     */
    public void downloadManual(final Context context, final Product product, final ManualList manualList, final String version) {
      try {
          Log.d(TAG, "Start downloadManual");
          if (Reachability.isNetworkAvailible(context)) {

              //UPDATE STATUS TO DOWNLOADING
              ProductBO.this.updateManualWithStatus(context, product, Constants.ProductManualStatus.DOWNLOADING, manualList);
              Log.d(TAG, "Network ok, getting urls");
              //Url
              String catalogBaseUrl = ProductBO.getManualBaseUrl(context, product, manualList);

              Log.d(TAG, "URL request :" + catalogBaseUrl);

              //File download
              final File catalogInternalPath = ProductBO.getManualInternalFile(context, product, manualList);

              Log.d(TAG, "Internal Catalog Path  :" + catalogInternalPath);
              //Preparing to download
              Log.d(TAG, "Starting donwload");

              // noCache forces a fresh fetch, and write streams the body straight into the target
              // file, replacing any earlier copy at that path.
              Ion.with(context)
                      .load(catalogBaseUrl)
                      .noCache()
                      .write(catalogInternalPath)
                      .withResponse()
                      .setCallback(
                              new FutureCallback<Response<File>>() {
                                  @Override
                                  public void onCompleted(Exception e, Response<File> fileResponse) {

                                      // Success needs all three checks: no exception, status 200,
                                      // and a result file. A 404, for example, falls to the else
                                      // branch even though e is null.
                                      if ((e == null) && (fileResponse.getHeaders().code() == HttpURLConnection.HTTP_OK) && (fileResponse.getResult() != null)) {

                                          Log.d(TAG, "Product catalog: " + fileResponse.getResult().getName() + " was successfully downloaded: ");
                                          //Updating status to downloaded
                                          ProductBO.this.updateManualWithStatus(context, product, Constants.ProductManualStatus.DOWNLOADED, manualList);

                                          if (ProductBO.this.mProductListener != null) {
                                              ProductBO.this.mProductListener.updateProductList();
                                              // Runs after updateProductList, so the list is
                                              // refreshed with the DOWNLOADED status before the
                                              // success callback sees it.
                                              mProductListener.onDownloadSuccessfully(product, manualList);
                                          }
                                      } else {
                                          if (e != null) {
                                              Log.e(TAG, "Download Error: " + e.getMessage());
                                          }
                                          //Updating status back to download
                                          ProductBO.this.updateManualWithStatus(context, product, Constants.ProductManualStatus.DOWNLOAD, manualList);

                                          //Call for an Alert with warning message.
                                          CustomMessages.displayAlertWithTitleAndMessage(context, context.getString(R.string.product_download_problem_warning_title),
                                                  context.getString(R.string.product_download_problem_warning_message));
                                          //update the list of products
                                          if (ProductBO.this.mProductListener != null) {
                                              ProductBO.this.mProductListener.updateProductList();
                                          }
                                      }
                                  }
                              }
                      );

          }
          //In case there is no network connection
          else {
              // Without a network, no request is made. The status goes straight back to DOWNLOAD
              // and the user sees the network warning instead of the download one.
              Log.e(TAG, "Download Error. No connection");
              //Updating status back to download
              ProductBO.this.updateManualWithStatus(context, product, Constants.ProductManualStatus.DOWNLOAD, manualList);

              //Call for an Alert with warning message.
              CustomMessages.displayAlertWithTitleAndMessage(context, context.getString(R.string.product_network_problem_warning_title),
                      context.getString(R.string.product_network_problem_warning_message));
              //update the list of products
              if (ProductBO.this.mProductListener != null) {
                  ProductBO.this.mProductListener.updateProductList();
              }
          }
      }
      catch(Exception ex){
          // Only the exception's message is shown, under the network-problem title.
          CustomMessages.displayAlertWithTitleAndMessage(context,
                  context.getString(R.string.product_network_problem_warning_title),
                  ex.getMessage());
      }
    }

    /**
     * Looks up each product's Manual through ManualBO. Only products whose status equals the
     * DOWNLOADING ordinal are reset, and each reset uses the same manualList to pick the row.
     */
    public void stopDownloadProcess(Context context, List<Product> products, ManualList manualList) {

        //Reset the products still downloading back to download.
        for (Product product : products) {
            ManualBO manualBusinessObject = new ManualBO();
            Manual manual = manualBusinessObject.getManual(context, product.getProduct_key(), product.getLanguage());

            if (manual.getStatus().equals(Constants.ProductManualStatus.DOWNLOADING.ordinal())) {
                updateManualWithStatus(context, product, Constants.ProductManualStatus.DOWNLOAD, manualList);
            }
        }
    }

    /**
     * Builds product key, language, manual name and file joined by underscores under the app's
     * external files directory. For example, key "AB 12", language "en", name "User Guide" and
     * file "guide.pdf" give "AB12_en_UserGuide_guide.pdf". Creates the Manuals folder when it is
     * missing, but not the file.
     */
    public static File getManualInternalFile(Context context, Product product, ManualList manualList) {
        Log.d(TAG, "Start getManualInternalFile");

        //Creating the product basis path
        File catalogBase = new File(context.getExternalFilesDir(null), "Manuals");

        Log.d(TAG, "Manual base file: " + catalogBase.getAbsolutePath());
        if (!catalogBase.isDirectory()) {
            Log.d(TAG, "Mkdirs");
            catalogBase.mkdirs();
        }

        Log.d(TAG, "After mkdirs, about to construct filename and path");
        //Creating the file name
        String fileName = String.format("%s_%s_%s_%s", product.getProduct_key(), product.getLanguage(), manualList.getName(), manualList.getFile());

        // Strips every whitespace character, so names that differ only in spaces map to the same
        // file.
        fileName = fileName.replaceAll("\\s","");
        Log.d(TAG, "Filename: " + fileName);
        //Finally creating the absolute product path
        File catalogPath = new File(catalogBase, fileName);
        Log.d(TAG, "Product path: " + catalogPath.getAbsolutePath());
        return catalogPath;
    }

    /**
     * Picks a base URL by the configured language, not the product's, and appends the manual's
     * file name. For example, language "en" and file "guide.pdf" give ENGLISH_MANUAL_URL followed
     * by "guide.pdf".
     */
    public static String getManualBaseUrl(Context context, Product product, ManualList manualList) {
        String catalogURL = null;

        ConfigurationBO configuration = new ConfigurationBO();
        String language = configuration.configuredLanguage(context);

        if (language.equals("pt")) {
            catalogURL = Constants.PORTUGUESE_MANUAL_URL;
        } else if (language.equals("en")) {
            catalogURL = Constants.ENGLISH_MANUAL_URL;
        } else if (language.equals("es")) {
            catalogURL = Constants.SPANISH_MANUAL_URL;
        }
        catalogURL = catalogURL + manualList.getFile();

        return catalogURL;
    }

    /**
     * Loads all ManualList rows for the product's id and language and matches them to manualList
     * by name. Each match gets the local file path and the status ordinal as a long, is saved
     * through ManualListBO, and the product row is updated too. Rows with other names are left as
     * they are.
     */
    public void updateManualWithStatus(Context context, Product product, Constants.ProductManualStatus status, ManualList manualList) {

        ProductDao managerAccessObject = this.getProductDatabaseAccessObject(context);
        ManualListBO manualBO = new ManualListBO();
        List<ManualList> manual = manualBO.getManual(context, product.getProduct_id(), product.getLanguage());

        File local = ProductBO.getManualInternalFile(context, product, manualList);

        for (int i = 0; i < manual.size(); i++) {
            if (manualList.getName().equals(manual.get(i).getName())) {
                manual.get(i).setInternalPath(local.getAbsolutePath());
                manual.get(i).setStatus((long) status.ordinal());
                manualBO.updateManual(context, manual.get(i));
                managerAccessObject.update(product);
            }
        }
        managerAccessObject.getDatabase().close();
    }


    /**
     * Keeps the order of FavoriteBO.getAll. Favorites without a product in the configured language
     * are dropped.
     */
    public List<Product> getAllFavorited(Context context) {

        //Grab all product keys from favorites
        FavoriteBO fBO = new FavoriteBO();
        List<Favorite> favoriteList = fBO.getAll(context);

        //Prepare the corresponding products
        List<Product> finalProducts = new ArrayList<>();
        // Each favorite runs its own query and opens and closes its own session.
        for (Favorite favorite: favoriteList) {
            Product p = this.getByKey(context, favorite.getProductkey());
            if (p != null)
                finalProducts.add(p);
        }

        return finalProducts;
    }

    /**
     * greenDAO joins the two where calls with AND, so the key must match and the language must
     * equal the configured one. Returns the first row or null.
     */
    private Product getByKey(Context context, String productkey) {

        ProductDao productAccessObject = this.getProductDatabaseAccessObject(context);
        QueryBuilder<Product> queryBuilder = productAccessObject.queryBuilder();
        queryBuilder.where(ProductDao.Properties.Product_key.eq(productkey));

        ConfigurationBO configuration = new ConfigurationBO();
        queryBuilder.where(ProductDao.Properties.Language.eq(configuration.configuredLanguage(context)));
        List<Product> products = queryBuilder.list();

        productAccessObject.getDatabase().close();

        return products.size() > 0 ? products.get(0) : null;
    }

    /**
     * The pattern wraps the label in % so any Applications text containing it matches. For
     * example, "Sol" matches "Solar;Wind". Wildcards typed in the label also act as wildcards.
     */
    public List<Product> getFromApplication (Context context, String applicationLabel) {

        ProductDao productDao =  this.getProductDatabaseAccessObject(context);
        ConfigurationBO configurationBO = new ConfigurationBO();
        QueryBuilder<Product> queryBuilder = productDao.queryBuilder();
        queryBuilder.where(ProductDao.Properties.Language.eq(configurationBO.configuredLanguage(context)));
        queryBuilder.where(ProductDao.Properties.Applications.like("%" + applicationLabel + "%"));
        List<Product> products = queryBuilder.list();

        productDao.getDatabase().close();
        return products;
    }

    /**
     * Same substring rule as getFromApplication, applied to the Categories column.
     */
    public List<Product> getFromCategory(Context context, String categoryLabel) {
        ProductDao productDao = this.getProductDatabaseAccessObject(context);
        QueryBuilder<Product> queryBuilder = productDao.queryBuilder();
        //In this scenario, query builder will call like method to brings a product which belongs to any category.
        ConfigurationBO configurationBO = new ConfigurationBO();
        queryBuilder.where(ProductDao.Properties.Language.eq(configurationBO.configuredLanguage(context)));
        queryBuilder.where(ProductDao.Properties.Categories.like("%" + categoryLabel + "%"));
        List<Product> products = queryBuilder.list();

        productDao.getDatabase().close();
        return products;
    }

    /**
     * productName is used as the whole LIKE pattern with no % added, so it must match the entire
     * key unless the caller supplies wildcards.
     */
    public Product getFromName (Context context, String productName) {

        ProductDao productDao =  this.getProductDatabaseAccessObject(context);
        QueryBuilder<Product> queryBuilder = productDao.queryBuilder();
        //Matches the product key with the like method.
        queryBuilder.where(ProductDao.Properties.Product_key.like(productName));

        ConfigurationBO configurationBO = new ConfigurationBO();
        queryBuilder.where(ProductDao.Properties.Language.eq(configurationBO.configuredLanguage(context)));
        List<Product> products = queryBuilder.list();

        productDao.getDatabase().close();
        return products.size() > 0 ? products.get(0) : null;
    }

    /**
     * getAll already sorts by its comparator, but the names are sorted again by natural String
     * order. Duplicates are kept.
     */
    public List<String> getAllProductsNames(Context context) {

        List<Product> products = this.getAll(context);
        List<String>productNames = new ArrayList<>();
        for (Product product: products) {
            productNames.add(product.getName());
        }

        Collections.sort(productNames);
        return productNames;
    }

    /**
     * Each call creates a new DatabaseManager and session, so every public method works on its own
     * connection.
     */
    private ProductDao getProductDatabaseAccessObject(Context context) {
        DatabaseManager fenmeVioDAO = new DatabaseManager();
        DaoSession daoSession = fenmeVioDAO.getReadableSession(context);
        return daoSession.getProductDao();
    }
}
