/*
 * Drives every sign-in and profile-editing screen from one fragment class, picking the screen from
 * an integer mode stored in the arguments bundle. onCreate reads the mode and optional phone, and
 * onCreateView hands off to one builder per mode, which inflates a layout and wires its widgets
 * back to this fragment as click, text-change and navigation-bar listener. The shared callbacks
 * onClick, onTextChanged and onRightAction then branch on the clicked view or the current mode.
 * Network work goes through PassportApi with callbacks that either push another instance of this
 * fragment onto the back stack, open MainActivity, or finish the host activity.
 */
package com.dratavia.happykids.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.FastJsonRequst;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.statistics.StatisticService;
import com.dratavia.happykids.utils.PreferenceHelper;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTProgressDialog;
import com.dratavia.widgets.PTToast;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Scanner;

public class LoginFragment extends Fragment implements View.OnClickListener, TextWatcher, NavigationBar.ActionsListener {
	/**
	 * Bundle keys shared by both factory methods and read back in onCreate.
	 */
	private static final String ARG_MODE = "mode";
	private static final String ARG_PHONE = "phone";
	/**
	 * Screen modes stored under ARG_MODE; MODE_FORGET reuses the registration layout with a
	 * different title.
	 */
	public static final int MODE_REGISTER = 0;    //注册
	public static final int MODE_REGISTER_NEXT = 1;
	public static final int MODE_LOGIN = 2;       //登录
	public static final int MODE_FORGET = 3;      //忘记密码
	public static final int MODE_EDIT_PASSWORD = 4;   //修改密码
	public static final int MODE_EDIT_NICKNAME = 5;   //修改昵称
	public static final int MODE_EDIT_DESC = 6;   //修改签名信息
	public static final int MODE_PROTOCOL = 7;    //用户协议

	private LoginActivity mActivity;
	private NavigationBar mNavigationBar;
	private PTProgressDialog mDialog;
	private CountDownTimer mCountDownTimer;
	/**
	 * Set to true when the code request returns status 10004 and cleared on a 200, so the Next
	 * button refuses to continue for that phone number.
	 */
	private boolean mAccountExist = false;
	/**
	 * Chosen once from the arguments in onCreate; every builder and callback branches on it, and 0
	 * (MODE_REGISTER) is used when no arguments were set.
	 */
	private int mMode;
	/**
	 * Comes from the arguments in MODE_REGISTER_NEXT, and is overwritten from the phone field when
	 * Next is pressed so later callbacks reuse the number that was submitted.
	 */
	private String mPhone;

	//注册和忘记密码
	private EditText mPhoneEdit;
	/**
	 * Each widget group is bound only by the builder for its mode and stays null otherwise, so
	 * callbacks compare against it by identity or test the mode before touching it.
	 */
	private EditText mVerifyEdit;
	private EditText mPasswordEdit;
	private Button mVerifyButton;
	private Button mNextButton;
	private TextView mProtocolText;

	//注册下一步
	private EditText mNickEdit;
	private Button mCompleteButton;

	//登录
	private EditText mLoginPhoneEdit;
	private EditText mLoginPasswordEdit;
	private Button mLoginButton;
	private TextView mForgetText;

	//修改密码
	private EditText mOldPwdEdit;
	private EditText mNewPwdEdit;
	private EditText mNewPwdAgainEdit;
	private TextView mConfirmEditButton;

	//修改昵称
	private EditText mNickEdit2;

	//修改个人说明
	private EditText mDescEdit;
	private TextView mTextNum;

	/**
	 * Creates a fragment for the given mode with no phone, so mPhone stays null.
	 */
	public static LoginFragment newInstance(int mode) {
		LoginFragment fragment = new LoginFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_MODE, mode);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Used by the registration flow to open the nickname step with the phone number just
	 * registered.
	 */
	public static LoginFragment newInstance(int mode, String phone) {
		LoginFragment fragment = new LoginFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_MODE, mode);
		args.putString(ARG_PHONE,phone);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a LoginActivity, because the cast fails for any other activity.
		if (isAdded()) {
			mActivity = (LoginActivity) getActivity();
			if (getArguments() != null) {
				mMode = getArguments().getInt(ARG_MODE);
				mPhone = getArguments().getString(ARG_PHONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fragment that is not attached yields no view at all.
		if (!isAdded()) {
			return null;
		}
		View rootView = null;
		// Any mode outside the listed constants leaves rootView null, so no view is shown.
		switch (mMode) {
			case MODE_REGISTER:
				rootView = createRegisterView(inflater, container, savedInstanceState);
				break;
			case MODE_REGISTER_NEXT:
				rootView = createRegisterNextView(inflater, container, savedInstanceState);
				break;
			case MODE_LOGIN:
				rootView = createLoginView(inflater, container, savedInstanceState);
				break;
			case MODE_FORGET:
				rootView = createRegisterView(inflater, container, savedInstanceState);
				break;
			case MODE_EDIT_PASSWORD:
				rootView = createEditPasswordView(inflater,container,savedInstanceState);
				break;
			case MODE_EDIT_NICKNAME:
				rootView = createEditNicknameView(inflater,container,savedInstanceState);
				break;
			case MODE_EDIT_DESC:
				rootView = createEditDescView(inflater,container,savedInstanceState);
				break;
			case MODE_PROTOCOL:
				rootView = createProtocolView(inflater,container,savedInstanceState);
				break;

		}
		return rootView;
	}

	/**
	 * 用户协议
	 */
	private View createProtocolView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Shows the bundled user agreement, reading HTML from the app's assets and rendering it
		// with Html.fromHtml.
		View rootView = inflater.inflate(R.layout.fragment_protocol, container, false);
		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mNavigationBar.setActionListener(this);
		TextView contentTv = (TextView) rootView.findViewById(R.id.text_protocol_content);
		try {
			InputStream is =  getActivity().getAssets().open("happykids_protocol.html");
			Scanner s = new Scanner(is);
			// The \A delimiter matches only at the start of input, so the whole stream comes back
			// as one token, and an empty file gives an empty string.
			String content = s.useDelimiter("\\A").hasNext() ? s.next(): "";
			s.close();
			Spanned htmlSpan = Html.fromHtml(content);
			contentTv.setText( htmlSpan );
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Prefills the nickname stored in preferences.
	 */
	private View createEditNicknameView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_nickname, container, false);
		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mNickEdit2 = (EditText) rootView.findViewById(R.id.et_nickname);
		mNickEdit2.requestFocus();
		// The watcher is attached before setText, so filling in the saved nickname already runs
		// onTextChanged and sets the navigation bar's right action to enabled or disabled.
		mNickEdit2.addTextChangedListener(this);
		mNickEdit2.setText(PreferenceHelper.readString(mActivity, "nickname", ""));
		// Puts the cursor after the prefilled text.
		mNickEdit2.setSelection(mNickEdit2.getText().length());
		mNavigationBar.setActionListener(this);
		return rootView;
	}

	/**
	 * Prefills the stored note and shows a remaining-characters counter computed as 100 minus the
	 * text length; for a 30-character note it shows 70.
	 */
	private View createEditDescView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_desc, container, false);
		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mNavigationBar.setActionListener(this);
		mDescEdit = (EditText) rootView.findViewById(R.id.et_desc);
		mTextNum = (TextView)rootView.findViewById(R.id.tv_text_num);
		mDescEdit.requestFocus();
		mDescEdit.setText(PreferenceHelper.readString(mActivity, "note", ""));
		mDescEdit.setSelection(mDescEdit.getText().length());
		mTextNum.setText(String.valueOf(100-mDescEdit.length()));
		mDescEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Recomputed after each edit, so deleting 5 characters from that 30-character note
				// moves the counter from 70 to 75.
				mTextNum.setText(String.valueOf(100 - editable.length()));
			}
		});
		mDescEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// IME_NULL is the action id sent for the Enter key, and returning true consumes it
				// so nothing else handles the key press.
				if (actionId == EditorInfo.IME_NULL) {
					handled = true;
				}
				return handled;
			}
		});

		return rootView;
	}
	/**
	 * Builds the phone and verification form for both MODE_REGISTER and MODE_FORGET, and only the
	 * title differs between them.
	 */
	private View createRegisterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_register, container, false);
		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mPhoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
		mVerifyEdit = (EditText) rootView.findViewById(R.id.et_verify);
		mVerifyButton = (Button) rootView.findViewById(R.id.btn_verify);
		mNextButton = (Button) rootView.findViewById(R.id.btn_next);
		mProtocolText = (TextView) rootView.findViewById(R.id.text_protocol);
		mPasswordEdit = (EditText) rootView.findViewById(R.id.et_setpasswd);

		if (mMode == MODE_FORGET) {
			mNavigationBar.setMainTitle(getString(R.string.forget_password));
		}

		mPhoneEdit.requestFocus();
		// Both buttons start disabled, and only onTextChanged turns them on once the fields
		// qualify.
		mVerifyButton.setEnabled(false);
		mNextButton.setEnabled(false);
		mVerifyButton.setOnClickListener(this);
		mNextButton.setOnClickListener(this);
		mPhoneEdit.addTextChangedListener(this);
		mVerifyEdit.addTextChangedListener(this);
		mPasswordEdit.addTextChangedListener(this);
		mNavigationBar.setActionListener(this);

		// 文字部分点击事件
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				// Adds the agreement screen on top with add rather than replace, so the form and
				// its typed values stay underneath and Back returns to them.
				mActivity.hideKeyboard(LoginFragment.this);
				mActivity.getSupportFragmentManager()
						.beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
						.addToBackStack("protocol")
						.add(R.id.container, LoginFragment.newInstance(MODE_PROTOCOL)).commit();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// linkColor must be set before calling super, because the base ClickableSpan
				// paints the text with ds.linkColor.
				ds.linkColor = getResources().getColor(R.color.home_tab_color);
				super.updateDrawState(ds);
			}
		};
		String clickString = getString(R.string.protocol_title);
		SpannableString spannableString = new SpannableString(mActivity.getString(R.string.protocol_tips));
		// Only the first occurrence of the agreement title inside the tips string becomes
		// clickable, and the tips string must contain that title, since a missing one gives index
		// -1.
		spannableString.setSpan(clickableSpan, spannableString.toString().indexOf(clickString),
				spannableString.toString().indexOf(clickString) + clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mProtocolText.setText(spannableString);
		// Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
		mProtocolText.setMovementMethod(LinkMovementMethod.getInstance());

		return rootView;
	}

	/**
	 * Second registration step, which asks for a nickname and keeps Complete disabled until the
	 * nickname is not empty.
	 */
	private View createRegisterNextView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_register_next, container, false);
		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mNavigationBar.setMainTitle("设置您的昵称");
		mNickEdit = (EditText) rootView.findViewById(R.id.et_nick);
		mCompleteButton = (Button) rootView.findViewById(R.id.btn_complete);

		mNickEdit.requestFocus();
		mCompleteButton.setEnabled(false);
		mNickEdit.addTextChangedListener(this);
		mCompleteButton.setOnClickListener(this);
		mNavigationBar.setActionListener(this);

		return rootView;
	}

	/**
	 * Phone-and-password login screen, plus a "forget password" link underlined across its full
	 * length.
	 */
	private View createLoginView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_login, container, false);

		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mLoginPhoneEdit = (EditText) rootView.findViewById(R.id.et_login_phone);
		mLoginPasswordEdit = (EditText) rootView.findViewById(R.id.et_login_password);
		mLoginButton = (Button) rootView.findViewById(R.id.btn_login);
		mForgetText = (TextView) rootView.findViewById(R.id.tv_forget);

		mLoginPhoneEdit.requestFocus();
		SpannableString ss = new SpannableString(getString(R.string.forget_password));
		ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
		mForgetText.setText(ss);
		mLoginButton.setEnabled(false);
		mLoginPhoneEdit.addTextChangedListener(this);
		mLoginPasswordEdit.addTextChangedListener(this);
		mLoginButton.setOnClickListener(this);
		mForgetText.setOnClickListener(this);
		mNavigationBar.setActionListener(this);

		return rootView;
	}

	/**
	 * Password-change form whose confirm control is a TextView acting as a button, enabled only
	 * when all three fields have text.
	 */
	private View createEditPasswordView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_edit_pwd, container, false);
		mNavigationBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
		mOldPwdEdit = (EditText)rootView.findViewById(R.id.et_old_pwd);
		mNewPwdEdit = (EditText)rootView.findViewById(R.id.et_new_pwd);
		mNewPwdAgainEdit = (EditText)rootView.findViewById(R.id.et_new_pwd_again);
		mConfirmEditButton = (TextView)rootView.findViewById(R.id.btn_confirm_edit);

		mOldPwdEdit.requestFocus();
		mConfirmEditButton.setEnabled(false);
		mOldPwdEdit.addTextChangedListener(this);
		mNewPwdEdit.addTextChangedListener(this);
		mNewPwdAgainEdit.addTextChangedListener(this);
		mConfirmEditButton.setOnClickListener(this);
		mNavigationBar.setActionListener(this);

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		// Stops the countdown so its ticks no longer write to the button of a view that has been
		// torn down.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
			mCountDownTimer = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View view) {
		// Requests an SMS code. The countdown starts before the request so the button is locked
		// right away, and every non-200 reply cancels the timer and re-enables the button.
		if (view == mVerifyButton) {
			if(!ApiConstants.DEBUG_HOST){
				MobclickAgent.onEvent(getActivity(), "ld_getcode");
			}
			startVerifyTimer();
			mDialog = new PTProgressDialog(mActivity);
			mDialog.show();
			// The flag passed is true only in MODE_FORGET, so the same request serves both
			// registration and password reset.
			PassportApi.requestVcode(mPhoneEdit.getText().toString(), mMode == MODE_FORGET, new FastJsonRequst.Listener() {
				@Override
				public void onResult(boolean local, int statusCode, JSONObject resultBody) {
					mDialog.dismiss();
					if (statusCode == HttpURLConnection.HTTP_OK) {   //200
						mAccountExist = false;
						// When DEBUG_HOST is set, the response body is shown through showErrorMsg
						// in place of the usual sent-code toast.
						if (!ApiConstants.DEBUG_HOST) {
							PTToast.show(R.string.user_vcode_sent);
						}else {
							HttpHelper.showErrorMsg(resultBody);
						}
					} else if (statusCode == 10004) {
						// Marks the account as existing, so Next is blocked, and restores the
						// button at once so the user can request again.
						mAccountExist = true;
						HttpHelper.showErrorMsg(resultBody);
						if (mCountDownTimer != null) {
							mCountDownTimer.cancel();
						}
						mCountDownTimer = null;
						mVerifyButton.setText(R.string.login_sening_vcode);
						mVerifyButton.setEnabled(true);
					} else {
						HttpHelper.showErrorMsg(resultBody);
						if (mCountDownTimer != null) {
							mCountDownTimer.cancel();
						}
						mCountDownTimer = null;
						mVerifyButton.setText(R.string.login_sening_vcode);
						mVerifyButton.setEnabled(true);
					}
				}
			});
			// Disabled right after the request is sent, and only the failure branches or the
			// timer's onFinish turn it back on.
			mVerifyButton.setEnabled(false);
		} else if (view == mNextButton) {
			// Checks run in order: an existing account is rejected first, then a password shorter
			// than 6 characters is rejected and the password field is cleared.
			if (mAccountExist) {
				PTToast.show(R.string.user_account_exist);
			} else if (mPasswordEdit.getText().length() < 6 ) {
				PTToast.show(R.string.user_passwd_6);
				mPasswordEdit.setText("");
			} else {
				if(!ApiConstants.DEBUG_HOST){
					MobclickAgent.onEvent(getActivity(), "ld_next");
				}

				mDialog = new PTProgressDialog(mActivity);
				mDialog.show();

				mPhone = mPhoneEdit.getText().toString();

				// The phone and code are verified first, and only a 200 leads on to the chained
				// reset-password or register call.
				PassportApi.bindMobile(mPhone, mMode == MODE_FORGET, mVerifyEdit.getText().toString(), new FastJsonRequst.Listener() {
					@Override
					public void onResult(boolean local, int statusCode, JSONObject resultBody) {
						mDialog.dismiss();
						if (statusCode == HttpURLConnection.HTTP_OK) {
							if (mMode == MODE_FORGET) {
								// In forget mode the new password is set, and a 200 opens
								// MainActivity with CLEAR_TOP and closes the login activity.
								PassportApi.nosdkResetPassword(mPhone, mPasswordEdit.getText().toString(), new FastJsonRequst.Listener() {
									@Override
									public void onResult(boolean local, int statusCode, JSONObject resultBody) {
										mDialog.dismiss();
										if (statusCode == HttpURLConnection.HTTP_OK) {
											Intent intent = new Intent(mActivity, MainActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
											mActivity.startActivity(intent);
											mActivity.finish();
										} else {
											HttpHelper.showErrorMsg(resultBody);
										}
									}
								});
							} else {
								// Registration stores username, uid and token in preferences, then
								// pushes the nickname step carrying the phone number.
								PassportApi.nosdkRegister(mPhone, mPasswordEdit.getText().toString(), new FastJsonRequst.Listener() {
									@Override
									public void onResult(boolean local, int statusCode, JSONObject resultBody) {
										if (statusCode == HttpURLConnection.HTTP_OK) {
											PreferenceHelper.writeString(mActivity, "username", mPhone);
											// Expects the body to hold a "data" object with uid
											// and token fields.
											PreferenceHelper.writeString(mActivity, "uid", resultBody.getJSONObject("data").getString("uid"));
											PreferenceHelper.writeString(mActivity, "token", resultBody.getJSONObject("data").getString("token"));
											Fragment fragment = LoginFragment.newInstance(LoginFragment.MODE_REGISTER_NEXT, mPhoneEdit.getText().toString());
											mActivity.getSupportFragmentManager()
													.beginTransaction()
													.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
													.addToBackStack("next")
													.add(R.id.container, fragment)
													.commit();
										} else {
											mDialog.dismiss();
											HttpHelper.showErrorMsg(resultBody);
										}
									}
								});
							}
						} else {
							HttpHelper.showErrorMsg(resultBody);
						}
					}
				});
			}
		} else if (view == mCompleteButton) {
			// Finishes registration with the nickname, passes the response to
			// UserUtils.onLoggedin, and then replaces the login stack with MainActivity.
			mDialog = new PTProgressDialog(mActivity);
			mDialog.show();

			PassportApi.register(mNickEdit.getText().toString(), new FastJsonRequst.Listener() {
				@Override
				public void onResult(boolean local, int statusCode, JSONObject resultBody) {
					mDialog.dismiss();
					if (statusCode == HttpURLConnection.HTTP_OK) {
						UserUtils.onLoggedin(mActivity, resultBody);

						Intent intent = new Intent(mActivity, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mActivity.startActivity(intent);
						mActivity.finish();
					} else {
						HttpHelper.showErrorMsg2(resultBody);
					}
				}
			});
		} else if (view == mLoginButton) {
			// Logs in in two calls: nosdkLogin returns uid and token, which are written to
			// preferences before PassportApi.login is called.
			mDialog = new PTProgressDialog(mActivity);
			mDialog.show();

			PassportApi.nosdkLogin(mLoginPhoneEdit.getText().toString(), mLoginPasswordEdit.getText().toString(), new FastJsonRequst.Listener() {
				@Override
				public void onResult(boolean local, int statusCode, JSONObject resultBody) {
					if (statusCode == HttpURLConnection.HTTP_OK) {
						PreferenceHelper.writeString(mActivity, "username", mLoginPhoneEdit.getText().toString());
						PreferenceHelper.writeString(mActivity, "uid", resultBody.getJSONObject("data").getString("uid"));
						PreferenceHelper.writeString(mActivity, "token", resultBody.getJSONObject("data").getString("token"));
						PassportApi.login(new FastJsonRequst.Listener() {
							@Override
							public void onResult(boolean local, int statusCode, JSONObject resultBody) {
								mDialog.dismiss();
								if (statusCode == HttpURLConnection.HTTP_OK) {
									UserUtils.onLoggedin(mActivity, resultBody);

									Intent intent = new Intent(mActivity, MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									mActivity.startActivity(intent);
									mActivity.finish();
									// Push delivery is resumed and the statistics connection
									// opened only after a complete login.
									JPushInterface.resumePush(mActivity);
									StatisticService.getInstance().connect();
								} else {
									HttpHelper.showErrorMsg(resultBody);
									// If the second call fails, UserUtils.logout runs after the
									// uid and token have already been stored.
									UserUtils.logout(getActivity());
								}
							}
						});
					} else {
						mDialog.dismiss();
						HttpHelper.showErrorMsg(resultBody);
					}
				}
			});
		} else if (view == mForgetText) {
			// Pushes a MODE_FORGET instance over the login screen, and Back returns to the login
			// form.
			mActivity.getSupportFragmentManager()
					.beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
					.addToBackStack("forget")
					.add(R.id.container, LoginFragment.newInstance(LoginFragment.MODE_FORGET)).commit();
		} else if (view == mConfirmEditButton) {
			// Both the old and new passwords need at least 6 characters, and the repeat must equal
			// the new password. The repeat gets no length check of its own because equality
			// already covers it.
			if (mOldPwdEdit.getText().length() < 6 || mNewPwdEdit.getText().length() < 6 ||
					!(mNewPwdEdit.getText().toString().equals(mNewPwdAgainEdit.getText().toString()))){
				String text = "两次输入的密码不一致";
				// The length message takes priority, so an old password of "12345" with matching
				// new entries shows the length message, not the mismatch one.
				if (mOldPwdEdit.getText().length() < 6 || mNewPwdEdit.getText().length() < 6){
					text = "密码必须大于６位";
				}
				PTToast.show(text);
			}else {
				mDialog = new PTProgressDialog(mActivity);
				mDialog.show();
				// The account name is the username saved in preferences by login or registration,
				// and it falls back to an empty string.
				String user = PreferenceHelper.readString(mActivity,"username","");
				PassportApi.nosdkChangePassword(user,mOldPwdEdit.getText().toString(),mNewPwdEdit.getText().toString(),mNewPwdAgainEdit.getText().toString(),new FastJsonRequst.Listener(){
					@Override
					public void onResult(boolean local, int statusCode, JSONObject resultBody) {
						mDialog.dismiss();
						if (statusCode == HttpURLConnection.HTTP_OK){
							PTToast.show(R.string.user_passwd_modify_success);
							mActivity.finish();
						}else {
							HttpHelper.showErrorMsg(resultBody);
						}
					}
				});
			}
		}
	}

	/**
	 * Runs a 60-second countdown with 1-second ticks. Any timer already running is cancelled so
	 * only one drives the button.
	 */
	private void startVerifyTimer() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mCountDownTimer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {
				// Integer division drops the remainder, so 59,400 ms left shows as 59.
				mVerifyButton.setText("重新发送(" + millisUntilFinished/ 1000 + ")");
			}

			public void onFinish() {
				mVerifyButton.setText(R.string.btn_verify);
				mVerifyButton.setEnabled(true);
				// Clearing the field is what lets onTextChanged enable the verify button again.
				mCountDownTimer = null;
			}
		}.start();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every watched field across all modes shares this callback, so it ignores s and re-reads
		// all fields of the current mode on each change.
		if (mMode == MODE_REGISTER || mMode == MODE_FORGET) {
			// 11 or more characters enables the verify button, but only while no countdown is
			// running. Shortening the phone below 11 disables both buttons.
			if (mPhoneEdit.getText().length() >= 11) {
				if (mCountDownTimer == null) {
					mVerifyButton.setEnabled(true);
				}
				// Next only needs a non-empty code and password here, while the 6-character
				// minimum is enforced when it is clicked.
				if (mVerifyEdit.getText().length() > 0 && mPasswordEdit.getText().length() > 0) {
					mNextButton.setEnabled(true);
				} else {
					mNextButton.setEnabled(false);
				}
			} else {
				mVerifyButton.setEnabled(false);
				mNextButton.setEnabled(false);
			}
		}

		if (mMode == MODE_REGISTER_NEXT) {
			if (mNickEdit.getText().length() > 0) {
				mCompleteButton.setEnabled(true);
			} else {
				mCompleteButton.setEnabled(false);
			}
		}

		if (mMode == MODE_LOGIN) {
			if (mLoginPhoneEdit.getText().length() > 0 && mLoginPasswordEdit.getText().length() > 0) {
				mLoginButton.setEnabled(true);
			} else {
				mLoginButton.setEnabled(false);
			}
		}

		if (mMode == MODE_EDIT_PASSWORD){
			if (mOldPwdEdit.getText().length() > 0 && mNewPwdEdit.getText().length() > 0
					&& mNewPwdAgainEdit.getText().length() > 0){
				mConfirmEditButton.setEnabled(true);
			}else {
				mConfirmEditButton.setEnabled(false);
			}
		}

		if (mMode == MODE_EDIT_NICKNAME){
			if (mNickEdit2.getText().length() > 0){
				// The navigation bar's right view acts as Save for the nickname and is enabled
				// only while the field has text.
				mNavigationBar.getRightView().setEnabled(true);
			}else{
				mNavigationBar.getRightView().setEnabled(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onLeftAction() {
		// Left action behaves like the system Back key.
		mActivity.onBackPressed();
	}

	@Override
	public void onMainAction() {

	}

	@Override
	public void onRightAction() {
		// Only the nickname and description modes react to the right action; any other mode does
		// nothing.
		switch (mMode){
			case MODE_EDIT_NICKNAME:
				// Trimmed before the check, so a nickname of only spaces is rejected, and the
				// trimmed value is what gets sent and saved.
				final String nickname = mNickEdit2.getText().toString().trim();
				if (TextUtils.isEmpty(nickname)) {
					PTToast.show("请输入昵称!");
					break;
				}
				mActivity.hideKeyboard(this);
				mDialog = new PTProgressDialog(mActivity);
				mDialog.show();
				PassportApi.editNickname(nickname, new FastJsonRequst.Listener() {
					@Override
					public void onResult(boolean local, int statusCode, JSONObject resultBody) {
						mDialog.dismiss();
						if (statusCode == HttpURLConnection.HTTP_OK){
							PTToast.show(R.string.user_modify_nickname_success);
							PreferenceHelper.writeString(mActivity, "nickname", nickname);
							mActivity.finish();
						}else {
							HttpHelper.showErrorMsg2(resultBody);
						}
					}
				});
				break;
			case MODE_EDIT_DESC:
                // No trim here, so a note of only spaces passes the check and is sent and saved as
                // typed.
                if (TextUtils.isEmpty(mDescEdit.getText().toString())){
                    PTToast.show("请输入个人签名！");
                }else {
                    mActivity.hideKeyboard(this);
                    mDialog = new PTProgressDialog(mActivity);
                    mDialog.show();
                    PassportApi.setNote(mDescEdit.getText().toString(), new FastJsonRequst.Listener() {
                        @Override
                        public void onResult(boolean local, int statusCode, JSONObject resultBody) {
                            mDialog.dismiss();
                            if (statusCode == HttpURLConnection.HTTP_OK){
                                PTToast.show(R.string.user_modify_desc_success);
                                // The note is written to preferences only after the server accepts
                                // it, and the edit screen then closes.
                                PreferenceHelper.writeString(mActivity, "note", mDescEdit.getText().toString());
                                mActivity.finish();
                            }else {
                                HttpHelper.showErrorMsg(resultBody);
                            }

                        }
                    });
                }
				break;
		}
	}
}
