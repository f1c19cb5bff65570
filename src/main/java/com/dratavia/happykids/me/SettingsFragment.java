/*
 * A settings screen with three tappable entries, told apart by one click handler that compares the
 * clicked view with the stored fields. Password change opens LoginActivity in mode 4, and about
 * opens AboutUsFragment. Logout posts an EventMessage on the default EventBus, then finishes the
 * host activity.
 */
package com.dratavia.happykids.me;

import android.content.Intent;
import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.login.LoginActivity;
import com.dratavia.happykids.widgets.SettingItem;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private SettingItem editPwdSetting, aboutUsSetting;
    private View logoutView;

    @Override
    public void onViewCreated(View view) {
        editPwdSetting = (SettingItem) view.findViewById(R.id.edit_pwd_setting);
        aboutUsSetting = (SettingItem) view.findViewById(R.id.about_us_setting);
        logoutView = view.findViewById(R.id.logout);
        // The fragment itself listens to all three views, so onClick must recognise each one; a
        // view it does not match does nothing.
        editPwdSetting.setOnClickListener(this);
        aboutUsSetting.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void onClick(View v) {
        if (v == editPwdSetting) {
            Intent modifyIntent = new Intent(getActivity(), LoginActivity.class);
            modifyIntent.putExtra("mode", 4);
            startActivity(modifyIntent);
        } else if (v == aboutUsSetting) {
            FragmentContainerActivity.startFragment(getActivity(), AboutUsFragment.class.getName());
        } else if (v == logoutView) {
            // 发送登出通知
            de.greenrobot.event.EventBus.getDefault().post(new EventMessage(4));
            // The host activity finishes only after the event has been posted.
            getActivity().finish();
        }
    }
}
