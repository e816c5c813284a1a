/*
 * Shows a channel's hot-topic list: the first two parsed items fill a clickable two-entry header,
 * and the remaining items are grouped by five for HotTopicAdapter. The first load is started with
 * initData; its start, success and failure callbacks lead into fillData, which parses the JSON,
 * fills the header, rebuilds adapterItems and calls initViewData. Pull-to-refresh resets page to 1
 * and reloads detailUrl. Scrolling to the bottom fetches the next page through refreshData,
 * appends it to hotTopics and regroups everything. The total, isRefresh and isRefreshDone fields
 * decide whether a scroll may start another page request.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.HotTopicAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 热点纵深fragment
 */
public class HotTopicFragment extends MainChannelFragment implements
		android.view.View.OnClickListener {
	private MyListView topicListView;
	private TextView titleFirst, briefFirst, titleSecond, briefSecond,tvListViewFoot;
	private View topicHeadView,footRootView;
	private LinearLayout headLayoutFirst, headLayoutSecond;
	private HotTopicAdapter topicAdapter;
	/**
	 * Item count from the response's "total" field; it is compared with hotTopics.size() to decide
	 * whether another page exists, and with 12 on pull-to-refresh.
	 */
	private int total;
	/**
	 * isRefresh is true while a next-page request is pending. isRefreshDone is set once everything
	 * is loaded and blocks further scroll loads until a pull-to-refresh clears it.
	 */
	private boolean isRefresh, isRefreshDone;
	/**
	 * All items loaded so far, including the two header items; next-page results are appended
	 * here.
	 */
	private List<Item> hotTopics;
	private String detailUrl;
	/**
	 * page is the last page number requested: it is incremented before a next-page request and
	 * decremented again if that request fails.
	 */
	private int page = 1, pagesize = 5;
	
	/**
	 * Items after the first two, grouped by five and keyed by the first item's index divided by 5
	 * (2/5=0, 7/5=1); rebuilt from hotTopics after every load.
	 */
	private SparseArray<List<Item>> adapterItems ;

	@Override
	protected int setContentLayout() {
		return 0;
	}

	@Override
	protected View setContentView(LayoutInflater inflater, ViewGroup container) {
		// Because attachToRoot is true, inflate adds the layout to container and returns container
		// itself rather than the layout's root.
		return inflater.inflate(R.layout.fragment_hot_topic, container, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-pushes the current groups so the list redraws on return; before the first successful
		// load there is nothing to show.
		if (topicAdapter != null && adapterItems != null) {
			topicAdapter.setHotlistItems(adapterItems);
			topicAdapter.notifyDataSetChanged(); // 第一次已经在onSuccess里面处理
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
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// Without a channel argument no request is made.
		if (mChannelItem != null) {
			initData(detailUrl);
		}
	}

	@Override
	protected void initVariable() {
		super.initVariable();
		// Requires arguments holding a ChannelItem under its class name as the key.
		mChannelItem = (ChannelItem) this.getArguments().getSerializable(
				ChannelItem.class.getName());
		if (mChannelItem != null) {
			detailUrl = mChannelItem.getUrl();
		}
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		topicListView = (MyListView) rootView
				.findViewById(R.id.hot_topic_listview);
		topicHeadView = View.inflate(mContext, R.layout.hot_topic_head_view,
				null);
		// The footer is inflated here but added only in initViewData once data exists;
		// loadMoreComplete removes it.
		footRootView = View.inflate(mContext,R.layout.secondpage_list_foot, null);
		tvListViewFoot = (TextView) footRootView
				.findViewById(R.id.tvListViewFoot);
		topicListView.addHeaderView(topicHeadView);
		headLayoutFirst = (LinearLayout) topicHeadView
				.findViewById(R.id.layout_first);
		headLayoutSecond = (LinearLayout) topicHeadView
				.findViewById(R.id.layout_second);
		titleFirst = (TextView) topicHeadView
				.findViewById(R.id.text_title_first);
		briefFirst = (TextView) topicHeadView
				.findViewById(R.id.text_brief_first);
		titleSecond = (TextView) topicHeadView
				.findViewById(R.id.text_title_second);
		briefSecond = (TextView) topicHeadView
				.findViewById(R.id.text_brief_second);
		// Needs mChannelItem to be non-null here.
		topicListView.setRefreshKey(this.getClass().getSimpleName() + mChannelItem.getOrder() + mChannelItem.getTitle());// 自定义刷新时间的key,确保页面与页面之前的刷新时间不重复。
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		headLayoutFirst.setOnClickListener(this);
		headLayoutSecond.setOnClickListener(this);
		topicListView.setOnRersh(new MyOnRersh());
		topicListView.setOnScrollListener(new MyOnScrollListener());
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached content goes through the same fillData path as a network result, so it appears
		// before the request finishes.
		fillData(url, cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
		// Stops the pull-to-refresh indicator; the failure path below does the same.
		topicListView.endRefresh();
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		topicListView.endRefresh();
	}

	@Override
	public void initViewData() {
		super.initViewData();
		// adapter
		if (adapterItems != null) {
			// The adapter is created once and then only given new groups. The footer-count check
			// stops repeated loads from adding the footer twice.
			if (topicAdapter == null) {
				topicAdapter = new HotTopicAdapter(getActivity(), adapterItems);
				topicListView.setAdapter(topicAdapter);
			} else {
				topicAdapter.setHotlistItems(adapterItems);
				topicAdapter.notifyDataSetChanged(); // 第一次已经在onSuccess里面处理
			}
			if (topicListView.getFooterViewsCount() == 0) {
				topicListView.addFooterView(footRootView);
			}
		}
	}

	/**
	 * 获取从网络获得的新闻，以及如何处理
	 * 
	 * @param result
	 */
	private void fillData(String url, String result) {

		// Reads the argument again if initVariable has not set it yet.
		if (mChannelItem == null) {
			mChannelItem = (ChannelItem) this.getArguments().getSerializable(
					ChannelItem.class.getName());
			detailUrl = mChannelItem.getUrl();
		}
		try {

			if (!TextUtils.isEmpty(result)) {
				JSONObject jsonObject = new JSONObject(result);
				// getInt throws if "total" is missing; the catch below then shows the failure
				// text.
				total = jsonObject.getInt("total");
				hotTopics = ParseUtil.parseDataToCollection(jsonObject,
						"itemList", Item.class);

				if (hotTopics != null && hotTopics.size() > 0) {
					// header

					titleFirst.setText(hotTopics.get(0).getItemTitle());
					briefFirst.setText(hotTopics.get(0).getBrief());
					// With only one item, the second header entry keeps whatever text it already
					// had.
					if (hotTopics.size() > 1) {
						titleSecond.setText(hotTopics.get(1).getItemTitle());
						briefSecond.setText(hotTopics.get(1).getBrief());
					}
					adapterItems = getAdapterItems2(hotTopics);

					initViewData();
					if (!TextUtils.isEmpty(url)) {
						// Records a successful display for this URL in RefreshStrategy.
						RefreshStrategy.get(url).setShowSuccess(
								true);
					}
				} else {
					setTextFailedOnException(url);
				}

			} else {
				setTextFailedOnException(url);
			}
		} catch (Exception e) {
			setTextFailedOnException(url);
			e.printStackTrace();
		} finally {
			// Clears isRefresh whatever the outcome.
			isRefresh = false;
		}
	}

	/**
	 * 把获得的List<Item>（跳过前两条）转化成Map<Integer,List<Item>>
	 * 
	 * @param hotTopics
	 * @return 返回一个Map,每组List<Item>的大小都为5,不足5条的剩余部分被丢弃
	 */
	private Map<Integer, List<Item>> getAdapterItems(List<Item> hotTopics) {
		Map<Integer, List<Item>> adapterItems = new HashMap<Integer, List<Item>>();
		int size = hotTopics.size();
		if (size >= 7) {
			// Only complete groups of five are kept. With 13 items, (13-2)/5=2 and max=10, so i
			// takes the values 2 and 7, giving keys 0 and 1; item 12 is dropped. Fewer than 7
			// items gives an empty map.
			int adapterItemSize = (size - 2) / 5;
			int max = adapterItemSize * 5;
			for (int i = 2; i < max; i += 5) {

				List<Item> items = new ArrayList<Item>();
				for (int j = 0; j < 5; j++) {
					items.add(hotTopics.get(i + j));
				}
				adapterItems.put(i / 5, items);
			}
		}
		return adapterItems;
	}
	
	/**
	 * 把获得的List<Item>（跳过前两条）转化成SparseArray<List<Item>>
	 * 
	 * @param hotTopics
	 * @return 返回一个SparseArray,每组List<Item>的大小为5,最后一组可能不足5条
	 */
	private SparseArray<List<Item>> getAdapterItems2(List<Item> hotTopics) {
		SparseArray<List<Item>> adapterItems = new SparseArray<List<Item>>();
		int size = hotTopics.size();
		int adapterItemSize ;
		// Ceiling division of the non-header count. With 13 items, 11%5=1, which gives 3 groups
		// and max=15; i takes 2, 7 and 12, giving [2..6], [7..11] and [12] under keys 0, 1 and 2.
		// With 2 items there are 0 groups.
		if ((size - 2)%5 == 0) {
			adapterItemSize = (size - 2) / 5;
		}else {
			adapterItemSize = (size - 2) / 5 + 1;
		}
		int max = adapterItemSize * 5;
		// The i < size bound matters for one item. There, -1%5 is -1 in Java, so the count becomes
		// 1 and max becomes 5, but 2 < 1 fails and the result stays empty.
		for (int i = 2; i < max && i < size; i += 5) {

			List<Item> items = new ArrayList<Item>();
			for (int j = 0; j < 5; j++) {
				// Ends the last, partial group when the list runs out.
				if (i + j >= size) {
					break;
				}
				items.add(hotTopics.get(i + j));
			}
			adapterItems.put(i / 5, items);
		}
		return adapterItems;
	}

	@Override
	protected String getLevel() {
		return "second_news";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_first:
			// The guards skip the tap until at least one or two items exist, matching the header
			// entries that were filled.
			if (hotTopics != null && hotTopics.size() > 0) {
				toTopicListActivity(hotTopics.get(0)); // 跳到该新闻
			}
			break;
		case R.id.layout_second:
			if (hotTopics != null && hotTopics.size() > 1) {
				toTopicListActivity(hotTopics.get(1)); // 跳到该新闻
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		super.listviewNotifyDataSetChanged(isNight);
		// Recolors the header, loading layout, list header and footer for the theme. The groups
		// are then pushed again so the adapter rows redraw too.
		if (isNight) {
			topicHeadView.setBackgroundResource(R.color.whole_bg_night);
			loadingLayout.setBackgroundResource(R.color.whole_bg_night);
			topicListView.getHeaderView().setBackgroundResource(
					R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(
					R.color.white));
			footRootView.setBackgroundResource(R.color.whole_bg_night);
		} else {
			
			loadingLayout.setBackgroundResource(R.color.whole_bg);
			topicHeadView.setBackgroundResource(R.color.whole_bg);
			topicListView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			footRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(
					R.color.black));
		}
		if (topicAdapter != null && adapterItems!= null) {
			topicAdapter.setHotlistItems(adapterItems);
			topicAdapter.notifyDataSetChanged(); // 第一次已经在onSuccess里面处理
		}
	}

	/**
	 * Marks loading as finished so scroll loads stop, and removes the footer.
	 */
	private void loadMoreComplete() {
		isRefresh = false;
		isRefreshDone = true;
		if (topicListView.getFooterViewsCount() > 0) {
			topicListView.removeFooterView(footRootView);
		}
		Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 加载下一页数据并追加到列表
	 */
	private void refreshData(String paramUrl) {
		// Asynchronous GET of the next page; the callbacks below update fields on completion.
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) { // 如何处理从网络获取的新闻
				super.onSuccess(result);
				if (!TextUtils.isEmpty(result)) {

					try {

						JSONObject jsonObject = new JSONObject(result);
						// total is refreshed from every page response.
						total = jsonObject.getInt("total");
						List<Item> loadHotTopics = ParseUtil
								.parseDataToCollection(jsonObject, "itemList",
										Item.class);
						// The new page is appended, so regrouping covers all pages loaded; the
						// header still shows the first page's first two items.
						hotTopics.addAll(loadHotTopics);

						if (hotTopics != null) {

							adapterItems = getAdapterItems2(hotTopics);

							if (topicAdapter == null) {
								topicAdapter = new HotTopicAdapter(
										getActivity(), adapterItems);
								topicListView.setAdapter(topicAdapter);
							} else {
								topicAdapter.setHotlistItems(adapterItems);
								topicAdapter.notifyDataSetChanged();
							}
						} else {
							// An empty body or a parse error also counts as loading complete.
							loadMoreComplete();
						}
					} catch (Exception e) {
						e.printStackTrace();
						loadMoreComplete();
					} finally {
						isRefresh = false;
					}

				} else {
					// 只要返回的结果为空 都走这一步
					loadMoreComplete();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Undoes the increment from onScroll, so the next scroll retries the same page
				// number.
				page--;
				isRefresh = false;
				Toast.makeText(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	/**
	 * 跳转到Item对应的的新闻热点对应的详情列表页面Activity
	 * 
	 * @param originalItem
	 *            :The Original Item from Response of interface
	 */
	private void toTopicListActivity(Item originalItem) {
		if (originalItem != null && originalItem.getDetailUrl() != null) {
			originalItem.setHeaderBarTitle(mChannelItem.getTitle());
			baseActivity.turnToActivity(originalItem.getItemType(),
					originalItem);

			MobileAppTracker.trackEvent(//
					originalItem.getItemTitle(), "列表" //
					, "热点纵深" //
					, 15, originalItem.getItemID() //
					, "图文浏览", mContext); //
		}
	}

	private class MyOnRersh implements OnRersh {

		@Override
		public void OnRershListen() {
			// Scroll loading is re-enabled only when total exceeds 12; otherwise isRefreshDone
			// keeps its value.
			if (total > 12) {
				isRefreshDone = false;
			}
			isRefresh = false;
			page = 1;
			initData(detailUrl, false);

		}

	}

	private class MyOnScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			if (totalItemCount != 0) {
				// totalItemCount includes the header and footer rows, so this fires when the last
				// list row becomes visible.
				if (firstVisibleItem + visibleItemCount == totalItemCount) { // 滑到底部了

					if (!isRefreshDone && !isRefresh) {

						// Example: total 20 with 12 loaded requests page 2 as detailUrl + "&p=2";
						// once the loaded count reaches total, loading is marked complete instead.
						if (total > hotTopics.size()) {
							// Set before the request so scroll events during the request do not
							// start a second one.
							isRefresh = true;
							page++;
							String paramUrl = detailUrl + "&p=" + page;
							refreshData(paramUrl);
						} else {
							loadMoreComplete();
						}
					}

				}

			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Position 0 is the header view, so the scroll-to-top control shows once the list has
			// moved past it.
			if (topicListView.getFirstVisiblePosition() != 0) {
				toTopView.show();
			} else {
				toTopView.hide();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}
}
