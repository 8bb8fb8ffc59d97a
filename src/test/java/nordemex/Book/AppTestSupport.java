package nordemex.Book;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Helpers shared by the tests: the app's prefs, started intents, and waiting on background work. */
public final class AppTestSupport {

    static SharedPreferences prefs() {
        // "MyPrefs1" is the prefs file the tests seed and read to check what the app stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds the activity that an intent started, as the system would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start and resume and makes the activity visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idled so that work posted during startup is done before the test reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static final List<Runnable> heldWork = new ArrayList<>();

    /** Holds AsyncTask work back, as on a device where it ends after the screen's first layout. */
    static void holdBackgroundWork() {
        heldWork.clear();
        // Tasks queue here instead of running, so a test can look at the screen before their
        // results arrive.
        ShadowPausedAsyncTask.overrideExecutor(heldWork::add);
    }

    /** Runs the held work; what it posts back to the main looper waits for the next idle. */
    static void runHeldWork() {
        // Runs on the test thread, in the order the tasks were queued.
        heldWork.forEach(Runnable::run);
        heldWork.clear();
    }

    /** Clicks the view that shows the label, or the card that holds it. */
    static void clickText(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the label; when several do, the first is used.
        View view = found.get(0);
        (view.isClickable() ? view : (View) view.getParent()).performClick();
    }

    /** Runs the main looper until the condition holds: background tasks post their results to it. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s, before the assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
