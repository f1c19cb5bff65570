/*
 * Welcome screen before login: five prologue images are paged in a ViewPager with a
 * CircleIndicator, and register and login controls both start LoginActivity. Pressing back asks
 * for confirmation in a dialog.
 */
package com.dratavia.happykids.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.ConfirmDialogFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.AppManager;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.widgets.CircleIndicator;
import com.umeng.analytics.MobclickAgent;

public class LoginGuideActivity  extends BaseActivity implements View.OnClickListener {
    int[] guideIds = new int[] {
        R.drawable.img_prologue_01,
        R.drawable.img_prologue_02,
        R.drawable.img_prologue_03,
        R.drawable.img_prologue_04,
        R.drawable.img_prologue_05
    };
    
    private ViewPager vp_guide;
    private Button btn_register;
    private TextView tv_login;
    private CircleIndicator mCircleIndicator;
    
    
    /**
     * Back shows a confirm dialog, with ClearSessionClickListener on one button and
     * CancelClickListener on the other. It returns true after showing the dialog rather than
     * leaving the screen at once.
     */
    @Override
    protected boolean onBackKeyPressed() {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setTitle4("注意");
        confirmDialogFragment.setMessage4("确定要退出吗");
        confirmDialogFragment.setButtonListeners(new ClearSessionClickListener(this), new CancelClickListener(this));
        confirmDialogFragment.show(getSupportFragmentManager(), "confirm");
        
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_login_1);
        
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        btn_register = (Button) findViewById(R.id.btn_register);
        tv_login = (TextView) findViewById(R.id.tv_login);
        
        btn_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        vp_guide.setAdapter(new GuidePagerAdapter(this));
        mCircleIndicator = (CircleIndicator)findViewById(R.id.indicator);
        mCircleIndicator.setViewPager(vp_guide);
    }
    
    @Override
    public void onClick(View v) {
        // Both clicks open LoginActivity. "mode" values 2 and 0 equal AccountFragment's
        // MODE_REGISTER_LOGIN and MODE_REGISTER, and any other view id starts it with no extra,
        // which LoginActivity reads as 0.
        Intent intent = new Intent(this, LoginActivity.class);
        switch (v.getId()) {
            case R.id.tv_login:
                intent.putExtra("mode", 2);
                break;
            case R.id.btn_register:
                intent.putExtra("mode", 0);
                // The analytics event is sent only when AppConfig.debug is false, the same check
                // AccountFragment uses.
                if (!AppConfig.debug) {
                    MobclickAgent.onEvent(this, "ld_register");
                }
                break;
        }
        startActivity(intent);
    }
}
