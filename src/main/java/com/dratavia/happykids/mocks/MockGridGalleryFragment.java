/*
 * Fills a mock grid gallery screen with fixed sample images. Each time onCreateView runs it
 * inflates the layout, then initView loads one shared relative image path into four PTDraweeViews.
 * It also gives the LikeBar five copies of one icon URL and a like count of 100.
 */
package com.dratavia.happykids.mocks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.widgets.LikeBar;
import com.dratavia.widgets.PTDraweeView;

public class MockGridGalleryFragment extends Fragment {

    private View mParentView;
    private LikeBar mLikeBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the comment fragment, the view is inflated anew on every onCreateView call, so
        // initView runs each time.
        mParentView = inflater.inflate(R.layout.mock_fragment_grid_gallery, null);
        initView();
        return mParentView;
    }

    private void initView() {
        // The same relative path goes to all four drawees, and UiHelper.setDraweeUrl turns it into
        // the image each one shows.
        String url = "upload/coverpic/31/41/3141aea68cf5586346949745aa1b08c6.jpg";
        PTDraweeView drawee_0 = (PTDraweeView) mParentView.findViewById(R.id.drawee_0);
        UiHelper.setDraweeUrl(drawee_0,url);
        PTDraweeView drawee_1 = (PTDraweeView) mParentView.findViewById(R.id.drawee_1);
        UiHelper.setDraweeUrl(drawee_1,url);
        PTDraweeView drawee_2 = (PTDraweeView) mParentView.findViewById(R.id.drawee_2);
        UiHelper.setDraweeUrl(drawee_2,url);
        PTDraweeView drawee_3 = (PTDraweeView) mParentView.findViewById(R.id.drawee_3);
        UiHelper.setDraweeUrl(drawee_3,url);

        mLikeBar = (LikeBar) mParentView.findViewById(R.id.like_bar);
        String iconUrl = "https://41.media.tumblr.com/11150596947579eb9ae88762bd643c17/tumblr_npd7diz5LK1qejjfeo1_540.jpg";
        // Passes five avatar URLs, all the same, along with a count of 100.
        mLikeBar.setLikes(new String[]{iconUrl,iconUrl,iconUrl,iconUrl,iconUrl},100);
    }
}
