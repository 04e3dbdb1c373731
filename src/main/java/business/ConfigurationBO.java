/*
 * Manages the app language. The supported codes come from the Language table, with pt, en and es
 * used when the table is empty. The chosen code is kept in the default SharedPreferences under
 * "SystemLanguage" and applied as the Resources locale. On the first call with nothing stored,
 * configuredLanguage falls back to the system locale and, if that language is supported, stores
 * it. Each validation calls getSupportedLanguages, which opens and closes the database.
 */
package business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import persistence.dao.model.DaoSession;
import persistence.dao.model.DatabaseManager;
import persistence.dao.model.LanguageDao;

import vo.Language;

public class ConfigurationBO {

    public static final String TAG = "ConfigurationBO";

    public ConfigurationBO() {
    }

    public List<Language> getSupportedLanguages(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession daoSession = databaseManager.getReadableSession(context);
        Log.d(TAG,"LANGUAGE DAO SESSION HAS BEEN OPENED");
        LanguageDao languageDao = daoSession.getLanguageDao();
        QueryBuilder<Language> languageQueryBuilder = languageDao.queryBuilder();
        // Copying into a new ArrayList lets the fallback entries be appended after the database is
        // closed.
        List<Language> languages = new ArrayList<Language>(languageQueryBuilder.list());
        Log.d(TAG,"List of supported Languages with: " + languages.size() + " elements");
        languageDao.getDatabase().close();
        Log.d(TAG,"LANGUAGE DAO SESSION HAS BEEN CLOSED");
        // When the table is empty, for example before FileProcessingBO has loaded languages, three
        // entries are returned: ids 0, 1 and 2 with codes pt, en and es. They are not written to
        // the database.
        if(languages.size() <= 0){
            Language portuguese = new Language(Long.valueOf("0"),"pt");
            Language english = new Language(Long.valueOf("1"),"en");
            Language spanish = new Language(Long.valueOf("2"),"es");
            languages.add(portuguese);
            languages.add(english);
            languages.add(spanish);
        }
        return languages;
    }

    public Language getLanguageByName(Context context, String name) {
        Language language = null;
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession daoSession = databaseManager.getReadableSession(context);
        Log.d(TAG,"LANGUAGE DAO SESSION HAS BEEN OPENED");
        LanguageDao languageDao = daoSession.getLanguageDao();
        QueryBuilder<Language> languageQueryBuilder = languageDao.queryBuilder();
        // where adds the name condition to this builder; if several rows share the name the first
        // is returned, and null is returned when there is no match.
        languageQueryBuilder.where( LanguageDao.Properties.Name.eq(name));
        List<Language> languages = new ArrayList<Language>(languageQueryBuilder.list());
        Log.d(TAG,"List of supported Languages with: " + languages.size() + " elements");
        if(languages.size() > 0){
            language = languages.get(0);
            Log.d(TAG,"Language: " + language.getName() + " was inserted in the list and will be returned.");
        }
        languageDao.getDatabase().close();
        Log.d(TAG,"LANGUAGE DAO SESSION HAS BEEN CLOSED");
        return language;
    }

    public String configuredLanguage(Context context){
        Log.d(TAG,"+configuredLanguage");
        // "en" is returned when context is null, or when nothing is stored and the system language
        // is empty or fails validation.
        String language = "en";
        String ISOLanguage;
        if(context != null){
            // Gets the default SharedPreferences for the Application Preferences
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

            String storedLanguage = preferences.getString("SystemLanguage",null);
            Log.d(TAG,"Language retrieved: " + storedLanguage);

            // TextUtils.isEmpty treats both a missing key (null) and a stored "" as nothing
            // persisted.
            if(TextUtils.isEmpty(storedLanguage)){
                Log.d(TAG,"There's no persisted language information yet. Try to use the language from system.");
                Configuration configuration = context.getResources().getConfiguration();
                Locale userLocale = configuration.locale;
                ISOLanguage =userLocale.getLanguage();
                Log.d(TAG,"System language: " + ISOLanguage);

                // Example: a pt_BR locale gives "pt". If "pt" is supported it is stored and read
                // back; otherwise "en" is returned and nothing is stored, so the same check runs
                // again on the next call.
                if(!TextUtils.isEmpty(ISOLanguage) && validateLanguage(context,ISOLanguage)){
                    // configureLanguage ends in updateLanguageConfiguration, which calls
                    // configuredLanguage again; the preference is committed first, so that nested
                    // call takes the stored branch instead of repeating this one.
                    configureLanguage(context,ISOLanguage);
                    // Reads the value just committed; the "en" default applies only if nothing was
                    // written.
                    language = preferences.getString("SystemLanguage", "en");
                }else {
                    Log.e(TAG,"Invalid language. Using default one");
                }
            }else {
                Log.d(TAG,"Language information already persisted.");
                language = storedLanguage;
            }

        } else {
            Log.e(TAG,"Invalid parameter");
        }
        Log.d(TAG,"-configuredLanguage: " + language);
        return language;
    }

    /**
     * The name is stored only if it matches a supported language; otherwise preferences and locale
     * are left unchanged.
     */
    public void configureLanguage(Context context, Language language){
        if(validateLanguage(context,language)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SystemLanguage", language.getName());
            // commit writes before returning, which must happen before updateLanguageConfiguration
            // reads the preference back through configuredLanguage.
            editor.commit();
            updateLanguageConfiguration(context);
            Log.d(TAG,"New Language: " + language.getName() + " was applied to be the current language.");
        }else{
            Log.e(TAG,"ERROR: Invalid Language");
        }
    }


    public void configureLanguage(Context context, String language){
        Language l = new Language();
        l.setName(language);
        configureLanguage(context,l);
    }

    public void updateLanguageConfiguration(Context context){
        String language = configuredLanguage(context);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // new Locale(code) carries only a language, with no country, and updateConfiguration
        // applies it to this context's Resources.
        configuration.locale = new Locale(language);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    private Boolean validateLanguage(Context context,Language language){
        Boolean isValid = false;
        List<Language> listLanguages = this.getSupportedLanguages(context);

        for(Language item: listLanguages){
            // The match is on name only and is case-sensitive, so "PT" does not match "pt"; the
            // loop checks every item even after a match.
            if(item.getName().equals(language.getName())){
                isValid = true;
            }
        }

        return isValid;
    }

    /**
     * Wraps the code in a new Language that has only its name set, so the check compares names
     * alone.
     */
    private Boolean validateLanguage(Context context,String language){
        Language l = new Language();
        l.setName(language);
        return validateLanguage(context, l);
    }
}
