/*
 * Shows a paged list of picture items for the channel described by the Item passed in the fragment
 * arguments. The first page comes through the base class's initData, whose cached and fresh
 * results both go through fillData and replace the list. Scrolling to the bottom fetches later
 * pages with refreshList and appends them, while isRefresh, isRefreshDone, pagenum and total are
 * shared between the scroll listener and both load paths. Items already stored locally are flagged
 * as read, and a tap hands the whole list and the tapped position to the next screen.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.ReadPictureAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.Second;
import cn.tallafen.base.entity.ThirdPageDataer;
import cn.tallafen.base.entity.ThirdPageReadPicDataer;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 读图调用的Fragment
 */
public class ReadPictureFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private Intent mIntent;
	/** 是否正在加载更多 */
	private boolean isRefresh = false;
	/** 是否全部加载完毕 */
	private boolean isRefreshDone = false;
	/** 每页显示的最大条数 */
	private int pagesize = 20;
	/** 总条数 */
	private int total;
	/** 显示的页码 */
	private int pagenum = 1;
	private ReadPictureAdapter adapter;
	private List<Item> listItems;
	private MyListView listView;
	private View footRootView;
	private AbsListView.OnScrollListener onScrollListener;
	private OnRersh onRefreshListener;
	/** 点击item时传给下一页的列表数据 */
	private ThirdPageDataer thirdPageDataerFragment;
	private int lastChildY = 0;
	private Item readPicItem;
	private Second item_second;

	@Override
	protected int setContentLayout() {
		return R.layout.activity_readpic_layout;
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
	protected void initVariable() {
		super.initVariable();
		// The Item argument must be present: findViews, the listeners and onItemClick dereference
		// readPicItem without a null check.
		readPicItem = (Item) getArguments().getSerializable(
				Item.class.getName());
		thirdPageDataerFragment = new ThirdPageReadPicDataer();
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		if (readPicItem != null) {
			initData(readPicItem.getDetailUrl());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-marks read items on return, for example after the detail screen has stored the item
		// just opened.
		if (adapter != null && listItems != null) {
			setItemRead(listItems);
			adapter.setListItems((List) listItems);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView = (MyListView) rootView.findViewById(R.id.listview);
		// Set here, as BaseFragment runs initVariable before findViews. The key holds class name,
		// item order and title, so each channel keeps its own refresh key.
		listView.setRefreshKey(getClass().getSimpleName()
				+ readPicItem.getItemOrder() + readPicItem.getItemTitle());
		listItems = new ArrayList<Item>();
		footRootView = View.inflate(context,
				R.layout.secondpage_list_foot, null);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		onRefreshListener = new OnRersh() {

			@Override
			public void OnRershListen() {
				// Pull-to-refresh reloads page one; its result arrives in initDataOnSucess, which
				// calls fillData and resets the paging state.
				initData(readPicItem.getDetailUrl(), false);
			}
		};
		onScrollListener = new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (listView.getFirstVisiblePosition() != 0) {
					toTopView.setVisibility(View.VISIBLE);
				} else {
					toTopView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 当滚动到最后一行
				if (totalItemCount == 0)
					return;
				// True only once the last row, including the footer, is on screen.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (!isRefreshDone) {
						if (!isRefresh) {
							// total is the server's item count from the last response, so a load
							// starts only while fewer items are shown than it reports.
							if (total > listItems.size()) {
								isRefresh = true;
								// pagenum is raised before the request and is lowered again on any
								// failure, so the next scroll asks for the same page.
								pagenum = pagenum + 1;
								String RefreshURL = readPicItem.getDetailUrl();
								// Appending p=1 makes sure a p parameter exists for getNextPageUrl
								// to rewrite: with pagenum 2, "x?id=5" becomes "x?id=5&p=1" and
								// then "x?id=5&p=2".
								RefreshURL = RefreshURL + "&p=" + 1;
								RefreshURL = getNextPageUrl(RefreshURL,
										pagenum, true);
								refreshList(RefreshURL);
							} else {
								isRefresh = false;
								isRefreshDone = true;
								// Once everything is loaded the footer is removed and
								// isRefreshDone stops further checks until fillData clears it.
								listView.removeFooterView(footRootView);
								Toast.makeText(context,
										R.string.loaded_already, Toast.LENGTH_SHORT)
										.show();
							}
						}
					}
				}
			}
		};
		listView.setOnItemClickListener(this);
		listView.setOnRersh(onRefreshListener);
		listView.setOnScrollListener(onScrollListener);
	}

	/**
	 * 滚动到底部加载更多调用的方法
	 * 
	 * @param paramUrl
	 */
	private void refreshList(String paramUrl) {
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (result != null && result.length() > 0) {
					try {
						JSONObject jsonbject = new JSONObject(result);
						// total is refreshed on every page, so the end-of-list test uses the
						// server's latest count.
						total = jsonbject.optInt("total");
						List<Item> tempData = ParseUtil.parseDataToCollection(
								jsonbject, "itemList",
								Item.class);
						setItemRead(tempData);
						listItems.addAll(tempData);
						if (adapter == null) {
							adapter = new ReadPictureAdapter(context,
									(List) listItems, readPicItem);
							listView.setAdapter(adapter);
						} else {
							adapter.setListItems((List) listItems);
							adapter.notifyDataSetChanged();
						}
						isRefresh = false;
						// Returning here skips the rollback below, which runs only for an empty
						// body or a parse error.
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				pagenum = pagenum - 1;
				isRefresh = false;

			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				pagenum = pagenum - 1;
				isRefresh = false;
					Toast.makeText(
							context,
							R.string.network_exception,
							Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached data is shown at once and is replaced by initDataOnSucess when the network result
		// comes in.
		fillData(cacheResult);

	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		fillData(result);
		// Stops the pull-to-refresh header after the data is applied.
		listView.endRefresh();
	}

	/**
	 * 将读图的点读条目设置为已读
	 */
	private void setItemRead(List<Item> itemList) {
		if (itemList == null || itemList.size() == 0)
			return;
		// Items in a "rili_flag" channel are never marked read.
		if (readPicItem != null
				&& "rili_flag".equals(readPicItem
						.getItemType()))
			return;
		for (Item item : itemList) {
			// Single quotes are doubled so the ID cannot break the quoted where clause; an ID
			// found in the local Item store counts as read.
			String itemId = String.valueOf(item.getItemID()).replace("'", "''");
			if (app.isExistWhere(Item.class, "itemID='" + itemId
					+ "'")) {
				item.setRead(true);
			}
		}
	}

	private void fillData(String result) {
		// Any full reload starts paging again from page one and allows load-more again.
		isRefreshDone = false;
		isRefresh = false;
		pagenum = 1;
		try {
			if (result != null && result.length() > 0) {
				JSONObject jsonbject = new JSONObject(result);
				total = jsonbject.optInt("total");
				List<Item> tempData = ParseUtil.parseDataToCollection(
						jsonbject, "itemList", Item.class);
				setItemRead(tempData);
				if (listItems != null)
					listItems.clear();
				listItems.addAll(tempData);
				if (adapter == null) {
					adapter = new ReadPictureAdapter(context, (List) listItems,
							readPicItem);
					listView.setAdapter(adapter);
					// The footer is added only when the adapter is first created, here.
					listView.addFooterView(footRootView);
				} else {
					adapter.setListItems((List) listItems);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			isRefresh = false;
		}
	}

	@Override
	protected void initDataOnFailure() {
		Toast.makeText(context, R.string.network_exception,
				Toast.LENGTH_SHORT).show();
		listView.endRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps count only while the header view reports state -1; other taps are ignored.
		if (listView.getHeaderView().getCurrentState() == -1) {
			try {
				/** 去掉headerView占据的位置 */
				int finalposition = position - 1;
				if (finalposition < 0)
					return;
				Item item = null;
				// Guards against a position past the loaded items, such as a tap on the footer.
				if (listItems.size() >= finalposition + 1) {
					item = listItems.get(finalposition);
					item.setHeaderBarTitle(readPicItem.getItemTitle());
					if (thirdPageDataerFragment != null) {
						String RefreshURL = readPicItem.getDetailUrl();
						// Passing 0 rewrites every p value to 0; the current page travels
						// separately through setP.
						RefreshURL = getNextPageUrl(RefreshURL, 0, true);
						thirdPageDataerFragment.setUrl(RefreshURL);
						thirdPageDataerFragment.setItemTitle(item
								.getItemTitle());
						thirdPageDataerFragment.setDataList(listItems);
						// The next screen gets the tapped index in the shared list and the last
						// page loaded, so it can page further on its own.
						thirdPageDataerFragment.setN(finalposition);
						thirdPageDataerFragment.setP(pagenum);
					}
					baseActivity.turnToActivity(item.getItemType(), item,
							thirdPageDataerFragment);
					// 统计事件
					MobileAppTracker.trackEvent(item.getItemTitle(), "列表",
							readPicItem.getItemTitle(), 15, context);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 将参数Url中的p替换为指定页码
	 * 
	 * @param OriginalUrl
	 * @param pagenum
	 * @param isRemoveP_N
	 *            是否处理Url中的p和n
	 * @return
	 */
	private String getNextPageUrl(String OriginalUrl, int pagenum,
			boolean isRemoveP_N) {
		// With no "?" indexOf is -1, so uri starts empty and the whole URL is treated as the
		// query.
		int indexOf = OriginalUrl.indexOf("?");
		String uri = OriginalUrl.substring(0, indexOf + 1);
		String params = OriginalUrl.substring(indexOf + 1);
		String[] parames = params.split("&");
		for (String pair : parames) {
			if (isRemoveP_N) {
				// A pair is tested by its first letter, so any parameter whose name starts with p
				// has its value replaced, and any starting with n is copied unchanged.
				if (!pair.startsWith("p") && !pair.startsWith("n")) {
					uri += pair + '&';
				} else {
					if (pair.startsWith("p")) { // 下一页
						String[] pn = pair.split("=");
						// Example: "a?id=5&p=3" with pagenum 4 gives "a?id=5&p=4&" before
						// trimming.
						uri += pn[0] + "=" + pagenum + "&";
					} else { // 条目
						uri += pair + "&";
					}
				}
			}
		}
		// Drops the trailing "&"; when isRemoveP_N is false nothing is appended, so this only
		// removes the "?".
		return uri.substring(0, uri.length() - 1);
	}

}
