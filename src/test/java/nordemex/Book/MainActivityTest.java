/*
 * Exercises the home screen, MainActivity: its greeting and product query, drawer items, theme
 * switching, purchase handling, exit menu and app-open ad. Most assertions read the next started
 * intent, the shared prefs from AppTestSupport, or the latest toast.
 */
package nordemex.Book;

import static nordemex.Book.AppTestSupport.nextStarted;
import static nordemex.Book.AppTestSupport.prefs;
import static nordemex.Book.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppOpenManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // PurchaseStatus.adsDisabled is static and is checked after purchases, so it is reset
        // before each activity is built; otherwise a value could carry over from an earlier test.
        PurchaseStatus.adsDisabled = false;
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeScreenShowsGreetingAndQueriesTheProduct() throws Exception {
        assertEquals(activity.getString(R.string.greetings), ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertSame(activity.toolbar, activity.findViewById(R.id.toolbar));
        // Building the screen writes ADSHOWN as "VISIBLE", the value the dashboard reads to decide
        // on its banner.
        assertEquals("VISIBLE", prefs().getString("ADSHOWN", null));
        // productInfo is filled in only after the product query returns, so the test waits for it
        // before checking its text.
        waitUntil(() -> activity.productInfo != null);
        assertEquals("book100 Price: \nbook100", activity.productInfo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button4).getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Items are fired through the menu as a tap would fire them, and each started intent is
        // taken off the queue in order.
        nav.getMenu().performIdentifierAction(R.id.subhead2, 0);
        Intent summary = nextStarted(activity);
        assertEquals(digital_1.class.getName(), summary.getComponent().getClassName());
        assertEquals("200", summary.getStringExtra("creatorName1"));
        nav.getMenu().performIdentifierAction(R.id.nav_saying, 0);
        assertEquals("500", nextStarted(activity).getStringExtra("creatorName1"));
        nav.getMenu().performIdentifierAction(R.id.feedback, 0);
        assertEquals(feedback.class.getName(), nextStarted(activity).getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.developer_p, 0);
        assertEquals(activity.getString(R.string.developerPage), nextStarted(activity).getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(activity.getString(R.string.googledomain) + "nordemex.Book", nextStarted(activity).getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_send, 0);
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.appdescription)));
        nav.getMenu().performIdentifierAction(R.id.darktheme, 0);
        // Dark theme stores themenumber "3", starts MainActivity again and finishes this one, so
        // the theme takes effect in a new instance.
        assertEquals("3", prefs().getString("themenumber", null));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dayThemeAndThemePickerLeaveThisScreen() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Day theme stores "0". The theme picker is tried on a second activity; it opens the theme
        // screen and finishes that activity.
        nav.getMenu().performIdentifierAction(R.id.daytheme, 0);
        assertEquals("0", prefs().getString("themenumber", null));
        MainActivity other = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) other.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.theme, 0);
        assertEquals(theme.class.getName(), nextStarted(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void buyingEndsUnpaidWithTheListenersToast() throws Exception {
        ((Button) activity.findViewById(R.id.button4)).performClick();
        // The purchase flow ends with USER_CANCELED, which is shown as a toast, and ads stay
        // enabled.
        waitUntil(() -> "USER_CANCELED".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(PurchaseStatus.adsDisabled);
    }

    @Test
    public void handlePurchaseLabelsPendingAndUnspecifiedAndRejectsUnverified() throws Exception {
        Button button = activity.findViewById(R.id.button4);
        // States 2 and 0 only relabel the buy button, as Purchase_PENDING and UNSPECIFIED_STATE.
        activity.handlePurchase(new Purchase("{\"purchaseState\":2,\"purchaseToken\":\"t\"}", "sig"));
        assertEquals("Purchase_PENDING", button.getText().toString());
        activity.handlePurchase(new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"t\"}", "sig"));
        assertEquals("UNSPECIFIED_STATE", button.getText().toString());
        // State 1 goes through signature checking. This signature fails it, so only an error toast
        // appears and the buy button stays visible.
        activity.handlePurchase(new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"t\"}", "c2ln"));
        assertEquals("Error : invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(PurchaseStatus.adsDisabled);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void exitMenuEndsTheProcess() {
        android.view.Menu menu = activity.toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.menu_exit));
        SecurityManager previous = System.getSecurityManager();
        // System.exit is turned into a SecurityException carrying the status, so the test can see
        // the call without the JVM ending.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed; otherwise restoring the previous manager
            // and ordinary test code would be refused.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu.performIdentifierAction(R.id.menu_exit, 0);
            // fail throws an AssertionError, which the catch below does not take, so a menu item
            // that returns normally fails the test.
            fail("exit did not end the process");
        } catch (SecurityException expected) {
            // The exit item ends the process with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Restored in finally, so later tests in the same JVM run without the throwing
            // manager.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsToTheForeground() {
        // Sets up the androidx.startup provider so its initializers run; the process-wide
        // lifecycle events that mark a return to the foreground depend on them.
        Robolectric.setupContentProvider(InitializationProvider.class, "nordemex.Book.androidx-startup");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppOpenManager manager = new AppOpenManager(controller.get());
        manager.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isAdAvailable());
        controller.pause().stop();
        // Idling a second lets the delayed process-level stop event fire, so the app counts as in
        // the background before it starts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start();
        // Returning to the foreground shows the loaded ad, which uses it up.
        assertFalse("the ad was not shown", manager.isAdAvailable());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the shown ad closes, a new one is loaded right away.
        assertTrue("no new ad was loaded after the last one closed", manager.isAdAvailable());
    }
}
