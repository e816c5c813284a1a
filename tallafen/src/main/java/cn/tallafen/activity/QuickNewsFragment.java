/*
 * Shows a channel's news list, filled from a first-page JSON document and extended page by page
 * when the user scrolls to the bottom. The first page comes from detailUrl through initData: from
 * cacheResult in initDataOnStart, then from the network in initDataOnSucess. Both go through
 * fillDataFromServer, which resets paging and remembers listUrl for later pages. Scrolling to the
 * end calls refreshList, which appends each further page to quickNewsItems and the adapter.
 * Tapping a row opens WebActivity with a ThirdPageDataer holding the list, page and position,
 * which onResume reads back when its page is past the first.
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
import cn.tallafen.adapter.ChannelListAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.SecondPage;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.base.entity.ThirdPageDataer;
import cn.tallafen.base.entity.ThirdPageQuickNewsDataer;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 *  最新界面
 */
public class QuickNewsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	// 最新版块数据
	private SecondPage quickNewsPage;
	private List<Item> quickNewsItems;
	// 顶部大图集合
	private List<SecondPageItem> quickNewsBigImg;
	private ChannelListAdapter listAdapter;
	private OnRersh onRefreshListener;
	private AbsListView.OnScrollListener onScrollListener;
	/**
	 * Starts one above pagesize so the first scroll to the end always asks for page 2 before the
	 * server's real total is known.
	 */
	private int total = 21;// 总条数
	private int pagesize = 20;// 每页加载条数
	private int page = 1;// 加载到的第几页
	private String listUrl, detailUrl;// 请求路径
	private Item item;// 点击listview的那个item
	private View footRootView;
	/**
	 * isRefresh blocks a second page request while one is loading; isRefreshDone stops requests
	 * once total items are loaded.
	 */
	boolean isRefresh = false;
	private boolean isRefreshDone;
	/**
	 * Incremented by each first-page fill. refreshList drops page responses started under an older
	 * value, so a late page cannot be appended to a freshly reloaded list.
	 */
	private int loadGeneration;
	private ThirdPageDataer thirdPageDataerFragment;
	private Intent mIntent;
MyListView lvQuickNewsList;
	public QuickNewsFragment() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// When the shared ThirdPageDataer has a URL and a page beyond the first, its list and page
		// replace the local ones, so the next page number continues from what it holds.
		if (thirdPageDataerFragment != null
				&& thirdPageDataerFragment.getUrl() != null
				&& thirdPageDataerFragment.getP() > 1) {// 重新设置数据
			quickNewsItems = thirdPageDataerFragment.getDataList();
			page = thirdPageDataerFragment.getP();
			listAdapter.setItems(quickNewsItems);
			listAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected int setContentLayout() {
		return R.layout.quick_news_view;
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
		thirdPageDataerFragment = new ThirdPageQuickNewsDataer();
		quickNewsItems = new ArrayList<Item>();
		// getArguments must not be null here; without an Item under this key, detailUrl stays
		// null.
		item = (Item) getArguments()
				.getSerializable(Item.class.getName());
		if (item != null) {
			detailUrl = item.getDetailUrl();
		}

	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		initData(detailUrl);
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		// 最新版块
		lvQuickNewsList = (MyListView) rootView
				.findViewById(R.id.lv_quick_news);
		if (item != null) {
			// Set here, as BaseFragment runs initVariable before findViews. The key combines class
			// name, order and title, so each channel tab gets its own refresh key.
			lvQuickNewsList.setRefreshKey(getClass().getSimpleName()
					+ item.getItemOrder() + item.getItemTitle());
		}
		footRootView = View
				.inflate(context, R.layout.secondpage_list_foot, null);

		onRefreshListener = new OnRersh() {// 网络数据更新监听器

			@Override
			public void OnRershListen() {
				initData(detailUrl);
			}
		};
		onScrollListener = new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires when the last row (footer included) is visible, the list is not empty, no
				// load is running and the end has not been reached. Example: with total 45 and 20
				// items loaded, page becomes 2 and listUrl+"&page=2&pagesize=20" is requested.
				// Once 45 items are held, the next bottom reach removes the footer, shows the
				// toast and sets isRefreshDone.
				if ((totalItemCount != 0)
						&& (firstVisibleItem + visibleItemCount == totalItemCount)
						&& !isRefreshDone && !isRefresh) {

					if (total > quickNewsItems.size()) {
						isRefresh = true;
						++page;

						String paramUrl = listUrl + "&page=" + page
								+ "&pagesize=" + pagesize;
						refreshList(paramUrl);
					} else {
						isRefresh = false;
						isRefreshDone = true;

						lvQuickNewsList.removeFooterView(footRootView);
						Toast.makeText(context, R.string.loaded_already,
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

	}

	private void refreshList(String paramUrl) {
		// Captures the generation at request time for the check in onSuccess.
		final int requestGeneration = loadGeneration;
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);

				try {
					if (result != null && requestGeneration == loadGeneration) {
						JSONObject jsonObject = new JSONObject(result);
						// Later pages are parsed from the root object, while fillDataFromServer
						// reads the first page from its "data" key.
						quickNewsPage = ParseUtil.parseDataToEntity(
								jsonObject, SecondPage.class);
						if (quickNewsPage != null) {
							// The server's total replaces the local estimate and decides in
							// onScroll whether another page is fetched.
							total = Integer.valueOf(quickNewsPage
									.getTotal());
							// 底部数据集合
							List<Item> itemList = quickNewsPage
									.getItemList();
							quickNewsItems.addAll(itemList);
							if (listAdapter == null) {
								listAdapter = new ChannelListAdapter(
										context, quickNewsItems,
										item.getItemType());
								lvQuickNewsList.setAdapter(listAdapter);
							} else {
							
								listAdapter.setItems(quickNewsItems);
								listAdapter.notifyDataSetChanged();
							}

							// Keeps the shared ThirdPageDataer on the grown list, so the object
							// passed on in onItemClick holds every loaded item.
							if (thirdPageDataerFragment != null) {
								thirdPageDataerFragment
										.setDataList(quickNewsItems);
							}
							isRefresh = false;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);

				Toast.makeText(context, R.string.network_exception,
						Toast.LENGTH_SHORT).show();

			}

		});

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		lvQuickNewsList.setOnItemClickListener(this);
		lvQuickNewsList.setOnRersh(onRefreshListener);
		lvQuickNewsList.setOnScrollListener(onScrollListener);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is treated as a non-item row, so positions shift down by one: tapping the
		// first item gives 1, read as index 0. The range check also rejects the footer, whose
		// shifted position equals the list size.
		position--;
		if (position >= 0 && position < quickNewsItems.size()) {
			Item itemList = quickNewsItems.get(position);

			Item toWebItem = new Item();
			toWebItem.setItemID(itemList.getItemID());
			toWebItem.setItemTitle(itemList.getItemTitle());
			toWebItem.setItemType(itemList.getItemType());
			toWebItem.setDetailUrl(itemList.getDetailUrl());
			// Without a channel item, the header bar shows the fixed title "最新".
			toWebItem.setHeaderBarTitle(item == null ? "最新"
					: item.getItemTitle());

			if (thirdPageDataerFragment != null) {
				thirdPageDataerFragment.setItemTitle(itemList.getItemTitle());
				// Records title, position and current page in the shared object, which is put into
				// the bundle below.
				thirdPageDataerFragment.setN(position);
				thirdPageDataerFragment.setP(page);
			}
			Bundle bundel = new Bundle();
			bundel.putSerializable(Item.class.getName(), toWebItem);
			bundel.putSerializable(
					ThirdPageDataer.class.getName(),
					thirdPageDataerFragment);
			Intent intent = new Intent(context, WebActivity.class);
			intent.putExtras(bundel);
			context.startActivity(intent);
			baseActivity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			MobileAppTracker.trackEvent(itemList.getItemTitle(), "", baseActivity.getmHeaderTitleBtn().getText().toString(), 15,context);

		}
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Fills the list from the cached text so it shows before the network answer; the later
		// fill in initDataOnSucess clears and replaces it.
		fillDataFromServer(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {

		fillDataFromServer(result);
		// Called after success here and after failure below, so a refresh started through
		// onRefreshListener is ended either way.
		lvQuickNewsList.endRefresh();

	}

	private void fillDataFromServer(String result) {
		// Each fill resets paging to page 1 and increments loadGeneration, so page requests
		// already in flight are ignored and scrolling starts again from page 2.
		loadGeneration++;
		isRefreshDone = false;
		isRefresh = false;
		page = 1;// 加载到的第几页
		pagesize = 20;// 二级页数据默认每页加载条数
		total = pagesize + 1;
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				quickNewsPage = ParseUtil.parseDataToEntity(jsonObject,
						"data", SecondPage.class);

				if (quickNewsPage != null) {
					listUrl = quickNewsPage.getListUrl();// 请求路径
					// 获取底部集合
					List<Item> itemList = quickNewsPage
							.getItemList();
					if (quickNewsItems != null) {
						quickNewsItems.clear();
					}
					quickNewsItems.addAll(itemList);

					// 获取顶部大图集合
					quickNewsBigImg = quickNewsPage.getBigImg();

					if (thirdPageDataerFragment != null) {
						thirdPageDataerFragment.setUrl(listUrl);
						thirdPageDataerFragment.setDataList(quickNewsItems);
					}
					// The adapter and the footer are added together only on the first fill; later
					// fills reuse the adapter and notify it.
					if (listAdapter == null) {
						listAdapter = new ChannelListAdapter(context,
								quickNewsItems, item.getItemType());
						lvQuickNewsList.setAdapter(listAdapter);
						lvQuickNewsList.addFooterView(footRootView);
					} else {
						listAdapter.setItems(quickNewsItems);
						listAdapter.notifyDataSetChanged();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected void initDataOnFailure() {
		// On failure the list keeps its current items and only a toast is shown.
		Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT)
				.show();
		lvQuickNewsList.endRefresh();
	}

}
