/*
 * Exercises the login screen DenluActivity, the screens that sit behind a login (MineActivity,
 * TrolleActivity) and registration, checking where each one navigates and what login state it
 * leaves behind. Login state lives in three places that the tests reset and assert together:
 * ZhuyeActivity.panduan and username, the NextPager.cookie_value session string, and the single
 * notetab row in denglu.db. The tiaozhuan extra chooses the screen opened after a successful
 * login: 2 leads to the cart page in TopActivity and 1 to MineActivity. HomeTest.started gives the
 * class name that a screen started next, for comparison with the expected one.
 */
package com.torlenex.younonglexuan.market;

import static com.torlenex.younonglexuan.market.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.receiver.DengNotePadDBHelper;
import com.torlenex.younonglexuan.market.util.NextPager;
import com.torlenex.younonglexuan.market.view.ConsurdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Network state 1 lets login requests go out. State 2 makes them fail at once, as
     * loginErrorsToastAndStoreNothing shows.
     */
    @Before
    public void setUp() throws Exception {
        TestShop.start();
        BaMainActivity.networkState = 1;
        ZhuyeActivity.username = null;
        ZhuyeActivity.panduan = false;
        NextPager.cookie_value = null;
    }

    /**
     * Builds a fresh login screen with the given tiaozhuan, fills both fields and submits through
     * button1. It returns without waiting, so callers wait on isFinishing or on a toast
     * themselves.
     */
    private DenluActivity login(int tiaozhuan, String name, String password) {
        DenluActivity login = Robolectric.buildActivity(DenluActivity.class,
                new Intent(context, DenluActivity.class).putExtra("tiaozhuan", tiaozhuan)).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.button1).performClick();
        return login;
    }

    private String storedLogin() {
        return stored("username");
    }

    /**
     * Reads one column of the first notetab row in denglu.db and gives null when no row exists.
     * The cursor is closed in finally, so repeated reads in one test leave none open.
     */
    private String stored(String column) {
        Cursor row = new DengNotePadDBHelper(context, "denglu.db", null, 1).query("select * from notetab", null);
        try {
            return row.moveToFirst() ? row.getString(row.getColumnIndex(column)) : null;
        } finally {
            row.close();
        }
    }

    @Test
    public void rightPasswordStoresLoginAndOpensTheAskedScreen() throws Exception {
        DenluActivity login = login(2, "demo", "demo123");
        // While the request is in flight, denglu_prog is visible and holds the ConsurdView loading
        // animation as its first child.
        View progress = login.findViewById(R.id.denglu_prog);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertTrue(((android.view.ViewGroup) progress).getChildAt(0) instanceof ConsurdView);
        TestShop.waitFor(login::isFinishing);
        Intent cart = shadowOf(login).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(AppConstants.RequestRUL.SHOPPINGCAET1, cart.getStringExtra("url"));
        assertTrue(ZhuyeActivity.panduan);
        // A successful login leaves a cookie starting with ShopSession=, the plain username, and
        // the MD5 of the password rather than the password itself.
        assertTrue(NextPager.cookie_value.startsWith("ShopSession="));
        assertEquals("demo", storedLogin());
        assertEquals(MD5_P2S.MD5("demo123"), stored("password"));

        // A second login with tiaozhuan 1 over the same account routes to MineActivity instead of
        // the cart.
        DenluActivity mine = login(1, "demo", "demo123");
        TestShop.waitFor(mine::isFinishing);
        assertEquals(MineActivity.class.getName(), started(mine));
    }

    @Test
    public void loginErrorsToastAndStoreNothing() throws Exception {
        // The name is checked before the password, so "" with "x" gives the account toast and the
        // next call the password toast. Both appear before login() returns.
        DenluActivity login = login(0, "", "x");
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        login = login(0, "demo", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        login = login(0, "demo", "wrong");
        // A wrong password is rejected only after the request returns, so the test polls for its
        // toast. Afterwards the progress view is hidden again.
        TestShop.waitFor(() -> "请输入正确的账号密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请输入正确的账号密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.denglu_prog).getVisibility());

        // With state 2 the network toast appears at once, the screen stays open and no row is
        // stored.
        BaMainActivity.networkState = 2;
        login = login(0, "demo", "demo123");
        assertEquals("网络连接失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(storedLogin());
    }

    @Test
    public void loadingAnimationsStopWithTheirScreen() throws Exception {
        ActivityController<DenluActivity> login = Robolectric.buildActivity(DenluActivity.class,
                new Intent(context, DenluActivity.class).putExtra("tiaozhuan", 1)).setup();
        ActivityController<TopActivity> page = Robolectric.buildActivity(TopActivity.class,
                new Intent().putExtra("url", AppConstants.RequestRUL.SHOPPINGCAET1)).setup();
        // Each loading animation runs on a Thread kept in a field named thread. Reflection reads
        // it so the test can check that destroying the screen ends it within two seconds.
        Thread[] threads = {
                ReflectionHelpers.getField(((ViewGroup) login.get().findViewById(R.id.denglu_prog)).getChildAt(0), "thread"),
                ReflectionHelpers.getField(page.get().findViewById(R.id.textView1), "thread")};
        login.pause().stop().destroy();
        page.pause().stop().destroy();
        for (Thread thread : threads) {
            thread.join(2000);
            assertFalse(thread.isAlive());
        }
    }

    @Test
    public void registerAndFindPasswordLinks() {
        DenluActivity login = Robolectric.buildActivity(DenluActivity.class,
                new Intent(context, DenluActivity.class).putExtra("tiaozhuan", 1)).setup().get();
        // textView2 opens registration, textView3 opens a page with FINDPASSWORD, and return_image
        // goes home and finishes the login screen.
        login.findViewById(R.id.textView2).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        login.findViewById(R.id.textView3).performClick();
        assertEquals(AppConstants.RequestRUL.FINDPASSWORD, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        login.findViewById(R.id.return_image).performClick();
        assertEquals(ZhuyeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());

        // The captured registration intent is replayed so the page gets the same extras.
        // Navigating to LANDING is treated as finished and opens MineActivity.
        RegisterActivity page = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        WebView web = page.findViewById(R.id.scorllableWebview);
        assertEquals(AppConstants.RequestRUL.REGISTER, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.RequestRUL.LANDING);
        assertEquals(MineActivity.class.getName(), started(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void mineAndCartNeedLogin() {
        // Without a login, MineActivity redirects to login with tiaozhuan 1 and the cart screen
        // with tiaozhuan 0.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        Intent gate = shadowOf(mine).getNextStartedActivity();
        assertEquals(DenluActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(1, gate.getIntExtra("tiaozhuan", -1));
        TrolleActivity cart = Robolectric.buildActivity(TrolleActivity.class).setup().get();
        assertEquals(0, shadowOf(cart).getNextStartedActivity().getIntExtra("tiaozhuan", -1));
    }

    @Test
    public void loggedInMineLoadsMemberPageDialsAndLogsOut() {
        // Writes the row and the static state directly, as a completed login would, without any
        // network call.
        ContentValues cv = new ContentValues();
        cv.put("username", "demo");
        cv.put("password", "demo123");
        new DengNotePadDBHelper(context, "denglu.db", null, 1).insert("notetab", cv);
        ZhuyeActivity.panduan = true;
        ZhuyeActivity.username = "demo";
        NextPager.cookie_value = "ShopSession=abc; path=/";
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        WebView web = mine.findViewById(R.id.scorllableWebview);
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals(AppConstants.RequestRUL.MDEFAULT, shadowOf(web).getLastLoadedUrl());
        // The stored cookie is put into CookieManager for the member page URL, so the web view
        // sends the session.
        assertTrue(CookieManager.getInstance().getCookie(AppConstants.RequestRUL.MDEFAULT).contains("ShopSession=abc"));

        // tel: links go to the dialer with ACTION_DIAL instead of loading in the web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        Intent dial = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        // Loading EXIT logs out: the row is deleted, the cookie becomes an empty string rather
        // than null, the username is cleared, and login reopens with tiaozhuan 1.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.RequestRUL.EXIT);
        assertNull(storedLogin());
        assertEquals("", NextPager.cookie_value);
        assertNull(ZhuyeActivity.username);
        Intent back = shadowOf(mine).getNextStartedActivity();
        assertEquals(DenluActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("tiaozhuan", -1));
        assertTrue(mine.isFinishing());
        // Building another page screen after logout must not bring the old session back:
        // CookieManager holds no cookie for the member URL.
        Robolectric.buildActivity(TopActivity.class, new Intent().putExtra("url", AppConstants.RequestRUL.SHOPPINGCAET1)).setup();
        assertNull(CookieManager.getInstance().getCookie(AppConstants.RequestRUL.MDEFAULT));
    }

    @Test
    public void loggedInCartLoadsCartWithCookie() {
        ZhuyeActivity.panduan = true;
        NextPager.cookie_value = "ShopSession=cart; path=/";
        TrolleActivity cart = Robolectric.buildActivity(TrolleActivity.class).setup().get();
        WebView web = cart.findViewById(R.id.scorllableWebview);
        assertEquals(AppConstants.RequestRUL.SHOPPINGCAET, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(AppConstants.RequestRUL.SHOPPINGCAET).contains("ShopSession=cart"));
        // A DETAILS link followed from the cart opens the product screen XiangqinActivity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.JubgeURL.DETAILS + "=3");
        assertEquals(XiangqinActivity.class.getName(), started(cart));
    }
}
