/*
 * Hosts the login screens in R.id.container; hideKeyboard is a helper that AccountFragment calls
 * before submitting.
 */
package com.dratavia.happykids.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;

public class LoginActivity extends BaseActivity {
    
    public void hideKeyboard(Fragment fragment) {
        if(fragment.getView() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding another here would stack a duplicate. On first start, the intent's "mode" extra
        // (0 when absent) picks the AuthFragment screen.
        if (savedInstanceState != null) {
            return;
        }
        AuthFragment fragment = AuthFragment.newInstance(getIntent().getIntExtra("mode", 0));
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.container, fragment).commit();
        
    }
}
