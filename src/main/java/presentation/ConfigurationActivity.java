/*
 * Lets the user pick the app language from three radio buttons and restarts this screen to apply
 * the choice. onCreate reads the configured language code and checks the matching button. A
 * listener then maps the checked button id to "en", "pt" or "es" and hands the resulting Language
 * to ConfigurationBO. It then calls refreshActivity, which sets the LocaleHasBeenChanged
 * preference that HomeActivity.onResume reads and relaunches this activity with its own intent.
 */
package presentation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import business.ConfigurationBO;

import com.fenmevio.fgfinder.R;

import java.util.Locale;

import vo.Language;

public class ConfigurationActivity extends AppCompatActivity {

    public static final String TAG = "ConfigurationActivity";
    Locale appLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConfigurationBO configurationBO = new ConfigurationBO();
        configurationBO.updateLanguageConfiguration(this);
        getSupportActionBar().setTitle(getString(R.string.title_activity_configuration));
        setContentView(R.layout.language_item);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String configuredLanguage = configurationBO.configuredLanguage(getApplicationContext());
        RadioGroup radioLanguageSelector = (RadioGroup) findViewById(R.id.languageSelector);
        // equals is called on the returned code, so it must not be null. Any code other than "pt",
        // "en" or "es" leaves every button unchecked.
        if(configuredLanguage.equals( "pt"))
        {
            Log.d(TAG, "Portuguese was selected when the user enter");
            RadioButton portugueseCheckBox = (RadioButton) findViewById(R.id.portugueseCheckBox);
            portugueseCheckBox.setChecked(true);
        }
        else if(configuredLanguage.equals( "en"))
        {
            Log.d(TAG, "English was selected when the user enter");
            RadioButton englishCheckBox = (RadioButton) findViewById(R.id.englishCheckBox);
            englishCheckBox.setChecked(true);
        }
        else if (configuredLanguage.equals( "es"))
        {
            Log.d(TAG, "Spanish was selected when the user enter");
            RadioButton spanishCheckBox = (RadioButton) findViewById(R.id.spanishCheckBox);
            spanishCheckBox.setChecked(true);
        }

        // The listener is attached after the initial setChecked call, so pre-selecting the saved
        // language does not fire it and cannot start a save-and-restart loop.
        radioLanguageSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // If the checked id matches none of the three cases, language stays null and is
                // still passed to configureLanguage below.
                Language language = null;
                switch (checkedId) {
                    case R.id.englishCheckBox:
                        Log.d(TAG, "English Button was touched");
                        language = configurationBO.getLanguageByName(getApplicationContext(), "en");
                        break;
                    case R.id.portugueseCheckBox:
                        Log.d(TAG, "Portuguese Button was touched");
                        language = configurationBO.getLanguageByName(getApplicationContext(), "pt");
                        break;
                    case R.id.spanishCheckBox:
                        Log.d(TAG, "Spanish Button was touched");
                        language = configurationBO.getLanguageByName(getApplicationContext(), "es");
                        break;
                }
                configurationBO.configureLanguage(getApplicationContext(), language);
                // Runs after every change, so each selection saves the language and then rebuilds
                // the screen.
                refreshActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero resource ids turn off the enter and exit animations, so the finish-and-restart in
        // refreshActivity looks like an in-place redraw.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition( 0, 0);
    }

    /**
     * commit writes the flag synchronously, so it is stored before HomeActivity resumes and checks
     * it. finish followed by startActivity(getIntent()) rebuilds this screen from the same intent,
     * and its onCreate applies the newly configured language.
     */
    public void refreshActivity() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("LocaleHasBeenChanged", true);
        editor.commit();
        finish();
        startActivity(getIntent());
    }
}
