/*
 * One fragment serves eight account screens, chosen by the integer mode in its arguments. Register
 * and forgot-password share a phone, code and password form; the others are nickname setup, login,
 * change password, edit nickname, edit signature and the protocol text. onCreate reads mode and
 * phone, onCreateView inflates the matching layout, and onTextChanged enables each screen's submit
 * control only while its fields are filled. onClick and onRightAction validate input, show a
 * LoadingDialog and pass the request to PassportApi with a callback object that receives this
 * fragment. The verify-code button is governed by codeTimer, a 60-second VerifyCountdownTimer.
 */
package com.dratavia.happykids.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AccountFragment extends Fragment implements TextWatcher, View.OnClickListener, NavigationActionListener {
    
    public static final int MODE_REGISTER       = 0; // 注册
    public static final int MODE_NICK        = 1; // 设置昵称
    public static final int MODE_REGISTER_LOGIN = 2; // 登录
    public static final int MODE_FORGET      = 3; // 忘记密码
    public static final int MODE_EDIT_PWD      = 4; // 编辑密码
    public static final int MODE_EDIT_NAME   = 5; // 编辑昵称
    public static final int MODE_EDIT_DESC      = 6; // 编辑签名
    public static final int MODE_PROTOCOL   = 7; // 查看协议
    /**
     * Argument keys written by both newInstance overloads and read back in onCreate.
     */
    private static final String KEY_MODE = "mode";
    private static final String KEY_PHONE = "phone";
    
    EditText nicknameEdit;
    TextView descCounter;
    EditText descInput;
    EditText phoneInput;
    private EditText verifyInput;
    EditText passwordInput;
    private EditText nicknameInput;
    EditText loginPhoneInput;
    private EditText loginPasswordInput;
    
    Button verifyButton;
    private Button nextButton;
    private Button completeButton;
    private Button loginButton;
    private TextView forgetText;
    private TextView protocolText;
    private TextView confirmEditButton;
    private EditText newPwdAgainInput;
    private EditText newPwdInput;
    private EditText oldPwdInput;
    
    private NavigationBar navBar;
    
    LoadingDialog loadingDialog;
    
    /**
     * Read only by the next-button branch of onClick, which refuses to continue while it is true;
     * nothing in this class sets it.
     */
    boolean userExists = false;
    /**
     * onTextChanged re-enables verifyButton only while this is null, so a running countdown keeps
     * the button off. startCodeCountdown replaces it, and onDestroyView cancels and clears it.
     */
    CountDownTimer codeTimer;
    /**
     * Filled from the KEY_PHONE argument in onCreate, then overwritten with the typed phone when
     * the next button sends bindMobile.
     */
    String phone;
    /**
     * Selects the screen in onCreateView and the branches in onTextChanged and onRightAction; it
     * is 0, MODE_REGISTER, when no arguments were given.
     */
    int mode;
    /**
     * Set in onCreate only when the fragment already has an activity; the screen builders and
     * click handlers use it for preferences, dialogs and navigation.
     */
    LoginActivity activity;
    
    public AccountFragment() {
    }
    
    /**
     * Phone is left out, so onCreate reads null for it.
     */
    public static AccountFragment newInstance(int mode) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }
    
    public static AccountFragment newInstance(int mode, String phone) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MODE, mode);
        args.putString(KEY_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Cancels any running timer first so two countdowns never tick at once; the new one runs 60000
     * ms in 1000 ms steps, which is 60 ticks.
     */
    private void startCodeCountdown() {
        if (codeTimer != null)
            codeTimer.cancel();
        codeTimer = new VerifyCountdownTimer(this, 60000, 1000);
        codeTimer.start();
    }
    
    /**
     * Loads the bundled protocol HTML from assets as one string and renders it. If the asset
     * cannot be opened, the IOException is only printed and the view is returned with the layout's
     * own text.
     */
    private View createProtocolView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_protocol, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        navBar.setActionListener(this);
        TextView protocolText = (TextView) rootView.findViewById(R.id.text_protocol_content);
        InputStream inputStream;
        Scanner s;
        try {
            inputStream = getActivity().getAssets().open("happykids_protocol.html");
            s = new Scanner(inputStream);
            // "\\A" makes the scanner read the whole stream as one token
            String result = s.useDelimiter("\\A").hasNext() ? s.next() : "";
            // Html.fromHtml turns the markup into styled text, so the TextView shows the
            // formatting rather than the tags.
            Spanned text = Html.fromHtml(result);
            protocolText.setText(text);
            s.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    
        return rootView;
    }
    
    /**
     * The text listener is attached before setText, so filling in the stored "nickname" already
     * runs onTextChanged. That enables the navigation bar's right view when the stored name is
     * non-empty.
     */
    private View createNicknameView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_nickname, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        nicknameEdit = (EditText) rootView.findViewById(R.id.et_nickname);
        
        nicknameEdit.requestFocus();
        nicknameEdit.addTextChangedListener(this);
        nicknameEdit.setText(PrefsHelper.getString3(activity, "nickname", ""));
        // Puts the cursor after the prefilled text instead of at position 0.
        nicknameEdit.setSelection(nicknameEdit.getText().length());
        navBar.setActionListener(this);
        return rootView;
    }
    
    private View createDescView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_desc, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        navBar.setActionListener(this);
        
        descInput = (EditText) rootView.findViewById(R.id.et_desc);
        descCounter = (TextView) rootView.findViewById(R.id.tv_text_num);
        descInput.requestFocus();
        
        descInput.setText(PrefsHelper.getString3(activity, "note", ""));
        descInput.setSelection(descInput.getText().length());
        // The counter shows how many of 100 characters are left, so a stored note of 30 characters
        // shows 70. DescWatcher is added only after the prefill, so it is not called for it.
        descCounter.setText(String.valueOf(100 - descInput.length()));
        descInput.addTextChangedListener(new DescWatcher(this));
        // DoneActionListener handles the keyboard's editor action for this field.
        descInput.setOnEditorActionListener(new DoneActionListener(this));
        return rootView;
    }
    
    /**
     * Builds the form used by both MODE_REGISTER and MODE_FORGET. The forgot-password screen
     * differs only in its title here and in the flag passed to PassportApi later.
     */
    private View createRegisterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        phoneInput = (EditText) rootView.findViewById(R.id.et_phone);
        verifyInput = (EditText) rootView.findViewById(R.id.et_verify);
        verifyButton = (Button) rootView.findViewById(R.id.btn_verify);
        nextButton = (Button) rootView.findViewById(R.id.btn_next);
        protocolText = (TextView) rootView.findViewById(R.id.text_protocol);
        passwordInput = (EditText) rootView.findViewById(R.id.et_setpasswd);
        if (mode == MODE_FORGET) {
            navBar.setMainTitle(getString(R.string.forget_password));
        }
        
        phoneInput.requestFocus();
        
        // Both buttons start disabled; onTextChanged turns them on as the phone, code and password
        // fields are filled.
        verifyButton.setEnabled(false);
        nextButton.setEnabled(false);
        
        verifyButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(this);
        verifyInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        
        navBar.setActionListener(this);
        
        ProtocolLinkSpan blueSpan = new ProtocolLinkSpan(this);
        SpannableString spannable;
        String text = getString(R.string.protocol_title);
        spannable = new SpannableString(activity.getString(R.string.protocol_tips));
        // begin and end are the same index, so the span covers the first occurrence of
        // protocol_title for its full length. protocol_tips must contain that title, since indexOf
        // otherwise gives -1 and setSpan rejects it.
        int begin = spannable.toString().indexOf(text);
        int end = spannable.toString().indexOf(text);
        
        spannable.setSpan(blueSpan, begin, end + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannable);
        
        // LinkMovementMethod routes taps on the text to any clickable span in it.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        return rootView;
    }
    
    /**
     * Nickname step after registration; completeButton stays disabled until the nickname field is
     * non-empty.
     */
    private View createRegisterNextView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_next, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        navBar.setMainTitle("设置您的昵称");
        nicknameInput = (EditText) rootView.findViewById(R.id.et_nick);
        completeButton = (Button) rootView.findViewById(R.id.btn_complete);
        
        nicknameInput.requestFocus();
        
        completeButton.setEnabled(false);
        
        nicknameInput.addTextChangedListener(this);
        completeButton.setOnClickListener(this);
        navBar.setActionListener(this);
        return rootView;
    }
    
    private View createLoginView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        loginPhoneInput = (EditText) rootView.findViewById(R.id.et_login_phone);
        loginPasswordInput = (EditText) rootView.findViewById(R.id.et_login_password);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        forgetText = (TextView) rootView.findViewById(R.id.tv_forget);
        
        loginPhoneInput.requestFocus();
        String text = getString(R.string.forget_password);
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        forgetText.setText(content);
        // loginButton waits until both phone and password are non-empty; see onTextChanged.
        loginButton.setEnabled(false);
        
        loginPhoneInput.addTextChangedListener(this);
        loginPasswordInput.addTextChangedListener(this);
        loginButton.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        navBar.setActionListener(this);
        return rootView;
    }
    
    private View createEditPwdView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = inflater.inflate(R.layout.fragment_edit_pwd, container, false);
        navBar = (NavigationBar) rootView.findViewById(R.id.navigation_bar);
        oldPwdInput = (EditText) rootView.findViewById(R.id.et_old_pwd);
        newPwdInput = (EditText) rootView.findViewById(R.id.et_new_pwd);
        newPwdAgainInput = (EditText) rootView.findViewById(R.id.et_new_pwd_again);
        confirmEditButton = (TextView) rootView.findViewById(R.id.btn_confirm_edit);
        
        oldPwdInput.requestFocus();
        // Enabled only once all three password fields hold text; length and match are checked
        // later in onClick.
        confirmEditButton.setEnabled(false);
        
        oldPwdInput.addTextChangedListener(this);
        newPwdInput.addTextChangedListener(this);
        newPwdAgainInput.addTextChangedListener(this);
        confirmEditButton.setOnClickListener(this);
        navBar.setActionListener(this);
        
        return rootView;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    /**
     * Every screen's controls share this handler, which matches the clicked view by identity.
     * Fields for other screens stay null, so only the current screen's buttons can match.
     */
    @Override
    public void onClick(View v) {
        if (v == verifyButton) {
            if (!AppConfig.debug) {
                MobclickAgent.onEvent(getActivity(), "ld_getcode");
            }
            // The countdown starts before the request, so the 60-second lock begins as soon as a
            // code is asked for. The second argument to requestVcode is true only on the
            // forgot-password screen.
            startCodeCountdown();
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            PassportApi.requestVcode(phoneInput.getText().toString(), mode == MODE_FORGET, new VerifyCodeCallback(this));
            verifyButton.setEnabled(false);
            
        } else if (v == nextButton) {
            // Checks run in order: an existing account stops first. Then a password under 6
            // characters, e.g. "abc12", is rejected and the field is cleared.
            if (userExists) {
                ToastUtils.showToast(R.string.user_account_exist);
                return;
            } else if (passwordInput.getText().length() < 6) {
                ToastUtils.showToast(R.string.user_passwd_6);
                passwordInput.setText("");
                return;
            }
            if (!AppConfig.debug) {
                MobclickAgent.onEvent(getActivity(), "ld_next");
            }
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // The typed phone is stored in the phone field before bindMobile sends it together
            // with the code.
            phone = phoneInput.getText().toString();
            PassportApi.bindMobile(phone, mode == MODE_FORGET, verifyInput.getText().toString(), new CodeVerifyCallback(this));
            
        } else if (v == completeButton) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            PassportApi.register(nicknameInput.getText().toString(), new ProfileSaveCallback(this));
        } else if (v == loginButton) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            PassportApi.nosdkLogin(loginPhoneInput.getText().toString(), loginPasswordInput.getText().toString(), new AccountUpdateCallback(this));
        } else if (v == forgetText) {
            // Adds, rather than replaces, a MODE_FORGET instance over the login screen in
            // R.id.container and records it under "forget" on the back stack, so going back pops
            // it and shows login again.
            AccountFragment accountFragment = AccountFragment.newInstance(MODE_FORGET);
            activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                .addToBackStack("forget")
                .add(R.id.container, accountFragment)
                .commit();
        } else if (v == confirmEditButton) {
            // Both passwords need at least 6 characters and the repeat must match. The toast
            // reports the length problem first, so an old "12345" with mismatched new entries
            // shows the length message.
            if (oldPwdInput.getText().length() < 6 || newPwdInput.getText().length() < 6
                || !newPwdInput.getText()
                .toString()
                .equals(newPwdAgainInput.getText().toString())) {
                ToastUtils.showToast(oldPwdInput.getText().length() < 6 || newPwdInput.getText().length() < 6 ? "密码必须大于６位" : "两次输入的密码不一致");
                return;
            }
            
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            // The account name sent with the change comes from the stored "username" preference,
            // or "" when it is absent.
            PassportApi.nosdkChangePassword(PrefsHelper.getString3(activity, "username", ""), oldPwdInput.getText()
                .toString(), newPwdInput.getText()
                .toString(), newPwdAgainInput.getText()
                .toString(), new PasswordChangeCallback(this));
        }
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments and the activity are only read while attached (support 28 creates a fragment of a
        // plain replace before it counts as added, so attachment is read from the activity).
        if (getActivity() == null)
            return;
        // The host must be a LoginActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (LoginActivity) getActivity();
        // Without arguments, mode stays 0 (MODE_REGISTER) and phone stays null.
        if (getArguments() != null) {
            mode = getArguments().getInt(KEY_MODE);
            phone = getArguments().getString(KEY_PHONE);
        }
        
    }
    
    /**
     * Returns null while not added, and also for a mode outside the eight constants, since no case
     * then assigns rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View rootView = null;
        if (!isAdded())
            return null;
        
        switch (mode) {
            case MODE_REGISTER:
                rootView = createRegisterView(inflater, container, savedInstanceState);
                break;
            case MODE_FORGET:
                rootView = createRegisterView(inflater, container, savedInstanceState);
                break;
            case MODE_NICK:
                rootView = createRegisterNextView(inflater, container, savedInstanceState);
                break;
            case MODE_REGISTER_LOGIN:
                rootView = createLoginView(inflater, container, savedInstanceState);
                break;
            case MODE_EDIT_PWD:
                rootView = createEditPwdView(inflater, container, savedInstanceState);
                break;
            case MODE_EDIT_NAME:
                rootView = createNicknameView(inflater, container, savedInstanceState);
                break;
            case MODE_EDIT_DESC:
                rootView = createDescView(inflater, container, savedInstanceState);
                break;
            case MODE_PROTOCOL:
                rootView = createProtocolView(inflater, container, savedInstanceState);
                break;
        }
        
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        // Cancelling here stops further ticks once the views are gone. Nulling it lets a new
        // view's onTextChanged enable verifyButton again.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onLeftAction() {
        
        // The navigation bar's left button acts as system back, popping a back-stack entry such as
        // "forget" when there is one.
        activity.onBackPressed();
    }
    
    @Override
    public void onMainAction() {
        
    }
    
    @Override
    public void onRightAction() {
        // Only the two edit screens use the right action. The nickname is trimmed, so
        // whitespace-only input is refused; the signature is checked untrimmed, so "  " is sent as
        // is.
        switch (mode) {
            case MODE_EDIT_NAME:
                if (TextUtils.isEmpty(nicknameEdit.getText().toString().trim())) {
                    ToastUtils.showToast("请输入昵称!");
                    return;
                }
                // The keyboard is hidden before the loading dialog appears.
                activity.hideKeyboard(this);
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                PassportApi.editNickname(nicknameEdit.getText().toString().trim(), new NicknameResultCallback(this));
                break;
            case MODE_EDIT_DESC:
                if (TextUtils.isEmpty(descInput.getText().toString())) {
                    ToastUtils.showToast("请输入个人签名！");
                    return;
                }
                activity.hideKeyboard(this);
                loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                PassportApi.setNote(descInput.getText().toString(), new DescriptionResultCallback(this));
                break;
            default:
                break;
        }
    }
    
    /**
     * One listener serves every watched field, so each branch re-reads all fields of the current
     * mode instead of using s.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    
        if (mode == MODE_REGISTER || mode == MODE_FORGET) {
            // Register and forgot-password need at least 11 phone characters, so with 10 both
            // buttons go off. Next also needs a non-empty code and password; the 6-character
            // minimum is enforced in onClick.
            if (phoneInput.getText().length() >= 11) {
                // Skipped while codeTimer is set, so typing during a countdown cannot unlock the
                // verify button early.
                if (codeTimer == null)
                    verifyButton.setEnabled(true);
                if (verifyInput.getText().length() > 0 && passwordInput.getText().length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            } else {
                verifyButton.setEnabled(false);
                nextButton.setEnabled(false);
            }
        }
        if (mode == MODE_NICK) {
            if (nicknameInput.getText().length() > 0) {
                completeButton.setEnabled(true);
            } else {
                completeButton.setEnabled(false);
            }
        }
        if (mode == MODE_REGISTER_LOGIN) {
            if (loginPhoneInput.getText().length() > 0 && loginPasswordInput.getText().length() > 0) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }
        if (mode == MODE_EDIT_PWD) {
            if (oldPwdInput.getText().length() > 0 && newPwdInput.getText().length() > 0 && newPwdAgainInput.getText().length() > 0) {
                confirmEditButton.setEnabled(true);
            } else {
                confirmEditButton.setEnabled(false);
            }
        }
        if (mode == MODE_EDIT_NAME) {
            if (nicknameEdit.getText().length() > 0) {
                // On the edit-nickname screen the navigation bar's right view acts as save, and it
                // is enabled only while the field is non-empty.
                navBar.getRightView().setEnabled(true);
            } else {
                navBar.getRightView().setEnabled(false);
            }
        }
    }
    

}
