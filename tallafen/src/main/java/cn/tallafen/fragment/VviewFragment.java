/*
 * Shows a pull-to-refresh list of video items. The first page comes from the configured list URL
 * through the base class's initData. Its start and success callbacks pass cached or fresh JSON to
 * fillData, which rebuilds allItems and the adapter. Scrolling to the bottom requests further
 * pages from a URL the first response supplies, and handleNewList appends them until the reported
 * total is reached. isRefresh and isRefreshDone are shared by the scroll listener, the paging
 * callback and fillData; they keep one page request in flight and stop paging once everything is
 * loaded.
 */
package cn.tallafen.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.VviewAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.SecondPage;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FloatingActionButton;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 视界 视频列表fragment
 */
@SuppressWarnings("unused")
public class VviewFragment extends BaseFragment {

	private int currentPage = 1;
	private String vListUrl;
	private MyListView myListView;
	private VviewAdapter listDataAdapter;
	private FloatingActionButton toTop;
	private View mFootRootView;
	private ArrayList<Item> allItems;
	private TextView tvListViewFoot;
	/**
	 * Page number last requested by refreshList; fillData resets it to 1 and a failed page request
	 * rolls it back.
	 */
	private int listCurrentPage;
	/**
	 * Item count reported by the paging response; 0 means no paged response has arrived since the
	 * last fillData.
	 */
	private int total;
	private SecondPage page;
	/**
	 * Base URL for later pages, taken from the first-page response; refreshList appends page and
	 * size parameters to it.
	 */
	private String RefreshURL;
	/**
	 * True while a page request is in flight, so onScroll does not start another; every finish
	 * path of fillData and refreshList clears it.
	 */
	private boolean isRefresh;
	/**
	 * Set by loadMoreComplete to stop further paging; fillData clears it when a new first page
	 * arrives.
	 */
	private boolean isRefreshDone;
	private int themeFlag;
	private LinearLayout mLinearLayout;
	private static final int MSG_ERROR = -1;
	private static final int MSG_LOOP_CHECK_REFRESH = 2;

	/**
	 * When true, onNetConnected does not restart loading.
	 */
	private boolean mGetDataByUser = false;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Posted from initVariable when config is not ready; shows the loading area in its
			// failed state.
			case MSG_ERROR:
				showloadingLayout();
				break;

			// Polls every 500 ms until MainConfig is enabled. Once it is, vListUrl is set
			// here and the data is loaded.
			case MSG_LOOP_CHECK_REFRESH:
				if (MainConfig.isEnable()) {
					vListUrl = MainConfig.getConfigData("vlist_url");
					initData(vListUrl);
				} else {
					// 配置未就绪，稍后再检查
					Message message = Message.obtain();
					message.what = MSG_LOOP_CHECK_REFRESH;
					mHandler.sendMessageDelayed(message, 500);
				}
				break;
			default:
				break;
			}
		}
	};
	

	private void showloadingLayout() {
		loadingLayout.setVisibility(View.VISIBLE);
		setTextLoadingFailed();
	}

	@Override
	protected String getLevel() {
		return "second_news";
	}

	@Override
	protected int setContentLayout() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		allItems = new ArrayList<Item>();
	}

	protected void initVariable() {
		super.initVariable();
		// Without config, vListUrl is left null and the failed state is shown through the handler.
		if (!MainConfig.isEnable()) {
			mHandler.sendEmptyMessage(MSG_ERROR);
			return;
		}
		vListUrl = MainConfig.getConfigData("vlist_url");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container,
				savedInstanceState);
	}


	public void onNetConnected() {
		if (mGetDataByUser) {
			return;
		}
		// Starts the config poll, which loads data once MainConfig is enabled.
		mHandler.sendEmptyMessage(MSG_LOOP_CHECK_REFRESH);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Disabled while paused and re-enabled in onResume.
		myListView.setEnabled(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData(vListUrl);
	}

	
	@Override
    protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		setTextIsLoading();
		initData(vListUrl);
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached JSON is shown first; passing a null url keeps fillData from marking the data map
		// entry as successful.
		fillData(null, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		// Fresh data replaces whatever the cache filled in; endRefresh here and in the failure
		// callback closes the pull-to-refresh header in both outcomes.
		fillData(url, result);
		myListView.endRefresh();
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		myListView.endRefresh();
	}

	private void fillData(String url, String result) {
		// A new first page resets paging: the page counter goes back to 1, total becomes unknown
		// again, and paging is re-enabled.
		this.isRefreshDone = false;
		this.listCurrentPage = 1;
		this.total = 0;
		try {
			if (TextUtils.isEmpty(result)) {
				// Empty input returns early, but the finally block still clears isRefresh.
				return;
			}
			JSONObject jsonbject = new JSONObject(result);
			// The first-page JSON keeps its payload under "data", unlike the paged responses
			// parsed in refreshList.
			page = ParseUtil.parseDataToEntity(jsonbject, "data",
					SecondPage.class);
			if (page != null) {
				RefreshURL = page.getListUrl();
				List<Item> itemList = page.getItemList();
				if (allItems != null) {
					// Earlier pages are dropped; the list holds only this first page afterwards.
					allItems.clear();
				}
				setItemRead(itemList);
				allItems.addAll(itemList);
				initViewData();
				if (!TextUtils.isEmpty(url)) {
					// Expects the base activity to already hold an entry for this url.
					baseActivity.dataMap.get(url).setShowSuccess(true);
				}
			} else {
				setTextFailedOnException(url);
			}
		} catch (Exception e) {
			setTextFailedOnException(url);
			e.printStackTrace();
		} finally {
			this.isRefresh = false;
		}
	}

	public void initViewData() {
		super.initViewData();
		// The adapter is created on the first fill; later fills hand it the same list and notify
		// it.
		if (listDataAdapter == null) {
			
			listDataAdapter = new VviewAdapter(mContext, allItems);
			myListView.setAdapter(listDataAdapter);
			
		} else {
			listDataAdapter.setData(allItems);
			listDataAdapter.notifyDataSetChanged();
		}

		// The footer is added once, and only when the first page has at least ten rows. For
		// example, 12 items with no footer adds it; a later fill sees one footer and skips.
		if (allItems.size() >= 10
				&& myListView.getFooterViewsCount() == 0) {
			myListView.addFooterView(mFootRootView);
		}
	}

	/**
	 * 标记为已读
	 * 
	 * @param list
	 */
	private void setItemRead(List<Item> list) {
		// Each item costs one database lookup on its ID; a match marks it read before it is shown.
		for (Item item : list) {
			DBOperateUtils dbOperateUtils = DBOperateUtils
					.getInstance(mContext);
			String itemID = item.getItemID();
			if (dbOperateUtils.isExistWhere(Item.class, "itemID="
					+ toSqlLiteral(itemID))) {
				item.setRead(true);
			}
		}
	}

	private static String toSqlLiteral(String value) {
		// Quotes an ID for the where clause by doubling embedded single quotes, so O'Neil becomes
		// 'O''Neil'; a null ID yields the text 'null'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	protected void findViews(View rootView) {
		super.findViews(rootView);
		myListView = (MyListView) rootView.findViewById(R.id.listview_vguan);
		// The footer is inflated without a parent so that initViewData can attach it later.
		mFootRootView = View.inflate(mContext, R.layout.secondpage_list_foot,
				null);
		tvListViewFoot = (TextView) mFootRootView
				.findViewById(R.id.tvListViewFoot);
		toTop = (FloatingActionButton) rootView.findViewById(R.id.iv_toTop);
		mLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_vguan_banner);
		mLinearLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		setThemeMode();
		if (listDataAdapter != null && allItems != null) {
			listDataAdapter.notifyDataSetChanged();
		}
		// 播放视频后再次激活视频列表
		myListView.setEnabled(true);
	}

	@Override
	public void onDestroy() {
		// Drops pending messages so that the 500 ms config poll stops with the fragment.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected View setContentView(LayoutInflater inflater, ViewGroup container) {
		// With attachToRoot true, inflate returns the container rather than the layout's own root.
		return inflater.inflate(R.layout.activity_vguang, container, true);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		myListView.setOnRersh(new MyOnRersh());
		myListView.setOnItemClickListener(new MyOnItemClickListener());
		myListView.setOnScrollListener(new MyOnScrollListener());
		toTop.setOnClickListener(new MyToTopListenter());
	}

	private void refreshList() {

		// The counter advances before the request. After the first page (1) this asks for
		// "&p=2&n=20", and onFailure steps it back so the same page is retried.
		listCurrentPage++;
		String new_RefreshURL = RefreshURL + "&p=" + listCurrentPage + "&n="
				+ 20;

		finalHttp.get(new_RefreshURL, new AjaxCallBack<String>() {

			public void onSuccess(String result) {
				try {
					if (result != null && result.length() > 0) {
						JSONObject jsonbject = new JSONObject(result);
						// Paged responses are parsed from the root object, not from a "data" key.
						page = ParseUtil.parseDataToEntity(jsonbject,
								SecondPage.class);
						// A missing or non-numeric total throws, and the catch block then ends
						// paging.
						total = Integer.parseInt(page.getTotal());
						List<Item> moreItemList = page.getItemList();
						// 更新下一页的listView
						if (moreItemList != null && moreItemList.size() > 0) {
							handleNewList(moreItemList);
							listDataAdapter.setData(allItems);
							listDataAdapter.notifyDataSetChanged();
						} else {
							// An empty page means nothing is left to load.
							loadMoreComplete();
						}
					} else {
						loadMoreComplete();
					}
				} catch (Exception e) {
					e.printStackTrace();
					loadMoreComplete();
				} finally {
					isRefresh = false;
				}
			}

			public void onStart() {
			}

			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Undoes the increment and clears the in-flight guard, so a later scroll retries
				// this page.
				listCurrentPage--;
				isRefresh = false;
				MyToast.showToast(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT);
				super.onFailure(t, errorNo, strMsg);
				LogUtil.i("zl", "SecondPageFragment onFailure() strMsg = "
						+ strMsg);
			}
		});
	}

	/**
	 * 加载到的新数据
	 * 
	 * @param list
	 *            新list
	 */

	private void handleNewList(List<Item> list) {

		if (list == null) {
			return;
		} else if (list.size() == 0) {
			return;
		}

		if (allItems == null) {
			allItems = new ArrayList<Item>();
		}

		// Marks items read the same way setItemRead does, and appends only items not already
		// present by equals, so overlapping pages add no duplicate rows.
		for (Item item : list) {
			DBOperateUtils dbOperateUtils = DBOperateUtils
					.getInstance(mContext);
			String itemID = item.getItemID();
			if (dbOperateUtils.isExistWhere(Item.class, "itemID="
					+ toSqlLiteral(itemID))) {
				item.setRead(true);
			}

			if (!allItems.contains(item)) {
				allItems.add(item);
			}
		}
	}

	/**
	 * 加载全部成功
	 */
	private void loadMoreComplete() {
		isRefresh = false;
		// Keeps onScroll from paging until fillData resets it; removing the footer lets the list
		// end at its last item.
		isRefreshDone = true;
		if (myListView.getFooterViewsCount() > 0) {
			myListView.removeFooterView(mFootRootView);
		}
		MyToast.showToast(mContext, R.string.loaded_already, Toast.LENGTH_SHORT);
	}

	/**
	 * 刷新listview的背景
	 */
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		super.listviewNotifyDataSetChanged(isNight);
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",
				mContext, 0);
		// Flags 0 and 2 use day colours and 1 and 3 use night colours; any other value leaves the
		// colours as they were and only refreshes the adapter.
		switch (themeFlag) {

		// 白天
		case 0:
			myListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			mFootRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot
					.setTextColor(mContext.getResources().getColor(R.color.black));
			setViewResource(R.color.listview_divider);
			break;

		// 黑夜模式
		case 1:
			myListView.getHeaderView().setBackgroundResource(
					R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(
					R.color.white));
			mFootRootView.setBackgroundResource(R.color.whole_bg_night);
			setViewResource(R.color.black);
			break;
		case 2:
			myListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			mFootRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot
					.setTextColor(mContext.getResources().getColor(R.color.black));
			setViewResource(R.color.listview_divider);
			break;
		case 3:
			myListView.getHeaderView().setBackgroundResource(
					R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(
					R.color.white));
			mFootRootView.setBackgroundResource(R.color.whole_bg_night);
			setViewResource(R.color.black);
			break;

		}
		if (listDataAdapter != null) {
			listDataAdapter.setData(allItems);
			listDataAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 根据不同的主题模式设置listview的分割线颜色
	 */
	private void setThemeMode() {
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",
				mContext, 0);

		// Uses the same flag mapping as listviewNotifyDataSetChanged, but only the divider
		// changes.
		switch (themeFlag) {

		// 白天
		case 0:
			setViewResource(R.color.listview_divider);
			break;

		// 黑夜模式
		case 1:
			setViewResource(R.color.black);
			break;
		case 2:
			setViewResource(R.color.listview_divider);
			break;
		case 3:
			setViewResource(R.color.black);
			break;
		}
	}

	/**
	 * 针对不同的主题模式设置listview的分割线
	 * 
	 * @param id
	 */
	private void setViewResource(final int id) {
		// An id of -1 is skipped, leaving the current divider in place.
		if (id != -1) {
			myListView.setDivider(new ColorDrawable(mContext.getResources()
					.getColor(id)));
			myListView.setDividerHeight(getResources().getDimensionPixelOffset(
					R.dimen.listview_divider_height));
		}
	}

	/**
	 * 返回到顶部
	 */
	private class MyToTopListenter implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			myListView.setSelection(0);
			// 隐藏返回顶部
			toTop.hide();
		}

	}

	/**
	 * 列表项点击
	 */
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			// 减去列表头
			int finalposition = position - 1;

			/**
			 * 点击进入详情页，标记为已读
			 */

			if (finalposition < 0 || finalposition >= allItems.size()) {
				return;
			}
			// Row positions count the header as 0, so position p maps to item p-1; the check above
			// drops the header row and any row past the items, such as the footer.
			Item dataItem = allItems.get(finalposition);
			dataItem.setRead(true);
			baseActivity.turnToActivity(dataItem.getItemType(), dataItem);
			// Reports the opened item to the tracker with its title and ID.
			MobileAppTracker.trackEvent(dataItem.getItemTitle(),
					"\u5217\u8868", "V\u89c2",
					15, dataItem.getItemID(), "\u56fe\u6587\u6d4f\u89c8",
					mContext);

			// The label embeds the item ID as realsight={'itemId':'<id>'}.
			String label = String.format("realsight={'itemId':'%s'}",
					dataItem.getItemID());
			NeuService.onEvent(mContext, "_R_BROWSE", label);
		}
	}

	/**
	 * 下拉刷新数据
	 */
	private class MyOnRersh implements OnRersh {

		@Override
		public void OnRershListen() {
			// 重新下载列表数据，刷新列表
			initData(vListUrl, false);
		}
	}

	/**
	 * 下滑自动刷新数据、显示返回顶部按钮
	 */
	private class MyOnScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Only the idle state acts: it calls onItemClickToPlay and shows the back-to-top
			// button once the first visible row is past position 0.
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 滑动自动播放视频
				onItemClickToPlay();
				int firstPosition = myListView.getFirstVisiblePosition();
				if (firstPosition != 0) {
					toTopView.show();
				} else {
					toTopView.hide();
				}
			}
		}

		/**
		 * Fires while the last row is visible; totalItemCount also counts the header and footer
		 * rows.
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// 自动刷新
			if (totalItemCount != 0
					&& (firstVisibleItem + visibleItemCount) == totalItemCount
					&& !isRefresh && !isRefreshDone) {
				// With total still 0 (no page loaded since the last fill), at least 20 items are
				// needed to page; after that, paging continues while fewer than total items are
				// held. For example, 20 items with total 0 loads a page, 40 items with total 45
				// loads another, and 45 items calls loadMoreComplete.
				if ((allItems.size() >= 20 && total == 0)
						|| (allItems.size() < total)) {
					// Set before the request because onScroll keeps firing while the list sits at
					// the bottom, and a second request would otherwise start.
					isRefresh = true;
					refreshList();
				} else {
					loadMoreComplete();
				}
			}
		}
	}
}
