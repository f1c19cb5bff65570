/*
 * Confirms a successful trial application and offers to share it. onCreate copies the trial extras
 * into fields and wires the campaign button to ShareClickListener and the navigation bar to
 * TryApplySuccessActionListener. showShareDialog builds the share popup only on its first call and
 * afterwards reshows the same instance; dismissShareDialog slides it away.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.widgets.NavigationBar;

public class TryApplySuccessActivity extends BaseActivity {
    private NavigationBar mBar;
    /**
     * Values copied from the intent extras in onCreate. Each becomes null if its extra is absent.
     */
    String trial_id = "";
    String tryName = "";
    String tryDetail = "";
    String imageUri = "";
    private PopupWindow mPopupWindow;
    private Button btn_compaign;

    final void showShareDialog(String shareTitle, String shareWords, String shareUrl, String imageUrl,
                               boolean isApp, boolean isVote) {

        // The popup is built only once. Later calls reshow it with the content from the first
        // call, ignoring their own arguments.
        if (mPopupWindow == null) {
            View view = View.inflate(this, R.layout.share_popup, null);
            ShareView mSharePopup = (ShareView) view.findViewById(R.id.share);

            // With a null image URL the share view gets no image; otherwise the URL's suffix is
            // replaced before it is handed over.
            if (imageUrl != null) {
                mSharePopup
                        .setShareImageUrl(StringUtils.replaceSuffix(imageUrl, "_280x280"));
            }
            mSharePopup.setShareContent(shareTitle, shareWords, shareUrl);
            mSharePopup.setShareFrom(3);
            if (isApp) {
                mSharePopup.findViewById(R.id.share_to_clipboard).setVisibility(View.GONE);
            } else {
                mSharePopup.findViewById(R.id.share_to_clipboard).setVisibility(View.VISIBLE);
            }

            TextView friendsText = (TextView)view.findViewById(R.id.text_share_to_friends);
            if (isVote) {
                friendsText.setText("通过微信拉票");
            } else {
                friendsText.setText("分享给朋友");
            }

            mPopupWindow = PopupAnimator.createPopupWindow(this, view);
            // The cancel button's listener is attached only when the popup is first built.
            view.findViewById(R.id.cancel).setOnClickListener(new ActionClickListener(this));
        }
        PopupAnimator.showSlideUp(mPopupWindow);
    }

    final void dismissShareDialog() {
        // Safe to call before any popup exists, because of the null check.
        if (mPopupWindow != null) {
            PopupAnimator.dismissSlideDown(mPopupWindow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_apply_success);
        mBar = (NavigationBar) findViewById(R.id.navigation_bar);
        Intent intent = getIntent();
        btn_compaign = (Button) findViewById(R.id.btn_compaign);
        trial_id = intent.getStringExtra("trial_id");
        tryName = intent.getStringExtra("tryname");
        tryDetail = intent.getStringExtra("introduction");
        imageUri = intent.getStringExtra("imageUri");
        mBar.setActionListener(new TryApplySuccessActionListener(TryApplySuccessActivity.this));
        // The campaign button is the only path in this class that leads to showShareDialog,
        // through ShareClickListener.
        btn_compaign.setOnClickListener(new ShareClickListener(TryApplySuccessActivity.this));
    }

}
