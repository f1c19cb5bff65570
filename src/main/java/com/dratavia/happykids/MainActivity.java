/*
 * Hosts the four-tab main screen: TabBar item ids map to fragment classes, one fragment is built
 * per tab, and the selected one is swapped into the content frame. When a uid is stored, onCreate
 * opens any deep-linked product or trial page and picks the start tab. Otherwise it tries an
 * automatic login with a password extra, and the tabs are set up later in onLoginSuccess. The
 * activity also handles sign-in and logout messages from EventBus, asks for confirmation on Back,
 * refreshes the feed and unread state while visible, and reports launch duration on Home or
 * destroy.
 */
package com.dratavia.happykids;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jpush.android.api.JPushInterface;

import com.dratavia.account.AccountApi;
import com.dratavia.app.BaseActivity;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.cache.AppManager;
import com.dratavia.happykids.cache.Logs;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.Settings2;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.discovery.DiscoverFragment;
import com.dratavia.happykids.home.HomeFragment;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.kidstry.RankingListFragment;
import com.dratavia.happykids.login.LoginGuideActivity;
import com.dratavia.happykids.me.MeFragment;
import com.dratavia.happykids.me.notifications.UnreadManager;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.push.JPushReceiver;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.stats.StatsReporter;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.NotificationBadge;
import com.dratavia.widgets.OnTabItemSelectedListener;
import com.dratavia.widgets.TabBar;
import com.dratavia.widgets.TabItem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnTabItemSelectedListener {

    /**
     * Intent extra holding the view id of the tab to open first. 0 or absent falls back to home.
     */
    public static final String EXTRA_TAB = "tab";

    /**
     * Argument key under which each tab fragment receives its own tab view id.
     */
    public static final String EXTRA_ID = "id";

    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Keyed by TabItem view id. Only these four ids can be passed to getFragment or
     * setCurrentFragment.
     */
    static HashMap<Integer, Class<? extends Fragment>> sFragmentClassesMapper = new HashMap<Integer, Class<? extends Fragment>>();
    /**
     * Fragments already created, so returning to a tab reuses the same instance.
     */
    private HashMap<Integer, Fragment> mFragmentsMap = new HashMap<Integer, Fragment>();
    private View mParentView;
    private TabBar mTabBar;

    private DiscoveryApi mDiscoveryApi;

    /**
     * Discovery tab item, set in onCreateView.
     */
    public TabItem mmsgdiscovery;
    public int sumTime;

    static {
        sFragmentClassesMapper.put(R.id.tab_item_home, HomeFragment.class);
        sFragmentClassesMapper.put(R.id.tab_item_category, RankingListFragment.class);
        sFragmentClassesMapper.put(R.id.tab_item_discovery, DiscoverFragment.class);
        sFragmentClassesMapper.put(R.id.tab_item_me, MeFragment.class);
    }

    /**
     * Creates the fragment on first request with EXTRA_ID set and caches it. For a mapped id it
     * never returns null.
     */
    private Fragment getFragment(int id) {
        Fragment fragment = mFragmentsMap.get(id);
        if (fragment == null) {
            Bundle args = new Bundle();
            args.putInt(EXTRA_ID, id);
            fragment = Fragment.instantiate(this,
                    sFragmentClassesMapper.get(id).getName(), args);
            mFragmentsMap.put(id, fragment);
        }
        return fragment;
    }

    /**
     * Home until initTab reads the intent.
     */
    private int mInitTab = R.id.tab_item_home;

    final Activity activity() {
        return this;
    }

    private void checkProfile() {
        PassportApi.fetchUserInfo(new ProfileCheckCallback(this));
    }

    private void initTabBar() {

        mTabBar = (TabBar) mParentView.findViewById(R.id.tab_bar);
        mTabBar.setTabItemSelectedListener(this);
    }

    public void GetFeed() {
        mDiscoveryApi.getFeed(new FeedStatusCallback(this));
    }

    public TabBar getTab() {
        return mTabBar;
    }

    /**
     * Reports the time since Settings2.startTime once, as action 5003, then sets debugEnabled
     * again. Later calls from Home or onDestroy then do nothing until the flag is cleared again.
     */
    final void recordLaunchDuration() {
        if (!Settings2.debugEnabled) {
            Long nowTime = System.currentTimeMillis();
            StatsRecorder.recordActionWithPeriod(5003, (nowTime - Settings2.startTime));
            Settings2.debugEnabled = true;
            Settings2.startTime = 0;
            StatsReporter.getInstance(HappyKidsApp.getInstance()).scheduleFlush();
        }
    }

    public void setCurrentFragment(int which) {
        Logger.debug(TAG, "setCurrentFragment : " + which + "  is home ? " + (which == R.id.tab_item_home));
        Fragment currentFragment = getFragment(which);

        if (currentFragment == null) {
            currentFragment = Fragment.instantiate(activity(),
                    sFragmentClassesMapper.get(which).getName());
        }

        // replace removes whatever fragment is in content_frame. Because getFragment caches,
        // selecting the same tab again re-adds the same instance.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, currentFragment)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from calling onCreateView directly with a null inflater and container.
        // It inflates on its own and sets mParentView and mTabBar, which initTab needs.
        View contentView = onCreateView(null, null, savedInstanceState);
        setContentView(contentView);
        AppManager.getInstance().addActivity(this);
        drawable = new NotificationBadge(activity(), true, 3f);
        mDiscoveryApi = new DiscoveryApi();
        Logger.debug(TAG, "onCreate");

        // A stored uid counts as signed in here, and deep links are handled only in that case.
        if (!TextUtils.isEmpty(UserUtils.getUid())) {

            Uri uri = this.getIntent().getData();
            if (uri != null) {
                try {
                    // A link with id opens the product page and a link with tid opens the trial
                    // detail. The checks are independent, so a link carrying both opens both.
                    String pid = uri.getQueryParameter("id");
                    if (pid != null) {
                        Bundle args = new Bundle();
                        args.putString("pid", pid);
                        FragmentContainerActivity.startFragment(this, ProductDetailFragment.class.getName(), args);
                    }

                    String trialId = uri.getQueryParameter("tid");
                    if (trialId != null) {
                        Intent intent = new Intent(activity(), KidsTryDetailActivity.class);
                        intent.putExtra("trial_id", trialId);
                        activity().startActivity(intent);
                    }

                } catch (Exception e) {
                    Logger.error(TAG, "open deep link failed", e);
                }
            }
            initTab();
        } else {
            // Without a uid, the tabs are not set up here. A non-empty password extra starts a
            // login with the saved username and device id, and LoginResultCallback is given the
            // activity and the loading dialog.
            String pwd = this.getIntent().getStringExtra("password");

            if (!TextUtils.isEmpty(pwd)) {
                // 自动登录
                final LoadingDialog loading = new LoadingDialog(MainActivity.this);
                loading.show();
                AccountApi.login(PrefsHelper.getString4("username"), pwd, HappyKidsApp.getIMEI(), new LoginResultCallback(this, loading));
            }
        }
        // Home presses are detected through ACTION_CLOSE_SYSTEM_DIALOGS. onDestroy unregisters
        // this receiver, so the two calls must stay paired.
        registerReceiver(this.mHomeKeyEventReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        final SharedPreferences preferences = getSharedPreferences("first_login", Context.MODE_PRIVATE);
        // The "check" flag in the first_login preferences decides whether getStars runs.
        // CheckPreferenceCallback receives the preferences object.
        if (!preferences.getBoolean("check", false)) {
            UserApi.getInstance().getStars(new CheckPreferenceCallback(this, preferences));
        }

        // Registered last, so onEvent cannot run before setup. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Not a framework callback here: onCreate calls it once. The me tab item is attached to
     * UnreadManager.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = View.inflate(activity(), R.layout.activity_main, null);
        mmsgdiscovery = (TabItem) mParentView.findViewById(R.id.tab_item_discovery);
        initTabBar();
        UnreadManager.getInstance().attachTabItem((TabItem) mParentView.findViewById(R.id.tab_item_me));
        return mParentView;
    }

    final void initTab() {
        // getIntExtra defaults to 0, and any value of 0 or below selects home. A positive value
        // must be the id of a TabItem in this layout.
        mInitTab = this.getIntent().getIntExtra(EXTRA_TAB, 0);
        if (mInitTab <= 0) {
            mInitTab = R.id.tab_item_home;
        }
        Logger.debug(TAG, "home ? " + (mInitTab == R.id.tab_item_home));
        // The start tab is applied only if no item is selected yet, so a repeated call leaves the
        // current tab alone.
        if (null == mTabBar.getSelectedItem()) {
            mTabBar.selectItem((TabItem) findViewById(mInitTab));
        }
        UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));
        // Umeng runs a forced update check, and UpdateDialogListener is given the activity.
        UmengUpdateAgent.forceUpdate(activity());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key down shows an exit confirmation. Every other key event goes on to the
        // default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

                final ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
                dialogFragment.setTitle4("注意");
                dialogFragment.setMessage4("确定要退出吗");
                // The positive button runs CacheClearListener and the other runs
                // DismissDialogListener; both are given the activity.
                dialogFragment.setButtonListeners(new CacheClearListener(this), new DismissDialogListener(this));
                dialogFragment.show(getSupportFragmentManager(), "confirm");
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        unregisterReceiver(mHomeKeyEventReceiver);
        EventBus.getDefault().unregister(this);
        // Also runs on Home. Its flag keeps this to a single report.
        recordLaunchDuration();
    }

    /**
     * EventBus delivers EventMessage posts to this method by its onEvent name. Type 3 opens the
     * sign-in screen, type 4 finishes the activity and then logs out, and other types are ignored.
     */
    public void onEvent(EventMessage event) {
        switch (event.type) {
            case 3:
                shakeLoginArea();
                break;
            case 4:    // 退出后，自动finish主界面
                this.finish();
                UserUtils.logout(this);
        }
    }

    Handler handler = new Handler();
    /**
     * Posted in onStart and removed in onStop, so FeedRefreshRunnable runs only while the activity
     * is started.
     */
    Runnable getFeed = new FeedRefreshRunnable(this);

    @Override
    protected void onPause() {
        super.onPause();
        // The listener and unread registration are undone here and redone in onResume, which ties
        // them to the screen being in the foreground.
        mDiscoveryApi.removeListener(this);
        UnreadManager.getInstance().unregister();
        Logs.flush();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The feed is requested on every resume, in addition to the runnable posted in onStart.
        GetFeed();
        mDiscoveryApi.addListener(this);
        UnreadManager.getInstance().register();

        //清除通知
        NotificationManager nm = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
        // Cancels the notification whose id is JPushReceiver's class hash and clears all JPush
        // notifications whenever the screen comes forward.
        nm.cancel(JPushReceiver.class.hashCode());
        JPushInterface.clearAllNotifications(activity());
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApiUtils.checkNetwork(this);
        // Asks the server for user info only when isLoggedIn is false, which includes a missing
        // nickname or kid nickname.
        if (!HappyKidsApp.isLoggedIn()) {
            checkProfile();
        }
        this.handler.post(this.getFeed);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.handler.removeCallbacks(this.getFeed);
    }

    @Override
    public void onTabItemSelected(TabItem item) {
        // Each tab records its stats code (1001, 2001, 3001 or 4001) and a Umeng ev_tab event with
        // its label before its fragment is shown.
        switch (item.getId()) {
            case R.id.tab_item_home:
                StatsRecorder.recordAction(1001);
                MobclickAgent.onEvent(activity(), "ev_tab", "首页");
                break;
            case R.id.tab_item_category:
                StatsRecorder.recordAction(2001);
                MobclickAgent.onEvent(activity(), "ev_tab", "好玩榜");
                break;
            case R.id.tab_item_discovery:
                StatsRecorder.recordAction(3001);
                MobclickAgent.onEvent(activity(), "ev_tab", "发现");
                break;
            case R.id.tab_item_me:
                StatsRecorder.recordAction(4001);
                MobclickAgent.onEvent(activity(), "ev_tab", "我");
                break;
        }
        setCurrentFragment(item.getId());
    }

    public void shakeLoginArea() {
        // The sign-in request (EventMessage 3) of a signed-out user: the sign-in entry opens.
        startActivity(new Intent(activity(), LoginGuideActivity.class));
    }

    /**
     * Called by PostLoginCallback once the automatic login has succeeded: the uid is stored now,
     * so the tabs that onCreate skipped are set up.
     */
    public void onLoginSuccess() {
        initTab();
    }

    /**
     * Called by HomeKeyReceiver when Home sends the app to the background; the launch duration is
     * reported as on onDestroy.
     */
    public void onHomeKeyPressed() {
        Logger.debug(TAG, "onHomeKeyPressed");
        recordLaunchDuration();
    }

    @Override
    public void onClick(View view) {
    }

    NotificationBadge drawable;

    private BroadcastReceiver mHomeKeyEventReceiver = new HomeKeyReceiver(this);


    public void setCurrentTab(int position) {
        // position is a child index within the TabBar, not a view id. performClick acts as a tap
        // on that child.
        mTabBar.getChildAt(position).performClick();
    }
}
