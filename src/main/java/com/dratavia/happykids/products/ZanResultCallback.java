/*
 * Ends the like click whenever the like request answers, whatever the result code, by calling
 * finishClick on the listener's zanText.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.ResultCodeCallback;

class ZanResultCallback extends ResultCodeCallback {

    final ZanClickListener listener;

    ZanResultCallback(ZanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResultCode(int code) {
        this.listener.finishClick(this.listener.holder.zanText);
	}
}
