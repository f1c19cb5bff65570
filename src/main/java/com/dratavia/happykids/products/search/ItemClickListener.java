/*
 * Forwards a tap on a search result row to the holder's listener, passing the result last bound to
 * the tapped view's holder. When the listener is null, the tap does nothing.
 */
package com.dratavia.happykids.products.search;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final SearchResultViewHolder holder;

    ItemClickListener(SearchResultViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SearchResultViewHolder viewHolder = (SearchResultViewHolder)v.getTag();
        if (holder.listener != null)
            holder.listener.onItemSelected(viewHolder.result);
    }
}
