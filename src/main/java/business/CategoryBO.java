/*
 * Reads and writes category rows through a DAO session that each call opens and closes, filtered
 * to the configured language like ApplicationBO. getAll differs from the application version by
 * sorting by CATEGORYNAME before returning. insertList skips the write when the list is null or
 * empty, but it still opens and closes the database.
 */
package business;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import persistence.dao.model.CategoryDao;
import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;

import vo.Category;

public class CategoryBO {
    public CategoryBO() {
    }

    /**
     * Returns only categories in the configured language, already sorted by Comparators.CATEGORYNAME.
     */
    public List<Category> getAll(Context context){
        CategoryDao categoryDao = getCategoryDatabaseAccessObject(context);
        QueryBuilder<Category> categoryQueryBuilder = categoryDao.queryBuilder();
        ConfigurationBO configurationBO = new ConfigurationBO();
        List<Category> list = categoryQueryBuilder.where(CategoryDao.Properties.Language.eq(configurationBO.configuredLanguage(context))).list();

        // The sort runs on the loaded list before close, so every caller of getAll receives
        // categories in CATEGORYNAME order.
        Collections.sort(list,mechanism.Comparators.CATEGORYNAME);
        categoryDao.getDatabase().close();
        return list;
    }

    public List<String> getAllNames(Context context){
        List<Category> categoryList = getAll(context);
        // Names are collected in sorted order, and contains skips any name already added, so a
        // name repeated across rows appears only once, at its first position.
        Collections.sort(categoryList, mechanism.Comparators.CATEGORYNAME);
        ArrayList<String> categoryNames = new ArrayList<String>();
        for(Category category: categoryList){
            if(!categoryNames.contains(category.getName())){
                categoryNames.add(category.getName());
            }
        }

        return categoryNames;
    }


    public void insertList(Context context, List<Category> list) {
        CategoryDao categoryDao = getCategoryDatabaseAccessObject(context);
        // A null or empty list inserts nothing, yet the database opened above is still closed on
        // the next line.
        if (list != null && list.size() > 0){
            categoryDao.insertInTx(list);
        }
        categoryDao.getDatabase().close();
    }

    private CategoryDao getCategoryDatabaseAccessObject(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession daoSession = databaseManager.getReadableSession(context);
        return daoSession.getCategoryDao();
    }
}
