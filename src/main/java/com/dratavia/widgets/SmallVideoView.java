/*
 * Plays one video, chosen by id, inside an inline layout with play/pause, a seek bar, elapsed and
 * total time, a loading spinner and a thumbnail. setVideoId builds a fresh DWMediaPlayer,
 * registers this view as its listener and requests the thumbnail info. A play click then calls
 * prepareAsync, and onPrepared sizes the surface and starts playback. A one-second Timer task
 * posts to ProgressHandler, which moves the seek bar, and SeekBarListener seeks when a drag ends.
 * The prepared flag gates toggling, progress ticks and seeking. The full-screen button passes
 * position and id to FullVideoActivity, or finishes the activity when already in full screen.
 */
package com.dratavia.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.dratavia.happykids.FullVideoActivity;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.HashUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.video.VideoUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 小视频播放控件
 */
public class SmallVideoView extends RelativeLayout implements
		OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
		OnPreparedListener, SurfaceHolder.Callback, OnClickListener {

	/**
	 * Also read by ThumbErrorListener for its log line.
	 */
	final String tag = SmallVideoView.class.getName();

	protected ImageView playButton = null;// 播放／暂停键
	protected TextView playDurationText, totalDurationText;
	protected ImageView fullScreenButton = null;// 全屏／小屏键
	protected ImageView centerPlayButton = null;// 屏幕中心的播放按钮
	protected SeekBar seekBar = null;
	protected ProgressBar loadingBar = null;
	protected PTDraweeView thumbView = null;
	protected SurfaceView surfaceView = null;
	protected RelativeLayout bottomArea = null;

	protected String videoId = null;
	/**
	 * Resume point in ms. onPrepared applies it only in full-screen mode; onCompletion zeroes it.
	 */
	private int position = 0;
	private boolean fullScreen = false;
	/**
	 * Replaced on every setVideoId. ProgressHandler and SeekBarListener read this field directly,
	 * so they always use the current instance.
	 */
	DWMediaPlayer mediaPlayer = new DWMediaPlayer();
	SurfaceHolder surfaceHolder;
	/**
	 * True from onPrepared until reset.
	 */
	boolean prepared = false;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		holder.setFixedSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Losing the surface resets the player and clears prepared, so the next play click
		// prepares again.
		if (mediaPlayer != null) {
			reset();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		loadingBar.setVisibility(View.GONE);
		bottomArea.setVisibility(View.VISIBLE);
		// The display is attached once preparation completes, just before playback starts.
		mediaPlayer.setDisplay(surfaceHolder);
		// Aspect fit: a 1000x800 view has ratio 0.8 and a 1280x720 video 0.5625. 0.8 is larger, so
		// the width fills at 1000 and the height becomes 562; otherwise the height fills and the
		// width is height / videoRatio.
		float screenRatio = (float) getHeight() / (float) getWidth();
		float videoRatio = (float) mediaPlayer.getVideoHeight()
				/ (float) mediaPlayer.getVideoWidth();
		if (screenRatio > videoRatio) {
			LayoutParams layoutParams = (LayoutParams) surfaceView
					.getLayoutParams();
			layoutParams.width = getWidth();
			layoutParams.height = (int) ((float) layoutParams.width * videoRatio);
			surfaceView.setLayoutParams(layoutParams);
		} else {
			LayoutParams layoutParams = (LayoutParams) surfaceView
					.getLayoutParams();
			layoutParams.height = getHeight();
			layoutParams.width = (int) ((float) layoutParams.height / videoRatio);
			surfaceView.setLayoutParams(layoutParams);
		}
		mediaPlayer.start();
		playButton.setBackgroundResource(R.drawable.btn_video_pause);
		// The resume point is applied only in full screen. The progress is set as a percentage:
		// 30000 of 120000 ms gives 25.
		if (fullScreen && position != 0) {
			mediaPlayer.seekTo(position);
			seekBar.setProgress(position * 100 / mediaPlayer.getDuration());
		}

		totalDurationText.setText(VideoUtils.formatTime(mediaPlayer.getDuration()));
	}

	public SmallVideoView(Context context) {
		this(context, null, 0);
	}

	public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		setBackgroundColor(0xff000000);

		// Ticks start at construction, first at 0 ms and then every 1000 ms; ProgressTimerTask
		// does nothing until prepared.
		timer.schedule(progressTask, 0, 1000);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_small_videoview, this, true);

		surfaceView = (SurfaceView) findViewById(R.id.sv_video_area);
		seekBar = (SeekBar) findViewById(R.id.sb_progress);
		playButton = (ImageView) findViewById(R.id.iv_video_play);
		fullScreenButton = (ImageView) findViewById(R.id.iv_full_screen);
		playDurationText = (TextView) findViewById(R.id.tv_play_duration);
		totalDurationText = (TextView) findViewById(R.id.tv_total_duration);
		centerPlayButton = (ImageView) findViewById(R.id.iv_center_play);
		bottomArea = (RelativeLayout) findViewById(R.id.layout_bottom_area);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		thumbView = (PTDraweeView) findViewById(R.id.iv_video_thumb);

		centerPlayButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
	}

	/**
	 * Called only once prepared; it flips between pause and start and keeps both play buttons in
	 * step.
	 */
	private void togglePlay() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playButton.setBackgroundResource(R.drawable.btn_video_play);
			centerPlayButton.setVisibility(View.VISIBLE);
		} else {
			mediaPlayer.start();
			playButton.setBackgroundResource(R.drawable.btn_video_pause);
			centerPlayButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the controls to the thumbnail with the center play button and clears prepared, so
	 * the next play click goes through prepareAsync again.
	 */
	public void reset() {
		mediaPlayer.stop();
		mediaPlayer.reset();
		prepared = false;
		seekBar.setProgress(0);
		centerPlayButton.setVisibility(View.VISIBLE);
		playDurationText.setText(VideoUtils.formatTime(0));
		playButton.setBackgroundResource(R.drawable.btn_video_play);
		bottomArea.setVisibility(GONE);
		thumbView.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		seekBar.setSecondaryProgress(percent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_video_play:
			case R.id.iv_center_play:
				if (TextUtils.isEmpty(videoId)) {
					Logger.debug(tag, "video id is null");
					return;
				}

				// The click that starts preparation does not toggle, because prepared is still
				// false; onPrepared starts playback itself. If prepareAsync throws, an error toast
				// is shown.
				if (!mediaPlayer.isPlaying() && !prepared) {
					try {
						mediaPlayer.prepareAsync();
						centerPlayButton.setVisibility(View.GONE);
						loadingBar.setVisibility(View.VISIBLE);
						thumbView.setVisibility(View.GONE);
					} catch (Exception e) {
						ToastUtils.showToast("播放错误");
					}
				}
				if (prepared)
					togglePlay();
				break;
			case R.id.iv_full_screen:
				// The position is read before reset stops the player.
				int currentPosition = mediaPlayer.getCurrentPosition();
				reset();
				// Inline, it opens FullVideoActivity with the position and id and leaves this view
				// reset; in full screen, the hosting context is cast to Activity and finished.
				if (!fullScreen) {
					Intent intent = new Intent(getContext(), FullVideoActivity.class);
					intent.putExtra("position", currentPosition);
					intent.putExtra("videoId", videoId);
					getContext().startActivity(intent);
				} else {
					((Activity) getContext()).finish();
				}
				break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		position = 0;
		reset();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false marks the error as unhandled, which under the MediaPlayer contract leads
		// on to onCompletion and a reset.
		Logger.debug(tag, "error, what=" + what);
		return false;
	}

	/**
	 * The Handler binds to the looper of the thread that builds this view, so timer messages are
	 * handled there.
	 */
	Handler progressHandler = new ProgressHandler(this);

	Timer timer = new Timer();
	TimerTask progressTask = new ProgressTimerTask(this);
	private boolean timerCancelled = false;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A cancelled Timer and its task cannot be scheduled again, so both are rebuilt when the
		// view is attached again.
		if (timerCancelled) {
			timer = new Timer();
			progressTask = new ProgressTimerTask(this);
			timer.schedule(progressTask, 0, 1000);
			timerCancelled = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		timer.cancel();
		timerCancelled = true;
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean gainFocus) {
		super.onWindowFocusChanged(gainFocus);
		// Regaining focus rebuilds the player for the current id, which drops earlier playback
		// state; in full screen it then simulates a play click.
		if (gainFocus) {
			setVideoId(videoId);
			if (fullScreen) {
				onClick(playButton);
			}
		} else {
			// Cancels pending thumbnail requests, which are tagged with this view.
			HappyKidsApp.requestQueue.cancelAll(this);
		}
	}

	/**
	 * The flag selects the definition in setVideoId and the auto-play on focus; this call also
	 * switches the button icon to the small-screen one.
	 */
	public void setFullScreenFlag(boolean fullScreenFlag) {
		fullScreen = fullScreenFlag;
		fullScreenButton.setBackgroundResource(R.drawable.btn_video_smallscreen);
	}

	public void setPosistion(int position) {
		this.position = position;
	}

	public void setVideoId(String videoId) {
		// An empty id is ignored, and the previous id and player stay in place.
		if (TextUtils.isEmpty(videoId)) {
			return;
		}
		this.videoId = videoId;
		if (prepared) {
			reset();
		}
		// A new player needs the source, definition, stream type and all four listeners set again.
		mediaPlayer.release();
		mediaPlayer = new DWMediaPlayer();
		mediaPlayer.reset();
		mediaPlayer.setVideoPlayInfo(this.videoId, VideoUtils.USER_ID, VideoUtils.API_KEY, getContext());
		if (fullScreen) {
			mediaPlayer.setDefaultDefinition(DWMediaPlayer.HIGH_DEFINITION);
		} else {
			mediaPlayer.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnCompletionListener(this);

		// The timestamp is in whole seconds since the epoch.
		String params = "format=json&userid=" + VideoUtils.USER_ID + "&videoid=" + videoId + "&time=" + System.currentTimeMillis() / 1000;
		// The query is signed by hashing it with the salt appended; only the params and the hash
		// go into the URL.
		String url = AppConfig.videoUrl + "api/video?" + params + "&hash=" + HashUtils.hash((params + "&salt=" + VideoUtils.API_KEY).getBytes());


		final JsonObjectRequest thumbRequest = new JsonObjectRequest(url, null, new ThumbResponseListener(this), new ThumbErrorListener(this));
		// The tag lets requestQueue.cancelAll(this) drop this request when focus is lost.
		thumbRequest.setTag( this );
		HappyKidsApp.requestQueue.add(thumbRequest);

	}

}
