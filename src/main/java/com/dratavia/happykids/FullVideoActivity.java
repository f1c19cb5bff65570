/*
 * Plays one video full screen in a SmallVideoView built in code, taking its id and a playback
 * position from the launch extras. If the intent carries no extras, the lookup throws and the
 * activity finishes without showing anything.
 */
package com.dratavia.happykids;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dratavia.app.BaseActivity;
import com.dratavia.widgets.SmallVideoView;

/**
 * 全屏播放视频
 */
public class FullVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = null;
        int position;
        try {
            Bundle extras = getIntent().getExtras();
            id = extras.getString("videoId");
            position = extras.getInt("position");
        } catch (Exception e) {
            // The catch must return, because position is definitely assigned only on the try path
            // and setPosistion needs it.
            finish();
            return;
        }
        Window window = getWindow();
        // Translucent status and navigation bars let the video draw behind them.
        // setFitsSystemWindows then pads the view so its content stays clear of the bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        SmallVideoView view = new SmallVideoView(this);
        view.setFitsSystemWindows(true);
        view.setClipToPadding(true);
        view.setVideoId(id);

        view.setFullScreenFlag(true);
        view.setPosistion(position);
        setContentView(view);
    }
}
