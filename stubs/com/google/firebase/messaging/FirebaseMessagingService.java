/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: these machines have no Play
 * services and no Firebase servers, so no token or message ever arrives on its own. It is the
 * Service the app extends; a caller (a test, as the Firebase service would) hands the app's
 * service a token through onNewToken or a RemoteMessage through onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called with a new registration token; the app overrides it. */
    public void onNewToken(String token) {
    }

    /** Called with a message sent to this device; the app overrides it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
