/*
 * Base fragment that inflates its layout only once, returns that same root on later onCreateView
 * calls, and offers typed findViewById shortcuts over it. On first creation it looks up an
 * optional navigation bar and loading view by fixed ids, makes itself the bar's action listener,
 * then calls onViewCreated(View) so subclasses can bind their views. The lookup helpers and getPtr
 * read mParentView, so they work only after onCreateView has run.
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
import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

public abstract class BaseFragment extends Fragment implements NavigationActionListener {

    /**
     * Inflated root; once set, later onCreateView calls return it instead of inflating again.
     */
    private View mParentView;
    private NavigationBar mNavigationBar;
    private LoadingView mLoadingView;

    public abstract int getInitLayoutId();

    public EditText editText(int id) {
        return (EditText) mParentView.findViewById(id);
    }

    public ImageView imageView(int id) {
        return (ImageView) mParentView.findViewById(id);
    }

    public PTDraweeView ptDraweeView(int id) {
        return (PTDraweeView) mParentView.findViewById(id);
    }

    public PTListView ptListView(int id) {
        return (PTListView) mParentView.findViewById(id);
    }

    public TextView textView(int id) {
        return (TextView) mParentView.findViewById(id);
    }

    public View view(int id) {
        return mParentView.findViewById(id);
    }

    /**
     * Returns null when the layout has no view with id ptr.
     */
    public PtrRobotFrameLayout getPtr() {
        return (PtrRobotFrameLayout) mParentView.findViewById(R.id.ptr);
    }

    public NavigationBar getNavigationBar() {
        return mNavigationBar;
    }

    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    public void onViewCreated(View parentView) {
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the existing root also skips the navigation bar setup and the onViewCreated
        // callback on later calls.
        if (mParentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mParentView = inflater.inflate(getInitLayoutId(), container, false);
            mNavigationBar = (NavigationBar) mParentView.findViewById(R.id.navigation_bar);
            mLoadingView = (LoadingView) mParentView.findViewById(R.id.loading);
            // Layouts without a navigation bar are allowed, since findViewById then returns null.
            if(null != mNavigationBar) {
                mNavigationBar.setActionListener(this);
            }
            onViewCreated(mParentView);
        }

        return mParentView;
    }

    /**
     * The bar's left button behaves like the system back key.
     */
    @Override public void onLeftAction() {
        getActivity().onBackPressed();
    }

    @Override public void onRightAction() {
        // override this method to detect right action;
    }

    @Override public void onMainAction() {
        // override this method to detect main action;
    }
}
