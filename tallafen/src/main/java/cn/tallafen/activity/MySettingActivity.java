/*
 * Builds the settings screen: a header that shows whether the user is logged in, followed by a
 * list of rows that open other screens, start a scan, check for a new version or clear cached
 * data. onCreate builds the row list and binds it through SettingAdapter. It then starts a
 * background count of the cache directory, whose result replaces the placeholder cache text.
 * onResume reads the stored login record each time the screen returns and switches the header
 * between a login button and the nickname with avatar. Cache clearing runs on a worker thread and
 * reports back through mHandler. A night mode listener, registered in onCreate and removed in
 * onDestroy, recolours the list divider and the header bar.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.SettingAdapter;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.entity.SettingItem;
import cn.tallafen.entity.UpdateInfo;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.version.UpdateVersionListener;
import cn.tallafen.version.VersionUtil;
import cn.tallafen.view.LoadingDialog;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses fields and helpers from BaseSwipeBackActivity (mContext, app, finalDb, finalBitmap,
 * fileCachePath, base_header_layout, mHeaderTitleBtn), so those must be ready before onCreate's
 * body runs.
 */
public class MySettingActivity extends BaseSwipeBackActivity {
    private ListView mLvMySetting;
    private View mHeaderView;
    private ImageView mIvLogin;
    private TextView mTvNickName;
    private SettingAdapter mSettingAdapter;
    private List<SettingItem> mSettingItems;
    private ImageView mUser_photo;

    /**
     * These codes serve both as Message.what values for mHandler and as values stored in
     * deleteflag.
     */
    public static final int CACHE_DELETE_START = 1;
    public static final int CACHE_DELETE_SUCCEED = 2;
    public static final int CACHE_DELETE_FAILED = 3;
    /**
     * Holds 0 while idle, is set to CACHE_DELETE_SUCCEED after a successful clear and reset to 0
     * on failure; deleteCache returns early only while it equals CACHE_DELETE_START.
     */
    private int deleteflag = 0;
    /**
     * Directory whose size is measured and shown in the cache row; assigned in onCreate before
     * setCacheSizeText reads it.
     */
    private String cachePath;
    private LoadingDialog loadingDialog;
    private AlertDialog mAlertDialog;
    private LoginUserInfo mUserInfo;
    private MyOnModeChangedListener myOnModeChangedListener;
    /**
     * Defaults to 1, so the search row is shown when there is no main config to read.
     */
    private int mSearchEnable = 1;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so handleMessage may update the adapter and dialogs directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CACHE_DELETE_SUCCEED:
                    Toast.makeText(mContext, R.string.remove_cache_success, Toast.LENGTH_SHORT).show();
                    String cacheSizeText = getResources().getString(R.string.current_cache_size);
                    // After a success the cache text is set straight to zero bytes instead of
                    // measuring the directory again.
                    deleteflag = CACHE_DELETE_SUCCEED;
                    mSettingAdapter.setCurrentCache(cacheSizeText + "0B");
                    mSettingAdapter.notifyDataSetChanged();
                    break;
                case CACHE_DELETE_FAILED:
                    Toast.makeText(mContext, R.string.remove_cache_fail, Toast.LENGTH_SHORT).show();
                    deleteflag = 0;
                    break;
                default:
                    break;
            }
            // The loading dialog is dismissed for every message, failure and unknown codes
            // included, so it never stays stuck on screen once a message arrives.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mLvMySetting = (ListView) findViewById(R.id.lv_my_setting);
        mHeaderView = View.inflate(mContext, R.layout.setting_header_view, null);
        // The header takes list position 0, so the item click handler subtracts the header count
        // before indexing mSettingItems.
        mLvMySetting.addHeaderView(mHeaderView);
        mIvLogin = (ImageView) mHeaderView.findViewById(R.id.iv_user_login);
        mTvNickName = (TextView) mHeaderView.findViewById(R.id.tv_user_nickname);
        mUser_photo = (ImageView) mHeaderView.findViewById(R.id.iv_user_photo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackHeadBar();
        getmHeaderTitleBtn().setText(R.string.setting_text);
        // Must be set before setCacheSizeText below, because the background task receives
        // cachePath as its only parameter.
        cachePath = Constant.getCachePath(this);
        // Builds mSettingItems, which the adapter created next holds; the list must exist before
        // the adapter is constructed.
        initSettingData();

        mSettingAdapter = new SettingAdapter(mContext, mSettingItems);
        // Placeholder text is shown until the background size count finishes and onPostExecute
        // replaces it.
        mSettingAdapter.setCurrentCache(getString(R.string.current_cache_size)
                + getString(R.string.calculate_now));
        mLvMySetting.setAdapter(mSettingAdapter);
        setCacheSizeText();

        myOnModeChangedListener = new MyOnModeChangedListener();
        // Paired with removeNightModeObserver in onDestroy so the manager does not keep calling
        // into a finished activity.
        ObserverManager.getInstance().addNightModeObserver(myOnModeChangedListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Queried on every resume so a login or logout done on another screen shows up here on
        // return; only the first stored record is used.
        final List<LoginUserInfo> res = finalDb.findAll(LoginUserInfo.class);

        if (res != null && res.size() > 0) {
            DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiang)
                    .showImageForEmptyUri(R.drawable.touxiang).showImageOnFail(R.drawable.touxiang)
                    .cacheInMemory(false).cacheOnDisc(false).build();

            mUserInfo = res.get(0);
            mIvLogin.setVisibility(View.GONE);
            mTvNickName.setVisibility(View.VISIBLE);
            mTvNickName.setText(mUserInfo.getNickname());

            //如果用户选择使用本地头像且本地替换头像已缓存
            if (App.LOCAL_NETWORK_SWITCH && !TextUtils.isEmpty(app.getLocal_userface())) {
                String temppath = app.getLocal_userface();
                // The local file is turned into a path and given a file scheme prefix, which tells
                // the image loader to read from local storage rather than the network.
                String imgUri = Uri.fromFile(new File(temppath)).getPath();

                ImageLoader imageload = app.getImageLoader();
                imageload.displayImage("file:///" + imgUri, mUser_photo);
            } else if (!TextUtils.isEmpty(mUserInfo.getUserface())) {
                app.getFinalBitmap().display(mUser_photo, mUserInfo.getUserface());
            }
        } else {

            // Logged-out state: the login button is shown, the avatar is reset to the default, and
            // mUserInfo is cleared so a tap on the avatar routes to LoginActivity.
            mIvLogin.setVisibility(View.VISIBLE);
            mTvNickName.setVisibility(View.GONE);
            mUser_photo.destroyDrawingCache();
            mUser_photo.setImageResource(R.drawable.icon_setting_default_bg);
            mUserInfo = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().removeNightModeObserver(myOnModeChangedListener);
    }

    /**
     * Row type codes as used here: type 0 rows carry no title or icon and sit between groups, type
     * 1 rows open something, type 2 rows also get an on/off start value from preferences, and only
     * the cache row uses type 3. Clicks are dispatched by icon resource, so each actionable row
     * needs a distinct icon.
     */
    private void initSettingData() {
        mSettingItems = new ArrayList<SettingItem>();
        mSettingItems.add(new SettingItem(0, "", 0));
        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_scan), R.drawable.icon_setting_scan));
        // Utils.strToInt converts the config value; the search row is added only when it equals 1,
        // which shifts the index of every later row by one.
        if (app.getMainConfig() != null)
            mSearchEnable = Utils.strToInt(app.getMainConfig().get("search_enable"));

        if (mSearchEnable == 1)
            mSettingItems.add(new SettingItem(1,
                    getString(R.string.setting_search), R.drawable.icon_setting_search));

        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_history), R.drawable.icon_setting_history));
        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_my_fav), R.drawable.icon_setting_my_fav));
        mSettingItems.add(new SettingItem(0, "", 0));

        // Switch states are stored as strings, and anything other than "on", a missing value
        // included, counts as off.
        boolean isPushOpen = "on".equals(Utils.getPushSwitch(this, "push_key"));

        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_news_push), R.drawable.icon_setting_news_push, isPushOpen));

        boolean isNoImageModelOpen = "on".equals(SharedPrefUtils.getInstance(this).getString(
                "no_image_key", "off"));
        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_no_image_model),
                R.drawable.icon_setting_no_image_model, isNoImageModelOpen));
        // THEME_NIGHTORDAY holds 0 to 3; 1 and 3 mean night, the same split dialogToDeleteCache
        // uses to pick button backgrounds.
        final int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
        final boolean isNightModelOpen = themeFlag == 1 || themeFlag == 3;
        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_night_model), R.drawable.icon_setting_night_model, isNightModelOpen));

        boolean isNetAlertOpen = "on".equals(SharedPrefUtils.getInstance(this).getString(
                "net_alert_key", "off"));
        mSettingItems.add(new SettingItem(2,
                getString(R.string.setting_net_alert), R.drawable.icon_setting_net_alert, isNetAlertOpen));

        mSettingItems.add(new SettingItem(0, "", 0));

        mSettingItems.add(new SettingItem(3,
                getString(R.string.setting_clear_cache), R.drawable.icon_setting_clear_cache));
        mSettingItems.add(new SettingItem(0, "", 0));

        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_app_recommend), R.drawable.icon_setting_app_recommend));
        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_feedback), R.drawable.icon_setting_feedback));
        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_update), R.drawable.icon_setting_update));

        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_attention), R.drawable.icon_setting_attention));
        mSettingItems.add(new SettingItem(1,
                getString(R.string.setting_about), R.drawable.icon_setting_about));
        mSettingItems.add(new SettingItem(0, "", 0));
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        mIvLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent zhanghaoIntent = new Intent(mContext, LoginActivity.class);
                startActivity(zhanghaoIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                MobileAppTracker.trackEvent("我的账号",
                        "", "设置", 15, mContext);
            }
        });

        mUser_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent zhanghaoIntent;
                // mUserInfo is set or cleared by onResume, so this choice follows the login record
                // read the last time the screen resumed.
                if (mUserInfo == null) {
                    zhanghaoIntent = new Intent(mContext, LoginActivity.class);
                } else {
                    zhanghaoIntent = new Intent(mContext, MyAccountIsLoginActivity.class);
                }

                startActivity(zhanghaoIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                MobileAppTracker.trackEvent("我的账号",
                        "", "设置", 15, mContext);
            }
        });

        mTvNickName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent zhanghaoIntent = new Intent(mContext, MyAccountIsLoginActivity.class);
                startActivity(zhanghaoIntent);
                overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                MobileAppTracker.trackEvent("我的账号",
                        "", "设置", 15, mContext);
            }
        });

        mLvMySetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Converts a ListView position into a list index. Example: with one header and
                // search enabled, a tap at position 3 gives index 2, the search row, while a tap
                // on the header gives -1 and is ignored.
                position = position - mLvMySetting.getHeaderViewsCount();
                if (position < 0 || position >= mSettingItems.size())
                    return;
                // Dispatching by icon resource rather than index keeps each action correct whether
                // or not the optional search row is present; separators have resource 0 and fall
                // to default.
                switch (mSettingItems.get(position).getResource()) {
                    case R.drawable.icon_setting_history:

                        Intent hisIntent = new Intent(mContext, FavActivity.class);
                        hisIntent.putExtra("FROM", History.class.getName());
                        startActivity(hisIntent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("历史记录",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_my_fav:

                        Intent favIntent = new Intent(mContext, FavActivity.class);
                        favIntent.putExtra("FROM", Fav.class.getName());
                        startActivity(favIntent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("我的收藏",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_clear_cache:

                        dialogToDeleteCache();
                        MobileAppTracker.trackEvent("清除缓存",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_app_recommend:

                        Intent recommendIntent = new Intent(mContext, RecommendAppActivity.class);
                        startActivity(recommendIntent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("应用推荐",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_feedback:

                        Intent feedBackIntent = new Intent(mContext, FeedBackActivity.class);
                        startActivity(feedBackIntent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("意见反馈",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_scan:

                        Intent intent = new Intent(mContext,
                                CaptureActivity.class);
                        // The scan result comes back through onActivityResult under SCAN_CODE, so
                        // this start uses no transition animation.
                        startActivityForResult(intent, SCAN_CODE);
                        MobileAppTracker.trackEvent("扫一扫",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_search:

                        Intent souSuoIntent = new Intent(mContext, SousuoActivity.class);
                        startActivity(souSuoIntent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        break;
                    case R.drawable.icon_setting_update:
                        checkVersion();
                        MobileAppTracker.trackEvent("检查新版本",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_attention:
                        // The target URL comes from the main config's cardUrl entry, so without a
                        // config the tap does nothing.
                        if (app.getMainConfig() == null)
                            break;
                        Item item = new Item();
                        item.setItemType("card_flag");
                        item.setItemTitle("关注");
                        item.setHeaderBarTitle("关注央视新闻");
                        item.setDetailUrl(app.getMainConfig().get("cardUrl"));
                        item.setIsUpDown(1);
                        turnToActivity("card_flag", item);
                        MobileAppTracker.trackEvent("关注央视新闻",
                                "", "设置", 15, mContext);
                        break;
                    case R.drawable.icon_setting_about:

                        Intent aboutIntent = new Intent(mContext, SettingAboutActivity.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("关于",
                                "", "设置", 15, mContext);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Request code passed to startActivityForResult for the scan screen and matched in
     * onActivityResult.
     */
    public static final int SCAN_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCAN_CODE:
                // Only result code 1 is handled; any other code, RESULT_CANCELED (0) and RESULT_OK
                // (-1) included, ends the method with nothing opened.
                if (resultCode == 1) {
                    String retu = data.getStringExtra("result");
                    // Scan text is opened only when it contains "http"; it is wrapped in an
                    // ad_url_flag item titled with the scan label and passed to turnToActivity.
                    if (retu == null || retu.length() <= 0 || !retu.contains("http")) {
                        return;
                    }
                    Item dataItem = new Item();
                    dataItem.setDetailUrl(retu);
                    dataItem.setItemType("ad_url_flag");
                    dataItem.setHeaderBarTitle("扫一扫");
                    turnToActivity(dataItem.getItemType(), dataItem, null, null);
                } else {
                    return;
                }
                break;

            default:
                break;
        }
    }

    /**
     * show() runs before the window is configured so the dialog's window exists; the layout set on
     * it afterwards replaces the default AlertDialog content.
     */
    private void dialogToDeleteCache() {

        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog is three quarters of the screen width, for example 810 px on a 1080 px wide
        // screen, and as tall as its content.
        window.setLayout(Utils.getWidthPixels(mContext) * 3 / 4, LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_confirm);

        TextView tvConfirmTitle = (TextView) window.findViewById(R.id.tv_confirm_title);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);

        tvConfirmTitle.setText(R.string.setting_delete_cache_confirm);

        final int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);

        // Theme values outside 0 to 3 match no case and leave the buttons with the layout's own
        // backgrounds.
        switch (themeFlag) {
            case 0:
            case 2:
                btnConfirm.setBackgroundResource(R.drawable.list_selector);
                btnCancel.setBackgroundResource(R.drawable.list_selector);
                break;
            case 1:
            case 3:
                btnConfirm.setBackgroundResource(R.drawable.list_selector_night);
                btnCancel.setBackgroundResource(R.drawable.list_selector_night);
                break;
        }

        //确定清空缓存
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                // The confirm dialog is dismissed first so that only the loading dialog from
                // deleteCache remains on screen.
                deleteCache(cachePath);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });

    }

    /**
     * Measures the cache directory with Utils.getFileSize on a background thread; if that throws,
     * the size stays 0 and the row shows the formatted zero size.
     */
    private void setCacheSizeText() {

        AsyncTask<String, Integer, Long> asyn = new AsyncTask<String, Integer, Long>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Long doInBackground(String... params) {
                long cacheSize = 0;
                String path = params[0];

                try {
                    cacheSize = Utils.getFileSize(new File(path));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cacheSize;
            }

            @Override
            protected void onPostExecute(Long result) {
                // onPostExecute runs on the main thread, so the adapter may be updated and redrawn
                // here.
                super.onPostExecute(result);
                String cacheSizeText = getResources().getString(R.string.current_cache_size);
                mSettingAdapter.setCurrentCache(cacheSizeText + Utils.FormetFileSize(result));
                mSettingAdapter.notifyDataSetChanged();
            }
        };
        asyn.execute(cachePath);
    }

    /**
     * The order is: a non-cancelable loading dialog, then the bitmap memory cache cleared on the UI
     * thread, then on a worker thread every Item row removed and the image disk cache and
     * application data cleared. The success message is posted 2000 ms after those return, and the
     * handler dismisses the dialog when it arrives.
     */
    private void deleteCache(String path) {
        // Guards against starting a second clear while one is marked as running.
        if (deleteflag == CACHE_DELETE_START)
            return;

        loadingDialog = LoadingDialog.newInstance(getString(R.string.remove_cache_running));
        loadingDialog.setCancelable(false);
        loadingDialog.show(getSupportFragmentManager(), "removeCache");

        // The bitmap memory cache is cleared here on the calling thread; the database and disk
        // work below moves to a worker thread.
        finalBitmap.clearCache();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The where clause "1=1" matches every row, so every cached Item is deleted.
                finalDb.deleteByWhere(Item.class, "1=1");

                app.getImageLoader().clearDiscCache();
                // Clears application data under fileCachePath, a base-class field, not the
                // cachePath shown in the cache row.
                Constant.cleanApplicationData(MySettingActivity.this, fileCachePath);
                Message message = new Message();
                message.what = CACHE_DELETE_SUCCEED;
                // A new Message carries only the what code; mHandler, bound to the main thread,
                // receives it and updates the UI.
                mHandler.sendMessageDelayed(message, 2000);
            }
        }).start();
    }

    /**
     * When there is no network a toast is shown and no check starts; otherwise VersionUtil runs
     * the check and reports through MyUpdateVersionListener.
     */
    private void checkVersion() {
        if (!NetUtil.isNetConnect(this)) {
            Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        VersionUtil.checkVersion(this, true, new MyUpdateVersionListener());
    }

    /**
     * Stores the UpdateInfo from onVersionChecked and closes the settings screen when a mandatory
     * update is declined, fails to download, or moves on to install. Each later callback reads
     * mUpdateInfo, so it relies on onVersionChecked having run first.
     */
    private class MyUpdateVersionListener implements UpdateVersionListener {
        private UpdateInfo mUpdateInfo = null;

        @Override
        public void onVersionChecked(UpdateInfo info) {
            mUpdateInfo = info;
        }

        @Override
        public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) {
            // Closes the screen only when the update is mandatory and the user dismissed the info
            // dialog without choosing download.
            if (!isClickDownLoadButton && mUpdateInfo.isMustUpdate()) {
                finish();
            }
        }

        @Override
        public void onDownLoadDialogDismiss(boolean isDownLoadsuccess) {
            // Closes the screen when a mandatory update's download did not succeed.
            if (!isDownLoadsuccess && mUpdateInfo.isMustUpdate()) {
                finish();
            }
        }

        @Override
        public void onInstallAPK() {
            // Once installation starts for a mandatory update, this screen is closed.
            if (mUpdateInfo.isMustUpdate()) {
                finish();
            }
        }
    }

    /**
     * Applies night or day colours to the list divider, the header bar background and the title
     * text whenever the shared night mode changes.
     */
    class MyOnModeChangedListener implements ObserverManager.OnNightModeChangedListener {
        @Override
        public void onModeChanged(boolean isNight) {
            if (isNight) {
                mLvMySetting.setDivider(new ColorDrawable(mContext
                        .getResources().getColor(R.color.black)));
                base_header_layout.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.base_activity_head_bg_night));
                mHeaderTitleBtn.setTextColor(mContext.getResources().getColor(
                        R.color.white));

            } else {
                mLvMySetting.setDivider(new ColorDrawable(mContext
                        .getResources().getColor(R.color.listview_divider)));
                base_header_layout.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.base_activity_head_bg));
                mHeaderTitleBtn.setTextColor(mContext.getResources().getColor(
                        R.color.secondpage_title_text_color));

            }
            // ListView.setDivider resets the divider height to the drawable's intrinsic height,
            // which a ColorDrawable does not have, so the height is set back to 1 px after each
            // divider change.
            mLvMySetting.setDividerHeight(1);
        }
    }
}
