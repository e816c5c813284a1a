/*
 * Shows a paged timeline of news items loaded from the main config's "timeLineUrl", with a date
 * header and a back-to-top button. A pull on the list (doPullOnce) runs the refresh listener,
 * which resets paging and calls initData. The base-class callbacks then pass cached or network
 * JSON to fillData, which replaces the list on page 1 and appends on later pages. Scrolling to the
 * last row calls refreshList for the next page while total exceeds the loaded count, with
 * isRefresh and isRefreshDone guarding it. Item clicks open the item through baseActivity and send
 * analytics events.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.TimeLineNewAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Item;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.FloatingActionButton;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.neusoft.sdk.NeuService;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 时间链Fragment
 */
@NBSInstrumented
public class TimeLineNewFragment extends BaseFragment {
	private MyListView lv_timeline = null;
	private View footRootView = null;
	private FloatingActionButton toTop = null;
	/**
	 * Stays empty until the refresh listener reads it from the main config, so onResume may build
	 * "&p=1" on an empty base.
	 */
	private String timeLineUrl = "";
	private TimeLineNewAdapter timeLineAdapter;
	private ArrayList<Item> allItems = new ArrayList<Item>();
	/**
	 * One-based; refreshList raises it before the request and onFailure lowers it back, so the
	 * same page is retried on the next scroll.
	 */
	private int currentPage = 1; // 当前第几页
	/**
	 * Read from the JSON "total" field; while it is 0, onScroll never starts a next-page load.
	 */
	private int total = 0; // 总的对数
	/**
	 * True while a next-page request is pending; cleared in fillData's finally block or in
	 * refreshList's onFailure.
	 */
	boolean isRefresh = false;
	/**
	 * Set once every item is loaded so the end-of-list branch and its toast run only once; each
	 * pull resets it.
	 */
	private boolean isRefreshDone = false;
	private boolean isFristVisible = true; // 为了统计页面流
	private TextView tvYear; // 年
	private TextView tvMonth; // 月
	private TextView tvDay; // 日
	private TextView tvDayInWeek; // 星期几
	@Override
	protected String getLevel() {
		return "";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.timeline;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page-start event is sent at most once here, and only when the main config is already
		// loaded.
		if(null!=app.getMainConfig()&&isFristVisible){
    		isFristVisible=false;
    		NeuService.onPageStart(mContext,"时间链");
			Log.e("cxf", "时间链：onCreate: " + isFristVisible);
    	}
	}

	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		setLoadingViewVisibility(View.GONE);

		if (NetUtil.isNetConnect(mContext)) {
			lv_timeline.doPullOnce();
		} else {
			setLoadingViewVisibility(View.VISIBLE);
			setTextLoadingFailed();
		}
	}

	@Override
	protected void onNetConnected() {
		super.onNetConnected();
		lv_timeline.doPullOnce();
	}
	@Override
	public void onResume(){
		super.onResume();
		String url = timeLineUrl + "&p=" + 1;
		// Page 1 is reloaded only when isTimeout reports the cached page-1 URL as expired.
		// Otherwise the list is just redrawn, so item changes made while away, such as the read
		// flag set on click, are shown.
		if (NetUtil.isNetConnect(mContext) && isTimeout(url)) {
			lv_timeline.doPullOnce();
		} else {
			if (timeLineAdapter != null && allItems.size() > 0) {
				timeLineAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// findViews makes a new adapter for each view, so the old one stops listening here.
		timeLineAdapter.removeListener();
	}

	@Override
	protected void findViews(View v) {
		super.findViews(v);
		lv_timeline = (MyListView) v.findViewById(R.id.lv_timeline);
		// The adapter gets the allItems list itself, so fillData's clear and addAll show up after
		// notifyDataSetChanged.
		timeLineAdapter = new TimeLineNewAdapter(getActivity(), allItems,
				this);
		lv_timeline.setAdapter(timeLineAdapter);
		toTop = (FloatingActionButton) v.findViewById(R.id.iv_toTop);

		footRootView = View.inflate(mContext, R.layout.secondpage_list_foot,
				null);
		tvYear = (TextView) v.findViewById(R.id.tv_year);
		tvMonth = (TextView) v.findViewById(R.id.tv_month);
		tvDay = (TextView) v.findViewById(R.id.tv_day);
		tvDayInWeek = (TextView) v.findViewById(R.id.tv_week_day);
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		toTop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				lv_timeline.setSelection(0);
				toTop.hide();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		lv_timeline.setOnRersh(new OnRersh() {

			@Override
			public void OnRershListen() {
				// Nothing loads until the main config supplies timeLineUrl. The URL is read again
				// on every pull, so a changed config takes effect.
				if (null == app
						|| null == app.getMainConfig()
						|| app.getMainConfig().get("timeLineUrl") == null) {
					return;
				}
				timeLineUrl = app.getMainConfig().get(
						"timeLineUrl");
				// Resetting both flags lets load-more work again after an earlier pass reached the
				// end.
				currentPage = 1;
				isRefreshDone=false;
				isRefresh=false;
				String url = timeLineUrl + "&p=" + currentPage;
				initData(url, false);

			}
		});

		lv_timeline.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The button appears only when the first visible row is past position 0.
					if (lv_timeline.getFirstVisiblePosition() > 0) {
						toTop.show();
					} else {
						toTop.hide();
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Runs when the last row is visible. With total 25 and 20 items loaded,
				// refreshList fetches the next page; with 25 loaded, the footer is removed and
				// isRefreshDone blocks further checks.
				if (total > 0 && totalItemCount > 0
						&& firstVisibleItem + visibleItemCount == totalItemCount) {
					if (!isRefresh && !isRefreshDone) {
						if (total > allItems.size()) {
							isRefresh = true;
							refreshList();
						} else {
							// 没有更多数据
							isRefreshDone = true;
							isRefresh = false;
							removeFooterView();
						}
					}
				}
			}
		});
		lv_timeline.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				if (BaseUtil.isFastClick(1000)) {
					NBSEventTraceEngine.onItemClickExit();
					return;
				}
				// 列表头部占一个位置
				int finalposition = position - 1;
				// Also rejects the footer row: its position is allItems.size() + 1, which gives
				// finalposition == size.
				if (finalposition < 0 || finalposition >= allItems.size()) {
					NBSEventTraceEngine.onItemClickExit();
					return;
				}
				if (NewsFragment.cusSpeechView != null) {
					NewsFragment.cusSpeechView.setDatas(allItems);
				}
				Item it = allItems.get(finalposition);
				it.setHeaderBarTitle("时间链");
				it.setRead(true);
				it.isShowListennews = true;
				// The detail screen can reach the same list object through app.allItems.
				app.allItems = allItems;
				it.setHeaderBarTitle("时间链");

				baseActivity.turnToActivity(it.getItemType(),
						it, null, null, new Object[] { false });
				
				MobileAppTracker.trackEvent(it.getItemTitle()/* 标题 */,
						"" /* 栏目名称 */, "时间链"/* 频道 */,
						15, it.getItemID()/* 项目id */, "图文浏览"/* 操作 */,
						mContext);
				// For item ID 123 the label is realsight={'itemId':'123'}.
				String label = String.format("realsight={'itemId':'%s'}",
						it.getItemID());
				NeuService.onEvent(mContext, "_R_BROWSE", label);

				NBSEventTraceEngine.onItemClickExit();
			}
		});

	}

	private void refreshList() {
		currentPage++;
		String url = timeLineUrl + "&p=" + currentPage;
		finalHttp.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// A null url leaves the dataMap untouched, and any failure text is set for a null
				// url.
				fillData(null, t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				currentPage--;
				isRefresh = false;
				MyToast.showToast(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT);
			}
		});
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {

		super.initDataOnStart(url, cacheResult);

		// After a pull currentPage is 1, so the cached result is drawn first and the network
		// result later clears and replaces it.
		fillData(null, cacheResult);

	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);

		fillData(url, result);
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		// On success fillData ends the pull animation; this path must end it itself.
		lv_timeline.endRefresh();
		MyToast.showToast(mContext, R.string.network_exception,
				Toast.LENGTH_SHORT);
	}

	/**
	 * 底部加载页
	 */
	private void addFooterView() {
		// The guard stops the same footer view from being added twice.
		if (lv_timeline.getFooterViewsCount() == 0)
			lv_timeline.addFooterView(footRootView);
	}

	/**
	 * 移除底部
	 */
	private void removeFooterView() {
		if (lv_timeline.getFooterViewsCount() > 0)
			lv_timeline.removeFooterView(footRootView);
		// The toast shows on every call, even if no footer was attached.
		MyToast.showToast(mContext, R.string.loaded_already, Toast.LENGTH_SHORT);
	}
	 private void setDateView(int year,int month,int day,int dayInWeek){
		 tvYear.setText(""+year);
		 // Calendar.MONTH counts from 0, so 0 is shown as "1".
		 tvMonth.setText(""+(month+1));
		 tvDay.setText(""+day);
		 tvDayInWeek.setText(getDayOfWeekStr(dayInWeek));
	 }
	public void refreshDateView(long requestMills) {
		// Negative values are ignored. When the list is at the top and has items, the first item's
		// pubDate replaces the given time.
		if (requestMills < 0) {
			return;
		}
		if (lv_timeline.getFirstVisiblePosition() == 0 && allItems != null
				&& allItems.size() > 0) {
			String seconds = allItems.get(0).getPubDate();
			// 10位为秒，否则为毫秒
			if (10 == seconds.length()) {
				// A 10-digit value is taken as seconds: 1234567890 becomes 1234567890000 ms; any
				// other length is used as milliseconds.
				requestMills = Long.valueOf(seconds) * 1000;
			} else {
				requestMills = Long.valueOf(seconds);
			}
		}
		// 获取年
		int year = DateUtil.getSpecilTimeNum(requestMills, Calendar.YEAR);
		// 获取月
		int month = DateUtil.getSpecilTimeNum(requestMills, Calendar.MONTH);
		// 获得日
		int day = DateUtil.getSpecilTimeNum(requestMills, Calendar.DAY_OF_MONTH);
		// 获得星期几
		int dayOfWeek = DateUtil.getSpecilTimeNum(requestMills, Calendar.DAY_OF_WEEK);
		setDateView(year, month, day, dayOfWeek);
	}
	 /**
	  * Maps Calendar.DAY_OF_WEEK values 1 (Sunday) through 7 (Saturday) to Chinese names; any
	  * other value gives an empty string.
	  */
	 private String getDayOfWeekStr(int index){
		 String s="";
		 switch (index) {
		case 1:
			s="星期日";
			break;
		case 2:
			s="星期一";
			break;
		case 3:
			s="星期二";
			break;
		case 4:
			s="星期三";
			break;
		case 5:
			s="星期四";
			break;
		case 6:
			s="星期五";
			break;
		case 7:
			s="星期六";
			break;
		default:
			break;
		}
		 return s;
	 }

	/**
	 * 填充数据到列表
	 * 
	 * @param result
	 */
	private void fillData(String url, String result) {
		// Both the cache and network paths clear on page 1, so the later result replaces the
		// earlier one rather than doubling it.
		if (currentPage == 1) {
			allItems.clear();
		}
		try {
			if (result != null && result.length() > 0) {
				JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
				List<Item> itemList = ParseUtil.parseDataToCollection(
						jsonbject, "itemList", Item.class);
				// A missing "total" gives 0 through optInt, which turns load-more off in onScroll.
				total = jsonbject.optInt("total");
				if (itemList.size() > 0) {
					setItemRead(itemList);
					allItems.addAll(itemList);
					timeLineAdapter.notifyDataSetChanged();
					if (currentPage == 1 && allItems.size() < 10) // 此刻，该时间链中的新闻数据不足十条时，隐藏底部加载页
					{
						removeFooterView();
					}
				} else {
					// An empty page removes the footer and shows the "loaded already" toast.
					removeFooterView();
				}
				if (!TextUtils.isEmpty(url)) {
					// Runs only for base-class loads that pass a URL. It expects dataMap to
					// already hold an entry for that URL.
					baseActivity.dataMap.get(url).setShowSuccess(true);
				}
			} else {
				// A null or empty response is treated like a parse failure.
				setTextFailedOnException(url);
			}
		} catch (Exception e) {
			setTextFailedOnException(url);
			e.printStackTrace();
		} finally {
			// Running in finally means a failed parse or a bad response still ends the pull and
			// frees the load-more guard.
			lv_timeline.endRefresh();
			isRefresh=false;
		}
	}
	/**
	 * 设置已经浏览过的新闻
	 * @param itemList
	 */
	private void setItemRead(List<Item>itemList){
		// Makes one database lookup per item; an item whose itemID already has a stored row is
		// marked read.
		for(Item item:itemList){
			// 转义单引号，避免拼接的查询条件被破坏
			String itemId = String.valueOf(item.getItemID()).replace("'", "''");
			if(DBOperateUtils.getInstance(mContext).isExistWhere(Item.class, "itemID='"+itemId+"'")){
				item.setRead(true);
			}
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Hiding ends the page-view event and showing starts it again, in pairs with the start
		// sent in onCreate.
		if(hidden){
			NeuService.onPageEnd(mContext,"时间链");
		}else{
			NeuService.onPageStart(mContext,"时间链");
		}
		Log.e("cxf", "时间链：onHiddenChanged: " + hidden);
	}
}
