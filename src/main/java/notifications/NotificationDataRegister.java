package notifications;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenmevio.fgfinder.BuildConfig;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import persistence.SharedPreferencesManager;

import util.Util;

import vo.Registration;

/**
 * Sends device details to the registration endpoint. On success it stores the DeviceId the server
 * returns.
 */
public class NotificationDataRegister {

    private Context context;

    public NotificationDataRegister(Context context) {
        this.context = context;
    }

    public void registerDevice() {
        // Register device in back end
        final Registration registration = new Registration();

        // Add device properties
        registration.deviceId = SharedPreferencesManager.getDeviceId(context);
        // Read from preferences here, so these values must be saved before registerDevice is
        // called.
        registration.isTester = SharedPreferencesManager.getIsTester(context);
        registration.deviceName = SharedPreferencesManager.getDeviceName(context);
        registration.deviceLanguage = Locale.getDefault().toString();
        registration.deviceResolution = Util.getDeviceResolution(context);
        registration.deviceModel = Build.MODEL;
        registration.deviceBrand = Build.MANUFACTURER;
        registration.token = SharedPreferencesManager.getFirebaseToken(context);

        // Add location data, if needed
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            // Only a success listener is attached. If the lookup fails, makeRegistration is not
            // called and no registration is sent for this attempt.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Got last known location. In some rare situations this can be null.
                            registration.setLocation(location);

                            // Receive form data and call the server
                            makeRegistration(registration);
                        }
                    });
        } else {
            // Receive form data and call the server
            makeRegistration(registration);
        }
    }

    private void makeRegistration(final Registration registration) {
        // A new request queue is created on every call, and stopped once its answer is in.
        final RequestQueue requestQueue = Volley.newRequestQueue(context);
        final String requestURL = BuildConfig.REGISTRATION_URL;

        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Registration: ", "Success!");
                requestQueue.stop();

                try {
                    // Get the json object based on response string
                    JSONObject jsonObj = new JSONObject(response);
                    // Get ID from request response
                    int deviceId = jsonObj.getInt("DeviceId");
                    // Save the ID in shared preference
                    SharedPreferencesManager.saveDeviceId(deviceId, context);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Registration: ", "Failed!");
                requestQueue.stop();
            }
        };

        // Execute a POST request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL, successListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // Add device Id if it has already been assigned
                if (registration.deviceId != -1) {
                    params.put("DeviceId", String.valueOf(registration.deviceId));
                }

                // Add all required info to be able to register device for notification purpose
                params.put("Token", registration.token);
                params.put("Language", registration.deviceLanguage);
                // Brand and model are joined with a space, so brand "X" and model "Y" are sent as
                // "X Y".
                params.put("Model", registration.deviceBrand + " " + registration.deviceModel);
                params.put("Resolution", registration.deviceResolution);
                params.put("IPAddress", registration.ipAddress);
                // getLat() and getLng() must return non-null values, or toString throws while the
                // request body is built.
                params.put("Latitude", registration.getLat().toString());
                params.put("Longitude", registration.getLng().toString());
                params.put("IsTester", String.valueOf(registration.isTester));
                // String.valueOf turns a null name into the text "null", which is sent as is.
                params.put("DeviceName", String.valueOf(registration.deviceName));

                return params;
            }
        };

        // Finally, add a stringRequest to the RequestQueue
        requestQueue.add(stringRequest);
    }

}
