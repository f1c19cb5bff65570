/*
 * Horizontal bar showing recording progress. While recording it fills from the left in the pressed
 * color, in proportion to the value set through setValue. Otherwise it fills its whole width in
 * the idle color. startRecording resets the progress, and every state change redraws the bar.
 */
package com.dratavia.happykids.microvideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ScreenUtils;

/**
 * 录制进度条
 */
public class RecorderBarView extends View {

    private int screenWidth;
    private float segmentWidth = 0;
    /**
     * Together with the factor 100 in initDimensions, this sets how many progress units fill the
     * screen width: 6*100 = 600.
     */
    private int segmentCount = 6;
    private int progress = 0;
    private boolean pressed = false;
    private Paint paint;


    public RecorderBarView(Context context) {
        super(context);
        initDimensions();
    }

    public RecorderBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public RecorderBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }


    /**
     * Builds the paint and the width of one progress unit, which is screen width / 600; for a 1080
     * px screen one unit is 1.8 px.
     */
    void initDimensions() {
        paint = new Paint();
        paint.setAntiAlias(true);
        screenWidth = ScreenUtils.getScreenSize(getContext())[0];
        // Based on screen width, not view width, so a bar narrower than the screen can be
        // overdrawn past its right edge before progress reaches 600.
        segmentWidth = (float) (screenWidth * 1.0 / (segmentCount * 100));
    }

    void startRecording() {
        pressed = true;
        progress = 0;
        invalidate();
    }

    void stopRecording() {
        pressed = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pressed) {
            paint.setColor(getResources().getColor(R.color.button_pressed_color));
            // The drawn width is unit width times progress; for example 1.8 px × 300 = 540 px,
            // which is half of a 1080 px screen.
            canvas.drawRect(0, 0, segmentWidth * progress, getHeight(), paint);
        } else {
            paint.setColor(getResources().getColor(R.color.sub_text_color));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }

    }

    /**
     * Values above 600 draw wider than the screen; nothing here clamps them.
     */
    void setValue(int value) {
        progress = value;
        invalidate();
    }
}
