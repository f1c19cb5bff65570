/*
 * Handles the comment, follow and like buttons on the product detail screen, dispatching on the
 * clicked view's id after the debounced base class counts clicks. Comment opens the reply screen
 * for the product. Follow sends a save request, and FollowCallback updates the screen on success.
 * Like toggles the state locally right away and sends a request, and LikeCallback finishes the
 * click when the server replies. Any other id is ignored.
 */
package com.dratavia.happykids.products;

import android.graphics.Color;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.pojo.ProductDetail.Info;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.DebouncedClickListener;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ProductActionClickListener extends DebouncedClickListener {
    final ProductDetailFragment fragment;

    ProductActionClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldTrackClick(View v) {
        return true;
    }

    @Override
    public void onClickCounted(View v, int count) {
        switch (v.getId()) {
            case R.id.post_comment_area:
                // Passes the product's spid and uid from the loaded detail, so detail must be
                // non-null.
                Navigator.startReplyPost(fragment.getActivity(), "1", "", fragment.detail.getSpid(), fragment.detail.getUid());
                break;
            case R.id.ly_collect:
                // The collected flag is only set by FollowCallback on success, so repeated taps
                // before that reply each send another save request.
                if (!fragment.collected) {
                    StatsRecorder.recordAction(29012);
                    ProductApi.getInstance().saveProduct(fragment.productId, new FollowCallback(this));
                } else {
                    ToastUtils.showToast("该产品已关注！");
                }
                break;
            case R.id.ly_like:
                // Only odd counts send a like request and flip the local state below; even counts
                // only call finishClick. For example, count 1 sends and count 2 does not.
                if (count % 2 != 0) {
                    StatsRecorder.recordAction(29013);
                    ProductApi.getInstance().like("1", fragment.detail.getUid(), fragment.detail.getSpid(), fragment.detail.getSpid(), new LikeCallback(this, v));
                } else {
                    fragment.collectListener.finishClick(v);
                    break;
                }
                // Rebuilds the liker list as a new array. Unliking drops every entry with the
                // current user's uid, while liking puts the current user first, ahead of the
                // existing likers.
                List<Info> infos = new ArrayList<Info>();
                if (fragment.detail.is_zan()) {
                    fragment.detail.setZanCount(fragment.detail.getZanCount() - 1);
                    fragment.detail.setIs_zan(false);
                    for (Info info : fragment.detail.getZanUserInfo()) {
                        if (!UserUtils.getUid().equals(info.getUid())) {
                            infos.add(info);
                        }
                    }
                } else {
                    // For example, 3 likes with is_zan false become 4 likes and true, and the new
                    // entry is built from the stored uid and portrait url.
                    fragment.detail.setZanCount(fragment.detail.getZanCount() + 1);
                    fragment.detail.setIs_zan(true);
                    Info info = new Info();
                    Pic icon = new Pic();
                    info.setUid(UserUtils.getUid());
                    icon.setUrl(UserUtils.getPortrait());
                    info.setUserIcon(icon);
                    infos.add(info);
                    if (fragment.detail.getZanUserInfo() != null) {
                        for (Info temp : fragment.detail.getZanUserInfo()) {
                            infos.add(temp);
                        }
                    }
                }
                fragment.detail.setZanUserInfo(infos.toArray(new Info[infos.size()]));
                fragment.likeText.setText(StringUtils.formatCount(fragment.detail.getZanCount()));
                if (fragment.detail.is_zan()) {
                    fragment.likeIcon.setImageResource(R.drawable.icons_18_23);
                    fragment.likeText.setTextColor(Color.rgb(255, 110, 17));
                } else {
                    fragment.likeIcon.setImageResource(R.drawable.icons_18_22);
                    fragment.likeText.setTextColor(Color.rgb(100, 100, 100));
                }
                // Called only after the detail's count, flag and liker list have all been updated.
                fragment.refreshCollectAndLike();
                break;
            default:
                break;
        }
    }
}
