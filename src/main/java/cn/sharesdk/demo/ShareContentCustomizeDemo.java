/*
 * Adjusts share parameters per platform just before sending; only the system share sheet is
 * changed.
 */
package cn.sharesdk.demo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 按平台调整分享内容：系统分享面板只传文本，所以把链接接在文本后面，没有文本时只传链接
 */
public class ShareContentCustomizeDemo implements ShareContentCustomizeCallback {

	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
		if (Platform.SYSTEM_SHARE.equals(platform.getName()) && paramsToShare.getUrl() != null) {
			String text = paramsToShare.getText();
			// Text T with URL U becomes T, a newline, then U; null text becomes U alone, while
			// empty text still gets the newline.
			paramsToShare.setText(text == null ? paramsToShare.getUrl() : text + "\n" + paramsToShare.getUrl());
		}
	}
}
