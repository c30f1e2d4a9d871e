/*
 * Plays a loading animation of four full-size frames, centered horizontally 50 px below the view's
 * top. A thread started by the constructor calls postInvalidate every 700 ms while the running
 * flag is set. Each onDraw draws one frame and advances frameIndex. Window attach and detach start
 * and stop that thread through the flag.
 */
package com.torlenex.younonglexuan.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlenex.younonglexuan.market.R;

public class LodinConsurdView extends View implements Runnable {
	private volatile boolean running = true;
	// 窗口宽度
	private int viewWidth;
	// 窗口高度
	private int viewHeight;
	// 横坐标
	private int lift;
	// 图片缓存
	private Bitmap frame1 = BitmapFactory.decodeResource(getResources(),R.drawable.load0);
	/**
	 * These frames are drawn at their decoded size, without scaling.
	 */
	private Bitmap frame2 = BitmapFactory.decodeResource(getResources(),R.drawable.load1);
	private Bitmap frame3 = BitmapFactory.decodeResource(getResources(),R.drawable.load2);
	private Bitmap frame4 = BitmapFactory.decodeResource(getResources(),R.drawable.load3);
	/**
	 * Runs from 1 to 5 and back to 1; index 5 redraws frame4.
	 */
	int frameIndex = 1;
	/**
	 * Built at field initialization and started in the constructor; onAttachedToWindow replaces it
	 * only once it has finished.
	 */
	private Thread thread=new Thread(this);
	public LodinConsurdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thread.start();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Centering example: a 300 px wide view and a 100 px frame give fx = 100, while the top
		// stays at a fixed 50 px.
		Paint paint = new Paint();
		// 计算居中坐标轴
		int fx = (viewWidth - frame1.getWidth()) / 2;
		int fy = (viewHeight - frame1.getHeight()) / 2;
		// 按顺序轮流绘制各帧
		if (frameIndex == 1) {
			canvas.drawBitmap(frame1, fx, 50, paint);
			frameIndex = frameIndex + 1;
		} else if (frameIndex == 2) {
			canvas.drawBitmap(frame2, fx, 50, paint);
			frameIndex = frameIndex + 1;
		} else if (frameIndex == 3) {
			canvas.drawBitmap(frame3, fx, 50, paint);
			frameIndex = frameIndex + 1;
		} else if (frameIndex == 4) {
			canvas.drawBitmap(frame4, fx, 50, paint);
			// Going to 5 rather than back to 1 keeps frame4 on screen for two 700 ms ticks, so one
			// full cycle takes 3500 ms.
			frameIndex=frameIndex+1;
		}else if (frameIndex==5) {
			canvas.drawBitmap(frame4, fx, 50, paint);
			frameIndex=1;
		}
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth=w;
		viewHeight=h;
		lift=w;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	// The redraw thread ends when the view leaves its window and starts again when it comes back.
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		if (!thread.isAlive()) {
			thread = new Thread(this);
			thread.start();
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		running = false;
		super.onDetachedFromWindow();
	}
	@Override
	public void run() {
		while (running) {
			try {
				postInvalidate();
				// The 700 ms sleep sets the frame rate; a detach is noticed after at most this
				// long.
				Thread.sleep(700);
			} catch (Exception e) {
			}
		}
	}
}
