/*
 * Plays one audio file streamed from an address built from string resources and shows elapsed and
 * total time. It keeps the playback position in MyPrefs1 under lasttimeaudio, as milliseconds in a
 * string. Play reads that saved value, starts the player, seeks to it and starts progressUpdater,
 * which every 100 ms copies the player's position into currentPosition and redraws the time text
 * and seek bar. Pause, the skip buttons, back and the toolbar home button write the position back.
 * The interval buttons only set skipInterval for the skips, and a native ad loads unless ADSHOWN
 * holds INVISIBLE.
 */
package nordemex.Book;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.ads.NetworkUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class audiobook extends AppCompatActivity  {
    /**
     * Null offline or when MediaPlayer.create fails. The handlers that call it without a check run
     * only from buttons that are enabled only when it is non-null.
     */
    private MediaPlayer mediaPlayer;
    private SeekBar seekBar;
    /**
     * Static, so the chosen interval stays in effect for later instances in the same process.
     */
    private static int skipInterval = 0; // 0 means no forward jumps allowed
    /**
     * Playback position in milliseconds. It is written by progressUpdater and the skip handlers
     * and saved by pause, the skips and exit. Being static, it outlives the activity within the
     * process.
     */
    private static int currentPosition=0;
    private static int audioStarted=0;
    /**
     * Total length in milliseconds, set only by Play. While it is 0, as before any Play in the
     * process, each forward skip is refused, because the sum with a positive skipInterval exceeds
     * it.
     */
    private static int duration=0;
    private TextView timeText;
    private Button oneHourButton,fifteenMinButton,fiveMinButton,oneMinButton,fifteenSecButton,fiveSecButton;
    /**
     * Static, and reassigned from MyPrefs1 by Play and by the ad code.
     */
    static SharedPreferences prefs;
    String adShown="0";
    TemplateView templateView;
    /**
     * Created on the main thread, so progressUpdater runs there and may update views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // below lines will change activity theme
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.audiobook);

        // below code lines for adding back button on menu bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // back button code ends here

        ImageButton playButton = findViewById(R.id.play_button);
        ImageButton forwardButton = findViewById(R.id.forward_button);
        ImageButton backButton = findViewById(R.id.backward_button);
        ImageButton pauseButton = findViewById(R.id.pause_button);

        timeText = findViewById(R.id.time_text);
        TextView endTimeText = findViewById(R.id.end_time);
        TextView internetStatus = findViewById(R.id.textView34);

        oneHourButton = findViewById(R.id.one_hour_button);
        fifteenMinButton = findViewById(R.id.fifteen_min_button);
        fiveMinButton = findViewById(R.id.five_min_button);
        oneMinButton = findViewById(R.id.one_min_button);
        fifteenSecButton = findViewById(R.id.fifteen_sec_button);
        fiveSecButton = findViewById(R.id.five_sec_button);
        Button resetBackAndForwardButton = findViewById(R.id.reset_back_and_forward_button);
        // below lines show text indicating that internet is connected
        boolean isConnected=NetworkUtils.isNetworkAvailable(getApplicationContext());

        if (isConnected) {
            // The player is created only when connected; offline, or when the stream cannot be
            // loaded, mediaPlayer stays null and the buttons that use it are disabled.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(getString(R.string.s3bucketaddressaudio) + getString(R.string.bookfilenamenoext_audio) + ".App/" + getString(R.string.bookfilenamenoext_audio) + ".audio.mp3"));
            playButton.setEnabled(mediaPlayer != null);
            forwardButton.setEnabled(mediaPlayer != null);
            backButton.setEnabled(mediaPlayer != null);
            pauseButton.setEnabled(true);
            internetStatus.setText(connectedText);
            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.dark_green));
        }
        else {   // if not connected then disable all audio buttons and below 3 lines indicate that internet is off
            internetStatus.setText(noInternetText);
            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
            pauseButton.setEnabled(false);
            playButton.setEnabled(false);
            forwardButton.setEnabled(false);
            backButton.setEnabled(false);
        }

        seekBar = findViewById(R.id.audio_seekBar);
        seekBar.setClickable(false);
        // Pause starts disabled in both branches. Only Play enables it, so a pause always follows
        // a started player.
        pauseButton.setEnabled(false);



        // One editor shared by the pause and skip handlers. Each apply updates the in-memory
        // values at once and writes to disk asynchronously.
        SharedPreferences prefs1 = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs1.edit();

        // Play button functionality
        audiobook context=this;

        // Each press reloads the saved position, so playback resumes from the last value written
        // to preferences, not from wherever the player itself stopped.
        playButton.setOnClickListener(v -> {
            prefs =
                    context.getSharedPreferences("MyPrefs1", MODE_PRIVATE);
            // parseInt throws on non-numeric text. Every writer here stores String.valueOf of an
            // int, and a missing key gives 0, the start of the track.
            lastTime=Integer.parseInt(prefs.getString("lasttimeaudio","0"));
            Toast.makeText(context, "Playing Audio", Toast.LENGTH_SHORT).show();
            mediaPlayer.start();
            // Read after start; this is the only place duration is set.
            duration = mediaPlayer.getDuration();
            System.out.println("eTime()=" + duration);
            System.out.println("CurrentPosition()=" + mediaPlayer.getCurrentPosition());
            currentPosition =lastTime;
            System.out.println("lasttimeaudio="+lastTime);
            if (audioStarted==0){
                audioStarted=1;
            }
            System.out.println("audio=1");
            // Splits duration into hours, remaining minutes and remaining seconds. For 3,725,000
            // ms, toHours gives 1, toMinutes 62 minus 60 gives 2, and toSeconds 3725 minus 3720
            // gives 5, shown as 1 hr, 2 min, 5 sec.
            endTimeText.setText(String.format(Locale.getDefault(), "%d hr, %d min, %d sec",
                    TimeUnit.MILLISECONDS.toHours(duration),
                    TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                    TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
            ));
            System.out.println("audio=2");
            // Placeholder until the first progressUpdater run, 100 ms later, replaces it.
            timeText.setText(waitingText);

            // The seek comes after start, so the player jumps to the saved point. For a first play
            // currentPosition is 0.
            mediaPlayer.seekTo(currentPosition);
            // Any updater already posted is removed first, so only one copy runs at 100 ms.
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 100);
            // Dark green marks whichever of Play and Pause was pressed last, which is then the
            // disabled one.
            pauseButton.setEnabled(true);
            playButton.setEnabled(false);

            playButton.setBackgroundColor(ContextCompat.getColor(playButton.getContext(), R.color.dark_green));
            pauseButton.setBackgroundColor(ContextCompat.getColor(pauseButton.getContext(), R.color.light_blue));

            });

        pauseButton.setOnClickListener(v -> {

            // currentPosition comes from the last progressUpdater run, at most about 100 ms old,
            // and is saved before the player pauses.
            editor.putString("lasttimeaudio",String.valueOf(currentPosition));
            editor.apply();
            // progressUpdater is not removed here. It keeps running every 100 ms and reads the
            // paused position, so currentPosition stays current for the skips.
            mediaPlayer.pause();


            // and prepare player for resuming:
            pauseButton.setEnabled(false);playButton.setEnabled(true);
            Toast.makeText(context.getApplicationContext(), "Pausing Audio", Toast.LENGTH_SHORT).show();
            System.out.println("PLAYBUTTON=1");


            pauseButton.setBackgroundColor(ContextCompat.getColor(pauseButton.getContext(), R.color.dark_green));
            playButton.setBackgroundColor(ContextCompat.getColor(playButton.getContext(), R.color.light_blue));


            System.out.println("PLAYBUTTON=2");
        });


        // Forward button functionality (skips forward by a fixed time span)
    forwardButton.setOnClickListener(v -> {


        // Saved before the check, so the stored value is current even when the skip is refused.
        editor.putString("lasttimeaudio",String.valueOf(currentPosition));
        editor.apply();

        if (skipInterval > 0) { // Skip only if an interval is selected
            // Example: at 600,000 ms with the 5 min interval (300,000) and a duration of
            // 3,725,000, the new position is 900,000. At 3,500,000 the sum, 3,800,000, passes the
            // duration and the skip is refused.
            if ((currentPosition + skipInterval) <= duration) {
            currentPosition = currentPosition + skipInterval;
            mediaPlayer.seekTo(currentPosition);
                editor.putString("lasttimeaudio",String.valueOf(currentPosition));
                editor.apply();

            } else {
                Toast.makeText(context.getApplicationContext(), "Cannot jump forward", Toast.LENGTH_SHORT).show();
            }
            // Play is disabled yet the player idle once playback has run to the end. Re-enabling
            // Play lets the new position be played, since Play seeks to the value just saved.
            if(!playButton.isEnabled() && !mediaPlayer.isPlaying()){playButton.setEnabled(true);}
        }
        else  {
            Toast.makeText(context.getApplicationContext(), "Select forward time", Toast.LENGTH_SHORT).show();
        }
            });
        // Button functionality (skips back a fixed time span)
    backButton.setOnClickListener(v -> {

        editor.putString("lasttimeaudio",String.valueOf(currentPosition));
        editor.apply();

        if (skipInterval > 0) { // Skip only if an interval is selected
            // The result must be strictly positive. At 4,000 ms with the 5 s interval the result,
            // -1,000, is refused, and at exactly 5,000 ms the result, 0, is refused too.
            if ((currentPosition - skipInterval) > 0) {
                currentPosition = currentPosition - skipInterval;
                mediaPlayer.seekTo(currentPosition);
                editor.putString("lasttimeaudio",String.valueOf(currentPosition));
                editor.apply();

            } else {
                Toast.makeText(context.getApplicationContext(), "Cannot jump backward", Toast.LENGTH_SHORT).show();
            }
            if(!playButton.isEnabled() && !mediaPlayer.isPlaying()){
                playButton.setEnabled(true);
            }
           }
        else  {
            Toast.makeText(context.getApplicationContext(), "Select backward time", Toast.LENGTH_SHORT).show();
        }
    });


        // one hour button functionality
        oneHourButton.setOnClickListener(v -> {
            // Each interval button stores its span in milliseconds (here 3,600,000), colours
            // itself dark green and resets the other five to light blue, so one selection shows at
            // a time.
            skipInterval = 60 * 60 * 1000; //determine no of milliseconds in one hour;
            // Change the background color of the selected button
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.dark_green));

            // Reset the background color of other buttons
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.light_blue));
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.light_blue));
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.light_blue));
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.light_blue));
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.light_blue));


        });

        // 15 min button functionality
        fifteenMinButton.setOnClickListener(v -> {
            skipInterval=15*60*1000;
            // Change the background color of the selected button
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.dark_green));

            // Reset the background color of other buttons
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.light_blue));
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.light_blue));
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.light_blue));
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.light_blue));
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.light_blue));


        });
        // 5 Min button
        fiveMinButton.setOnClickListener(v -> {
            skipInterval=5*60*1000;
            // Change the background color of the selected button
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.dark_green));

            // Reset the background color of other buttons
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.light_blue));
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.light_blue));
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.light_blue));
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.light_blue));
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.light_blue));


        });
        // one min button
        oneMinButton.setOnClickListener(v -> {
            skipInterval=60*1000;
            // Change the background color of the selected button
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.dark_green));

            // Reset the background color of other buttons
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.light_blue));
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.light_blue));
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.light_blue));
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.light_blue));
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.light_blue));

        });
        // 15 sec button
        fifteenSecButton.setOnClickListener(v -> {
            skipInterval=15*1000;
            // Change the background color of the selected button
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.dark_green));

            // Reset the background color of other buttons
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.light_blue));
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.light_blue));
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.light_blue));
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.light_blue));
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.light_blue));


        });
        // five sec button
        fiveSecButton.setOnClickListener(v -> {
            skipInterval=5*1000;
            // Change the background color of the selected button
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.dark_green));

            // Reset the background color of other buttons
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.light_blue));
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.light_blue));
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.light_blue));
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.light_blue));
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.light_blue));


        });
        // Reset button
        resetBackAndForwardButton.setOnClickListener(v -> {
            // With skipInterval at 0, forward and backward only show a prompt to select a time.
            skipInterval=0;
            // Change the background color of all buttons to indicate deselection
            fiveSecButton.setBackgroundColor(ContextCompat.getColor(fiveSecButton.getContext(), R.color.light_blue));
            fifteenMinButton.setBackgroundColor(ContextCompat.getColor(fifteenMinButton.getContext(), R.color.light_blue));
            fiveMinButton.setBackgroundColor(ContextCompat.getColor(fiveMinButton.getContext(), R.color.light_blue));
            oneMinButton.setBackgroundColor(ContextCompat.getColor(oneMinButton.getContext(), R.color.light_blue));
            fifteenSecButton.setBackgroundColor(ContextCompat.getColor(fifteenSecButton.getContext(), R.color.light_blue));
            oneHourButton.setBackgroundColor(ContextCompat.getColor(oneHourButton.getContext(), R.color.light_blue));

        }
    );



    //Below code is for ads
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // A missing key gives 0, which is not INVISIBLE, so ads load by default.
        adShown = prefs.getString("ADSHOWN", "0");

        templateView = findViewById(R.id.my_template);

        if (adShown.equals("INVISIBLE")) {
            //ads are hidden
            templateView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShown );
        }else{
            System.out.println("item has not been purchased:" + adShown );
            // Initialization is started with an empty callback, and the ad request that follows
            // does not wait for it.
            MobileAds.initialize(this, initializationStatus -> {
            });
            // The template keeps its layout visibility until an ad arrives. The callback then
            // shows it and hands over the ad with a null header background.
            AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativead_id))
                    .forNativeAd(nativeAd -> {
                        // Show the ad.
                        templateView.setVisibility(View.VISIBLE);
                        TemplateStyle styles = new TemplateStyle.Builder().setHeaderBackground(null).build();
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd);
                    }).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }



        // end of code for ads


    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Reads the position from the player itself rather than the field, which may be up to
            // 100 ms old, saves it and stops. With no player, only finish runs.
            if (mediaPlayer != null) {
                currentPosition = mediaPlayer.getCurrentPosition();
                SharedPreferences prefs1 = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs1.edit();
                editor.putString("lasttimeaudio",String.valueOf(currentPosition));
                editor.apply();
                mediaPlayer.stop();
            }
            finish();
        }
    });
    }

    // below code lines are for menu bar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Saves currentPosition, the last value the updater or a skip recorded, even when no
        // player exists.
        if (item.getItemId() == android.R.id.home) {
            finish();
            SharedPreferences prefs1 = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs1.edit();
            editor.putString("lasttimeaudio",String.valueOf(currentPosition));
            editor.apply();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Removed before release because each run calls the player and reposts itself, which would
        // otherwise go on against a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    // below code progess is for audio seekbar



    private final Runnable progressUpdater = new Runnable() {
        // First posted by Play, then reposted by itself every 100 ms until onDestroy removes it.
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition(); // now I have exact time in milliseconds
            System.out.println("sTime="+currentPosition);
            // Percent of the track played, truncated by the cast. For example, 900,000 of
            // 3,725,000 gives 24.16, stored as 24, which fits a 0 to 100 progress range.
            int progress = (int) (((float) mediaPlayer.getCurrentPosition() / duration) * 100);
            seekBar.setProgress(progress);
            timeText.setText(String.format(Locale.getDefault(), "%d hr, %d min, %d sec",
                    TimeUnit.MILLISECONDS.toHours(currentPosition),
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(currentPosition)),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))
            ));

            handler.postDelayed(this, 100);
        }
    };
    /**
     * Saved position in milliseconds, read by the last Play press.
     */
    int lastTime=0;
    /**
     * Status texts for the connection label and, before the first update, for the time label.
     */
    String noInternetText="No Internet Connection";
    String connectedText="Connected";
    String waitingText="Waiting";
// end of code progess is for audio seekbar


}
