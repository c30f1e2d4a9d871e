/*
 * Stand-in for the pull-to-refresh library (not served by any registry here): the wrapper around
 * the app's ObservableWebView, ready to pull while the page is scrolled to its top.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torlenex.younonglexuan.market.view.ObservableWebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        // The library builds a plain WebView here, while this stub builds the app's
        // ObservableWebView.
        return new ObservableWebView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return getRefreshableView().getScrollY() == 0;
    }
}
