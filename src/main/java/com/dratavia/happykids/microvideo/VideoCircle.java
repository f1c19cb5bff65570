/*
 * Round record button that turns touches into press, slide and release events for its listener. A
 * gesture counts only if the finger goes down inside the circle inscribed in the view's width.
 * While pressed, a move inside the circle and a move above the view's top edge are reported
 * separately. On lift, a finger above the top edge, or a cancel, reports release-up; any other
 * lift reports a normal release.
 */
package com.dratavia.happykids.microvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 录制即释放控件
 */
public class VideoCircle extends RelativeLayout {
    int radius = 0, centerX = 0, centerY = 0;
    float touchX, touchY;
    boolean pressed = false;
    public VideoCircleListener listener;

    public VideoCircle(Context context) {
        super(context);
    }

    public VideoCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always returns true, so the view receives the whole gesture even when the first touch lands
     * outside the circle; pressed decides whether any of it is reported.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        // The center is placed at (radius, radius) using the width alone, so a view taller than it
        // is wide has its circle in the top part. For example, width 200 gives radius 100.
        radius = Math.round(getWidth() / 2);
        centerX = radius;
        centerY = radius;
        float distance = Math.round(touchX - centerX);
        float distanceY = Math.round(touchY - centerY);
        float distanceCenter = Math.round(Math.sqrt(Math.pow(distance, 2) + Math.pow(distanceY, 2)));

        switch (event.getAction()) {

            // A cancelled gesture is reported like a release above the edge, so the listener
            // treats it as an abandoned recording rather than a finished one.
            case MotionEvent.ACTION_CANCEL:
                if (pressed && listener != null) {
                    listener.onCircleReleaseUp(this);
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_DOWN:
                if (distanceCenter < radius) {
                    pressed = true;
                    if (listener != null) {
                        listener.onCircleDown(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                if (pressed && listener != null) {
                    // Negative y means the finger was lifted above the view's top edge.
                    if (touchY < 0) {
                        listener.onCircleReleaseUp(this);
                    } else {
                        listener.onCircleRelease(this);
                    }
                }
                pressed = false;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    if (distanceCenter < radius) {
                        if (listener != null) {
                            listener.onCircleMoveInner(this);
                        }
                    } else if (touchY < 0) {
                        if (listener != null) {
                            listener.onCircleSlideUp(this);
                        }
                    }
                }
                break;
        }
        return true;
    }

    public void setVideoCircleListener(VideoCircleListener listener) {
        this.listener = listener;
    }
}
