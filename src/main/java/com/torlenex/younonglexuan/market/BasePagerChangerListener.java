/*
 * Receives ViewPager scroll, selection and scroll-state events and ignores all three, so extending
 * it keeps listeners free of empty stubs.
 */
package com.torlenex.younonglexuan.market;

import android.support.v4.view.ViewPager;

/**
 * 空实现的页面切换监听，子类只需覆盖所需的方法
 */
public class BasePagerChangerListener implements ViewPager.OnPageChangeListener {

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
