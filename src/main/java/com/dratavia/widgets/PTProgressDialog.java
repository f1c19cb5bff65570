/*
 * The content layout and the rotate animation are loaded in onCreate, started on each show and
 * cleared on dismiss. The dialog cannot be cancelled by the user, so only dismiss() closes it.
 */
package com.dratavia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dratavia.happykids.R;

/**
 * Loading dialog with a rotating image; the one-argument form uses the DrataviaDialog style.
 */
public class PTProgressDialog extends Dialog {
    private ImageView mAniLoop;
    private Animation mAnimation;

    public PTProgressDialog(Context context) {
        super(context,R.style.DrataviaDialog);
    }

    public PTProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_dialog);
        mAniLoop = (ImageView) findViewById(R.id.ani_loop);
        mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // Back presses and outside touches do not close the dialog; the caller must dismiss it.
        setCancelable(false);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, which sets mAniLoop, so the animation must
        // start after it.
        super.show();
        mAniLoop.startAnimation(mAnimation);
    }

    @Override
    public void dismiss() {
        try {
            // Acts only while showing, so extra dismiss calls do nothing.
            if (isShowing()) {
                super.dismiss();
                mAniLoop.clearAnimation();
            }
        } catch (Exception ex) {
        }
    }
}
