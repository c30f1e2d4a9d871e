/*
 * One guide page fragment that inflates its layout and shows the image resource set on it.
 */
package com.torlenex.younonglexuan.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页的一页，显示setImageId给出的图片
 */
public class GuideItemFragment extends Fragment {
	/**
	 * Held only in this field, not in the fragment arguments, so setImageId must run before
	 * onCreateView.
	 */
	private int imageId;

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_guide_item, container, false);
		((ImageView) view.findViewById(R.id.guideImageId)).setImageResource(imageId);
		return view;
	}
}
