/*
 * Routes a notification's extras to a handler. The "push_type" string is mapped to a
 * NotificationType, and performAction calls the handler method for that type, passing the whole
 * Bundle. OPEN_LINK is the only constant, so every payload reaches handleOpenLinkNotification.
 */
package notifications;

import android.os.Bundle;

public class NotificationActionManager {

    public enum NotificationType {
        OPEN_LINK("open_link");

        private String type;

        NotificationType(String cType) {
            type = cType;
        }

        /**
         * An unknown or null type falls back to OPEN_LINK; a null argument does not throw, because
         * equals is called on the constant's own string.
         */
        public static NotificationType from(String type) {
            for (NotificationType notificationType : NotificationType.values()) {
                if (notificationType.type.equals(type)) {
                    return notificationType;
                }
            }

            return OPEN_LINK;
        }
    }

    private NotificationActionHandler actionHandler;
    private Bundle notificationPayload;

    public NotificationActionManager(Bundle payload, NotificationActionHandler handler) {
        notificationPayload = payload;
        actionHandler = handler;
    }

    public void performAction() {
        switch (notificationType()) {
            case OPEN_LINK:
                handleOpenLink();
                break;
            default:
                break;
        }
    }

    /**
     * The payload must not be null, or getString throws NullPointerException before any dispatch.
     */
    private NotificationType notificationType() {
        return NotificationType.from(notificationPayload.getString("push_type"));
    }

    private void handleOpenLink() {
        actionHandler.handleOpenLinkNotification(notificationPayload);
    }
}
