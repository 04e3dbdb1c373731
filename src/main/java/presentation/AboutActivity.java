/*
 * Shows the about screen and lets the user toggle a saved tester flag by tapping the logo.
 * onCreate applies the configured language before inflating the layout and shows the test-mode
 * message if the flag is already set. Logo taps are counted in clickCounter; the sixth tap flips
 * the flag, matches the message visibility to it, resets the count and starts a
 * RegistrationThread.
 */
package presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import business.ConfigurationBO;

import com.fenmevio.fgfinder.R;

import mechanism.RegistrationThread;

import persistence.SharedPreferencesManager;

public class AboutActivity extends AppCompatActivity {

    /**
     * Counts taps since the last toggle. It lives only as long as this activity instance, so
     * leaving the screen starts the count again from zero.
     */
    private int clickCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever language setup it does is already in place
        // when the layout is inflated.
        new ConfigurationBO().updateLanguageConfiguration(this);
        setContentView(R.layout.activity_about);
        configActionBar();


        if (SharedPreferencesManager.getIsTester(getApplicationContext()))
        {
            TextView testMessage = (TextView)findViewById(R.id.msgTestMode);
            testMessage.setVisibility(View.VISIBLE);
        }

        final ImageView homeLogo = (ImageView)findViewById(R.id.home_logo);
        homeLogo.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                if(v.equals(homeLogo)){
                    Context context = getApplicationContext();
                    clickCounter++;
                    // Toggle tester mode after enough taps on the logo
                    if (clickCounter > 5){
                        TextView testMessage = (TextView)findViewById(R.id.msgTestMode);
                        if(!SharedPreferencesManager.getIsTester(context))
                        {
                            testMessage.setVisibility(View.VISIBLE);
                            SharedPreferencesManager.saveIsTester(true, context);

                        }
                        else
                        {
                            testMessage.setVisibility(View.GONE);
                            SharedPreferencesManager.saveIsTester(false, context);

                        }

                        // Resetting the count means another six taps are needed to toggle back.
                        clickCounter = 0;

                        // A new registration thread starts on every toggle, after the new flag
                        // value has been saved.
                        RegistrationThread registrationThread = new RegistrationThread(context);
                        registrationThread.start();
                    }

                }
            }

        });

    }

    private void configActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_activity_about));
        }
    }

}
