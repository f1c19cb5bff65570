/*
 * Shows the installed app's version name in the about_text view once the fragment's view exists,
 * reading it from the package manager.
 */
package com.dratavia.happykids.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;

public class AboutUsFragment extends BaseFragment {
    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_about_us;
    }
    @Override
    public void onViewCreated(View rootView) {
        // Starts empty so that if the package lookup throws, the text view is set to an empty
        // string.
        String versionName = "";
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
        }
        ((TextView)rootView.findViewById(R.id.about_text)).setText(versionName);
    }
}
