/*
 * Shows a channel's item list: the inherited initData load delivers a cached result to
 * initDataOnStart and then a network result to initDataOnSucess, and both go through fillData,
 * which parses a SecondPage, marks items already in the database as read and binds them through
 * CommentsAdapter. Scrolling to the end calls refreshList, which appends later pages from the list
 * URL that the first page supplies. isRefresh blocks overlapping loads, isRefreshDone stops paging
 * after the last page, and isFromDeeper stops onVisible from reloading after a return from a
 * detail screen.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.CommentsAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.SecondPage;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.FloatingActionButton;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

@NBSInstrumented
public class CommentsFragment extends MainChannelFragment  {
	private View mFootRootView;
	private CommentsAdapter listDataAdapter;
	private MyListView myListView;
	private ArrayList<Item> allItems;
	/**
	 * Number of the last page requested; fillData resets it to 1, refreshList increments it before
	 * each request, and a failed request decrements it so the next scroll asks for the same page
	 * again.
	 */
	private int listCurrentPage;
	/**
	 * Item total reported by paged responses; it stays 0 until one arrives, and onScroll treats 0
	 * as unknown.
	 */
	private int total;
	/**
	 * Interval passed to RefreshStrategy.isTimeout; only a positive refresh value from a page
	 * replaces it.
	 */
	private long mInterval;
	private TextView tvListViewFoot;
	private String vListUrl;
	/**
	 * Base URL for later pages, taken from the first page; refreshList appends page and size
	 * parameters to it.
	 */
	private String RefreshURL;
	private int currentPage = 1;
	private TextView loading_text;
	private ImageView ivLoadingEarth, ivLoadingText;
	private LinearLayout llLoading, mLinearLayout;
	private FloatingActionButton toTop;
	private SecondPage page;
	/**
	 * True while a first-page or next-page load is in flight; onScroll and onVisible start nothing
	 * while it is set.
	 */
	private boolean isRefresh;
	/**
	 * Set once paging has reached the end, so onScroll stops requesting; fillData clears it for a
	 * fresh list.
	 */
	private boolean isRefreshDone;

	@Override
	protected String getLevel() {
		return "second_news";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the config is disabled this returns before the arguments are read, so vListUrl and
		// allItems stay null.
		if(!MainConfig.isEnable()){
			return;
		}
		// The arguments must carry a ChannelItem under its class name; with no arguments
		// getArguments returns null and this line throws.
		mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
		vListUrl = mChannelItem.getUrl();
		allItems = new ArrayList<Item>();
	}

	MyOnRersh mOnrefresh = new MyOnRersh();

	@Override
	protected int setContentLayout() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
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
		// Marks the first load as in flight so onVisible and onScroll do not start a second one.
		isRefresh = true;
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// The cached result goes in with a null url, so fillData does not mark the refresh
		// strategy as successful for it.
		fillData(null, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
		// Closes the pull-to-refresh header after the list has been rebuilt.
		myListView.endRefresh();
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		setTextLoadingFailed();
		myListView.endRefresh();
		// Clearing the flag lets a later pull or visibility change retry.
		isRefresh = false;

	}

	/**
	 * 解析列表数据并填充到列表中
	 *
	 * @param url 数据地址,来自缓存时为null
	 * @param result 返回的JSON数据
	 */
	private void fillData(String url, String result) {
		// Each full result starts paging over: the next page requested is 2 and total is unknown
		// again.
		isRefreshDone = false;
		listCurrentPage = 1;
		total = 0;
		try {
			// An empty result leaves the current list as it is; the finally block still clears
			// isRefresh.
			if (TextUtils.isEmpty(result)) {
				return;
			}
			JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
			// The first-page items sit under the "data" key, unlike paged responses, which
			// refreshList parses whole.
			page = ParseUtil.parseDataToEntity(jsonbject, "data", SecondPage.class);
			if (page != null) {
				RefreshURL = page.getListUrl();
				if (page.getRefresh() > 0)
					mInterval = page.getRefresh();
				List<Item> itemList = page.getItemList();
				if (allItems != null)
					allItems.clear();
				// Read flags must be set before the items are bound, so rows draw in their read
				// state.
				setItemRead(itemList);// 离线数据根据itemID设置已读
				allItems.addAll(itemList);
				initViewData();
				// Only a network result (non-null url) records a successful show for that url.
				if (!TextUtils.isEmpty(url))
					RefreshStrategy.get(url).setShowSuccess(true);
			} else {
				setTextFailedOnException(url);
			}
		} catch (Exception e) {
			setTextFailedOnException(url);
			e.printStackTrace();
		} finally {
			isRefresh = false;
		}
	}

	@Override
	public void initViewData() {
		super.initViewData();
		// The adapter is created once; later calls swap its data and redraw.
		if (listDataAdapter == null) {
			listDataAdapter = new CommentsAdapter(mContext, allItems);
			myListView.setAdapter(listDataAdapter);
		} else {
			listDataAdapter.setData(allItems);
			listDataAdapter.notifyDataSetChanged();

		}

		// The footer is added only when there are at least 10 items, and only if no footer is
		// attached yet, so repeated calls never add it twice.
		if (allItems.size() >= 10) {
			if (myListView.getFooterViewsCount() == 0)
				myListView.addFooterView(mFootRootView);
		}
	}

	/**
	 * 设置item的已读状态
	 * 
	 * @param itemList
	 */
	private void setItemRead(List<Item> itemList) {
		// An item is marked read only when a stored Item row has the same itemID; doubling quotes
		// turns a'b into 'a''b', which matches the literal value, and a null ID is matched as the
		// text null.
		for (Item item : itemList) {
			DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
			String itemID = item.getItemID();
			// 转义单引号,避免拼接出错误的查询条件
			if (instance.isExistWhere(Item.class, "itemID='" + (itemID == null ? null : itemID.replace("'", "''")) + "'")) {
				item.setRead(true);
			}
		}
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		myListView = (MyListView) rootView.findViewById(R.id.listview_vguan);
		llLoading = (LinearLayout) rootView.findViewById(R.id.ll_vguan_loading);
		loading_text = (TextView) llLoading.findViewById(R.id.tv_msg_error);
		ivLoadingEarth = (ImageView) llLoading.findViewById(R.id.iv_loading_earth);
		ivLoadingText = (ImageView) llLoading.findViewById(R.id.iv_loading_text);
		// Inflated without a parent so initViewData can attach it later as the list footer.
		mFootRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
		tvListViewFoot = (TextView) mFootRootView.findViewById(R.id.tvListViewFoot);
		toTop = (FloatingActionButton) rootView.findViewById(R.id.iv_toTop);
		mLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_vguan_banner);
		mLinearLayout.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Redraws rows so read flags set by an item click show after returning.
		if (listDataAdapter != null && allItems != null) {
			listDataAdapter.notifyDataSetChanged();
		}
		myListView.setEnabled(true);
	}

	@Override
	void onVisible() {
		super.onVisible();
		if (mChannelItem != null && !isFromDeeper && !isRefresh) {
			// Reloads when the list is empty, or when the strategy has an entry for this url and
			// mInterval has elapsed; the list is cleared first so stale rows are not shown during
			// the reload.
			if (allItems == null|| allItems.size() == 0 || (RefreshStrategy.containsKey(mChannelItem.getUrl())&& RefreshStrategy.isTimeout(mChannelItem.getUrl(), mInterval))) {
				if (allItems != null) {
					allItems.clear();
					if (listDataAdapter != null)
						listDataAdapter.notifyDataSetChanged();
				}
				mOnrefresh.OnRershListen();
			}
		}
		// Reset on every call, so only the first visibility after a return from a detail screen is
		// skipped.
		isFromDeeper = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	boolean isFromDeeper;

	@Override
	protected View setContentView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.activity_vguang, container, true);
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		myListView.setOnRersh(mOnrefresh);
		myListView.setOnItemClickListener(new MyOnItemClickListener());
		myListView.setOnScrollListener(new MyOnScrollListener());
		toTop.setOnClickListener(new MyToTopListenter());
	}

	/**
	 * 加载下一页列表数据
	 */
	private void refreshList() {
		// After the first page listCurrentPage is 1, so the first request here asks for p=2&n=20.
		listCurrentPage++;
		String new_RefreshURL = RefreshURL + "&p=" + listCurrentPage + "&n=20";
		finalHttp.get(new_RefreshURL, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					if (result != null && result.length() > 0) {
						JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
						page = ParseUtil.parseDataToEntity(jsonbject, SecondPage.class);
						// A missing or non-numeric total throws here; the catch then ends paging
						// through loadMoreComplete.
						total = Integer.parseInt(page.getTotal());
						List<Item> moreItemList = page.getItemList();
						if (moreItemList != null && moreItemList.size() > 0) {
							handleNewList(moreItemList);
							listDataAdapter.setData(allItems);
							listDataAdapter.notifyDataSetChanged();
						} else {
							// An empty page means there is nothing more to load.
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

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Rolls back the page number so the same page is asked for next time.
				listCurrentPage--;
				isRefresh = false;
				MyToast.showToast(mContext, R.string.network_exception, Toast.LENGTH_SHORT);
				super.onFailure(t, errorNo, strMsg);
				LogUtil.i("zl", "SecondPageFragment onFailure() strMsg = " + strMsg);
			}
		});
	}

	/**
	 * 分析新加载的列表,并更新到整个大集合中
	 * 
	 * @param itemList
	 */
	private void handleNewList(List<Item> itemList) {
		// Adds the new items that are not already listed, after marking each one read when it is
		// found in the database.
		if (itemList == null || itemList.size() == 0) {
			return;
		}
		if (allItems == null) {
			allItems = new ArrayList<Item>();
		}
		for (Item item : itemList) {
			DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
			String itemID = item.getItemID();
			// 转义单引号,避免拼接出错误的查询条件
			if (instance.isExistWhere(Item.class, "itemID='" + (itemID == null ? null : itemID.replace("'", "''")) + "'")) {
				item.setRead(true);
			}
			// contains relies on Item.equals; an item already in the list is skipped rather than
			// added twice.
			if (allItems.contains(item)) 
				continue;
			allItems.add(item);
		}
	}

	/**
	 * Ends paging until fillData resets isRefreshDone, removes the footer if one is attached and
	 * tells the user that everything is loaded.
	 */
	private void loadMoreComplete() {
		isRefresh = false;
		isRefreshDone = true;
		if (myListView.getFooterViewsCount() > 0)
			myListView.removeFooterView(mFootRootView);
		MyToast.showToast(mContext, R.string.loaded_already, Toast.LENGTH_SHORT);
	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		super.listviewNotifyDataSetChanged(isNight);
		// Switches header, footer and loading layout between night and day colors, then rebinds so
		// rows redraw in the new theme.
		if (isNight) {
			myListView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
			mFootRootView.setBackgroundResource(R.color.whole_bg_night);
			loadingLayout.setBackgroundResource(R.color.whole_bg_night);
		} else {
			myListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			mFootRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
			loadingLayout.setBackgroundResource(R.color.whole_bg);
		}
		if (allItems != null && listDataAdapter != null) {
			listDataAdapter.setData(allItems);
			listDataAdapter.notifyDataSetChanged();
		}
	}

	private class MyOnRersh implements OnRersh {

		@Override
		public void OnRershListen() {
			// Reloads the first page from the channel URL; the results come back through the same
			// initData callbacks.
			initData(vListUrl,false);
			isRefresh = true;
		}
	}

	@NBSInstrumented
	private class MyToTopListenter implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			myListView.setSelection(0);
			toTop.hide();
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	private class MyOnScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			// Only the idle state is handled: the to-top button is hidden at the first row and
			// shown anywhere else.
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				onItemClickToPlay();
				int firstVisiblePosition = myListView.getFirstVisiblePosition();
				if (firstVisiblePosition == 0) {
					toTopView.hide();
				} else {
					toTopView.show();
				}
				break;
			}

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires once the last row is visible, for example when firstVisibleItem 3 plus
			// visibleItemCount 19 equals totalItemCount 22.
			if ((totalItemCount != 0) && (firstVisibleItem + visibleItemCount == totalItemCount) && !isRefresh && !isRefreshDone) {
				// Pages when total is unknown and a full page of 20 or more is present, or when
				// fewer items than total are loaded; for example 35 items with total 35 ends
				// paging.
				if ((allItems.size() >= 20 && total == 0) || allItems.size() < total) {
					isRefresh = true;
					refreshList();

				} else {
					loadMoreComplete();
				}
			}
		}
	}

	/**
	 * item的点击播放事件
	 */
	@NBSInstrumented
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			// Position 0 is the list header, so list index = position - 1; a click on the header
			// falls outside the range and does nothing.
			int finalposition = position - 1;
			if (finalposition >= 0 && finalposition < allItems.size()) {
				Item dataItem = allItems.get(finalposition);

				dataItem.setRead(true);
				baseActivity.turnToActivity(dataItem.getItemType(), dataItem);
				// Keeps the next onVisible from reloading when the user comes back from the opened
				// item.
				isFromDeeper = true;
				MobileAppTracker.trackEvent(dataItem.getItemTitle(), "列表", "互动直播", 15, dataItem.getItemID(), "视频观看", mContext);
				// For item ID abc the label is realsight={'itemId':'abc'}.
				String label = String.format("realsight={'itemId':'%s'}", dataItem.getItemID());
				NeuService.onEvent(mContext, "_R_BROWSE", label);
			}
			NBSEventTraceEngine.onItemClickExit();

		}
	}
}
