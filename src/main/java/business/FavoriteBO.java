/*
 * Keeps favorite product keys in the Favorite table. Every method opens its own DAO session and
 * closes the database before returning. isFavoriteProduct and unfavoriteProduct both look up the
 * row through getByProductKey, which takes the first row matching the key.
 */
package business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.FavoriteDao;

import vo.Favorite;

public class FavoriteBO {

    public static final String TAG = "FavoriteBO";

    public FavoriteBO() {
    }

    public List<Favorite> getAll(Context context){
        FavoriteDao favoriteDao = getFavoriteDatabaseAccessObject(context);
        QueryBuilder<Favorite> favoriteQueryBuilder = favoriteDao.queryBuilder();
        List<Favorite> list = favoriteQueryBuilder.list();
        Log.d(TAG,"List of favorites with: " + list.size() + " elements");
        favoriteDao.getDatabase().close();
        return  list;
    }

    public void favoriteProduct(Context context, String productKey){
        FavoriteDao favoriteDao = getFavoriteDatabaseAccessObject(context);
        Favorite favorite = new Favorite();
        favorite.setProductkey(productKey);
        // A null or empty key inserts nothing. No existing row is checked, so favoriting the same
        // key twice stores two rows, and unfavoriteProduct then removes only the first one found.
        if(!TextUtils.isEmpty(favorite.getProductkey())) {
            favoriteDao.insert(favorite);
            Log.d(TAG,"Product: " + favorite.getProductkey() + " was favorited.");
        }
        favoriteDao.getDatabase().close();
    }

    public void unfavoriteProduct(Context context, String productKey){
        FavoriteDao favoriteDao = getFavoriteDatabaseAccessObject(context);
        // getByProductKey opens and closes its own session; the delete then goes through the DAO
        // obtained above.
        Favorite favorite = getByProductKey(context, productKey);
        if(favorite != null) {
            favoriteDao.delete(favorite);
            Log.d(TAG,"Product: " + favorite.getProductkey() + " was removed from favorited list.");
        }
        favoriteDao.getDatabase().close();
    }

    public Boolean isFavoriteProduct(Context context,String productKey){
        // false is returned when no row has this key, including when the table is empty.
        Boolean isFavorite = false;
        Favorite favorite = getByProductKey(context, productKey);
        if(favorite != null){
            isFavorite = true;
        }
        return isFavorite;
    }

    public Favorite getByProductKey(Context context, String productKey){
        FavoriteDao favoriteDao = getFavoriteDatabaseAccessObject(context);
        QueryBuilder<Favorite> favoriteQueryBuilder = favoriteDao.queryBuilder();
        Favorite favorite = null;
        favoriteQueryBuilder.where(FavoriteDao.Properties.Productkey.eq(productKey));
        List<Favorite> list = favoriteQueryBuilder.list();
        // When there are several rows for one key, the first returned by the query is used; null
        // means none.
        if(list.size() > 0) {
            favorite = list.get(0);
        }
        favoriteDao.getDatabase().close();
        return  favorite;
    }

    public void deleteAll(Context context){
        FavoriteDao favoriteDao = getFavoriteDatabaseAccessObject(context);
        // Removes every favorite; FileProcessingBO calls this when the configuration's
        // reset-favorites flag is set.
        favoriteDao.deleteAll();
        favoriteDao.getDatabase().close();
    }

    private FavoriteDao getFavoriteDatabaseAccessObject(Context context){
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession daoSession = databaseManager.getReadableSession(context);
        return daoSession.getFavoriteDao();
    }
}
