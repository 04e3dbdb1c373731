/*
 * Pairs a view contract, whose setters fill in and show or hide each part of a notification
 * screen, with a presenter contract that takes the notification's Bundle and drives those setters.
 */
package protocol;

import android.os.Bundle;

public interface LinkNotificationProtocol {

    interface View {
        void setTitle(String title);

        void setTitleHidden(boolean hidden);

        void setDescriptionHidden(boolean hidden);

        void setLinkHidden(boolean hidden);

        void setDescription(String message);

        void setLink(String link, String linkTitle);

        void setProgressHidden(boolean hidden);

        void setImage(String url);

        void setImageHidden(boolean hidden);

        void showErrorAndLeave();

        void setImageLink(String imgLink);
    }

    interface Presenter {
        void fillNotificationInfo(Bundle extras);
    }
}
