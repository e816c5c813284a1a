/*
 * Shows a paged picture list for the Item passed in the launch intent. initDataOnStart and
 * initDataOnSucess both hand their text to fillData, which resets paging and replaces the list
 * with page one. Scrolling to the last row calls refreshList for the next page, which appends to
 * the list, and pull-to-refresh reloads from the item's detail URL. When a row is opened, the
 * list, URL and position are stored in the inherited thirdPageDataer, and onResume reads the list
 * and page back from it.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.ReadPictureAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.Second;
import cn.tallafen.base.entity.ThirdPageReadPicDataer;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class ReadPictureActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private MyListView listView;
	private ReadPictureAdapter adapter;
	private List<Item> listItems;
	private Item item;
	private Intent mIntent;
	private Second item_second;

	private AbsListView.OnScrollListener onScrollListener;
	/**
	 * isRefresh is true while a next-page request is in flight. isRefreshDone becomes true once
	 * every item has loaded and the footer is removed.
	 */
	private boolean isRefresh = false;
	private boolean isRefreshDone = false;
	private int pagesize = 20;
	/**
	 * The last page requested. It goes up before each next-page request and back down when that
	 * request fails.
	 */
	private int pagenum = 1;
	/**
	 * Read from the "total" field of every reply and compared with the number of loaded items.
	 */
	private int total;

	private OnRersh onRefreshListener;

	private View footRootView;
	private int lastChildY = 0;

	@Override
	public void initSecond() {
		super.initSecond();
		getmHeaderTitleBtn().setTextColor(Color.WHITE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mIntent = getIntent();
		item = (Item) mIntent.getSerializableExtra(Item.class.getName());
		if (null != item)
			getmHeaderTitleBtn().setText(item.getItemTitle());

		// Keeps an existing ThirdPageReadPicDataer, so its stored list survives into onResume, and
		// swaps any other type for a new one.
		if (!(thirdPageDataer instanceof ThirdPageReadPicDataer))
			thirdPageDataer = new ThirdPageReadPicDataer();

		if (null != item){
			initData(item.getDetailUrl());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//用于读图详情页返回时，读取原有读图数据
		if (null != thirdPageDataer.getUrl() && thirdPageDataer.getP() > 1){
			listItems = thirdPageDataer.getDataList();
			pagenum = thirdPageDataer.getP();
			adapter.setListItems((List) listItems);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_readpic_layout;
	}

	@Override
	protected void findViews() {
		super.findViews();
		listView = (MyListView) findViewById(R.id.listview);
		listItems = new ArrayList<Item>();
		// The footer is added once, together with the first adapter in fillData, and removed when
		// all items are loaded.
		footRootView = View.inflate(this, R.layout.secondpage_list_foot, null);
	}

	@Override
	protected void setListensers() {
		super.setListensers();

		onRefreshListener = new OnRersh() {

			public void OnRershListen() {
				initData(item.getDetailUrl());
			}
		};

		onScrollListener = new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With no rows, 0 + 0 == 0 would pass the end-of-list test below, so an empty list
				// returns early.
				if (totalItemCount == 0) {
					return;
				}
				// Triggers only when the last row is visible, no request is pending and loading
				// has not finished.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& !isRefreshDone && !isRefresh) {
					// Example: total 45 with 40 loaded moves pagenum from 2 to 3 and requests that
					// page. At 45 of 45 the footer goes and a "all loaded" toast appears.
					if (total > listItems.size()) {
						isRefresh = true;
						pagenum++;
						String detailUrl = item.getDetailUrl();
						// Appending "&p=1" makes sure a p parameter exists. getNextPageUrl then
						// sets every parameter whose name starts with "p" to pagenum, so
						// "list?id=7" becomes "list?id=7&p=3".
						detailUrl = detailUrl + "&p=" + 1;
						detailUrl = getNextPageUrl(detailUrl, pagenum, true);
						refreshList(detailUrl);
					} else {
						isRefresh = false;
						isRefreshDone = true;
						listView.removeFooterView(footRootView);
						Toast.makeText(ReadPictureActivity.this, "已全部加载完成",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};

		listView.setOnItemClickListener(this);
		listView.setOnRersh(onRefreshListener);
		listView.setOnScrollListener(onScrollListener);
	}

	private void refreshList(String paramUrl) {
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {
			public void onSuccess(String result) {
				super.onSuccess(result);

				if (result != null && result.length() > 0) {
					JSONObject jsonbject;
					try {
						jsonbject = new JSONObject(result);
						total = jsonbject.optInt("total");
						List<Item> tempData = ParseUtil.parseDataToCollection(
								jsonbject, "itemList", Item.class);
						// Appends to the same list the adapter holds, so notifyDataSetChanged
						// shows the new rows under the old ones.
						listItems.addAll(tempData);

						if (adapter == null) {
							adapter = new ReadPictureAdapter(
									ReadPictureActivity.this, (List) listItems, item);
							listView.setAdapter(adapter);
						} else {
							adapter.setListItems((List) listItems);
							adapter.notifyDataSetChanged();
						}

						isRefresh = false;
					} catch (Exception e) {
						e.printStackTrace();
						// Rolling back pagenum makes the next scroll to the end ask for the same
						// page again.
						pagenum--;
						isRefresh = false;
					}
				}

			};

			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				// On network failure the page number goes back and the in-flight flag clears, so
				// scrolling can retry.
				pagenum--;
				isRefresh = false;
				Toast.makeText(ReadPictureActivity.this,
						R.string.network_exception, Toast.LENGTH_SHORT).show();
			};
		});
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);

		fillData(cacheResult);
	}
	
	@Override
	protected void initDataOnSucess(String result) {
		fillData(result);
		// endRefresh runs after both success and failure, so the pull header goes back to rest
		// either way.
		listView.endRefresh();
	}
	
	private void fillData(String result){
		// Any full reload restarts paging at page 1 and allows more pages to load.
		isRefreshDone = false;
		isRefresh = false;
		pagenum = 1;

		try {
			if (result != null && result.length() > 0) {
				JSONObject jsonbject;
				jsonbject = new JSONObject(result);
				total = jsonbject.optInt("total");
				List<Item> tempData = ParseUtil.parseDataToCollection(
						jsonbject, "itemList", Item.class);

				// Clearing and refilling keeps the same list object that the adapter and
				// thirdPageDataer refer to.
				if (listItems != null)
					listItems.clear();

				listItems.addAll(tempData);

				if (adapter == null) {
					adapter = new ReadPictureAdapter(ReadPictureActivity.this,
							(List) listItems, item);
					listView.setAdapter(adapter);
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
		Toast.makeText(ReadPictureActivity.this,
				R.string.network_exception, Toast.LENGTH_SHORT).show();
		
		listView.endRefresh();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks count only while the header is at rest (-1, as in ReadPictureFragment). Position 0 is
		// the list's header row, hence the minus one.
		if (-1 == listView.getHeaderView().getCurrentState()) {
			final int finalposition = position - 1;
			if (finalposition >= 0) {
				try {
					// finalposition already has the header row taken off, so it indexes listItems
					// directly.
					Item item_tmp = listItems.get(finalposition);
					item_tmp.setHeaderBarTitle(item.getItemTitle());
					turnToActivity(item_tmp.getItemType(), item_tmp);
					// Gridsum记录事件
					MobileAppTracker.trackEvent(item.getItemType() + "_"
							+ item_tmp.getItemTitle(), "列表", "读图", 15,
							ReadPictureActivity.this);
					//添加信息到详情页的basedataer中
					if (null != thirdPageDataer){
						String RefreshURL = item.getDetailUrl();
						// Stores the list URL with each "p…" parameter set to 0, for example
						// "list?id=7&p=2" becomes "list?id=7&p=0", together with the title, list
						// and clicked index.
						RefreshURL = getNextPageUrl(RefreshURL, 0, true);
						thirdPageDataer.setUrl(RefreshURL);
						thirdPageDataer.setItemTitle(item_tmp.getItemTitle());
						thirdPageDataer.setDataList(listItems);
						thirdPageDataer.setN(finalposition);
					}	
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 用于获取下一页数据连接地址
	 * 
	 * @param originalUrl
	 *            原始连接
	 */
	private String getNextPageUrl(String originalUrl, int pagenum,
			boolean isRemoveP_N) {
		// Splits at the first "?". The part before it is kept as is, and every "&"-separated
		// parameter is added back in order.
		int indexOf = originalUrl.indexOf("?");
		String head = originalUrl.substring(0, indexOf + 1);

		String content = originalUrl.substring(indexOf + 1);

		String[] arrays = content.split("&");

		// 重新连接url
		for (String array : arrays) {
			if (isRemoveP_N) {//用于查询下一页数据时使用
				// Only names starting with "p" get a new value, keeping the text before "=". Names
				// starting with "n", and all others, are copied unchanged.
				if (array.startsWith("p") || array.startsWith("n")) {
					if (array.startsWith("p")) {
						String[] pn = array.split("=");
						head += pn[0] + "=" + pagenum + "&";
					} else
						head += array + "&";
				} else
					head += array + "&";
			}
			
		}

		// Removes the "&" left after the last parameter.
		return head.substring(0, head.length() - 1);
	}
}
