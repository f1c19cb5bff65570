/*
 * Fragment that shows a MockListView whose navigation_bar fades in as the list scrolls. onCreate
 * resolves the theme's action bar height. onCreateView inflates the layout and registers the
 * fragment as the list's scroll listener. onScroll maps how far the first row has moved up to the
 * bar's alpha. The fade is recomputed only while row 0 is the first visible item; after that the
 * bar keeps the last alpha set.
 */
package com.dratavia.happykids.mocks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.Logger;

public class AppearingFragment extends Fragment implements AbsListView.OnScrollListener
{
    public static final String TAG = AppearingFragment.class.getSimpleName();

    private View rootView;
    private int actionBarHeight;
    /**
     * Scroll distance in pixels used in the fade; alpha reaches 1 when the first row has moved up
     * by scrollRange minus actionBarHeight.
     */
    int scrollRange = 800;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue tv = new TypedValue();
        // If the attribute does not resolve, actionBarHeight stays 0 and the fade spans the whole
        // scrollRange.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.mock_appearing_actionbar_fragment, null);
        MockListView listView = (MockListView) rootView.findViewById(android.R.id.list);
        // A ListView holds a single scroll listener, so this replaces the ListScrollLogger that
        // MockListView installed in its constructor.
        listView.setOnScrollListener(this);
        listView.setAdapter(new AppearingListAdapter(this));
        this.rootView = rootView;
        return rootView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The child count check guards getChildAt(0), which has nothing to return on an empty
        // list.
        if(view.getChildCount() > 0 && firstVisibleItem == 0) {

            // fade the navigation bar in as the first item scrolls away
            int scrollY = -(view.getChildAt(0).getTop());

            Logger.debug(TAG, "alpha : " + (float)(scrollY * 1d / (scrollRange - actionBarHeight)));
            // scrollY is 0 at rest and grows as row 0 moves up. With actionBarHeight 168 the
            // divisor is 632, so scrollY 316 gives alpha 0.5.
            rootView.findViewById(R.id.navigation_bar).setAlpha((float)(scrollY * 1d / (scrollRange - actionBarHeight)));
        }
    }
}
