/*
 * Draws a four-frame animation pinned to the right edge of the view, switching frames about every
 * 60 ms. The constructor decodes four drawables and scales each to a 48×69 dp frame, then starts a
 * background thread that keeps requesting redraws while the shared running flag is set. Each
 * onDraw call draws the current frame and advances frameIndex. Window attach and detach turn that
 * thread on and off through the flag.
 */
package com.torlenex.younonglexuan.market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torlenex.younonglexuan.market.R;

public class ConsurdView extends View implements Runnable {
    /**
     * Volatile because the UI thread writes it in the attach and detach callbacks while the redraw
     * thread reads it on every loop pass.
     */
    private volatile boolean running = true;
    // 窗口宽度
    private int viewWidth;
    // 窗口高度
    private int viewHeight;
    // 横坐标
    private int lift;
    // 图片缓存
    private Bitmap source1;
    //缩写图片
    private Bitmap frame1;
    private Bitmap source2;
    private Bitmap frame2;
    private Bitmap source3;
    private Bitmap frame3;
    private Bitmap source4;
    private Bitmap frame4;
    /**
     * Cycles 1, 2, 3, 4, then back to 1; only onDraw advances it, so any extra redraw also moves
     * the animation on a frame.
     */
    int frameIndex = 1;
    private Thread thread;
    /**
     * A field initializer runs after the super constructor call, so getContext() is already set
     * here.
     */
    private float density = getContext().getResources().getDisplayMetrics().density;
    public ConsurdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.i("TAG", "A~~~~~"+density);
        // Each drawable is decoded at full size and then scaled and center-cropped to 48×69 dp in
        // pixels; at density 2 every frame becomes 96×138 px.
        source1 = BitmapFactory.decodeResource(getResources(), R.drawable.loadi);
        //缩写图片
        frame1= ThumbnailUtils.extractThumbnail(source1, (int) (48*density),(int) (69*density));
        source2 = BitmapFactory.decodeResource(getResources(), R.drawable.loadi02);
        frame2= ThumbnailUtils.extractThumbnail(source2, (int) (48*density), (int) (69*density));
        source3 = BitmapFactory.decodeResource(getResources(), R.drawable.loadi03);
        frame3= ThumbnailUtils.extractThumbnail(source3, (int) (48*density),(int) (69*density));
        source4 = BitmapFactory.decodeResource(getResources(), R.drawable.loadi04);
        frame4= ThumbnailUtils.extractThumbnail(source4, (int) (48*density),(int) (69*density));
        // Started before the view is attached, so redraw requests begin as soon as the view is
        // built.
        thread = new Thread(this);
        thread.start();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Subtracting the frame width puts the frame's right edge on the view's right edge: a 400
        // px wide view with a 96 px frame gives fx = 304.
        Paint paint = new Paint();
        // 靠右绘制
        int fx = viewWidth - frame1.getWidth();
        int fy = (viewHeight - frame1.getHeight()) / 4;
        // 按顺序轮流绘制四帧
        if (frameIndex == 1) {
            // The top offset is a fixed 9 dp, whatever the view height.
            canvas.drawBitmap(frame1, fx, 9*density, paint);
            frameIndex = frameIndex + 1;
        } else if (frameIndex == 2) {
            canvas.drawBitmap(frame2, fx, 9*density, paint);
            frameIndex = frameIndex + 1;
        } else if (frameIndex == 3) {
            canvas.drawBitmap(frame3, fx, 9*density, paint);
            frameIndex = frameIndex + 1;
        } else if (frameIndex == 4) {
            canvas.drawBitmap(frame4, fx, 9*density, paint);
            // Wrapping here closes the four-frame cycle.
            frameIndex = 1;
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        lift = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // The redraw thread ends when the view leaves its window and starts again when it comes back.
    @Override
    protected void onAttachedToWindow() {
        // On the first attach the constructor's thread is still alive, so none is started; if a
        // detached thread is still in its sleep, it sees running true again and keeps going, so no
        // second thread is made.
        super.onAttachedToWindow();
        running = true;
        if (!thread.isAlive()) {
            thread = new Thread(this);
            thread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loop exits after its current sleep, at most 60 ms later.
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        // Any exception, interruption included, is caught and the loop simply continues while
        // running stays true.
        while (running) {
            try {
                postInvalidate();
                Thread.sleep(60);
            } catch (Exception e) {
            }
        }
    }
}
