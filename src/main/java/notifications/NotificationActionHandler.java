/*
 * Callback a screen implements to act on an open-link notification, receiving the notification's
 * whole extras Bundle.
 */
package notifications;

import android.os.Bundle;

public interface NotificationActionHandler {

    void handleOpenLinkNotification(Bundle payload);
}
