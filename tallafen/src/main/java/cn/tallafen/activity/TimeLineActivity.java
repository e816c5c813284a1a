/*
 * Shows a paged, date-grouped timeline list and opens an item's detail screen on tap. The first
 * page comes through the base class's initData, whose cache and network callbacks both go to
 * fillData; fillData resets all paging state and replaces the list. Reaching the list bottom
 * fetches the next page through refreshList, which appends to the same timeLine list and adapter.
 * setHeaderList marks which rows start a new day, carrying the last seen month and day across
 * pages in the month and day fields. Pull-to-refresh reloads from page one.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.TimeLineAdapter;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.ThirdPageDataer;
import cn.tallafen.base.entity.ThirdPageReadPicDataer;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import io.vov.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class TimeLineActivity extends BaseActivity {
	private final static String TAG = "TimeLineActivity";
	private MyListView list_layout;
	private View footRootView;
	private ImageView timeline_iv_toTop;
	private List<Item> timeLine;
	private TimeLineAdapter TimeLineAdapter;
	private String url;
	public ThirdPageDataer thirdPageDataer;
	private OnRersh onRefreshListener;
	/**
	 * Set while a next-page request is in flight so onScroll does not start a second one.
	 */
	boolean isRefresh = false;
	private String paramUrl;
    private int pagesize = 20;
	private int page = 1;
	/**
	 * Starts one above the page size so the first bottom-of-list check passes: 21 > 20 loaded
	 * items. Each later page overwrites it with the server's "total".
	 */
	private int total = pagesize + 1;
	/**
	 * Date of the last processed item, kept across pages so an appended page's first row only gets
	 * a header if its day differs. Empty means no item seen yet.
	 */
	String month = "";
	String day = "";
	private AbsListView.OnScrollListener onScrollListener;
	/**
	 * Set once every item is loaded; blocks further paging until fillData clears it.
	 */
	private boolean isRefreshDone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		getmHeaderTitleBtn().setText(R.string.time_line);
		showBackHeadBar();
		// Without a main config nothing loads, and thirdPageDataer stays null.
		if (app.getMainConfigEntity() != null) {
			url = app.getMainConfigEntity().getTimeLineUrl();
			if (url != null) {
				initData(url);
			} else {
				Toast.makeText(this, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
			thirdPageDataer = new ThirdPageReadPicDataer();
			setRecommendBtnVisible(View.GONE);
		}
	}

	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		initData(url);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (TimeLineAdapter != null) {
			TimeLineAdapter.removeListener();
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		Log.i(TAG, "findViews");
		list_layout = (MyListView) findViewById(R.id.listview_timeline);
		timeline_iv_toTop = (ImageView) findViewById(R.id.timeline_iv_toTop);
		list_layout.setDividerHeight(0);
		timeLine = new ArrayList<Item>();
		footRootView = View.inflate(this, R.layout.secondpage_list_foot, null);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		Log.i(TAG, "setListensers");
		timeline_iv_toTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list_layout.setSelection(0);
				timeline_iv_toTop.setVisibility(View.GONE);

			}
		});
		list_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Clicks count only while the list header's state is -1 and no swipe gesture is
				// pending.
				if ((list_layout.getHeaderView().getCurrentState() == -1)
						&& (gesture == GESTURE.NONE)) {
					// Shifted by one because row 0 is the list header; the range check also drops
					// the footer row.
					final int finalposition = position - 1;
					if ((finalposition >= 0)
							&& (finalposition < timeLine.size())) {
						Item item = timeLine.get(finalposition);
						if (thirdPageDataer != null) {
							String RefreshURL = url;
							// Rewrites the page parameter to 0, e.g. "a?c=1&p=3&n=2" becomes
							// "a?c=1&p=0&n=2".
							RefreshURL = getNextPageUrl(RefreshURL, 0, true);
							thirdPageDataer.setUrl(RefreshURL);
							thirdPageDataer.setN(finalposition);
							thirdPageDataer.setP(page);
						}
						turnToActivity(item.getItemType(), item,
								thirdPageDataer);
                        MobileAppTracker.trackEvent(item.getItemTitle(), "", "时间链", 15, TimeLineActivity.this);
					}
				}
			}
		});
		onRefreshListener = new OnRersh() {

			@Override
			public void OnRershListen() {
				// Pull-to-refresh reloads through the base class; its result comes back through
				// initDataOnSucess or initDataOnFailure.
				initData(url, false, false);
			}
		};

		onScrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (list_layout.getFirstVisiblePosition() != 0) {
					timeline_iv_toTop.setVisibility(View.VISIBLE);
				} else {
					timeline_iv_toTop.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires when the last visible row is the last row (footer included), no request is
				// running and paging is not finished.
				if ((totalItemCount != 0)
						&& (firstVisibleItem + visibleItemCount == totalItemCount)
						&& (!isRefreshDone) && (isRefresh == false)) {
					// More items remain on the server, e.g. total 45 with 40 loaded; otherwise the
					// footer is removed and paging stops.
					if (total > timeLine.size()) {
						isRefresh = true;
						page++;
						// The page number is appended to the base URL, so "a?c=1" at page 2
						// becomes "a?c=1&p=2".
						paramUrl = (new StringBuilder(String.valueOf(url)))
								.append("&p=").append(page).toString();
						refreshList(paramUrl);
					} else {
						isRefresh = false;
						isRefreshDone = true;
						list_layout.removeFooterView(footRootView);
						Toast.makeText(TimeLineActivity.this,
								R.string.loaded_already, Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		};
		list_layout.setOnRersh(onRefreshListener);
		list_layout.setOnScrollListener(onScrollListener);
	}

	private void refreshList(String paramUrl) {
		Log.i(TAG, "refreshList");
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (result != null && result.length() > 0) {
					try {
						JSONObject timeLineObj = new JSONObject(result);
						List<Item> tempData = ParseUtil
								.parseDataToCollection(timeLineObj, "itemList",
										Item.class);
						// optInt yields 0 when "total" is absent, so the next check fails and
						// paging ends.
						total = timeLineObj.optInt("total");
						// Runs before addAll, so a bad date aborts the page without touching the
						// list.
						tempData = setHeaderList(tempData);
						timeLine.addAll(tempData);
						if (TimeLineAdapter == null) {
							TimeLineAdapter = new TimeLineAdapter(
									TimeLineActivity.this, timeLine);
							list_layout.setAdapter(TimeLineAdapter);
						} else {
							TimeLineAdapter.setData(timeLine);
							TimeLineAdapter.notifyDataSetChanged();
						}
						isRefresh = false;
					} catch (Exception e) {
						e.printStackTrace();
						// Rolls the page counter back so the next scroll retries the same page.
						page--;
						isRefresh = false;
					}
				} else {
					page--;
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				page--;
				isRefresh = false;
				Toast.makeText(TimeLineActivity.this,
						R.string.network_exception, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected int setContentView() {
		Log.i(TAG, "setContentView");
		return R.layout.activity_timeline_listview;
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		Log.i(TAG, "initDataOnStart");
		// Cached data is shown first; the network result then replaces it through
		// initDataOnSucess.
		fillData(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String result) {
		Log.i(TAG, "initDataOnSucess");
		fillData(result);
		list_layout.endRefresh();
	}

	private List<Item> setHeaderList(List<Item> tempData) {
		Long time2 = 0L;
		for (int i = 0; i < tempData.size(); i++) {
			// pubDate is read as epoch milliseconds; a non-numeric value throws
			// NumberFormatException, caught by fillData or refreshList.
			time2 = Long.parseLong(tempData.get(i).getPubDate());
			Calendar calendar1 = Calendar.getInstance();
			calendar1.setTimeInMillis(time2);
			String yue = String.valueOf(calendar1.get(Calendar.MONTH) + 1);
		    String ri = String.valueOf(calendar1.get(Calendar.DAY_OF_MONTH));
			// show a date header only when the day differs from the previous item
			if (!(month.equals(""))&&!(day.equals(""))) {
				if (month.equals(yue)&&day.equals(ri)) {
					tempData.get(i).setShowHead(false);
				}else {
					tempData.get(i).setShowHead(true);
				}
			}else {
				tempData.get(i).setShowHead(true);
			}
			
			month = yue;
			day = ri;
		}
		return tempData;
	}

	private void fillData(String result) {
		Log.i(TAG, "fillData");
		// Resets header tracking and paging so a reload starts again from page 1.
		month = "";
		day = "";
		isRefreshDone = false;
		isRefresh = false;
		page = 1;
		pagesize = 20;
		total = pagesize + 1;
		if (result != null) {
			try {
				if (result.length() > 0) {
					JSONObject jsonbject = new JSONObject(result);
					List<Item> tempData = ParseUtil.parseDataToCollection(
							jsonbject, "itemList", Item.class);
					// Header marking happens before the clear, so a parse failure leaves the old
					// list on screen.
					tempData = setHeaderList(tempData);
					if (timeLine != null) {
						timeLine.clear();
					}
					timeLine.addAll(tempData);
					if (TimeLineAdapter == null) {
						TimeLineAdapter = new TimeLineAdapter(
								TimeLineActivity.this, timeLine);
						list_layout.setAdapter(TimeLineAdapter);
						// The footer is added only when the adapter is first created, and removed
						// in onScroll once all items are loaded.
						list_layout.addFooterView(footRootView);
					} else {
						TimeLineAdapter.setData(timeLine);
						TimeLineAdapter.notifyDataSetChanged();
					}
					if (thirdPageDataer != null) {
						thirdPageDataer.setDataList(timeLine);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Clears the loading flag on every outcome, including parse failures.
				isRefresh = false;
			}
		}
	}

	@Override
	protected void initDataOnFailure() {
		Log.i(TAG, "initDataOnFailure");
		Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT)
				.show();
		list_layout.endRefresh();
	}

	@Override
	protected void doScroll(GESTURE gesture) {
		super.doScroll(gesture);
		// A right swipe acts as Back; any other gesture is reset to NONE so item clicks work
		// again.
		if (gesture == GESTURE.RIGHT) {
			onClickBackButton();
		} else {
			this.gesture = GESTURE.NONE;
		}
	}

	/**
	 * Rebuilds the URL from the part up to "?" plus its "&"-separated parameters, then drops the
	 * trailing "&".
	 */
	private String getNextPageUrl(String originalUrl, int pagenum,
			boolean isRemoveP_N) {
		int indexOf = originalUrl.indexOf("?");
		String uri = originalUrl.substring(0, indexOf + 1);
		String[] params = originalUrl.substring(indexOf + 1).split("&");
		for (String param : params) {
			// When isRemoveP_N is false no parameter is copied, leaving only the part before "?".
			if (isRemoveP_N) {
				// Any parameter whose name starts with "p" gets the new page number; parameters
				// starting with "n" are copied unchanged.
				if (param.startsWith("p") || param.startsWith("n")) {
					if (param.startsWith("p")) {
						String[] pn = param.split("=");
						uri += (pn[0] + "=" + pagenum + "&");
					} else {
						uri += (param + "&");
					}
				} else {
					uri += (param + "&");
				}
			}
		}
		return uri.substring(0, uri.length() - 1);
	}
}
