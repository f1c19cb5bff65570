/*
 * Embedded video player that plays a video ID through DWMediaPlayer onto a SurfaceView, with play,
 * pause, seek and full-screen controls. setVideo builds a fresh player for an ID; a tap starts
 * prepareAsync, and onPrepared sizes the surface to the video's aspect ratio and starts playback.
 * A one-second Timer has VideoProgressHandler update the seek bar and elapsed time while prepared,
 * and VideoSeekBarListener seeks when the bar is released. Completion, surface loss and the
 * full-screen button all go through resetPlayer; full screen passes the current position and ID to
 * FullVideoActivity, and setFullScreenFlag and setPosistion let a view resume from that position.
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
import com.dratavia.video.VideoHelper;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

// 自定义视频播放器
public class SmallVideoView extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, View.OnClickListener {
	final String TAG = SmallVideoView.class.getName();
	protected String videoId = null;
	protected String thumbUrl = null;
	protected SurfaceView surfaceView = null;
	protected ImageView playButton = null;
	protected SeekBar seekBar = null;
	protected ImageView fullScreenButton = null;
	protected TextView playDurationView;
	protected TextView totalDurationView;
	protected ImageView centerPlayButton = null;
	protected ProgressBar loadingBar = null;
	protected PTDraweeView thumbView = null;
	protected RelativeLayout bottomArea;
	/**
	 * Start offset in milliseconds, applied once in onPrepared and only in full-screen mode.
	 */
	private int position = 0;
	/**
	 * When true, the view uses high definition, auto-taps play on focus gain, and makes the
	 * full-screen button finish the host activity.
	 */
	private boolean fullScreenFlag = false;

	// 视频播放进度处理器
	Handler progressHandler = new VideoProgressHandler(this);
	// 定时器
	Timer progressTimer = new Timer();
	// 定时任务
	TimerTask progressTask = new VideoProgressTimerTask(this);
	// 播放器
	DWMediaPlayer player = new DWMediaPlayer();
	SurfaceHolder surfaceHolder;
	// 是否播准备完毕
	boolean prepared = false;

	public SmallVideoView(Context context) {
		this(context, null, 0);
	}

	public SmallVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackgroundColor(Color.BLACK);
		// The timer runs from construction, before any video is set; the task only posts while
		// prepared is true, so earlier ticks do nothing.
		progressTimer.schedule(progressTask, 0, 1000); // from now, delay: 0ms, period: 1000ms
		LayoutInflater.from(getContext()).inflate(R.layout.layout_small_videoview, this, true);
		surfaceView = (SurfaceView) findViewById(R.id.sv_video_area);
		seekBar = (SeekBar) findViewById(R.id.sb_progress);
		playButton = (ImageView) findViewById(R.id.iv_video_play);
		fullScreenButton = (ImageView) findViewById(R.id.iv_full_screen);
		playDurationView = (TextView) findViewById(R.id.tv_play_duration);
		totalDurationView = (TextView) findViewById(R.id.tv_total_duration);
		centerPlayButton = (ImageView) findViewById(R.id.iv_center_play);
		bottomArea = (RelativeLayout) findViewById(R.id.layout_bottom_area);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		thumbView = (PTDraweeView) findViewById(R.id.iv_video_thumb);
		centerPlayButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		surfaceHolder = surfaceView.getHolder();
		// Surface callbacks come here so surfaceDestroyed can reset the player.
		surfaceHolder.addCallback(this);
		// 设置监听事件
		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
	}

	// 播放、暂停
	private void togglePlayback() {
		// Reached only from onClick after preparation; pausing shows the center play icon again
		// only when a video ID exists.
		if (player.isPlaying()) {
			player.pause();
			playButton.setBackgroundResource(R.drawable.btn_video_play);
			if (!TextUtils.isEmpty(videoId))
				centerPlayButton.setVisibility(View.VISIBLE);// 这里要显示播放的图片
		} else {
			player.start();
			playButton.setBackgroundResource(R.drawable.btn_video_pause);
			centerPlayButton.setVisibility(View.GONE);// 这里要隐藏播放的图片
		}
	}

	// 重置视频播放器
	public void resetPlayer() {
		// Clearing prepared makes the next tap run prepareAsync again; the UI goes back to the
		// thumbnail with the controls hidden.
		player.stop();
		player.reset();
		prepared = false;
		seekBar.setProgress(0);
		if (!TextUtils.isEmpty(videoId))
			centerPlayButton.setVisibility(View.VISIBLE);// 这里要显示播放的图片
		playDurationView.setText(VideoHelper.formatDuration(0));
		playButton.setBackgroundResource(R.drawable.btn_video_play);
		bottomArea.setVisibility(View.GONE);// 隐藏底部控制栏
		thumbView.setVisibility(View.VISIBLE);// 显示视频缩略图
		loadingBar.setVisibility(View.GONE);// 隐藏加载进度条
	}

	//设置视频信息
	public void setVideo(String videoId, String thumUrl) {
		// 设置背景色
		thumbView.setBackgroundColor(Color.parseColor("#F5F5F5"));
		// Hidden first so that a call with an empty ID leaves no play icon; a null thumbnail URL
		// keeps the previous thumbnail.
		centerPlayButton.setVisibility(View.GONE);
		// 设置缩略图
		if (thumUrl != null) {
			this.thumbUrl = thumUrl;
			thumbView.setImageURI(Uri.parse(thumUrl));
		}
		if (!TextUtils.isEmpty(videoId)) {
			centerPlayButton.setVisibility(View.VISIBLE);// 这里要显示播放的图片
			this.videoId = videoId;
			// The old player is released and replaced on every call with a non-empty ID, which
			// includes each window focus gain, so any playback restarts on a new unprepared
			// player.
			player.release();
			player = new DWMediaPlayer();
			prepared = false;
			player.reset();
			player.setVideoPlayInfo(this.videoId, VideoHelper.USER_ID, VideoHelper.API_KEY, getContext());
			// Definition is fixed when the player is built, so setFullScreenFlag must come before
			// setVideo for high definition to apply.
			if (fullScreenFlag)
				player.setDefaultDefinition(DWMediaPlayer.HIGH_DEFINITION);
			else
				player.setDefaultDefinition(DWMediaPlayer.NORMAL_DEFINITION);
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Listeners are attached again because the player they were set on was released above.
			player.setOnBufferingUpdateListener(this);
			player.setOnPreparedListener(this);
			player.setOnErrorListener(this);
			player.setOnCompletionListener(this);
			String query = "format=json" + "&userid=" + VideoHelper.USER_ID + "&videoid=" + videoId + "&time=" + System.currentTimeMillis() / 1000;
			HashUtils.hash((query + "&salt=" + VideoHelper.API_KEY).getBytes());
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		// percent runs from 0 to 100 and is set on the bar unscaled.
		seekBar.setSecondaryProgress(percent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_center_play:
			case R.id.iv_video_play:
				if (!TextUtils.isEmpty(videoId)) {
					// The first tap on an unprepared player only starts async preparation;
					// onPrepared starts playback itself, so togglePlayback runs only on taps made
					// after preparation.
					if (!player.isPlaying() && !prepared) {
						try {
							player.prepareAsync();
							centerPlayButton.setVisibility(View.GONE);
							loadingBar.setVisibility(View.VISIBLE);
							thumbView.setVisibility(View.GONE);
						} catch (Exception e) {
							ToastUtils.showToast("播放错误");
						}
					}
					if (prepared) {
						togglePlayback();
					}
				} else {
					Logger.debug(TAG, "video id is null");
				}
				break;
			case R.id.iv_full_screen:
				// Read before resetPlayer stops and resets the player, after which the position is
				// no longer available.
				int currentPosition = player.getCurrentPosition();
				resetPlayer();
				if (!fullScreenFlag) {// 打开全屏播放
					Intent data = new Intent(getContext(), FullVideoActivity.class);
					data.putExtra("position", currentPosition);
					data.putExtra("videoId", videoId);
					getContext().startActivity(data);
				} else {// 退出全屏
					((Activity) getContext()).finish();
				}
				break;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Completion returns to the thumbnail state, so the next tap prepares the video again from
		// the start.
		resetPlayer();
	}

	// 错误
	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		Logger.debug(TAG, "error, what=" + what);
		// Returning false makes MediaPlayer go on to call onCompletion, which resets the view.
		return false;
	}

	// 准备就绪
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		prepared = true;
		loadingBar.setVisibility(View.GONE);// 隐藏加载进度条
		bottomArea.setVisibility(View.VISIBLE);// 显示底部控制栏
		// The display is attached only now, so the surface must already exist when preparation
		// finishes.
		player.setDisplay(surfaceHolder);
		float videoHeight = (float) player.getVideoHeight(); // 视频高
		float videoWidth = (float) player.getVideoWidth(); // 视频宽
		float windowHeight = (float) getHeight(); // 指定窗口高
		float windowWidth = (float) getWidth(); // 指定窗口宽
		// E.g. a 1080x600 view gives windowRatio 0.5556 and a 1280x720 video gives videoRatio
		// 0.5625; since 0.5556 is not greater, the else branch sets height 600 and width (int)(600
		// / 0.5625) = 1066.
		float windowRatio = windowHeight / windowWidth;
		float videoRatio = videoHeight / videoWidth;
		if (windowRatio > videoRatio) {// 窗口宽度为准
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
			layoutParams.width = getWidth();
			// E.g. a 1080x1920 portrait view with that video: width 1080, height (int)(0.5625 *
			// 1080) = 607.
			layoutParams.height = (int) (videoRatio * layoutParams.width);
			surfaceView.setLayoutParams(layoutParams);
		} else {// 窗口高度为准
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
			layoutParams.height = getHeight();
			layoutParams.width = (int) (layoutParams.height / videoRatio);
			surfaceView.setLayoutParams(layoutParams);
		}
		player.start();
		playButton.setBackgroundResource(R.drawable.btn_video_pause);// 播放按钮
		// E.g. position 30000 on a 120000 ms video seeks there and sets progress 30000 * 100 /
		// 120000 = 25.
		if (fullScreenFlag && position != 0) {// 跳转指定位置播放
			player.seekTo(position);
			this.seekBar.setProgress((position * 100) / player.getDuration());
		}
		totalDurationView.setText(VideoHelper.formatDuration(player.getDuration()));
	}

	// 获取焦点
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Each focus gain rebuilds the player through setVideo, leaving it unprepared; in full
		// screen it then taps play so preparation starts on its own.
		if (hasWindowFocus) {
			setVideo(videoId, thumbUrl);
			if (fullScreenFlag) {
				onClick(playButton);
			}
		} else
			HappyKidsApp.viewWatcher.watch(this);
	}

	// 设置全屏标识
	public void setFullScreenFlag(boolean fullScreenFlag) {
		this.fullScreenFlag = fullScreenFlag;
		// Only switches to the small-screen icon; passing false leaves that icon in place.
		this.fullScreenButton.setBackgroundResource(R.drawable.btn_video_smallscreen);
	}

	//设置视频位置
	public void setPosistion(int position) {
		this.position = position;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A cancelled java.util.Timer cannot be scheduled again and a cancelled TimerTask cannot
		// be reused, so both are recreated after a detach.
		if (progressTimer == null) {
			progressTimer = new Timer();
			progressTask = new VideoProgressTimerTask(this);
			progressTimer.schedule(progressTask, 0, 1000);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (progressTimer != null) {
			// Stops the once-a-second ticks while the view is off screen.
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		holder.setFixedSize(width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Losing the surface resets the player, since the display attached in onPrepared is gone;
		// the next tap prepares again.
		if (player != null) {
			resetPlayer();
		}
	}
}
