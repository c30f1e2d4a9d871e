/*
 * Forwards each scroll change of this WebView to an optional callback and records the vertical
 * offset.
 */
package com.torlenex.younonglexuan.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动的WebView，最近一次的纵向滚动位置保存在lastScrollY中
 */
public class ObservableWebView extends WebView {
	/**
	 * Static, so every instance writes the same value; it holds the offset of whichever view
	 * scrolled last.
	 */
	public static int lastScrollY;
	private OnScrollChangedCallback mOnScrollChangedCallback;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Set before the callback runs, so the callback can already read the new value here.
		lastScrollY = t;
		if (mOnScrollChangedCallback != null) {
			mOnScrollChangedCallback.onScroll(l, t);
		}
	}

	public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
		mOnScrollChangedCallback = onScrollChangedCallback;
	}

	public interface OnScrollChangedCallback {
		void onScroll(int l, int t);
	}
}
