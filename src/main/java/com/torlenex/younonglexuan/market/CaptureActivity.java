/*
 * Runs a QR scanner screen: the preview surface's lifecycle and the activity's resume and pause
 * together decide when the camera is opened and released. Every preview frame goes to one shared
 * zxing reader. The first frame that decodes stops further frames, opens the decoded text through
 * IntentUtils.forUrl and closes the screen. Frames without a code are dropped and scanning goes
 * on.
 */
package com.torlenex.younonglexuan.market;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torlenex.younonglexuan.market.util.IntentUtils;

/**
 * 扫一扫：相机预览帧用zxing解码，读到二维码后打开其中的链接
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private SurfaceHolder holder;
	/**
	 * True between surfaceCreated and surfaceDestroyed, so onResume reopens the camera only when a
	 * surface exists to preview on.
	 */
	private boolean hasSurface;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipca_activity_capture);
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
		findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On first resume the surface does not exist yet and surfaceCreated opens the camera; this
		// branch covers a surface that outlived a pause.
		if (hasSurface) {
			initCamera();
		}
	}

	@Override
	protected void onPause() {
		releaseCamera();
		super.onPause();
	}

	private void initCamera() {
		try {
			// Camera.open returns null without a back camera; the resulting exception lands in the
			// catch and closes the screen.
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			// Cleared before stopping so no frame arrives for a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Guards against a repeated surfaceCreated opening a second camera.
		if (!hasSurface) {
			hasSurface = true;
			initCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// Cleared first so frames already queued cannot start the target again.
			camera.setPreviewCallback(null);
			startActivity(IntentUtils.forUrl(this, result.getText()));
			finish();
		} catch (ReaderException e) {
			// 这一帧没有二维码，继续扫描
		} finally {
			// Runs after every attempt, success or failure, so the next frame starts from a fresh
			// reader state.
			reader.reset();
		}
	}
}
