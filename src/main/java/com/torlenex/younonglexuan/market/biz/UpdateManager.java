/*
 * Compares the server version published in BaMainActivity with the version code in resources. If
 * the server's is higher, it walks the user through a notice dialog, a progress dialog and an APK
 * download. A background thread writes the file and reports through mHandler. The handler moves
 * the bar on each chunk and, at end of stream, dismisses the dialog and starts the installer.
 * progress, cancelUpdate and mSavePath are the state the thread and the handler share.
 */
package com.torlenex.younonglexuan.market.biz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.torlenex.younonglexuan.market.BaMainActivity;
import com.torlenex.younonglexuan.market.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：服务器版本(BaMainActivity.serverVersion)高于本地版本时提示下载并安装
 */
public class UpdateManager {
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private Context mContext;
	private String mSavePath;
	private int progress;
	private boolean cancelUpdate = false;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * Created with no Looper argument, so it binds to the constructing thread's Looper; construct
	 * UpdateManager on the main thread so the dialog and bar are touched there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			default:
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 检测软件更新
	 */
	public void checkUpdate() {
		int versionCode = mContext.getResources().getInteger(R.integer.app_version_code);
		// An equal or lower server version shows nothing.
		if (BaMainActivity.serverVersion > versionCode) {
			showNoticeDialog();
		}
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The thread checks this flag before each read, so cancelling stops at the next
				// chunk, sends no DOWNLOAD_FINISH and never installs; the flag stays set for this
				// instance.
				cancelUpdate = true;
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		new DownloadApkThread().start();
	}

	/**
	 * 下载BaMainActivity.downloadUrl，保存为BaMainActivity.downloadName
	 */
	private class DownloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// Set here on the worker and read by installApk, which only runs after this thread
				// sends DOWNLOAD_FINISH.
				mSavePath = mContext.getExternalFilesDir(null).getAbsolutePath();
				HttpURLConnection conn = (HttpURLConnection) new URL(BaMainActivity.downloadUrl).openConnection();
				// -1 when the server sends no length.
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = new FileOutputStream(new File(mSavePath, BaMainActivity.downloadName));
				int count = 0;
				byte[] buf = new byte[1024];
				while (!cancelUpdate) {
					int numread = is.read(buf);
					// read returns -1 at end of stream, the only way a download is reported
					// finished.
					if (numread <= 0) {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
						break;
					}
					fos.write(buf, 0, numread);
					count += numread;
					// E.g. 512 of 2048 bytes gives 25; with an unknown length the bar stays at 0.
					progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
					mHandler.sendEmptyMessage(DOWNLOAD);
				}
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 打开系统安装程序安装下载的APK
	 */
	private void installApk() {
		File apkfile = new File(mSavePath, BaMainActivity.downloadName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		// Lets the start succeed even when mContext is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
