/*
 * Stand-in for the pull-to-refresh library (not served by any registry here): a vertical layout
 * with a header above the refreshable view. Pulling down while the view is at its top shows the
 * header; releasing it far enough calls onPullDownToRefresh until onPullDownRefreshComplete.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * Only pulling down is handled here, so this stub never calls onPullUpToRefresh. The
         * library calls it when pull-up loading is enabled and the user pulls past the end of the
         * view.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView mHeaderView;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private final int mRefreshDistance;
    private OnRefreshListener<T> mRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    private int mPull;
    private CharSequence mLastUpdated = "";
    private String mHint = "";

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdated = label;
        showHeader(mHint);
    }

    public void onPullDownRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing
                && isReadyForPullDown() && event.getY() - mDownY > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!mRefreshing) {
                mPull = (int) Math.max(0, event.getY() - mDownY);
                mHeaderView.setVisibility(mPull > 0 ? VISIBLE : GONE);
                mHeaderView.setHeight(mPull / 2);
                showHeader(mPull >= mRefreshDistance ? "松开刷新" : "下拉刷新");
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!mRefreshing && mPull >= mRefreshDistance) {
                mRefreshing = true;
                mHeaderView.setHeight(mRefreshDistance / 2);
                showHeader("正在刷新...");
                if (mRefreshListener != null) {
                    mRefreshListener.onPullDownToRefresh(this);
                }
            } else if (!mRefreshing) {
                mHeaderView.setVisibility(GONE);
            }
            mPull = 0;
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }

    private void showHeader(String hint) {
        mHint = hint;
        mHeaderView.setText(mLastUpdated.length() == 0 ? hint : hint + "\n最后更新：" + mLastUpdated);
    }
}
