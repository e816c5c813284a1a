/*
 * Hosts the app's main screen: a bottom RadioGroup of five tabs, each mapped by index to a
 * fragment in mFragments, with currentTab marking the one on screen. A checked change on the group
 * calls showTab, which hides the current fragment and shows or lazily adds the target, then posts
 * a tab statistics message to mHandler with a per-tab delay. Notification extras read in onCreate
 * and onNewIntent are acted on in onResume, which also reapplies the day or night look; the
 * night-mode observer repaints it live. The back key first restores portrait, then asks a web
 * child page, then needs a second press within two seconds to exit. After a state restore, the
 * restore itself and each screen unlock post a polling message that waits for the news tab's
 * second page to appear and then invalidates it.
 */
package cn.tallafen.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.cache.download.DownloadManager;
import cn.ixtato.player.cache.download.DownloadService;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.adapter.BaseMediaAdpater;
import cn.tallafen.adapter.SearchAdapter;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.UpdateInfo;
import cn.tallafen.fragment.DiscoverFragment;
import cn.tallafen.fragment.ExclusiveFragment;
import cn.tallafen.fragment.MineFragment;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.SecondPageFragment;
import cn.tallafen.fragment.TimeLineFragment;
import cn.tallafen.fragment.TvPlusMainFragment;
import cn.tallafen.fragment.WebFragment;
import cn.tallafen.share.BaseShareView;
import cn.tallafen.share.ShareView;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.tallafen.version.UpdateVersionListener;
import cn.tallafen.version.VersionUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements WbShareCallback{

    private static final String TAG = "UmengPush";
    
    private RadioGroup mRadioGroup;
	/**
	 * Tab fragments in bottom-bar order (news, timeline, TV, discover, user); the index in this
	 * list is the tab index that showTab, currentTab and doRadioButtonClick all use.
	 */
	public List<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Index into mFragments of the tab now shown; it starts at 0, and showTab updates it only
	 * after building its transaction, because obtainFragmentTransaction compares the new index
	 * against the old one.
	 */
	private int currentTab;
	private RadioButton mRbNews;
	private RadioButton mRbTimeline;
	private RadioButton mRbTV;
	private final String Tag="MainActivity";
	private boolean isRgCheckChangedFlag = false;/** 判断是否响应 RadioGroup的选中变化 */
	/**
	 * Theme setting read in onResume: 0 or 2 selects the day look, any other value the night look.
	 */
	private int themeFlag;
	private RadioButton mRbDiscover;
	private RadioButton mRbUser;
    private String mAction;
	NewsFragment newsFragment;
	private DiscoverFragment mDiscoverFragment; // 发现互动Fragment
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; it is 0 until then,
	 * so the first press always shows the hint.
	 */
	private long exitTime = 0;
	/**
	 * Child pages of the news tab cached by onKeyDown; they are looked up again only while tab 0
	 * is shown and keep their last values on other tabs.
	 */
	private WebFragment webFragment;
	private SecondPageFragment secondPageFrag;
    private ExclusiveFragment exclusiveFrag;
    /**
     * Set when the activity's state is restored; while true, each screen unlock restarts the
     * second-page polling, and onDestroy clears it.
     */
    private boolean mRestoreFlag;

    /*亮白模式切换*/
    private LinearLayout mLlMainRoot;
    /*新闻*/
    private Drawable mRbNew_drawableTop;	//正常模式图标
    private Drawable mRbNew_nights_drawableTop;	//夜间模式图标
    
    /*时间线*/
    private Drawable mRbTimeline_drawableTop;//正常模式图标
    private Drawable mRbTimeline_night_drawableTop ;//夜间模式图标
    
    /*CNTV+*/
    private Drawable mRbTV_drawableTop;//正常模式图标
    private Drawable mRbTV_night_drawableTop;//夜间模式图标

	/*发现*/
    private Drawable mRbDiscover_drawableTop;//正常模式图标
    private Drawable mRbDiscover_night_drawableTop;//夜间模式图标
    
    /*我的*/
    private Drawable mRbUser_drawableTop;//正常模式图标
    /**
     * Night icon for the user tab, paired with mRbUser_drawableTop in changeRbColor.
     */
    private Drawable mRblistentv_night_drawableTop;//夜间模式图标
    private MyOnModeChangedListener myOnModeChangedListener;

    /**
     * The single share view held by the activity; getShareView4Player and getShareViewNormal
     * replace it when the held one is not of the requested type, and the Sina callbacks in
     * onNewIntent and onActivityResult go through whichever view it holds.
     */
    private BaseShareView mShareView;
	@Override
	protected int setContentView() {
		return R.layout.activity_main;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	private void onFragmentPageEnd(){
	}

	/**
	 * Stops DownloadService through this activity's context; onDestroy calls it first during
	 * teardown.
	 */
	public void stopDownloadService() {
		Intent intent = new Intent(MainActivity.this, DownloadService.class);
		stopService(intent);
	}
	
	@Override
	protected void onDestroy() {
		LogUtil.e("Download", "main onDestroy");
		// Teardown undoes what the lifecycle set up: the unlock receiver registered in onStart,
		// pending second-page polling messages and the night-mode observer added in setListensers;
		// it then cancels every notification this app has posted before the base class is
		// destroyed.
		stopDownloadService();
		onFragmentPageEnd();
		mRestoreFlag = false;
        unRegisterScreenReceiver();
        // Only the polling messages are removed here; statistics messages already queued with a
        // delay can still run.
        mHandler.removeMessages(MSG_LOOP_CHECK_NEWS);
        dataMap.clear();
        ObserverManager.getInstance().removeNightModeObserver(myOnModeChangedListener);
        ObserverManager.getInstance().removeAllStopVideoView();
        // 删除所有通知
        NotificationManager notifyManager = (NotificationManager) mContext
        		.getSystemService(Context.NOTIFICATION_SERVICE);
        notifyManager.cancelAll();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Status-bar styling applies only on API 20 and above: a transparent bar, white color and
        // dark (light-mode) icons.
        if (android.os.Build.VERSION.SDK_INT>19){
            //透明状态栏
            StatusBarUtil.transparencyBar(this);
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil. setStatusBarColor(this,R.color.white);
            StatusBarUtil.StatusBarLightMode(this);
        }
		// The notification action is only stored here; onResume acts on it and then empties it,
		// and onNewIntent can refill it for the next resume.
		mAction = getIntent().getStringExtra("Notification");
		setLoadingViewVisibility(View.GONE);
		initdrawableTop();
		addMenuOnWindow();
		startUmengPush();
        // Counts how many times this activity has been created; the pre-increment stores the read
        // value plus one, whatever getInt returns for a missing key.
        int count = SharedPrefUtils.getInstance(this).getInt("count");
        SharedPrefUtils.getInstance(this).putInt("count",++count);
        DownloadManager.getInstance(getApplicationContext()).startDownloadForMainActivity();
    }

	private void startUmengPush() {
	}

	/**
	 * Handles a tap on a push notification delivered through onNewIntent. It proceeds only when
	 * MESSAGE_FROM equals the push_from string resource; it then rebuilds the push message from
	 * the MESSAGE_KEY JSON to record a click and drops the notification's id from the shared
	 * collection of shown ids. Malformed JSON is printed and skipped, and the id removal still
	 * runs.
	 */
	private void respondPushNotify(Intent intent) {
		String from = intent.getStringExtra("MESSAGE_FROM");
        if(TextUtils.isEmpty(from)
                || !from.equals(getResources().getString(R.string.push_from))) {
            return;
        }
		try {
		    String messageKeyStr = intent.getStringExtra("MESSAGE_KEY");
		    if(!TextUtils.isEmpty(messageKeyStr)) {
		        UMessage msg = new UMessage(new JSONObject(messageKeyStr));
		        UTrack.getInstance(MainActivity.this).trackMsgClick(msg);
		    }
		} catch(JSONException e) {
            e.printStackTrace();
	    }
        // The id is read from the intent passed in, and is -1 when the extra
        // is absent.
        int notifyId = intent.getIntExtra("notify_id", -1);
        // The cast boxes the id so it is removed as a value; on a List, an int argument would
        // select removal by index instead.
        if(Constant.NOTIFICATION_IDS.contains(notifyId))
            Constant.NOTIFICATION_IDS.remove((Integer) notifyId);
	}

	@Override
	protected void onStart() {
        // 注册屏幕锁屏相关广播
        registerScreenReceiver();
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Acts on the action from the launching or newest intent once: Live switches to the TV tab
		// unless it is already shown, PhotoLive opens the news tab and asks it for its photo-live
		// page, ListenTv does nothing, and the field is then emptied.
		if (!TextUtils.isEmpty(mAction)) {
			if ("cntv.notification.ListenTv".equals(mAction)) { // 听电视
			} else if ("cntv.notification.Live".equals(mAction)) { // 直播
				if (currentTab != 2) {
					// The click checks the TV button; showTab(2) then runs directly, and
					// setViewsState(true) attaches a fresh group listener and enables every tab
					// button.
					mRbTV.performClick();
					showTab(2);
					setViewsState(true);
				}
			} else if ("cntv.notification.PhotoLive".equals(mAction)){// 图片直播
				mRbNews.performClick();
				NewsFragment newsFragment = findNewsFrag();
				newsFragment.switchToPhotoLivePage();
			}
			mAction = "";
		}
		// Reread on every resume so a theme change made elsewhere takes effect here; when unset
		// the default 0 gives the day look.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		if(themeFlag == 0||themeFlag == 2){
			changeRbColor(false);
		}else {
			changeRbColor(true);
		}
	}

	/**
	 * Enables or disables the bottom bar as a whole: with false the group listener is removed, so
	 * checking a button no longer switches tabs, and every button is disabled; with true a new
	 * listener is attached and all buttons are enabled.
	 */
	private void setViewsState(boolean state) {
		if (state) {
			mRadioGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		} else {
			mRadioGroup.setOnCheckedChangeListener(null);
		}
		mRadioGroup.setEnabled(state);
		mRbNews.setEnabled(state);
		mRbTimeline.setEnabled(state);
		mRbTV.setEnabled(state);
		mRbDiscover.setEnabled(state);
		mRbUser.setEnabled(state);
	}

	@Override
	protected void findViews() {
		super.findViews();
                mLlMainRoot	=(LinearLayout) findViewById(R.id.ll_main_root);
		mRadioGroup = (RadioGroup) findViewById(R.id.rgMain);
		mRbNews = (RadioButton) findViewById(R.id.rbNews);
		// Only the news button gets a click listener on top of the group's checked-change
		// listener; mOnNewsClickListener uses isRgCheckChangedFlag to tell the two cases apart.
		mRbNews.setOnClickListener(mOnNewsClickListener);
		mRbTimeline = (RadioButton) findViewById(R.id.rbTimeline);
		mRbTV = (RadioButton) findViewById(R.id.rbTv);
		mRbDiscover = (RadioButton) findViewById(R.id.rbDiscover);
		mRbUser = (RadioButton) findViewById(R.id.rbUser);
		// Called after all tab buttons are assigned because initFragment ends by clicking mRbNews.
		initFragment();
	}
    /**
     * Builds all five tab fragments in tab order but adds only the news fragment to the container
     * now; showTab adds each other fragment the first time its tab is selected. The isAdded check
     * keeps the same instance from being added twice.
     */
    private void initFragment() {
        newsFragment = new NewsFragment();
        mFragments.add(newsFragment);
        mFragments.add(new TimeLineFragment());
        mFragments.add(new TvPlusMainFragment());
        mDiscoverFragment = new DiscoverFragment();
        mFragments.add(mDiscoverFragment);
        mFragments.add(new MineFragment());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!mFragments.get(0).isAdded()) {
            ft.add(R.id.tab_content, mFragments.get(0));
        }
        ft.commit();
        // Clicking the news button checks it, which runs showTab(0) and posts its statistics event
        // whenever the group listener is already attached.
        mRbNews.performClick();
    }

	@Override
	protected void setListensers() {
		super.setListensers();
		// Each tab change goes through MyOnCheckedChangeListener; the night-mode observer
		// registered next stays until onDestroy removes it.
		mRadioGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());

		myOnModeChangedListener = new MyOnModeChangedListener();
		ObserverManager.getInstance().addNightModeObserver(myOnModeChangedListener);
	}
	
	/**
	 * Picks the slide direction from the current and target tabs: moving to a higher index (for
	 * example 1 to 3) slides the new page in from the right, moving to a lower or equal index
	 * slides it in from the left.
	 */
	private FragmentTransaction obtainFragmentTransaction(int Index) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (Index > currentTab) {
			ft.setCustomAnimations(R.anim.push_right_in,R.anim.push_left_out);
		}else{
			ft.setCustomAnimations(R.anim.push_left_in,R.anim.push_right_out);
		}
		return ft;
	}

	/**
	 * Returns the fragment of the tab on screen, indexed by currentTab.
	 */
	public Fragment getCurrentFragment() {
		return mFragments.get(currentTab);
	}

	/**
	 * 切换到指定的底部tab
	 * @param idx tab下标
	 */
	private void showTab(int idx) {
		// Must run before currentTab changes, since the animation choice reads the old index.
		FragmentTransaction ft = obtainFragmentTransaction(idx);
		// Fragments of other tabs stay added but hidden, so each keeps its state between visits;
		// if idx equals currentTab, the same fragment is hidden and shown again in one
		// transaction.
		ft.hide(mFragments.get(currentTab));
		if (mFragments.get(idx).isAdded()) {
			ft.show(mFragments.get(idx));
		} else {
			ft.add(R.id.tab_content, mFragments.get(idx));
		}
		// commitAllowingStateLoss lets the switch go through even after the activity state has
		// been saved, at the cost of the change not being in that saved state.
		ft.commitAllowingStateLoss();

		currentTab = idx;

		// The news and timeline tabs both set NewsFragment.sIsFront to true; tabs 2 to 4 set it to
		// false.
		if(0 == idx || 1 == idx)
			NewsFragment.sIsFront = true;
		else
			NewsFragment.sIsFront = false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The bottom bar is hidden in landscape and shown again in portrait.
		if (isPortraitScreen()) {
			mRadioGroup.setVisibility(View.VISIBLE);
		} else {
			mRadioGroup.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The child-page lookups can only find something on tab 0; on other tabs the cached fields
        // are left as they were.
        switch (currentTab) {
            case 0:
                exclusiveFrag = findExclusiveFrag();
                secondPageFrag = findSecondPageFrag();
                webFragment = findWebFrag();
                break;
			default:
				break;
		}
		// Handles only the first event of a back press; repeats from holding the key fall through
		// to the volume forwarding below and to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// In landscape, back returns to sensor portrait. The one exception is a playing item
			// in a SearchAdapter list whose media controller is locked: then the orientation is
			// left alone, though the press is still consumed.
			if (!isPortraitScreen()) {
                if(secondPageFrag != null) {
                    BaseMediaAdpater adpater = secondPageFrag.getAdapter();
                    if (adpater instanceof SearchAdapter
                            && adpater.isPlaying()) {
                        BaseMediaAdpater.ViewHolder vh = secondPageFrag
                                .getViewHolder(adpater
                                        .getCurrentPlay());
                        if (vh != null) {
                            if (!vh.mediaController.isLock()) {
                                setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            }
                        } else {
                            setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    } else {
                        setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                } else {
                    setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
			} else {
				// In portrait, a visible web page that handles back itself consumes the press;
				// otherwise exiting needs two presses within 2000 ms. Example: a press at t shows
				// the hint and stores t; a press at t+1500 exits, while one at t+2500 only shows
				// the hint again and stores the new time.
				if (webFragment != null && !webFragment.isHidden() && webFragment.onClickBackButton()) {
				} else {
					if (System.currentTimeMillis() - exitTime > 2000) {
						MyToast.showToast(this, R.string.main_toast_exit_hint, MyToast.LENGTH_SHORT);
						exitTime = System.currentTimeMillis();
					} else {
						stopLiveService(); // 关闭直播
						App.LOCAL_NETWORK_SWITCH = false; // 直播状态置否
						NeuService.onExit(); // 关闭局域网电视
                        finish();
					}
				}
			}
			return true;
		}
		// Keys other than a first back press are offered to the visible exclusive or second-page
		// fragment and then still passed to the base class.
		if (exclusiveFrag != null && !exclusiveFrag.isHidden()) {
            exclusiveFrag.onKeyDownVolume(keyCode, event);
        }
        if (secondPageFrag != null && !secondPageFrag.isHidden()) {
            secondPageFrag.onKeyDownVolume(keyCode, event);
        }
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 查找NewsFragment
	 */
	private NewsFragment findNewsFrag(){
		// Relies on tab 0 always holding the NewsFragment built in initFragment.
		NewsFragment newsFragment =(NewsFragment) mFragments.get(0);
		return newsFragment;
	}

	public NewsFragment getNewsFragment() {
		return findNewsFrag();
	}

	/** 点击第 index 个底部标签（0 新闻 … 4 我的） */
	public void doRadioButtonClick(int index) {
		RadioButton[] tabs = { mRbNews, mRbTimeline, mRbTV, mRbDiscover, mRbUser };
		tabs[index].performClick();
	}
	
	/**
	 * 查找MediaPlayFragment
	 */
	private MediaPlayFragment findMediaPlayerFrag(){
        return null;
	}
	
	/**
	 * 查找ExclusiveFragment
	 */
	private ExclusiveFragment findExclusiveFrag(){
		// Returns null unless the news tab is shown and its current child page is an
		// ExclusiveFragment; findSecondPageFrag and findWebFrag follow the same steps for their
		// own types.
		if(currentTab != 0) return null;
		Fragment firstFrag = mFragments.get(currentTab);
		if (firstFrag == null) return null;
		NewsFragment newsFrag = (NewsFragment) firstFrag;
		ExclusiveFragment excFrag = null;
		Fragment frag = newsFrag.getCurrentFragment();
		if (frag != null && frag instanceof ExclusiveFragment) {
			excFrag = (ExclusiveFragment) frag;
		}
		return excFrag;
	}
	
	/**
	 * 查找SecondPageFragment
	 */
	private SecondPageFragment findSecondPageFrag(){
		if(currentTab != 0) return null;
		Fragment firstFrag = mFragments.get(currentTab);
		if (firstFrag == null) return null;
		NewsFragment newsFrag = (NewsFragment) firstFrag;
		SecondPageFragment secondFrag = null;
		Fragment frag = newsFrag.getCurrentFragment();
		if (frag != null && frag instanceof SecondPageFragment) {
			secondFrag = (SecondPageFragment) frag;
		}
		return secondFrag;
	}
	
	/**
	 * 查找WebFragment
	 */
	private WebFragment findWebFrag(){
		if(currentTab != 0) return null;
		Fragment firstFrag = mFragments.get(currentTab);
		if (firstFrag == null) return null;
		NewsFragment newsFrag = (NewsFragment) firstFrag;
		WebFragment excFrag = null;
		Fragment frag = newsFrag.getCurrentFragment();
		if (frag != null && frag instanceof WebFragment) {
			excFrag = (WebFragment) frag;
		}
		return excFrag;
	}

	@Override
	protected void initDataOnSucess(String requestUrl, String jsonStr) {

	}

	@Override
	protected void initDataOnFailure(String requestUrl, int statusCode, String errorMsg) {

	}
	/**
	 * 给radioGroup添加Drawable,换夜间模式用
	 */
	private void initdrawableTop() {
		// Loads both icon sets once so changeRbColor can swap them without reloading; it must run
		// before the first changeRbColor call, which holds because onCreate calls it before
		// onResume.
		mRbNew_drawableTop = getResources().getDrawable(R.drawable.radiobtn_news_selector);
		mRbNew_nights_drawableTop = getResources().getDrawable(R.drawable.radiobtn_news_night_selector);
		mRbTimeline_drawableTop = getResources().getDrawable(R.drawable.radiobtn_timeline_selector);
		mRbTimeline_night_drawableTop = getResources().getDrawable(R.drawable.radiobtn_timeline_night_selector);
		mRbTV_drawableTop= getResources().getDrawable(R.drawable.radiobtn_tv_selector);
		mRbTV_night_drawableTop = getResources().getDrawable(R.drawable.radiobtn_tv_night_selector);
		mRbDiscover_drawableTop = getResources().getDrawable(R.drawable.radiobtn_discover_selector);
		mRbDiscover_night_drawableTop = getResources().getDrawable(R.drawable.radiobtn_discover_night_selector);
		mRbUser_drawableTop = getResources().getDrawable(R.drawable.radiobtn_user_selector);
		mRblistentv_night_drawableTop = getResources().getDrawable(R.drawable.radiobtn_user_night_selector);
	}
	/**
	 * 主页面夜间模式切换
	 */
	private void changeRbColor( boolean isNight){
		// Switches the page background, the bar background, every tab icon and every tab text
		// color list together, so all five buttons get one style at a time.
		if(!isNight){//正常模式，图标和文字都是正常模式。
			mLlMainRoot.setBackgroundResource(R.color.whole_bg);
			mRadioGroup.setBackgroundResource(R.drawable.bg_menu_more);
			//新闻
			mRbNews.setCompoundDrawablesWithIntrinsicBounds(null, mRbNew_drawableTop, null, null);
			//时间线
			mRbTimeline.setCompoundDrawablesWithIntrinsicBounds(null, mRbTimeline_drawableTop, null, null);
			//CNTV+
			mRbTV.setCompoundDrawablesWithIntrinsicBounds(null, mRbTV_drawableTop, null, null);
			//发现
			mRbDiscover.setCompoundDrawablesWithIntrinsicBounds(null, mRbDiscover_drawableTop, null, null);
			//我的
			mRbUser.setCompoundDrawablesWithIntrinsicBounds(null, mRbUser_drawableTop, null, null);
			ColorStateList csl = getResources().getColorStateList(R.color.color_main_bottom_tab_selector);
			mRbNews.setTextColor(csl);
			mRbTimeline.setTextColor(csl);
			mRbTV.setTextColor(csl);
			mRbDiscover.setTextColor(csl);
			mRbUser.setTextColor(csl);
		}else{//夜间模式，图标和文字都是夜间模式。
			mLlMainRoot.setBackgroundResource(R.color.whole_bg_night);
			mRadioGroup.setBackgroundResource(R.color.bottom_bg_night);
			//新闻
			mRbNews.setCompoundDrawablesWithIntrinsicBounds(null, mRbNew_nights_drawableTop, null, null);
			//时间线
			mRbTimeline.setCompoundDrawablesWithIntrinsicBounds(null, mRbTimeline_night_drawableTop, null, null);
			//CNTV+
			mRbTV.setCompoundDrawablesWithIntrinsicBounds(null, mRbTV_night_drawableTop, null, null);
			//发现
			mRbDiscover.setCompoundDrawablesWithIntrinsicBounds(null, mRbDiscover_night_drawableTop, null, null);
			//我的
			mRbUser.setCompoundDrawablesWithIntrinsicBounds(null, mRblistentv_night_drawableTop, null, null);
			ColorStateList csl = getResources().getColorStateList(R.color.color_main_bottom_tab_night_selector);
			mRbNews.setTextColor(csl);
			mRbTimeline.setTextColor(csl);
			mRbTV.setTextColor(csl);
			mRbDiscover.setTextColor(csl);
			mRbUser.setTextColor(csl);
		}
	}
	/**
	 * @Description:添加窗口menu键
	 */
	private void addMenuOnWindow() {
		// FLAG_NEEDS_MENU_KEY is looked up by name at run time; if the field is missing or not
		// accessible, the exception is printed and the window flags stay unchanged.
		try {
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.class.getField(
									"FLAG_NEEDS_MENU_KEY").getInt(null));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Description:移除窗口menu键
	 */
	private void removeMenuOnWindow() {
		try {
			getWindow().clearFlags(
					WindowManager.LayoutParams.class.getField(
							"FLAG_NEEDS_MENU_KEY").getInt(null));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Central tab switch: shows the tab for the checked button and queues its statistics event,
     * news at once, timeline after 1000 ms, TV after 2000 ms, discover and user after 3000 ms. It
     * sets isRgCheckChangedFlag for news so the click listener that follows can tell a real switch
     * from a repeat tap, and keeps the window menu-key flag only while news is shown.
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rbNews:
                    showTab(0);
                    final Message newsmsg = new Message();
                    newsmsg.what = MSG_LOOP_STAT_EVENT;
                    newsmsg.arg1 = 0;
                    mHandler.sendMessage(newsmsg);
                    // RadioButton.performClick checks the button before calling its click
                    // listener, so this flag is already true when mOnNewsClickListener runs for
                    // the same tap.
                    isRgCheckChangedFlag = true;
                    break;
                case R.id.rbTimeline:
                    onFragmentPageEnd();
                    showTab(1);
                    final Message epgmsg = new Message();
                    epgmsg.what = MSG_LOOP_STAT_EVENT;
                    epgmsg.arg1 = 1;
                    mHandler.sendMessageDelayed(epgmsg, 1000);
                    break;
                case R.id.rbTv:
                    onFragmentPageEnd();
                    showTab(2);
                    final Message asmsg = new Message();
                    asmsg.what = MSG_LOOP_STAT_EVENT;
                    asmsg.arg1 = 2;
                    mHandler.sendMessageDelayed(asmsg, 2000);
                    break;
                case R.id.rbDiscover:
                    onFragmentPageEnd();
                    showTab(3);
                    final Message exmsg = new Message();
                    exmsg.what = MSG_LOOP_STAT_EVENT;
                    exmsg.arg1 = 3;
                    mHandler.sendMessageDelayed(exmsg, 3000);
                    break;
                case R.id.rbUser:
                    onFragmentPageEnd();
                    showTab(4);
                    final Message mymsg = new Message();
                    mymsg.what = MSG_LOOP_STAT_EVENT;
                    mymsg.arg1 = 4;
                    mHandler.sendMessageDelayed(mymsg, 3000);
                    break;
            }
            if (checkedId == R.id.rbNews) {
                addMenuOnWindow();
            } else {
                removeMenuOnWindow();
            }
        }
    }
    /**
     * Receives night-mode changes from ObserverManager and repaints the bottom bar at once,
     * without waiting for the next onResume.
     */
    private class MyOnModeChangedListener implements ObserverManager.OnNightModeChangedListener {
		@Override
		public void onModeChanged(boolean isNight) {
			changeRbColor(isNight);
		}
    }
//-----------------广播，更新单例模式---------------------------
    /**
     * 设置单例模式下第二页更新的广播，参考第二页处理本地网络切换。
     */
    private static final int MSG_LOOP_CHECK_NEWS = 1;
    private static final int MSG_LOOP_CHECK_EPG = 2;
	private static final int MSG_LOOP_STAT_EVENT = 3;
    /**
     * Main-thread handler for two jobs: polling for the news tab's second page and sending tab
     * statistics events, where arg1 of a statistics message is the tab index.
     */
    private Handler mHandler = new Handler() {
    	
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
            case MSG_LOOP_CHECK_NEWS:
                // Until the second page is the news tab's current child, the check posts itself
                // again every 500 ms; once it is found, the page is invalidated and polling stops.
                final SecondPageFragment secondPageFragment = findSecondPageFrag();
                if (null == secondPageFragment) {
                    Message msg1 = Message.obtain();
                    msg1.what = MSG_LOOP_CHECK_NEWS;
                    mHandler.sendMessageDelayed(msg1, 500);
                } else {
                    secondPageFragment.invalidate();
                }
                break;    
			case MSG_LOOP_STAT_EVENT://底部导航点击统计
                // Each tab index maps to its label string; the remaining tracking arguments are
                // the same for all five tabs.
                switch (msg.arg1) {
					case 0:
                        MobileAppTracker.trackEvent(MainActivity.this.getResources().getString(R.string.bottom_radiobutton_news),"","导航",15,mContext);
						break;
					case 1:
                        MobileAppTracker.trackEvent(MainActivity.this.getResources().getString(R.string.bottom_radiobutton_timeline),"","导航",15,mContext);
						break;
					case 2:
                        MobileAppTracker.trackEvent(MainActivity.this.getResources().getString(R.string.bottom_radiobutton_tv),"","导航",15,mContext);
						break;
					case 3:
                        MobileAppTracker.trackEvent(MainActivity.this.getResources().getString(R.string.bottom_radiobutton_discover),"","导航",15,mContext);
						break;
					case 4:
                        MobileAppTracker.trackEvent(MainActivity.this.getResources().getString(R.string.bottom_radiobutton_user),"","导航",15,mContext);
						break;

					default:
						break;
				}
                break;
            default:
                break;
			}	
		}
    };
    
    /**
     * Runs after the checked-change listener for the same tap. With the flag false the news tab
     * was already checked, so the tap returns the news fragment to its first child page (index 0)
     * if another one is showing; either way the flag is cleared for the next tap.
     */
    View.OnClickListener mOnNewsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (!isRgCheckChangedFlag) {
                if (newsFragment.getCurrentPageIndex() != 0) {
                    newsFragment.selectedChildAt(0);
                }
            }
            isRgCheckChangedFlag = false;
        }
    };

    /**********屏幕锁屏相关广播***************/
    BroadcastReceiver ScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_USER_PRESENT arrives when the user unlocks the device; polling restarts only
            // if the activity's state was restored earlier.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			if (mRestoreFlag)
				sendLoopMsg();
        	}
        }
    };

    /**
     * True between registerScreenReceiver and unRegisterScreenReceiver; keeps a second onStart
     * from registering the receiver twice.
     */
    private boolean mScreenReceiverRegistered = false;

    private void registerScreenReceiver() {
        if (mScreenReceiverRegistered) return;
        mScreenReceiverRegistered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(ScreenReceiver, filter);
    }

    private void unRegisterScreenReceiver() {
        mScreenReceiverRegistered = false;
        unregisterReceiver(ScreenReceiver);
    }

    /**
     * Starts second-page polling 500 ms from now; called on state restore and on unlock.
     */
    private void sendLoopMsg() {
        Message msg1 = Message.obtain();
        msg1.what = MSG_LOOP_CHECK_NEWS;
        mHandler.sendMessageDelayed(msg1, 500);

        Message msg2 = Message.obtain();
        msg2.what = MSG_LOOP_CHECK_EPG;
        mHandler.sendMessageDelayed(msg2, 500);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(
    		Bundle savedInstanceState) {
        // The flag and the first poll are set before the base restore runs, so later unlocks also
        // restart polling.
        mRestoreFlag = true;
        sendLoopMsg();
        super.onRestoreInstanceState(savedInstanceState);
    }

	@Override
	protected void onNetConnectChanged(boolean isNetOk, int networkType) {
		super.onNetConnectChanged(isNetOk, networkType);
        //检查版本更新
        if (isNetOk) {
            VersionUtil.checkVersion(this, false, false, new MyUpdateVersionListener());
        }
	}
    
    // 设置发现互动数据
    public void setDiscoverEventData(JSONObject result) {
        // Event data is dropped while the discover fragment does not exist; findViews creates it.
        if (mDiscoverFragment != null) {
            mDiscoverFragment.setEventData(result);
        }
    }

    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        // The new intent replaces the pending notification action, is checked for a
        // push-notification tap, and is passed to the Sina share handler when a share view exists,
        // which reports back through the WbShareCallback methods below.
        if(intent == null) return;
		mAction = intent.getStringExtra("Notification");
		respondPushNotify(intent);
        if(mShareView != null) {
            WbShareHandler handler = mShareView.getSinaShareHandler();
            if(handler != null)
                handler.doResultIntent(intent, this);
        }
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sina single sign-on results come back here and go to the current share view's SSO
        // handler, if there is one.
        super.onActivityResult(requestCode, resultCode, data);
        if(mShareView != null) {
            SsoHandler handler = mShareView.getSinaSsoHandler();
            if(handler != null)
                handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWbShareSuccess() {
        ToastUtil.showToast(this, R.string.share_sina_success);
    }

    @Override
    public void onWbShareCancel() {
        ToastUtil.showToast(this, R.string.share_sina_cancel);
    }

    @Override
    public void onWbShareFail() {
        ToastUtil.showToast(this, R.string.share_sina_fail);
    }

    /**
     * Closes MainActivity when an update is marked mandatory and the user declines the download,
     * the download fails, or installation starts. onVersionChecked stores the update info, and the
     * other three callbacks dereference it, so they depend on that call coming first.
     */
    private class MyUpdateVersionListener implements UpdateVersionListener {

        private UpdateInfo mUpdateInfo = null;

        @Override
        public void onVersionChecked(UpdateInfo updateInfo) {
            mUpdateInfo = updateInfo;
        }

        @Override
        public void onUpdateInfoDialogDismiss(boolean isClickDownLoadButton) {
            // 没有点击下载按钮且是强制升级则关闭MainActivity
            if (!isClickDownLoadButton) {
                if (mUpdateInfo.isMustUpdate()) {
                    MainActivity.this.finish();
                }
            }
        }

        @Override
        public void onDownLoadDialogDismiss(boolean isDownLoadsuccess) {
            // 没有下载成功并且是强制升级，则关闭MainActivity
            if (!isDownLoadsuccess) {
                if (mUpdateInfo.isMustUpdate()) {
                    MainActivity.this.finish();
                }
            }
        }

        @Override
        public void onInstallAPK() {
            // 强制升级时，进入安装后关闭MainActivity
            if (mUpdateInfo.isMustUpdate()) {
                MainActivity.this.finish();
            }
        }
    }
    
    /**
     * Returns the held share view if it is a ShareViewForPlayer; otherwise creates one and makes
     * it the held view, replacing whatever was held before. getShareViewNormal does the same for
     * ShareView.
     */
    public ShareViewForPlayer getShareView4Player() {
        if(mShareView != null && mShareView instanceof ShareViewForPlayer) {
            return (ShareViewForPlayer) mShareView;
        } else {
            mShareView = new ShareViewForPlayer(this);
            return (ShareViewForPlayer) mShareView;
        }
    }
    
    public ShareView getShareViewNormal() {
        if(mShareView != null && mShareView instanceof ShareView) {
            return (ShareView) mShareView;
        } else {
            mShareView = new ShareView(this);
            return (ShareView) mShareView;
        }
    }
}
