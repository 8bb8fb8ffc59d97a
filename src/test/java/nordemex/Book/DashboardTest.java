/*
 * Drives the dashboard screen, gridlayout, after opening it from the home screen's "Start reading"
 * as a user would, and covers its cards, banner, exit dialog and rate dialog. Each card's target
 * is read from the intent it starts. rateCount is static and can carry over from an earlier test,
 * so tests set it before relying on it.
 */
package nordemex.Book;

import static nordemex.Book.AppTestSupport.clickText;
import static nordemex.Book.AppTestSupport.launch;
import static nordemex.Book.AppTestSupport.nextStarted;
import static nordemex.Book.AppTestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private gridlayout dashboard;

    @Before
    public void openFromHome() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        clickText(home, "Start reading");
        // Launching the started intent, rather than building gridlayout directly, checks that home
        // really leads here and passes along any extras it carries.
        dashboard = launch(gridlayout.class, nextStarted(home));
    }

    private String clickCard(String label) {
        clickText(dashboard, label);
        Intent next = nextStarted(dashboard);
        // The app's own screens are named by class; outside links and share sheets have no
        // component, so they are identified by their action.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void dashboardShowsCardsBannerAndAsksBeforeLeaving() {
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.book_audio).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.book_video).getVisibility());
        FrameLayout banner = dashboard.findViewById(R.id.adView);
        assertEquals("Ad: stub-banner", ((TextView) banner.getChildAt(0)).getText().toString());
        // Back shows the exit dialog instead of finishing: its Yes button leaves the dashboard
        // open, and No closes it.
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnYes).performClick();
        assertFalse(dashboard.isFinishing());
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void bannerIsHiddenOncePurchased() {
        // With ADSHOWN set to INVISIBLE before the screen is created, the banner's container is
        // GONE and takes no space.
        prefs().edit().putString("ADSHOWN", "INVISIBLE").commit();
        gridlayout paid = Robolectric.setupActivity(gridlayout.class);
        assertEquals(View.GONE, paid.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void cardsOpenTheirScreens() {
        assertEquals(Album_main.class.getName(), clickCard("Chapters"));
        assertEquals(audiobook.class.getName(), clickCard("Audio book"));
        assertEquals(vediobook.class.getName(), clickCard("Video book"));
        clickText(dashboard, "Notes");
        // The Notes card passes creatorName1 "501", the code that makes the list screen show saved
        // notes.
        assertEquals("501", nextStarted(dashboard).getStringExtra("creatorName1"));
        assertEquals(bookmark_main.class.getName(), clickCard("Bookmarks"));
        assertEquals(Intent.ACTION_VIEW, clickCard("More apps"));
        clickText(dashboard, "Rate the app");
        // The rate link is the rateapp_link01 string followed by the package name.
        assertEquals(dashboard.getString(R.string.rateapp_link01) + "nordemex.Book", nextStarted(dashboard).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, clickCard("Share"));
    }

    @Test
    public void everySixthChaptersTapShowsTheRateDialogUnlessDisabled() {
        gridlayout.rateCount = 0;
        // Taps one to five each open the chapter list. The sixth starts no activity, shows the
        // rate dialog and stores count as "0".
        for (int i = 1; i <= 5; i++) {
            dashboard.chapters(null);
            assertEquals(Album_main.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        }
        dashboard.chapters(null);
        assertNull(nextStarted(dashboard));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", prefs().getString("count", null));

        // Once count_disable is "2" the dialog stays away. With rateCount at 5, the next tap still
        // opens the chapters.
        prefs().edit().putString("count_disable", "2").commit();
        gridlayout.rateCount = 5;
        dashboard.chapters(null);
        assertEquals(Album_main.class.getName(), nextStarted(dashboard).getComponent().getClassName());
    }

    @Test
    public void rateDialogLaterResetsAndRateNowOpensStoreForGood() {
        new RatingDialog().showRatingDialog(dashboard, "", "");
        gridlayout.rateCount = 4;
        // button6 resets the counter, here from 4 to 0. button7 opens appLink and writes
        // count_disable "2", which stops further prompts.
        ShadowDialog.getLatestDialog().findViewById(R.id.button6).performClick();
        assertEquals(0, gridlayout.rateCount);
        new RatingDialog().showRatingDialog(dashboard, "", "");
        ShadowDialog.getLatestDialog().findViewById(R.id.button7).performClick();
        assertEquals(gridlayout.appLink, nextStarted(dashboard).getDataString());
        assertEquals("2", prefs().getString("count_disable", null));
    }
}
