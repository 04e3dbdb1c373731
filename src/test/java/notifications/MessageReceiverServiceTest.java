/*
 * Robolectric tests of MessageReceiverService, calling its messaging callbacks directly. A new
 * token must be both saved and sent to the shared stub server. A message with a notification part
 * must be posted and must carry its data into the intent that opens HomeActivity.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import persistence.SharedPreferencesManager;
import presentation.HomeActivity;
import stubserver.SharedStubServer;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverServiceTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets a freshly set-up service.
     */
    private final MessageReceiverService service = Robolectric.setupService(MessageReceiverService.class);

    @Test
    public void newTokenIsStoredAndRegistered() throws Exception {
        StubServer server = SharedStubServer.get();
        int known = server.getRegistrations().size();
        service.onNewToken("token-2");
        assertEquals("token-2", SharedPreferencesManager.getFirebaseToken(service));
        assertEquals("token-2", SharedStubServer.awaitRegistration(known).get("Token"));
    }

    @Test
    public void notificationMessageIsPostedAndOpensHomeWithItsData() {
        Map<String, String> data = new HashMap<>();
        data.put("push_type", "open_link");
        data.put("link", "https://example.com/news");
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // A data-only message, built with a null notification part, posts nothing.
        service.onMessageReceived(new RemoteMessage(data, null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("News", "A new controller")));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("News", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new controller", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Each data entry comes back as a string extra of the intent that the notification's
        // PendingIntent would start.
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("open_link", opened.getStringExtra("push_type"));
        assertEquals("https://example.com/news", opened.getStringExtra("link"));

        // A later message, in another second, leaves the first notification's data as it was.
        long second = new Date().getTime() / 1000;
        // Polls until the epoch second differs from the one read just above, so the next message
        // is posted in a later whole second.
        SharedStubServer.await(() -> new Date().getTime() / 1000 != second);
        data.put("link", "https://example.com/other");
        service.onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("News", "Another controller")));
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // This re-reads the first notification, not the newest, so the check fails if the second
        // post rewrote the earlier PendingIntent's extras.
        assertEquals("https://example.com/news", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("link"));
    }
}
