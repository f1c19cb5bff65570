/*
 * Edit screen for a child's profile: avatar, nickname, sex, birthday and parent role.
 * onViewCreated fills the fields from preferences. Each row opens a dialog or picker, and its
 * listener class writes the choice back into this fragment's package-visible fields. The right
 * action saves the values to preferences and sends them with PassportApi.setBabyInfo, and
 * AvatarUploadCallback then uploads a picked avatar and closes the screen. The left action
 * compares the current values with the stored ones and asks for confirmation before leaving if
 * anything changed.
 */
package com.dratavia.happykids.me;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.PTDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class KidsInfoFragment2 extends BaseFragment implements View.OnClickListener {


    PTDraweeView avatarView;
    TextView birthdayText;
    TextView roleText;
    TextView nicknameText;
    TextView sexText;
    /**
     * Birthday in milliseconds, set by onViewCreated and BirthdayPicker; the server receives it in
     * seconds.
     */
    long birthdayMillis;
    /**
     * One-based position in R.array.sex_list: SexListener stores which + 1, and onViewCreated
     * subtracts 1 to look up the label.
     */
    int sexValue = 1;
    /**
     * Role code from 1 to 3, ordered differently from R.array.parent_role_list: list item 0 is
     * code 2, item 1 is code 3, item 2 is code 1.
     */
    int parentRole = 1;

    /**
     * Avatar image to upload after the save; null means no new avatar, and both the
     * unsaved-changes check and AvatarUploadCallback rely on that.
     */
    public File avatarFile = null;
    private NicknameDialogFragment nicknameDialog;
    /**
     * Package-visible so that BirthdayPicker and NicknameDialog can show their error dialogs
     * through it, and onPause can remove it.
     */
    TipsDialogFragment tipsDialog;
    private DatePickerFragment birthdayPicker;
    private RoleDialogFragment roleDialog;
    private ConfirmDialogFragment confirmDialog;
    private SexDialogFragment sexDialog;

    /**
     * Removes a dialog or picker only if one was created, so onPause also works when no row was
     * tapped.
     */
    private void removeFragment(Fragment fragment) {
        if(fragment != null)
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_kids_info;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_icon:
                // Starts an image pick through an implicit intent, asks for cropping, and uses
                // request code 0.
                Intent intent = new Intent("com.dratavia.ACTION_PICK");
                intent.putExtra("crop", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.role_item:
                roleDialog = new RoleDialogFragment();
                roleDialog.setOnRoleSelected(new ParentRoleListener(this));
                roleDialog.show(getActivity().getSupportFragmentManager(), "roledialog");
                break;
            case R.id.date_item:
                // A new picker is made for each tap and seeded with the current birthdayMillis, so
                // each one accepts one date.
                birthdayPicker = new BirthdayPicker(this, birthdayMillis);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(birthdayPicker,"datepicker")
                        .commit();
                break;
            case R.id.nickname_item:
                // The dialog starts from the nickname shown now, so each edit builds on the last
                // accepted value.
                nicknameDialog = new NicknameDialog(this,
                        String.valueOf(nicknameText.getText()));
                nicknameDialog.show(getActivity().getSupportFragmentManager(), "nickname_item");
                break;

            case R.id.sex_item:
                sexDialog = new SexDialogFragment();
                sexDialog.setOnSexSelected(new SexListener(this));
                sexDialog.show(getActivity().getSupportFragmentManager(), "roledialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftAction() {
        // An empty nickname blocks leaving altogether, the same check onRightAction makes before
        // it saves.
        if (TextUtils.isEmpty(nicknameText.getText().toString())) {
            Toast.makeText(getActivity(), "请填写宝宝的昵称！", Toast.LENGTH_SHORT).show();
        } else {
            // Any exception while reading or parsing the stored values, such as a value that is
            // not a number, goes to the catch, which shows the same confirmation as a detected
            // change.
            try {
                //本页面中原来的性别值、昵称、生日、家长身份
                int old_sex = Integer.parseInt(PrefsHelper.getString4("kid_sex"));
                String old_nickname = PrefsHelper.getString4("kid_nickname");
                // Both sides are compared in whole seconds: a stored 1293811200123 ms and an
                // edited 1293811200000 ms both become 1293811200 and count as equal.
                Long old_birthday = Long.parseLong(PrefsHelper.getString4("kid_birthday")) / 1000;
                int old_parent = Integer.parseInt(PrefsHelper.getString4("kid_parent"));

                //编辑页面中生日、昵称、家长身份
                String nicknameTextText = (String) nicknameText.getText();
                Long birthdayMillis2 = birthdayMillis / 1000;
                int parentRole2 = parentRole;

                // Leaves at once only when all four values match the stored ones and no avatar was
                // picked; any difference opens the unsaved-changes dialog.
                if (old_sex == sexValue && old_nickname.equals(nicknameTextText) && old_birthday.equals(birthdayMillis2) && old_parent == parentRole2 && avatarFile == null) {
                    getActivity().finish();
                } else {
                    confirmDialog = new ConfirmDialogFragment();
                    confirmDialog.setTitle2("注意");
                    confirmDialog.setMessage2("信息有修改且尚未保存，要退出吗？");
                    // ExitListener finishes the activity; EmptyListener does nothing, so the user
                    // stays on this screen.
                    confirmDialog.setButtonListeners(new ExitListener(this), new EmptyListener(this));
                    confirmDialog.show(getActivity().getSupportFragmentManager(), "confirm");
                }
            } catch (Exception e) {
                confirmDialog = new ConfirmDialogFragment();
                confirmDialog.setTitle2("注意");
                confirmDialog.setMessage2("信息有修改且尚未保存，要退出吗？");
                confirmDialog.setButtonListeners(new ExitListener(this), new EmptyListener(this));
                confirmDialog.show(getActivity().getSupportFragmentManager(), "confirm");
            }
        }
    }

    @Override
    public void onPause() {
        // Removes the picker and the role, nickname and tips dialogs this fragment opened, so none
        // of them stays attached to the activity across the pause.
        removeFragment(birthdayPicker);
        removeFragment(roleDialog);
        removeFragment(nicknameDialog);
        removeFragment(tipsDialog);
        super.onPause();
    }

    @Override
    public void onRightAction() {
        // 提交请求
        if (!AppConfig.debug) {
            // The analytics event is recorded only when AppConfig.debug is false, and before the
            // nickname check, so a blocked save is still counted.
            MobclickAgent.onEvent(getActivity(), "ld_kids");
        }
        if (TextUtils.isEmpty(nicknameText.getText().toString())) {
            Toast.makeText(getActivity(), "请填写宝宝的昵称！", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be cancelled by the user; AvatarUploadCallback or
            // AvatarUploadResultCallback dismisses it when the request chain ends.
            final LoadingDialog progressDialog = new LoadingDialog(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Preferences are written before the request is sent, so they hold the new values even
            // if the server call fails, and onLeftAction compares against them.
            PrefsHelper.putString2("kid_nickname", nicknameText.getText().toString());
            PrefsHelper.putString2("kid_sex", "" + sexValue);
            PrefsHelper.putString2("kid_birthday", "" + birthdayMillis);
            PrefsHelper.putString2("kid_parent", "" + parentRole);
            // Preferences keep the birthday in milliseconds, but the server gets seconds:
            // 1293811200000 is sent as "1293811200".
            PassportApi.setBabyInfo("" + sexValue, "" + birthdayMillis / 1000, nicknameText.getText().toString(), "" + parentRole,
                    new AvatarUploadCallback(this, progressDialog));
        }
    }

    @Override
    public void onViewCreated(View view) {

        Intent intent = getActivity().getIntent();
        // When the FIRST_CHECK extra is true, the left title view is hidden.
        if (intent != null && intent.getBooleanExtra(KidsInfoFragment.FIRST_CHECK, false)) {
            view(R.id.left_title).setVisibility(View.GONE);
        }


        avatarView = (PTDraweeView) view(R.id.user_icon);
        UiHelper.setImageUrl(avatarView, UserUtils.getPortrait());
        avatarView.setOnClickListener(this);

        birthdayText = textView(R.id.kids_date);
        view(R.id.date_item).setOnClickListener(this);
        roleText = textView(R.id.role);
        view(R.id.role_item).setOnClickListener(this);
        nicknameText = textView(R.id.nickname_text);
        view(R.id.nickname_item).setOnClickListener(this);
        sexText = textView(R.id.sex);
        view(R.id.sex_item).setOnClickListener(this);


        // An unset key reads as an empty string, which sends each value below into its default
        // branch.
        String nickname_str = PrefsHelper.getString2("kid_nickname", "");
        String sex_str = PrefsHelper.getString2("kid_sex", "");
        String birthday_str = PrefsHelper.getString2("kid_birthday", "");
        String role_str = PrefsHelper.getString2("kid_parent", "");

        try {
            sexValue = Integer.parseInt(sex_str);
        } catch (NumberFormatException e) {
            sexValue = 1;
        }
        // Values below 1 fall back to 1 so that the index sexValue - 1 is at least 0; a stored "0"
        // shows item 0 of sex_list.
        if (sexValue <= 0)
            sexValue = 1;
        sexText.setText(getResources().getStringArray(R.array.sex_list)[sexValue -1]);

        if (nickname_str.length() > 0) {
            nicknameText.setText(nickname_str);
        }

        if (birthday_str.length() > 0) {
            birthdayMillis = Long.parseLong(birthday_str);
            Time t = new Time();
            t.set(birthdayMillis);
            birthdayText.setText(t.year + "/" + (t.month + 1) + "/" + t.monthDay);
        } else {
            // With no stored birthday, the default is 1 January 2011 in local time. It is written
            // back so that onLeftAction finds a value to compare against.
            Time t = new Time();
            t.set(1, 0, 2011);
            birthdayMillis = t.toMillis(false);
            birthdayText.setText("2011/1/1");
            PrefsHelper.putString3(getActivity(), "kid_birthday", String.valueOf(birthdayMillis));
        }

        if (role_str.length() > 0) {
            try {
                parentRole = Integer.parseInt(role_str);
            } catch (NumberFormatException e) {
                parentRole = 2;
            }
            // Maps stored role codes to list positions, the reverse of ParentRoleListener: code 1
            // shows item 2, code 2 shows item 0, code 3 shows item 1, and any other code leaves
            // the label as it is.
            switch (parentRole) {
                case 1:
                    roleText.setText(getResources().getStringArray(R.array.parent_role_list)[2]);
                    break;
                case 2:
                    roleText.setText(getResources().getStringArray(R.array.parent_role_list)[0]);
                    break;
                case 3:
                    roleText.setText(getResources().getStringArray(R.array.parent_role_list)[1]);
                    break;
            }
        } else {
            // With no stored role, the default code is 2 (list item 0), and it is saved so that
            // the unsaved-changes check has a value.
            parentRole = 2;
            PrefsHelper.putString3(getActivity(), "kid_parent", "2");
        }
    }

}
