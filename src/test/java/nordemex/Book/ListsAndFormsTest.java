/*
 * Covers the list screen shared by quotes and notes, the note editor and the feedback form. One
 * quotes activity shows quotes or saved notes, chosen by the creatorName1 code "500" or "501".
 * Notes live in the shared prefs as NoteSubject:n and NoteMessage:n, and Note_number holds the
 * last number used. Feedback goes to the local server on port 8089, which writes each form field
 * to a file.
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

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ListsAndFormsTest {

    private static quotes openList(String code) {
        return launch(quotes.class, new Intent(RuntimeEnvironment.getApplication(), quotes.class).putExtra("creatorName1", code));
    }

    private static String rowText(RecyclerView rows, int position, int viewId) {
        // A child index equals the adapter position only while the list sits at its top and the
        // requested row is on screen.
        return ((TextView) rows.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    @Test
    public void quotesListSkipsEmptyQuotesAndSharesTheTappedOne() throws Exception {
        // Holding AsyncTask work keeps the list empty through the first layout, so the test also
        // covers rows that arrive after the screen is drawn.
        holdBackgroundWork();
        quotes screen = openList("500");
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        runHeldWork();
        // The held task has run, but its result is still queued on the main looper, so the adapter
        // is still empty.
        assertEquals(0, rows.getAdapter().getItemCount());
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.adnote).getVisibility());
        assertEquals("Quote 4", rowText(rows, 2, R.id.home_title));
        assertEquals("Well begun is half done.", rowText(rows, 2, R.id.home_subtitle));
        // Tapping a row starts a share chooser; the shared text travels as its EXTRA_INTENT and
        // begins with that row's quote.
        rows.getChildAt(0).performClick();
        Intent share = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("A reader lives a thousand lives"));
    }

    @Test
    public void notesListShowsSavedNotesAcrossGapsAndAddsNotes() throws Exception {
        // Notes 1 and 3, with no note 2, must still give two rows, so the list has to skip missing
        // numbers rather than stop at the first gap.
        prefs().edit().putString("NoteSubject:1", "First").putString("NoteMessage:1", "one")
                .putString("NoteSubject:3", "Third").putString("NoteMessage:3", "three").commit();
        quotes screen = openList("501");
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("Third", rowText(rows, 1, R.id.home_title));
        assertEquals("three", rowText(rows, 1, R.id.home_subtitle));
        clickText(screen, "+ Add note");
        assertEquals(Notes_edit.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void noteIsSavedUnderTheNextNumberOnlyWithBothFields() {
        prefs().edit().putString("Note_number", "4").commit();
        Notes_edit editor = launch(Notes_edit.class, new Intent(RuntimeEnvironment.getApplication(), Notes_edit.class));
        Button save = editor.findViewById(R.id.button11);
        ((EditText) editor.findViewById(R.id.editText5)).setText("Subject");
        // With the message empty, saving only shows a toast and leaves Note_number at "4".
        save.performClick();
        assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());
        assertEquals("4", prefs().getString("Note_number", null));

        ((EditText) editor.findViewById(R.id.editText6)).setText("Body");
        save.performClick();
        // A full save takes the next number, 4 plus 1 is 5, and writes both fields under it. It
        // also disables the button, so a second tap can't save the note again.
        assertEquals("5", prefs().getString("Note_number", null));
        assertEquals("Subject", prefs().getString("NoteSubject:5", null));
        assertEquals("Body", prefs().getString("NoteMessage:5", null));
        assertEquals("Saved ! Go Back", save.getText().toString());
        assertFalse(save.isClickable());
    }

    @Test
    public void feedbackIsPostedToTheFormServer() throws Exception {
        Path log = Files.createTempFile("feedback", ".txt");
        HttpServer server = LocalServer.start(8089, log);
        try {
            feedback screen = launch(feedback.class, new Intent(RuntimeEnvironment.getApplication(), feedback.class));
            ((EditText) screen.findViewById(R.id.email_edit_text)).setText("reader@example.com");
            ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Ann Reader");
            ((EditText) screen.findViewById(R.id.message_edit_text)).setText("Great book");
            screen.findViewById(R.id.feedback_send_button).performClick();
            waitUntil(() -> "Message successfully sent!".equals(ShadowToast.getTextOfLatestToast()));
            // The expected file holds one entry line per field in form order; the message entry
            // carries the package name in front of the typed text.
            assertEquals("entry.153415241=reader@example.com\nentry.469708648=Ann Reader\n"
                    + "entry.1212581323=nordemex.BookGreat book\n", Files.readString(log, StandardCharsets.UTF_8));
        } finally {
            // Stopping in finally frees port 8089 even when an assertion fails, since other tests
            // start a server on it too.
            server.stop(0);
        }
    }

    @Test
    public void feedbackNeedsEveryFieldAndAValidEmail() {
        feedback screen = launch(feedback.class, new Intent(RuntimeEnvironment.getApplication(), feedback.class));
        View send = screen.findViewById(R.id.feedback_send_button);
        ((EditText) screen.findViewById(R.id.email_edit_text)).setText("not-an-email");
        ((EditText) screen.findViewById(R.id.name_edit_text)).setText("Ann");
        send.performClick();
        // The message is still empty, so the empty-field check runs before the email format is
        // looked at.
        assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.message_edit_text)).setText("Hi");
        send.performClick();
        assertEquals("Please enter a valid email.", ShadowToast.getTextOfLatestToast());
        // After a rejected send the button stays clickable for another try.
        assertTrue(send.isClickable());
    }
}
