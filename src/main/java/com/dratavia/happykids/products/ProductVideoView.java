/*
 * Plays one video inside a compact layout made of a SurfaceView for frames, a seek bar,
 * play/pause, center-play and full-screen buttons, a loading spinner and a thumbnail, all driven
 * by a DWMediaPlayer. setVideoId binds an id and builds a fresh player; a play tap then calls
 * prepareAsync, and onPrepared sizes the surface to the video's aspect ratio, starts playback and
 * shows the controls. A one-second Timer posts to a Handler that moves the seek bar and elapsed
 * time while isPrepared is true. reset stops the player and restores the idle thumbnail state; it
 * runs on completion, on surface destruction and before switching screens.
 */
package com.dratavia.happykids.products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.dratavia.happykids.FullVideoActivity;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.HashUtils;
import com.dratavia.utils.VideoUtils;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTLog;
import com.dratavia.widgets.PTToast;

import java.util.Timer;
import java.util.TimerTask;

public class ProductVideoView extends RelativeLayout implements View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    final String TAG = ProductVideoView.class.getName();
    protected String mVideoId = null;
    protected String mImageUrl = null;
    protected SurfaceView mSvView = null;
    protected ImageView mIvPlay = null;
    protected SeekBar mSeekBar = null;
    protected ImageView mIvFull = null;
    protected ImageView mCenterPlay = null;
    protected ProgressBar mPbLoading = null;

    protected TextView mPlayDuration;
    protected TextView mTotalDuration;
    SurfaceHolder mSvHolder;
    protected RelativeLayout mBottomArea;

    protected PTDraweeView mVideoThumb = null;//视频专辑图


    /**
     * Offset in milliseconds stored by setPosistion; onPrepared applies it only in full-screen
     * mode and only when it is non-zero.
     */
    private int savedPosition = 0;
    /**
     * Set by setFullScreenFlag. It picks high or normal definition in setVideoId, makes a focus
     * gain start playback, and makes the full-screen button finish the activity instead of opening
     * one.
     */
    private boolean fullScreenFlag = false;

    /**
     * Bound to the Looper of the thread that builds the view, so the seek bar and text updates
     * from the timer run there, not on the Timer thread.
     */
    Handler mPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mPlayer != null) {
                int position = mPlayer.getCurrentPosition();
                int duration = mPlayer.getDuration();
                if (duration > 0) {
                    // Scales the position into the seek bar's range, with a cast to long before
                    // multiplying. Example: max 100, position 30000 ms, duration 120000 ms gives
                    // 25.
                    long pos = (long) mSeekBar.getMax() * position / duration;
                    mPlayDuration.setText(VideoUtils.millsecondsToStr(mPlayer.getCurrentPosition()));
                    mSeekBar.setProgress((int) pos);
                }
            }
        }
    };
    Timer mTimer = new Timer();
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Ticks before prepare, or after reset, send nothing, so the seek bar stays where
            // reset left it.
            if (isPrepared) {
                mPlayHandler.sendEmptyMessage(0);
            }
        }
    };
    DWMediaPlayer mPlayer = new DWMediaPlayer();
    /**
     * True from onPrepared until reset or setVideoId. It gates the timer ticks, seeking and the
     * pause/play toggle.
     */
    boolean isPrepared = false;

    public ProductVideoView(Context context) {
        this(context, null);
    }

    public ProductVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // First tick runs at once, then one every 1000 ms. onDetachedFromWindow cancels this timer
        // and onAttachedToWindow rebuilds it.
        mTimer.schedule(mTimerTask, 0, 1000);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_small_videoview, this, true);
        mSvView = (SurfaceView) findViewById(R.id.sv_video_area);
        mSeekBar = (SeekBar) findViewById(R.id.sb_progress);
        mIvPlay = (ImageView) findViewById(R.id.iv_video_play);
        mIvFull = (ImageView) findViewById(R.id.iv_full_screen);
        mPlayDuration = (TextView) findViewById(R.id.tv_play_duration);
        mTotalDuration = (TextView) findViewById(R.id.tv_total_duration);
        mCenterPlay = (ImageView) findViewById(R.id.iv_center_play);
        mBottomArea = (RelativeLayout) findViewById(R.id.layout_bottom_area);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mVideoThumb = (PTDraweeView) findViewById(R.id.iv_video_thumb);
        mCenterPlay.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mIvFull.setOnClickListener(this);
        mSvHolder = mSvView.getHolder();
        mSvHolder.addCallback(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the target time in milliseconds, not the bar value; it is recomputed on each
            // change and used on release. Example: duration 200000, max 100, progress 40 gives
            // 80000.
            int progress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.progress = mPlayer.getDuration() * progress / seekBar.getMax();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Drags made before the player is prepared are dropped.
                if (isPrepared) {
                    mPlayer.seekTo(progress);
                }
            }
        });
    }

    /**
     * Loads the thumbnail from url. A non-empty videoId releases the current player and builds a
     * configured new one, but prepares nothing; preparation waits for a play tap. An empty videoId
     * keeps the old player and leaves the center button hidden.
     */
    public void setVideoId(String videoId, String url) {
        mVideoThumb.setBackgroundColor(Color.parseColor("#F5F5F5"));
        mCenterPlay.setVisibility(GONE);
        if (url != null) {
            mImageUrl = url;
            mVideoThumb.setImageURI(Uri.parse(url));
        }

        if (!TextUtils.isEmpty(videoId)) {
            mCenterPlay.setVisibility(VISIBLE);
            mVideoId = videoId;
            mPlayer.release();
            // Cleared with the swap so the timer, seek bar and play toggle don't treat the new,
            // unprepared player as ready.
            isPrepared = false;
            mPlayer = new DWMediaPlayer();
            mPlayer.reset();
            // 基本信息验证方式
            mPlayer.setVideoPlayInfo(mVideoId, VideoUtils.USERID, VideoUtils.API_KEY, getContext());
            // The flag is read at call time, so setFullScreenFlag must come before setVideoId for
            // high definition to apply.
            if (fullScreenFlag) {
                mPlayer.setDefaultDefinition(DWMediaPlayer.HIGH_DEFINITION);
            } else {
                mPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
            }
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnCompletionListener(this);
            // 安全信息验证方式
            long currentTime = System.currentTimeMillis() / 1000;
            String security = "format=json&userid=" + VideoUtils.USERID + "&videoid=" + videoId + "&time=" + currentTime;

            // 生成验证hash（结果未使用）
            String temp = security + "&salt=" + VideoUtils.API_KEY;
            HashUtils.hash(temp.getBytes());
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_video_play:
            case R.id.iv_center_play:
                if (TextUtils.isEmpty(mVideoId)) {
                    PTLog.d(TAG, "video id is null");
                    return;
                }

                // The first tap starts async preparation and swaps the center button and thumbnail
                // for the spinner; onPrepared then starts playback.
                if (!mPlayer.isPlaying() && !isPrepared) {
                    try {

                        mPlayer.prepareAsync();
                        mCenterPlay.setVisibility(GONE);
                        mPbLoading.setVisibility(VISIBLE);
                        mVideoThumb.setVisibility(GONE);
                    } catch (Exception e) {
                        PTToast.show("播放错误");
                    }
                }
                // Once prepared, each tap toggles between pause and play.
                if (isPrepared) {

                    changePlayStatus();
                }
                break;
            case R.id.iv_full_screen:
                // Read before reset, because reset stops the player and the position no longer
                // reflects playback after that.
                int position = mPlayer.getCurrentPosition();
                reset();
                // The small view opens FullVideoActivity with "position" and "videoId" extras. The
                // full-screen view casts its context to Activity and finishes it.
                if (!fullScreenFlag) {
                    Intent it = new Intent(getContext(), FullVideoActivity.class);
                    it.putExtra("position", position);
                    it.putExtra("videoId", mVideoId);
                    getContext().startActivity(it);
                } else {
                    ((Activity) getContext()).finish();
                }
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.setFixedSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
	/* 重置播放器 */
        if (mPlayer != null) {
            reset();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percentage goes straight into secondary progress, so it matches the
        // playback bar only when the bar's max is 100.
        mSeekBar.setSecondaryProgress(percent);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PTLog.d(TAG, "error, what=" + what);
        // Returning false makes MediaPlayer go on to call onCompletion, which resets this view.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        mPbLoading.setVisibility(GONE);
        mBottomArea.setVisibility(VISIBLE);
        // The surface is attached only after preparation.
        mPlayer.setDisplay(mSvHolder);
        RelativeLayout.LayoutParams rlp;
        // Compares height/width ratios. A view relatively taller than the video fills the width,
        // otherwise the height. Example: view 1080x608 (0.563) and video 1280x720 (0.5625) give
        // width 1080 and height 607.
        float fScreen = (float) getHeight() / getWidth();
        float fVideo = (float) mPlayer.getVideoHeight() / mPlayer.getVideoWidth();
        if (fScreen > fVideo) {
            rlp = (LayoutParams) mSvView.getLayoutParams();
            rlp.width = getWidth();
            rlp.height = (int) (rlp.width * fVideo);
            mSvView.setLayoutParams(rlp);

        } else {
            rlp = (LayoutParams) mSvView.getLayoutParams();
            rlp.height = getHeight();
            rlp.width = (int) (rlp.height / fVideo);
            mSvView.setLayoutParams(rlp);
        }
        mPlayer.start();
        mIvPlay.setBackgroundResource(R.drawable.btn_video_pause);

        if (fullScreenFlag) {
            if (savedPosition != 0) {
                mPlayer.seekTo(savedPosition);
                // Progress here is a percentage. Example: savedPosition 30000 and duration 120000
                // give 25.
                mSeekBar.setProgress(savedPosition * 100 / mPlayer.getDuration());
            }
        }
        mTotalDuration.setText(VideoUtils.millsecondsToStr(mPlayer.getDuration()));
    }

    /**
     * Toggles playback and the button icon. On pause, the center button comes back only when a
     * video id is set.
     */
    private void changePlayStatus() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mIvPlay.setBackgroundResource(R.drawable.btn_video_play);
            if (!TextUtils.isEmpty(mVideoId)) {
                mCenterPlay.setVisibility(VISIBLE);
            }
        } else {
            mPlayer.start();
            mIvPlay.setBackgroundResource(R.drawable.btn_video_pause);
            mCenterPlay.setVisibility(GONE);
        }
    }


    /**
     * Stops and resets the player and clears isPrepared, so the next play tap goes through
     * prepareAsync again. The view returns to the thumbnail with its controls hidden.
     */
    public void reset() {
        mPlayer.stop();
        mPlayer.reset();
        isPrepared = false;
        mSeekBar.setProgress(0);
        if (!TextUtils.isEmpty(mVideoId)) {
            mCenterPlay.setVisibility(VISIBLE);
        }
        mPlayDuration.setText(VideoUtils.millsecondsToStr(0));
        mIvPlay.setBackgroundResource(R.drawable.btn_video_play);
        mBottomArea.setVisibility(GONE);
        mVideoThumb.setVisibility(VISIBLE);
        mPbLoading.setVisibility(View.GONE);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        reset();
    }

    public void setFullScreenFlag(boolean mFullScreenFlag) {
        this.fullScreenFlag = mFullScreenFlag;
        // Switches to the small-screen icon whatever value is passed.
        mIvFull.setBackgroundResource(R.drawable.btn_video_smallscreen);
    }

    public void setPosistion(int posistion) {
        savedPosition = posistion;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's timer serves the first attach. A detach nulls it, and a cancelled
        // Timer cannot be scheduled again, so a later attach builds a new Timer and task.
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isPrepared) {
                        mPlayHandler.sendEmptyMessage(0);
                    }
                }
            };
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Drops ticks that were already posted, so none arrive after detach.
        mPlayHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On gaining focus, setVideoId rebuilds the player, which releases any playing one and
        // clears isPrepared. Full-screen mode then acts as a play tap to start preparing. On
        // losing focus, requests tagged with this view are cancelled in the app's shared queue.
        if (hasWindowFocus) {
            setVideoId(mVideoId, mImageUrl);
            if (fullScreenFlag) {
                onClick(mIvPlay);
            }
        } else {
            HappyKidsApp.sQueue.cancelAll(this);
        }
    }

}
