/*
 * A pull-to-refresh list of Discovery items whose DiscoveryAdapter is built with this view and
 * refreshed whenever setData swaps in a new list. The view also holds values set from outside: a
 * SimpleCallback, a Marker for video clicks and a touch switch. The nested interfaces let callers
 * pass named callbacks where the general SimpleCallback and Marker types are expected.
 */
package com.dratavia.happykids.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.widgets.PullRefreshListView;

import java.util.ArrayList;

public class DiscoveryListView extends PullRefreshListView {
    /**
     * Created during field initialisation, so the adapter exists before the constructor body
     * attaches it.
     */
    private final DiscoveryAdapter discoveryAdapter = new DiscoveryAdapter(this, this);
    DiscoveryApi discoveryApi = new DiscoveryApi();
    SimpleCallback listener;
    ArrayList<Discovery> discoveries = new ArrayList<>();
    boolean userTouchEnable = true;
    private Marker videoListener;

    public DiscoveryListView(Context context) {
        this(context, null);
    }

    public DiscoveryListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoveryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(discoveryAdapter);
    }


    public void showCopyMenu(View view, String text) {
        // Shows a one-item dialog; picking the copy item hands the text to
        // CopyToClipboardListener.
        new AlertDialog.Builder(getContext()).setItems(new String[]{
                getResources().getString(R.string.menu_item_copy_text)}, new CopyToClipboardListener(this, text)).show();
    }

    public void handleViewClick(View view){
        discoveryAdapter.setHeaderView(view);
    }

    public DiscoveryAdapter getDiscoveryAdapter() {
        return discoveryAdapter;
    }

    public void setData(ArrayList<Discovery> data) {
        // Keeps the caller's list reference rather than a copy, then has the adapter refresh.
        discoveries = data;
        discoveryAdapter.refresh();
    }

    public void setListener(SimpleCallback listener) {
        this.listener = listener;
    }

    public void setUserTouchEnable(boolean userTouchEnable) {
        this.userTouchEnable = userTouchEnable;
    }

    public void setVideoOnclickListener(Marker videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Load-more callback; the adapter calls it through run().
     */
    public interface Listener extends SimpleCallback {
        void onLoadMore();

        /**
         * Forwarding run() to onLoadMore leaves onLoadMore as the one abstract method, so a lambda
         * can implement it and be passed to setListener.
         */
        default void run() {
            onLoadMore();
        }
    }

    /**
     * Adds a URL click method to Marker; setVideoOnclickListener accepts any Marker, this one
     * included.
     */
    public interface VideoOnclickListener extends Marker {
        void Onclick(String url);
    }
}
