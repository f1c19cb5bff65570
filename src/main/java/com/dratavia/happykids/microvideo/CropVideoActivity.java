/*
 * Runs a user-typed ffmpeg command line on an Android screen and adds text views to an output
 * list. onCreate first loads the ffmpeg binary through FFmpeg.getInstance, then binds the views
 * and prefills a crop command. Each click on the run button splits the typed text and starts
 * ffmpeg with an execute handler that holds this activity and the argument array.
 */
package com.dratavia.happykids.microvideo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;

public class CropVideoActivity extends BaseActivity implements View.OnClickListener {

	
	static final String TAG = CropVideoActivity.class.getSimpleName();
	FFmpeg ffmpeg;
	Button runButton;
	EditText commandEditText;
	ProgressDialog progressDialog;
	LinearLayout outputLayout;
	
	
	private void runCommand(String[] command) {
		try {
			// If a command is already running, the exception is caught and dropped, so a click
			// during a run starts nothing.
			ffmpeg.execute(command, new CropExecuteHandler(this,command));
		}catch(FFmpegCommandAlreadyRunningException e){	
		}
	}
	
	
	 final void appendOutput(String messsage) {
    	 TextView view = new TextView(this);
    	 view.setText(messsage);
    	 outputLayout.addView(view);
	}
	
	private void initViews() {
		runButton = (Button) findViewById(R.id.run_command);
		commandEditText = (EditText) findViewById(R.id.command);
		outputLayout = (LinearLayout) findViewById(R.id.command_output);
		runButton.setOnClickListener(this);
		// In crop=360:480:360:0, ffmpeg cuts a 360x480 area whose top-left corner is 360 pixels
		// from the left edge and 0 from the top.
		commandEditText.setText("-i /sdcard/myvideo.mp4 -strict -2 -vf crop=360:480:360:0 /sdcard/out.mp4");
		progressDialog = new ProgressDialog(this); 
		progressDialog.setTitle(null);
	}

	private void loadFfmpeg() {
		ffmpeg = FFmpeg.getInstance(this);
		try{
			// An unsupported device makes loadBinary throw, which shows the alert dialog instead.
			ffmpeg.loadBinary(new CropLoadHandler(this));
		}catch(FFmpegNotSupportedException e){
			showNotSupportedDialog();
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch; only its OK button, handled by
	 * CropCancelListener, closes it.
	 */
	final void showNotSupportedDialog() {
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(getString(R.string.device_not_supported))
		.setMessage(getString(R.string.device_not_supported_message))
		.setCancelable(false)
		.setPositiveButton(android.R.string.ok, new CropCancelListener(this))
		.create()
		.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.run_command:
			String command = commandEditText.getText().toString();
			// Each single space separates arguments, so a path with a space becomes two arguments.
			String[] cmds = command.split(" ");
			// Splitting an empty string gives an array of length 1, so the isEmpty check is what
			// catches blank input.
			if (cmds.length != 0 && !command.isEmpty()) {
				runCommand(cmds);
			}
			else{
				Toast.makeText(this, getString(R.string.empty_command_toast), Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_crop);
		loadFfmpeg();
		initViews();
	}
}
