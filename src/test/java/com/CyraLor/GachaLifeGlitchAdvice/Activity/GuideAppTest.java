/*
 * Robolectric tests that run the real activities and helpers on the JVM and check the stored
 * preferences, started intents, toasts and rendered views. The int under "index" is the main
 * shared state. A first launch stores 6, each Show more adds 2, and at 12 Show more is hidden and
 * only shows a toast. Robolectric gives each test a fresh application, so preferences saved in one
 * test do not carry over to the next.
 */
package com.CyraLor.GachaLifeGlitchAdvice.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.CyraLor.GachaLifeGlitchAdvice.R;
import com.CyraLor.GachaLifeGlitchAdvice.helper.SharedPref;
import com.CyraLor.GachaLifeGlitchAdvice.helper.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class GuideAppTest {
    /**
     * Opens the same preferences file the activities use, so a test can preset "index" before a
     * launch and read the settings back afterwards.
     */
    private final SharedPref prefs = new SharedPref(RuntimeEnvironment.getApplication());

    /** Robolectric's own view animations advance the clock frame by frame, so that the button's
     * endless pulse in every started MainActivity would keep idle() from ever ending. */
    @Before
    public void realViewAnimations() {
        ShadowView.setUseRealViewAnimations(true);
    }

    private static <T extends android.app.Activity> T start(Class<T> type) {
        // setup() runs create, start, postCreate, resume and visible. idle() then runs what the
        // activity posted to the main looper during startup, before any assertion looks at it.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static TextView row(MainActivity activity, int position, int id) {
        RecyclerView recyclerView = list(activity);
        // RecyclerView only makes holders for rows it has laid out. Without this scroll and idle,
        // findViewHolderForAdapterPosition gives null for an off-screen row such as position 11.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static TextView snackbarText(MainActivity activity) {
        // Searched from the decor view so a snackbar is found wherever it attached; null means no
        // snackbar is showing.
        return activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void firstLaunchShowsTitleSixRowsAndShowMore() {
        // With nothing stored, the screen opens with six rows, records 6 under "index" and shows
        // no snackbar.
        MainActivity activity = start(MainActivity.class);
        assertEquals("Gacha Life Glitch Advice", activity.getSupportActionBar().getTitle().toString());
        assertEquals(6, list(activity).getAdapter().getItemCount());
        assertEquals("Part 1: Into town", row(activity, 0, R.id.title).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ShowMore).getVisibility());
        assertNotNull(activity.findViewById(R.id.banner_ad_view));
        assertEquals(6, prefs.LoadInt("index"));
        assertNull(snackbarText(activity));
    }

    @Test
    public void pulseStopsWithTheScreenAndStartsAgainWithIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View button = controller.get().findViewById(R.id.btnShowMore);
        controller.pause().stop();
        // The animation is cleared by hand and the clock moved one second to show that nothing
        // attaches a new one while the activity is stopped. After restart and resume, one must be
        // attached again.
        button.setAnimation(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(button.getAnimation());
        controller.restart().resume();
        assertNotNull(button.getAnimation());
    }

    @Test
    public void fullListBindsEachRowWithItsOwnEntry() {
        // Presetting 12 opens the full list. Rows 0 and 11 each get their own texts, which shows
        // that binding follows the position.
        prefs.SaveInt("index", 12);
        MainActivity activity = start(MainActivity.class);
        assertEquals(12, list(activity).getAdapter().getItemCount());
        assertEquals("Part 1: Into town", row(activity, 0, R.id.title).getText().toString());
        assertTrue(row(activity, 0, R.id.text).getText().toString().startsWith("Continue walking forward"));
        assertTrue(row(activity, 0, R.id.text2).getText().toString().startsWith("Continue walking down Vachss St."));
        assertEquals("Part 12: Abstract Daddy", row(activity, 11, R.id.title).getText().toString());
        assertTrue(row(activity, 11, R.id.text).getText().toString().startsWith("A few notes about Abstract Daddy"));
        assertTrue(row(activity, 11, R.id.text2).getText().toString().startsWith("This will be the basic guide"));
    }

    @Test
    public void showMoreGrowsTheListOnceAndHintsOnce() {
        MainActivity activity = start(MainActivity.class);
        activity.findViewById(R.id.ShowMore).performClick();
        // The click at 6 queues two intents, which getNextStartedActivity pops in order: first a
        // new MainActivity, then a view intent for the more-apps web page. The old screen
        // finishes, and "index" goes from 6 to 8.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Uri.parse("https://moreapps.example/"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
        assertEquals(8, prefs.LoadInt("index"));

        MainActivity next = start(MainActivity.class);
        assertEquals(8, list(next).getAdapter().getItemCount());
        // The relaunch at 8 shows eight rows and the swipe hint.
        assertEquals("Swip up to show More", snackbarText(next).getText().toString());
        assertEquals(View.VISIBLE, next.findViewById(R.id.ShowMore).getVisibility());

        // btnShowMore also adds 2, taking the count from 8 to 10.
        next.findViewById(R.id.btnShowMore).performClick();
        assertEquals(10, prefs.LoadInt("index"));
        MainActivity after = start(MainActivity.class);
        assertEquals(10, list(after).getAdapter().getItemCount());
        // By this launch at 10 the hint no longer appears, which is the "once" in the test name.
        MainActivity again = start(MainActivity.class);
        assertNull(snackbarText(again));
    }

    @Test
    public void showMoreAtMaxIndexIsHiddenAndOnlyToasts() {
        prefs.SaveInt("index", 12);
        MainActivity activity = start(MainActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.ShowMore).getVisibility());
        // performClick runs the listener even on a GONE view, so the limit at 12 is tested
        // directly: a toast, "index" stays 12, and the screen keeps running.
        activity.findViewById(R.id.ShowMore).performClick();
        assertEquals("Hello ! That's enough", ShadowToast.getTextOfLatestToast());
        assertEquals(12, prefs.LoadInt("index"));
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = start(MainActivity.class);
        // Robolectric records intents without resolving them by default, so the market: link is
        // kept even though no store app is installed.
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.CyraLor.GachaLifeGlitchAdvice"), rate.getData());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.CyraLor.GachaLifeGlitchAdvice");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser for the web link is registered. With checkActivities on, the market:
        // intent throws ActivityNotFoundException, which sends Rate to its https fallback.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        MainActivity activity = start(MainActivity.class);
        // Turned on only after start(), so launching the activity itself is not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        MainActivity activity = start(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // contains rather than equals, because the text begins with the app name and a colon.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.CyraLor.GachaLifeGlitchAdvice"));
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's connectivity shadow starts with a connected active network; setting it to
        // null covers the no-network branch.
        assertTrue(new Utils(context).isConnectingToInternet());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(new Utils(context).isConnectingToInternet());
    }

    @Test
    public void settingsDarkModeRestylesTheMainScreen() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.settings);
        // The menu click only queues an intent, so Settings is then launched separately with
        // start().
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Settings settings = start(Settings.class);
        // performClick toggles the switch; its listener stores true and calls BackToMain, which
        // the next lines check.
        settings.findViewById(R.id.switchDark).performClick();
        assertTrue(prefs.loadNightModeState());
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(settings.isFinishing());

        TypedValue light = new TypedValue();
        start(MainActivity.class).getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, light, true);
        // isLightTheme resolves to 0 (false), so the relaunched main screen took the dark theme
        // from the stored flag.
        assertEquals(0, light.data);
    }

    @Test
    public void settingsLargeTextEnlargesTheRows() {
        // Sizes are compared in pixels, so the test holds at any density. For example, a 16sp
        // title at density 1 is 16 px at medium and 16 × 1.3 = 20.8 px at large.
        float medium = row(start(MainActivity.class), 0, R.id.title).getTextSize();
        Settings settings = start(Settings.class);
        settings.findViewById(R.id.large).performClick();
        assertTrue(settings.isFinishing());
        float large = row(start(MainActivity.class), 0, R.id.title).getTextSize();
        assertTrue(large > medium);
        // A new Settings reads the stored LARGE back and checks that button.
        assertTrue(((android.widget.RadioButton) start(Settings.class).findViewById(R.id.large)).isChecked());
    }
}
