package protocol;

import android.os.Bundle;

/**
 * Contract for the notification screen: the presenter decides visibility from empty values and the
 * view only renders.
 */
public interface LinkNotificationProtocol {

    interface View {
        void setTitle(String s);

        void setTitleHidden(boolean b);

        void setDescriptionHidden(boolean b);

        void setLinkHidden(boolean b);

        void setDescription(String message);

        void setLink(String s, String linkTitle);

        void setProgressHidden(boolean b);

        void setImage(String url);

        void setImageHidden(boolean b);

        /**
         * The presenter makes no further view calls after this one.
         */
        void showErrorAndLeave();

        void setImageLink(String imgLink);
    }

    interface Presenter {
        void fillNotificationInfo(Bundle saved);
    }
}
