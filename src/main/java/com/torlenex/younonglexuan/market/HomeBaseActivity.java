/*
 * Adds every created subclass instance to the shared ZhuyeActivity.homelist.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.os.Bundle;

public class HomeBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhuyeActivity.homelist.add(this);
	}
}
