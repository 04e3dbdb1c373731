/*
 * Provides one session's DAOs for the eight entities, all working over the database passed in. The
 * constructor clones each DAO config from the master's map and starts an identity scope of the
 * requested type on the clone, so the entity cache belongs to this session alone. It then builds
 * each DAO with that config and registers it under its entity class. The getters hand out these
 * same DAO instances for the session's whole life.
 */
package persistence.dao.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import vo.Application;
import vo.Category;
import vo.Favorite;
import vo.Language;
import vo.Manual;
import vo.ManualList;
import vo.Product;
import vo.Reseller;

/**
 * Session over one open database, in greenDAO 2's generated form: one DAO per entity.
 * closeDatabase closes the database the session and its DAOs share.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's identity scope.
     */
    private final DaoConfig applicationDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig favoriteDaoConfig;
    private final DaoConfig languageDaoConfig;
    private final DaoConfig manualDaoConfig;
    private final DaoConfig manualListDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig resellerDaoConfig;

    /**
     * One DAO per entity table, fixed at construction and shared by every caller of this session.
     */
    private final ApplicationDao applicationDao;
    private final CategoryDao categoryDao;
    private final FavoriteDao favoriteDao;
    private final LanguageDao languageDao;
    private final ManualDao manualDao;
    private final ManualListDao manualListDao;
    private final ProductDao productDao;
    private final ResellerDao resellerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and clone then throws, for any DAO class the master did not register;
        // DaoMaster registers all eight.
        applicationDaoConfig = daoConfigMap.get(ApplicationDao.class).clone();
        // The scope is initialised on the clone, so other sessions from the same master keep their
        // own scopes.
        applicationDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);

        languageDaoConfig = daoConfigMap.get(LanguageDao.class).clone();
        languageDaoConfig.initIdentityScope(type);

        manualDaoConfig = daoConfigMap.get(ManualDao.class).clone();
        manualDaoConfig.initIdentityScope(type);

        manualListDaoConfig = daoConfigMap.get(ManualListDao.class).clone();
        manualListDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        resellerDaoConfig = daoConfigMap.get(ResellerDao.class).clone();
        resellerDaoConfig.initIdentityScope(type);

        applicationDao = new ApplicationDao(applicationDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        languageDao = new LanguageDao(languageDaoConfig, this);
        manualDao = new ManualDao(manualDaoConfig, this);
        manualListDao = new ManualListDao(manualListDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        resellerDao = new ResellerDao(resellerDaoConfig, this);

        // Registering by entity class lets the session's generic calls, such as insert or load
        // given an entity or its class, find the matching DAO.
        registerDao(Application.class, applicationDao);
        registerDao(Category.class, categoryDao);
        registerDao(Favorite.class, favoriteDao);
        registerDao(Language.class, languageDao);
        registerDao(Manual.class, manualDao);
        registerDao(ManualList.class, manualListDao);
        registerDao(Product.class, productDao);
        registerDao(Reseller.class, resellerDao);
    }

    /**
     * Closes the one database that every DAO here uses, so none of them can run queries afterwards
     * and the session is spent.
     */
    public void closeDatabase() {
        getDatabase().close();
    }

    public ApplicationDao getApplicationDao() {
        return applicationDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public LanguageDao getLanguageDao() {
        return languageDao;
    }

    public ManualDao getManualDao() {
        return manualDao;
    }

    public ManualListDao getManualListDao() {
        return manualListDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ResellerDao getResellerDao() {
        return resellerDao;
    }

}
