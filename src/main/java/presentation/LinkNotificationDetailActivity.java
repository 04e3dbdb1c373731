/*
 * Shows one link notification: a title, an HTML description, a remote image and a link. The
 * presenter is built with this activity as both context and view. onCreate binds every widget in
 * setupView and then passes the intent extras to the presenter, which drives the screen through
 * the setter and visibility callbacks. showErrorAndLeave shows a toast and closes the screen.
 */
package presentation;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenmevio.fgfinder.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import presenter.LinkNotificationPresenter;

import protocol.LinkNotificationProtocol;

public class LinkNotificationDetailActivity extends AppCompatActivity implements LinkNotificationProtocol.View
{
    private TextView titleTextView;
    private TextView descriptionTextView;
    private TextView linkTextView;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * Built during construction, before onCreate. The view callbacks dereference fields that
     * setupView fills, so they only work after onCreate has called it.
     */
    private LinkNotificationProtocol.Presenter presenter = new LinkNotificationPresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.title_activity_notification_link));
        }
        // Must run before fillNotificationInfo, because the presenter's callbacks use these widget
        // fields.
        setupView();

        presenter.fillNotificationInfo(getIntent().getExtras());
    }

    private void setupView()
    {
        titleTextView = findViewById(R.id.notification_title);
        descriptionTextView = findViewById(R.id.notification_description);
        imageView  = findViewById(R.id.notification_image);
        linkTextView  = findViewById(R.id.notification_link);
        progressBar = findViewById(R.id.loading_image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow enabled above, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitleHidden(boolean hidden) {
        titleTextView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDescriptionHidden(boolean hidden) {
        descriptionTextView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setImageHidden(boolean hidden) {
        imageView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLinkHidden(boolean hidden) {
        linkTextView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setProgressHidden(boolean hidden)
    {
        progressBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setDescription(String description) {
        // The description is parsed as HTML, so tags in the notification text render as formatting
        // instead of appearing literally.
        descriptionTextView.setText(Html.fromHtml(description));
    }

    @Override
    public void setImage(String imageUrl)
    {
        // Picasso loads the image asynchronously. On success the image is shown and the progress
        // bar hidden; on failure both keep their current visibility.
        Picasso.with(this)
                .load(imageUrl)
                .into(imageView, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                        setImageHidden(false);
                        setProgressHidden(true);
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public void setImageLink(final String link)
    {
        // An empty link leaves the image without a click listener. isEmpty is called directly, so
        // the link must not be null.
        if(link.isEmpty()){
            return;
        }
        // The listener captures the final link and opens it with a browsable VIEW intent when the
        // image is tapped.
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(link));
                startActivity(intent);
            }
        });
    }

    @Override
    public void setLink(final String link, String text)
    {
        if(link.isEmpty()){
            return;
        }
        // With empty text the raw URL is shown in blue but no listener is attached, so it is not
        // tappable. Only when display text is given does a tap open the link.
        if(text.isEmpty()){
            linkTextView.setText(link);
            linkTextView.setTextColor(Color.BLUE);
        }else{
            linkTextView.setText(text);
            linkTextView.setTextColor(Color.BLUE);
            linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showErrorAndLeave()
    {
        // The toast uses the activity context and is shown before finish, so it stays visible
        // after the screen closes.
        Toast.makeText(this, getString(R.string.error_loading_activity_notification_link), Toast.LENGTH_SHORT).show();
        finish();
    }
}
