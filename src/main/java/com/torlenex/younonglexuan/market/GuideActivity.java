/*
 * Shows a swipeable onboarding pager of the images in imgs, one GuideItemFragment per page, with a
 * row of dot indicators built in code that follows the current page. onCreate must build portImg
 * through InitFocusIndicatorContainer before highlighting the first dot and attaching the page
 * listener, since both index into that list. The entry button opens ZhuyeActivity and finishes,
 * and is shown only on the last page.
 */
package com.torlenex.younonglexuan.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GuideActivity extends FragmentActivity {
	/**
	 * Index of the dot now highlighted, so the next page change can dim it.
	 */
	private int preSelImgIndex = 0;
	private LinearLayout ll_focus_indicator_container = null;
	private ImageView btn;
	private ArrayList<ImageView> portImg;
	/**
	 * The order of this array fixes both the page order and the dot count.
	 */
	private int[] imgs = new int[] { R.drawable.p1, R.drawable.p2,
			R.drawable.p3, R.drawable.p4, R.drawable.p5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ll_focus_indicator_container = (LinearLayout) this
				.findViewById(R.id.ll_focus_indicator_container);
		btn = (ImageView) findViewById(R.id.button1);
		InitFocusIndicatorContainer();
		// The first dot is set by hand because ViewPager does not call onPageSelected for the
		// initial page.
		portImg.get(preSelImgIndex).setImageResource(R.drawable.ic_focus_select);
		this.setViewPager();
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuideActivity.this,ZhuyeActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	private void setViewPager() {
		ViewPager viewPager = (ViewPager) this.findViewById(R.id.guidePagerId);
		viewPager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(oclst);
	}

	class GuideAdapter extends FragmentPagerAdapter {

		public GuideAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Fragment getItem(int pos) {
			GuideItemFragment frg = new GuideItemFragment();
			frg.setImageId(imgs[pos]);
			return frg;
		}

	}

	private ViewPager.OnPageChangeListener oclst = new BasePagerChangerListener() {
		@Override
		public void onPageSelected(int pos) {
			// The modulo keeps the index inside portImg; with five pages pos runs 0 to 4, so
			// selIndex equals pos.
			int selIndex = pos % imgs.length;
			portImg.get(preSelImgIndex).setImageResource(R.drawable.ic_focus);
			portImg.get(selIndex).setImageResource(R.drawable.ic_focus_select);
			preSelImgIndex = selIndex;
			// With five images only page 4 shows the button; swiping back from it hides the button
			// again.
			if (pos == imgs.length-1) {
				btn.setVisibility(View.VISIBLE);
			} else {
				btn.setVisibility(View.GONE);
			}
		}
	};

	private void InitFocusIndicatorContainer() {
		portImg = new ArrayList<ImageView>();
		for (int i = 0; i < imgs.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setId(i);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// 20dp and 5dp are scaled to pixels; at density 2.0 each dot gets a 40 by 40 pixel box
			// with 10 pixels of padding.
			int size = (int) (20 * imageView.getContext().getResources()
					.getDisplayMetrics().density);
			int padding = (int) (5 * imageView.getContext().getResources()
					.getDisplayMetrics().density);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					size, size);
			imageView.setLayoutParams(params);
			imageView.setPadding(padding, padding, padding, padding);
			imageView.setImageResource(R.drawable.ic_focus);
			portImg.add(imageView);
			ll_focus_indicator_container.addView(imageView);
		}
	}
}
