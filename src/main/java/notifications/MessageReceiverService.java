/*
 * Receives Firebase Cloud Messaging callbacks. A refreshed token is saved in shared preferences
 * before a RegistrationThread is started. For each incoming message the data payload is copied
 * into a Bundle. Only when the message also has a notification part is a system notification
 * posted, and tapping it opens HomeActivity with that Bundle as extras.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.fenmevio.fgfinder.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import mechanism.RegistrationThread;

import persistence.SharedPreferencesManager;

import presentation.HomeActivity;

public class MessageReceiverService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "fgnChannel";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The token is persisted first, so it is already stored when RegistrationThread starts.
        SharedPreferencesManager.saveFirebaseToken(token, this);

        new RegistrationThread(this).start();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Get extras data and pass in a bundle to notification
        Map<String, String> notificationExtra = message.getData();
        Bundle notificationBundle = new Bundle();

        // Every data key and value is copied as a string; a message with no data gives an empty
        // Bundle.
        for (Map.Entry<String, String> entry : notificationExtra.entrySet()) {
            notificationBundle.putString(entry.getKey(), entry.getValue());
        }

        // A data-only message posts nothing, and its copied Bundle is discarded.
        if (message.getNotification() != null) {
            String notificationTitle = message.getNotification().getTitle();
            String notificationBody = message.getNotification().getBody();

            // show the notification
            showNotification(notificationTitle, notificationBody, notificationBundle);
        }
    }

    private void showNotification(String title, String message, Bundle bundle) {
        // set the class you going to open when click
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings back an existing HomeActivity instance and removes anything above it,
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);

        // Create Notification ID with date time
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("ddHHmmss", Locale.US);
        // Day 5 at 14:07:09 formats as "05140709" and parses to 5140709; the largest value,
        // 31235959, fits in an int. Two messages in the same second, or at the same moment in
        // different months, share an ID, so the later one replaces the earlier.
        int notificationId = Integer.parseInt(formatter.format(now));

        // The notification ID is the request code, so each notification keeps its own
        // PendingIntent and extras; FLAG_UPDATE_CURRENT rewrites only that of a replaced one.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once it is tapped; on Android 8.0 and above,
        // CHANNEL_ID must name the channel created below.
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentText(message)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setAutoCancel(true)
                .build();

        // Create notification manager to show it and define ID
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // If the notification service is unavailable, the notification is dropped without an
        // error.
        if (notificationManager != null) {
            // Notification channels exist only from Android 8.0 (API 26); creating one that
            // already exists on each call keeps the user's existing settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Events and Marketing",
                        NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(channel);
            }

            // The same ID used as the request code above lets a later notification with an equal
            // ID replace this one and its PendingIntent.
            notificationManager.notify(notificationId, notification);
        }
    }
}
