/*
 * Embeds a small video player that loads a video by id through DWMediaPlayer, draws it on a
 * SurfaceView and offers play/pause, seek and full-screen controls. setVideoId rebuilds the player
 * and fetches a thumbnail with a signed Volley request. A play click calls prepareAsync, and
 * onPrepared sizes the surface and starts playback. A once-per-second Timer posts to mPlayHandler,
 * which refreshes the seek bar and elapsed time on the UI thread while isPrepared is true. reset
 * returns the controls to the idle look on completion, on surface loss and before entering or
 * leaving full screen.
 */
package com.dratavia.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.dratavia.happykids.FullVideoActivity;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.HashUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.utils.VideoUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 视频播放控件
 */
public class PTVideoView extends RelativeLayout implements View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
  final String TAG = PTVideoView.class.getName();

  protected String mVideoId = null;
  protected SurfaceView mSvView = null;
  protected ImageView mIvPlay = null;
  protected SeekBar mSeekBar = null;
  protected ImageView mIvFull = null;
  protected ImageView mCenterPlay = null;
  protected ProgressBar mPbLoading = null;
  protected PTDraweeView mVideoThumb = null;
  /**
   * Offset in milliseconds from setPosistion; onPrepared seeks to it only in full-screen mode and
   * only when it is nonzero.
   */
  private int savedPosition = 0;
  /**
   * Selects high definition in setVideoId, auto-play on focus gain, and whether the full-screen
   * button opens FullVideoActivity or finishes the host activity.
   */
  private boolean fullScreenFlag = false;

  /** 播放时间/总时间 */
  protected TextView mPlayDuration;
  protected TextView mTotalDuration;
  protected RelativeLayout mBottomArea;


  /**
   * Created on the view's thread, so timer messages land here where views may be touched; e.g. a
   * seek bar max of 100 with 30000 ms played of 120000 ms gives progress 25.
   */
  Handler mPlayHandler = new Handler() {

    public void handleMessage(Message msg) {
      if (mPlayer != null) {
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();

        // Skips updates until the length is known, which also avoids dividing by zero.
        if (duration > 0) {
          long pos = (long) mSeekBar.getMax() * position / duration;
          mPlayDuration.setText(VideoUtils.millsecondsToStr(mPlayer.getCurrentPosition()));
          mSeekBar.setProgress((int) pos);

        }
      }
    }

  };
  Timer mTimer = new Timer();
  /**
   * Runs on the Timer's own thread, so it only posts a message instead of updating views.
   */
  TimerTask mTimerTask = new TimerTask() {

    @Override
    public void run() {
      if (isPrepared) {
        mPlayHandler.sendEmptyMessage(0);
      }
    }
  };
  /** 播放器 */
  DWMediaPlayer mPlayer = new DWMediaPlayer();
  /** 是否加载完成 */
  boolean isPrepared = false;
  /** SurfaceHolder */
  SurfaceHolder mSvHolder;

  public PTVideoView(Context context) {
    this(context, null, 0);
  }

  public PTVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PTVideoView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setBackgroundColor(0xff000000);
    // Ticks start immediately and repeat every 1000 ms for the life of this Timer.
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
    // Registering here lets surfaceDestroyed reset the player when the surface goes away.
    mSvHolder.addCallback(this);

    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

      // Target position in milliseconds, recomputed on every bar change and applied once when the
      // drag ends.
      int progress = 0;

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (isPrepared) {
          mPlayer.seekTo(progress);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // E.g. progress 50 of max 100 on a 200000 ms video gives 100000 ms.
        progress = mPlayer.getDuration() * newProgress / seekBar.getMax();
      }
    });

  }

  /**
   * Empty ids are ignored. Otherwise the old player is released and a new one is configured with
   * the id, the VideoUtils credentials, a definition chosen by fullScreenFlag and this view as its
   * listener; playback waits for a play click.
   */
  public void setVideoId(String videoId) {
    if (!TextUtils.isEmpty(videoId)) {
      mVideoId = videoId;

      mPlayer.release();
      isPrepared = false;
      mPlayer = new DWMediaPlayer();
      mPlayer.reset();

      mPlayer.setVideoPlayInfo(mVideoId, VideoUtils.USERID, VideoUtils.API_KEY, getContext());
      if (fullScreenFlag) {
        mPlayer.setDefaultDefinition(DWMediaPlayer.HIGH_DEFINITION);
      } else {
        mPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);

      }
      mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置音频流类型
      mPlayer.setOnBufferingUpdateListener(this);
      mPlayer.setOnPreparedListener(this);
      mPlayer.setOnErrorListener(this);
      mPlayer.setOnCompletionListener(this);

      // The timestamp is in seconds.
      String params = "format=json&userid=" + VideoUtils.USERID + "&videoid=" + videoId + "&time=" + System.currentTimeMillis() / 1000;
      // The API key is appended only as a salt for the hash; the request URL carries the hash, not
      // the key.
      String hash = HashUtils.hash((params + "&salt=" + VideoUtils.API_KEY).getBytes());

      String url = AppConfig.videoUrl + "api/video?" + params + "&hash=" + hash;
      JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {

        @Override
        public void onResponse(JSONObject response) {
          // Any missing field or parse failure is swallowed, leaving the current thumbnail as it
          // is.
          try {
            String img_url = response.getJSONObject("video").getString("image");
            // The returned image name has every "0.jpg" replaced by "1.jpg" before it is shown.
            img_url = img_url.replace("0.jpg", "1.jpg");

            mVideoThumb.setImageURI(Uri.parse(img_url));
          } catch (Exception e) {
          }
        }
      }, new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
          PTLog.d(TAG, "get video thumb error");
        }
      });
      // The tag lets onWindowFocusChanged cancel this request with cancelAll(this) when focus is
      // lost.
      request.setTag(this);
      HappyKidsApp.sQueue.add(request);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.iv_video_play:
    case R.id.iv_center_play:
      if (TextUtils.isEmpty(mVideoId)) {
        PTLog.d(TAG, "video id is null");
      } else {
        // The first press on an unprepared player starts async preparation and swaps the play
        // button and thumbnail for the spinner; if prepareAsync throws, a toast is shown and the
        // controls stay as they were.
        if (!mPlayer.isPlaying() && !isPrepared) {
          try {
            mPlayer.prepareAsync();
            mCenterPlay.setVisibility(GONE);
            mPbLoading.setVisibility(View.VISIBLE);
            mVideoThumb.setVisibility(GONE);
          } catch (Exception e) {
            PTToast.show("播放错误");
          }
        }
        // isPrepared turns true only later, in onPrepared, so the click that starts preparation
        // does not also toggle; onPrepared starts playback itself.
        if (isPrepared) {
          changePlayStatus();
        }
      }
      break;
    case R.id.iv_full_screen:
      // Read before reset, because reset stops the player and clears its state.
      int position = mPlayer.getCurrentPosition();
      reset();
      // From the small view, the position and id go to FullVideoActivity as extras; in full screen
      // the host context is cast to Activity and finished.
      if (!fullScreenFlag) {
        Intent it = new Intent(getContext(), FullVideoActivity.class);
        it.putExtra("position", position);
        it.putExtra("videoId", mVideoId);
        getContext().startActivity(it);
      } else {
        ((Activity) getContext()).finish();
      }
      break;
    default:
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
    if (mPlayer != null) {
      reset();
    }
  }

  @Override
  public void onBufferingUpdate(MediaPlayer mp, int percent) {
    // 更新缓冲条
    mSeekBar.setSecondaryProgress(percent);
  }

  /**
   * Returning false lets the player go on to its completion listener, so onCompletion resets the
   * controls.
   */
  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {

    PTLog.d(TAG, "error, what=" + what);
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    isPrepared = true;
    mPbLoading.setVisibility(View.GONE);
    mBottomArea.setVisibility(View.VISIBLE);
    // The display is attached only after preparation.
    mPlayer.setDisplay(mSvHolder);

    // Picks fit-to-width or fit-to-height by aspect ratio: a 1080x600 view (0.556) with a 1280x720
    // video (0.5625) takes the else branch, giving height 600 and width 600 / 0.5625 = 1066.
    float fScreen = (float) getHeight() / getWidth();
    float fVideo = (float) mPlayer.getVideoHeight() / mPlayer.getVideoWidth();

    if (fScreen > fVideo) {
      LayoutParams rlp = (LayoutParams) mSvView.getLayoutParams();
      rlp.width = getWidth();
      rlp.height = (int) (rlp.width * fVideo);
      mSvView.setLayoutParams(rlp);
    } else {
      LayoutParams rlp = (LayoutParams) mSvView.getLayoutParams();
      rlp.height = getHeight();
      rlp.width = (int) (rlp.height / fVideo);
      mSvView.setLayoutParams(rlp);
    }

    mPlayer.start();
    mIvPlay.setBackgroundResource(R.drawable.btn_video_pause);
    // Resumes where the small view left off, using the position passed in through setPosistion.
    if (fullScreenFlag && savedPosition != 0) {
      mPlayer.seekTo(savedPosition);
      mSeekBar.setProgress(savedPosition * 100 / mPlayer.getDuration());
    }
    mTotalDuration.setText(VideoUtils.millsecondsToStr(mPlayer.getDuration()));
  }

  /**
   * Toggles between playing and paused, keeping the bottom icon and the centre play button in
   * step.
   */
  private void changePlayStatus() {
    if (mPlayer.isPlaying()) {
      mPlayer.pause();
      mIvPlay.setBackgroundResource(R.drawable.btn_video_play);
      mCenterPlay.setVisibility(VISIBLE);
    } else {
      mPlayer.start();
      mIvPlay.setBackgroundResource(R.drawable.btn_video_pause);
      mCenterPlay.setVisibility(GONE);
    }

  }

  /**
   * Clearing isPrepared makes the next play click call prepareAsync again instead of toggling.
   */
  public void reset() {
    mPlayer.stop();
    mPlayer.reset();
    isPrepared = false;
    mSeekBar.setProgress(0);
    mCenterPlay.setVisibility(VISIBLE);
    mPlayDuration.setText(VideoUtils.millsecondsToStr(0));
    mIvPlay.setBackgroundResource(R.drawable.btn_video_play);
    mBottomArea.setVisibility(GONE);
    mVideoThumb.setVisibility(VISIBLE);
    mPbLoading.setVisibility(GONE);
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    reset();
  }


  /**
   * Must be set before focus arrives so that setVideoId picks high definition and
   * onWindowFocusChanged auto-plays.
   */
  public void setFullScreenFlag(boolean mFullScreenFlag) {
    this.fullScreenFlag = mFullScreenFlag;
    mIvFull.setBackgroundResource(R.drawable.btn_video_smallscreen);

  }

  public void setPosistion(int posistion) {
    savedPosition = posistion;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // On every focus gain the player is rebuilt for the current id, so returning from the
    // full-screen page starts from a fresh player.
    if (hasWindowFocus) {
      // 从播放页返回重置视频
      setVideoId(mVideoId);
      // 全屏页自动开始播放
      if (fullScreenFlag) {
        // Simulates a play press so full screen starts preparing without user input.
        onClick(mIvPlay);
      }
    } else {
      // Drops pending thumbnail requests tagged with this view.
      HappyKidsApp.sQueue.cancelAll(this);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A cancelled Timer cannot be rescheduled, so a fresh Timer and TimerTask are built after a
    // detach.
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
    // Stopping the timer and clearing queued messages keeps the handler from touching views after
    // detach.
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    mPlayHandler.removeCallbacksAndMessages(null);
    super.onDetachedFromWindow();
  }

}
