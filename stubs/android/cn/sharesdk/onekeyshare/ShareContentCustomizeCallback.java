/*
 * Plain stand-in for the ShareSDK share service (not served by any registry here): lets the app
 * adjust the content for each platform before it is shared.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
