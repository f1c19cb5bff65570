/*
 * Receives one page of likes with the offset it was requested at.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.MyLike;

/**
 * 点赞回调
 */
public interface MyLikeListener {
    void onLikesLoaded(boolean success, int offset, MyLike[] likes);
}
