/*
 * Shows one column's episodes grouped by broadcast date, with an inline player above the list. The
 * date list is fetched page by page through initData into mDateData. Each date's videos are
 * fetched on demand by requestVideoInDay into mColumnData, keyed by the date's group position. Two
 * adapters read these same collections: an expandable list showing up to three videos per date,
 * and a full-list panel for one chosen date that slides over it. Clicks set mIndexOfShowingGroupId
 * and mIndexOfVideoSelected, and addPlayer builds a new player fragment for that video, records
 * history and rebinds both lists to highlight it; player callbacks advance to the next video and
 * prefetch the next page.
 */
package cn.tallafen.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.AnimController;
import cn.ixtato.common.utils.StatusBarUtil;
import cn.ixtato.common.utils.ToastUtil;
import cn.ixtato.player.cache.ColumnListActivity;
import cn.ixtato.player.entity.AdInfo;
import cn.ixtato.player.entity.VideoInfo;
import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.engine.ListenTVHelper;
import cn.tallafen.entity.ColumnInfo;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.entity.DateOfColumn;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.fragment.NewsFragment;
import cn.tallafen.share.ShareView;
import cn.tallafen.share.ShareViewForPlayer;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.FragUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FloatingActionButton;
import cn.ixtato.player.p2p.engine.Const;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.test.onRefersh.OnRersh;
import com.test.view.MyExpandableListView;
import com.test.view.MyListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 单个栏目列表信息详情页
 *
 */
public class ColumnInfoActivity extends BaseSwipeBackActivity implements View.OnClickListener
		,AdapterView.OnItemClickListener,ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener
		, WbShareCallback {
	
	private static final String Tag = "ColumnListInfoActivityZWX";
	/**
	 * Total number of dates reported by the server; stays -1 until a day-list response is parsed,
	 * and the date list's scroll listener compares the loaded group count against it.
	 */
	private int mDayTotal = -1;
	private Item item; // 上一个页面传递过来的数据
	public static String FAKE_ITEM_TYPE = "column_info";
	private CoulmnListItem coulmnItem;
	private ImageView ivStar; // 收藏需要改变背景图片
	private ImageView ivDownload;// 下载需要跳转下载界面
	private ImageView ivShare;// 分享需要弹出
	private MyExpandableListView mExListView;
	private MediaPlayFragment mpFrag;
	private FrameLayout fl_epg_play_area;//播放器容器
	/**
	 * Next day-list page to request; doRefreshData resets it to 1 and fillData increments it after
	 * each parsed page, so only page 1 clears the old data.
	 */
	private int pagenum = 1;
	/**
	 * Page size for both the day list and each date's video list; the panel's scroll listener also
	 * uses it to tell whether the last page came back full.
	 */
	private final int pagesize = 20;
	/**
	 * Dates in display order; a date's index here is its group position and also its key in
	 * mColumnData.
	 */
	private ArrayList<DateOfColumn> mDateData = new ArrayList<DateOfColumn>();
	/**
	 * Videos of each date keyed by group position; sparse because a date's videos load only when
	 * its group is opened (or for date 0 on first load), so get returns null for any date not
	 * loaded yet.
	 */
	private SparseArray<ColumnInfo> mColumnData = new SparseArray<ColumnInfo>();
	private MyColumnListAdatper mColumnListAdapter = new MyColumnListAdatper();
	private ColumnAdapter mColumnAdapter = new ColumnAdapter();
	/**
	 * Guards against overlapping requests: the day flag is cleared in initDataOnSucess or
	 * initDataOnFailure, the video flag at the end of either requestVideoInDay callback.
	 */
	private boolean isDayInfoRefreshing, isColumnInfoRefreshing;
	private MyListView mListView;
	private LinearLayout mLLColumns;
	private TextView mTvColumnDate;
	private TextView mTvVideoTitle;
	public FloatingActionButton toTopView;
	private FrameLayout mPlayerCover;
	private ImageView mIvPlay;
	private ImageView mIvClose;
	/**
	 * True while the full-list panel for one date is on screen; it selects which branch
	 * requestVideoInDay updates and makes the back key close the panel first.
	 */
	private boolean isAllColumnShow;
	private ShareViewForPlayer mShareView4Player;
	private ShareView shareView;
	private View fl_list;
	private AnimController animationController = AnimController.getInstance();

	/**
	 * Built once in initVideoListeners and attached to every new player fragment in addPlayer.
	 */
	private MediaPlayFragment.OnPlayerListener mOnPlayerListener;
	private MediaPlayFragment.OnShareListener mOnShareListener;
	private MediaPlayFragment.OnCollectListener mOnCollectListener;
	/**
	 * One VideoInfo object reused for every play: addPlayer overwrites its fields and passes it to
	 * the new fragment, and getPlayViewHeight reads its aspect ratio.
	 */
	private VideoInfo mVideoInfo;
	/**
	 * Replaced in onCreate by the column's own date-list URL before any request is made; paging
	 * parameters are appended to it.
	 */
	private String mURL = "http://203.0.113.10/api/lanmu/VideoListInfoDate?id=PAGE4y8I53JvSWE8DlRSMlbu160121,PAGE1354766409225382&serviceId=chunwansj";
	/**
	 * Group of the video being played or about to play; drives highlighting, sharing, the history
	 * link and the next-video logic.
	 */
	private int mIndexOfShowingGroupId;
	private int mIndexOfVideoSelected;
	/**
	 * Group whose full video list the panel shows; set by a "more" click and read by ColumnAdapter
	 * and the panel's refresh and paging.
	 */
	private int mIndexOfMoreSelectedGroupId;
	private boolean isAllDownload;
	/**
	 * Cleared once the first date's first page has been handled, so auto-play on the initial load
	 * happens at most once per activity.
	 */
	private boolean firstPlayFlag = true;
	private ListenTVHelper listenTVHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created first because getPlayViewHeight, used when findViews sizes the player cover,
		// reads its aspect ratio.
		mVideoInfo = new VideoInfo();
		item = (Item) getIntent().getExtras().getSerializable(Item.class.getName());
		if (item == null) {
			finish();
			return;
		}
		// coulmnItem and mURL are set ahead of super.onCreate because findViews and the first
		// request read them.
		coulmnItem = (CoulmnListItem) item.getItem();
		mURL = coulmnItem.getColumnVideoDateUrl();
		if(TextUtils.isEmpty(mURL)){
			ToastUtil.showToast(this, "获取数据失败，请检查网络", ToastUtil.LENGTH_SHORT);
			finish();
			// super.onCreate is still called before returning because Android requires onCreate to
			// call through to it, even when the activity is finishing.
			super.onCreate(savedInstanceState);
			return;
		}
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);
		getmHeaderTitleBtn().setText(" ");
		((ImageButton) findViewById(R.id.base_header_back)).setImageResource(R.drawable.base_header_back_circle);
		// Starts at page 1 of the date list; the first parsed page then loads the first date's
		// videos.
		doRefreshData();
		
		// addPlayer uses this helper to stop live audio before a video starts.
		listenTVHelper = new ListenTVHelper(mContext, app, finalHttp);
	}

	/**************** 根据后端发布的内容，判断该栏目是否具有下载的权限 *************/
	private boolean isAllowDownload() {
		// The test is a plain substring check on the configured string: with a config of "A1,B2"
		// and column ID "B2" the result is false; an empty config allows every column.
		String forbiddenColumn = MainConfig.getConfigData("forbidden_download_column_id");
		if (coulmnItem == null) {
			return false;
		}
		if (TextUtils.isEmpty(forbiddenColumn)) {
			return true;
		} else {
			return !forbiddenColumn.contains(coulmnItem.getColumnID());
		}
	}

	@Override
	protected void onNetConnectChanged(boolean isNetOk, int type) {
		super.onNetConnectChanged(isNetOk, type);
		// Reloads only while no player fragment has been created, so a network return during
		// playback leaves the list as it is.
		if (isNetOk && (mpFrag == null)) {
			doRefreshData();
		}
	}

	private void requestDaysData(int pageIndex) {
		// A second call while a day page is in flight is dropped; the flag is cleared by
		// initDataOnSucess or initDataOnFailure.
		if (isDayInfoRefreshing) {
			return;
		}
		isDayInfoRefreshing = true;
		// Only page 1 shows the loading view; later pages come from scrolling. Example: pageIndex
		// 2 requests mURL + "&p=2&n=20".
		boolean isShowLoadingView = (pageIndex == 1) ? true : false;
		initData(mURL + "&p=" + pageIndex + "&n=" + pagesize,
				false, isShowLoadingView);
	}

	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		// Resetting to 1 makes fillData clear both collections and re-request the first date.
		pagenum = 1;
		requestDaysData(pagenum);
	}

	private int getPlayViewHeight() {
		// Height that keeps the video's aspect ratio across the full screen width; e.g. a width of
		// 1080 and a ratio of 1.78 give 606.
		int screenWidth = Utils.getWidthPixels(mContext);
		return (int) (screenWidth / mVideoInfo.getAspectRatio());
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_column_info;
	}

	/**
	 * Forces full width and the given height; used for the player area and its cover when
	 * orientation or playback state changes.
	 */
	private void setViewHeight(View iv, int height) {
		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = height;
		iv.setLayoutParams(layoutParams);
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// A non-empty cached response is rendered through the same fillData path as a fresh one,
		// so the list can appear before the network answers.
		if (!TextUtils.isEmpty(cacheResult)) {
			fillData(cacheResult);
		}
	}
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
		// Clearing the flag lets the next pull or scroll issue the request again.
		isDayInfoRefreshing = false;
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		fillData(result);
		// Cleared only after the parsed data is in place.
		isDayInfoRefreshing = false;
	}

	private void fillData(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optInt gives 0 when "total" is absent, so the scroll listener then never asks for
			// another page.
			mDayTotal = jsonObject.optInt("total");
			ArrayList<DateOfColumn> dateData = (ArrayList<DateOfColumn>) ParseUtil.parseDataToCollection(
					jsonObject.getJSONArray("dataList"), DateOfColumn.class);
			// A null parse leaves everything unchanged: pagenum does not advance and the refresh
			// header is not ended here.
			if (dateData != null) {
				// Page 1 replaces both the dates and every date's loaded videos.
				if (1 == pagenum) {
					mDateData.clear();
					mColumnData.clear();
				}
				mDateData.addAll(dateData);
				if (1 == pagenum) {
					// Page 1 also loads the first date's first video page as a refresh into group
					// 0, and the adapter is set again so the list rebuilds from the new dates.
					requestVideoInDay(0, getFirstPageInFirstDayUrl(), true);
					mExListView.setAdapter(mColumnListAdapter);
				} else {
					// Later pages only add groups, rebound through the collapse/expand toggle so
					// groups that were open stay open.
					mColumnListAdapter.notifyGroupDataSetChanged();
				}
				mExListView.endRefresh();
				// Advances only after a parsed page, so a failed page is requested again with the
				// same number.
				pagenum++;
			}
		} catch (Exception e) {
			// A malformed response ends the pull-to-refresh header and shows the network error
			// toast.
			e.printStackTrace();
			mExListView.endRefresh();
			Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fetches one page of videos for the date at group position index and merges it into
	 * mColumnData: isRefresh replaces the entry, otherwise the page is appended. The flag set here
	 * blocks the panel's scroll paging and the date list's pull-to-refresh while the request runs.
	 */
	void requestVideoInDay(final int index, final String url, final boolean isRefresh) {
		isColumnInfoRefreshing = true;
		finalHttp.get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					final ColumnInfo columnInfo = ParseUtil.parseDataToEntity(jsonObject,
							ColumnInfo.class);
					if (columnInfo != null) {
						// While the day list is shown, a refresh replaces that day's entry, a
						// next-page load appends to it, and its group is expanded. This expansion
						// is how onGroupClick's deferred expand completes.
						if (!isAllColumnShow) {
							ColumnInfo loaded = mColumnData.get(index);
							if (isRefresh || loaded == null) {
								mColumnData.put(index, columnInfo);
							} else {
								loaded.getVideoList().addAll(columnInfo.getVideoList());
							}
							mColumnListAdapter.notifyDataSetChanged();
							mExListView.expandGroup(index);
						} else {
							// In the panel, refresh replaces the date's entry and a later page
							// appends to it; the panel's refresh header is ended either way.
							ColumnInfo cInfo = mColumnData.get(index);
							if (isRefresh) {
								mColumnData.put(index, columnInfo);
								mColumnAdapter.notifyDataSetChanged();
								mListView.endRefresh();
							} else {
								cInfo.getVideoList().addAll(columnInfo.getVideoList());
								mColumnAdapter.notifyDataSetChanged();
								mListView.endRefresh();
							}
						}
						// Runs only for the exact first-page URL of the first date and only once;
						// it reads the first video of the showing group, which is 0 at this point
						// unless a click has changed it.
						if (firstPlayFlag && url.equals(getFirstPageInFirstDayUrl())) {
							ColumnInfo.VideoInfo info = mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(0);
							mTvVideoTitle.setText(TextUtils.isEmpty(info.getVideoTitle())?"直播频道":info.getVideoTitle());
							// Playback starts by itself only on Wi-Fi; on other networks only the
							// title is set and the play button waits for the user.
							if (NetUtil.isWifiNet(ColumnInfoActivity.this)) {
								startPlay();
							}
							firstPlayFlag = false;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Cleared even when parsing throws, so later loads are not blocked.
				isColumnInfoRefreshing = false;
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				isColumnInfoRefreshing = false;
				// Ends only the panel's refresh header; the date list's header is not touched
				// here.
				mListView.endRefresh();
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	private String getFirstPageInFirstDayUrl() {
		// Example: a date URL U gives U + "&p=1&n=20&mode=2"; requestVideoInDay compares against
		// this exact string to recognize the initial load.
		return mDateData.get(0).getVideoListUrl() + "&p=1&n=" + pagesize + "&mode=2";
	}

	@Override
	protected boolean isFullContentMode() {
		return true;
	}

	@Override
	protected void findViews() {
		super.findViews();
		ivStar = (ImageView) findViewById(R.id.iv_star);
		// The star reflects whether a Fav row exists whose itemID equals the column ID;
		// starOperate toggles that same row.
		DBOperateUtils instance = DBOperateUtils.getInstance(this);
		String columnID = coulmnItem.getColumnID();
		if (instance.isExistWhere(Fav.class, itemIdClause(columnID))) {
			ivStar.setImageResource(R.drawable.icon_fav_done);
		} else {
			ivStar.setImageResource(R.drawable.icon_star_gray);
		}
		ivDownload = (ImageView) findViewById(R.id.iv_download);
		ivShare = (ImageView) findViewById(R.id.iv_share);
		ivStar.setOnClickListener(this);
		ivDownload.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		fl_list = findViewById(R.id.fl_list);
		fl_epg_play_area = (FrameLayout) findViewById(R.id.fl_epg_play_area);
		toTopView = (FloatingActionButton) findViewById(R.id.iv_toTop);
		mIvPlay = (ImageView) findViewById(R.id.iv_live_play);
		mIvPlay.setOnClickListener(this);
		mPlayerCover = (FrameLayout) findViewById(R.id.player_cover);
		setViewHeight(mPlayerCover, getPlayViewHeight());
		mIvClose = (ImageView) findViewById(R.id.iv_close_clolumns);
		mIvClose.setOnClickListener(this);
		mTvColumnDate = (TextView) findViewById(R.id.tv_date_clolumns);
		mTvVideoTitle = (TextView) findViewById(R.id.tv_live_title);
		mTvVideoTitle.setVisibility(View.GONE);
		mExListView = (MyExpandableListView) findViewById(R.id.elv_listview);
		mExListView.setDivider(new ColorDrawable(Color.parseColor("#cbc7cc"))); // 设置分割条颜色
		mExListView.setChildDivider(new ColorDrawable(Color.parseColor("#cbc7cc"))); // 设置子项分割条颜色
		mExListView.setDividerHeight(1); // 设置分割条的高
		// Built-in indicator removed because getGroupView draws its own expand/collapse icon.
		mExListView.setGroupIndicator(null);
		mExListView.setOnChildClickListener(this);
		mExListView.setOnGroupClickListener(this);
		mExListView.setAdapter(mColumnListAdapter);
		// Pull-to-refresh on the date list is refused while either kind of request is running,
		// ending the header at once instead of starting a second load.
		mExListView.setOnRersh(new OnRersh() {
			@Override
			public void OnRershListen() {
				if (isDayInfoRefreshing || isColumnInfoRefreshing) {
					mExListView.endRefresh();
				} else {
					doRefreshData();
				}
			}
		});
		mExListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (!isDayInfoRefreshing && visibleItemCount > 0) { // 正在加载时不重复请求
					// 判断滑动到底部
					if ((firstVisibleItem + visibleItemCount == mColumnListAdapter.getGroupCount())
							&& (mColumnListAdapter.getGroupCount() < mDayTotal)) {
						// Asks for page pagenum; fillData then appends the new dates and advances
						// pagenum.
						requestDaysData(pagenum);
					}
				}
			}
		});

		// Full video list for one date, shown inside the sliding panel mLLColumns.
		mListView = (MyListView) findViewById(R.id.lv_all_columns);
		mListView.setDivider(new ColorDrawable(Color.parseColor("#cbc7cc"))); // 设置分割条颜色
		mListView.setDividerHeight(1); // 设置分割条的高
		mListView.setAdapter(mColumnAdapter);
		mListView.setOnRersh(new OnRersh() {
			@Override
			public void OnRershListen() {
				// Pull-to-refresh in the panel reloads page 1 of the chosen date, replacing its
				// entry in mColumnData.
				requestVideoInDay(mIndexOfMoreSelectedGroupId,
						mDateData.get(mIndexOfMoreSelectedGroupId).getVideoListUrl() + "&p=1&n=" + pagesize + "&mode=2",
						true);
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (!isColumnInfoRefreshing && visibleItemCount > 0) { // 正在加载时不重复请求
					// 判断滑动到底部
					if ((firstVisibleItem + visibleItemCount == mColumnAdapter.getCount())
							&& (mColumnAdapter.getCount() < mColumnData.get(mIndexOfMoreSelectedGroupId).getTotal())
							&& ((mColumnAdapter.getCount() % pagesize) == 0)) {
						// Reached only when the last row is visible, the loaded count is below the
						// date's total and is a whole multiple of pagesize, meaning the last page
						// came back full; e.g. 40 loaded of 55 requests page 40/20+1 = 3.
						int num = (mColumnAdapter.getCount() / pagesize) + 1;
						requestVideoInDay(mIndexOfMoreSelectedGroupId, mDateData.get(mIndexOfMoreSelectedGroupId).getVideoListUrl()
								+ "&p=" + num + "&n=" + pagesize + "&mode=2", false);
					}
				}
			}
		});
		mListView.setOnItemClickListener(this);

		TextView headerText = (TextView) findViewById(R.id.tv_header_text);
		headerText.setText(coulmnItem.getChannelTime());
		mLLColumns = (LinearLayout) findViewById(R.id.ll_all_columns);

		initVideoListeners();

		final ImageView logoView = (ImageView) findViewById(R.id.iv_header_view);
		ImageUtils.getInstance().getBitmap(coulmnItem.getChannelLogo(), new ImageUtils.ImageCallback() {
			@Override
			public void onDisplaySuccess(Bitmap bitmap) {
				logoView.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
			}
		});
		// Decided once per screen; a disabled icon also ignores clicks.
		isAllDownload = isAllowDownload();
		ivDownload.setImageResource(isAllDownload ? R.drawable.icon_download_gray : R.drawable.icon_download_disable);
		ivDownload.setEnabled(isAllDownload);
	}

	/**
	 * Creates the three player callbacks once; each reads the shared selection indexes at the
	 * moment it fires, not when the player was created.
	 */
	private void initVideoListeners() {
		mOnPlayerListener = new MediaPlayFragment.OnPlayerListener() {
			@Override
			public void onPlayStart() {
				// Other audio in the app is stopped whenever playback starts.
				stopReadNews();
				stopLiveService();

				if ((mColumnData == null) || (mColumnData.size() == 0)) {
					return;
				}
				ColumnInfo info = mColumnData.get(mIndexOfShowingGroupId);
				if (info == null) {
					return;
				}
				int totalInDate = mColumnData.get(mIndexOfShowingGroupId).getTotal();
				int sizeInDate = mColumnData.get(mIndexOfShowingGroupId).getVideoList().size();
				// Prefetch: when the playing video is the last one loaded for its date and more
				// exist, the next page is appended so onPlayComplete can continue into it.
				// Example: 20 loaded, total 35, playing index 19 requests page 20/20+1 = 2.
				if (mIndexOfVideoSelected == (sizeInDate - 1)) {
					if (sizeInDate < totalInDate) {
						int num = (sizeInDate / pagesize) + 1;
						requestVideoInDay(mIndexOfShowingGroupId,
								mDateData.get(mIndexOfShowingGroupId).getVideoListUrl() + "&p=" + num + "&n=" + pagesize
										+ "&mode=2",
								false);
					}
				}
			}

			@Override
			public void onPlayPauseChanged(boolean isPaused) {
			}

			@Override
			public void onPlayError(int errorNo, String errMsg) {
				LogUtil.i("zl", "ColumnInfoActivity onPlayError ");
				MyToast.showToast(mContext, errMsg, Toast.LENGTH_SHORT);
				// On error the player fragment is removed and the cover with its play button
				// returns, sized by width in portrait and to the full screen height in landscape.
				FragUtils.remove(FragUtils.getFragTran(ColumnInfoActivity.this), mpFrag).commitAllowingStateLoss();
				mPlayerCover.setVisibility(View.VISIBLE);
				mIvPlay.setVisibility(View.VISIBLE);
				if (isPortraitScreen()) {
					setViewHeight(fl_epg_play_area, getPlayViewHeight());
					setViewHeight(mPlayerCover, getPlayViewHeight());
				} else {
					setViewHeight(fl_epg_play_area, getResources().getDisplayMetrics().heightPixels);
					setViewHeight(mPlayerCover, getResources().getDisplayMetrics().heightPixels);
				}
			}

			@Override
			public void onPlayLive() {
			}

			@Override
			public void onPlayComplete() {
				// Ignored while finishing, so no new fragment is added to a closing activity.
				if (isFinishing()) {
					return;
				}
				ColumnInfo columnInfo = mColumnData.get(mIndexOfShowingGroupId);
				if(columnInfo == null){
				   return;
				}
				int sizeInDate = columnInfo.getVideoList().size();
				// Moves to the next loaded video of the same date; past the end of the loaded list
				// the player is removed, the selection resets to the first video, and the screen
				// returns to portrait with the system UI shown.
				mIndexOfVideoSelected++;
				if (mIndexOfVideoSelected < sizeInDate) {
					ColumnInfo.VideoInfo info = mColumnData.get(mIndexOfShowingGroupId).getVideoList()
							.get(mIndexOfVideoSelected);
					addPlayer(info);
				} else {
					FragUtils.remove(FragUtils.getFragTran(ColumnInfoActivity.this), mpFrag).commitAllowingStateLoss();
					mPlayerCover.setVisibility(View.VISIBLE);
					mIvPlay.setVisibility(View.VISIBLE);
					mIndexOfVideoSelected = 0;
					setActivityOriention(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					StatusBarUtil.transparencyBar((Activity) mContext);
					((Activity) mContext).getWindow().getDecorView()
							.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				}
			}
		};
		mOnShareListener = new MediaPlayFragment.OnShareListener() {
			@Override
			public void onShare(VideoInfo videoInfo) {
				// Created lazily and kept, so onNewIntent and onActivityResult can forward share
				// results to it.
				if (mShareView4Player == null) {
					mShareView4Player = new ShareViewForPlayer((Activity) mContext);
				}
				// Shares the currently selected video rather than the videoInfo argument;
				// getShareUrl reads the same indexes.
				ColumnInfo.VideoInfo info = mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(mIndexOfVideoSelected);
				ShareData shareData = new ShareData(info.getVideoTitle(), getShareUrl(),info.getVideoImage(), item.getItemType());
				ShareTrackData shareTrackData = ShareView.getShareTrackDataVarItem(item);
				shareTrackData.actionName = info.getVideoTitle();
				shareTrackData.category = "王牌栏目";
				shareTrackData.ex1 = info.getVideoPlayID();
				mShareView4Player.setShareData(shareData, shareTrackData);
				mShareView4Player.show(findViewById(R.id.columnList_info_root));
			}
		};

		mOnCollectListener = new MediaPlayFragment.OnCollectListener() {
			@Override
			public void onCollect(VideoInfo videoInfo) {
				// Toggles a Fav row keyed by the video ID: an existing row is deleted, otherwise a
				// new one is saved, and the player's collect icon and an analytics event follow
				// the new state.
				DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
				String vid = videoInfo.getVid();
				if (instance.isExistWhere(Fav.class, itemIdClause(vid))) {
					String vidToDelete = videoInfo.getVid();
					finalDb.deleteByWhere(Fav.class, itemIdClause(vidToDelete));
					MyToast.showToast(mContext, R.string.fav_cancle, Toast.LENGTH_SHORT);
					if (mpFrag != null) {
						mpFrag.updateCollectView(false);
					}
					MobileAppTracker.trackEvent(videoInfo.getTitle(), "取消收藏", "王牌栏目", 15,
							coulmnItem.getColumnID(), "取消收藏", mContext);
				} else {
					Fav fav = new Fav();
					fav.setItemID(videoInfo.getVid());
					fav.setVideoPlayID(videoInfo.getVid());
					fav.setItemType("player_flag");
					fav.setTimestamp(System.currentTimeMillis());
					fav.setItemTitle(videoInfo.getTitle());
					fav.setDetailUrl(getShareUrl());
					DBOperateUtils.getInstance(mContext).saveByWhere(fav, itemIdClause(fav.getItemID()));
					MyToast.showToast(mContext, R.string.fav_success, Toast.LENGTH_SHORT);
					if (mpFrag != null) {
						mpFrag.updateCollectView(true);
					}
					MobileAppTracker.trackEvent(videoInfo.getTitle(), "收藏", "王牌栏目", 15,
							coulmnItem.getColumnID(), "收藏", mContext);
				}
			}
		};
	}

	/**
	 * Builds a where-clause on itemID; sqlEscapeString quotes the value and doubles single quotes,
	 * so an ID of ab'c becomes itemID='ab''c'. A null ID becomes the quoted text null through
	 * String.valueOf.
	 */
	private static String itemIdClause(String itemID) {
		return "itemID=" + DatabaseUtils.sqlEscapeString(String.valueOf(itemID));
	}

	/**
	 * Records the video in history keyed by its ID: an existing row is updated with the new
	 * timestamp, otherwise one is inserted.
	 */
	private void saveToHistory(VideoInfo videoInfo) {
		History history = new History();
		history.setItemID(videoInfo.getVid());
		history.setVideoPlayID(videoInfo.getVid());
		history.setItemTitle(videoInfo.getTitle());
		history.setDetailUrl(getShareUrl());
		history.setAllow_comment(item.getAllow_comment());
		history.setAllow_share(item.getAllow_share());
		history.setItemType("player_flag");
		history.setTimestamp(System.currentTimeMillis());
		history.setHeaderBarTitle("王牌栏目");
		DBOperateUtils dbUtils = DBOperateUtils.getInstance(mContext);
		String itemID = history.getItemID();
		if (dbUtils.isExistWhere(History.class, itemIdClause(itemID))) {
			dbUtils.updateByWhere(history, itemIdClause(history.getItemID()));
		} else {
			dbUtils.saveByWhere(history, itemIdClause(history.getItemID()));
		}
	}

	/**
	 * Rebinds the date groups, their child rows and the panel list so text colors follow the
	 * current selection indexes.
	 */
	private void highLightPlayingItem() {
		mColumnListAdapter.notifyGroupDataSetChanged();
		mColumnListAdapter.notifyDataSetChanged();
		mColumnAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
		// Network gating shared with onChildClick and the play button: on mobile data with the
		// alert setting on, play waits for the dialog's confirm; on mobile data with it off, play
		// starts at once; with no connection only a toast is shown; on any other connection play
		// starts directly.
		if (NetUtil.isMobileNet(this)) {
			if (Utils.isNetAlertOpen(this)) {
				new DialogUtil();
				DialogUtil.showDialog(this, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doMoreItemClick(parent, position);
					}
				});
			} else {
				doMoreItemClick(parent, position);
			}
			return;
		} else if (!NetUtil.isNetConnect(this)) {
			ToastUtil.showToast(this, R.string.error_net_exception, Toast.LENGTH_LONG);
			return;
		}
		doMoreItemClick(parent, position);

	}

	/**
	 * Plays a row from the panel; list positions count header views, so they are subtracted to get
	 * the index in the date's video list, and the panel's date becomes the showing group.
	 */
	private void doMoreItemClick(AdapterView parent, int position) {
		mPlayerCover.setVisibility(View.GONE);
		mIndexOfVideoSelected = position - mListView.getHeaderViewsCount();
		mIndexOfShowingGroupId = mIndexOfMoreSelectedGroupId;
		addPlayer((ColumnInfo.VideoInfo) parent.getAdapter().getItem(position));
		// Group rows are rebound again here for the date highlight to follow.
		mColumnListAdapter.notifyGroupDataSetChanged();
		// The analytics event carries the video title, the date and the column name.
		ColumnInfo.VideoInfo vInfo = mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(mIndexOfVideoSelected);
		MobileAppTracker.trackEvent(vInfo.getVideoTitle(), mDateData.get(mIndexOfShowingGroupId)
				.getDate(), "电视+_" + coulmnItem.getColumnName(), 15, vInfo.getVideoPlayID(),
				"视频观看", mContext);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition,
			long id) {
		// Same gating as onItemClick; false is returned in every case so the list keeps its
		// default child-click handling.
		if (NetUtil.isMobileNet(this)) {
			if (Utils.isNetAlertOpen(this)) {
				new DialogUtil();
				DialogUtil.showDialog(this, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						doChildClick(groupPosition,childPosition);
					}
				});
			} else {
				doChildClick(groupPosition, childPosition);
			}
			return false;
		} else if (!NetUtil.isNetConnect(this)) {
			ToastUtil.showToast(this, R.string.error_net_exception, Toast.LENGTH_LONG);
			return false;
		}
		doChildClick(groupPosition, childPosition);
		return false;
	}

	/**
	 * childPosition indexes the date's full video list directly, since the three visible rows are
	 * its first three entries.
	 */
	private void doChildClick(int groupPosition, int childPosition) {
		mPlayerCover.setVisibility(View.GONE);
		mIndexOfShowingGroupId = groupPosition;
		mIndexOfVideoSelected = childPosition;
		ColumnInfo.VideoInfo vInfo = mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(childPosition);
		addPlayer(vInfo);
		MobileAppTracker.trackEvent(vInfo.getVideoTitle(), mDateData.get(groupPosition)
				.getDate(), "电视+_" + coulmnItem.getColumnName(), 15, vInfo.getVideoPlayID(),
				"视频观看", mContext);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// A click on a collapsed group whose videos are not loaded is consumed; in every other
		// case false lets the list expand or collapse normally.
		if (!parent.isGroupExpanded(groupPosition)) {
			DateOfColumn dColumn = mDateData.get(groupPosition);
			ColumnInfo cInfo = mColumnData.get(groupPosition);
			if(cInfo == null){
				// 该日数据尚未加载，先请求，加载完成后再展开
				requestVideoInDay(groupPosition, dColumn.getVideoListUrl() + "&p=1&n=" + pagesize + "&mode=2",true);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_star:
			starOperate();
			break;
		case R.id.iv_download:
			downloadOperate();
			break;
		// The header share button and the toolbar share icon lead to the same action.
		case R.id.share_btn:
		case R.id.iv_share:
			shareOperate();
			break;
		case R.id.iv_live_play:
			if (NetUtil.isMobileNet(this)) {
				if (Utils.isNetAlertOpen(this)) {
					new DialogUtil();
					DialogUtil.showDialog(this, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 使用移动流量且提醒开关打开时，确认后再播放
							startPlay();
						}
					});
				} else {
					// 流量不做提示操作
					startPlay();
				}
				return;
			} else if (!NetUtil.isNetConnect(this)) {
				ToastUtil.showToast(this, R.string.error_net_exception, Toast.LENGTH_LONG);
				return;
			}
			// 非移动网络直接播放
			startPlay();
			break;
		// Close button on the date panel.
		case R.id.iv_close_clolumns:
			hideAllColumns();
			break;
		default:
			break;
		}
	}

	private void startPlay() {
		// Refuses to play until the showing date has a loaded video list, such as when the play
		// cover is tapped before the first date arrives.
		if (mColumnData == null || mColumnData.get(mIndexOfShowingGroupId) == null
				|| mColumnData.get(mIndexOfShowingGroupId).getVideoList() == null) {
			ToastUtil.showToast(this, "获取数据失败，请检查网络", ToastUtil.LENGTH_SHORT);
			return;
		}
		mPlayerCover.setVisibility(View.GONE);
		ColumnInfo columnInfo = mColumnData.get(mIndexOfShowingGroupId);
		// Plays only if the selected index lies within the loaded list.
		if (columnInfo != null && columnInfo.getVideoList() != null
				&& columnInfo.getVideoList().size() > mIndexOfVideoSelected) {
			ColumnInfo.VideoInfo videoInfo = columnInfo.getVideoList().get(mIndexOfVideoSelected);
			if (videoInfo != null) {
				MobileAppTracker.trackEvent(coulmnItem.getColumnName(), "", "电视+", 15, "", "", mContext);
				addPlayer(videoInfo);
			}
		}
	}

	/**
	 * 请使用此方法获得栏目对应的分享链接
	 */
	public String getShareUrl() {
		// The link joins the configured base URL, the selected video's play ID and the column
		// number, so both selection indexes must point at a loaded video.
		return MainConfig.getConfigData("column_share_url") + "?id="
				+ mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(mIndexOfVideoSelected).getVideoPlayID()
				+ "&no=" + coulmnItem.getColumnNo() + "&fromapp=cctvnews";
	}

	@TargetApi(11)
	private void showAllColumns() {
		// Slides the panel up from one list height below into place while fading from half to full
		// opacity over 200 ms.
		PropertyValuesHolder pvAlpha = PropertyValuesHolder.ofFloat("Alpha", 0.5f, 1f);
		PropertyValuesHolder pvTranslation = PropertyValuesHolder.ofFloat("translationY",
				1f * mExListView.getHeight(), 0);
		ObjectAnimator.ofPropertyValuesHolder(mLLColumns, pvAlpha, pvTranslation).setDuration(200).start();
		mLLColumns.setVisibility(View.VISIBLE);
		isAllColumnShow = true;
	}

	@TargetApi(11)
	private void hideAllColumns() {
		// Slides the panel down by one list height while fading to transparent; only its position
		// and alpha change, not its visibility.
		PropertyValuesHolder pvAlpha = PropertyValuesHolder.ofFloat("Alpha", 1f, 0f);
		PropertyValuesHolder pvTranslation = PropertyValuesHolder.ofFloat("translationY", 0,
				1f * mExListView.getHeight());
		ObjectAnimator.ofPropertyValuesHolder(mLLColumns, pvAlpha, pvTranslation).setDuration(200).start();
		isAllColumnShow = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the date panel, then lets the player consume it through onBackKeyDown,
		// and only otherwise falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isAllColumnShow) {
				hideAllColumns();
				return true;
			} else if ((mpFrag != null) && (mpFrag.onBackKeyDown())) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts the given video: stops other audio, rebinds the lists for the highlight, fills the
	 * shared mVideoInfo with this video's ID, title, flags and ad info, then swaps in a new
	 * MediaPlayFragment in one transaction.
	 */
	private void addPlayer(ColumnInfo.VideoInfo videoInfo) {
		stopLiveListen();
		stopReadNews();
		highLightPlayingItem();
		mVideoInfo.setAllowDownload(isAllDownload);
		mVideoInfo.setShowDownload(true);
		mVideoInfo.setCoulmnListItem(coulmnItem);
		mVideoInfo.setFlag(Const.VOD);
		mVideoInfo.setVid(videoInfo.getVideoPlayID());
		// The player's collect icon starts from whether a Fav row already exists for this video
		// ID.
		mVideoInfo.setHasCollected(DBOperateUtils.getInstance(this).isExistWhere(Fav.class,
				itemIdClause(mVideoInfo.getVid())));
		mVideoInfo.setCollectable((true));
		mVideoInfo.setShareable(true);
		// An empty title falls back to the same label requestVideoInDay shows.
		mVideoInfo.setTitle(TextUtils.isEmpty(videoInfo.getVideoTitle()) ? "直播频道" : videoInfo.getVideoTitle());
		mVideoInfo.setPort(true);
		mVideoInfo.setAutoScreen(true);
		AdInfo adInfo = new AdInfo();
		adInfo.setColumn(coulmnItem.getColumnID());
		adInfo.setVideoId(mVideoInfo.getVid());
		adInfo.setFlagColumn("column");
		mVideoInfo.setAdInfo(adInfo);
		FragmentTransaction fragTran = getSupportFragmentManager().beginTransaction();
		// The old fragment is removed in the same transaction that adds the new one, so the two
		// players are not both in the play area.
		if ((mpFrag != null) && (mpFrag.isAdded())) {
			fragTran.remove(mpFrag);
		}
		mpFrag = MediaPlayFragment.newInstance(mVideoInfo);
		mpFrag.setOnPlayerListener(mOnPlayerListener);
		mpFrag.setOnShareListener(mOnShareListener);
		mpFrag.setOnCollectListener(mOnCollectListener);
		if (!mpFrag.isAdded()) {
			fragTran.add(R.id.fl_epg_play_area, mpFrag);
		}
		// commitAllowingStateLoss lets this run from network and player callbacks even after the
		// activity's state has been saved.
		fragTran.commitAllowingStateLoss();
		// Written last, once mVideoInfo holds this video's ID and title.
		saveToHistory(mVideoInfo);
	}

	private void shareOperate() {
		// -1 means the day list never loaded, and a missing entry means the day's videos have not
		// arrived, so the selected-video lookups below would fail.
		if ((-1) == mDayTotal || mColumnData.get(mIndexOfShowingGroupId) == null) {
			ToastUtil.showToast(this, "数据未加载，请稍后再试");
			return;
		}
		// Created on first use and kept, so onNewIntent and onActivityResult can forward share
		// results to it.
		if (shareView == null) {
			shareView = new ShareView(this);
		}
		if (item != null) {
			// The share image is the selected video's, while the title is the column name.
			String shareImgUrl = mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(mIndexOfVideoSelected).getVideoImage();
			// 以栏目名称和本页的分享链接作为分享数据
			ShareData shareData = new ShareData(coulmnItem.getColumnName(), getShareUrl(), shareImgUrl, "");
			ColumnInfo.VideoInfo vInfo = mColumnData.get(mIndexOfShowingGroupId).getVideoList().get(mIndexOfVideoSelected);
			ShareTrackData shareTrackData = new ShareTrackData(vInfo.getVideoTitle(), "", "电视+_"+coulmnItem.getColumnName(), 15
					, vInfo.getVideoPlayID(), "分享", null);
			shareView.setShareData(shareData, shareTrackData);
			shareView.show(findViewById(R.id.columnList_info_root));
		}
	}

	/**
	 * 跳转到栏目下载列表页
	 */
	private void downloadOperate() {
		Intent intent = new Intent(mContext, ColumnListActivity.class);
		intent.putExtra(CoulmnListItem.class.getName(), coulmnItem);
		startActivity(intent);
	}

	/**
	 * Toggles the column favorite: the Fav row keyed by column ID is deleted if present, otherwise
	 * one built by FavActivity.column2Fav is saved; the star icon, toast and analytics events
	 * follow the new state.
	 */
	private void starOperate() {
		DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
		String columnID = coulmnItem.getColumnID();
		if (instance.isExistWhere(Fav.class, itemIdClause(columnID))) {
			String columnIDToDelete = coulmnItem.getColumnID();
			finalDb.deleteByWhere(Fav.class, itemIdClause(columnIDToDelete));
			ivStar.setImageResource(R.drawable.icon_star_gray);
			MyToast.showToast(this, R.string.fav_cancle, Toast.LENGTH_SHORT);
			MobileAppTracker.trackEvent(item.getItemTitle(), "取消收藏", "栏目", 15, item.getItemID(),
					"取消收藏", getApplicationContext());
		} else {
			Fav favSelect = FavActivity.column2Fav(coulmnItem);
			DBOperateUtils.getInstance(mContext).saveByWhere(favSelect, itemIdClause(favSelect.getItemID()));
			ivStar.setImageResource(R.drawable.icon_fav_done);
			MyToast.showToast(this, R.string.fav_success, Toast.LENGTH_SHORT);
			MobileAppTracker.trackEvent(item.getItemTitle(), "收藏", "栏目", 15, item.getItemID(),
					"收藏", getApplicationContext());
			// The add path also sends a favorite event whose label carries the item ID.
			String labelNeu = String.format("realsight={'itemId':'%s'}", item.getItemID());
			NeuService.onEvent(mContext, "_R_FAVORITE", labelNeu);
		}
	}

	/** 停止新闻页面朗读 */
	private void stopReadNews() {
		// cusSpeechView is a static field on NewsFragment and may be null when no such view
		// exists.
		if (NewsFragment.cusSpeechView != null)
			NewsFragment.cusSpeechView.stopRead();
	}

	/** 停止直播界面收听 */
	private void stopLiveListen() {
		listenTVHelper.stopLiveService();
	}

	/**
	 * 手机旋转屏幕时，活动已经旋转时的回调
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait restores the header and list and sizes the player by width; landscape hides
		// them, hides the system UI and gives the player and its cover the full screen height.
		// Each branch closes the share panel belonging to the other layout.
		if (isPortraitScreen()) { // 由横屏到竖屏
			showBackHeadBar();
			fl_list.setVisibility(View.VISIBLE);
			setViewHeight(fl_epg_play_area, getPlayViewHeight());
			setViewHeight(mPlayerCover, getPlayViewHeight());
			if (mShareView4Player != null) {
				mShareView4Player.hide();
			}
		} else { // 由竖屏到横屏
			hideHead();
			fl_list.setVisibility(View.GONE);
			StatusBarUtil.hideSystemUI((Activity) mContext);
			setViewHeight(fl_epg_play_area, getResources().getDisplayMetrics().heightPixels);
			setViewHeight(mPlayerCover, getResources().getDisplayMetrics().heightPixels);
			// 横屏时关闭分享面板
			if (shareView != null) {
				shareView.hide();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 在新的Intent中获取分享数据
		super.onNewIntent(intent);
		// Either share view may have started a share, so the result intent is offered to both
		// handlers, skipping any not yet created.
		WbShareHandler handler = (shareView != null) ? shareView.getSinaShareHandler() : null;
		if(handler != null){
			handler.doResultIntent(intent, this);
		}
		handler = (mShareView4Player != null) ? mShareView4Player.getSinaShareHandler() : null;
		if (handler != null) {
			handler.doResultIntent(intent, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Authorization results are likewise forwarded to both share views' SSO handlers.
		SsoHandler handler = (shareView != null) ? shareView.getSinaSsoHandler() : null;
		if (handler != null) {
			handler.authorizeCallBack(requestCode, resultCode, data);
		}
		handler = (mShareView4Player != null) ? mShareView4Player.getSinaSsoHandler() : null;
		if (handler != null) {
			handler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onWbShareSuccess() {
		// These three callbacks follow the doResultIntent calls above and only show a toast.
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
	
	protected class MyColumnListAdatper extends BaseExpandableListAdapter {
		
		/**
		 * Forces every group row to rebind without changing which groups are open: each expanded
		 * group is collapsed and re-expanded, each collapsed one expanded and collapsed again.
		 */
		void notifyGroupDataSetChanged() {
			for (int i=0;i<getGroupCount();i++) {
				if (mExListView.isGroupExpanded(i)) {
					mExListView.collapseGroup(i);
					mExListView.expandGroup(i);
				} else {
					mExListView.expandGroup(i);
					mExListView.collapseGroup(i);
				}
			}
		}
		
		@Override
		public int getGroupCount() {
			return mDateData.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			ColumnInfo child = mColumnData.get(groupPosition);
			int realSize = 0;
			if (child != null) {
				realSize = child.getVideoList().size();
			}
			// At most three rows per date; an unloaded date has none. Example: 7 loaded videos
			// give 3 rows, 2 give 2.
			return realSize < 3 ? realSize : 3;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mDateData.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Only asked for rows counted by getChildrenCount, so the date's entry exists here.
			return mColumnData.get(groupPosition).getVideoList().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(ColumnInfoActivity.this, R.layout.item_simple_group, null);
			}
			DateOfColumn date = mDateData.get(groupPosition);
			TextView text = (TextView) convertView.findViewById(R.id.tv_group);
			ImageView indictorView = (ImageView) convertView.findViewById(R.id.iv_group);
			text.setText(date.getDate());
			// The icon follows the expanded state; the playing date is drawn blue and the others
			// black.
			if (isExpanded) {
				indictorView.setImageResource(R.drawable.icon_group_collapse);
			} else {
				indictorView.setImageResource(R.drawable.icon_group_expandable);
			}
			if (groupPosition == mIndexOfShowingGroupId) {
				text.setTextColor(Color.parseColor("#285fb1"));
			} else {
				text.setTextColor(Color.parseColor("#000000"));
			}
			AutoUtils.autoSize(convertView);
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(ColumnInfoActivity.this, R.layout.item_column_info, null);
			}
			ColumnInfo c = mColumnData.get(groupPosition);
			int sizeInGroup = c.getVideoList().size();
			TextView text = (TextView) convertView.findViewById(R.id.tv_column);
			TextView brief = (TextView) convertView.findViewById(R.id.tv_column_brief);
			TextView more = (TextView) convertView.findViewById(R.id.tv_check_more);
			ImageView columnImg = (ImageView) convertView.findViewById(R.id.iv_column);
			text.setText(c.getVideoList().get(childPosition).getVideoTitle());
			brief.setText(c.getVideoList().get(childPosition).getBrief());
			ImageUtils.getInstance().loadRoundImage(mContext, c.getVideoList().get(childPosition).getVideoImage(),
					columnImg);
			// The "more" label appears only on the last row of a date that has more than three
			// loaded videos.
			if (isLastChild) {
				if(sizeInGroup > 3){
					more.setVisibility(View.VISIBLE);
				}else{
					more.setVisibility(View.GONE);
				}
			} else {
				more.setVisibility(View.GONE);
			}
			// Opens the panel for this date; setting the adapter again makes the panel list
			// rebuild from the newly chosen group.
			more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mIndexOfMoreSelectedGroupId = groupPosition;

					// 重新设置适配器，刷新为所选分组的列表
					mListView.setAdapter(mColumnAdapter);

					mTvColumnDate.setText(mDateData.get(groupPosition).getDate());
					showAllColumns();
				}
			});
			// Highlights the playing video; only positions 0 to 2 are rows here, so a selection
			// beyond them is highlighted only in the panel.
			if ((groupPosition == mIndexOfShowingGroupId) && (childPosition == mIndexOfVideoSelected)){
				text.setTextColor(Color.parseColor("#285fb1"));
				brief.setTextColor(Color.parseColor("#285fb1"));
			} else {
				text.setTextColor(Color.parseColor("#000000"));
				brief.setTextColor(Color.parseColor("#000000"));
			}
			AutoUtils.autoSize(convertView);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
		}

		@Override
		public long getCombinedChildId(long groupId, long childId) {
			return 0;
		}

		@Override
		public long getCombinedGroupId(long groupId) {
			return 0;
		}

	}
	
	private class ColumnAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts the videos of the panel's chosen date; 0 while that date is not loaded.
			if (mIndexOfMoreSelectedGroupId >= 0) {
				if ((mColumnData.get(mIndexOfMoreSelectedGroupId) == null)
						|| (mColumnData.get(mIndexOfMoreSelectedGroupId).getVideoList() == null)) {
					return 0;
				}
				return mColumnData.get(mIndexOfMoreSelectedGroupId).getVideoList().size();
			}
			return 0;
		}

		@Override
		public Object getItem(int index) {
			return mColumnData.get(mIndexOfMoreSelectedGroupId).getVideoList()
					.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(ColumnInfoActivity.this, R.layout.item_column_info, null);
			}
			ColumnInfo.VideoInfo vInfo = mColumnData.get(mIndexOfMoreSelectedGroupId).getVideoList().get(position);
			TextView text = (TextView) convertView.findViewById(R.id.tv_column);
			TextView brief = (TextView) convertView.findViewById(R.id.tv_column_brief);
			ImageView columnImg = (ImageView) convertView.findViewById(R.id.iv_column);
			text.setText(vInfo.getVideoTitle());
			brief.setText(vInfo.getBrief());
			ImageUtils.getInstance().loadRoundImage(ColumnInfoActivity.this, vInfo.getVideoImage(), columnImg);
			// Highlighted only when the panel shows the playing date and this row is the playing
			// video.
			if ((mIndexOfMoreSelectedGroupId == mIndexOfShowingGroupId) && (position == mIndexOfVideoSelected)) {
				text.setTextColor(Color.parseColor("#285fb1"));
				brief.setTextColor(Color.parseColor("#285fb1"));
			} else {
				text.setTextColor(Color.parseColor("#000000"));
				brief.setTextColor(Color.parseColor("#000000"));
			}
			AutoUtils.autoSize(convertView);
			return convertView;
		}
	}

	/**
	 * Entry point: wraps the column item in an Item stored under the Item class name, the key
	 * onCreate reads, starts the activity and logs a list-view analytics event.
	 */
	public static void skip(Context context, CoulmnListItem item) {
		Intent intent = new Intent(context, ColumnInfoActivity.class);
		Item pItem = new Item();
		pItem.setItem(item);
		Bundle bundle = new Bundle();
		bundle.putSerializable(Item.class.getName(), pItem);
		intent.putExtras(bundle);
		context.startActivity(intent);
		MobileAppTracker.trackEvent(item.getColumnName(), "列表", "电视+", 15, "", "视频观看", context);
	}
}
