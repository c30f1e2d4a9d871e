/*
 * Adds each instance of a subclass, right after the platform's onCreate setup, to ZhuyeActivity's
 * static listActivity; nothing here ever removes it.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	/* 
	 * 销毁所有Activity的过程：
	 * 为了时退出应用后所有的页面关闭，而不是返回到以前退出前的页面情景
	 * 首先会创建一个ArrayList（命名为listActivity）用来装载Activity：
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//把当前Activity放入listActivity中。 
		ZhuyeActivity.listActivity.add(this);
	}
}
