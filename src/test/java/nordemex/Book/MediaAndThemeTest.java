/*
 * Robolectric tests for the audiobook and videobook players, the theme picker, theme contrast and
 * the native-ad template. Each test opens screens through the shared launch helper and checks
 * their state through views, toasts, shadows and the preference store from prefs(). The audio
 * tests must register media info with ShadowMediaPlayer before the player is built, and offline()
 * must run before a screen opens, because that screen reads its connection status at launch. The
 * theme tests write "themenumber" first and then open a screen, which picks its style resource
 * from that value.
 */
package nordemex.Book;

import static nordemex.Book.AppTestSupport.clickText;
import static nordemex.Book.AppTestSupport.launch;
import static nordemex.Book.AppTestSupport.nextStarted;
import static nordemex.Book.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;
import com.google.android.gms.ads.nativead.NativeAd;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaAndThemeTest {

    /**
     * Base of the media URLs the screens are expected to load: the audio setup appends "audio.mp3"
     * and the video test appends "video.mp4", so a change to the app's media host must be made
     * here too.
     */
    private static final String MEDIA = "http://localhost:8089/book.App/book.";

    /**
     * Launches the screen with a plain explicit intent that carries no extras.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * A null active network makes getActiveNetworkInfo() return null, which the screens report as
     * "No Internet Connection"; call it before opening the screen under test.
     */
    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Both the audio and the video screen show their connection status in textView34.
     */
    private static String status(Activity screen) {
        return ((TextView) screen.findViewById(R.id.textView34)).getText().toString();
    }

    /**
     * The media info must be registered before the activity is built, because ShadowMediaPlayer
     * rejects a data source it has no info for. MediaInfo(600000, 0) is a 600000 ms track with no
     * preparation delay: 600000 / 60000 = 10 minutes, hence "0 hr, 10 min, 0 sec". The play click
     * loads the track, so each caller starts from a playing player at position 0.
     */
    private static ActivityController<audiobook> openAudio() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(MEDIA + "audio.mp3")),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<audiobook> screen = Robolectric.buildActivity(audiobook.class).setup();
        screen.get().findViewById(R.id.play_button).performClick();
        return screen;
    }

    @Test
    public void audiobookPlaysSkipsByTheChosenSpanAndSavesThePosition() {
        ActivityController<audiobook> screen = openAudio();
        audiobook player = screen.get();
        // The player is read by reflection so its shadow state can still be checked after the
        // activity is destroyed.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(player, "mediaPlayer");
        assertEquals("Connected", status(player));
        assertEquals("Playing Audio", ShadowToast.getTextOfLatestToast());
        assertEquals("0 hr, 10 min, 0 sec", ((TextView) player.findViewById(R.id.end_time)).getText().toString());
        // The five-second span is chosen first; forward from position 0 then saves 0 + 5000 =
        // "5000" ms.
        player.findViewById(R.id.five_sec_button).performClick();
        player.findViewById(R.id.forward_button).performClick();
        assertEquals("5000", prefs().getString("lasttimeaudio", null));
        // Runs the tasks the player has posted to the main looper before pausing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        player.findViewById(R.id.pause_button).performClick();
        assertTrue(player.findViewById(R.id.play_button).isEnabled());
        // Clearing the span makes the next forward click only prompt for a span and leaves the
        // saved position at 5000.
        player.findViewById(R.id.reset_back_and_forward_button).performClick();
        player.findViewById(R.id.forward_button).performClick();
        assertEquals("Select forward time", ShadowToast.getTextOfLatestToast());
        player.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("5000", prefs().getString("lasttimeaudio", null));
        assertTrue(player.isFinishing());
        // Destroying the activity must release the player, which the shadow reports as END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        // After a further second, nothing may remain scheduled on the main looper, so any periodic
        // progress task must have stopped with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void audiobookRefusesSkipsPastEitherEndAndWorksOffline() {
        // Opened directly, without the play click that openAudio performs, the player keeps play
        // and backward disabled.
        audiobook unloaded = open(audiobook.class);
        assertFalse(unloaded.findViewById(R.id.play_button).isEnabled());
        assertFalse(unloaded.findViewById(R.id.backward_button).isEnabled());
        audiobook player = openAudio().get();
        // One hour forward from 0 goes past the 10-minute track, so the jump is refused.
        player.findViewById(R.id.one_hour_button).performClick();
        player.findViewById(R.id.forward_button).performClick();
        assertEquals("Cannot jump forward", ShadowToast.getTextOfLatestToast());
        // Five seconds back from 0 would give -5000 ms, so this jump is refused too, and the saved
        // position stays "0".
        player.findViewById(R.id.five_sec_button).performClick();
        player.findViewById(R.id.backward_button).performClick();
        assertEquals("Cannot jump backward", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs().getString("lasttimeaudio", null));

        offline();
        audiobook offlinePlayer = open(audiobook.class);
        assertEquals("No Internet Connection", status(offlinePlayer));
        assertFalse(offlinePlayer.findViewById(R.id.play_button).isEnabled());
        assertFalse(offlinePlayer.findViewById(R.id.backward_button).isEnabled());
    }

    @Test
    public void videobookPlaysTheVideoBesideTheAudioOrShowsOffline() {
        vediobook screen = open(vediobook.class);
        VideoView video = screen.findViewById(R.id.video_view);
        // The video view must get the same host as the audio, with video.mp4 appended.
        assertEquals(MEDIA + "video.mp4", shadowOf(video).getVideoURIString());
        assertEquals("Connected", status(screen));
        offline();
        assertEquals("No Internet Connection", status(open(vediobook.class)));
    }

    @Test
    public void chosenThemeIsSavedAndAppliedOnRestart() {
        theme picker = open(theme.class);
        clickText(picker, "Locust");
        // Picking "Locust" stores its index "5" and closes the picker.
        assertEquals("5", prefs().getString("themenumber", null));
        assertTrue(picker.isFinishing());
        // The restart is launched from the intent the picker started, and the new instance must
        // carry the Locust style.
        theme restarted = launch(theme.class, nextStarted(picker));
        assertEquals(R.style.LocustTheme, (int) ReflectionHelpers.callInstanceMethod(restarted, "getThemeResId"));
    }

    @Test
    public void themeIndexOutsideOneToElevenFallsBackToTheDefault() {
        // Index 12 lies past the upper bound of 11 and gives the default AppTheme_NoActionBar; 11
        // is still in range.
        prefs().edit().putString("themenumber", "12").commit();
        assertEquals(R.style.AppTheme_NoActionBar, (int) ReflectionHelpers.callInstanceMethod(open(MainActivity.class), "getThemeResId"));
        prefs().edit().putString("themenumber", "11").commit();
        assertEquals(R.style.OlddrawingsTheme, (int) ReflectionHelpers.callInstanceMethod(open(MainActivity.class), "getThemeResId"));
    }

    @Test
    public void everyThemeDrawsButtonLabelsAndTheToolbarTitleReadably() {
        // Index 0 is outside 1 to 11, so the loop also covers the default theme.
        for (int number = 0; number < 12; number++) {
            prefs().edit().putString("themenumber", String.valueOf(number)).commit();
            Album_main list = open(Album_main.class);
            ArrayList<View> found = new ArrayList<>();
            list.getWindow().getDecorView().findViewsWithText(found, "Last read", View.FIND_VIEWS_WITH_TEXT);
            MaterialButton button = (MaterialButton) found.get(0);
            // Reads the button's fill for its current drawable state, with 0 when the tint list
            // has no match; a contrast ratio of at least 3 is required between label and fill.
            int fill = button.getBackgroundTintList().getColorForState(button.getDrawableState(), 0);
            assertTrue("theme " + number, ColorUtils.calculateContrast(button.getCurrentTextColor(), fill) >= 3);
            Toolbar toolbar = list.findViewById(R.id.toolbar);
            found.clear();
            // Finds the title's TextView inside the toolbar by its text. The toolbar background
            // must be a ColorDrawable, or the cast fails.
            toolbar.findViewsWithText(found, toolbar.getTitle(), View.FIND_VIEWS_WITH_TEXT);
            int bar = ((ColorDrawable) toolbar.getBackground()).getColor();
            assertTrue("theme " + number, ColorUtils.calculateContrast(((TextView) found.get(0)).getCurrentTextColor(), bar) >= 3);
        }
    }

    @Test
    public void nativeAdShowsInTheTemplateUnlessPurchased() {
        // The theme screen hosts the template under adView and the other two screens under
        // my_template; the headline "Sample ad" has to reach each of them.
        for (Class<? extends Activity> type : java.util.List.of(theme.class, audiobook.class, bookmark_main.class)) {
            Activity screen = open(type);
            TemplateView template = screen.findViewById(type == theme.class ? R.id.adView : R.id.my_template);
            assertEquals(View.VISIBLE, template.getVisibility());
            assertEquals("Sample ad", ((TextView) template.findViewById(R.id.ad_headline)).getText().toString());
        }
        // "INVISIBLE" under ADSHOWN hides the template entirely (GONE).
        prefs().edit().putString("ADSHOWN", "INVISIBLE").commit();
        assertEquals(View.GONE, open(theme.class).findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void templateAppliesOnlyTheStyleFieldsThatAreSet() {
        TemplateView template = open(theme.class).findViewById(R.id.adView);
        TextView headline = template.findViewById(R.id.ad_headline);
        int layoutColour = headline.getCurrentTextColor();
        ColorDrawable header = new ColorDrawable(0xFF00897B);
        // Only the header background is set, so the headline must keep the colour from the layout,
        // captured above before the styles are applied.
        template.setStyles(new TemplateStyle.Builder().setHeaderBackground(header).build());
        template.setNativeAd(new NativeAd("unit-7"));
        assertSame(header, template.findViewById(R.id.ad_header).getBackground());
        assertEquals(layoutColour, headline.getCurrentTextColor());
        // The body text is built from the ad's unit id: "unit-7" gives "Ad unit unit-7".
        assertEquals("Ad unit unit-7", ((TextView) template.findViewById(R.id.ad_body)).getText().toString());
    }
}
