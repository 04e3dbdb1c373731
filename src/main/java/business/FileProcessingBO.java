/*
 * Loads bundled JSON assets into the database. configuration.json is read first, and it can
 * trigger a reset of downloaded manuals and favorites. After that the language, product and
 * reseller tables are rebuilt in that order, each one emptied before it is refilled. Products also
 * produce application, category and manual rows, and each set is de-duplicated and written through
 * its own BO session. JSON and DAO errors are wrapped in BusinessException.
 */
package business;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.dao.DaoException;

import exception.BusinessException;

import java.util.ArrayList;
import java.util.List;

import mechanism.AssetsManager;
import mechanism.to.GsonConfiguration;
import mechanism.to.GsonProduct;
import mechanism.to.GsonProductList;
import mechanism.to.GsonReseller;
import mechanism.to.GsonResellerList;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.LanguageDao;
import persistence.dao.model.ManualListDao;
import persistence.dao.model.ProductDao;
import persistence.dao.model.ResellerDao;

import vo.Application;
import vo.Category;
import vo.Language;
import vo.ManualList;
import vo.Product;
import vo.Reseller;

public class FileProcessingBO {

    public static final String TAG = "FileProcessingBO";

    public FileProcessingBO() {
    }

    public void processIntegrationFiles(Context context) throws BusinessException {
        // If loading gives null, every later step is skipped and all tables keep their current
        // contents.
        String json = AssetsManager.loadFileFromAsset(context,"FilesForProcessing/configuration.json");

        List<String> supportedLanguages;


        if(json != null) {
            try {
                GsonBuilder gsonb = new GsonBuilder();
                // Only fields marked with @Expose are read here and for resellers, while the
                // product file is parsed with a plain Gson.
                Gson gson = gsonb.excludeFieldsWithoutExposeAnnotation().create();
                GsonConfiguration gsonConfiguration = gson.fromJson(json,GsonConfiguration.class);
                // Assigned inside try; because the catch always throws, it is definitely assigned
                // by the time it is used below.
                supportedLanguages = gsonConfiguration.getSupportedLanguagesList();

                // Both resets run only after the whole configuration has parsed, so a parse error
                // leaves manuals and favorites untouched.
                if(gsonConfiguration.getResetDownloadedManuals()){
                    ManualBO manualBO = new ManualBO();
                    manualBO.removeAllDownloadedManualsFromDevice(context);
                }

                if(gsonConfiguration.getResetFavorites()){
                    FavoriteBO favoriteBO = new FavoriteBO();
                    favoriteBO.deleteAll(context);
                }
            } catch (JsonSyntaxException jsonSyntaxException) {
                Log.e("ERROR", "errorMessage");
                // The parse failure stops processing before any table has been cleared.
                throw new BusinessException("Error parsing JSON object file", jsonSyntaxException);
            }
            Log.d(TAG,"LANGUAGE FILE INIT");
            // Languages are loaded before products and resellers, and a BusinessException from the
            // product step prevents the reseller step.
            this.processSupportedLanguages(context,supportedLanguages);
            Log.d(TAG,"PRODUCT FILE INIT");
            this.processProductFile(context);
            Log.d(TAG,"RESELLER FILE INIT");
            this.processResellerFile(context);
        }
    }



    /**
     * Process the languages that comes from JSON file
     * @param context is the application context
     * @throws BusinessException will be throw if an exception occurs along the business process.
     */
    private void processSupportedLanguages(Context context, List<String> languageList) throws BusinessException{
        DaoSession daoSession;
        LanguageDao languageDao;
        DatabaseManager databaseManager = new DatabaseManager();

        daoSession = databaseManager.getWritableSession(context);
        languageDao = daoSession.getLanguageDao();
        Log.d(TAG,"Deleting all languages");
        // Languages are deleted and then inserted one row at a time without a transaction, and
        // codes that appear more than once are each inserted. DaoException is not caught in this
        // method.
        languageDao.deleteAll();

        for(String s: languageList){
            Language language = new Language();
            language.setName(s);
            Log.d(TAG,"Insert Language: " + language.getName() + " in Database");
            languageDao.insert(language);
        }
        Log.d(TAG,"FINISH LANGUAGES");
        // The session is closed only when the loop completes.
        daoSession.getDatabase().close();
    }

    /**
     * Process a file containing information of all Resellers available at the moment.
     * All controls are made by a JSON object translated into GsonResellerList.
     * @param context the Application context
     * @throws BusinessException will be throw if an exception occurs along the business process.
     */
    private void processResellerFile(Context context) throws BusinessException{
        DaoSession daoSession;
        ResellerDao resellerDao;
        DatabaseManager databaseManager = new DatabaseManager();

        try{
            daoSession = databaseManager.getWritableSession(context);
            resellerDao = daoSession.getResellerDao();
            Log.d(TAG,"DELETING ALL RESELLERS FROM DATABASE");
            // Resellers are erased before the file is read, so a later parse failure leaves the
            // table empty.
            resellerDao.deleteAll();
        }catch (DaoException daoException) {
            Log.e("ERROR", "errorMessage");
            throw new BusinessException("Error erasing all resellers", daoException);
        }

        try {
            String json = AssetsManager.loadFileFromAsset(context,"FilesForProcessing/reseller.json");
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.excludeFieldsWithoutExposeAnnotation().create();
            // Gson returns null for a null json string, and in that case nothing is inserted, but
            // the session is still closed.
            GsonResellerList gsonResellerList = gson.fromJson(json,GsonResellerList.class);
            List<Reseller> resellerList = new ArrayList<Reseller>();
            if(gsonResellerList != null){
                List<GsonReseller> gsonResellers= gsonResellerList.getResellers();
                for(GsonReseller gsonReseller: gsonResellers){
                    // Entries without a trade are dropped; for example, an entry with only company
                    // and phone set is skipped.
                    if(gsonReseller.getTrade() != null){
                        Reseller reseller = new Reseller();
                        reseller.setTrade(gsonReseller.getTrade());
                        reseller.setCompany(gsonReseller.getCompany());
                        reseller.setPhone(gsonReseller.getFone());
                        reseller.setAddress(gsonReseller.getAddress());
                        reseller.setEmail(gsonReseller.getEmail());
                        reseller.setRefrigeration(gsonReseller.getRefrigeration());
                        reseller.setLanguage(gsonReseller.getLanguage());
                        reseller.setCity(gsonReseller.getCity());
                        reseller.setState(gsonReseller.getState());
                        reseller.setStateAcronymn(gsonReseller.getStateAcronym());
                        reseller.setCountry(gsonReseller.getCountry());
                        reseller.setContinent(gsonReseller.getContinent());
                        reseller.setLatitude(gsonReseller.getLatitude());
                        reseller.setLongitude(gsonReseller.getLongitude());
                        Log.d(TAG, "Insert Reseller: " + reseller.getTrade() + "in Database");
                        resellerList.add(reseller);
                    }
                }
                if(resellerList.size() > 0){
                    // All kept resellers go in one transaction through this session's DAO.
                    resellerDao.insertInTx(resellerList);
                }
            }
            Log.d(TAG, "FINISH RESELLER INSERT");
            daoSession.getDatabase().close();

        } catch (DaoException daoException) {
            Log.e("ERROR", "errorMessage");
            daoSession.getDatabase().close();
            throw new BusinessException("Error ", daoException);
        } catch (JsonSyntaxException jsonSyntaxException) {
            Log.e("ERROR", "errorMessage");
            daoSession.getDatabase().close();
            throw new BusinessException("Error parsing JSON object file", jsonSyntaxException);
        }
    }

    /**
     * Process a file containing information of all Products available at the moment.
     * All controls are made by a JSON object translated into GsonProductList.
     * @param context the Application context
     * @throws BusinessException will be throw if an exception occurs along the business process.
     */
    private void processProductFile(Context context) throws BusinessException{
        DaoSession daoSession;
        ProductDao productDao;
        ManualListDao manualListDao;
        DatabaseManager databaseManager = new DatabaseManager();

        // Products, manuals, applications and categories are cleared first, and a failed parse
        // leaves them empty.
        try{
            daoSession = databaseManager.getWritableSession(context);
            productDao = daoSession.getProductDao();
            manualListDao = daoSession.getManualListDao();
            Log.d(TAG,"DELETING ALL PRODUCTS FROM DATABASE.");
            productDao.deleteAll();
            Log.d(TAG,"DELETING ALL MANUALS FROM DATABASE.");
            manualListDao.deleteAll();
            // Applications and categories are cleared together with products because they are
            // rebuilt entirely from the product entries below.
            daoSession.getApplicationDao().deleteAll();
            daoSession.getCategoryDao().deleteAll();
        }catch (DaoException daoException) {
            Log.e("ERROR", "errorMessage");
            throw new BusinessException("Error erasing all products", daoException);
        }

        try {
            // Reading JSON file
            String json = AssetsManager.loadFileFromAsset(context,"FilesForProcessing/product.json");

            // Generating a list containing all products that were in the JSON file
            GsonProductList gsonPList= new Gson().fromJson(json,GsonProductList.class);

            if(gsonPList != null) {
                List<GsonProduct> gsonProductList = gsonPList.getProductList();
                List<Product> productList = new ArrayList<Product>();
                List<Application> applicationList = new ArrayList<Application>();
                List<Category> categoryList = new ArrayList<Category>();
                List<ManualList> manualLists = new ArrayList<ManualList>();
                // Language and name of each application and category already listed, as "pt/name".
                List<String> applicationKeys = new ArrayList<String>();
                List<String> categoryKeys = new ArrayList<String>();


                // Run through a list of Products
                if (gsonProductList != null && !gsonProductList.isEmpty()) {
                    for (GsonProduct gsonProduct : gsonProductList) {
                        Product product = new Product();
                        product.setName(gsonProduct.getName());
                        product.setDescription(gsonProduct.getDescription());
                        product.setDimension(gsonProduct.getDimension());
                        product.setImage(gsonProduct.getPicture());
                        product.setLanguage(gsonProduct.getLanguage());
                        product.setLine(gsonProduct.getLine());
                        product.setLine2(gsonProduct.getLine2());
                        product.setManual(gsonProduct.getManual());
                        product.setSufix(gsonProduct.getSufix());
                        product.setProduct_key(gsonProduct.getProductKey());
                        // Lists are stored on the product as their toString text; for example,
                        // purposes ["A", "B"] become "[A, B]".
                        product.setManuallist(gsonProduct.getManualList().toString());
                        // The numeric id becomes a string, for example 12 becomes "12", and each
                        // manual created below stores this string as its productId.
                        product.setProduct_id(String.valueOf(gsonProduct.getId()));

                        List<String> appList = gsonProduct.getPurposeList();
                        product.setApplications(appList.toString());
                        for(String application: appList){

                            // Example: two "pt" products both listing A give one Application,
                            // while an "en" product listing A adds a second because its key "en/A"
                            // differs. The contains check is linear, so total work grows
                            // quadratically with the number of entries.
                            if (!applicationKeys.contains(product.getLanguage() + "/" + application)) {
                                applicationKeys.add(product.getLanguage() + "/" + application);
                                Application app = new Application();
                                app.setName(application);
                                app.setLanguage(product.getLanguage());
                                applicationList.add(app);
                            }
                        }

                        List<String> catList = gsonProduct.getCategoryList();
                        product.setCategories(catList.toString());
                        for(String category: catList){
                            if (!categoryKeys.contains(product.getLanguage() + "/" + category)) {
                                categoryKeys.add(product.getLanguage() + "/" + category);
                                Category cat = new Category();
                                cat.setName(category);
                                cat.setLanguage(product.getLanguage());
                                categoryList.add(cat);

                            }
                        }

                        List<ManualList> manList = gsonProduct.getManualList();
                        product.setManuallist(manList.toString());
                        for(ManualList man: manList){
                            if (!manualLists.contains(man)) {
                                ManualList manual = new ManualList();
                                // The manual id becomes a string, and productId and language are
                                // taken from the enclosing product rather than from the manual
                                // entry.
                                manual.setManualID(String.valueOf(man.getId()));
                                manual.setProductkey(man.getProductkey());
                                manual.setProductId(product.getProduct_id());
                                manual.setLanguage(product.getLanguage());
                                manual.setName(man.getName());
                                manual.setFile(man.getFile());
                                manual.setLink(man.getLink());
                                manual.setOrder(man.getOrder());
                                manual.setType(man.getType());
                                manualLists.add(manual);

                            }
                        }
                        productList.add(product);
                    }

                    //Start database insertion;
                    if(productList.size() > 0){
                        // Products are written through this session, while applications,
                        // categories and manuals go through their BOs, each of which opens and
                        // closes its own session.
                        productDao.insertInTx(productList);
                    }

                    if(applicationList.size() > 0){
                        ApplicationBO applicationBO = new ApplicationBO();
                        applicationBO.insertList(context,applicationList);
                    }

                    if(categoryList.size() > 0){
                        CategoryBO categoryBO = new CategoryBO();
                        categoryBO.insertList(context,categoryList);
                    }

                    if(manualLists.size() > 0){
                        ManualListBO manualListBO = new ManualListBO();
                        manualListBO.insertList(context,manualLists);
                    }

                }
            }
            Log.d(TAG, "FINISH PRODUCT DATABASE INSERT");
            // A DaoException or a parse error closes the session in its catch block instead.
            daoSession.getDatabase().close();
        } catch (DaoException daoException) {
            Log.e("ERROR", "errorMessage");
            // The session is closed before the exception is wrapped, and the products,
            // applications and categories already cleared stay empty.
            daoSession.getDatabase().close();
            throw new BusinessException("Error ", daoException);
        } catch (JsonSyntaxException jsonSyntaxException) {
            Log.e("ERROR", "errorMessage");
            daoSession.getDatabase().close();
            throw new BusinessException("Error parsing JSON object file", jsonSyntaxException);
        }
    }
}
