/*
 * Drives the account screens of the login activity from one fragment. The mode argument picks the
 * layout that onCreateView inflates: register, nickname after registration, login, forgotten
 * password, change password, edit nickname, edit signature, or the protocol text. One TextWatcher
 * and one click listener serve every layout, so each branch checks mode before it touches views
 * that only that layout created. Clicks start AccountApi or PassportApi requests and show a
 * LoadingDialog held in a shared field. The separate callback classes dismiss that dialog and read
 * fields of this fragment back, and a VerifyCodeTimer gates the verify-code button while it counts
 * down.
 */
package com.dratavia.happykids.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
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

import com.dratavia.account.AccountApi;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UserUtils;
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

public class AuthFragment extends Fragment implements View.OnClickListener, TextWatcher, NavigationActionListener {
  EditText phoneField;
  Button verifyButton;
  EditText nicknameField;
  EditText descField;
  TextView descCounter;
  EditText loginPhoneField;

  /**
   * Non-null only while a verify-code countdown runs. VerifyCodeTimer.onFinish and onDestroyView
   * set it back to null, and onTextChanged re-enables the verify button only when it is null.
   */
  CountDownTimer countDownTimer;
  private Button nextButton;
  private EditText verifyCodeField;
  private EditText passwordField;
  private TextView protocolText;
  private EditText registerNicknameField;
  private Button completeButton;
  private EditText loginPasswordField;
  private Button loginButton;
  private TextView forgetPasswordText;
  private EditText oldPasswordField;
  private EditText newPasswordField;
  private EditText confirmPasswordField;
  private TextView confirmButton;
  /**
   * Host cast in onCreate. The callbacks use it for preferences, fragment transactions and
   * finish(). It stays null when getActivity() was null in onCreate.
   */
  LoginActivity activity;
  /**
   * 0 register, 1 nickname after registration, 2 login, 3 forgotten password, 4 change password, 5
   * edit nickname, 6 edit signature, 7 protocol. It stays 0 when no arguments were set.
   */
  private int mode;
  private String phone;
  private boolean enabledFlag = false;

  private NavigationBar navigationBar;
  /**
   * Replaced by each request. A callback dismisses whichever dialog this field holds when its
   * reply arrives.
   */
  LoadingDialog loadingDialog;

  public static AuthFragment newInstance(int mode) {
    AuthFragment fragment = new AuthFragment();
    Bundle args = new Bundle();
    args.putInt("mode", mode);
    fragment.setArguments(args);
    return fragment;
  }

  public static AuthFragment newInstance(int mode, String phone) {
    AuthFragment fragment = new AuthFragment();
    Bundle args = new Bundle();
    args.putInt("mode", mode);
    args.putString("phone", phone);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // support 28 creates a fragment of a plain replace before it counts as added: attachment is read from the activity
    if (getActivity() != null) {
      activity = (LoginActivity) getActivity();
      if (getArguments() != null) {
        mode = getArguments().getInt("mode");
        phone = getArguments().getString("phone");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = null;
    // Returns null, and so no view, when the fragment is not added or the mode matches no case.
    if (isAdded()) {
      switch (mode) {
        case 0:
          view = createRegisterView(inflater, container, savedInstanceState);
          break;
        // Forgotten password reuses the registration layout; createRegisterView retitles it for
        // mode 3.
        case 3:
          view = createRegisterView(inflater, container, savedInstanceState);
          break;
        case 2:
          view = createLoginView(inflater, container, savedInstanceState);
          break;
        case 1:
          view = createRegisterNextView(inflater, container, savedInstanceState);
          break;
        case 4:
          view = createEditPasswordView(inflater, container, savedInstanceState);
          break;
        case 5:
          view = createEditNicknameView(inflater, container, savedInstanceState);
          break;
        case 6:
          view = createEditDescView(inflater, container, savedInstanceState);
          break;
        case 7:
          view = createProtocolView(inflater, container, savedInstanceState);
          break;
        default:
          break;
      }
    }
    return view;
  }

  private View createProtocolView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_protocol, container, false);
    navigationBar = (NavigationBar)root.findViewById(R.id.navigation_bar);
    navigationBar.setActionListener(this);
    TextView protocolText = (TextView)root.findViewById(R.id.text_protocol_content);

    try {
      InputStream fis = getActivity().getAssets().open("happykids_protocol.html");
      // The \A delimiter matches only at the start of input, so next() returns the whole asset as
      // one token. An empty asset has no token and yields an empty string.
      Scanner scanner = new Scanner(fis);
      protocolText.setText(Html.fromHtml(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : ""));
      scanner.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return root;
  }

  private View createEditNicknameView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    View root = inflater.inflate(R.layout.fragment_edit_nickname, container, false);
    navigationBar = (NavigationBar)root.findViewById(R.id.navigation_bar);

    nicknameField = (EditText)root.findViewById(R.id.et_nickname);
    nicknameField.requestFocus();
    nicknameField.addTextChangedListener(this);
    // The watcher is added before this setText, so the prefill already runs onTextChanged and sets
    // the enabled state of the right-hand save action. The cursor then moves to the end.
    nicknameField.setText(PrefsHelper.getString3(this.activity, "nickname", ""));
    nicknameField.setSelection(nicknameField.getText().length());

    navigationBar.setActionListener(this);
    return root;
  }

  private View createEditDescView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    View root = inflater.inflate(R.layout.fragment_edit_desc, container, false);
    navigationBar = (NavigationBar)root.findViewById(R.id.navigation_bar);
    navigationBar.setActionListener(this);

    descField = (EditText)root.findViewById(R.id.et_desc);
    descCounter = (TextView)root.findViewById(R.id.tv_text_num);

    descField.requestFocus();
    descField.setText(PrefsHelper.getString3(this.activity, "note", ""));
    descField.setSelection(descField.getText().length());
    // Shows what is left of a 100-character budget; for example, a stored note of 30 characters
    // shows 70. DescTextWatcher is added after setText, so the prefill does not reach it.
    descCounter.setText(String.valueOf(100 - descField.length()));

    descField.addTextChangedListener(new DescTextWatcher(this));
    descField.setOnEditorActionListener(new ImeDoneListener(this));
    return root;
  }

  private View createRegisterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_register, container, false);
    navigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);
    phoneField = (EditText) root.findViewById(R.id.et_phone);
    verifyCodeField = (EditText) root.findViewById(R.id.et_verify);
    verifyButton = (Button) root.findViewById(R.id.btn_verify);
    nextButton = (Button) root.findViewById(R.id.btn_next);
    protocolText = (TextView) root.findViewById(R.id.text_protocol);
    passwordField = (EditText) root.findViewById(R.id.et_setpasswd);

    if(mode == 3){
      navigationBar.setMainTitle(getString(R.string.forget_password));
    }
    phoneField.requestFocus();
    // Both buttons start disabled, and onTextChanged enables them as the fields fill in.
    verifyButton.setEnabled(false);
    nextButton.setEnabled(false);

    verifyButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
    phoneField.addTextChangedListener(this);
    verifyCodeField.addTextChangedListener(this);
    passwordField.addTextChangedListener(this);
    navigationBar.setActionListener(this);

    ProtocolSpan protocolSpan = new ProtocolSpan(this);
    String span = getString(R.string.protocol_title);
    SpannableString spannableString = new SpannableString(activity.getString(R.string.protocol_tips));
    // start and end both hold the title's position, and the span runs from start to end plus the
    // title length. protocol_tips must contain protocol_title: otherwise indexOf returns -1 and
    // setSpan rejects the negative start.
    int start = spannableString.toString().indexOf(span);
    int end = spannableString.toString().indexOf(span);
    spannableString.setSpan(protocolSpan, start, end + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    protocolText.setText(spannableString);
    // LinkMovementMethod is what passes taps on the text to ProtocolSpan.onClick.
    protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    return root;
  }

  private View createRegisterNextView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    View root = inflater.inflate(R.layout.fragment_register_next, container, false);
    navigationBar = (NavigationBar) root.findViewById(R.id.navigation_bar);
    navigationBar.setMainTitle("设置您的昵称");
    registerNicknameField = (EditText) root.findViewById(R.id.et_nick);
    completeButton = (Button) root.findViewById(R.id.btn_complete);
    registerNicknameField.requestFocus();
    completeButton.setEnabled(false);

    registerNicknameField.addTextChangedListener(this);
    completeButton.setOnClickListener(this);
    navigationBar.setActionListener(this);
    return root;
  }

  private View createLoginView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    View root = inflater.inflate(R.layout.fragment_login, container, false);
    navigationBar = (NavigationBar)root.findViewById(R.id.navigation_bar);
    loginPhoneField = (EditText)root.findViewById(R.id.et_login_phone);
    loginPasswordField = (EditText)root.findViewById(R.id.et_login_password);
    loginButton = (Button)root.findViewById(R.id.btn_login);
    forgetPasswordText = (TextView)root.findViewById(R.id.tv_forget);

    loginPhoneField.requestFocus();
    SpannableString spanString = new SpannableString(getString(R.string.forget_password));
    // The underline spans the whole text, flags 0.
    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
    forgetPasswordText.setText(spanString);

    loginButton.setEnabled(false);
    loginPhoneField.addTextChangedListener(this);
    loginPasswordField.addTextChangedListener(this);

    loginButton.setOnClickListener(this);
    forgetPasswordText.setOnClickListener(this);
    navigationBar.setActionListener(this);

    return root;
  }

  private View createEditPasswordView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
    View root = inflater.inflate(R.layout.fragment_edit_pwd, container, false);
    navigationBar = (NavigationBar)root.findViewById(R.id.navigation_bar);
    oldPasswordField = (EditText)root.findViewById(R.id.et_old_pwd);
    newPasswordField = (EditText)root.findViewById(R.id.et_new_pwd);
    confirmPasswordField = (EditText)root.findViewById(R.id.et_new_pwd_again);
    confirmButton = (TextView)root.findViewById(R.id.btn_confirm_edit);

    oldPasswordField.requestFocus();
    confirmButton.setEnabled(false);
    oldPasswordField.addTextChangedListener(this);
    newPasswordField.addTextChangedListener(this);
    confirmPasswordField.addTextChangedListener(this);

    confirmButton.setOnClickListener(this);
    navigationBar.setActionListener(this);

    return root;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // In register and forgotten-password mode, a phone of 11 or more characters enables the verify
    // button unless a countdown is running. Next also needs a code and a password. For example,
    // with 10 digits both buttons are disabled whatever the other fields hold.
    if (mode == 0 || mode == 3) {
      if (phoneField.getText().length() >= 11) {
        if (countDownTimer == null) {
          verifyButton.setEnabled(true);
        }

        if (verifyCodeField.getText().length() > 0 && passwordField.getText().length() > 0) {
          nextButton.setEnabled(true);
        } else {
          nextButton.setEnabled(false);
        }
      } else {
        verifyButton.setEnabled(false);
        nextButton.setEnabled(false);
      }
    }

    // In each of the blocks below, a button is enabled only when all of its required fields are
    // non-empty. Untrimmed length is counted, so spaces count as input.
    if (mode == 1) {
      if (registerNicknameField.getText().length() > 0) {
        completeButton.setEnabled(true);
      } else {
        completeButton.setEnabled(false);
      }
    }
    if (mode == 2) {
      if (loginPhoneField.getText().length() > 0 && loginPasswordField.getText().length() > 0) {
        loginButton.setEnabled(true);
      } else {
        loginButton.setEnabled(false);
      }
    }

    if(mode == 4){
      if (oldPasswordField.getText().length() > 0 && newPasswordField.getText().length() > 0 && confirmPasswordField.getText().length() > 0) {
        confirmButton.setEnabled(true);
      } else {
        confirmButton.setEnabled(false);
      }
    }

    // The navigation bar's right view is the save action. Whitespace-only text enables it here and
    // is then refused in onRightAction after trimming.
    if(mode == 5){
      if(nicknameField.getText().length() > 0){
        navigationBar.getRightView().setEnabled(true);
      }else{
        navigationBar.getRightView().setEnabled(false);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void onDestroyView() {
    // Cancelling stops ticks and onFinish from writing to the verify button of a destroyed view.
    // Nulling the field lets a recreated view enable the button again.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroyView();
  }

  //开始倒计时
  private void startCountDown() {
    // Any running timer is cancelled first, so only one countdown updates the button.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    // 60000 ms total in 1000 ms ticks, which shows a 60-second countdown on the button.
    countDownTimer = new VerifyCodeTimer(this, 60000L, 1000L);
    countDownTimer.start();
  }

  // 发送验证码
  void sendVerifyCode(String phone, String type) {
    if(!AppConfig.debug) {
      MobclickAgent.onEvent(this.getActivity(), "ld_getcode");
    }
    startCountDown();
    loadingDialog = new LoadingDialog(activity);
    loadingDialog.show();
    AccountApi.sendSmsCode(phone, type, new VerifyCodeCallback2(this));
    verifyButton.setEnabled(false);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_verify:
        String phone = phoneField.getText().toString();
        // Forgotten password and registration check the number with different callbacks, each
        // given the phone as typed. Other modes send no check.
        if (mode == 3) {
          AccountApi.checkMobile(phone, new PhoneCheckCallback(this, phone));
        } else if (mode == 0) {
          AccountApi.checkMobile(phone, new RegisterCheckCallback(this, phone));
        }
        if(!AppConfig.debug) {
          MobclickAgent.onEvent(this.getActivity(), "ld_getcode");
        }
        break;
      case R.id.btn_next:
        if(!AppConfig.debug) {
          MobclickAgent.onEvent(this.getActivity(), "ld_next");
        }
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        if(mode == 3){
          String newPhone = phoneField.getText().toString();
          String password = passwordField.getText().toString();
          // The reset sends phone, new password and code. LoginCallback also receives the phone
          // and password.
          AccountApi.resetPassword(newPhone, password, verifyCodeField.getText().toString(), new LoginCallback(this, newPhone, password));
        } else if(mode == 0) {
          String varifyPhone = phoneField.getText().toString();
          // Registration also sends the device IMEI. LoginResultCallback gets the phone.
          AccountApi.register(varifyPhone, passwordField.getText().toString(), verifyCodeField.getText().toString(), HappyKidsApp.getIMEI(), new LoginResultCallback(this, varifyPhone));
        }
        break;
      case R.id.btn_complete:
        // Trimmed, so input of only spaces is refused with a toast and no request is sent.
        String nickname = registerNicknameField.getText().toString().trim();
        if(TextUtils.isEmpty(nickname)){
          ToastUtils.showToast("请输入昵称!");
          return;
        }
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        PassportApi.editNickname(nickname, new NicknameSaveCallback(this, nickname));
        break;
      case R.id.tv_forget:
        // The forgotten-password screen is added over the current one and pushed as "forget". Back
        // pops it and the login screen shows again.
        AuthFragment fragment = AuthFragment.newInstance(3);
        activity.getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
            .addToBackStack("forget")
            .add(R.id.container, fragment)
            .commit();
        break;
      case R.id.btn_login:
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        AccountApi.login(loginPhoneField.getText().toString(), loginPasswordField.getText().toString(), HappyKidsApp.getIMEI(), new LoginResponseCallback(this));
        break;
      case R.id.btn_confirm_edit:
        loadingDialog = new LoadingDialog(this.activity);
        loadingDialog.show();
        // uid and token come from the values stored under those keys, and the device IMEI is sent
        // too. All three password fields go as typed; none is compared here.
        AccountApi.changePassword(PrefsHelper.getString4("uid"),
            oldPasswordField.getText().toString(),
            newPasswordField.getText().toString(),
            confirmPasswordField.getText().toString(),
            HappyKidsApp.getIMEI(),
            PrefsHelper.getString4("token"),
            new PasswordChangeCallback2(this));
        break;
    }
  }

  @Override
  public void onLeftAction() {
    // The back action goes through the activity, which pops an added screen such as "forget" or
    // "protocol" before it leaves.
    activity.onBackPressed();
  }

  @Override
  public void onRightAction() {
    // Only modes 5 and 6 use the right action; in other modes it does nothing.
    switch(mode){
      case 5:
        activity.hideKeyboard(this);
        String nickname = nicknameField.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
          ToastUtils.showToast("请输入昵称!");
          return;
        }

        // When the trimmed nickname equals the current one, no request is sent and success is
        // reported straight away. The request below sends the trimmed text, and
        // NicknameUpdateCallback stores that same trimmed text.
        if(UserUtils.getNickname().equals(nickname)){
          ToastUtils.showToast(R.string.user_modify_nickname_success);
          PrefsHelper.putString3(this.activity, "nickname", nickname);
          activity.finish();
          return;
        }

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        PassportApi.editNickname(nickname, new NicknameUpdateCallback(this));
        break;

      case 6:
        // The signature is checked untrimmed, so spaces pass. The keyboard is hidden only once the
        // check passes.
        if(TextUtils.isEmpty(descField.getText().toString())){
          ToastUtils.showToast("请输入个人签名！");
          return;
        }
        activity.hideKeyboard(this);
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        PassportApi.setNote(descField.getText().toString(), new DescUpdateCallback(this));
        break;
    }
  }

  @Override
  public void onMainAction() {

  }

}
