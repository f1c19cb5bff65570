/*
 * Fragment that inflates a grid gallery layout and fills it with fixed sample data. Four drawee
 * views receive the same relative cover image path through UiHelper. The like bar receives five
 * identical image URLs and the number 100. onCreateView must set rootView before bindGallery runs,
 * because bindGallery looks up every view from it.
 */
package com.dratavia.happykids.mocks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.widgets.LikeBar;
import com.dratavia.widgets.PTDraweeView;

public class GridGalleryFragment extends Fragment
{

    private View rootView;
    /**
     * Kept as a field after bindGallery, unlike the drawee views, which are only local.
     */
    private LikeBar likeBar;

    /**
     * Looks up each view by id in the already inflated rootView and hands it its sample content.
     */
    private void bindGallery() {
        PTDraweeView gallery = (PTDraweeView) rootView.findViewById(R.id.drawee_0);
        // The path is relative with no scheme or host, and it is passed to UiHelper unchanged.
        UiHelper.setImageUrl(gallery, "upload/coverpic/31/41/3141aea68cf5586346949745aa1b08c6.jpg");

        PTDraweeView gallery1 = (PTDraweeView) rootView.findViewById(R.id.drawee_1);
        UiHelper.setImageUrl(gallery1, "upload/coverpic/31/41/3141aea68cf5586346949745aa1b08c6.jpg");

        PTDraweeView gallery2 = (PTDraweeView) rootView.findViewById(R.id.drawee_2);
        UiHelper.setImageUrl(gallery2, "upload/coverpic/31/41/3141aea68cf5586346949745aa1b08c6.jpg");

        PTDraweeView gallery3 = (PTDraweeView) rootView.findViewById(R.id.drawee_3);
        UiHelper.setImageUrl(gallery3, "upload/coverpic/31/41/3141aea68cf5586346949745aa1b08c6.jpg");

        likeBar = (LikeBar) rootView.findViewById(R.id.like_bar);
        // The array holds five entries while the second argument is 100, so the count passed does
        // not follow the array length.
        likeBar.setLikes(new String[]{
                "https://41.media.tumblr.com/11150596947579eb9ae88762bd643c17/tumblr_npd7diz5LK1qejjfeo1_540.jpg",
                "https://41.media.tumblr.com/11150596947579eb9ae88762bd643c17/tumblr_npd7diz5LK1qejjfeo1_540.jpg",
                "https://41.media.tumblr.com/11150596947579eb9ae88762bd643c17/tumblr_npd7diz5LK1qejjfeo1_540.jpg",
                "https://41.media.tumblr.com/11150596947579eb9ae88762bd643c17/tumblr_npd7diz5LK1qejjfeo1_540.jpg",
                "https://41.media.tumblr.com/11150596947579eb9ae88762bd643c17/tumblr_npd7diz5LK1qejjfeo1_540.jpg",
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout parameters on the layout's root element are not applied
        // against container.
        rootView = inflater.inflate(R.layout.mock_fragment_grid_gallery, null);
        // This must follow the inflate, since bindGallery reads rootView.
        bindGallery();
        return rootView;
    }
}
