/*
 * Shows the signed-in user's profile from UserUtils, with tappable areas for changing the
 * portrait, nickname and note, plus a section that depends on the user's role. Name, note and
 * portrait are reread on each resume, while the role section is decided once when the view is
 * created.
 */
package com.dratavia.happykids.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.login.LoginActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.PTDraweeView;

public class PersonalInfoFragment extends BaseFragment {
    public TextView nameView, descView, daDescView;
    public PTDraweeView iconView;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_persion;
    }

    /**
     * Rereads the cached values on every resume, so values changed on other screens show when the
     * user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        nameView.setText(UserUtils.getNickname());
        descView.setText(UserUtils.getNote());
        UiHelper.setImageUrl(iconView, UserUtils.getPortrait());
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        nameView = (TextView) view.findViewById(R.id.user_name);
        iconView = (PTDraweeView) view.findViewById(R.id.user_icon);
        descView = (TextView) view.findViewById(R.id.user_desc);
        daDescView = (TextView) view.findViewById(R.id.da_desc);
        view.findViewById(R.id.face_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsRecorder.recordAction(4111);
                // Starts a pick activity by action string with crop set, using request code 0 for
                // its result.
                Intent intent = new Intent("com.dratavia.ACTION_PICK");
                intent.putExtra("crop", true);
                startActivityForResult(intent, 0);
            }
        });
        view.findViewById(R.id.nick_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nickname and note editing both open LoginActivity, which is told what to show by
                // the "mode" extra: 5 here and 6 below.
                Intent modifyIntent = new Intent(getActivity(), LoginActivity.class);
                StatsRecorder.recordAction(4112);
                modifyIntent.putExtra("mode", 5);
                startActivity(modifyIntent);
            }
        });
        view.findViewById(R.id.desc_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsRecorder.recordAction(4113);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("mode", 6);
                startActivity(intent);
            }
        });

        // 达人状态的判断
        if (!"2".equals(UserUtils.getRole())) {
            // Any role other than "2", null included, hides da_area and shows apply_area, whose
            // tap opens ApplyDaFragment.
            view.findViewById(R.id.da_area).setVisibility(View.GONE);
            view.findViewById(R.id.apply_area).setVisibility(View.VISIBLE);
            view.findViewById(R.id.apply_area).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatsRecorder.recordAction(4114);
                    FragmentContainerActivity.startFragment(getActivity(), ApplyDaFragment.class.getName());
                }
            });
        } else {
            // For role "2", an empty or null role note hides extra_area; otherwise da_area shows
            // the note and apply_area is hidden.
            if (TextUtils.isEmpty(UserUtils.getRoleNote())) {
                view.findViewById(R.id.extra_area).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.da_area).setVisibility(View.VISIBLE);
                view.findViewById(R.id.apply_area).setVisibility(View.GONE);
                daDescView.setText(UserUtils.getRoleNote());
            }
        }
    }
}
