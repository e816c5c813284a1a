/*
 * Builds the "me" settings screen: a list view with a login header above a fixed list of setting
 * rows. Taps on the header open the login or account screens, and taps on rows are routed by each
 * row's icon resource to cache, history, favourites, feedback, version check, a follow card or
 * about. The lifecycle drives the state: onCreate builds the row list and cache path, and
 * onActivityCreated attaches the adapter, starts a background cache-size count and registers a
 * night-mode observer that onDestroy removes. onResume refreshes the header from stored login
 * info. Clearing the cache goes through a confirm dialog, a worker thread and a delayed handler
 * message that resets the shown size and closes the loading dialog.
 */
package cn.tallafen.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.cache.CacheColumnActivity;
import cn.tallafen.R;
import cn.tallafen.activity.FavActivity;
import cn.tallafen.activity.FeedBackActivity;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.activity.LoginSuccessActivity;
import cn.tallafen.activity.SettingAboutActivity;
import cn.tallafen.adapter.SettingAdapter;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.LoginUserInfo;
import cn.tallafen.entity.SettingItem;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.UserUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.version.VersionUtil;
import cn.tallafen.view.CircleImageView;
import cn.tallafen.view.LoadingDialog;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
* 我的设置界面
 */
public class MyFragment extends BaseLowFragment {

    /**
     * Request code checked in onActivityResult; a scan result only counts when it comes back with
     * this code and a result code of 1.
     */
    public static final int SCAN_CODE = 1;
    private View mHeaderView;
    private ListView mLvMySetting;
    private List<SettingItem> mSettingItems;
    private SettingAdapter mSettingAdapter;
    private AlertDialog mAlertDialog;
    private String cachePath;//缓存路径
    private LoadingDialog loadingDialog;
    /**
     * These values are used both for deleteflag and for the handler's msg.what; the handler sets
     * deleteflag to CACHE_DELETE_SUCCEED after success and back to 0 on failure.
     */
    public static final int CACHE_DELETE_START = 1;
    public static final int CACHE_DELETE_SUCCEED = 2;
    public static final int CACHE_DELETE_FAILED = 3;
    private int deleteflag = 0;
    private TextView mTvNickName;
    private ImageView mIvLogin;
    private CircleImageView mUser_photo;
    /**
     * Holds the user only while the stored login is valid; onResume sets it to null otherwise, and
     * the photo click uses that null to pick the login screen over the account screen.
     */
    private LoginUserInfo mUserInfo;
    /**
     * Guards the first page-start report in onCreate; later starts and ends come from
     * onHiddenChanged as the fragment is shown and hidden.
     */
    private boolean isFristVisible = true;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void findViews(View rooView) {
        super.findViews(rooView);
        mLvMySetting = (ListView) rooView.findViewById(R.id.lv_my_setting);
        mHeaderView = View.inflate(mContext, R.layout.setting_header_view, null);
        // The header is full screen width and two fifths of that width tall, so a 1080 px wide
        // screen gives a 1080 by 432 px header.
        AbsListView.LayoutParams alp = new AbsListView.LayoutParams(Utils.getWidthPixels(mContext), Utils.getWidthPixels(mContext) * 2 / 5);
        mHeaderView.setLayoutParams(alp);
        // Adding the header shifts every list position by the header count, which the item click
        // handler subtracts before indexing mSettingItems.
        mLvMySetting.addHeaderView(mHeaderView);
        mIvLogin = (ImageView) mHeaderView.findViewById(R.id.iv_user_login);
        mTvNickName = (TextView) mHeaderView.findViewById(R.id.tv_user_nickname);
        mUser_photo = (CircleImageView) mHeaderView.findViewById(R.id.iv_user_photo);
        ((TextView) rootView.findViewById(R.id.tv_tabheader)).setText(mContext.getResources().getString(R.string.bottom_radiobutton_user));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache path is set here because both the cache-size count in onActivityCreated and
        // the clear-cache confirm button read it.
        cachePath = Constant.getCachePath(mContext);
        // The rows must exist before onActivityCreated hands this same list to the adapter.
        initSettingData();
        //开始采集页面
        if (isFristVisible) {
            isFristVisible = false;
        NeuService.onPageStart(mContext, "我");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created before setCacheSizeText because that task's onPostExecute writes
        // the size into it; until then the row shows the calculating text set just below.
        mSettingAdapter = new SettingAdapter(mContext, mSettingItems);
        mSettingAdapter.setCurrentCache(getString(R.string.current_cache_size) + getString(R.string.calculate_now));
        mLvMySetting.setAdapter(mSettingAdapter);
        setCacheSizeText();
        myOnModeChangedListener = new MyOnModeChangedListener();
        // Registered here and removed in onDestroy, so the observer refers to this fragment only
        // for its lifetime.
        ObserverManager.getInstance().addNightModeObserver(myOnModeChangedListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        mUserInfo = UserUtil.getLoginUserInfo();

        // Login counts only when user info exists and its timestamp is still valid; an expired
        // login is handled exactly like no login.
        if (mUserInfo != null && UserUtil.isLoginStateValideByTimeStamp()) {
            mIvLogin.setVisibility(View.GONE);
            mTvNickName.setVisibility(View.VISIBLE);
            mTvNickName.setText(mUserInfo.getNickname());
            ImageUtils.getInstance().displayImage(mUserInfo.getUserface(), mUser_photo);
        } else {
            mIvLogin.setVisibility(View.VISIBLE);
            mTvNickName.setVisibility(View.GONE);
            // The default picture replaces any loaded avatar, so a logged-out header does not keep
            // showing the last user's photo.
            mUser_photo.destroyDrawingCache();
            mUser_photo.setImageResource(R.drawable.icon_setting_default_bg);
            mUserInfo = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().removeNightModeObserver(myOnModeChangedListener);
    }

    /**
     * The first argument groups rows: 0 for the blank spacers, 1 for plain entries, 2 for the
     * three entries built with an on/off flag and 3 for the clear-cache entry. Clicks are later
     * dispatched by drawable resource, so each clickable row's drawable has to stay distinct.
     */
    private void initSettingData() {
        mSettingItems = new ArrayList<SettingItem>();
        mSettingItems.add(new SettingItem(0, "", 0)); //空置
        mSettingItems.add(new SettingItem(1, "离线缓存", R.drawable.icon_setting_cache));
        mSettingItems.add(new SettingItem(1, getString(R.string.setting_history), R.drawable.icon_setting_history));
        mSettingItems.add(new SettingItem(1, getString(R.string.setting_my_fav), R.drawable.icon_setting_my_fav));
        mSettingItems.add(new SettingItem(0, "", 0)); //空置

        // A stored state counts as on only when it equals "on" exactly; net alert falls back to
        // "off" and continue play to "on" when nothing is stored.
        String pushState = Utils.getPushSwitch(mContext, "push_key");
        boolean isPushOpen = ("on").equals(pushState);
        mSettingItems.add(new SettingItem(2, getString(R.string.setting_news_push), R.drawable.icon_setting_news_push,
                isPushOpen));
        String netAlertState = SharedPrefUtils.getInstance(mContext).getString("net_alert_key", "off");
        boolean isNetAlertOpen = ("on").equals(netAlertState);
        mSettingItems.add(new SettingItem(2, getString(R.string.setting_net_alert), R.drawable.icon_setting_net_alert,
                isNetAlertOpen));
        String continuePlayState = SharedPrefUtils.getInstance(mContext).getString("continue_play_key", "on");
        boolean isContinuePlay = ("on").equals(continuePlayState);
        mSettingItems.add(new SettingItem(2, getString(R.string.setting_continue_play), R.drawable.icon_setting_continue_play,
                isContinuePlay));
        mSettingItems.add(new SettingItem(0, "", 0)); //空置
        mSettingItems.add(new SettingItem(3, getString(R.string.setting_clear_cache), R.drawable.icon_setting_clear_cache));
        mSettingItems.add(new SettingItem(0, "", 0)); //空置
        mSettingItems.add(new SettingItem(1, getString(R.string.setting_feedback), R.drawable.icon_setting_feedback));
        mSettingItems.add(new SettingItem(1, getString(R.string.setting_update), R.drawable.icon_setting_update));
        mSettingItems.add(new SettingItem(1, getString(R.string.setting_attention), R.drawable.icon_setting_attention));
        mSettingItems.add(new SettingItem(1, getString(R.string.setting_about), R.drawable.icon_setting_about));
        mSettingItems.add(new SettingItem(0, "", 0)); //空置
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        // The login icon is visible only when logged out, so it always opens the login screen with
        // showLoginInfo set.
        mIvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zhanghaoIntent = new Intent(mContext, LoginActivity.class);
                zhanghaoIntent.putExtra("showLoginInfo", true);
                startActivity(zhanghaoIntent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
            }
        });

        // The photo is shown in both states, so it decides by mUserInfo as last set in onResume.
        mUser_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zhanghaoIntent;
                if (mUserInfo == null) {
                    zhanghaoIntent = new Intent(mContext, LoginActivity.class);
                    zhanghaoIntent.putExtra("showLoginInfo", true);
                } else {
                    zhanghaoIntent = new Intent(mContext, LoginSuccessActivity.class);
                }
                startActivity(zhanghaoIntent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
            }
        });

        // The nickname is visible only when logged in, so it always opens the account screen and
        // records a nickname-edit event.
        mTvNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zhanghaoIntent = new Intent(mContext, LoginSuccessActivity.class);
                startActivity(zhanghaoIntent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                MobileAppTracker.trackEvent("昵称", "", "我", 15, "", "修改昵称", mContext);
            }
        });


        mLvMySetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header count maps list positions to row indexes: with one
                // header, list position 1 becomes index 0, the first spacer. A tap on the header
                // gives a negative index and is ignored.
                position = position - mLvMySetting.getHeaderViewsCount();
                if (position < 0 || position >= mSettingItems.size()) {
                    return;
                }
                int resource = mSettingItems.get(position).getResource();
                // Spacer rows (resource 0) and the three on/off rows match no case, so tapping
                // them does nothing here.
                switch (resource) {
                    case R.drawable.icon_setting_cache://离线缓存
                        Intent cacheIntent = new Intent(mContext, CacheColumnActivity.class);
                        startActivity(cacheIntent);
                        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("离线缓存", "", "我", 15, "", "", mContext);
                        break;
                    case R.drawable.icon_setting_history://播放历史
                        Intent hisIntent = new Intent(mContext, FavActivity.class);
                        hisIntent.putExtra("FROM", History.class.getName());
                        startActivity(hisIntent);
                        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("历史记录", "", "我", 15, "", "", mContext);
                        break;
                    case R.drawable.icon_setting_my_fav://我的收藏
                        Intent favIntent = new Intent(mContext, FavActivity.class);
                        favIntent.putExtra("FROM", Fav.class.getName());
                        startActivity(favIntent);
                        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("我的收藏", "", "我", 15, "", "", mContext);
                        break;
                    case R.drawable.icon_setting_clear_cache://清除缓存
                        dialogToDeleteCache();
                        MobileAppTracker.trackEvent("清除缓存", "", "我", 15, "", "", mContext);
                        break;
                    case R.drawable.icon_setting_feedback://意见反馈
                        Intent feedBackIntent = new Intent(mContext, FeedBackActivity.class);
                        startActivity(feedBackIntent);
                        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("意见反馈", "", "我", 15, "", "", mContext);
                        break;
	                case R.drawable.icon_setting_update://检查新版本
                        checkVersion();
                        MobileAppTracker.trackEvent("检查新版本", "", "我", 15, "", "", mContext);
                        break;
                    case R.drawable.icon_setting_attention: {//关注
                        // When offline, this returns before building the card and before the
                        // tracking call, whereas the other cases always track.
                        if (!NetUtil.isNetConnect(mContext)) {
                            MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
                            return;
                        }
                        Item item = new Item();
                        item.setItemType("card_flag");
                        item.setItemTitle("关注");
                        item.setHeaderBarTitle("关注央视新闻");
                        // The card address is read from MainConfig under the key cardUrl on every
                        // tap.
                        item.setDetailUrl(MainConfig.getConfigData("cardUrl"));
	                    item.setIsUpDown(1);

                        baseActivity.turnToActivity("card_flag", item);

                        MobileAppTracker.trackEvent("关注央视新闻", "", "我", 15, "", "", mContext);
                        break;
                    }
                    case R.drawable.icon_setting_about://关于
                        Intent aboutIntent = new Intent(mContext, SettingAboutActivity.class);
                        startActivity(aboutIntent);
                        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
                        MobileAppTracker.trackEvent("关于", "", "我", 15, "", "", mContext);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCAN_CODE:
                // Only result code 1 is accepted, and the scanned text must be non-empty and
                // contain "http" somewhere; anything else is dropped without a message.
                if (resultCode == 1) {
                    String result = data.getStringExtra("result");
                    if (result != null && result.length() > 0 && result.contains("http")) {
                        Item dataItem = new Item();
                        dataItem.setDetailUrl(result);
                        dataItem.setItemType("ad_url_flag");
                        dataItem.setHeaderBarTitle("扫一扫");
                        // The scanned link is opened through the same turnToActivity routing the
                        // follow card uses, here with the ad_url_flag type.
                        baseActivity.turnToActivity(dataItem.getItemType(), dataItem);
                    }
                } else {
                    getActivity();
                }
                break;
            default:
                break;
        }

    }

    /* 删除缓存对话框*/
    private void dialogToDeleteCache() {
        // show() runs first because the size and content view are set on the window of the dialog
        // already showing.
        mAlertDialog = new AlertDialog.Builder(mContext).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The dialog is three quarters of the screen width, e.g. 810 px on a 1080 px screen, and
        // as tall as its content.
        window.setLayout(Utils.getWidthPixels(mContext) * 3 / 4, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_confirm);
        TextView tvConfirmTitle = (TextView) window.findViewById(R.id.tv_confirm_title);
        Button btnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        Button btnCancel = (Button) window.findViewById(R.id.btn_cancel);

        tvConfirmTitle.setText(R.string.setting_delete_cache_confirm);
        // Theme flags 0 and 2 get the day selector and 1 and 3 the night one; any other value
        // leaves the button backgrounds from the layout.
        int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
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

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
                // The confirm dialog closes before deletion starts; deleteCache then shows its own
                // loading dialog in its place.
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

    private void setCacheSizeText() {
        /* 计算缓存大小*/
        new AsyncTask<String, Integer, Long>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Long doInBackground(String... params) {
                // Any failure while sizing leaves the count at 0, so the row then shows a zero
                // size instead of staying on the calculating text.
                long cacheSize = 0;
                try {
                    cacheSize = Utils.getFileSize(new File(params[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cacheSize;
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                String cacheSizeText = mContext.getResources().getString(R.string.current_cache_size);
                // onPostExecute runs on the main thread, so the adapter text can be changed and
                // redrawn here.
                mSettingAdapter.setCurrentCache(cacheSizeText + Utils.FormetFileSize(result));
                mSettingAdapter.notifyDataSetChanged();
            }
        }.execute(cachePath);
    }

    /* 删除缓存*/
    private void deleteCache(String path) {
        // Returns at once when deleteflag equals CACHE_DELETE_START; otherwise a new loading
        // dialog and worker thread start on every confirm.
        if (deleteflag == CACHE_DELETE_START) {
            return;
        }
        loadingDialog = LoadingDialog.newInstance(getString(R.string.remove_cache_running));
        // Not cancelable, so the dialog stays up until the handler dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show(getActivity().getSupportFragmentManager(), "removeCache");
        // Glide clears its memory cache only on the main thread, so this one runs here.
        ImageUtils.getInstance().clearCache();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The where clause 1=1 matches every row, so all stored Item records are removed.
                finalDb.deleteByWhere(Item.class, "1=1");
                app.getImageLoader().clearDiscCache();
                Constant.cleanApplicationData(mContext, fileCachePath);
                // The deletions above run on this worker thread, so the screen stays free to draw
                // the loading dialog. The success message is then always posted after a fixed
                // 2000 ms delay, whatever the deletions did.
                Message message = new Message();
                message.what = CACHE_DELETE_SUCCEED;
                // The message is handled by mHandler on the thread its looper belongs to, not on
                // this worker thread.
                mHandler.sendMessageDelayed(message, 2000);
            }
        }).start();
    }

    /**
     * Created without a looper argument, this Handler binds to the looper of the thread that
     * constructs the fragment, normally the main thread, so its toast and adapter calls run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CACHE_DELETE_SUCCEED:
                    Toast.makeText(mContext, R.string.remove_cache_success, Toast.LENGTH_SHORT).show();
                    String cacheSizeText = mContext.getResources().getString(R.string.current_cache_size);
                    deleteflag = CACHE_DELETE_SUCCEED;
                    // The shown size is set to 0B directly rather than counted again.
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
            // The loading dialog is closed after every message, including codes that match no
            // case.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    private void checkVersion() {
        // When offline, no version request is made and only the network toast shows.
        if (!NetUtil.isNetConnect(mContext)) {
            Toast.makeText(mContext, R.string.network_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        VersionUtil.checkVersion(getActivity(), true, true, null);
    }

    private MyOnModeChangedListener myOnModeChangedListener;

    /**
     * Switches the list divider between black and the normal divider colour. The height is set
     * back to 1 px each time because setDivider takes the divider height from the drawable, and a
     * ColorDrawable has no height of its own.
     */
    class MyOnModeChangedListener implements ObserverManager.OnNightModeChangedListener {
        @Override
        public void onModeChanged(boolean state) {
            if (state) {
                mLvMySetting.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.black)));
            } else {
                mLvMySetting.setDivider(new ColorDrawable(mContext.getResources().getColor(R.color.listview_divider)));
            }
            mLvMySetting.setDividerHeight(1);
        }
    }

    @Override
    protected String getLevel() {
        return "main";
    }

    /**
     * Reports a page end when the tab is hidden and a page start when it is shown again, so each
     * visible period is bracketed by one start and one end.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(hidden){
        NeuService.onPageEnd(mContext, "我");
    }else {
            NeuService.onPageStart(mContext, "我");
        }

        Log.e("cxf", "我：onHiddenChanged: "+hidden);
    }
}
