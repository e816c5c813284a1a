/*
 * Shows one live item in one of three modes, photo live, video live or on-demand video, chosen by
 * the liveType value in the item's detail JSON. onCreate and onNewIntent read the Item from the
 * intent, record it as read and request its detail URL. Both the cached and the fresh response
 * reach fillData, which sizes the header, sets the title and rebuilds the two-page ViewPager: live
 * content at index 0 and comments at index 1. Tapping the play icon places a MediaPlayFragment in
 * the header area, and its listeners restore the header image when playback stops or fails. The
 * header collapse toggle, the back key and the header layout share mScrollDistance,
 * mHeadPhotoHeight and isHeadImgShow.
 */
package cn.tallafen.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.adapter.TabFragmentPagerAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.fragment.FollowCommentFragment;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.fragment.PhotoLiveContentFragment;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.BlurUtil;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.FragUtils;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.Utils;
import cn.tallafen.view.EditBox;
import cn.tallafen.view.ScrollViewNotAllowedFling;
import cn.tallafen.view.ShareView;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 直播页面 图片直播模式,直播视频模式,点播视频模式 三合一
 */
public class PhotoLiveDetailActivity extends BaseSwipeBackActivity {
	/**
	 * Header aspect ratios (width divided by height); a header's height is the screen width
	 * divided by one of these.
	 */
	public static final float ASPECT_RATIO_SMALL = 4 / 3f;
	public static final float ASPECT_RATIO_LARGE = 16 / 9f;
	public static final float RATIO_IMAGE = 4 / 3f;
	/**
	 * Static, so every instance of this activity shares the ratio last chosen; the header layout,
	 * rotation handling and the player all read it.
	 */
	private static float currentRatio;
	/** 1：图片直播 2：视频直播 3：点播 */
	private static final int TYPE_VOD = 3;
	/**
	 * Compared against the parsed liveType from the detail JSON; a value that matches none of the
	 * three leaves the header untouched in fillData.
	 */
	private static final int TYPE_PHOTO = 1;
	private static final int TYPE_LIVE = 2;
	private int liveType = TYPE_PHOTO;
	private String liveId;
	private String liveTitle;// 标题
	private String liveUrl;// 直播地址或点播单元Id
	private String liveImageUrl;// 头部图片地址
	private TextView tvHeadLine;// 标题
	private TextView tvBroadcaseLive;// 正在直播
	private TextView tvChatWatching;// 热聊围观
	private ViewPager vpPhotoLive;// 包含直播或视频内容的view
	private ScrollViewNotAllowedFling mScrollView;
	private View.OnClickListener mOnClickListener;// 点击事件
	private MediaPlayFragment.OnPlayerListener mOnPlayerListener;// 视频播放逻辑.
	private MediaPlayFragment.OnShareListener mOnShareListener;// 分享监听
	private MediaPlayFragment.OnCollectListener mOnCollectListener;// 收藏监听
	private ViewPager.OnPageChangeListener mOnPageChangeListener;

	private ImageButton mBtnShare; // 分享
	private TabFragmentPagerAdapter mAdapter; // viewpager 适配器
	private int currentTab = 0;// 当前tab 位置
	private ShareViewForPlayer shareView;//
	private MediaPlayFragment mpFrag;// 视频SDK LIB的fragment
	private VideoInfo vInfo;
	private LinearLayout llPlayArea;// 视频播放区域外层容器
	private FrameLayout flHeadPhoto;// 视频播放区域
	private ImageView ivHeadPhoto;// 图片播放区域
	private ImageView ivPlayIcon;// 播放图标
	private ImageView ivCutHideHeadPhoto;// 隐藏显示头部
	private LinearLayout rootView;// 分享

	private Handler mHandler;
	private int themeFlag;
	private int mHeadPhotoHeight;
	/**
	 * Seconds between refreshes; fillData only ever raises it, so a server value below 10 is
	 * ignored.
	 */
	private int intervalRefreshTime = 10;// 刷新间隔
	private AnimController animationController = AnimController.getInstance();
	/**
	 * Pixels scrolled to hide the header: header height minus title height. The ViewPager grows or
	 * shrinks by the same amount.
	 */
	private int mScrollDistance;
	/**
	 * previousTab and isNewTab carry a page switch from onPageSelected to the moment the pager
	 * goes idle, so loading waits until the swipe ends.
	 */
	private int previousTab=0;
	private boolean isNewTab=false;

	/**
	 * False while the header is scrolled away; the back key reads it to expand the header before
	 * anything else.
	 */
	private boolean isHeadImgShow = true;

	/************** 微博分享 ********************/
	private AuthInfo mWeibo;
	private SsoHandler mSsoHandler;
	private ShareView mShareView;
	/************** 微博分享 ********************/

	private String liveRollListUrl;
	/**
	 * Fallback comment list endpoint, used only when the app has no main config map.
	 */
	private String commentListUrl = "http://203.0.113.1/index.php?action=comment-show";
	private String itemtype;
	private Item item;
	private List<Item> mItems;
	private List<BaseFragment> mFragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme flags 2 and 3 hide the whole header play area; 0 and 1 show it and allow the
		// collapse toggle.
		super.onCreate(savedInstanceState);
		/** 设置主题 **/
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);

		getmHeaderTitleBtn().setText(" ");
		currentRatio = ASPECT_RATIO_LARGE;

		if (themeFlag == 3 || themeFlag == 2) {
			llPlayArea.setVisibility(View.GONE);
		} else {
			llPlayArea.setVisibility(View.VISIBLE);
		}

		mHandler = new Handler();
		// init must run before initData because it sets liveRollListUrl, the URL that initData
		// requests.
		init(getIntent());
		initData(liveRollListUrl);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// When a player exists, this runs the completion path, which removes the player
			// fragment and restores the header image before a different item is loaded.
			if (mpFrag != null)
				mOnPlayerListener.onPlayComplete();// 新闻内的其他图文直播切换 停掉直播视频
			init(intent);
			initData(liveRollListUrl);
		}
	}

	private void init(Intent intent) {
		// The type is forced to "it_flag", so getCommetUrl always maps this item to comment type
		// code 4.
		item = (Item) intent.getSerializableExtra(Item.class.getName());
		item.setItemType("it_flag");
		saveItemRead();
		liveRollListUrl = item.getDetailUrl();

		// 稿件分享图片
		if(item != null && null != item.getItemImage() && 
				!TextUtils.isEmpty(item.getItemImage().getImgUrl1())) {
			app.setShare_img(item.getItemImage().getImgUrl1());
		} else {
			app.setShare_img("");
		}
	}

	@Override
	protected boolean isFullContentMode() {
		return true;
	}

	private void saveItemRead() {
		DBOperateUtils.getInstance(mContext).saveByWhere(item, whereItemId(item.getItemID()));
	}

	/**
	 * Builds a where clause with the id quoted and escaped, e.g. id abc gives itemID='abc'. The
	 * same clause is used for read records and favourites.
	 */
	private static String whereItemId(String id) {
		return "itemID=" + DatabaseUtils.sqlEscapeString(String.valueOf(id));
	}

	@Override
	protected int setContentView() {
		return R.layout.photo_live_view;
	}

	@Override
	protected void findViews() {
		super.findViews();
		rootView = (LinearLayout) findViewById(R.id.ll_photo_live_root);
		llPlayArea = (LinearLayout) findViewById(R.id.ll_photo_live_area);
		flHeadPhoto = (FrameLayout) llPlayArea.findViewById(R.id.photo_view);
		ivHeadPhoto = (ImageView) flHeadPhoto.findViewById(R.id.iv_live_headphoto);
		ivPlayIcon = (ImageView) flHeadPhoto.findViewById(R.id.iv_live_play);
		ivHeadPhoto.setBackgroundResource(R.drawable.bg_default_head_small);
		ivCutHideHeadPhoto = (ImageView) findViewById(R.id.iv_cut_hide_header);

		ivPlayIcon.setVisibility(View.GONE);
		tvHeadLine = (TextView) findViewById(R.id.tv_photo_live_title);
		tvBroadcaseLive = (TextView) findViewById(R.id.tv_broadcast_live);
		tvBroadcaseLive.setSelected(true);
		tvChatWatching = (TextView) findViewById(R.id.tv_chat_watching);
		vpPhotoLive = (ViewPager) findViewById(R.id.vp_photolive);
		mScrollView = (ScrollViewNotAllowedFling) findViewById(R.id.scrollview);
		// The header background is black with alpha 0x88 (semi-transparent) while the header is
		// expanded; changeHeadLineBg switches between this and fully transparent.
		base_header_layout.setBackground(new ColorDrawable(0x88000000));
		mBtnShare = (ImageButton) findViewById(R.id.share_btn);
		mBtnShare.setImageResource(R.drawable.icon_share_white);
		mBtnShare.setVisibility(View.VISIBLE);
		((ImageButton) findViewById(R.id.base_header_back)).setImageResource(R.drawable.icon_back_white);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void setListensers() {
		super.setListensers();
		// During playback the title slides down by its own height, and it slides back up whenever
		// playback pauses, fails or completes.
		mOnPlayerListener = new MediaPlayFragment.OnPlayerListener() {
			@Override
			public void onPlayStart() {
				ObjectAnimator.ofFloat(tvHeadLine, "translationY", 0, 1 * tvHeadLine.getHeight())
						.setDuration(200).start();
			}

			@Override
			public void onPlayLive() {
			}

			@Override
			public void onPlayPauseChanged(boolean isPaused) {
				if (isPaused) {
					ObjectAnimator
							.ofFloat(tvHeadLine, "translationY", 1 * tvHeadLine.getHeight(), 0).setDuration(200)
							.start();
				} else {
					ObjectAnimator
							.ofFloat(tvHeadLine, "translationY", 0, 1 * tvHeadLine.getHeight()).setDuration(200)
							.start();
				}
			}

			@Override
			public void onPlayError(int errorCode, String errorMsg) {
				MyToast.showToast(mContext, errorMsg, Toast.LENGTH_SHORT);
				// On error or completion the player fragment is removed, the header image slides
				// back in and reloads, and the play icon reappears so the user can start again.
				FragUtils.remove(FragUtils.getFragTran(PhotoLiveDetailActivity.this), mpFrag).commit();
				animationController.slideRightIn(flHeadPhoto, 350, 0);
				ivPlayIcon.setVisibility(View.VISIBLE);
				finalBitmap.display(ivHeadPhoto, liveImageUrl);
				ObjectAnimator.ofFloat(tvHeadLine, "translationY", 1 * tvHeadLine.getHeight(), 0).setDuration(200)
						.start();
			}

			@Override
			public void onPlayComplete() {
				FragUtils.remove(FragUtils.getFragTran(PhotoLiveDetailActivity.this), mpFrag).commit();
				animationController.slideRightIn(flHeadPhoto, 350, 0);
				ivPlayIcon.setVisibility(View.VISIBLE);
				finalBitmap.display(ivHeadPhoto, liveImageUrl);
				ObjectAnimator.ofFloat(tvHeadLine, "translationY", 1 * tvHeadLine.getHeight(), 0).setDuration(200)
						.start();
			}
		};

		// The player share view is created once and reused. Opening or closing it calls
		// updatePause on the player. The shared VideoInfo carries the app's share text and share
		// URL, not the playing video.
		mOnShareListener = new MediaPlayFragment.OnShareListener() {
			@Override
			public void onShare(final VideoInfo videoInfo) {
				if (shareView == null) {
					shareView = new ShareViewForPlayer(PhotoLiveDetailActivity.this);
					// 分享视图监听
					shareView.setShareListener(new ShareViewForPlayer.ShareListener() {
						@Override
						public void onOpen() {
							mpFrag.getMediaController().updatePause();
						}

						@Override
						public void onClose() {
							mpFrag.getMediaController().updatePause();
						}
					});
				}
				VideoInfo vInfo = new VideoInfo();
				vInfo.setTitle(getString(R.string.share_text));
				vInfo.setBaseInfo(new VOInfo(getResources().getString(R.string.share_app_url), "图文直播"));
				shareView.setVideInfo(vInfo);
				shareView.show(rootView);
			}
		};

		// Toggles a favourite keyed by the video id. If a matching Fav row exists it is deleted
		// and the player icon is cleared; otherwise a new Fav is saved with the current time. A
		// tracking event is sent either way.
		mOnCollectListener = new MediaPlayFragment.OnCollectListener() {
			public void onCollect(VideoInfo videoInfo) {
				if (DBOperateUtils.getInstance(mContext).isExistWhere(Fav.class,
						whereItemId(videoInfo.getVid()))) { // 数据库中已存在
					finalDb.deleteByWhere(Fav.class, whereItemId(videoInfo.getVid()));
					MyToast.showToast(mContext, R.string.fav_cancle, Toast.LENGTH_SHORT);
					if (mpFrag != null)
						mpFrag.updateCollectView(false);
					
					
					MobileAppTracker.trackEvent(
							videoInfo.getTitle(), 
							"收藏", 
							"新闻_" + item.getHeaderBarTitle(), 
							15, 
							item.getItemID(), 
							"取消收藏", 
							mContext);
				} else { // 数据库中不存在
					Fav fav = new Fav();
					fav.setItemID(videoInfo.getVid());
					fav.setVideoPlayID(videoInfo.getVid());
					fav.setItemType("player_flag");
					fav.setTimestamp(System.currentTimeMillis());
					fav.setItemTitle(videoInfo.getTitle());
					DBOperateUtils.getInstance(mContext).saveByWhere(fav, whereItemId(fav.getItemID()));
					MyToast.showToast(mContext, R.string.fav_success, Toast.LENGTH_SHORT);
					if (mpFrag != null)
						mpFrag.updateCollectView(true);
					
					MobileAppTracker.trackEvent(
							videoInfo.getTitle(), 
							"收藏", 
							item.getHeaderBarTitle(), 
							15, 
							item.getItemID(), 
							"收藏", 
							mContext);
				}
			}
		};
		mOnClickListener = new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.share_btn:
					shareOperate();
					break;
				// Speech reading is stopped and the header image slides out before the player is
				// added in its place.
				case R.id.iv_live_play:
					stopLiveService();
					stopReadNews();
					animationController.slideLeftOut(flHeadPhoto, 350, 0);
					addPlayer(liveUrl);
					
					MobileAppTracker.trackEvent(
							item.getItemTitle(), 
							"直播视频", 
							"新闻_" + item.getHeaderBarTitle(), 
							15, 
							item.getItemID(), 
							"直播视频", 
							PhotoLiveDetailActivity.this);
					break;
				case R.id.tv_broadcast_live:
					tvBroadcaseLive.setSelected(true);
					tvChatWatching.setSelected(false);
					// Tab indices 0 and 1 here must match the item and fragment order built in
					// initItems and initFragments.
					vpPhotoLive.setCurrentItem(0, true);
					break;
				case R.id.tv_chat_watching:
					tvBroadcaseLive.setSelected(false);
					tvChatWatching.setSelected(true);
					vpPhotoLive.setCurrentItem(1, true);
					
					
					MobileAppTracker.trackEvent(
							item.getItemTitle(),
							"", 
							item.getHeaderBarTitle(), 
							15, 
							"", 
							"评论", 
							mContext);
					break;
				case R.id.iv_cut_hide_header:
					if (themeFlag==1||themeFlag==0) {
						// Only themes 0 and 1 show the header, so the toggle does nothing under
						// the others. For example, a 600 px header with an 80 px title gives 520
						// px to scroll.
						mScrollDistance = mHeadPhotoHeight - tvHeadLine.getHeight();
						// 初始状态头部在顶部(scrollY=0）或者隐藏状态时头部距顶部状态（scrollY=mScrollDistance）
						if (mScrollView.getScrollY() == 0 || mScrollDistance == mScrollView.getScrollY()) {

							if (mScrollView.getScrollY() == 0) {
								// The ViewPager is stretched first so there is enough content
								// below to scroll the header fully away. The scroll is posted so
								// it runs after that layout change.
								resetViewPagerHeight(true);

								mHandler.post(new Runnable() {
									@SuppressLint("NewApi")
									@Override
									public void run() {
										mScrollView.fullScroll(ScrollView.FOCUS_DOWN);

										isHeadImgShow = false;
										// 播放动画 旋转180°
										ObjectAnimator showAnimator = ObjectAnimator.ofFloat(ivCutHideHeadPhoto,
												"rotation", 0, 180);
										showAnimator.setDuration(250);
										showAnimator.setInterpolator(new LinearInterpolator());
										showAnimator.start();

										changeHeadLineBg(true);

									}
								});
							} else {
								
									// Collapsing runs in reverse: scroll back to the top first,
									// then shrink the ViewPager after 250 ms, the same length as
									// the rotation, so the height drops only after the scroll.
									mScrollView.fullScroll(ScrollView.FOCUS_UP);
									mHandler.postDelayed(new Runnable() {
										public void run() {
											resetViewPagerHeight(false);
											
											isHeadImgShow = true;
										}
									}, 250);
									
									// 播放动画 旋转180°
									ObjectAnimator showAnimator = ObjectAnimator.ofFloat(ivCutHideHeadPhoto,
											"rotation", 180, 360);
									showAnimator.setDuration(250);
									showAnimator.setInterpolator(new LinearInterpolator());
									showAnimator.start();

									changeHeadLineBg(false);
								

							}
						}
					}
					break;
				}
			}
		};
		// onPageSelected only records the switch. Loading and hidden-state changes wait until the
		// pager is idle, and image loading is paused while the user drags.
		mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 切换Tag
				isNewTab=true;
				previousTab = currentTab;
				currentTab = position;
				tvBroadcaseLive.setSelected(0 == currentTab);
				tvChatWatching.setSelected(1 == currentTab);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:
					finalBitmap.pauseWork(true); // 暂停加载Bitmap
					break;
				case ViewPager.SCROLL_STATE_IDLE:
					finalBitmap.pauseWork(false); // 停止滚动加载Bitmap
					if(isNewTab){
						isNewTab = false;
						// Reloads the new tab only if its last load failed, then tells the old and
						// new fragments of their hidden state.
						loadData(currentTab);
						mFragments.get(previousTab).onHiddenChanged(true);
						mFragments.get(currentTab).onHiddenChanged(false);
					}
					break;
				}
			}
		};

		ivPlayIcon.setOnClickListener(mOnClickListener);
		tvBroadcaseLive.setOnClickListener(mOnClickListener);
		mBtnShare.setOnClickListener(mOnClickListener);
		base_header_layout.setOnClickListener(mOnClickListener);
		tvChatWatching.setOnClickListener(mOnClickListener);
		ivCutHideHeadPhoto.setOnClickListener(mOnClickListener);
		vpPhotoLive.setOnPageChangeListener(mOnPageChangeListener);
	}

	/**
	 * The speech view is a static field of NewsFragment, so reading can still be running from
	 * another screen.
	 */
	private void stopReadNews() {
		if (NewsFragment.cusSpeechView != null) {
			NewsFragment.cusSpeechView.stopRead();
		}
	}

	/**
	 * The share view and its SSO handler are built once and reused. onActivityResult forwards
	 * results to the same handler.
	 */
	private void shareOperate() {
		if (mShareView == null) {
			mWeibo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "http://app.example",
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
			mSsoHandler = new SsoHandler(this, mWeibo);
			// 分享视图监听
			mShareView = new ShareView(this, R.layout.share_view_layout, mSsoHandler);
		}

		if (item != null) {
			String shareUrl = null;
			// With no config, or share_enable at 0, the app's share URL is used. Otherwise the
			// configured it_url is used: a value already containing "id=" is used as is, and any
			// other value gets "?id=" plus the item id, e.g. item 42 adds "?id=42".
			if (app.getMainConfig() == null
					|| Utils.strToInt(app.getMainConfig().get("share_enable")) == 0) {
				shareUrl = getResources().getString(R.string.share_app_url);
			} else {
				String url = app.getMainConfig().get("it_url");
				if (url.contains("id=")) {
					shareUrl = url;
				} else {
					shareUrl = url + "?id=" + item.getItemID();
					
				}
			}
			mShareView.setShareDataVarItem(shareUrl, item);
			mShareView.show(findViewById(R.id.ll_parent));
		}
	}

	/**
	 * Maps the item type to a numeric code, e.g. "it_flag" gives 4 and an unknown type gives 0. It
	 * then appends fixed paging, e.g. item 42 gives
	 * "?app=news&itemid=42&itemtype=4&prepage=20&page=1" after the base URL. The config key
	 * commentListUrl overrides the default base.
	 */
	private String getCommetUrl() {
		// 文章0 图集1 视频2 图文直播4 广告5 投票6
		if (item.getItemType().equals("article_flag")) {
			itemtype = "0";
		} else if (item.getItemType().equals("album_flag")) {
			itemtype = "1";
		} else if (item.getItemType().equals("video_flag")) {
			itemtype = "2";
		} else if (item.getItemType().equals("it_flag")) {
			itemtype = "4";
		} else if (item.getItemType().equals("ad_url_flag")) {
			itemtype = "5";
		} else if (item.getItemType().equals("vote_flag")) {
			itemtype = "6";
		} else {
			itemtype = "0";
		}

		Map<String, String> map = app.getMainConfig();
		String listUrl = commentListUrl;
		if (map != null) {
			listUrl = app.getMainConfig().get("commentListUrl");
		}

		return listUrl + "?app=news&itemid=" + item.getItemID() + "&itemtype=" + itemtype
				+ "&prepage=20&page=1";
	}

	// 初始相Item对象
	private Item getContentItem() {
		return item;
	}

	/**
	 * The comment page gets its own Item whose detail URL is the comment list URL, so loadData can
	 * pick a URL per tab by index.
	 */
	private Item getCommentItem() {
		Item commentItem = new Item();
		commentItem.setItemTitle(item.getItemTitle());
		commentItem.setItemID(item.getItemID());
		commentItem.setItemType(item.getItemType());
		commentItem.setDetailUrl(getCommetUrl());
		return commentItem;
	}

	/**
	 * Index 0 is the content item and index 1 the comment item; initFragments, loadData and the
	 * tab handlers all rely on this order.
	 */
	private void initItems() {
		if (mItems == null)
			mItems = new ArrayList<Item>();
		else
			mItems.clear();

		mItems.add(getContentItem());
		mItems.add(getCommentItem());
	}

	private void initFragments() {
		if (mFragments == null)
			mFragments = new ArrayList<BaseFragment>();
		else
			mFragments.clear();

		Bundle liveContentBundle = new Bundle();
		liveContentBundle.putSerializable(Item.class.getName(), mItems.get(0));
		// The content fragment receives the detail item in its arguments under the Item class
		// name. The comment fragment is also given the activity's shared edit box.
		mFragments.add((BaseFragment) Fragment.instantiate(mContext,
				PhotoLiveContentFragment.class.getName(), liveContentBundle));

		FollowCommentFragment commentfragment = FollowCommentFragment.newInstance(mItems.get(1),
				(EditBox) findViewById(R.id.edit_box));
		mFragments.add(commentfragment);
	}

	/**
	 * Runs on every detail response, so a cached result and then a fresh one each rebuild the
	 * items, fragments and adapter. An offscreen limit equal to the page count keeps both pages
	 * alive.
	 */
	private void setViewPagerData() {
		initItems();
		initFragments();
		mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
		vpPhotoLive.setAdapter(mAdapter);
		vpPhotoLive.setOffscreenPageLimit(mFragments.size());
		vpPhotoLive.setCurrentItem(0);
	}

	/**
	 * Asks the fragment whether its last load of this exact URL failed; only then does it fetch
	 * again, so switching tabs does not reload pages that loaded successfully.
	 */
	private void loadData(int currentPage) {
		BaseFragment fragment = (BaseFragment) mAdapter.getItem(currentPage);
		String currentPageUrl = mItems.get(currentPage).getDetailUrl();

		if (fragment.isLoadedDataFailed(currentPageUrl)) {
			fragment.initData(currentPageUrl);
		}
	}

	/**
	 * The cached response is applied at once, and initDataOnSucess applies the network response
	 * the same way when it arrives.
	 */
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		fillData(url, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
	}

	/**
	 * Only responses for the detail URL are handled; responses for other URLs are ignored. A
	 * non-numeric liveType throws inside the try, and the remaining setup for that response is
	 * skipped.
	 */
	private void fillData(String url, String result) {
		boolean equals = url.equals(liveRollListUrl);
		int width;
		int height;
		String poType;
		try {
			if (equals) {
				JSONObject json = new JSONObject(result);
				JSONObject obj = json.optJSONObject("data");
				// 刷新秒数
				int refresh = obj.optInt("refresh");
				if (refresh > intervalRefreshTime)
					intervalRefreshTime = refresh;

				liveId = obj.optString("liveId");
				liveTitle = obj.optString("liveTitle");
				liveImageUrl = obj.optString("liveImage");
				liveUrl = obj.optString("liveUrl");

				String temType = obj.optString("liveType");
				if (!TextUtils.isEmpty(temType))
					liveType = Integer.parseInt(temType);

				// The live id replaces the item id, so the comment URL and tracking use the id the
				// server returned.
				item.setItemID(liveId);

				width = obj.optInt("width");
				height = obj.optInt("height");
				poType = obj.optString("liveRate");
				tvHeadLine.setText(liveTitle);
				switch (liveType) {
				case TYPE_PHOTO:
					handlePhotoHeader(width, height);
					break;
				case TYPE_LIVE:
				case TYPE_VOD:
					handleMediaPhotoHeader(poType);
					break;
				}
				setViewPagerData();
				ivCutHideHeadPhoto.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The ratio comes from the server's image size, e.g. 800 by 600 gives 1.33. A missing or zero
	 * size falls back to 16:9. The window resizes for the keyboard here, and any player still
	 * attached is removed.
	 */
	private void handlePhotoHeader(int width, int height) {
		currentRatio = ASPECT_RATIO_SMALL;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (width > 0 && height > 0) {
			currentRatio = (float) width / height;
		} else {
			currentRatio = ASPECT_RATIO_LARGE;
		}
		ivPlayIcon.setVisibility(View.GONE);
		setHeadPhotoHeight(llPlayArea, getPlayViewHeight(currentRatio));

		finalBitmap.display(ivHeadPhoto, liveImageUrl);

		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		if (themeFlag == 3 || themeFlag == 2) {
			llPlayArea.setVisibility(View.GONE);
		} else {
			llPlayArea.setVisibility(View.VISIBLE);
		}

		if (mpFrag != null && mpFrag.isAdded()) {
			mpFrag.removeSelf();
		}
	}

	// 视频图片直播头部
	private void handleMediaPhotoHeader(String poType) {
		if ("0".equals(poType))
			currentRatio = RATIO_IMAGE;
		else if ("1".equals(poType))
			currentRatio = ASPECT_RATIO_LARGE;
		else
			currentRatio = RATIO_IMAGE;
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setHeadPhotoHeight(llPlayArea, getPlayViewHeight(currentRatio));

		ivPlayIcon.setVisibility(View.VISIBLE);
		ivHeadPhoto.setBackgroundResource(R.drawable.bg_default_head_big);
		finalBitmap.display(ivHeadPhoto, liveImageUrl);
	}

	/**
	 * If the header image is hidden (for example slid out for playback) when loading fails, it is
	 * slid back in.
	 */
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		// 在获取数据失败后，仍然显示图片view，不需要再一次显示隐藏出来
		if (!flHeadPhoto.isShown())
			animationController.slideRightIn(flHeadPhoto, 350, 0);
	}

	/**
	 * A refresh requests the detail URL again, so the adapter is rebuilt through fillData.
	 */
	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		initData(liveRollListUrl);
	}

	@Override
	protected void onResume() {
		// The player's share view is hidden on return. Outside photo mode the blur view is hidden
		// too.
		super.onResume();
		if (shareView != null)
			shareView.hide();

		NeuService.onResume(mContext, "图文直播");
		
		if (!isBlurMode())
			hideBlurView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		NeuService.onPause(mContext, "图文直播");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAdapter = null;
	}

	/**
	 * Back is handled in priority order: hide the comment keyboard if the edit box is showing,
	 * then expand a collapsed header, then return a landscape player to portrait. Only after that
	 * does the default run. Other keys are passed to an attached player for volume handling before
	 * the default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			BaseFragment f = (mFragments != null && mFragments.size() > 1) ? mFragments.get(1) : null;
			if (f instanceof FollowCommentFragment) {
				EditBox editBox = ((FollowCommentFragment) f).getEditBox();
				if (editBox != null && editBox.getVisibility() == View.VISIBLE) {
					((FollowCommentFragment) f).hideSoftKeyboard();
					return true;
				}
			}
			// 头部隐藏时，优先展开头部
			if (!isHeadImgShow) {
				ivCutHideHeadPhoto.performClick();
				return true;
			}
			if (mpFrag != null && mpFrag.isAdded() && !mpFrag.isPortraitScreen()) {
				mpFrag.setPortrait();
				return true;
			}
		}
		if (mpFrag != null && mpFrag.isAdded())
			mpFrag.onKeyDownVolume(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Blur mode holds only for photo live.
	 */
	@Override
	public boolean isBlurMode() {
		return liveType == TYPE_PHOTO ? true : false;
	}

	/**
	 * Captures the blur background first. For live video, the URL's length decides its use: under
	 * 10 characters it is a channel id, under 30 a P2P URL, and otherwise a detail URL at rate
	 * 850. A null URL also falls to that last branch. For on-demand video, the URL is the video id
	 * and its collected state comes from the Fav table.
	 */
	private void addPlayer(String liveUrl) {
		setBlurDrawable();
		
		vInfo = new VideoInfo();
		if (liveType == TYPE_LIVE) {
			vInfo.setFlag(Const.LIVE);// 即时p2p直播
			vInfo.setP2pProgress(true);
			vInfo.setRate(200);
			if (liveUrl != null && liveUrl.length() < 10)
				vInfo.setChannelId(liveUrl);
			else if (liveUrl != null && liveUrl.length() < 30)
				vInfo.setP2pUrl(liveUrl);
			else {// 如果长度大于30 按照标清直播地址处理
				vInfo.setRate(850);
				vInfo.setDetailUrl(liveUrl);
			}

		} else if (liveType == TYPE_VOD) {
			vInfo.setFlag(Const.VOD);
			vInfo.setVid(liveUrl);
			vInfo.setHasCollected(DBOperateUtils.getInstance(this).isExistWhere(Fav.class,
					whereItemId(vInfo.getVid())));
			vInfo.setCollectable(true);
		}

		vInfo.setTitle(TextUtils.isEmpty(liveTitle) ? "直播频道" : liveTitle);
		vInfo.setAspectRatio(currentRatio);
		vInfo.setPort(true);
		vInfo.setAutoScreen(false);

		// Any attached player is removed in the same transaction that adds the new one, so only
		// one player sits in the header area.
		FragmentTransaction fragTran = getSupportFragmentManager().beginTransaction();
		if (mpFrag != null && mpFrag.isAdded())
			fragTran.remove(mpFrag);

		mpFrag = MediaPlayFragment.newInstance(vInfo);
		if (!mpFrag.isAdded())
			fragTran.add(R.id.ll_photo_live_area, mpFrag);

		fragTran.commit();
		// The listeners are set on the new instance each time, because a new fragment replaces the
		// old one.
		mpFrag.setOnPlayerListener(mOnPlayerListener);
		mpFrag.setOnShareListener(mOnShareListener);
		mpFrag.setOnCollectListener(mOnCollectListener);
	}

	/**
	 * Portrait restores the header height from currentRatio. Landscape hides the header bar and
	 * title and makes the play area the full screen height.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (shareView != null)
				shareView.hide();
			setHeadBarVisiblity(View.VISIBLE);
			tvHeadLine.setVisibility(View.VISIBLE);
			setHeadPhotoHeight(llPlayArea, getPlayViewHeight(currentRatio));
		} else {
			setHeadBarVisiblity(View.GONE);
			tvHeadLine.setVisibility(View.GONE);
			setHeadPhotoHeight(llPlayArea, getResources().getDisplayMetrics().heightPixels);
		}
	}

	/**
	 * Also records the height in mHeadPhotoHeight, which the collapse toggle uses to work out
	 * mScrollDistance.
	 */
	private void setHeadPhotoHeight(View iv, int height) {
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		mHeadPhotoHeight = height;
		iv.setLayoutParams(layoutParams);
	}

	/**
	 * Header height is the screen width divided by the ratio, truncated, e.g. 1080 / (16/9) =
	 * 607.5 gives 607.
	 */
	private int getPlayViewHeight(float ratio) {
		int width = Utils.getWidthPixels(this);
		return (int) (width / ratio);
	}

	// 调整ViewPager的高
	private void resetViewPagerHeight(boolean isStreth) {
		if (vpPhotoLive != null) {
			int oriHeight = vpPhotoLive.getHeight();
			ViewGroup.LayoutParams layoutParams = vpPhotoLive.getLayoutParams();
			if (isStreth) {
				layoutParams.height = mScrollDistance + oriHeight;
			} else {
				layoutParams.height = oriHeight - mScrollDistance;
			}

			vpPhotoLive.setLayoutParams(layoutParams);
			vpPhotoLive.measure(Utils.getWidthPixels(this), layoutParams.height);
		}
	}

	/**
	 * Transparent while the header is collapsed, so only the title bar area overlays the content.
	 */
	@SuppressLint("NewApi")
	private void changeHeadLineBg(boolean isUp) {
		if (isUp) {
			base_header_layout.setBackground(new ColorDrawable(0));
		} else
			base_header_layout.setBackground(new ColorDrawable(0x88000000));
	}

	/**
	 * Passes through to the player when one exists; with no player it does nothing.
	 */
	public void requestMediaKeepPlaying() {
		if (mpFrag != null)
			mpFrag.requestVideoKeepPlayingWhenPause();
	}

	/**
	 * The SSO handler exists only after a share has been opened.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SSO 授权回调
		// 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
		if (mSsoHandler != null) {
			mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/*********************** 模糊背景 ***********************************/
	private Drawable mBlurDrawable;

	/**
	 * Runs once per activity; later calls keep the first blur. The decor view's drawing cache is
	 * cropped below the status bar, e.g. a 1920 px capture with a 72 px bar becomes 1848 px tall,
	 * and is then blurred for the target view.
	 */
	public void setBlurDrawable() {
		if (mBlurDrawable != null)
			return;

		BlurUtil blurUtil = new BlurUtil();

		View view = getWindow().getDecorView();
		// 允许当前窗口保存缓存信息
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		Bitmap bmp1 = view.getDrawingCache();
		// 获取状态栏高度
		int statusBarHeight = blurUtil.getOtherHeight(this);

		// 去掉状态栏
		Bitmap bmp2 = Bitmap.createBitmap(bmp1, 0, statusBarHeight, bmp1.getWidth(), bmp1.getHeight() - statusBarHeight);
		// 覆盖mask
		mBlurDrawable = blurUtil.blur(this, bmp2, getBlurTargetView());
	}

	/**
	 * Applies the blurred drawable and fades the target in from alpha 0 to 1 over 450 ms. The view
	 * is made visible when the animation starts.
	 */
	public void showBlurView() {
		final View targetView = getBlurTargetView();
		targetView.setBackgroundDrawable(mBlurDrawable);
		ObjectAnimator showAnimator = ObjectAnimator.ofFloat(targetView, "Alpha", 0f, 1f);
		showAnimator.setDuration(450);
		showAnimator.setInterpolator(new LinearInterpolator());
		showAnimator.start();
		showAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator arg0) {
				targetView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
			}

			@Override
			public void onAnimationEnd(Animator arg0) {
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});

	}
	/******************* 模糊背景 ***********************************/

}
