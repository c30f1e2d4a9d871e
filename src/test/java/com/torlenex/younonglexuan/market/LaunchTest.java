/*
 * Drives the launch screen BaMainActivity under Robolectric and checks what it does on a first
 * start, on a later start, and without a network, then how the guide pager hands off to the home
 * screen. Each test first resets the static version and download fields that BaMainActivity fills
 * from the server call, so a value left by one test cannot satisfy another test's wait. Tests that
 * expect a fetch poll with TestShop.waitFor until serverVersion is 2. They then advance the main
 * looper four seconds so the delayed navigation runs before they read the next started activity.
 */
package com.torlenex.younonglexuan.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.torlenex.younonglexuan.market.receiver.GetTimeDBHelper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The Robolectric application context is used for the database, preferences, package lookup
     * and broadcasts in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Static fields outlive a single test in the same JVM, so they are put back to what the
     * assertions read as "nothing fetched": version 0 and null download fields.
     */
    @Before
    public void setUp() throws Exception {
        TestShop.start();
        BaMainActivity.serverVersion = 0;
        BaMainActivity.downloadUrl = null;
        BaMainActivity.downloadName = null;
    }

    @Test
    public void firstLaunchStoresDateAndSettingsThenOpensGuide() throws Exception {
        // Starting from the package's launcher intent matches a tap on the home-screen icon.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        BaMainActivity activity = Robolectric.buildActivity(BaMainActivity.class, launcher).setup().get();
        // The server answer arrives off the main thread, so the test polls for serverVersion 2
        // instead of asserting at once.
        TestShop.waitFor(() -> BaMainActivity.serverVersion == 2);
        assertEquals(TestShop.DOWNLOAD_URL, BaMainActivity.downloadUrl);
        assertEquals("market.apk", BaMainActivity.downloadName);
        // The launch writes the date into gettime.db. Exactly one notetab row is expected, with
        // the current four-digit year in useryear.
        Cursor row = new GetTimeDBHelper(context, "gettime.db", null, 1).query("select * from notetab", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), row.getString(row.getColumnIndex("useryear")));

        // Navigation is posted with a delay; idling the main looper for four seconds runs it
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A first launch both opens GuideActivity and sets isUsed in config, and that flag is what
        // routes the next launch to the home page.
        assertTrue(context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("isUsed", false));
    }

    @Test
    public void laterLaunchOpensHomePage() throws Exception {
        // commit() writes the flag synchronously, so it is in place before the activity is built
        // and reads it.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isUsed", true).commit();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        BaMainActivity activity = Robolectric.buildActivity(BaMainActivity.class, launcher).setup().get();
        TestShop.waitFor(() -> BaMainActivity.serverVersion == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(ZhuyeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchWithoutNetworkBroadcastsStateTwoAndFetchesNothing() throws Exception {
        // With TestShop.offline the expected network state is 2, and the same value is sent as the
        // "author" extra of the first broadcast.
        TestShop.offline(context);
        Robolectric.buildActivity(BaMainActivity.class).setup();
        assertEquals(2, BaMainActivity.networkState);
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0);
        assertEquals("cn.abel.action.broadcast", broadcast.getAction());
        assertEquals(2, broadcast.getIntExtra("author", -1));
        // The half-second sleep gives a stray fetch time to run. serverVersion staying 0 and no
        // gettime.db file show that none did.
        Thread.sleep(500);
        assertEquals(0, BaMainActivity.serverVersion);
        assertFalse(context.getDatabasePath("gettime.db").exists());
    }

    @Test
    public void leavingBeforeFourSecondsOpensNoScreen() {
        TestShop.offline(context);
        ActivityController<BaMainActivity> launch = Robolectric.buildActivity(BaMainActivity.class).setup();
        // Backing out and destroying the screen before the four-second delay ends must drop the
        // pending navigation, so nothing is started afterwards.
        launch.get().onBackPressed();
        launch.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(launch.get()).getNextStartedActivity());
    }

    @Test
    public void connectedNetworkWithNoActiveOneCountsAsNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network that reports itself connected is still ignored when no network is
        // active, so the state is 2 here as well.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Robolectric.buildActivity(BaMainActivity.class).setup();
        assertEquals(2, BaMainActivity.networkState);
    }

    @Test
    public void guideShowsButtonOnLastPageAndOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guidePagerId);
        View button = guide.findViewById(R.id.button1);
        // The guide has five pages. The button is hidden on index 3 and shown only on the last
        // page, index 4.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Clicking the button opens the home screen and finishes the guide, so Back cannot return
        // to it.
        button.performClick();
        assertEquals(ZhuyeActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
