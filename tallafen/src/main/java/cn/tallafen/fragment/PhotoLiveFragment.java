/*
 * Shows a pageable list of live photo feeds for one channel, with a view count for each item. The
 * channel URL from the fragment arguments is requested with a 1-based "&p=" page. Each list
 * response either replaces (page 1) or extends mItems, marks items already stored in the local
 * database as read, and then requests view counts for that page's ids from a configured URL. Both
 * kinds of response arrive through refreshData and are told apart by URL prefix. Scrolling to the
 * bottom, pull-to-refresh and network reconnection trigger further loads, guarded by isRefresh and
 * isRefreshDone.
 */
package cn.tallafen.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import cn.tallafen.R;
import cn.tallafen.adapter.PhotoLiveAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.PhotoLive;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@NBSInstrumented
public class PhotoLiveFragment extends MainChannelFragment implements View.OnClickListener {

	private static final String TAG = "PhotoLiveFragment";
	private PhotoLiveAdapter mAdapter;
	public class VisitSum {
		private String id;
		private int sum;
	}


	private List<PhotoLive> mergedAllDatas;

	private String mRefreshURL;

	private MyListView mListView;
	private View mFootRootView;

	private int themeFlag;
		
	private List<PhotoLive> mItems;
	/**
	 * True while a scroll-triggered page load is pending. It is cleared in refreshData's finally
	 * block or by cancelPageLoad, and it keeps onScroll from requesting the same next page twice.
	 */
	private boolean isRefresh;
	/**
	 * Set once total has been reached so that onScroll stops loading. Each refreshData call and
	 * each pull-to-refresh resets it.
	 */
	private boolean isRefreshDone;
	

	
	private PhotoLive mBigPhoto;


	 private List<String> mWatchSum=new ArrayList<String>();
		/** 上拉时当前页 */
		private int listCurrentPage = 0;
		/** 观看数*/
		private int loadWatchSum= 1;
		private int loadPageWatchSum= 0;
		private String mUrlWatch=null;
		/**
		 * Maps live id to view count. setVisitData fills it, and the adapter receives the same
		 * map, so updated counts appear after notifyDataSetChanged.
		 */
		private HashMap mVisitArray;
		
		/**
		 * 总数量
		 */
		private int total;
		
		@Override
		protected int setContentLayout() {
			return 0;
		}

		@Override
		protected View setContentView(LayoutInflater inflater, ViewGroup rootContainer) {
			// With attachToRoot true, inflate returns rootContainer itself rather than the root of
			// the inflated layout.
			return inflater.inflate(R.layout.fragment_photolive, rootContainer,true);
		}
		  /**
	     * 初始化成员变量，获取外部传入的数据
	     */
		@Override
		protected void initVariable() {
			super.initVariable();
			mergedAllDatas = new ArrayList<PhotoLive>();
			// findViews reads this item's order and title, so it needs this value set first.
			mChannelItem = (ChannelItem) getArguments().getSerializable(ChannelItem.class.getName());
			if (null != mChannelItem) {
				mRefreshURL = mChannelItem.getUrl();
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}


		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
		
		@Override
		protected void activityCreated(Bundle savedInstanceState) {
			super.activityCreated(savedInstanceState);
			mVisitArray=new HashMap();
			mItems = new ArrayList<PhotoLive>();
			if(MainConfig.isEnable()){
				mUrlWatch=MainConfig.getConfigData("itListReadNum");
			}
			if (null != mChannelItem) {
				// Checking the footer count keeps the footer from being added twice, since
				// pull-to-refresh also re-adds it.
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(mFootRootView);
				}
			}
			
			listCurrentPage=1;
			String url=mRefreshURL+"&p="+listCurrentPage;
			// When offline, the one-argument initData overload is used instead of passing a cache
			// flag.
			if(isNetworkConnected()){
				initData(url,false);
			}else{
				initData(url);
			}
		}

		@Override
		protected void findViews(View rootView) {
			super.findViews(rootView);
			mListView = (MyListView) rootView.findViewById(R.id.photolive_list);
			// The key combines class name, channel order and title, so each channel's list gets
			// its own key.
			mListView.setRefreshKey(getClass().getSimpleName()+mChannelItem.getOrder()+mChannelItem.getTitle());
			mFootRootView = View.inflate(mContext, R.layout.secondpage_list_foot, null);
		}

		@Override
		protected void setListensers() {
			super.setListensers();
			mListView.setOnRersh(new MyOnRersh());
			mListView.setOnItemClickListener(new MyOnItemClickListener());
			mListView.setOnScrollListener(new MyOnScrollListener());
		}

		@Override
		protected void initDataOnStart(String url, String jsonData) {
			super.initDataOnStart(url, jsonData); 
			// Data delivered at the start of a request goes through the same parsing as a network
			// response.
			refreshData(url,jsonData); 
		}

		@Override
		protected void initDataOnSucess(String url, String response) {
		super.initDataOnSucess(url, response);
		// A response that arrives while the network reports disconnected is dropped, and any
		// pending page increment is rolled back.
		if (isNetworkConnected()) {
			refreshData(url, response);
			mListView.endRefresh();
			} else {
				cancelPageLoad(url);
			}
		}
		
		@Override
		protected void initDataOnFailure(String url, int errorNo, String strMsg) {
			super.initDataOnFailure(url, errorNo, strMsg);
			mListView.endRefresh();
			cancelPageLoad(url);
		}
		/**
		 * 检查网络是否联网
		 * @return
		 */
		public boolean isNetworkConnected() {
		    ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo ni = cm.getActiveNetworkInfo();
			// A connection that is still being established counts as connected.
			return ni != null && ni.isConnectedOrConnecting();
		}
		

		
		@Override
		public void onNetConnected() {
			super.onNetConnected();
			// Reconnection restarts from page 1, and refreshData clears the old list for page 1.
			listCurrentPage = 1;
			load(false);
		} 

		@Override
		public void onNetDisConnected() {
			super.onNetDisConnected();
		}
		
		@Override
		public void initViewData() {
			super.initViewData();
			// Nothing is shown until at least one item is parsed. The adapter is created once,
			// bound to this same mItems list and mVisitArray map, so later appends only need a
			// notify.
			if (mItems == null || mItems.isEmpty()) {
				return;
			}
			if (null == mAdapter) {
				mAdapter = new PhotoLiveAdapter(mContext, mItems,mVisitArray);
				mListView.setAdapter(mAdapter);

			} else {
				    mAdapter.notifyDataSetChanged();
			}
		}
		/**
		 * 解析标准的数据Json格式，并刷新相应的视图
		 * @param jsonData
		 */
		private void refreshData(String url, String jsonData) {
			// Any response, even an empty or failing one, re-enables onScroll's end-of-list check,
			// and the finally block likewise clears isRefresh.
			isRefreshDone = false;
			try {
				if (TextUtils.isEmpty(jsonData)) {
					return;
				}
				// The list URL is tested first, so any response whose URL starts with mRefreshURL
				// is treated as a list page.
				if(url.startsWith(mRefreshURL)){
					//列表接口
					if(1 ==listCurrentPage){
						if(mItems != null){mItems.clear();}
						if(mWatchSum != null){mWatchSum.clear();}
						if(mAdapter != null){mAdapter.notifyDataSetChanged();}
					}
					JSONObject jsonbject = NBSJSONObjectInstrumentation.init(jsonData);
					List<PhotoLive> mDatas = ParseUtil.parseDataToCollection(jsonbject, "liveList",PhotoLive.class);
					if(mDatas==null||mDatas.size()==0){
						setTextFailedOnException(url);
						return;
					}
					
					// optInt yields 0 when total is absent, which makes onScroll treat the list as
					// complete.
					total=jsonbject.optInt("total");
					
					mItems.addAll(mDatas);
					initViewData();
					//判断是否已读
					setItemRead(mItems);
					
					//单独获取观看人数
					StringBuffer viewIds=new StringBuffer();
					// Joins this page's ids with commas, so ids 7, 8 and 9 become "7,8,9". Only
					// the new page's ids are requested, not the whole list.
					for (int i = 0; i < mDatas.size(); i++) {
						String id=mDatas.get(i).getLiveId();
						if(i<mDatas.size()-1){
							id+=",";
						}
						viewIds.append(id);
					}
					initData(mUrlWatch+"&iids="+viewIds.toString());
					//成功刷新
					if (!TextUtils.isEmpty(url) && null != url) {
						RefreshStrategy.get(url).setShowSuccess(true);
					}
					
				}else if(url.startsWith(mUrlWatch)){
					JSONObject jSONObject=NBSJSONObjectInstrumentation.init(jsonData);
					jSONObject = jSONObject.getJSONObject("data").getJSONObject("vcs");
					// vcs is an object of id-to-count pairs. Removing quotes and braces turns
					// {"7":12,"8":3} into 7:12,8:3 for setVisitData, and an empty object becomes
					// an empty string and is skipped.
					String str=(!(jSONObject instanceof JSONObject) ? jSONObject.toString() :NBSJSONObjectInstrumentation.toString((JSONObject) jSONObject));
					if(!TextUtils.isEmpty(str)){
						str=str.replace("\"", "").replace("{", "").replace("}", "");
						setVisitData(str);
						//重绘
						mAdapter.notifyDataSetChanged();
					}
					
					return;
					
				}
			} catch (Exception e) {
				// Parse failures end here, including malformed counts thrown from setVisitData.
				setTextFailedOnException(url);
				e.printStackTrace();
			} finally {
				isRefresh=false;
			}	
		}
		/** 解析 "id:数量,id:数量" 格式的观看人数 */
		private void setVisitData(String vcs){
			if(TextUtils.isEmpty(vcs)){
				return;
			}
			// Each entry is split at ':' into id and count. A non-numeric count or an entry
			// without ':' throws, and the caller's catch handles it. A repeated id keeps the last
			// count.
			String[] entries = vcs.split(",");
			for (int i = 0; i < entries.length; i++) {
				String[] keyValue = entries[i].split(":");
				mVisitArray.put(keyValue[0], Integer.valueOf(keyValue[1]));
			}
		}
		private void load(boolean isUseCache){
			String url=mRefreshURL+"&p="+listCurrentPage;
			initData(url, isUseCache);
		}
		private void cancelPageLoad(String url){
			// Only a list request that a scroll marked as pending is undone. If page 3 fails,
			// listCurrentPage goes back to 2, so the next scroll to the bottom retries page 3.
			if (isRefresh && url != null && url.startsWith(mRefreshURL)) {
				listCurrentPage--;
				isRefresh = false;
			}
		}
		@Override
		protected void listviewNotifyDataSetChanged(boolean isNight) {
			super.listviewNotifyDataSetChanged(isNight);
		}
		
		
	    private void setThemeMode() {
	    	 // Reads the stored theme flag, defaulting to 0. No case does anything beyond storing
	    	 // it.
	    	 themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext, 0);
	         switch (themeFlag) {
	         default:
	             break;
	         }
		}
	
		private void setItemRead(List<PhotoLive> data){
			if (data != null && data.size() != 0) {
				for (PhotoLive info : data) {
					DBOperateUtils db = DBOperateUtils.getInstance(mContext);
					String itemID = info.getLiveId();
					// Single quotes in the id are doubled so it stays one SQL string literal. A
					// null id yields itemID='null'.
					String where = "itemID='" + (itemID == null ? null : itemID.replace("'", "''")) + "'";
					boolean existyorn = db.isExistWhere(Item.class, where);
					if (existyorn) {
						info.setRead(true);
					}
				}
			}
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			 
			}
		}
		
		@Override
		protected String getLevel() {
			return "second_news";
		}

		private class MyOnScrollListener implements AbsListView.OnScrollListener {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount <= 0) {
					return;
				}
				// Loads only when the last row is visible, no load is pending, not everything is
				// loaded, and the list has scrolled past its first row. With total 45 and 20
				// items, the next page loads; with 45 of 45, the footer is removed and a done
				// message is shown.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && !isRefresh && !isRefreshDone && firstVisibleItem != 0) {
					if (total>mItems.size()) {
						isRefresh = true;
						listCurrentPage++;
						load(false);
					} else {
						isRefresh = false;
						isRefreshDone = true;
						if (mListView.getFooterViewsCount() > 0) {
							mListView.removeFooterView(mFootRootView);
						}
						MyToast.showToast(mContext,R.string.loaded_already, MyToast.LENGTH_SHORT);
					}
				}
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The back-to-top control shows whenever the first visible row is not row 0.
				if (mListView.getFirstVisiblePosition() != 0) {
					toTopView.show();
				} else {
					toTopView.hide();
				}
			}
			
		}
		@NBSInstrumented
		private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int i, long id) {
				// List positions are offset by one from mItems, so position 1 opens mItems[0].
				// Positions outside the item range, such as the footer, do nothing.
				int realPosition = i - 1;
				if (realPosition < 0 || realPosition >= mItems.size())
					return;
				PhotoLive info = mItems.get(realPosition);
				 // Only the in-memory item is marked read here.
				 info.setRead(true);
				
				Item item=new Item();
				item.setItemID(info.getLiveId());
				item.setDetailUrl(info.getDetailUrl());
				
				item.setItemType("it_flag");
				item.setItemTitle(info.getLiveTitle());
				item.setHeaderBarTitle("互动直播");
				baseActivity.turnToActivity("it_flag", item);
				// Reports the open as a tracking event with the live title and id.
				MobileAppTracker.trackEvent( info.getLiveTitle(  ), "列表", "直播", 15, info.getLiveId( ),"视频观看", mContext );
			}
			
		}
		
		private class MyOnRersh implements OnRersh { 

			@Override
			public void OnRershListen() {
				// Pull-to-refresh resets paging and re-adds the footer that onScroll removes once
				// everything is loaded.
				listCurrentPage = 1;
				isRefreshDone = false;
				isRefresh = false; 
				if (mListView.getFooterViewsCount() == 0) {
					mListView.addFooterView(mFootRootView);
				}
				load(false); 
			}

		}

	}
