/*
 * Pull-to-refresh header for PtrFrameLayout that inflates a layout with a text label and a robot
 * view, then updates both only from position changes according to the refresh status. While
 * pulling, the robot's rotation follows the pull offset. While loading, an endless spin runs, and
 * on completion the spin is cleared. The four lifecycle callbacks do nothing.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RobotRefreshHeader extends FrameLayout implements PtrUIHandler {
    private TextView mRefreshText;
    private View mRefreshRobot;
    private RotateAnimation mRotateAnimation;

    public RobotRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public RobotRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RobotRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Rotates from 360 down to 0 degrees around the view's centre, so the robot turns
        // counterclockwise.
        mRotateAnimation = new RotateAnimation(360f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1000);
        // With infinite repeats the spin only stops when clearAnimation runs in the complete
        // status.
        mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        // Inflating with a null root drops the XML root's layout attributes; addView then gives it
        // FrameLayout's default params.
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.robot_refresh_header, null);
        mRefreshText = (TextView) parentView.findViewById(R.id.text_refresh);
        mRefreshRobot = parentView.findViewById(R.id.ani_robot_refresh_01);
        addView(parentView);

    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int currentPos = ptrIndicator.getCurrentPosY();
        // Statuses other than these three match no case and leave text and robot unchanged.
        switch (status) {
            case PtrFrameLayout.PTR_STATUS_PREPARE:
                mRefreshText.setText("下拉以刷新");
                // robot turns with the pull distance
                mRefreshRobot.setRotation(currentPos);
                // Once the pull reaches the header's own height, the release prompt replaces the
                // text set just above.
                if (currentPos >= getHeight()) {
                    mRefreshText.setText("释放以更新");
                }
                break;
            case PtrFrameLayout.PTR_STATUS_LOADING:
                mRefreshText.setText("正在刷新，请稍等");
                mRefreshRobot.startAnimation(mRotateAnimation);
                break;
            case PtrFrameLayout.PTR_STATUS_COMPLETE:
                mRefreshText.setText("更新完成");
                mRefreshRobot.clearAnimation();
                break;

        }
    }
}
