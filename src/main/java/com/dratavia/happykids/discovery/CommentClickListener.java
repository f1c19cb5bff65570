/*
 * Handles taps on a post's comment count by opening the post's detail screen with the
 * goto_comments flag set. It first reads the Discovery stored as the view's tag, and stops with a
 * toast when the post is a reprint whose source status is "0".
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.widgets.ToastUtils;

class CommentClickListener implements View.OnClickListener {
  final DetailAdapter adapter;

  CommentClickListener(DetailAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    // DetailAdapter.bindItem stores the row's Discovery as this tag before it attaches the
    // listener.
    Discovery discovery = (Discovery) v.getTag();
    if ("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())) {
      ToastUtils.showToast("原文已删除或关闭，无法评论");
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putString("fid", discovery.getId());
    bundle.putBoolean("goto_comments", true);
    FragmentContainerActivity.startFragment(adapter.fragment.getContext(),
        DiscoveryDetailFragment2.class.getName(), bundle);
  }
}
