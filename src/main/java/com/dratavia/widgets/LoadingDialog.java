/*
 * A dialog that cannot be cancelled and shows a rotating icon. The icon is looked up in onCreate,
 * the rotation starts on every show, and dismiss clears it.
 */
package com.dratavia.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dratavia.happykids.R;

public class LoadingDialog extends Dialog {

	private ImageView loadingIcon;
	private Animation rotateAnim;

	public LoadingDialog(Context context) {
		super(context, R.style.DrataviaDialog);
	}

	@Override
	public void dismiss() {
		// Checking isShowing keeps dismiss from touching loadingIcon before onCreate has set it;
		// any exception during dismissal is swallowed.
		try {
			if (isShowing()) {
				super.dismiss();
				loadingIcon.clearAnimation();
			}
		} catch (Exception ignored) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pt_dialog);

		loadingIcon = (ImageView) findViewById(R.id.ani_loop);
		rotateAnim = AnimationUtils.loadAnimation(getContext() , R.anim.rotate);

		setCancelable(false);
	}

	@Override
	public void show() {
		// super.show() comes first because on the first show it runs onCreate, which assigns
		// loadingIcon and rotateAnim.
		super.show();
		loadingIcon.startAnimation(rotateAnim);
	}

}
