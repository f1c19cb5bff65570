/*
 * Releases the like listener's pending click when the like request answers, calling finishClick on
 * the row's like text whatever the code.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.ptapi.LikeCallback;

class ZanResultCallback implements LikeCallback {
    final ZanClickListener parent;

    ZanResultCallback(ZanClickListener zanClickListener) {
        parent = zanClickListener;
    }

    @Override
    public void onLike(int code) {
        parent.finishClick(parent.holder.likeText);
    }
}
