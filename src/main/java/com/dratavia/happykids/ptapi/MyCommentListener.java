/*
 * Receives one page of the user's comments with the offset it was requested at.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.MyComment;

/**
 * 我的评论列表接口
 */
public interface MyCommentListener {
    void onCommentsLoaded(boolean success, int offset, MyComment[] comments);
}
