/*
 * Robolectric tests for the chapter list, the chapter reader digital_1 and the bookmark list. The
 * reader chooses its page from the "creatorName1" extra: a chapter code, "200" for the summary,
 * "300" to resume from the saved chapter and scroll, or "400" together with "bookmarknumber" to
 * open a bookmark. The reader keeps its state in the preference store under "scrolly", "creator1",
 * "bookmark_number" and the "bookmark_chapter:" and "bookmark_position:" keys. The list screens
 * pass the same codes on to the reader, and the tests read those codes from the intents that the
 * screens started.
 */
package nordemex.Book;

import static nordemex.Book.AppTestSupport.clickText;
import static nordemex.Book.AppTestSupport.holdBackgroundWork;
import static nordemex.Book.AppTestSupport.launch;
import static nordemex.Book.AppTestSupport.nextStarted;
import static nordemex.Book.AppTestSupport.prefs;
import static nordemex.Book.AppTestSupport.runHeldWork;
import static nordemex.Book.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Runs before every test, so each screen opens with ads in the shown state.
     */
    @Before
    public void adsShown() {
        prefs().edit().putString("ADSHOWN", "VISIBLE").commit();
    }

    /**
     * Opens the reader with the given code as a string extra, the same form the list screens send.
     */
    private static digital_1 open(String code) {
        return launch(digital_1.class, new Intent(RuntimeEnvironment.getApplication(), digital_1.class)
                .putExtra("creatorName1", code));
    }

    /**
     * Returns the last URL given to the shadow WebView; later in a test this can be a javascript:
     * URL sent by a control, not only an asset page.
     */
    private static String page(digital_1 reader) {
        return shadowOf(reader.webView).getLastLoadedUrl();
    }

    @Test
    public void chapterListOpensTappedChapterAndLastRead() throws Exception {
        Album_main album = launch(Album_main.class, new Intent(RuntimeEnvironment.getApplication(), Album_main.class));
        RecyclerView list = album.findViewById(R.id.recycler_view);
        // The rows are laid out asynchronously, so the test waits for three before reading the
        // third.
        waitUntil(() -> list.getChildCount() >= 3);
        // The adapter holds five chapters. Tapping the third row sends "3", and "Last read" sends
        // the resume code "300".
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Chapter 3: The City", ((TextView) list.getChildAt(2).findViewById(R.id.item_text)).getText().toString());
        list.getChildAt(2).findViewById(R.id.ll).performClick();
        assertEquals("3", nextStarted(album).getStringExtra("creatorName1"));
        clickText(album, "Last read");
        assertEquals("300", nextStarted(album).getStringExtra("creatorName1"));
    }

    @Test
    public void readerOpensChapterWithItsTitleAndControls() throws Exception {
        digital_1 reader = open("2");
        assertEquals("file:///android_asset/c2.html", page(reader));
        assertEquals("Chapter 2: The Road", reader.getSupportActionBar().getTitle().toString());
        // The page-finished callback is fired by hand, and the label then starts at "Page:1".
        shadowOf(reader.webView).getWebViewClient().onPageFinished(reader.webView, page(reader));
        assertEquals("Page:1", ((TextView) reader.findViewById(R.id.page_label)).getText().toString());
        // A load error, even with null request and error, switches to the summary1000.html page.
        shadowOf(reader.webView).getWebViewClient().onReceivedError(reader.webView, null, null);
        assertEquals("file:///android_asset/summary1000.html", page(reader));

        reader.findViewById(R.id.showimageview).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.bottomBarLayout).getVisibility());
        // Zoom moves in steps of 10 from 100: in gives 110, and two outs give 90.
        reader.findViewById(R.id.zoomInButton).performClick();
        assertEquals(110, reader.webView.getSettings().getTextZoom());
        reader.findViewById(R.id.zoomOutButton).performClick();
        reader.findViewById(R.id.zoomOutButton).performClick();
        assertEquals(90, reader.webView.getSettings().getTextZoom());
        // The background buttons sit two levels inside the bottom bar. From index 3 on, button i
        // sets the mipmap "back" + (i - 2): index 3 gives back1 and index 12 gives back10. The
        // first three buttons are only checked for a label.
        ViewGroup backgrounds = (ViewGroup) ((ViewGroup) ((ViewGroup) reader.findViewById(R.id.bottomBarLayout)).getChildAt(0)).getChildAt(0);
        assertEquals(13, backgrounds.getChildCount());
        for (int i = 0; i < backgrounds.getChildCount(); i++) {
            Button button = (Button) backgrounds.getChildAt(i);
            assertFalse(button.getText().toString().isEmpty());
            button.performClick();
            if (i >= 3) {
                assertEquals(reader.getResources().getIdentifier("back" + (i - 2), "mipmap", reader.getPackageName()),
                        shadowOf(reader.webView.getBackground()).getCreatedFromResId());
            }
        }
        // The right control sends JavaScript that targets the whiteid element, so every page must
        // contain that id.
        reader.findViewById(R.id.right).performClick();
        assertTrue(page(reader).contains("getElementById('whiteid')"));
        reader.findViewById(R.id.hideimageview).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.bottomBarLayout).getVisibility());

        reader.findViewById(R.id.noteButton).performClick();
        assertEquals(Notes_edit.class.getName(), nextStarted(reader).getComponent().getClassName());
        // Back does not close the reader at once: it shows a dialog, and only its exit button
        // finishes the activity.
        reader.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn).performClick();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void pagesAreChosenByChapterSummaryResumeAndBookmark() throws Exception {
        // Codes do not map one to one onto asset names: "3" gives c3.html, but "5" gives
        // chapter2.html.
        assertEquals("file:///android_asset/c3.html", page(open("3")));
        assertEquals("file:///android_asset/chapter2.html", page(open("5")));
        digital_1 summary = open("200");
        assertEquals("file:///android_asset/summary.html", page(summary));
        assertEquals("Summary", summary.getSupportActionBar().getTitle().toString());

        // Resume code "300" takes the chapter from "creator1" ("4" gives chapter1.html) and the
        // scroll from "scrolly".
        prefs().edit().putString("creator1", "4").putString("scrolly", "120").commit();
        digital_1 resumed = open("300");
        assertEquals("file:///android_asset/chapter1.html", page(resumed));
        assertEquals(120, resumed.scrollPosition);

        // "bookmarknumber" is zero-based while the keys are one-based: number 1 reads
        // "bookmark_chapter:2" and "bookmark_position:2", giving c1.html at scroll 40.
        prefs().edit().putString("bookmark_chapter:2", "1").putString("bookmark_position:2", "40").commit();
        digital_1 marked = launch(digital_1.class, new Intent(RuntimeEnvironment.getApplication(), digital_1.class)
                .putExtra("creatorName1", "400").putExtra("bookmarknumber", 1));
        assertEquals("file:///android_asset/c1.html", page(marked));
        assertEquals(40, marked.scrollPosition);
        // An interaction in a reader opened from a bookmark must leave the saved resume scroll at
        // "120".
        marked.onUserInteraction();
        assertEquals("120", prefs().getString("scrolly", null));

        // Every page must carry the grayid, blackid and whiteid elements that the background
        // controls target; the "\\A" delimiter reads each asset as a single token.
        for (String asset : new String[] {"c1.html", "c2.html", "c3.html", "chapter1.html", "chapter2.html",
                "summary.html", "summary1000.html", "lastreaddefault.html"}) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
                String html = new Scanner(in).useDelimiter("\\A").next();
                assertTrue(asset, html.contains("id=\"grayid\"") && html.contains("id=\"blackid\"") && html.contains("id=\"whiteid\""));
            }
        }
    }

    @Test
    public void bookmarksCountUpAndTouchSavesTheScroll() {
        digital_1 reader = open("2");
        // The scroll is saved on user interaction and not while scrolling, so 250 appears only
        // after onUserInteraction().
        reader.webView.scrollTo(0, 250);
        reader.onUserInteraction();
        assertEquals("250", prefs().getString("scrolly", null));
        // Each center click adds one bookmark: after two, the count is "2", and bookmark 2 stores
        // chapter "2" and position "250" under the ":2" keys.
        reader.findViewById(R.id.center).performClick();
        reader.findViewById(R.id.center).performClick();
        assertEquals("Book Mark: 2 saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("2", prefs().getString("bookmark_number", null));
        assertEquals("250", prefs().getString("bookmark_position:2", null));
        assertEquals("2", prefs().getString("bookmark_chapter:2", null));
    }

    @Test
    public void bookmarkListOpensTheTappedBookmark() throws Exception {
        prefs().edit().putString("bookmark_number", "2").commit();
        // Background work is held while the list launches and then run; right afterwards the
        // adapter still reports no rows, so the test waits until both rows are laid out.
        holdBackgroundWork();
        bookmark_main list = launch(bookmark_main.class, new Intent(RuntimeEnvironment.getApplication(), bookmark_main.class));
        RecyclerView rows = list.findViewById(R.id.rvBookmarks);
        runHeldWork();
        assertEquals(0, rows.getAdapter().getItemCount());
        waitUntil(() -> rows.getChildCount() == 2);
        // The not-found label is hidden once bookmarks exist.
        assertEquals(View.GONE, list.findViewById(R.id.bookmark_list_not_found).getVisibility());
        TextView second = rows.getChildAt(1).findViewById(R.id.row_title);
        assertEquals("Book Mark : 2", second.getText().toString());
        // The second row opens the reader with code "400" and zero-based bookmark number 1, which
        // maps to the ":2" keys.
        second.performClick();
        Intent intent = nextStarted(list);
        assertEquals("400", intent.getStringExtra("creatorName1"));
        assertEquals(1, intent.getIntExtra("bookmarknumber", -1));
    }
}
