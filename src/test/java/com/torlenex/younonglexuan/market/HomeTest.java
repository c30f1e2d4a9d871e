/*
 * Exercises the home, category, web and sign-in screens under Robolectric: it loads pages, fires
 * touch, key and click events, calls the WebViewClient directly and checks which activity each
 * action starts. The helpers read the next started activity, synthesize touches and seed the date
 * table. setUp resets BaMainActivity's static network state and server version so each test starts
 * online with no update dialog.
 */
package com.torlenex.younonglexuan.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.receiver.DengNotePadDBHelper;
import com.torlenex.younonglexuan.market.receiver.GetTimeDBHelper;
import com.torlenex.younonglexuan.market.util.NextPager;
import com.torlenex.younonglexuan.market.view.LodinConsurdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The URL the home screen is expected to load and reload; HOMEPAGE already carries a query, so
     * model=app is joined with &.
     */
    private static final String HOME = AppConstants.RequestRUL.HOMEPAGE + "&model=app";
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestShop.start();
        BaMainActivity.networkState = 1;
        BaMainActivity.serverVersion = 0;
    }

    /**
     * Takes the next queued start off the activity, so repeated calls see starts in order; null
     * when none is left.
     */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds a single-pointer event at x 10 and the given y with no meta keys and sends it
        // through normal dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    private void storeDate(String year, String month, String day) {
        GetTimeDBHelper helper = new GetTimeDBHelper(context, "gettime.db", null, 1);
        // Clears the table first so the single inserted row is the only date on record.
        helper.delete("notetab", null, null);
        ContentValues cv = new ContentValues();
        cv.put("useryear", year);
        cv.put("usermonth", month);
        cv.put("userday", day);
        helper.insert("notetab", cv);
    }

    @Test
    public void homePageLoadsRefreshesFadesTitleAndRoutesLinks() {
        ZhuyeActivity home = Robolectric.buildActivity(ZhuyeActivity.class).setup().get();
        // homePage and mPullWebView are static fields, so they refer to the activity created just
        // above.
        WebView web = ZhuyeActivity.homePage;
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        assertTrue(((View) home.findViewById(R.id.jaizai_layout)).findViewById(R.id.textView1) instanceof LodinConsurdView);

        View title = home.findViewById(R.id.relativeLayout2);
        web.scrollTo(0, 120);
        // A 120-pixel scroll must leave the title background at alpha 60, give or take 1.
        assertEquals(60, title.getBackground().getAlpha(), 1);

        web.scrollTo(0, 0);
        // A blank page loaded first makes the refresh visible as a fresh load of HOME.
        web.loadUrl("about:blank");
        // A downward drag from 10 to 600 followed by release is the pull gesture that triggers the
        // refresh.
        touch(ZhuyeActivity.mPullWebView, MotionEvent.ACTION_DOWN, 10);
        touch(ZhuyeActivity.mPullWebView, MotionEvent.ACTION_MOVE, 100);
        touch(ZhuyeActivity.mPullWebView, MotionEvent.ACTION_MOVE, 600);
        touch(ZhuyeActivity.mPullWebView, MotionEvent.ACTION_UP, 600);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        // The title stays hidden while the reload runs and reappears when onPageFinished fires.
        assertEquals(View.GONE, title.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, HOME);
        assertEquals(View.VISIBLE, title.getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the WebView does not load the link itself; the activity opens its own screen
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(web, AppConstants.JubgeURL.DETAILS + "=42"));
        assertEquals(XiangqinActivity.class.getName(), started(home));
        // Paths differing in letter case still route, here to the category and then the news
        // screen.
        client.shouldOverrideUrlLoading(web, "http://shop.example/MSite/mClassNav.aspx");
        assertEquals(ClassifyActivity.class.getName(), started(home));
        client.shouldOverrideUrlLoading(web, "http://shop.example/msite/mNewsList.aspx");
        assertEquals(TopActivity.class.getName(), started(home));

        // Header icons and bottom tabs each start their screen; started() drains one start per
        // click.
        home.findViewById(R.id.editText1).performClick();
        assertEquals(SearchActivity.class.getName(), started(home));
        home.findViewById(R.id.saoma_image).performClick();
        assertEquals(CaptureActivity.class.getName(), started(home));
        home.findViewById(R.id.classfly_image).performClick();
        assertEquals(ClassifyActivity.class.getName(), started(home));
        home.findViewById(R.id.radio2).performClick();
        assertEquals(MineActivity.class.getName(), started(home));
        home.findViewById(R.id.radio3).performClick();
        assertEquals(TrolleActivity.class.getName(), started(home));
    }

    @Test
    public void offlineLinkOnlyToasts() {
        // Set before the activity is built, so it starts with the offline bar visible.
        BaMainActivity.networkState = 2;
        ZhuyeActivity home = Robolectric.buildActivity(ZhuyeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.wangluotishi2_layout).getVisibility());
        WebView web = ZhuyeActivity.homePage;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.JubgeURL.DETAILS + "=42");
        // Offline, a product link starts nothing and only shows a toast.
        assertNull(started(home));
        assertEquals("网络在开小，检查后再试吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backWalksHistoryThenAsksAgain() {
        ZhuyeActivity home = Robolectric.buildActivity(ZhuyeActivity.class).setup().get();
        WebView web = ZhuyeActivity.homePage;
        // Two history entries make going back possible, so the first back key calls goBack.
        shadowOf(web).pushEntryToHistory(HOME);
        shadowOf(web).pushEntryToHistory("http://shop.example/msite/mNewsList.aspx?model=app");
        web.loadUrl("http://shop.example/msite/mNewsList.aspx?model=app");
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        web.loadUrl(HOME);
        // Once on HOME itself, back shows the exit prompt instead of leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A single back press does not finish the activity.
        assertFalse(home.isFinishing());
    }

    @Test
    public void entryLogsInWithStoredCredentials() throws Exception {
        ContentValues cv = new ContentValues();
        cv.put("username", "demo");
        // The password column holds MD5_P2S output, not the plain text.
        cv.put("password", MD5_P2S.MD5("demo123"));
        new DengNotePadDBHelper(context, "denglu.db", null, 1).insert("notetab", cv);
        // Cleared first so the wait below only ends once this activity's login sets it.
        ZhuyeActivity.panduan = false;
        Robolectric.buildActivity(ZhuyeActivity.class).setup();
        TestShop.waitFor(() -> ZhuyeActivity.panduan);
        assertTrue(ZhuyeActivity.panduan);
        // A successful login leaves a session cookie in NextPager.cookie_value.
        assertTrue(NextPager.cookie_value.startsWith("ShopSession="));
    }

    @Test
    public void festivalSkinOnlyFromFirstToTwentySecondFebruary2016() {
        String[][] dates = {{"2016", "02", "01"}, {"2016", "02", "22"}, {"2016", "02", "23"}, {"2016", "01", "31"}};
        // Expected result for the date at the same index: only the first two get the festival
        // background.
        boolean[] skinned = {true, true, false, false};
        for (int i = 0; i < dates.length; i++) {
            // Fresh screens are built after each stored date so each one reads the new value.
            storeDate(dates[i][0], dates[i][1], dates[i][2]);
            RadioGroup tabs = Robolectric.buildActivity(ZhuyeActivity.class).setup().get().findViewById(R.id.radioGroup1);
            RadioGroup classifyTabs = Robolectric.buildActivity(ClassifyActivity.class).setup().get().findViewById(R.id.radioGroup1);
            for (RadioGroup group : new RadioGroup[] {tabs, classifyTabs}) {
                // The festival skin is detected by the resource the tab group's background was
                // created from.
                boolean monkey = shadowOf(group.getBackground()).getCreatedFromResId() == R.drawable.android;
                // The message names the date so a failure shows which one broke.
                assertEquals(String.join("-", dates[i]), skinned[i], monkey);
            }
        }
    }

    @Test
    public void signInPopupStepsThroughItsStates() {
        ZhuyeActivity home = Robolectric.buildActivity(ZhuyeActivity.class).setup().get();
        home.findViewById(R.id.qiandao_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        GridView grid = content.findViewById(R.id.qiandao_grisd);
        ImageView button = content.findViewById(R.id.qiandao_button);
        // The grid always has 30 cells and stays hidden until the first button press.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.getVisibility());
        // The close button's parent starts fully opaque.
        assertEquals(255, ((View) content.findViewById(R.id.close_image).getParent()).getBackground().getAlpha());

        // The first press reveals the grid and hides the caption, the second changes the button
        // image, the third closes the popup.
        button.performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.qiandao_zimu).getVisibility());
        assertEquals(R.drawable.sign_in, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.close_sregister, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertTrue(popup.isShowing());
        button.performClick();
        assertFalse(popup.isShowing());

        // Reopening gives a new popup, which the close icon dismisses on its own.
        home.findViewById(R.id.qiandao_layout).performClick();
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        second.getContentView().findViewById(R.id.close_image).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void categoryPageRoutesLinksTabsAndKeys() {
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        WebView web = classify.findViewById(R.id.scorllableWebview);
        // The category page loads its URL unchanged, without model=app.
        assertEquals(AppConstants.RequestRUL.CLASSIFY, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.JubgeURL.DETAILS + "=7");
        assertEquals(XiangqinActivity.class.getName(), started(classify));
        classify.findViewById(R.id.radio2).performClick();
        assertEquals(MineActivity.class.getName(), started(classify));
        // Back on the category page starts ZhuyeActivity with REORDER_TO_FRONT, bringing an
        // existing instance forward.
        classify.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(classify).getNextStartedActivity();
        assertEquals(ZhuyeActivity.class.getName(), home.getComponent().getClassName());
        assertNotNull(home);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void keysOtherThanBackReachTheSystem() {
        // Fixed to true so the screens below do not depend on what an earlier test left in it.
        ZhuyeActivity.panduan = true;
        TopActivity top = Robolectric.buildActivity(TopActivity.class,
                new Intent().putExtra("url", AppConstants.RequestRUL.SHOPPINGCAET1)).setup().get();
        WebView web = top.findViewById(R.id.scorllableWebview);
        // Finishing the first load puts the web screen in its loaded state before keys are sent.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Activity[] screens = {top, Robolectric.buildActivity(ZhuyeActivity.class).setup().get(),
                Robolectric.buildActivity(ClassifyActivity.class).setup().get(),
                Robolectric.buildActivity(MineActivity.class).setup().get(),
                Robolectric.buildActivity(TrolleActivity.class).setup().get(),
                Robolectric.buildActivity(UnionActivity.class, new Intent().putExtra("url", AppConstants.JubgeURL.UNION + "=5")).setup().get()};
        for (Activity screen : screens) {
            // Starts made while building the screens are discarded so only the key press could add
            // one.
            shadowOf(screen).clearNextStartedActivities();
            // false means the key is left to the system; no screen may start or finish because of
            // it.
            assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertNull(started(screen));
            assertFalse(screen.isFinishing());
        }
    }
}
