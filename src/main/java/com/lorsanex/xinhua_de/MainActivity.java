/*
 * Runs the home screen: it fetches the channel ids, stores them in static ChannelConfig fields,
 * and then builds a RecyclerView list backed by ArticlePresenter and ChannelAdapter, which it
 * refreshes through MySmartRefreshLayout. A scroll listener added in each onResume does three
 * jobs: it auto-plays the first fully visible video in the video column on Wi-Fi, it releases
 * players scrolled out of view, and it toggles the back-to-top button and the "no more" footer.
 * Picking a numbered column in the more dialog points the same presenter at another channel and
 * refreshes. EventBus messages switch the empty-list and no-network views, and a version check
 * runs each time the list is built.
 */
package com.lorsanex.xinhua_de;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.appsflyer.AppsFlyerLib;
import com.hjq.toast.ToastUtils;
import com.library.MyLinearLayoutManager;
import com.library.MySmartRefreshLayout;
import com.library.PrivacyPolicyDialogs;
import com.library.htextview.HTextView;
import com.mob.MobSDK;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.lorsanex.xinhua_de.bean.ChannelIdBean;
import com.lorsanex.xinhua_de.bean.EventBusMessage;
import com.lorsanex.xinhua_de.bean.NetWorkMessage;
import com.lorsanex.xinhua_de.bean.VersionUpdateBean;
import com.lorsanex.xinhua_de.bean.home.EsHomeArticleBean;
import com.lorsanex.xinhua_de.adapter.ChannelAdapter;
import com.lorsanex.xinhua_de.mvp.presenter.ArticlePresenter;
import com.lorsanex.xinhua_de.mvp.presenter.ChannelIdPresenter;
import com.lorsanex.xinhua_de.mvp.presenter.VersionPresenter;
import com.lorsanex.xinhua_de.mvp.view.ChannelIdView;
import com.lorsanex.xinhua_de.mvp.view.HomeView;
import com.lorsanex.xinhua_de.mvp.view.VersionUpdateView;
import com.lorsanex.xinhua_de.feature.glide.GlideLoader;
import com.lorsanex.xinhua_de.handler.IntentHandler;
import com.lorsanex.xinhua_de.networks.common.ChannelConfig;
import com.lorsanex.xinhua_de.networks.common.NetworkUtils;
import com.lorsanex.xinhua_de.push.LinkPushActivity;
import com.lorsanex.xinhua_de.ui.home.dialog.MoreDialog;
import com.lorsanex.xinhua_de.ui.home.search.SearchListActivity;
import com.lorsanex.xinhua_de.ui.personalcenter.FavoritosActivity;
import com.lorsanex.xinhua_de.ui.personalcenter.PersonalSettingsActivity;
import com.lorsanex.xinhua_de.utils.AppVersionUtil;
import com.lorsanex.xinhua_de.utils.EmptyViewUtil;
import com.lorsanex.xinhua_de.utils.ExitManager;
import com.lorsanex.xinhua_de.utils.LogUtil;
import com.lorsanex.xinhua_de.utils.PlayNetworkUtil;
import com.lorsanex.xinhua_de.utils.ScreenUtils;
import com.lorsanex.xinhua_de.utils.SpUtils;
import com.lorsanex.xinhua_de.utils.VersionUpdateDialog;
import com.lorsanex.xinhua_de.utils.VideoAutoPlaySettings;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：栏目列表、视频自动播放、隐私弹窗与版本检测
 */
public class MainActivity extends BaseActivity
        implements PrivacyPolicyDialogs.DismissDialogs, HomeView, ChannelIdView, VersionUpdateView,
        MoreDialog.Callback {
    /**
     * Set in initView and cleared in onDestroy, so it only refers to a live activity between those
     * two calls.
     */
    public static MainActivity instance;
    @BindView(R.id.badge_view_img)
    ImageView badge_view_img;
    @BindView(R.id.bottomView)
    TextView bottomView;
    @BindView(R.id.bottom_img)
    ImageView bottom_img;
    @BindView(R.id.btn_error_view_refresh)
    ImageView btnErrorViewRefresh; //无网络时候 刷新
    /**
     * Replaced by a new dialog on every showMoreDialog. openFavorites and openSettings dismiss it
     * without a null check, so a dialog must already exist when columns 7 or 8 arrive.
     */
    MoreDialog moreDialog;
    RadioGroup homeRadioGroup;//底部切换栏
    /**
     * Created in initChannelList; the scroll listener's onScrolled and scrollToTop read this field
     * directly, not the RecyclerView's own manager.
     */
    private MyLinearLayoutManager layoutManager;
    private ChannelAdapter channelAdapter;
    @BindView(R.id.home_forum_rbtn)
    RadioButton home_forum_rbtn; // 回到顶部按钮
    @BindView(R.id.home_recyclerView)
    RecyclerView home_recyclerView;
    private RelativeLayout appBar;
    @BindView(R.id.im_search_video)
    ImageView im_search_video;
    private TextView videoTitleView;
    private ArticlePresenter channelPresenter;
    private View headerXiView;
    @BindView(R.id.ll_no_artical)
    LinearLayout llNoArtical;
    @BindView(R.id.no_net_error)
    LinearLayout llNoNet;
    private VersionPresenter versionPresenter;
    @BindView(R.id.htext)
    HTextView m_hText;
    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;
    private ChannelIdPresenter channelIdPresenter;
    private VersionUpdateDialog versionDialog;
    /**
     * Becomes true at the end of initChannelList. It decides whether the refresh button rebuilds
     * the list or fetches the ids again, and whether a reconnect fetches the ids again.
     */
    private boolean dataLoaded;
    private PrivacyPolicyDialogs privacyDialog;
    @BindView(R.id.srefresh)
    MySmartRefreshLayout srefresh;
    /**
     * Set together with pendingPosition when scrollToItem targets an item below the visible
     * window; the scroll listener consumes both on the next idle state.
     */
    private boolean pendingScroll;
    private int pendingPosition;
    boolean exitPressed = false;
    /**
     * Only column 6 sets it to 1; playVisibleVideo does nothing unless it is 1.
     */
    private int videoColumnFlag = 0; // 0图文栏目 ,1视频栏目。
    /**
     * Written through setHasBottomView and read in onScrolled only when the last adapter item is
     * visible.
     */
    private boolean hasBottomView = false;  // 状态标识，默认false没有底部的"暂无更多"
    /**
     * Read once in initView from the "isFirst" preference; onVersionLoaded uses it to suppress the
     * update dialog.
     */
    boolean privacyAgreed = false; // 是否已同意过隐私政策，默认false时弹出隐私弹窗
    /**
     * Milliseconds from System.currentTimeMillis; zero makes the first back press always show the
     * toast.
     */
    private long lastBackPressTime = 0; // 记录上次点击返回键的时间
    /**
     * One map reused for every column event; onColumnSelected clears it first, so each event
     * carries exactly one key.
     */
    Map<String, Object> params = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean needSwipeBack() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.info("mainactivy", "onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.info("mainactivy", "onResume");

        // 清除所有OnScrollListener,重新添加
        home_recyclerView.clearOnScrollListeners();

        LogUtil.debug(VideoAutoPlaySettings.getInstance().isAutoPlay() + "：视频自动播放");

        home_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            boolean scrolling = false;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(!VideoAutoPlaySettings.getInstance().isAutoPlay()){ // 如果用户选择非自动播放，直接返回
                return;
                }
                // Because of the early return above, a pending scroll from scrollToItem only
                // completes while auto-play is enabled.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 滑动停止
                        scrolling = false;
                        playVisibleVideo(recyclerView);

                        if (pendingScroll) { // 检查是否有待处理滚动操作
                            pendingScroll = false; // 重置待处理标识
                            // By now the earlier smoothScrollToPosition has brought the target
                            // into view, so this second call takes the visible branch and aligns
                            // its top.
                            scrollToItem(home_recyclerView, pendingPosition);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // drag状态
                        scrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING: // settle状态
                        scrolling = true;
                        break;
                    default:
                        break;
                }
            }

            // Refreshed in onScrolled; before the first scroll event all three are zero, so
            // playVisibleVideo inspects only child 0.
            int firstVisible;
            int lastVisible;
            // Difference of adapter positions; for visible positions 3 to 5 it is 2, so the loop
            // below checks children 0, 1 and 2.
            int range;

            // WIFI下的视频栏目中，自动播放第一个完整可见的视频
            private void playVisibleVideo(RecyclerView recyclerView) {
                if (PlayNetworkUtil.getNetworkType(MainActivity.this) == PlayNetworkUtil.WIFI && videoColumnFlag == 1) {
                    LogUtil.debug("德语wifi states clickVideo" + videoColumnFlag);
                    // This local manager shadows the activity field inside the method.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                    // 遍历当前可见条目
                    for(int i=0;i<this.range+1;i++){

                        // getChildAt indexes attached child views from the top of the list, not
                        // adapter positions, so the first child holding a player wins.
                        if( layoutManager != null &&layoutManager.getChildAt(i) != null &&
                                layoutManager.getChildAt(i).findViewById(R.id.home_video_play)!= null){
                            GSYBaseVideoPlayer gsyBaseVideoPlayer = layoutManager.getChildAt(i).findViewById(R.id.home_video_play);

                            if(gsyBaseVideoPlayer!= null){
                                //获取View的位置信息
                                Rect bounds =new Rect();
                                gsyBaseVideoPlayer.getLocalVisibleRect(bounds);
                                //获取播放器高度
                                int playerHeight=gsyBaseVideoPlayer.getHeight();

                                // 播放器完整可见，或只有一个可见条目时播放
                                if (bounds.top == 0 && (bounds.bottom == playerHeight | range == 1)){
                                    // 未播放或出错状态时点击开始按钮
                                    if(gsyBaseVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || gsyBaseVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                                        gsyBaseVideoPlayer.getStartButton().performClick();
                                    }
                                    // Returns after the first qualifying player even if it is
                                    // already playing, so the releaseAllVideos call below is
                                    // skipped.
                                    return;
                                }
                            }
                        }
                    }

                    // 没有满足播放条件的视频，停止所有播放
                    GSYVideoManager.releaseAllVideos();

                } else {
                    LogUtil.debug("西语wifi no states clickVideo=" + videoColumnFlag);
                }

            }



            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                range = lastVisible - firstVisible;

                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (layoutManager.getItemCount() >= 1) {
                    // True when the last visible position is the final adapter item, header
                    // included.
                    if (lastVisible == layoutManager.getItemCount() - 1) {
                        // 到达底部
                        LogUtil.trace("滑动到底部");

                        if (hasBottomView == true) {
                            bottomView.setVisibility(View.VISIBLE); // 暂无更多
                        }
                    } else {
                        bottomView.setVisibility(View.GONE); // 暂无更多
                        // Any position short of the end re-enables load more and hides the footer.
                        srefresh.setEnableLoadMore(true);
                    }
                } else {

                    bottomView.setVisibility(View.GONE); // 暂无更多
                    srefresh.setEnableLoadMore(true);
                }
                /**
                 * 判断列表的滑动距离
                 */
                View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
                if (firstVisibleItemView != null) {

                    int itemHeight = firstVisibleItemView.getHeight();
                    // Estimated offset that assumes every item has the first visible item's
                    // height. For example, position 4 with height 500 and top -120 gives 4*500+120
                    // = 2120 px, which exceeds a 1920 px screen and so shows the button.
                    int itemsOffset = (firstVisibleItem * itemHeight) - firstVisibleItemView.getTop();

                    LogUtil.debug("滑动距离", "===" + itemsOffset);
                    // 滑动超过一屏时显示回到顶部按钮
                    int screenHeight = ScreenUtils.getScreenHeight(MainActivity.this);
                    if (itemsOffset > screenHeight) {
                        home_forum_rbtn.setVisibility(View.VISIBLE);
                    } else {
                        home_forum_rbtn.setVisibility(View.INVISIBLE);
                    }
                }

                /*
                 * 解决Item划出边界不会暂停的问题.
                 */
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // Only when a play position is recorded. Players are released only for the
                // list's play tag and only when the position falls outside the visible
                // window.
                if (playPosition >= 0) {
                    playPosition = GSYVideoManager.instance().getPlayPosition();
                    // firstVisible-1 keeps one item just above the window alive. With positions 5
                    // to 8 visible, a video at 4 keeps playing, while one at 3 or 9 is released.
                    if (GSYVideoManager.instance().getPlayTag().equals(ChannelAdapter.PLAY_TAG)
                            && (playPosition < firstVisible - 1 || playPosition > lastVisible)) {
                        //小窗口释放
                        if (!GSYVideoManager.isFullState(MainActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            channelAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // videoTitleView comes from the app bar looked up in initView, so initView must have run
        // before this.
        m_hText.setVisibility(View.VISIBLE);
        videoTitleView.setVisibility(View.GONE);

    }


    @Override
        protected void onPause() {
            super.onPause();
        // Pauses GSY playback whenever the activity leaves the foreground.
        GSYVideoManager.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitPressed == true) {
        }

        instance = null;
        moreDialog = null;
        versionDialog = null;
        // channelPresenter exists only after the channel ids load or a column is picked, whereas
        // channelIdPresenter is always created in initView.
        if (channelPresenter != null) {
            channelPresenter.release();
        }
        channelIdPresenter.release();

        // Pairs with the register call in onCreate so the subscriber methods stop receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * 使用MAIN模式，否则UI不会更新
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        Log.e("TAG", "onEvent: 收到" + message.toString());
        // 268 reloads the current channel and needs channelPresenter to exist; 269 and 270 swap
        // between the no-article layout and the refresh list.
        if (message.getType() == 268) {
            LogUtil.trace("收藏刷新");
            channelPresenter.reload();
        }
        if (message.getType() == 269){
            LogUtil.trace("无文章");
            llNoArtical.setVisibility(View.VISIBLE);
            srefresh.setVisibility(View.INVISIBLE);
        }

        if (message.getType() == 270){
            LogUtil.trace("无文章");
            llNoArtical.setVisibility(View.GONE);
            srefresh.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络状态的响应
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(NetWorkMessage msg) {
        Log.e("TAG", "onEvent: 收到" + msg.toString());

        // Only the connected status is handled; the no-network view is shown only by the check in
        // initView.
        if (msg.getSatus() == NetWorkMessage.NetWortkSatus.CONNECTIVITY) {//有网
            llNoNet.setVisibility(View.GONE);

            // 尚未加载数据时重新获取channelId
            if (channelIdPresenter != null && !dataLoaded) {
                channelIdPresenter.loadChannelIds();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        IntentHandler.handle(intent, this, false);
    }

    @Override
    protected void initView() {
        super.initView();
        versionPresenter = new VersionPresenter(this);
        channelIdPresenter = new ChannelIdPresenter(this);
        // The result returns asynchronously through onChannelIdLoaded or onChannelIdError; the
        // list is built only on success.
        channelIdPresenter.loadChannelIds();

        instance = this;

        homeRadioGroup = findViewById(R.id.home_rgp);
        appBar = findViewById(R.id.home_app_bar);
        videoTitleView = appBar.findViewById(R.id.video_title);

        // 判断是否有网络
        if (!NetworkUtils.isConnected()){
            llNoNet.setVisibility(View.VISIBLE);
        }

        // The default false means a missing preference counts as not agreed.
        privacyAgreed = SpUtils.getInstance(this).getBoolean("isFirst", false);
        /**
         * 未同意过隐私政策时，弹出隐私政策提示
         */
        if (!privacyAgreed) {
            showPrivacyDialog();

        } else {
            // Reports a granted policy to MobSDK on every start once agreement is stored;
            // finishPage reports a refusal instead.
            MobSDK.submitPolicyGrantResult(true, null);
        }

    }

    private void showPrivacyDialog() {
        // The dialog instance is reused across calls; only the callback and show are repeated.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyPolicyDialogs();
        }
        privacyDialog.setDismissDialogs(this);
        privacyDialog.show(getSupportFragmentManager());
    }


    @Override
    protected void initData() {
        super.initData();
        // 处理启动时传入的Intent
        onNewIntent(getIntent());
    }

    @Override
    protected void initListener() {
        LogUtil.info("mainactivy", "initListener");
        super.initListener();

        // All four views route to onClick below, which dispatches on the view id.
        badge_view_img.setOnClickListener(this);
        im_search_video.setOnClickListener(this);
        home_forum_rbtn.setOnClickListener(this);
        btnErrorViewRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.badge_view_img:
                // more button
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(getResources().getString(R.string.no_net));
                    return;
                }
                showMoreDialog();
                break;
            case R.id.im_search_video:
                //点击搜索 跳转到搜索页面
                LogUtil.debug("搜索一下");
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(getResources().getString(R.string.no_net));
                    return;
                }
                openSearch();
                break;

            case R.id.home_forum_rbtn:
                //回到顶部
                scrollToTop();
                break;
            case R.id.btn_error_view_refresh:

                // Once the list exists, this rebuilds it with a new presenter and adapter; before
                // that, it retries the channel id fetch.
                if (dataLoaded) initChannelList(); else channelIdPresenter.loadChannelIds();

                break;
            default:
                break;
        }
    }

    private void scrollToTop() {
        // 滚动到顶部功能
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
        int itemHeight = firstVisibleItemView.getHeight();
        int itemsOffset = (firstVisibleItem * itemHeight) - firstVisibleItemView.getTop();

        LogUtil.debug("滑动距离", "===" + itemsOffset);

        if (home_recyclerView != null) {
            scrollToItem(home_recyclerView, 0);
            home_forum_rbtn.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 如果 position 可见，则滚动列表使其滚动到指定位置；如果在该位置 View 还未添加到父组件上面，
     * 则先保存待滚动操作的 position ，然后监听 onScroll 事件，待 View 添加到父组件后再滚动指定的位置。
     *
     * @param rv       需要滚动的 RecyclerView
     * @param position 待显示的 item 的位置
     */
    private void scrollToItem(RecyclerView rv, final int position) {
        // Positions come from the first and last attached children. With items 3 to 7 visible,
        // target 0 scrolls smoothly to it, target 5 scrolls by child 2's top, and target 12
        // scrolls toward it and records it as pending.
        int firstVisiblePosition = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastVisiblePosition = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (position < firstVisiblePosition) {
            // position 在第一个可见项之前，直接滚动到指定位置
            rv.smoothScrollToPosition(position);
        } else if (position <= lastVisiblePosition) {
            // position 可见，按子View的偏移量滚动
            int childIndex = position - firstVisiblePosition;
            // Guards against a child index outside the attached views before reading its top.
            if (childIndex >= 0 && childIndex < rv.getChildCount()) {
                rv.smoothScrollBy(0, rv.getChildAt(childIndex).getTop());
            }
        } else {
            // position 不可见，先将其滑动到可见区域
            rv.smoothScrollToPosition(position);
            // 保存待滚动操作的 position，滑动停止后再滚动到指定位置
            pendingPosition = position;
            pendingScroll = true;
        }
    }

    private void openSearch() {
        // 打开搜索页面
        startActivity(new Intent(this, SearchListActivity.class));

    }

    private void showMoreDialog() {
        // 显示更多对话框
        moreDialog = new MoreDialog();
        moreDialog.setCallback(this);
        moreDialog.show(getSupportFragmentManager());

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        LogUtil.info("mainactivy", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.info("mainactivy", "onRestoreInstanceState");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    // 双击返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press more than 2000 ms after the last one toasts and restarts the window; a
            // press within it sets both exit flags. Back always returns true, so the default
            // handling never runs here.
            if(System.currentTimeMillis() - lastBackPressTime> 2000){
                ToastUtils.show(getResources().getString(R.string.click_again_and_exit));
                lastBackPressTime = System.currentTimeMillis(); // 更新时间戳
            }else{
                exitPressed = true;
                ExitManager.getInstance().setExit(true);
            }
                return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void onItemClick(int column) {
        onColumnSelected(column);
    }

    /**
     * Creates the presenter lazily when a column is picked before the channel ids have built the
     * list.
     */
    private void onColumnSelected(int column) {
        if (null == channelPresenter) {
            channelPresenter = new ArticlePresenter(this, this);

        }

        // Videos are released and params cleared for every column, including 7 to 9.
        GSYVideoManager.releaseAllVideos();
        params.clear();

        // 根据点击的栏目切换列表
        if (column == 1) {
            videoColumnFlag = 0;
            LogUtil.debug("Portada");

            m_hText.animateText("Fenster zu China");

            loadColumn(ChannelConfig.portadaChannelId);
            Log.e("TAG", "onClickItem: " + ChannelConfig.portadaChannelId);
            params.put("click_column_event_Portada", "");
            // Every column sends the same AppsFlyer event name and is told apart only by the
            // single key in params.
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", params);

        } else if (column == 2) {
            videoColumnFlag = 0;

            LogUtil.debug("China");
            m_hText.animateText(ChannelConfig.chinaName);

            loadColumn(ChannelConfig.chinaChannelId);
            params.put("click_column_event_China", "");
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", params);


        } else if (column == 3) {
            videoColumnFlag = 0;
            m_hText.animateText(ChannelConfig.iberoName);
            LogUtil.debug("Iberoamérica");
            loadColumn(ChannelConfig.iberoChannelId);
            params.put("click_column_event_Iberoamérica", "");
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", params);


        } else if (column == 4) {
            videoColumnFlag = 0;
            m_hText.animateText(ChannelConfig.economyName);
            LogUtil.debug("Economía");
            loadColumn(ChannelConfig.economyChannelId);
            params.put("click_column_event_Economía", "");
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", params);
        } else if (column == 5) {
            videoColumnFlag = 0;
            m_hText.animateText(ChannelConfig.photosName);
            LogUtil.debug("Fotos");
            loadColumn(ChannelConfig.photosChannelId);
            params.put("click_column_event_Fotos", "");
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", params);
        } else if (column == 6) {
            // Column 6 alone enables Wi-Fi auto-play in the scroll listener.
            videoColumnFlag = 1;

            m_hText.animateText(ChannelConfig.videosName);
            LogUtil.debug("Videos");
            loadColumn(ChannelConfig.videosChannelId);
            params.put("click_column_event_Videos", "");
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", params);


        } else if (column == 7) {// collection
            LogUtil.debug("收藏界面");
            openFavorites();
        } else if (column == 8) {// setting
            openSettings();
        } else if (column == 9) {// close
            // Any column number outside 1 to 9 changes nothing beyond the release and clear above.
            if (moreDialog != null) {
                moreDialog.dismissAllowingStateLoss();
            }
        }

    }

    private void openFavorites() {
        moreDialog.dismissAllowingStateLoss();
        startActivity(new Intent(this, FavoritosActivity.class));
    }

    private void openSettings() {

        moreDialog.dismissAllowingStateLoss();
        startActivity(new Intent(this, PersonalSettingsActivity.class));

    }

    /**
     * Keeps the existing adapter; only the presenter's channel and the load-more listener change
     * before the refresh starts.
     */
    private void loadColumn(String channelId) {
        // 弹窗正在显示，关闭弹窗
        if (moreDialog != null) {
            moreDialog.dismissAllowingStateLoss();
        }
        if (versionDialog != null) {
            versionDialog.dismissAllowingStateLoss();
        }
        home_forum_rbtn.setVisibility(View.INVISIBLE);

        channelPresenter.setChannel(channelId);
        srefresh.setMyOnLoadMoreListener(channelPresenter);

        srefresh.autoRefresh();  // 执行下拉刷新

    }

    /**
     * Action 4 also jumps to the top without animation. Every action releases videos, rebinds the
     * rows and ends the refresh or load state.
     */
    @Override
    public void onResult(int action) {

        if (action == 4) {

            if (home_recyclerView != null) {

                Objects.requireNonNull(home_recyclerView.getLayoutManager()).scrollToPosition(0);
            }
        }
        GSYVideoManager.releaseAllVideos();
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
        if (srefresh != null) {

            srefresh.finish();
        }

    }

    @Override
    public void updateXi(final EsHomeArticleBean.DataBean.XiBean xiBean) {
        // headerXiView is inflated in initChannelList, so this needs the list to have been built.
        if (xiBean == null) {
            headerXiView.findViewById(R.id.home_im_xi).setVisibility(View.GONE);
        } else {

            headerXiView.findViewById(R.id.home_im_xi).setVisibility(View.VISIBLE);
            LogUtil.debug("XiBean==" + xiBean.toString());
            GlideLoader.getInstance().loadImage(this,
                    xiBean.getCover(),
                    headerXiView.findViewById(R.id.home_im_xi));
            headerXiView.findViewById(R.id.home_im_xi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openXiLink(xiBean);
                }
            });
        }
    }

    public void openXiLink(EsHomeArticleBean.DataBean.XiBean xiBean) {
        if (xiBean != null) {
            Intent intent = new Intent(this, LinkPushActivity.class);
            // The link URL travels as the "content" extra.
            intent.putExtra("content", xiBean.getUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadError(String errorMsg) {
        GSYVideoManager.releaseAllVideos();
        LogUtil.debug("首页返回错误" + errorMsg);
        if (channelAdapter != null) {
            // Replaces the list with the empty view from EmptyViewUtil, built for srefresh.
            channelAdapter.setEmptyView(EmptyViewUtil.create(this,srefresh));
        }
        if (srefresh != null) {
            srefresh.finish();
        }
    }


    @Override
    public void setHasBottomView(boolean hasBottomView) {
        // The flag only matters once onScrolled sees the last adapter item.
        if (hasBottomView) {
            this.hasBottomView = true;

        } else {
            this.hasBottomView = false;
        }
    }

    /**
     * 检查版本更新，服务器版本高于当前版本时弹出更新对话框
     *
     * @param versionBean
     */
    @Override
    public void onVersionLoaded(VersionUpdateBean versionBean) {
        LogUtil.info("版本升级", versionBean.toString());
        if (versionBean.getData() != null) {

            // 对比服务器版本和当前版本
            int versionCode = versionBean.getData().getVersionCode();
            int verCode = AppVersionUtil.getVersionCode(MyApplication.getContext());
            String versionName = versionBean.getData().getVersionName();
            String verName = AppVersionUtil.getVersionName(MyApplication.getContext());

            LogUtil.info("verCode", verCode + "");
            boolean isUpdate = false;


            // An empty local name sets isUpdate and an empty server name clears it; the server
            // check runs second, so it wins when both are empty.
            if (TextUtils.isEmpty(verName)) {
                isUpdate = true;
            }

            if (TextUtils.isEmpty(versionName)) {
                isUpdate = false;
            }
            // Only the version code comparison decides whether to update. The dialog is suppressed
            // while privacyAgreed, read once in initView, is still false.
            if (versionCode > verCode) {
                if (privacyAgreed == false) {
                    // 未同意隐私政策时不弹出版本更新
                } else {
                    versionDialog = VersionUpdateDialog.newInstance(versionBean.getData());
                    versionDialog.show(getSupportFragmentManager());
                }


            } else {
                LogUtil.trace("没有版本更新==");
            }

        }
    }

    @Override
    public void onVersionError(String message) {
        LogUtil.info("版本升级error", message);
    }


    @Override
    public void onChannelIdLoaded(ChannelIdBean bean) {
        // Exactly six entries are accepted and mapped by index. Any other count only toasts,
        // leaving dataLoaded false so the refresh button or a reconnect can retry.
        if (bean.getData().size() == 6) {
            // 保存6个栏目的channelId和名称，为全局静态变量
            ChannelConfig.portadaChannelId = bean.getData().get(0).getChannelId();
            ChannelConfig.chinaChannelId = bean.getData().get(1).getChannelId();
            ChannelConfig.iberoChannelId = bean.getData().get(2).getChannelId();
            ChannelConfig.economyChannelId = bean.getData().get(3).getChannelId();
            ChannelConfig.photosChannelId = bean.getData().get(4).getChannelId();
            ChannelConfig.videosChannelId = bean.getData().get(5).getChannelId();
            ChannelConfig.portadaName = bean.getData().get(0).getName();
            ChannelConfig.chinaName = bean.getData().get(1).getName();
            ChannelConfig.iberoName = bean.getData().get(2).getName();
            ChannelConfig.economyName = bean.getData().get(3).getName();
            ChannelConfig.photosName = bean.getData().get(4).getName();
            ChannelConfig.videosName = bean.getData().get(5).getName();

            // 继续初始化presenter、adapter
            initChannelList();
        } else {
            ToastUtils.show("获取channelId数量不一致");
        }

    }

    /**
     * 初始化列表：检查版本，以首个栏目创建presenter和adapter并开始刷新
     */

    private void initChannelList() {
        // The version check repeats each time the list is rebuilt, including from the refresh
        // button.
        versionPresenter.checkVersion();

        // A fresh presenter replaces any one created lazily by onColumnSelected and always starts
        // on the first channel.
        channelPresenter = new ArticlePresenter(this, this);
        String channelId = ChannelConfig.portadaChannelId;
        channelPresenter.setChannel(channelId);

        //init adapter
        layoutManager = new MyLinearLayoutManager(this);
        home_recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the presenter's article list, tying the displayed rows to this
        // presenter.
        channelAdapter = new ChannelAdapter(channelPresenter.getArticleList());

        home_recyclerView.setAdapter(channelAdapter);

        // Inflated without a parent and added as the adapter's header. updateXi looks up the
        // image inside this view.
        headerXiView = LayoutInflater.from(MainActivity.this).inflate(R.layout.home_header_xi, null, false);
        channelAdapter.addHeaderView(headerXiView);
        srefresh.setMyOnLoadMoreListener(channelPresenter);
        srefresh.autoRefresh();  // 执行下拉刷新
        // Set only after the adapter and refresh are in place, so the refresh button and reconnect
        // now take the rebuild path.
        dataLoaded = true;
    }

    @Override
    public void onChannelIdError(String message) {

        // Only logged; dataLoaded stays false, so the refresh button and reconnect events retry
        // the fetch.
        LogUtil.info("获取channelId失败", message);
    }

    /**
     * 接口回调
     * 处理隐私协议框点击结果
     */
    @Override
    public void finishPage() {

        // The decline path reports a refusal to MobSDK and closes the activity.
        MobSDK.submitPolicyGrantResult(false, null);
        finish();
    }

    @Override
    public void onPageReady() {

    }

}
