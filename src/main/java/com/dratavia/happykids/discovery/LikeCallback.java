/*
 * When the like request reports back, ends the click sequence on the row's like text view,
 * whatever id is passed in.
 */
package com.dratavia.happykids.discovery;

class LikeCallback implements com.dratavia.happykids.ptapi.LikeCallback {
  final LikeClickListener clickListener;

  LikeCallback(LikeClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onLike(int id) {

    clickListener.finishClick(clickListener.holder.zanText);
  }
}
