/*
 * Holds a trial application form with name, phone, address and reason inputs. onCreate binds those
 * inputs and copies the trial extras sent by the detail screen's try button; the navigation bar's
 * actions go to TryApplyActionListener.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.widgets.NavigationBar;

public class TryApplyActivity extends BaseActivity {
    private NavigationBar mBar;
    /**
     * These start as "" but are overwritten by getStringExtra, which yields null when an extra is
     * missing; "imageUri" is sent as null when the trial has no images.
     */
    String trial_id = "";
    String tryName = "";
    String tryDetail = "";
    String imageUri = "";
    EditText try_et_tryname;
    EditText try_et_phone;
    EditText try_et_betteraddress;
    EditText try_et_tryreason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_apply);
        mBar = (NavigationBar) findViewById(R.id.navigation_bar);
        try_et_tryname = (EditText) findViewById(R.id.try_et_tryname);
        try_et_phone = (EditText) findViewById(R.id.try_et_phone);
        try_et_betteraddress = (EditText) findViewById(R.id.try_et_betteraddress);
        try_et_tryreason = (EditText) findViewById(R.id.try_et_tryreason);

        Intent intent = getIntent();
        trial_id = intent.getStringExtra("trial_id");
        tryName = intent.getStringExtra("tryname");
        tryDetail = intent.getStringExtra("introduction");
        imageUri = intent.getStringExtra("imageUri");

        mBar.setActionListener(new TryApplyActionListener(TryApplyActivity.this));

    }

}
