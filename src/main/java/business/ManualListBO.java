package business;

import android.content.Context;
import android.os.Environment;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.ManualListDao;

import util.Util;

import vo.Category;
import vo.ManualList;

public class ManualListBO {

    /**
     * Returns every ManualList row for the configured language, sorted with Comparators.MANUALSNAME.
     * The database is closed before the list is returned.
     */
    public List<ManualList> getAll(Context context) {

        ManualListDao managerAccessObject = this.getManualsDatabaseAccessObject(context);
        QueryBuilder<ManualList> queryBuilder = managerAccessObject.queryBuilder();

        ConfigurationBO configuration = new ConfigurationBO();
        queryBuilder.where(ManualListDao.Properties.Language.eq(configuration.configuredLanguage(context)));
        List<ManualList> manualList = queryBuilder.list();

        Collections.sort(manualList, mechanism.Comparators.MANUALSNAME);

        managerAccessObject.getDatabase().close();

        return manualList;
    }

    /**
     * Sorts by Comparators.MANUALSNAME and then drops repeated names, keeping the first one seen.
     * For example, names A, B, A give [A, B]. contains() scans the whole list, so the cost grows
     * with the square of the list size.
     */
    public List<String> getAllNames(Context context) {

        List<ManualList> manualList = this.getAll(context);
        Collections.sort(manualList, mechanism.Comparators.MANUALSNAME);
        List<String> manualNames = new ArrayList<>();
        for (ManualList currentManual: manualList) {

            if (!manualNames.contains(currentManual.getName()))
                manualNames.add(currentManual.getName());
        }

        return manualNames;
    }

    /**
     * All rows are inserted in one transaction. A null or empty list skips the insert, but the
     * database is still closed.
     */
    public void insertList(Context context, List<ManualList> manualLists) {

        ManualListDao managerAccessObject = this.getManualsDatabaseAccessObject(context);
        if (manualLists != null && manualLists.size() > 0) {
            managerAccessObject.insertInTx(manualLists);
        }
        managerAccessObject.getDatabase().close();
    }

    private ManualListDao getManualsDatabaseAccessObject(Context context) {
        DatabaseManager fenmeVioDAO = new DatabaseManager();
        DaoSession daoSession = fenmeVioDAO.getReadableSession(context);
        return daoSession.getManualListDao();
    }

    // Gets a List of ManualList objects for one product
    public List<ManualList> getManual(Context context, String productId, String language) {

        // Rows come back in ascending Order. Callers must check for null, because null is returned
        // instead of an empty list when nothing matches.
        ManualListDao managerAccessObject = this.getManualsDatabaseAccessObject(context);

        QueryBuilder<ManualList> queryBuilder = managerAccessObject.queryBuilder();
        queryBuilder.where(ManualListDao.Properties.ProductId.eq(productId), ManualListDao.Properties.Language.eq(language));
        queryBuilder.orderAsc(ManualListDao.Properties.Order);
        List<ManualList> manual = queryBuilder.list();

        List<ManualList> finalManual = (manual != null && manual.size() > 0) ? manual : null;


        //In case we didn't find a manual, an empty placeholder is built but null is still returned
        if (finalManual == null) {
           ManualList emptyManual = new ManualList();
            emptyManual.setProductkey(productId);
            emptyManual.setName("List Empty");
        }

        return finalManual;
    }

    // Gets an individual ManualList object
    public ManualList getManualVersion(Context context, String productId, String Name) {

        // Matches on product id and name, and the first row wins. This never returns null: with no
        // match, an unsaved ManualList carrying only the product key comes back.
        ManualListDao managerAccessObject = this.getManualsDatabaseAccessObject(context);

        QueryBuilder<ManualList> queryBuilder = managerAccessObject.queryBuilder();
        queryBuilder.where(ManualListDao.Properties.ProductId.eq(productId), ManualListDao.Properties.Name.eq(Name));
        List<ManualList> manualList = queryBuilder.list();

        ManualList finalManual = (manualList != null && manualList.size() > 0) ? manualList.get(0) : null;

        //In case we didn't find a manual, make up one for return
        if (finalManual == null) {
            finalManual = new ManualList();
            finalManual.setProductkey(productId);
        }

        return finalManual;
    }

    /**
     * A null list is ignored. insertOrReplace overwrites any row that has the same key.
     */
    public void updateManual(Context context, ManualList manualList) {

        if (manualList != null) {
            ManualListDao managerAccessObject = this.getManualsDatabaseAccessObject(context);
            managerAccessObject.insertOrReplace(manualList);
        }
    }

    /**
     * The folder is deleted before the ManualList rows are cleared, so no row is left pointing at
     * a deleted file.
     */
    public void removeAllDownloadedManualsFromDevice(Context context) {

        //Delete the manuals directory from the device.
        File manualsBaseDirectory = Environment.getExternalStorageDirectory();
        manualsBaseDirectory = new File(manualsBaseDirectory, "Manuals");
        Util.deleteRecursive(manualsBaseDirectory);

        //Update the table cleaning all database entries as well.
        ManualListDao managerAccessObject = this.getManualsDatabaseAccessObject(context);
        managerAccessObject.deleteAll();
    }

}
