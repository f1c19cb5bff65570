/*
 * User discovery screen showing a pull-to-refresh list of featured people, with a search box that
 * opens SearchPersonFragment instead of taking input. onCreate sets the layout and then initViews
 * wires every view. onResume, pull-to-refresh and the loading view's retry all request the star
 * list through UserApi. The results arrive at the same LookForPeopleDataCallback.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dratavia.app.BaseActivity;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.PeopleListener;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.widgets.HotDaListView;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;

import java.util.ArrayList;

public class LookForPeopleActivity extends BaseActivity implements View.OnClickListener{
    PtrRobotFrameLayout mHotDaPtr;
    HotDaListView mHotDaListView;
    /**
     * The list view is given this list once in initViews, so results are expected to be written
     * into this same instance.
     */
    ArrayList<Person> mDaList=new ArrayList<>();
    LoadingView mHotdaLoading;
    /**
     * A single callback instance shared by onResume, HotDaRefreshHandler and HotDaRetryListener.
     */
    PeopleListener mHotDaListListener=new LookForPeopleDataCallback(this);
    void initViews(){
        // The search field is made unfocusable so tapping it acts as a button that opens the
        // search screen.
        findViewById(R.id.et_search_key).setFocusable(false);
        findViewById(R.id.et_search_key).setOnClickListener(this);
        findViewById(R.id.search_area).setOnClickListener(this);
        ((EditText)findViewById(R.id.et_search_key)).setHint("搜索用户昵称");
        mHotDaPtr=(PtrRobotFrameLayout)findViewById(R.id.hot_da_ptr);
        mHotDaPtr.setPtrHandler(new HotDaRefreshHandler(this));
        mHotDaListView=(HotDaListView)findViewById(R.id.hot_da_list);
        mHotDaListView.setData(mDaList);
        mHotDaListView.setDividerEnabled(false);
        mHotdaLoading=(LoadingView)findViewById(R.id.loading_hot_da);
        mHotdaLoading.setRetryLoadListener(new HotDaRetryListener(this));
        findViewById(R.id.left_title).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_search_key:
            case R.id.search_area:
                FragmentContainerActivity.startFragment(this,SearchPersonFragment.class.getName(),null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hotda_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading state is shown only while nothing has loaded yet; later resumes refresh
        // silently.
        if(mDaList.size()==0)mHotdaLoading.setLoadingState(1);
        UserApi.getInstance().getStars(mHotDaListListener);
    }
}
