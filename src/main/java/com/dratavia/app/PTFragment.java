/*
 * Base fragment that inflates the layout chosen by getInitLayoutId once, caches the root, and
 * looks up an optional navigation bar and loading view by fixed ids. Subclasses set up their
 * widgets in the one-argument onViewCreated hook. The typed lookup helpers all search the cached
 * root, so they work only after onCreateView has run. The bar's left action goes back; right and
 * main actions do nothing unless overridden.
 */
package com.dratavia.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

public abstract class PTFragment extends Fragment implements NavigationBar.ActionsListener{

    private View mParentView;
    private LoadingView mLoadingView;

    protected NavigationBar mNavigationBar;

    public abstract int getInitLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached root unchanged, so inflation and onViewCreated run once
        // per fragment instance.
        if (mParentView == null) {
            mParentView = inflater.inflate(getInitLayoutId(), container, false);
            mNavigationBar = (NavigationBar)mParentView.findViewById(R.id.navigation_bar);
            mLoadingView = (LoadingView) mParentView.findViewById(R.id.loading);
            // Layouts without R.id.navigation_bar leave mNavigationBar null, so getNavigationBar
            // can return null.
            if (mNavigationBar != null) {
                mNavigationBar.setActionListener(this);
            }
            // This is the one-argument hook below, not Fragment's two-argument onViewCreated.
            onViewCreated(mParentView);
        }
        return mParentView;
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public View view(int id) {
        return mParentView.findViewById(id);
    }


    public EditText editText(int id){
        return (EditText)mParentView.findViewById(id);
    }

    public PTListView ptListView(int id) {
        return (PTListView) mParentView.findViewById(id);
    }

    public PTDraweeView ptDraweeView(int id) {
        return (PTDraweeView) mParentView.findViewById(id);
    }
    public ImageView imageView(int id){
        return (ImageView) mParentView.findViewById(id);
    }

    /**
     * Looked up on every call, not cached; null when the layout has no R.id.ptr.
     */
    public PtrRobotFrameLayout getPtr() {
        return (PtrRobotFrameLayout) mParentView.findViewById(R.id.ptr);
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    public TextView textView(int id) {
        return (TextView) mParentView.findViewById(id);
    }

    @Override
    public void onLeftAction() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRightAction() {

    }

    @Override
    public void onMainAction() {

    }

    /**
     * 初始化View以及Listener
     *
     * @param rootView
     */
    public void onViewCreated(View rootView) {
    }
}
