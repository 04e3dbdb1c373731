/*
 * Runs device registration through NotificationDataRegister on its own thread, keeping the call
 * off the thread that starts it.
 */
package mechanism;

import android.content.Context;

import notifications.NotificationDataRegister;

public class RegistrationThread extends Thread {
    private NotificationDataRegister notificationDataRegister;

    public RegistrationThread(Context context) { notificationDataRegister = new NotificationDataRegister(context); }

    @Override
    public void run() {
        notificationDataRegister.registerDevice();
    }
}
