/*
 * Runs several account screens inside LoginActivity from one fragment class: the integer mode in
 * its arguments picks which layout onCreateView inflates and which fields get bound, and every
 * later callback branches on that same mode. Registration and password recovery share one phone,
 * code and password form, where the verify button checks the number with AccountApi, sends an SMS
 * code and starts a 60-second countdown; after registering, the app logs in through PassportApi
 * and pushes a nickname step. Login, password change, nickname and signature edits send their
 * input behind a progress dialog, write results through PreferenceHelper, and then open
 * MainActivity or finish the activity. A single TextWatcher enables each screen's submit control
 * only while its required fields are non-empty, and the protocol mode renders an HTML asset.
 */
package com.dratavia.happykids.login;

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
import com.dratavia.account.AccountApi;
import com.dratavia.account.AccountCallback;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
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
import java.util.Scanner;

/**
 * The fragment is its own click listener, text watcher and navigation-bar listener, so one
 * onClick, one onTextChanged and one onRightAction serve every screen, told apart by view id or by
 * mMode.
 */
public class LoginFragment1 extends Fragment implements View.OnClickListener, TextWatcher,
        NavigationBar.ActionsListener {

    /**
     * Bundle keys read back in onCreate; the two-argument factory writes the phone under the same
     * literal key.
     */
    private static final String ARG_MODE = "mode";
    private static final String ARG_PHONE = "phone";

    /**
     * Screen selectors stored in the arguments; MODE_FORGET has no layout of its own and reuses
     * the registration form.
     */
    public static final int MODE_REGISTER = 0;
    public static final int MODE_REGISTER_NEXT = 1;
    public static final int MODE_LOGIN = 2;
    public static final int MODE_FORGET = 3;
    public static final int MODE_EDIT_PASSWORD = 4;
    public static final int MODE_EDIT_NICKNAME = 5;
    public static final int MODE_EDIT_DESC = 6;
    public static final int MODE_PROTOCOL = 7;

    /**
     * Set once in onCreate from the arguments; it defaults to 0 (MODE_REGISTER) when no arguments
     * were supplied. Only the view fields of the layout for this mode are bound, and the others
     * stay null, so every handler must check the mode before touching a field.
     */
    private int mMode;
    private String mPhone;
    private NavigationBar mNavigationBar;
    private LoginActivity mActivity;

    private EditText mDescEdit;
    private EditText mPhoneEdit;
    private EditText mVerifyEdit;
    private EditText mPasswordEdit;
    private EditText mNickEdit;
    private EditText mNickEdit2;
    private EditText mLoginPhoneEdit;
    private EditText mLoginPasswordEdit;
    private EditText mOldPwdEdit;
    private EditText mNewPwdEdit;
    private EditText mNewPwdAgainEdit;

    private Button mNextButton;
    private Button mVerifyButton;
    private Button mCompleteButton;
    private Button mLoginButton;
    private TextView mTextNum;
    private TextView mForgetText;
    private TextView mConfirmEditButton;
    private TextView mProtocolText;
    /**
     * Non-null only while a verification countdown is running; onTextChanged reads this to keep
     * the verify button disabled until the countdown ends.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Replaced by each request, and each request's callback dismisses whichever dialog the field
     * holds when the callback runs.
     */
    private PTProgressDialog mDialog;

    private boolean mAccountExist = false;

    /**
     * Keeping the mode in the arguments bundle lets it survive when the system recreates the
     * fragment.
     */
    public static LoginFragment1 newInstance(int mode) {
        LoginFragment1 fragment = new LoginFragment1();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the nickname step after registration, passing along the phone number that was just
     * registered.
     */
    public static LoginFragment1 newInstance(int mode, String phone) {
        LoginFragment1 fragment = new LoginFragment1();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips setup when the fragment is not attached, which leaves mMode at 0 and mActivity
        // null.
        if (!isAdded()) {
            return;
        }
        // The host must be a LoginActivity, because the cast throws ClassCastException for any
        // other activity; this field later supplies hideKeyboard, the fragment manager and finish.
        mActivity = (LoginActivity) getActivity();
        if (getArguments() != null) {
            mMode = getArguments().getInt(ARG_MODE);
            mPhone = getArguments().getString(ARG_PHONE);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning null gives the fragment no view; the same happens for a mode outside 0–7,
        // since the switch has no default branch.
        if (!isAdded()) {
            return null;
        }
        View view = null;
        switch (mMode) {
            case MODE_REGISTER:
                view = createRegisterView(inflater, container, savedInstanceState);
                break;
            case MODE_REGISTER_NEXT:
                view = createRegisterNextView(inflater, container, savedInstanceState);
                break;
            case MODE_LOGIN:
                view = createLoginView(inflater, container, savedInstanceState);
                break;
            case MODE_FORGET:
                // Password recovery inflates the registration form; createRegisterView changes
                // only the title for this mode, and onClick branches on mMode to pick the API.
                view = createRegisterView(inflater, container, savedInstanceState);
                break;
            case MODE_EDIT_PASSWORD:
                view = createEditPasswordView(inflater, container, savedInstanceState);
                break;
            case MODE_EDIT_NICKNAME:
                view = createEditNicknameView(inflater, container, savedInstanceState);
                break;
            case MODE_EDIT_DESC:
                view = createEditDescView(inflater, container, savedInstanceState);
                break;
            case MODE_PROTOCOL:
                view = createProtocolView(inflater, container, savedInstanceState);
                break;
        }
        return view;
    }

    /**
     * Shows the HTML asset with the navigation bar's left action wired for going back; if the
     * asset cannot be opened, the text view stays empty and only the stack trace is printed.
     */
    private View createProtocolView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_protocol, container, false);
        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);
        mNavigationBar.setActionListener(this);
        TextView textView = (TextView) root.findViewById(R.id.text_protocol_content);
        try {
            InputStream is = getActivity().getAssets().open("happykids_protocol.html");
            Scanner scanner=new Scanner(is);
            // The delimiter \A matches only at the start of input, so next() returns the whole
            // stream as one token; for an empty asset, hasNext() is false and an empty string is
            // parsed instead.
            textView.setText(Html.fromHtml(scanner.useDelimiter("\\A").hasNext()?scanner.next():""));
            scanner.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * The field for the new nickname is filled from the stored preference, and the navigation
     * bar's right view acts as the save button (see onRightAction).
     */
    private View createEditNicknameView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_nickname, container, false);

        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);

        mNickEdit2 = (EditText) root.findViewById(R.id.et_nickname);
        mNickEdit2.requestFocus();
        // The watcher is attached before setText, so the prefilled text fires onTextChanged, and
        // the right view starts enabled or disabled to match it.
        mNickEdit2.addTextChangedListener(this);
        mNickEdit2.setText(PreferenceHelper.readString(mActivity, "nickname", ""));
        // Moves the cursor after the prefilled text so typing appends to it.
        mNickEdit2.setSelection(mNickEdit2.getText().length());

        mNavigationBar.setActionListener(this);
        return root;
    }

    /**
     * Signature editor whose counter shows how many of 100 characters are left; saving goes
     * through onRightAction.
     */
    private View createEditDescView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_desc, container, false);

        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);

        mNavigationBar.setActionListener(this);

        mDescEdit = (EditText) root.findViewById(R.id.et_desc);

        mTextNum = (TextView) root.findViewById(R.id.tv_text_num);

        mDescEdit.requestFocus();

        mDescEdit.setText(PreferenceHelper.readString(mActivity, "note", ""));

        mDescEdit.setSelection(mDescEdit.getText().length());
        // The watcher below is added after setText, so the first count must be set here: a stored
        // note of 30 characters shows 70.
        mTextNum.setText(String.valueOf(100 - mDescEdit.length()));
        mDescEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed on every edit from the full text length; for example, typing a fifth
                // character into a four-character note shows 95.
                mTextNum.setText(String.valueOf(100 - s.length()));
            }
        });
        // Returning true marks an unspecified editor action as handled, so the default handling
        // for it does not run; other action ids fall through to the default by returning false.
        mDescEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    return true;
                }
                return false;
            }
        });
        return root;
    }

    /**
     * Both the verify and next buttons start disabled and are then enabled only by onTextChanged,
     * which reads all three fields on every change to any of them.
     */
    private View createRegisterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register, container, false);

        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);

        mPhoneEdit = (EditText) root.findViewById(R.id.et_phone);
        mVerifyEdit = (EditText) root.findViewById(R.id.et_verify);

        mVerifyButton = (Button) root.findViewById(R.id.btn_verify);
        mNextButton = (Button) root.findViewById(R.id.btn_next);
        mProtocolText = (TextView) root.findViewById(R.id.text_protocol);
        mPasswordEdit = (EditText) root.findViewById(R.id.et_setpasswd);

        // The layout's own title is kept for registration; only the recovery mode overrides it.
        if (mMode == MODE_FORGET) {
            mNavigationBar.setMainTitle(getString(R.string.forget_password));
        }

        mPhoneEdit.requestFocus();

        mVerifyButton.setEnabled(false);
        mNextButton.setEnabled(false);

        mVerifyButton.setOnClickListener(this);
        mNextButton.setOnClickListener(this);

        mPhoneEdit.addTextChangedListener(this);
        mVerifyEdit.addTextChangedListener(this);
        mPasswordEdit.addTextChangedListener(this);

        mNavigationBar.setActionListener(this);

        // Tapping the protocol link hides the keyboard and adds the protocol screen on top under
        // back-stack name "protocol", so Back returns to this form with its input intact.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mActivity.hideKeyboard(LoginFragment1.this);
                mActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                        .addToBackStack("protocol")
                        .add(R.id.container, LoginFragment.newInstance(MODE_PROTOCOL))
                        .commit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // ClickableSpan.updateDrawState colours the text from ds.linkColor, so the colour
                // must be assigned before calling super for it to take effect.
                ds.linkColor = getResources().getColor(R.color.home_tab_color);
                super.updateDrawState(ds);
            }
        };
        String text = getString(R.string.protocol_title);
        SpannableString spannableString = new SpannableString(mActivity.getString(R.string.protocol_tips));
        // protocol_tips must contain protocol_title: the span covers only that substring, and if
        // it is absent, indexOf returns -1 and setSpan throws.
        spannableString.setSpan(clickableSpan, spannableString.toString().indexOf(text), spannableString.toString().indexOf(text) + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProtocolText.setText(spannableString);
        // Without LinkMovementMethod, touches on the text view are not routed to the
        // ClickableSpan, so the link would show but not react.
        mProtocolText.setMovementMethod(LinkMovementMethod.getInstance()); // 必须设置一下

        return root;
    }

    /**
     * Nickname step shown after a successful registration and login; the complete button stays
     * disabled until the field has text.
     */
    private View createRegisterNextView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_register_next, container, false);

        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);

        mNavigationBar.setMainTitle("设置您的昵称");

        mNickEdit = (EditText) root.findViewById(R.id.et_nick);

        mCompleteButton = (Button) root.findViewById(R.id.btn_complete);

        mNickEdit.requestFocus();

        mCompleteButton.setEnabled(false);

        mNickEdit.addTextChangedListener(this);

        mCompleteButton.setOnClickListener(this);

        mNavigationBar.setActionListener(this);
        return root;
    }

    /**
     * Login form whose button stays disabled until both the phone and password fields are
     * non-empty; the underlined text below it opens the recovery screen.
     */
    private View createLoginView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);

        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);

        mLoginPhoneEdit = (EditText) root.findViewById(R.id.et_login_phone);
        mLoginPasswordEdit = (EditText) root.findViewById(R.id.et_login_password);

        mLoginButton = (Button) root.findViewById(R.id.btn_login);
        mForgetText = (TextView) root.findViewById(R.id.tv_forget);

        mLoginPhoneEdit.requestFocus();

        SpannableString content = new SpannableString(getString(R.string.forget_password));
        // The underline spans the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        mForgetText.setText(content);

        mLoginButton.setEnabled(false);

        mLoginPhoneEdit.addTextChangedListener(this);
        mLoginPasswordEdit.addTextChangedListener(this);

        mLoginButton.setOnClickListener(this);
        mForgetText.setOnClickListener(this);

        mNavigationBar.setActionListener(this);
        return root;
    }

    /**
     * Password change form; the confirm control is a TextView used as a button, enabled by
     * onTextChanged only once all three fields hold text.
     */
    private View createEditPasswordView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_pwd, container, false);

        mNavigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);

        mOldPwdEdit = (EditText) root.findViewById(R.id.et_old_pwd);
        mNewPwdEdit = (EditText) root.findViewById(R.id.et_new_pwd);
        mNewPwdAgainEdit = (EditText) root.findViewById(R.id.et_new_pwd_again);

        mConfirmEditButton = (TextView) root.findViewById(R.id.btn_confirm_edit);

        mOldPwdEdit.requestFocus();

        mConfirmEditButton.setEnabled(false);

        mOldPwdEdit.addTextChangedListener(this);
        mNewPwdEdit.addTextChangedListener(this);
        mNewPwdAgainEdit.addTextChangedListener(this);

        mConfirmEditButton.setOnClickListener(this);

        mNavigationBar.setActionListener(this);
        return root;
    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param action register forget
     */
    private void sendVerifCode(String phone, String action) {
        // The analytics event is recorded only when ApiConstants.DEBUG_HOST is false.
        if (!ApiConstants.DEBUG_HOST) {
            MobclickAgent.onEvent(getActivity(), "ld_getcode");
        }
        // The countdown starts before the request is sent, so the button shows the remaining
        // seconds at once whether or not the SMS later succeeds.
        startVerifyTimer();
        mDialog = new PTProgressDialog(mActivity);
        mDialog.show();
        AccountApi.sendSmsCode(phone, action, new AccountCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                String error_code = result.getString("error_code");
                // Only an error_code of "0" in the response counts as sent; any other value,
                // including a missing key, shows the failure toast.
                if ("0".equals(error_code)) {
                    PTToast.show("验证码发送成功");
                } else {
                    PTToast.show("验证码发送失败");
                }
            }

            @Override
            public void onFinish() {
                // Dismissal lives in onFinish, so the dialog closes after both the success and the
                // error paths.
                mDialog.dismiss();
            }

            @Override
            public void onCheckErrorMsg(String error_msg) {
                PTToast.show(error_msg);
            }
        });
        // Disabled even while the request is pending; it becomes enabled again only when the
        // countdown's onFinish runs.
        mVerifyButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Uses the uid and token that login or registration stored in preferences, along with
            // the device IMEI; comparing the two new-password fields is left to the server call.
            case R.id.btn_confirm_edit:
                mDialog = new PTProgressDialog(mActivity);
                mDialog.show();
                AccountApi.changePassword(
                        PreferenceHelper.readString("uid"),
                        mOldPwdEdit.getText().toString(),
                        mNewPwdEdit.getText().toString(),
                        mNewPwdAgainEdit.getText().toString(),
                        HappyKidsApp.getIMEI(), PreferenceHelper.readString("token"),
                        new AccountCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                PTToast.show(R.string.user_passwd_modify_success);
                                // Success closes the whole LoginActivity rather than popping this
                                // fragment.
                                mActivity.finish();
                            }

                            @Override
                            public void onFinish() {
                                mDialog.dismiss();
                            }

                            @Override
                            public void onCheckErrorMsg(String error_msg) {
                                PTToast.show(error_msg);
                            }
                        });
                break;
            case R.id.btn_login:
                mDialog = new PTProgressDialog(mActivity);
                mDialog.show();
                // Step one of login: the account server checks the phone and password; step two,
                // below, is a PassportApi login that runs only after step one succeeds.
                AccountApi.login(mLoginPhoneEdit.getText().toString(), mLoginPasswordEdit.getText().toString(),
                        HappyKidsApp.getIMEI(), new AccountCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // The username, uid and token are written before the PassportApi
                                // login request is issued.
                                PreferenceHelper.writeString(mActivity, "username", mLoginPhoneEdit.getText().toString());
                                PreferenceHelper.writeString(mActivity, "uid", result.getString("uid"));
                                PreferenceHelper.writeString(mActivity, "token", result.getString("token"));
                                // The dialog stays up across both requests: it is dismissed here
                                // in onResult or in onCheckErrorMsg, while onFinish is left empty.
                                com.dratavia.happykids.ptapi.PassportApi.login(new FastJsonRequst.Listener() {
                                    @Override
                                    public void onResult(boolean complete, int statusCode, JSONObject response) {
                                        mDialog.dismiss();
                                        if (statusCode == HttpHelper.STATUS_CODE_OK) {
                                            UserUtils.onLoggedin(mActivity, response);
                                            Intent intent = new Intent(mActivity, MainActivity.class);
                                            // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is
                                            // already in the task, the activities above it are
                                            // removed instead of stacking a second copy.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            mActivity.startActivity(intent);
                                            mActivity.finish();
                                            // Push and statistics are resumed only after a
                                            // complete login; a PassportApi failure instead shows
                                            // the error and runs UserUtils.logout.
                                            JPushInterface.resumePush(mActivity);
                                            StatisticService.getInstance().connect();
                                        } else {
                                            HttpHelper.showErrorMsg(response);
                                            UserUtils.logout(getActivity());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFinish() {
                            }

                            @Override
                            public void onCheckErrorMsg(String error_msg) {
                                PTToast.show(error_msg);
                                mDialog.dismiss();
                            }
                        });
                break;
            case R.id.tv_forget:
                // The recovery form is added on top of the login screen instead of replacing it,
                // so Back under "forget" returns to login with its fields intact.
                Fragment fragment = LoginFragment1.newInstance(LoginFragment1.MODE_FORGET);
                mActivity.getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                        .addToBackStack("forget")
                        .add(R.id.container, fragment)
                        .commit();

                break;
            case R.id.btn_verify:
                final String mobile = mPhoneEdit.getText().toString();
                // checkMobile's success and error outcomes are read in opposite ways per mode: for
                // recovery, success means the number is not registered and only shows a toast,
                // while the error path sends the "forget" code.
                if (mMode == MODE_FORGET) {
                    AccountApi.checkMobile(mobile, new AccountCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            PTToast.show("手机号码未注册");
                            // Restores the label; the button's enabled state is left unchanged
                            // here.
                            mVerifyButton.setText("获取验证码");
                            mVerifyButton.setClickable(true);
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onCheckErrorMsg(String error_msg) {
                            sendVerifCode(mobile, "forget");
                        }
                    });
                } else if (mMode == MODE_REGISTER) {
                    // For registration, a successful check sends the "register" code, while an
                    // error shows the server's message and sends nothing.
                    AccountApi.checkMobile(mobile, new AccountCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            sendVerifCode(mobile, "register");
                        }

                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onCheckErrorMsg(String error_msg) {
                            PTToast.show(error_msg);
                        }
                    });
                }

                // Recorded on every verify tap, independent of which checkMobile branch runs
                // later.
                if (!ApiConstants.DEBUG_HOST) {
                    MobclickAgent.onEvent(getActivity(), "ld_getcode");
                }
                break;
            case R.id.btn_next:
                if (!ApiConstants.DEBUG_HOST) {
                    MobclickAgent.onEvent(getActivity(), "ld_next");
                }
                mDialog = new PTProgressDialog(mActivity);
                mDialog.show();
                // Both branches read the phone, password and code from the shared form; the final
                // fields let the callbacks use the values captured at tap time.
                if (mMode == MODE_FORGET) {
                    final String phoneNumber = mPhoneEdit.getText().toString();
                    final String password = mPasswordEdit.getText().toString();
                    AccountApi.resetPassword(phoneNumber, password, mVerifyEdit.getText().toString(),
                            new AccountCallback() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    PreferenceHelper.writeString(mActivity, "username", phoneNumber);
                                    Intent intent1 = new Intent(mActivity, MainActivity.class);
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The new password travels to MainActivity as an intent extra;
                                    // no uid or token is stored on this path.
                                    intent1.putExtra("password", password);
                                    mActivity.startActivity(intent1);
                                    mActivity.finish();
                                }

                                @Override
                                public void onFinish() {
                                    mDialog.dismiss();
                                }

                                @Override
                                public void onCheckErrorMsg(String error_msg) {
                                    PTToast.show(error_msg);
                                }
                            });
                } else if (mMode == MODE_REGISTER) {
                    final String phoneNumber = mPhoneEdit.getText().toString();
                    final String password = mPasswordEdit.getText().toString();
                    // Registration sends the device IMEI along with the credentials; on success,
                    // the uid and token are stored in the same order as on the login path, before
                    // PassportApi.login.
                    AccountApi.register(phoneNumber, password, mVerifyEdit.getText().toString(), HappyKidsApp.getIMEI(),
                            new AccountCallback() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    PreferenceHelper.writeString(mActivity, "username", phoneNumber);
                                    PreferenceHelper.writeString(mActivity, "uid", result.getString("uid"));
                                    PreferenceHelper.writeString(mActivity, "token", result.getString("token"));
                                    com.dratavia.happykids.ptapi.PassportApi.login(new FastJsonRequst.Listener() {
                                        @Override
                                        public void onResult(boolean complete, int statusCode, JSONObject response) {
                                            mDialog.dismiss();
                                            if (statusCode == HttpHelper.STATUS_CODE_OK) {
                                                UserUtils.onLoggedin(mActivity, response);
                                                // A successful registration login pushes the
                                                // nickname step with the phone number instead of
                                                // opening MainActivity.
                                                Fragment fragment = LoginFragment1.newInstance(MODE_REGISTER_NEXT, mPhoneEdit.getText().toString());
                                                mActivity.getSupportFragmentManager().beginTransaction()
                                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                                                        .addToBackStack("next")
                                                        .add(R.id.container, fragment)
                                                        .commit();
                                            } else {
                                                HttpHelper.showErrorMsg(response);
                                                UserUtils.logout(getActivity());
                                            }

                                        }
                                    });
                                }

                                @Override
                                public void onFinish() {
                                    // This dismisses the dialog while the nested PassportApi login
                                    // may still be running; onResult dismisses it again.
                                    mDialog.dismiss();
                                }

                                @Override
                                public void onCheckErrorMsg(String error_msg) {
                                    PTToast.show(error_msg);
                                }
                            });
                }
                break;
            case R.id.btn_complete:
                // Trimming means a name of only spaces counts as empty and is rejected before any
                // request or dialog.
                final String nickName = mNickEdit.getText().toString().trim();
                if (android.text.TextUtils.isEmpty(nickName)) {
                    PTToast.show("请输入昵称!");
                    break;
                }
                mDialog = new PTProgressDialog(mActivity);
                mDialog.show();
                com.dratavia.happykids.ptapi.PassportApi.editNickname(nickName, new FastJsonRequst.Listener() {
                    @Override
                    public void onResult(boolean complete, int statusCode, JSONObject response) {
                        mDialog.dismiss();
                        if (statusCode == HttpHelper.STATUS_CODE_OK) {
                            PTToast.show(R.string.user_modify_nickname_success);
                            // Only a successful response updates the stored nickname, which the
                            // nickname editor later uses to prefill its field.
                            PreferenceHelper.writeString(mActivity, "nickname", nickName);
                            Intent intent1 = new Intent(mActivity, MainActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mActivity.startActivity(intent1);
                            mActivity.finish();
                        } else {
                            HttpHelper.showErrorMsg2(response);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks do not write to the verify button of a destroyed view;
        // clearing the field lets a recreated view enable the button again.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    private void startVerifyTimer() {
        // Cancels any countdown still running so two timers never update the button at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Runs for 60,000 ms with a tick every 1,000 ms.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time: 59,400 ms shows 59 and 999 ms shows
                // 0.
                mVerifyButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                mVerifyButton.setText(R.string.btn_verify);
                mVerifyButton.setEnabled(true);
                // Clearing the field is what lets onTextChanged enable the verify button again on
                // later edits.
                mCountDownTimer = null;
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * One watcher serves every field of every mode, so it ignores the changed text and re-reads
     * all required fields of the current mode, recomputing every button state from scratch.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mMode == MODE_REGISTER || mMode == MODE_FORGET) {
            // 11 or more characters is the threshold for a phone number here. Below 11 both the
            // verify and the next button are disabled.
            if (mPhoneEdit.getText().length() >= 11) {
                // While a countdown runs, a valid-length number still leaves the verify button
                // disabled; for example, 11 digits plus a code but an empty password enables
                // verify (once no timer runs) but not next.
                if (mCountDownTimer == null) {
                    mVerifyButton.setEnabled(true);
                }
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


        // Only raw length is checked here, so a nickname of spaces enables the button and is
        // rejected later, when it is trimmed on submit.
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

        if (mMode == MODE_EDIT_PASSWORD) {
            if (mOldPwdEdit.getText().length() > 0
                    && mNewPwdEdit.getText().length() > 0
                    && mNewPwdAgainEdit.getText().length() > 0) {
                mConfirmEditButton.setEnabled(true);
            } else {
                mConfirmEditButton.setEnabled(false);
            }
        }
        if (mMode == MODE_EDIT_NICKNAME) {
            if (mNickEdit2.getText().length() > 0) {
                // In nickname mode the navigation bar's right view is the save control, so
                // emptying the field disables saving.
                mNavigationBar.getRightView().setEnabled(true);
            } else {
                mNavigationBar.getRightView().setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onLeftAction() {
        // Routes the bar's back action through the activity, which pops this fragment if it is on
        // the back stack or otherwise finishes the activity.
        mActivity.onBackPressed();
    }

    /**
     * Handles the save action on the navigation bar; in every mode other than nickname or
     * signature editing it does nothing.
     */
    @Override
    public void onRightAction() {
        switch (mMode) {
            case MODE_EDIT_NICKNAME:
                mActivity.hideKeyboard(this);
                final String nickname = mNickEdit2.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    PTToast.show("请输入昵称!");
                    break;
                }
                // A trimmed name equal to UserUtils.getNickName() skips the network call but still
                // stores it and reports success, so the screen closes the same way.
                if (UserUtils.getNickName().equals(nickname)) {
                    PTToast.show(R.string.user_modify_nickname_success);
                    PreferenceHelper.writeString(mActivity, "nickname", nickname);
                    mActivity.finish();
                    break;
                }
                mDialog = new PTProgressDialog(mActivity);
                mDialog.show();
                // The request and the stored preference both use the trimmed text.
                com.dratavia.happykids.ptapi.PassportApi.editNickname(nickname, new FastJsonRequst.Listener() {
                    @Override
                    public void onResult(boolean complete, int statusCode, JSONObject response) {
                        mDialog.dismiss();
                        if (statusCode == HttpHelper.STATUS_CODE_OK) {
                            PTToast.show(R.string.user_modify_nickname_success);
                            PreferenceHelper.writeString(mActivity, "nickname", nickname);
                            mActivity.finish();
                        } else {
                            // On failure the activity stays open so the user can retry.
                            HttpHelper.showErrorMsg2(response);
                        }
                    }
                });
                break;
            case MODE_EDIT_DESC:
                // The empty check runs on the untrimmed text, so a signature of only spaces is
                // accepted and sent.
                if (TextUtils.isEmpty(mDescEdit.getText().toString())) {
                    PTToast.show("请输入个人签名！");
                    break;
                }
                // The keyboard is hidden only after validation passes, so a rejected empty
                // signature leaves it open for typing.
                mActivity.hideKeyboard(this);
                mDialog = new PTProgressDialog(mActivity);
                mDialog.show();
                com.dratavia.happykids.ptapi.PassportApi.setNote(mDescEdit.getText().toString(), new FastJsonRequst.Listener() {
                    @Override
                    public void onResult(boolean complete, int statusCode, JSONObject response) {
                        mDialog.dismiss();
                        if (statusCode == HttpHelper.STATUS_CODE_OK) {
                            PTToast.show(R.string.user_modify_desc_success);
                            // The stored note is read from the field again when the response
                            // arrives, so it holds whatever text the field has at that moment.
                            PreferenceHelper.writeString(mActivity, "note", mDescEdit.getText().toString());
                            mActivity.finish();
                        } else {
                            HttpHelper.showErrorMsg(response);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The navigation bar's main action has no effect in any mode.
     */
    @Override
    public void onMainAction() {

    }
}
