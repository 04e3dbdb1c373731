/*
 * Tests the screen that shows a pushed link notification. A Home start that carries push extras
 * must forward them to this screen. The screen shows the title, the description with its bold
 * markup kept as a style span, the link under its title, and an image loaded from the stub server;
 * the link and the image each open their own URL. Missing fields are hidden. A link without a
 * title shows the URL itself and starts nothing when tapped. A start with no extras shows an error
 * toast and finishes.
 */
package presentation;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmevio.fgfinder.BuildConfig;
import com.fenmevio.fgfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SharedStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinkNotificationDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The click must start an ACTION_VIEW Intent whose data is exactly the given link.
     */
    private static void assertOpens(LinkNotificationDetailActivity detail, int viewId, String link) {
        detail.findViewById(viewId).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    @Test
    public void homeOpensThePushedLinkNotification() throws Exception {
        // Starts the shared stub server, so the image URL below points at it.
        SharedStubServer.get();
        // With these two stored values, the next Intent Home starts from the push extras is the
        // detail screen, as asserted below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SyncConfirmationBool", false)
                .putInt("AppVersionCodeInt", BuildConfig.VERSION_CODE).commit();
        Intent push = new Intent(app, HomeActivity.class).putExtra("push_type", "open_link")
                .putExtra("Title", "News").putExtra("Description", "<b>New</b> controller")
                .putExtra("image", SharedStubServer.url("/notification.png"))
                .putExtra("image_link", "https://example.com/image")
                .putExtra("link", "https://example.com/news").putExtra("link_title", "Read more");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LinkNotificationDetailActivity.class.getName(), next.getComponent().getClassName());
        LinkNotificationDetailActivity detail = Robolectric.buildActivity(LinkNotificationDetailActivity.class, next).setup().get();

        assertEquals("News", ((TextView) detail.findViewById(R.id.notification_title)).getText().toString());
        CharSequence description = ((TextView) detail.findViewById(R.id.notification_description)).getText();
        assertEquals("New controller", description.toString());
        // The <b> markup becomes exactly one StyleSpan, while the text itself has no tags.
        assertEquals(1, ((Spanned) description).getSpans(0, description.length(), StyleSpan.class).length);
        assertEquals("Read more", ((TextView) detail.findViewById(R.id.notification_link)).getText().toString());
        assertOpens(detail, R.id.notification_link, "https://example.com/news");

        ImageView image = detail.findViewById(R.id.notification_image);
        // The image arrives asynchronously; await blocks until the view becomes visible, and by
        // then the loading view must be gone.
        SharedStubServer.await(() -> image.getVisibility() == View.VISIBLE);
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, detail.findViewById(R.id.loading_image).getVisibility());
        assertOpens(detail, R.id.notification_image, "https://example.com/image");
    }

    @Test
    public void emptyFieldsAreHiddenAndAnUntitledLinkShowsItself() {
        Intent intent = new Intent(app, LinkNotificationDetailActivity.class).putExtra("link", "https://example.com/news");
        LinkNotificationDetailActivity detail = Robolectric.buildActivity(LinkNotificationDetailActivity.class, intent).setup().get();
        // Only a link is given, so the title, description, image and image loading view are all
        // hidden.
        for (int id : new int[]{R.id.notification_title, R.id.notification_description, R.id.notification_image, R.id.loading_image}) {
            assertEquals(View.GONE, detail.findViewById(id).getVisibility());
        }
        TextView link = detail.findViewById(R.id.notification_link);
        assertEquals("https://example.com/news", link.getText().toString());
        link.performClick();
        // Tapping an untitled link starts no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void noExtrasShowsTheErrorAndCloses() {
        LinkNotificationDetailActivity detail = Robolectric.buildActivity(LinkNotificationDetailActivity.class).setup().get();
        // With no extras, the screen shows the error string as a toast and finishes itself.
        assertEquals(app.getString(R.string.error_loading_activity_notification_link), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }
}
