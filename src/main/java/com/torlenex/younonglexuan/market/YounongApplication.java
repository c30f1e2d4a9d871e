/*
 * Stores the running Application in a static field during onCreate, so getInstance can return it
 * to code that has no Context.
 */
package com.torlenex.younonglexuan.market;

import android.app.Application;

/**
 * @类名：YounongApplication
 * @类介绍： 保存Application实例，便于全局获取;
 */
public class YounongApplication extends Application {
	private static YounongApplication instance;
	public static YounongApplication getInstance() {
		return instance;

	}
	@Override
	public void onCreate() {
		instance = this;
		super.onCreate();
	}
	
	
}
