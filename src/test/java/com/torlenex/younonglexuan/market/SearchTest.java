/*
 * Robolectric tests of the search screen and its results screen. searchFor types into the search
 * field, clicks the search button and returns the intent that click started, or null if it started
 * none. history takes SearchActivity through the calls made when the user comes back from results,
 * then returns its history ListView. The last test builds SearchreturnActivity on its own from an
 * intent carrying url and title.
 */
package com.torlenex.younonglexuan.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlenex.younonglexuan.market.Tots.AppConstants;
import com.torlenex.younonglexuan.market.adapter.MyAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ActivityController<SearchActivity> controller;
    private SearchActivity search;

    @Before
    public void setUp() {
        // The field is static, so it stays set for later tests too. It is set before the activity
        // is built so the value is in place for every lifecycle call that setup makes.
        BaMainActivity.networkState = 1;
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so each call sees only activities
     * started since the previous check.
     */
    private Intent searchFor(String text) {
        ((EditText) search.findViewById(R.id.search_detext)).setText(text);
        search.findViewById(R.id.sousuo_text).performClick();
        return shadowOf(search).getNextStartedActivity();
    }

    /** Back from the results screen, as the user returns to the search screen. */
    private ListView history() {
        // Walks pause, stop, restart, start and resume, then idles the main looper so that work
        // posted during those calls has run before the list is read.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return search.getListView();
    }

    private String item(ListView list, int position) {
        return (String) list.getAdapter().getItem(position);
    }

    @Test
    public void searchStoresTextOnceNewestFirstAndOpensEncodedResults() {
        Intent results = searchFor("红 苹果");
        assertEquals(SearchreturnActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(AppConstants.JubgeURL.SEARCH + "%E7%BA%A2+%E8%8B%B9%E6%9E%9C&model=app", results.getStringExtra("url"));
        assertEquals("红 苹果", results.getStringExtra("title"));
        history();
        searchFor("大米");
        searchFor("红 苹果");
        ListView list = history();
        // Two rows, not three: searching the same text again adds no row and leaves the old row
        // where it was, so the newer 大米 stays above 红 苹果.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("大米", item(list, 0));
        assertEquals("红 苹果", item(list, 1));

        GridView hot = search.findViewById(R.id.gridView1);
        // Clicks the third hot term, so MyAdapter.list must hold at least three entries.
        hot.performItemClick(null, 2, 2);
        assertEquals(MyAdapter.list.get(2), shadowOf(search).getNextStartedActivity().getStringExtra("title"));
        list = history();
        assertEquals(MyAdapter.list.get(2), item(list, 0));

        // History now reads [hot term, 大米, 红 苹果], so position 2 opens 红 苹果.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        assertEquals("红 苹果", shadowOf(search).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void emptyInputShowsFieldError() {
        searchFor("");
        assertEquals("内容不能为空!", ((EditText) search.findViewById(R.id.search_detext)).getError().toString());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void deleteOneItemKeepsOthersAndClearEmptiesAll() {
        searchFor("a");
        searchFor("b");
        searchFor("c");
        ListView list = history();
        // After searching a, b and c the history reads c, b, a, so position 1 is b.
        ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, 1, list.getAdapter().getItemId(1));
        // The subclass supplies the menu info that a long press on row 1 would have attached.
        MenuItem delete = new RoboMenuItem(100) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
        search.onContextItemSelected(delete);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the laid-out rows after the idle: b is gone, and c and a keep their order.
        assertEquals(2, list.getChildCount());
        assertEquals("c", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("a", ((TextView) list.getChildAt(1)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        assertEquals("a", shadowOf(search).getNextStartedActivity().getStringExtra("title"));

        search.findViewById(R.id.empty_text).performClick();
        // The count is read after the lifecycle round trip in history, so the empty list is what
        // the activity shows when the user returns.
        assertEquals(0, history().getAdapter().getCount());
    }

    @Test
    public void resultsShowTitleLoadUrlAndGoBack() {
        String url = AppConstants.JubgeURL.SEARCH + "%E5%A4%A7%E7%B1%B3&model=app";
        SearchreturnActivity results = Robolectric.buildActivity(SearchreturnActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "大米")).setup().get();
        assertEquals("大米", ((android.widget.TextView) results.findViewById(R.id.title_text)).getText().toString());
        WebView web = results.findViewById(R.id.scorllableWebview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Calls the page's WebViewClient directly with a details link, as if a link in the loaded
        // page had been followed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppConstants.JubgeURL.DETAILS + "=9");
        assertEquals(XiangqinActivity.class.getName(), HomeTest.started(results));
        // On the results screen, the view with this id is the back control, and clicking it must
        // finish the activity.
        results.findViewById(R.id.search_detext).performClick();
        assertTrue(results.isFinishing());
    }
}
