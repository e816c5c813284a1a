/*
 * Builds the "mine" tab: a header that shows either a login button or the user's nickname and
 * avatar, and a set of rows that each open their own screen and most of which also send a tracking
 * event. findViews binds the views from the layout that setContentLayout names, setListensers
 * attaches the click handlers, and onResume refreshes the header every time the page comes back.
 * mUserInfo is the state they share: onResume sets it, and the avatar click reads it to choose
 * between the login screen and the profile screen. Page statistics start once in onCreate and then
 * follow onHiddenChanged, so each hide is paired with an end call and each show with a start call.
 */
package cn.tallafen.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.cache.CacheColumnActivity;
import cn.tallafen.R;
import cn.tallafen.activity.FavActivity;
import cn.tallafen.activity.FeedBackActivity;
import cn.tallafen.activity.LoginActivity;
import cn.tallafen.activity.LoginSuccessActivity;
import cn.tallafen.activity.MyReportActivity;
import cn.tallafen.activity.SettingDetailActivity;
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
import cn.tallafen.util.UserUtil;
import cn.tallafen.view.CircleImageView;
import cn.tallafen.view.LoadingDialog;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

import java.util.List;

public class MineFragment extends BaseLowFragment {

	private TextView mTvNickName;
	private ImageView mIvLogin;
	private CircleImageView mUser_photo;
	private LinearLayout mLlhistory;
	private LinearLayout mLlfav;
	private LinearLayout mLldownload;
	private LinearLayout mLlset;
	private LinearLayout mLlreport;
	private LinearLayout mLlfeedback;
    private LinearLayout mLlattention;
    private LinearLayout mLlunicom;
    private View mHeaderView;
	private ListView mLvMySetting;
	private SettingAdapter mSettingAdapter;
	private List<SettingItem> mSettingItems;
	/**
	 * Holds the logged-in user as of the last onResume, or null when no user is stored or the
	 * stored login has expired.
	 */
	private LoginUserInfo mUserInfo;
	private String cachePath;
	private LoadingDialog loadingDialog;
	public static final int SCAN_CODE = 1;
	private int deleteflag = 0;
	public static final int CACHE_DELETE_START = 1;
	public static final int CACHE_DELETE_SUCCEED = 2;
	public static final int CACHE_DELETE_FAILED = 3;
	private AlertDialog mAlertDialog;
	/**
	 * Starts true for each new instance, so onCreate sends the page-start event only once per
	 * instance.
	 */
	private boolean isFristVisible = true;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_mine;
	}

	@Override
	protected void findViews(View rooView) {
		super.findViews(rooView);
		mIvLogin = (ImageView) rootView.findViewById(R.id.imagev_user_login);
		mTvNickName = (TextView) rootView.findViewById(R.id.textv_user_nickname);
		mUser_photo = (CircleImageView) rootView.findViewById(R.id.circlev_uesr_portrait);
		// 我的播放历史
		mLlhistory = (LinearLayout) rootView.findViewById(R.id.imagev_setting_history);
		// 我的收藏
		mLlfav = (LinearLayout) rooView.findViewById(R.id.imagev_setting_favourite);
		// 离线缓存
		mLldownload = (LinearLayout) rooView.findViewById(R.id.imagev_setting_cache);
		
		mLlset = (LinearLayout) rootView.findViewById(R.id.textv_setting);
		//我要爆料
		mLlreport = (LinearLayout) rooView.findViewById(R.id.textv_myreport);
		//意见反馈
		mLlfeedback = (LinearLayout) rootView.findViewById(R.id.textv_feedback);
		//关注央视新闻
        mLlattention = (LinearLayout) rootView.findViewById(R.id.textv_attention);
        mLlunicom=(LinearLayout) rootView.findViewById(R.id.ll_unicom);
        // The row is hidden only when the remote config is enabled and the controller key is not
        // "1"; a missing key also hides it, because "1".equals(null) is false. When the config is
        // disabled, the row stays visible.
        if (MainConfig.isEnable()){
        	if (!"1".equals(MainConfig.getConfigData("cbox_buy_CUCC_controller"))){
                mLlunicom.setVisibility(View.GONE);
                // The divider line under the row is hidden together with it, so no stray separator
                // is left behind.
                rooView.findViewById(R.id.line_unicom).setVisibility(View.GONE);
            }
        }
       
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Worked out once per fragment creation from the context that the base class provides.
		cachePath = Constant.getCachePath(mContext);

		//加载、显示、退出我的页面时统计代码
		if(isFristVisible){
			isFristVisible = false;
			NeuService.onPageStart(mContext,"我的");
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
    }

    
    
	@Override
	public void onResume() {
		super.onResume();
		mUserInfo = UserUtil.getLoginUserInfo();
		// Both a missing user and an expired timestamp are treated as logged out and shown the
		// same way.
		if (mUserInfo == null || !UserUtil.isLoginStateValideByTimeStamp()) {
			mIvLogin.setVisibility(View.VISIBLE);
			mTvNickName.setVisibility(View.GONE);
			// Drops the view's drawing cache before the default header image is set in place of
			// the last avatar.
			mUser_photo.destroyDrawingCache();
			mUser_photo.setImageResource(R.drawable.mine_header);
			// Clearing the user here means an expired login is treated like no login by the avatar
			// click handler.
			mUserInfo = null;
		} else {
			mIvLogin.setVisibility(View.GONE);
			mTvNickName.setVisibility(View.VISIBLE);
			mTvNickName.setText(mUserInfo.getNickname());
			// Hands the avatar address to ImageUtils to display in the circular view.
			ImageUtils.getInstance().displayImage(mUserInfo.getUserface(), mUser_photo);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		mIvLogin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent zhanghaoIntent = new Intent(mContext, LoginActivity.class);
				// Passes the "showLoginInfo" flag as true to LoginActivity.
				zhanghaoIntent.putExtra("showLoginInfo", true);
				startActivity(zhanghaoIntent);
				// The transition is set right after startActivity so the new screen slides in from
				// the right while this one fades out.
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);

			}
		});
		mUser_photo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Relies on onResume having run, so a null here covers both never logged in and
				// expired login.
				if (mUserInfo == null) {
					Intent intent = new Intent(mContext, LoginActivity.class);
					intent.putExtra("showLoginInfo", true);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				} else {
					LoginSuccessActivity.skip((Activity) mContext, true, true);
				}

			}
		});
		mTvNickName.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Opens the profile screen without a login check, since onResume only makes the
				// nickname visible when a valid user is present.
				LoginSuccessActivity.skip((Activity) mContext, true, true);
				MobileAppTracker.trackEvent("昵称", "", "我", 15, "", "修改昵称", mContext);

			}
		});
		// 播放历史
		mLlhistory.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent hisIntent = new Intent(mContext, FavActivity.class);
				// FavActivity serves both history and favourites; the "FROM" extra holds the
				// entity class name that tells it which list to show.
				hisIntent.putExtra("FROM", History.class.getName());
				startActivity(hisIntent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				MobileAppTracker.trackEvent("历史记录", "", "我", 15, "", "", mContext);
			}
		});
		// 我的收藏
		mLlfav.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent favIntent = new Intent(mContext, FavActivity.class);
				favIntent.putExtra("FROM", Fav.class.getName());
				startActivity(favIntent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				MobileAppTracker.trackEvent("我的收藏", "", "我", 15, "", "", mContext);
			}
		});
		// 离线缓存
		mLldownload.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent cacheIntent = new Intent(mContext, CacheColumnActivity.class);
				startActivity(cacheIntent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				MobileAppTracker.trackEvent("离线缓存", "", "我", 15, "", "", mContext);
			}
		});
		// 设置
		mLlset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent settingIntent = new Intent(mContext, SettingDetailActivity.class);
				startActivity(settingIntent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
			}
		});
		
		// 我要爆料
		mLlreport.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent reportIntent = new Intent(mContext, MyReportActivity.class);
				startActivity(reportIntent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				MobileAppTracker.trackEvent("我要爆料", "", "我", 15, "", "", mContext);
			}
		});
		// 意见反馈
		mLlfeedback.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent feedBackIntent = new Intent(mContext, FeedBackActivity.class);
				startActivity(feedBackIntent);
				getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.fade_out);
				MobileAppTracker.trackEvent("意见反馈", "", "我", 15, "", "", mContext);
			}
		});
		// 关注央视新闻
        mLlattention.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Without a network connection, a toast is shown and the handler returns before
                // building the item, so no screen opens.
                if (!NetUtil.isNetConnect(mContext)) {
                    MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
                    return;
                }
                // Builds a "card_flag" item whose detail URL comes from the "cardUrl" config key,
                // and lets the host activity's turnToActivity open it by that type.
                Item item=new Item();
                item.setItemType("card_flag");
                item.setItemTitle("关注");
                item.setHeaderBarTitle("关注央视新闻");
                item.setDetailUrl(MainConfig.getConfigData("cardUrl"));
                item.setIsUpDown(1);
                baseActivity.turnToActivity("card_flag", item);
                MobileAppTracker.trackEvent("关注央视新闻", "", "我", 15, "", "", mContext);
            }
        });
        // 免流量
        mLlunicom.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Uses the same network check as the row above: no connection means a toast and an
                // early return.
                if (!NetUtil.isNetConnect(mContext)) {
                    MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
                    return;
                }
                Item item=new Item();
                item.setItemType("card_flag");
                item.setItemTitle("免流量看新闻");
                item.setHeaderBarTitle("免流量看新闻");
                // The URL is read from the "cbox_buy_CUCC_url" config key on every click, so a
                // config change takes effect without reopening the page.
                item.setDetailUrl(MainConfig.getConfigData("cbox_buy_CUCC_url"));
                item.setIsUpDown(1);
                baseActivity.turnToActivity("card_flag", item);
                MobileAppTracker.trackEvent("关注央视新闻", "", "我", 15, "", "", mContext);
            }
        });
	}

	@Override
	protected String getLevel() {
		// Tells the base fragment that this page sits at the "main" level.
		return "main";
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		//我的页面加载、退出时添加的统计SDK代码
		if(hidden){
			NeuService.onPageEnd(mContext,"我的");
		}else{
			NeuService.onPageStart(mContext,"我的");
		}
		// Logs each visibility change at error level under the tag "cxf".
		Log.e("cxf", "我：onHiddenChanged: "+hidden);
	}

}
