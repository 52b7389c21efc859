/*
 * Settings screen that shows and clears the cache size, switches push notifications and video
 * autoplay, marks and opens app updates, and links to favorites, browse history, text settings and
 * two web notice pages. The cache size comes back asynchronously from CachePresenter through
 * onCacheSize. The server version comes back through onVersionLoaded, which fills the version
 * fields that checkVersionUpdate later compares. onResume re-syncs both switches from stored state
 * whenever the screen returns. The activity registers with EventBus in onCreate, and
 * releaseResources unregisters it and drops the cache presenter, either on a night theme event or
 * in onDestroy.
 */
package com.lorsanex.xinhua_de.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.library.SwitchButton;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xinhua_de.BaseActivity;
import com.lorsanex.xinhua_de.MyApplication;
import com.lorsanex.xinhua_de.R;
import com.lorsanex.xinhua_de.base.SingleClickListener;
import com.lorsanex.xinhua_de.bean.EvenBusEnum;
import com.lorsanex.xinhua_de.bean.VersionUpdateBean;
import com.lorsanex.xinhua_de.mvp.presenter.CachePresenter;
import com.lorsanex.xinhua_de.mvp.presenter.VersionPresenter;
import com.lorsanex.xinhua_de.mvp.view.VersionUpdateView;
import com.lorsanex.xinhua_de.feature.push.PushSettingsUtil;
import com.lorsanex.xinhua_de.statusbar.statusbartwo.util.StatusBarUtil;
import com.lorsanex.xinhua_de.utils.AppVersionUtil;
import com.lorsanex.xinhua_de.utils.CacheCleaner;
import com.lorsanex.xinhua_de.utils.LogUtil;
import com.lorsanex.xinhua_de.utils.PlayNetworkUtil;
import com.lorsanex.xinhua_de.utils.VersionUpdateDialog;
import com.lorsanex.xinhua_de.utils.VideoAutoPlaySettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CachePresenter.CacheSizeCallback to receive the measured cache size, and
 * VersionUpdateView to receive the version check result or its error.
 */
public class PersonalSettingsActivity extends BaseActivity implements CachePresenter.CacheSizeCallback, VersionUpdateView {

    /**
     * Each bound view field is filled by PersonalSettingsActivity_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.es_title)
    RelativeLayout es_title;
    @BindView(R.id.sb_push)
    SwitchButton sb_push;
    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.version_layout)
    LinearLayout version_layout;
    @BindView(R.id.img_version_round)
    ImageView img_version_round;
    @BindView(R.id.person_tv_version)
    TextView person_tv_version;

    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;

    @BindView(R.id.rl_yonghuxieyi)
    RelativeLayout rl_yonghuxieyi;

    /**
     * Set to null by releaseResources, so it is null after a night theme event or after
     * destruction.
     */
    CachePresenter presenter;
    VersionPresenter versionPresenter;
    /**
     * Replaced each time checkVersionUpdate shows the update dialog.
     */
    VersionUpdateDialog versionDialog;

    /**
     * 从服务器上获取的versionCode,versionName及本地的版本号
     */
    private int versionCode,localVersionCode;
    /**
     * Set together with the codes in onVersionLoaded; until then they are null.
     */
    private String versionName,localVersionName;
    /**
     * Server version record handed to the update dialog; it stays null until onVersionLoaded
     * receives a model with non-null data.
     */
    private VersionUpdateBean.DataBean versionData;

    @BindView(R.id.rl_text_setting)
    RelativeLayout rl_text_setting;

    @BindView(R.id.relative_person_favoritos)
    RelativeLayout relative_person_favoritos;
    @BindView(R.id.relative_person_browse)
    RelativeLayout relative_person_browse;

    /**
     * Found inside the title bar in initView rather than bound, so initListener can only attach
     * its click handler after initView has run.
     */
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //EventBus.getDefault()订阅及解除
        EventBus.getDefault().register(this);

        presenter=new CachePresenter(this);
        // The measured size arrives later through onCacheSize.
        presenter.requestCachePermission(this);

    }


    @Override
    protected int getLayoutId(){
        return R.layout.activity_setting;
    }

    /**
     * 获取控件
     */
    @Override
    protected void initView() {
        super.initView();

        //版本获取工具初始化
        versionPresenter=new VersionPresenter(this);
        // The answer arrives later in onVersionLoaded or onVersionError; until then versionCode
        // stays 0, so a click on the version row goes to the store page.
        versionPresenter.checkVersion();

        //StatusBar
        StatusBarUtil.setDarkMode(this,false);

        backButton = es_title.findViewById(R.id.iv_back);

    }

    @Override
    protected void initData() {
        super.initData();
        // Concatenating an empty string turns the returned value into a String for setText.
        person_tv_version.setText(AppVersionUtil.getVersionName(this.getApplicationContext())+"");

    }

    /**
     * 设置监听
     */
    @Override
    protected void initListener() {
        super.initListener();

        //收藏
        relative_person_favoritos.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
               openFavorites();
            }
        });
        relative_person_browse.setOnClickListener(this::onBrowseClick);
        rl_setting.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both spellings count as empty: "0M" is written after clearing, and "0.0M" is
                // what onCacheSize writes for a size of 0.0.
                if (TextUtils.equals(tv_cache.getText().toString(),"0.0M")||
                    TextUtils.equals(tv_cache.getText().toString(),"0M")){
                    ToastUtils.show(getResources().getString(R.string.cleaned_up));
                }else {
                    //清空缓存
                    GSYVideoManager.instance().clearAllDefaultCache(PersonalSettingsActivity.this);
                    CacheCleaner.clearAllCache(MyApplication.getInstance().getApplicationContext());
                    tv_cache.setText("0M");
                    ToastUtils.show(getResources().getString(R.string.cleaned_up));
                }


            }
        });
        // Push changes go through onPushToggled, which compares the switch with the system push
        // state.
        sb_push.setOnCheckedChangeListener(this::onPushToggled);

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // 开启视频自动播放
                if (isChecked) {
                    VideoAutoPlaySettings.getInstance().setAutoPlay(true);
                    if(PlayNetworkUtil.getNetworkType(PersonalSettingsActivity.this)==PlayNetworkUtil.WIFI) {// WIFI判断
                        MyApplication.getInstance().setForbidAutoPlay(false);
                    }else {
                        MyApplication.getInstance().setForbidAutoPlay(true);
                    }
                    //设设置true 强制非wifi播放不自动播放
                } else { //停止播放
                    LogUtil.i("userClick","禁止视频自动播放");
                    VideoAutoPlaySettings.getInstance().setAutoPlay(false);
                    MyApplication.getInstance().setForbidAutoPlay(true);
                }
            }
        });
        // Registers onVideoAutoPlayToggled, which applies the same Wi-Fi rule as the anonymous
        // listener above and also logs when autoplay is turned on.
        switchButton.setOnCheckedChangeListener(this::onVideoAutoPlayToggled);
        backButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
        version_layout.setOnClickListener(this::checkVersionUpdate);
        rl_text_setting.setOnClickListener(this::openTextSettings);

        // Both notice rows open UserNoticeActivity with the "xieyi" extra set to a localized
        // title; UserNoticeActivity compares that title with the feedback string to pick its page.
        rl_yonghuxieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("xieyi",getResources().getString(R.string.text_yonghuxieyi));
                SkipActivity(PersonalSettingsActivity.this, UserNoticeActivity.class,bundle);
            }
        });
        rl_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("xieyi",getResources().getString(R.string.text_yijianfankui));
                SkipActivity(PersonalSettingsActivity.this, UserNoticeActivity.class,bundle);
            }
        });
    }

    private void onBrowseClick(View v) {
        openBrowseHistory();
    }

    /**
     * Opens push settings only when the switch and the system push state disagree; for example,
     * turning the switch on while push is already enabled does nothing.
     */
    private void onPushToggled(SwitchButton view, boolean isChecked) {
        // 如果开关开启但系统推送是关闭 → 交给推送设置处理
        if (isChecked && !PushSettingsUtil.isPushEnabled(PersonalSettingsActivity.this)) {
            PushSettingsUtil.openPushSettings(PersonalSettingsActivity.this, isChecked,view);
        }
        // 如果开关关闭但系统推送是打开 → 同样交给推送设置处理
        else if (!isChecked && PushSettingsUtil.isPushEnabled(PersonalSettingsActivity.this)) {
            PushSettingsUtil.openPushSettings(PersonalSettingsActivity.this, isChecked,view);
        }
    }

    /**
     * The stored autoplay preference and the application-wide forbid flag are separate. Autoplay
     * can be on while the forbid flag is still true off Wi-Fi, and turning the switch off sets the
     * preference to false and the forbid flag to true.
     */
    private void onVideoAutoPlayToggled(SwitchButton view, boolean isChecked) {
        // 开启视频自动播放
        if (isChecked) {
            LogUtil.i("userClick","视频自动播放");
            VideoAutoPlaySettings.getInstance().setAutoPlay(true);
            // Playback is left unforbidden only on Wi-Fi; every other network type sets the forbid
            // flag.
            if(PlayNetworkUtil.getNetworkType(this)==PlayNetworkUtil.WIFI) {// WIFI判断
                MyApplication.getInstance().setForbidAutoPlay(false);
            }else {
                MyApplication.getInstance().setForbidAutoPlay(true);
            }
            //设设置true 强制非wifi播放不自动播放
        } else { //停止播放
            LogUtil.i("userClick","禁止视频自动播放");
            VideoAutoPlaySettings.getInstance().setAutoPlay(false);
            MyApplication.getInstance().setForbidAutoPlay(true);
        }
    }

    /**
     * Leads to one of three outcomes. Missing data (either code 0 or either name empty) opens the
     * store page, an up-to-date install also opens the store page, and a newer server version
     * shows the update dialog. Example: server code 12 and local 10 fail both store tests and
     * reach the dialog. Server 10 and local 10 with different names also reach the dialog.
     */
    private void checkVersionUpdate(View v) {
        LogUtil.i("检查版本是否更新");

        if (versionCode==0||localVersionCode==0||localVersionName.isEmpty()||versionName.isEmpty()){
            openGooglePlay(PersonalSettingsActivity.this,"com.lorsanex.xinhua_de");
        }else if (versionCode<=localVersionCode&&versionName.equals(localVersionName)){
            openGooglePlay(PersonalSettingsActivity.this,"com.lorsanex.xinhua_de");
        }else if (versionData!=null){
            versionDialog = VersionUpdateDialog.newInstance(versionData);
            versionDialog.show(getSupportFragmentManager());
        }


    }

    private void openTextSettings(View v) {
        SkipActivity(this, TextActivity.class);

    }

    /**
     * 打开谷歌商店
     */
    private void openGooglePlay(Context context, String appPackage)
    {
        // Any exception while building or starting the intent is caught and shown as a toast.
        try
        {
            if(TextUtils.isEmpty(appPackage)){
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limiting the intent to the Play Store package means startActivity throws when the
            // store is absent instead of picking another app, and the catch turns that into the
            // toast.
            intent.setPackage("com.android.vending");
            // The NEW_TASK flag lets this call start the store from any Context passed in, not
            // only an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e)
        {
            ToastUtils.show("Google Play Store nicht installiert");
        }
    }

    /**
     * 每次回到界面时同步开关状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        //视频自动播放初始化设置
        sb_push.setChecked(PushSettingsUtil.isPushEnabled(this));
        switchButton.setChecked(VideoAutoPlaySettings.getInstance().isAutoPlay());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }


    /**
     * 进入收藏界面
     */
    private void openFavorites() {
        Intent intent = new Intent(this, FavoritosActivity.class);
        startActivity(intent);
    }
    /**
     * 跳转浏览记录页
     */
    private void openBrowseHistory() {
        Intent intent = new Intent(this, BrowseHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * 接受切换主题广播
     * @param status 主题类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvenBusEnum status) {
        // On a night theme change the subscription and the presenter are dropped before the
        // activity is destroyed.
        if (status == EvenBusEnum.NightThemChange) {
            releaseResources();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity directly.
        closeActivity();
    }

    /**
     * 关闭当前界面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * 返回缓存大小
     * @param cacheSize 大小
     */
    @Override
    public void onCacheSize(double cacheSize) {
        LogUtil.i("缓存大小"+cacheSize);
        // Uses Java's default double formatting, so a size of 0.0 becomes "0.0M", which the
        // clear-cache click treats as empty.
        tv_cache.setText(cacheSize+"M");

    }

    /**
     * 取消订阅及解除
     */
    private void releaseResources() {
        // The null check on presenter lets a second call skip releasing it again.
        EventBus.getDefault().unregister(this);
        if (presenter!=null){
            presenter.release();
            presenter=null;
        }
    }

    static Handler messageHandler=new Handler(PersonalSettingsActivity::handleMessage);

    private static boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onVersionLoaded(VersionUpdateBean versionModel) {
        LogUtil.v("版本升级",versionModel.toString());
        // The fields change only when both the model and its data are non-null; otherwise they
        // keep their earlier values.
        if (versionModel!=null&&versionModel.getData()!=null){
            versionData = versionModel.getData();
            versionCode = versionModel.getData().getVersionCode();
            // The local code and name are read here, so each comparison uses local and server
            // values taken at the same moment.
            localVersionCode = AppVersionUtil.getVersionCode(MyApplication.getInstance());
            versionName = versionModel.getData().getVersionName();
            localVersionName = AppVersionUtil.getVersionName(MyApplication.getInstance());

            LogUtil.v("verCode", localVersionCode+"");
            LogUtil.v("versionCode", versionCode+"");

            // Hides the update dot only when the server code is not higher and the names match.
            // For example, server 10 "1.0.0" against local 10 "1.0.1" still shows the dot.
            if (versionCode<=localVersionCode&&versionName.equals(localVersionName)){

                img_version_round.setVisibility(View.GONE);
                LogUtil.d("没有版本更新==");
            }else {
                img_version_round.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onVersionError(String msg) {
        // Errors are only logged, so the version fields keep their defaults and a click on the
        // version row goes to the store page.
        LogUtil.v("版本更新", msg);
    }
}
