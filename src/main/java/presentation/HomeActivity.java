/*
 * Main menu screen. It routes to the other screens, syncs data files when a flag asks for it or
 * after an app update, and registers the device. onCreate first acts on push-notification extras,
 * then starts registration, which may first show a one-time location explanation. Next it applies
 * the language and, when SyncConfirmationBool is true or Util reports an update, runs
 * FileProcessingBO on a worker thread behind a blocking spinner. onResume restarts the activity
 * once after ConfigurationActivity flags a locale change.
 */
package presentation;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import business.ConfigurationBO;
import business.FileProcessingBO;

import com.fenmevio.fgfinder.R;

import exception.BusinessException;

import mechanism.Constants;
import mechanism.RegistrationThread;

import notifications.NotificationActionHandler;
import notifications.NotificationActionManager;

import persistence.SharedPreferencesManager;

import util.Util;

public class HomeActivity extends AppCompatActivity implements NotificationActionHandler {

    private static final String TAG = "HomeActivity";
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the location prompt's result.
     */
    private static final int locationRequestCode = 9999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are handled before any other setup. Only bundles that contain a "push_type" key
        // trigger a notification action.
        if (getIntent().getExtras() != null)
        {
            handleIntentExtras(getIntent().getExtras());
        }

        // false means the user has not declined yet, so without the permission the explanation
        // dialog may appear instead of registering right away.
        registerDeviceOnBackend(false);
        new ConfigurationBO().updateLanguageConfiguration(this);
        setContentView(R.layout.activity_home);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.hide();
        }

        SharedPreferences sharePreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        boolean updated = Util.checkIfWasUpdated(this);

        // Defaults to true, so a fresh install with no stored value syncs on its first start.
        boolean syncConfirmation = sharePreference.getBoolean("SyncConfirmationBool", true);

        if (syncConfirmation || updated)
        {
            Log.d(TAG, "Synchronizing application...");
            // Returns as soon as the worker thread starts, so the flag below is written while
            // processing may still be running.
            syncronizeApplication();

            // Cleared once the sync thread starts; a failed sync sets it again.
            SharedPreferences.Editor editor = sharePreference.edit();
            editor.putBoolean("SyncConfirmationBool", false);
            editor.commit();
        }


        initTextFonts();


        findViewById(R.id.infoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.searchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.configurationButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ConfigurationActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.resellerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, MapListActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.favoriteButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, ProductListActivity.class);
                intent.putExtra("FAVORITE_SOURCE", true);
                intent.putExtra("criteriaOfProductSearch", Constants.ProductSearchType.FAVORITE);
                startActivity(intent);
            }
        });


        findViewById(R.id.videosButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getString(R.string.activity_home_videos_url);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

        findViewById(R.id.toolboxButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // getLaunchIntentForPackage returns null when the package is not installed, so
                    // addCategory throws and the catch opens the app's store page in a browser or
                    // store app instead.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.fenmevio.fgtoolbox");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);
                }catch(Exception e){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.fenmevio.fgtoolbox"));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Set to true by ConfigurationActivity.refreshActivity after a language change.
        boolean localeChanged = sharedPref.getBoolean("LocaleHasBeenChanged", false);

        if(localeChanged)
        {
            // Cleared before relaunching so the new instance's onResume does not restart again in
            // an endless loop.
            editor.putBoolean("LocaleHasBeenChanged", false);
            editor.commit();
            Intent refresh = new Intent(this,HomeActivity.class);
            finish();
            // Window animations are turned off so the finish-and-restart appears as a plain redraw
            // in the new language.
            getWindow().setWindowAnimations(0);
            startActivity(refresh);
        }
    }

    private void initTextFonts(){


        TextView textViewSearch = findViewById(R.id.txtSearch);
        TextView textViewConfig = findViewById(R.id.txtConfiguration);
        TextView textViewReseller = findViewById(R.id.txtReseller);
        TextView textViewFavorite = findViewById(R.id.txtFavorite);
        TextView textViewVideos = findViewById(R.id.txtVideos);
        TextView textViewValves = findViewById(R.id.txtValves);
        // One typeface is loaded from assets and shared by all six labels. createFromAsset throws
        // if no asset exists at this path.
        Typeface tp = Typeface.createFromAsset(getAssets(), "Font/helvetica_light.ttf");
        textViewSearch.setTypeface(tp);
        textViewConfig.setTypeface(tp);
        textViewReseller.setTypeface(tp);
        textViewFavorite.setTypeface(tp);
        textViewVideos.setTypeface(tp);
        textViewValves.setTypeface(tp);
    }


    /**
     * BusinessException is logged and sets the sync flag again, so the next start retries; the
     * caller still dismisses its dialog.
     */
    private void processDataFiles(){

        // Runs on the worker thread started by syncronizeApplication, which keeps file processing
        // off the UI thread.
        try
        {
            FileProcessingBO processingFiles = new FileProcessingBO();
            processingFiles.processIntegrationFiles(this);
        }
        catch(BusinessException e)
        {
            Log.e("ERROR", "PROCESSING FILES", e);
            // Posted to the UI thread so it lands after onCreate has cleared the flag.
            runOnUiThread(() -> PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("SyncConfirmationBool", true).commit());
        }
    }


    /**
     * Shows an indeterminate, non-cancelable spinner so the user cannot act until processing ends.
     * The worker thread dismisses it once processDataFiles returns, including after a caught
     * BusinessException.
     */
    public void syncronizeApplication(){

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.home_activity_syncronizing_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();


        Thread processingThread = new Thread(){
            @Override
            public void run(){
                processDataFiles();

                progressDialog.dismiss();
            }
        };
        processingThread.start();

    }

    /**
     * Passes the whole notification bundle as extras to LinkNotificationDetailActivity, which
     * hands getIntent().getExtras() to its presenter.
     */
    @Override
    public void handleOpenLinkNotification(Bundle data)
    {
        Intent intent = new Intent(this, LinkNotificationDetailActivity.class);
        intent.putExtras(data);
        startActivity(intent);
    }

    /**
     * Shows the explanation dialog only when coarse location is not granted, the caller passed
     * false, and the dialog has never been shown. Every other case starts a RegistrationThread.
     * For example, on a first launch without the permission the dialog appears; Cancel calls back
     * with true and registers. Later launches find reasonShowed true and register directly, even
     * without the permission.
     */
    private void registerDeviceOnBackend(boolean deniedPermission)
    {
        boolean reasonShowed = SharedPreferencesManager.getLocationReasonShowed(this);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && !deniedPermission && !reasonShowed)
        {
            displayPermissionReason();
        }
        else
        {
            RegistrationThread thread = new RegistrationThread(this);
            thread.start();
        }
    }

    private void handleIntentExtras(Bundle data)
    {
        boolean shouldHandle = data.containsKey("push_type");
        if(shouldHandle)
        {
            NotificationActionManager manager = new NotificationActionManager(data, this);
            manager.performAction();
        }
    }

    private void displayPermissionReason()
    {
        // Saved before the dialog appears, so the explanation is shown at most once, even if the
        // app is closed while it is open.
        SharedPreferencesManager.saveLocationReasonShowed(true, this);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.location_reason_alert_title))
                .setMessage(getString(R.string.location_reason_alert_description))


                .setPositiveButton(getString(R.string.allow), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The user's answer arrives in onRequestPermissionsResult with
                        // locationRequestCode.
                        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, locationRequestCode);                    }
                })

                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Passing true skips the dialog branch, so the device registers without
                        // location access.
                        registerDeviceOnBackend(true);
                    }
                });

        dialogBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        if(requestCode == locationRequestCode)
        {
            // Registers whether the permission was granted or denied. Passing true bypasses the
            // dialog branch, so the explanation cannot loop.
            registerDeviceOnBackend(true);
        }
    }
}
