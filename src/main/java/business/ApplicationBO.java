/*
 * Reads and writes application rows through a DAO session that each call opens and closes. Reads
 * are filtered to the language code returned by ConfigurationBO.configuredLanguage. insertList is
 * the write path, and FileProcessingBO uses it when it rebuilds applications from product data.
 */
package business;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import persistence.dao.model.ApplicationDao;
import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;

import vo.Application;

public class ApplicationBO {
    public ApplicationBO() {
    }

    public List<Application> getAll(Context context){
        ApplicationDao applicationDao = getApplicationDatabaseAccessObject(context);
        QueryBuilder<Application> applicationQueryBuilder = applicationDao.queryBuilder();
        ConfigurationBO configurationBO = new ConfigurationBO();
        // Only rows whose language equals the configured code come back; for example, with "en"
        // configured, rows stored for "pt" are left out. This method does not sort, so getAllNames
        // sorts the result itself.
        List<Application> list = applicationQueryBuilder.where(ApplicationDao.Properties.Language.eq(configurationBO.configuredLanguage(context))).list();
        // The list has already been loaded by list(), so closing the database here does not empty
        // the returned result.
        applicationDao.getDatabase().close();
        return list;
    }

    /**
     * Returns names sorted by Comparators.APPLICATIONNAME, keeping the first of each duplicate. A
     * name stored for several languages or products appears once. The contains check makes this
     * quadratic in the row count.
     */
    public List<String> getAllNames(Context context){
        List<Application> applicationList = getAll(context);
        Collections.sort(applicationList,mechanism.Comparators.APPLICATIONNAME);
        ArrayList<String> applicationNames = new ArrayList<String>();
        for(Application application: applicationList){
            if(!applicationNames.contains(application.getName())){
                applicationNames.add(application.getName());
            }
        }

        return applicationNames;
    }

    public void insertList(Context context, List<Application> list) {
        ApplicationDao applicationDao = getApplicationDatabaseAccessObject(context);
        // insertInTx writes every row in one transaction; FileProcessingBO calls this only with a
        // non-empty list.
        applicationDao.insertInTx(list);
        applicationDao.getDatabase().close();
    }

    private ApplicationDao getApplicationDatabaseAccessObject(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        // Each call creates a new DatabaseManager and takes its readable session, and insertList
        // writes through this same session.
        DaoSession daoSession = databaseManager.getReadableSession(context);
        return daoSession.getApplicationDao();
    }
}
