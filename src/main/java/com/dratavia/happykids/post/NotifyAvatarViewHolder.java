/*
 * Caches the avatar image view of one NotifyAvatarAdapter grid cell, which is stored in the cell's
 * tag.
 */
package com.dratavia.happykids.post;

import com.dratavia.widgets.PTDraweeView;

public class NotifyAvatarViewHolder {
    public PTDraweeView avatarView;
    final NotifyAvatarAdapter adapter;

    public NotifyAvatarViewHolder(NotifyAvatarAdapter adapter) {
        this.adapter = adapter;
    }
}
