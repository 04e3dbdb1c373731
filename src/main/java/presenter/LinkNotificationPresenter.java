/*
 * Copies a notification's text, link and image fields out of a Bundle into the view. Each text
 * section is hidden when its value is empty. A null bundle makes the view show an error and leave
 * instead. The image step either gives the URL to the view or, when there is no image, hides the
 * progress indicator.
 */
package presenter;

import android.content.Context;
import android.os.Bundle;

import protocol.LinkNotificationProtocol;

public class LinkNotificationPresenter implements LinkNotificationProtocol.Presenter {
    private LinkNotificationProtocol.View view;
    private Context context;

    public LinkNotificationPresenter(LinkNotificationProtocol.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void fillNotificationInfo(Bundle extras) {

        if (extras == null) {
            view.showErrorAndLeave();
            return;
        }

        // Missing keys read as the empty string, so the isEmpty checks below never meet null.
        String title = extras.getString("Title", "");
        String message = extras.getString("Description", "");
        String imgUrl = extras.getString("image", "");
        String imgLink = extras.getString("image_link", "");
        String link = extras.getString("link", "");
        String linkTitle = extras.getString("link_title", "");

        view.setTitleHidden(title.isEmpty());
        view.setDescriptionHidden(message.isEmpty());
        view.setLinkHidden(link.isEmpty());

        view.setTitle(title);
        view.setDescription(message);
        view.setLink(link, linkTitle);

        downloadImage(imgUrl);

        // The image link is passed on even when it is empty.
        view.setImageLink(imgLink);
    }

    private void downloadImage(String imgUrl) {
        if (imgUrl.isEmpty()) {
            view.setProgressHidden(true);
            return;
        }

        view.setImage(imgUrl);
    }

}
