/*
 * Reads, saves and clears Manual rows through a ManualDao taken from a new DatabaseManager session
 * on each call. getManual never returns null. When no row matches both product key and language,
 * it builds an unsaved Manual whose status is the DOWNLOAD ordinal. updateManual upserts, and
 * removeAllDownloadedManualsFromDevice deletes the files before emptying the table.
 */
package business;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.List;

import mechanism.Constants;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.ManualDao;

import util.Util;

import vo.Manual;

public class ManualBO {

    public Manual getManual(Context context, String productKey, String language) {

        ManualDao managerAccessObject = this.getManualDatabaseAccessObject(context);

        QueryBuilder<Manual> queryBuilder = managerAccessObject.queryBuilder();
        queryBuilder.where(ManualDao.Properties.Productkey.eq(productKey), ManualDao.Properties.Language.eq(language));
        List<Manual> manual = queryBuilder.list();

        // Only the first match is used. If several rows share key and language, the others are
        // ignored.
        Manual finalManual = (manual != null && manual.size() > 0) ? manual.get(0) : null;

        //In case we didn't find a manual, make up one for return
        if (finalManual == null) {
            // The placeholder is never inserted, so each miss builds a fresh object until
            // updateManual stores one.
            finalManual = new Manual();
            finalManual.setProductkey(productKey);
            finalManual.setLanguage(language);
            finalManual.setStatus(Constants.ProductManualStatus.DOWNLOAD.ordinal());
        }

        return finalManual;
    }

    public void updateManual(Context context, Manual manual) {

        if (manual != null) {
            ManualDao managerAccessObject = this.getManualDatabaseAccessObject(context);
            // insertOrReplace overwrites a row with the same primary key and inserts otherwise. A
            // null manual is skipped without opening the database.
            managerAccessObject.insertOrReplace(manual);
        }
    }

    public void removeAllDownloadedManualsFromDevice(Context context) {

        //Delete the manuals directory from the device.
        File manualsBaseDirectory = context.getExternalFilesDir(null);
        manualsBaseDirectory = new File(manualsBaseDirectory, "Manuals");
        Util.deleteRecursive(manualsBaseDirectory);

        //Update the table cleaning all database entries as well.
        ManualDao managerAccessObject = this.getManualDatabaseAccessObject(context);
        managerAccessObject.deleteAll();
    }

    private ManualDao getManualDatabaseAccessObject(Context context) {
        DatabaseManager fenmeVioDAO = new DatabaseManager();
        DaoSession daoSession = fenmeVioDAO.getReadableSession(context);
        return daoSession.getManualDao();
    }
}
