package mechanism;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Alerts shown to the user.
 */
public class CustomMessages {

    /**
     * Shows an alert with the title, the message and an OK button that closes it.
     */
    public static void displayAlertWithTitleAndMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
