/*
 * Pull-to-refresh header with a robot image and a status line. While the user pulls, the image
 * turns with the pull distance, and the text switches to the release prompt once the pull reaches
 * the header's height. During loading the image spins without end, and on completion the spin
 * stops and the text says done. All feedback comes from onUIPositionChange; the other handler
 * callbacks do nothing.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrFrameLayout;

import com.dratavia.happykids.R;

public class RotateRefreshHeader extends FrameLayout implements in.srain.cube.views.ptr.PtrUIHandler {
    private View aniRobotView;
    private RotateAnimation rotateAnimation;
    private TextView titleText;

    public RotateRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Turns from 360 to 0 degrees around the view's own center, so it rotates
        // counter-clockwise: linear, one second per turn, repeating forever.
        rotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        // Inflated with no parent and then added, so the XML root's layout params are not applied.
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.robot_refresh_header, null);
        titleText = (TextView) header.findViewById(R.id.text_refresh);
        aniRobotView = header.findViewById(R.id.ani_robot_refresh_01);
        addView(header);
    }

    @Override
    public void onUIReset(PtrFrameLayout refreshLayout) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout refreshLayout, boolean isPulling, byte state, PtrIndicator indicator) {
        int currentPos = indicator.getCurrentPosY();

        switch (state) {
            case PtrFrameLayout.PTR_STATUS_PREPARE:
                titleText.setText("下拉以刷新");
                // Rotation in degrees equals the pull offset in pixels; for example, a 90 px pull
                // turns the image 90 degrees.
                aniRobotView.setRotation(currentPos);
                // A pull at or past the header's own height switches the text to the release
                // prompt.
                if (currentPos >= getHeight()) {
                    titleText.setText("释放以更新");
                }
                return;
            case PtrFrameLayout.PTR_STATUS_LOADING:
                titleText.setText("正在刷新，请稍等");
                aniRobotView.startAnimation(rotateAnimation);
                return;
            // Completion stops the spin. Any other state changes nothing.
            case PtrFrameLayout.PTR_STATUS_COMPLETE:
                titleText.setText("更新完成");
                aniRobotView.clearAnimation();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout refreshLayout) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout refreshLayout) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout refreshLayout) {
    }
}
