/*
 * Checks the web-view screens (TopActivity, UnionActivity, XiangqinActivity and the logged-in
 * cart, member and register screens) by calling the WebViewClient and WebChromeClient each one
 * installs, instead of loading real pages. The tests pin down how URLs are rewritten, with
 * model=app appended after & or ? depending on whether a query is present. They also cover which
 * links leave the web view for another activity, the offline cover with its retry, the return
 * button, and the detail menu's home and share items. HomeTest.started gives the class name of the
 * next started activity.
 */
package com.torlenex.younonglexuan.market;

import static com.torlenex.younonglexuan.market.HomeTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlenex.younonglexuan.market.Tots.AppConstants;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    /**
     * A product URL formed as DETAILS with "=42" appended, reused by the detail and share tests.
     */
    private static final String PRODUCT = AppConstants.JubgeURL.DETAILS + "=42";

    @Before
    public void setUp() {
        // Online and logged out is the baseline; tests that need a login set panduan themselves.
        BaMainActivity.networkState = 1;
        ZhuyeActivity.panduan = false;
    }

    /**
     * Every screen here shows its page in a view with the same id.
     */
    private static WebView web(android.app.Activity activity) {
        return activity.findViewById(R.id.scorllableWebview);
    }

    @Test
    public void pageScreenLoadsWithModelAndRoutesLinks() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class,
                new Intent().putExtra("url", AppConstants.RequestRUL.ADDRESS)).setup().get();
        WebView web = web(top);
        // ADDRESS already carries a query, so model=app is joined with &.
        assertEquals(AppConstants.RequestRUL.ADDRESS + "&model=app", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A connect error shows the wangluotushi_layout cover. skip_text hides it and reloads the
        // same rewritten URL.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", AppConstants.RequestRUL.ADDRESS);
        View cover = top.findViewById(R.id.wangluotushi_layout);
        assertEquals(View.VISIBLE, cover.getVisibility());
        top.findViewById(R.id.skip_text).performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(AppConstants.RequestRUL.ADDRESS + "&model=app", shadowOf(web).getLastLoadedUrl());

        // Starting the address-list page shows address_image, and its click loads NEWLY_ADDRESS.
        client.onPageStarted(web, AppConstants.RequestRUL.ADDRESS + "&model=app", null);
        View add = top.findViewById(R.id.address_image);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(AppConstants.RequestRUL.NEWLY_ADDRESS, shadowOf(web).getLastLoadedUrl());

        // A UNION link leaves the web view for UnionActivity with model=app added. For example,
        // UNION followed by "=5" becomes UNION followed by "=5&model=app".
        client.shouldOverrideUrlLoading(web, AppConstants.JubgeURL.UNION + "=5");
        Intent pay = shadowOf(top).getNextStartedActivity();
        assertEquals(UnionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(AppConstants.JubgeURL.UNION + "=5&model=app", pay.getStringExtra("url"));
        client.shouldOverrideUrlLoading(web, PRODUCT);
        assertEquals(XiangqinActivity.class.getName(), started(top));
        client.shouldOverrideUrlLoading(web, "tel:4001234567");
        assertEquals(Uri.parse("tel:4001234567"), shadowOf(top).getNextStartedActivity().getData());
        // A URL without a query gets ?model=app and stays in the same view: .../mHelp.aspx loads
        // as .../mHelp.aspx?model=app.
        client.shouldOverrideUrlLoading(web, "http://shop.example/msite/mHelp.aspx");
        assertEquals("http://shop.example/msite/mHelp.aspx?model=app", shadowOf(web).getLastLoadedUrl());

        // HOMEPAGE opens ZhuyeActivity, sets its initialize flag and finishes this screen.
        client.shouldOverrideUrlLoading(web, AppConstants.RequestRUL.HOMEPAGE);
        Intent home = shadowOf(top).getNextStartedActivity();
        assertEquals(ZhuyeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ZhuyeActivity.initialize);
        assertTrue(top.isFinishing());
    }

    @Test
    public void retryAfterFailedLoadShowsThePageTitleAgain() {
        // Logged in, so the cart and member screens load pages instead of redirecting to login.
        ZhuyeActivity.panduan = true;
        Intent page = new Intent().putExtra("url", AppConstants.RequestRUL.SHOPPINGCAET1);
        // One intent serves the three screens that read a url extra; the cart and member screens
        // are built without it.
        android.app.Activity[] screens = {Robolectric.buildActivity(TopActivity.class, page).setup().get(),
                Robolectric.buildActivity(TrolleActivity.class).setup().get(),
                Robolectric.buildActivity(MineActivity.class).setup().get(),
                Robolectric.buildActivity(RegisterActivity.class, page).setup().get(),
                Robolectric.buildActivity(UnionActivity.class, page).setup().get()};
        // On every screen, a title that arrives after an error and a retry must still reach
        // trollet_text. The screen's class name labels the assertion if one fails.
        for (android.app.Activity screen : screens) {
            WebView web = web(screen);
            shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", "http://shop.example/");
            screen.findViewById(R.id.skip_text).performClick();
            shadowOf(web).getWebChromeClient().onReceivedTitle(web, "页面");
            assertEquals(screen.getLocalClassName(), "页面", ((TextView) screen.findViewById(R.id.trollet_text)).getText().toString());
        }
    }

    @Test
    public void returnClosesOnEntryPageAndWalksBackElsewhere() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class,
                new Intent().putExtra("url", AppConstants.RequestRUL.SHOPPINGCAET1)).setup().get();
        WebView web = web(top);
        // With back history and a non-entry page finished, return goes back once and keeps the
        // screen open. Once SHOPPINGCAET is finished, return closes it.
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://shop.example/msite/mHelp.aspx?model=app");
        top.findViewById(R.id.return_image).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(top.isFinishing());
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConstants.RequestRUL.SHOPPINGCAET);
        top.findViewById(R.id.return_image).performClick();
        assertTrue(top.isFinishing());
    }

    @Test
    public void payScreenOpensOrderListAndLoadsOtherLinksInPlace() {
        // The pay screen loads its url as given, because it already carries model=app.
        String url = AppConstants.JubgeURL.UNION + "=5&model=app";
        UnionActivity pay = Robolectric.buildActivity(UnionActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = web(pay);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Other links load in place with &model=app added. An INDENT link instead opens
        // TopActivity with its URL left unchanged.
        client.shouldOverrideUrlLoading(web, "http://shop.example/Msite/PayOnline/mFrontpay.aspx?OrderID=5");
        assertEquals("http://shop.example/Msite/PayOnline/mFrontpay.aspx?OrderID=5&model=app", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, AppConstants.JubgeURL.INDENT + "=1");
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(AppConstants.JubgeURL.INDENT + "=1", orders.getStringExtra("url"));
    }

    @Test
    public void detailMenuCartGateAndLinks() {
        XiangqinActivity detail = Robolectric.buildActivity(XiangqinActivity.class,
                new Intent().putExtra("url", PRODUCT)).setup().get();
        WebView web = web(detail);
        assertEquals(PRODUCT + "&model=app", shadowOf(web).getLastLoadedUrl());

        // The cart icon goes to login with tiaozhuan 2 when logged out, and to a page screen with
        // SHOPPINGCAET1 once panduan is set.
        detail.findViewById(R.id.shopping_image).performClick();
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals(DenluActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("tiaozhuan", -1));
        ZhuyeActivity.panduan = true;
        detail.findViewById(R.id.shopping_image).performClick();
        assertEquals(AppConstants.RequestRUL.SHOPPINGCAET1, shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        // The buy link starts an activity carrying tiaozhuan 2 even while panduan is set.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/msite/mBuy.aspx?id=42");
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("tiaozhuan", -1));

        // Menu item 0 is the home entry. Picking it dismisses the popup, opens ZhuyeActivity and
        // finishes the detail screen.
        detail.findViewById(R.id.menu_image).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.listView);
        assertEquals("首页", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        assertFalse(menu.isShowing());
        assertEquals(ZhuyeActivity.class.getName(), started(detail));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shareHandsTitleLinkAndImageToShareSheet() {
        XiangqinActivity detail = Robolectric.buildActivity(XiangqinActivity.class,
                new Intent().putExtra("url", PRODUCT)).setup().get();
        WebView web = web(detail);
        // Before any title arrives, the share text is the bare URL. After onReceivedTitle it is
        // the title, a newline, then the URL.
        assertEquals(PRODUCT, share(detail).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "有机大米");
        Intent send = share(detail);
        assertEquals("有机大米\n" + PRODUCT, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(XiangqinActivity.TEST_IMAGE, image.getPath());
        assertTrue(new File(image.getPath()).length() > 0);
    }

    /** Chooses 分享 from the detail menu and returns what the chooser sends. */
    private static Intent share(XiangqinActivity detail) {
        // Opening the menu shows a new popup, read as the latest popup window of the application,
        // and item 1 is picked from its list. The chooser intent is checked, and the intent it
        // wraps is returned.
        detail.findViewById(R.id.menu_image).performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        items.performItemClick(null, 1, 1);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
