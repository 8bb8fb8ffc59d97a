/*
 * Shows a toolbar with an up arrow. When a network is available it streams a video, with a media
 * controller, from a URL built from string resources. A status label reports whether the device is
 * connected; with no network the player is left empty and the label turns red.
 */
package nordemex.Book;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ads.NetworkUtils;

/**
 * Plays the book's video, which lies beside the audiobook's file on the same host.
 */
public class vediobook extends AppCompatActivity {
    String noInternetText="No Internet Connection";
    String connectedText="Connected";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever it sets on the activity reaches the views
        // inflated next.
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.vediobook);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        TextView internetStatus = findViewById(R.id.textView34);
        VideoView videoView = findViewById(R.id.video_view);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            videoView.setMediaController(new MediaController(this));
            // The URL joins the host, a folder named after the audio file name plus ".App/", and
            // that same name plus ".video.mp4".
            videoView.setVideoURI(Uri.parse(getString(R.string.s3bucketaddressaudio) + getString(R.string.bookfilenamenoext_audio) + ".App/" + getString(R.string.bookfilenamenoext_audio) + ".video.mp4"));
            videoView.start();
            internetStatus.setText(connectedText);
            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.dark_green));
        }
        else {
            internetStatus.setText(noInternetText);
            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the event still goes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
