/*
 * Shows a channel's item list, loading the first page through initData with the channel URL and
 * building the adapter and footer from the parsed "data.itemList". A cached result goes through
 * initDataOnStart and the network result through initDataOnSucess, and both replace allItems via
 * fillData. Scrolling to the last row requests further pages from the first page's listUrl,
 * appending them to allItems. The isRefresh and isRefreshDone flags stop overlapping or further
 * page requests. Pull-to-refresh reloads the first page, and theme changes recolor the header and
 * loading area and re-bind the data.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.BaseMediaAdpater;
import cn.tallafen.adapter.ExclusiveAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.State;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.work.RefreshStrategy;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

@NBSInstrumented
public class ExclusiveFragment extends MainChannelFragment{
	
	protected String videoPlayUrl;
	
	private MyListView lvExclusive;
	private ExclusiveAdapter adapter;
	
	private ArrayList<Item> allItems;
	private View footRootView;
	private int themeFlag;
	/**
	 * Number of the last page requested: fillData resets it to 1, refreshList increments it before
	 * each request, and a failed request decrements it again.
	 */
	private int pagenum;
	/**
	 * True while a load-more request is in flight, so onScroll does not start a second one.
	 */
	private boolean isRefresh;
	/**
	 * True once loadMoreComplete decides there are no more pages, which stops onScroll from
	 * requesting until fillData resets it.
	 */
	private boolean isRefreshDone;
	/**
	 * Base URL for further pages, taken from "data.listUrl" of the first-page response.
	 */
	private String loadMoreUrl;
	/**
	 * Item count reported by load-more responses; it stays 0 until the first of them arrives.
	 */
	protected int total;
	
	@Override
	protected String getLevel() {
		return "second_news";
	}
	@Override
	protected int setContentLayout() {
		
		return 0;
	}
	@Override
	protected View setContentView(LayoutInflater inflater, ViewGroup container) {
		
		return inflater.inflate(R.layout.fragment_exclusive, container, true);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	
	@Override
	protected void initVariable() {
		super.initVariable();
		
		// findViews and the refresh listener use mChannelItem without a null check, so the
		// arguments must carry a serialized ChannelItem under this key.
		mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
		allItems = new ArrayList<Item>();
	}
	
	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		
		if(mChannelItem!=null){
			
			initData(mChannelItem.getUrl());
		}
	}
	@Override
	public void onPause() {
		super.onPause();

	}
	

	@Override
	public void onStop() {
		super.onStop();

	}
	
	@Override
	public void onItemClickToPlay() {
		super.onItemClickToPlay();
		
		if(adapter!=null){
			// Stores in scrollY the top offset of the row at the adapter's current play position,
			// or 0 when no view is returned for it.
			View currentView = getView(adapter.getCurrentPlay());
			scrollY = currentView == null? 0:currentView.getTop();
		}
		
	}
	
	@Override
	public BaseMediaAdpater getAdapter() {
		
		return adapter;
	}
	
	@Override
	protected void listviewNotifyDataSetChanged(boolean useDefault) {
		super.listviewNotifyDataSetChanged(useDefault);
		
		// useDefault selects the night colors and false selects the day colors.
		if(useDefault){
			
			lvExclusive.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
			loadingLayout.setBackgroundResource(R.color.whole_bg_night);
		}else{
			
			lvExclusive.getHeaderView().setBackgroundResource(R.color.whole_bg);
			loadingLayout.setBackgroundResource(R.color.whole_bg);
		}
		
		setThemeMode();
	}

	private void setThemeMode() {
		
		// Reads the theme flag from shared preferences, defaulting to 0.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		
		if(adapter != null && allItems != null){
			
			adapter.setData(allItems);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		

		lvExclusive = (MyListView) rootView.findViewById(R.id.lv_exclusive);
		lvExclusive.setSelected(true);
		footRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
		// The key joins the class name, channel order and title, so each channel's list gets its
		// own refresh key.
		lvExclusive.setRefreshKey(getClass().getSimpleName()+mChannelItem.getOrder()+mChannelItem.getTitle());
		
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		lvExclusive.setOnRersh(new OnRersh() { 
			
			@Override
			public void OnRershListen() {
				//刷新
				if(adapter!=null){
					// Setting -1 clears the playing position before the list is reloaded.
					adapter.setCurrentPlay(-1);
				}
				initData(mChannelItem.getUrl(),false);
			}
		});

		lvExclusive.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				adapter.setDestroy(false);
				switch (scrollState) {

				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// When scrolling stops, re-record the playing row's offset, and show the
					// to-top button only when the first row is scrolled out of view.
					onItemClickToPlay();

					
					if(lvExclusive.getFirstVisiblePosition()!=0){
						toTopView.show();
					}else{
						toTopView.hide();
					}
					break;
				default:
					break;
				}
			
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				setPlayComplete();
				
				if (totalItemCount == 0) {
					return;
				}
				// 加载更多：滑动到末尾且还有未加载的内容时，请求下一页
				if (firstVisibleItem + visibleItemCount == totalItemCount && !isRefreshDone && !isRefresh) {
					// Example: before any load-more response total is 0, so a first page of 20
					// items triggers a request but 15 items end paging; later, with total 45, 40
					// loaded items continue and 45 stop.
					if ((allItems.size() >= 20 && total == 0) || (allItems.size() < total)) {
						isRefresh = true;
						refreshList();
					} else {
						loadMoreComplete();
					}
				}
				
			}
		});
		
	}
	/**
	 * Marks paging finished, removes the footer if present and tells the user everything is
	 * loaded.
	 */
	private void loadMoreComplete() {
		isRefresh = false;
		isRefreshDone = true;
		if (lvExclusive.getFooterViewsCount() > 0) {
			lvExclusive.removeFooterView(footRootView);
		}
		MyToast.showToast(mContext, R.string.loaded_already, MyToast.LENGTH_SHORT);
	}
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		
		// The null URL keeps cached content from marking the refresh strategy as successful.
		fillData(null, cacheResult);
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		
		// Responses for any URL other than the channel's own are ignored here.
		if(mChannelItem!=null && url.equals(mChannelItem.getUrl())){
			
			fillData(url, result);
			lvExclusive.endRefresh();

		}
	}
	
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);

		lvExclusive.endRefresh();
	}
	
	@Override
	protected void onToTopViewClick() {
		super.onToTopViewClick();
		scrollY=0;

	}

	@Override
	public void initViewData() {
		super.initViewData();	
		if(allItems==null||allItems.isEmpty()){
			return;
		}
		if(adapter==null){
			adapter = new ExclusiveAdapter(ExclusiveFragment.this, allItems, true, mChannelItem!=null?mChannelItem.getTitle():"");
			lvExclusive.setAdapter(adapter);
			
		}else{
			adapter.setData(allItems);
			adapter.notifyDataSetChanged();
		}
		// The footer-count check keeps the footer from being added twice when the data is shown
		// again.
		if (lvExclusive.getFooterViewsCount() == 0) {
			lvExclusive.addFooterView(footRootView);
		}
		
	}
	
	private void fillData(String url,String result) {
		// A first page replaces the whole list, so paging state starts over.
		isRefreshDone = false;
		isRefresh = false;
		pagenum = 1;
		try {
			if (result != null && result.length() > 0) {
				JSONObject jsonobject = new JSONObject(result);

				JSONObject data=jsonobject.optJSONObject("data");
				// A response without a "data" object throws here, and the catch below reports the
				// failure through setTextFailedOnException.
				loadMoreUrl= data.optString("listUrl");
				List<Item> tempData = ParseUtil.parseDataToCollection(data, "itemList", Item.class);

				if (tempData != null && tempData.size() != 0) {

					if(allItems!=null){
						// Clearing before addAll makes the new first page replace the earlier
						// items instead of adding to them.
						allItems.clear();
					}
					allItems.addAll(tempData);

					initViewData();
					
					if(!TextUtils.isEmpty(url)){
						
						// Only network results with a URL mark that URL's refresh state as shown
						// successfully.
						State strategy = RefreshStrategy.get(url);
						strategy.setShowSuccess(true);
					}
				} else {
					setTextFailedOnException(url);
				}
			}

		}catch (Exception e) {
			setTextFailedOnException(url);
			e.printStackTrace();
		} finally {
			isRefresh = false;
		}
	}
	
	private void refreshList() {
		pagenum++;
		// After a first page, pagenum becomes 2 and "&p=2&n=20" is appended, so the listUrl value
		// is expected to already contain a query string.
		String newUrl = loadMoreUrl + "&p=" + pagenum + "&n=20";
		finalHttp.get(newUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {

					if (result != null && result.length() > 0) {
						JSONObject jsonbject = new JSONObject(result);
						
						// Here total is read from the top level of the response rather than from
						// "data"; a missing field yields 0.
						total = jsonbject.optInt("total");
						
						
						List<Item> tempData = ParseUtil.parseDataToCollection(jsonbject, "itemList", Item.class);

						if (tempData != null && tempData.size() > 0) {

							// Pages are appended to the first page's items rather than replacing
							// them.
							allItems.addAll(tempData);
							if(adapter == null){
								
								adapter = new ExclusiveAdapter(ExclusiveFragment.this, allItems, true, mChannelItem!=null?mChannelItem.getTitle():"");
								lvExclusive.setAdapter(adapter);
							}else {
								adapter.setData(allItems);
								adapter.notifyDataSetChanged();
							}
							
						} else {
							loadMoreComplete();
						}
					} else {
						loadMoreComplete();
					}
				} catch (Exception e) {
					e.printStackTrace();
					loadMoreComplete();
				} finally {
					// Clears the in-flight flag on every outcome so a later scroll may request
					// again.
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);

				// Rolling back pagenum makes the next attempt request the same page again.
				pagenum--;
				isRefresh = false;
				Toast.makeText(mContext, R.string.network_exception,
						Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
