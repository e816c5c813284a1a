/*
 * Shows a paged list of weibo statuses loaded from the detail URL of the Item passed in the
 * fragment arguments. The base fragment's initData hands a cached result to initDataOnStart and a
 * fresh result to initDataOnSucess, and both go through fillData, which restarts paging and
 * replaces the list. Scrolling to the last row makes refreshList fetch the next page by adding
 * "&page=N" to the URL and appending its statuses. The scroll listener and the HTTP callbacks
 * share page, isRefresh and isRefreshDone, so only one page load runs at a time and loading stops
 * once the list reaches total. Tapping a row opens TallafenWeiboDetail with the chosen Status.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.SinaCctvnewsWeiboAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.share.AbsAuthorizeForX;
import cn.tallafen.util.ParseUtil;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import weibo4android.Status;

public class TallafenWeiboListUrlFragment extends BaseFragment {
	private View footRootView;
	private OnRersh onRefreshListener;
	private AbsListView.OnScrollListener onScrollListener;
	private AdapterView.OnItemClickListener onItemClickMonoalListener;
	
	private MyListView listView;
	private SinaCctvnewsWeiboAdapter adapter;
	
	private Item weiboItem;
	private List<Status> weibolist;
	private int count=20;
	private int page=1;
	private AbsAuthorizeForX share;
	/**是否正在刷新标志位*/
	private boolean isRefresh=false;
	/**是否刷新完成标志*/
	private boolean isRefreshDone=false;
	
	private  Weibo mWeibo;
	private  SsoHandler mSsoHandler ;
	private Handler handler; 
	Status status;
	/**
	 * Size cap for paging: once weibolist holds 2000 or more statuses, scrolling to the end stops
	 * requesting pages.
	 */
	private int total=2000;
	@Override
	protected int setContentLayout() {
		return R.layout.activity_tallafen_weibo_list;
	}
	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// weiboItem comes from initVariable, so with no Item in the arguments nothing is loaded.
		if(weiboItem!=null)initData(weiboItem.getDetailUrl());
		
	}
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		fillData(cacheResult);
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);
		listView.endRefresh();
	}

	/**
	 * Replaces the list with the "statuses" array of the JSON and resets page to 1 and both flags,
	 * so paging restarts after a pull refresh; a null or empty result leaves the current list as
	 * it is.
	 */
	private void fillData(String result) {
		isRefreshDone=false;
		isRefresh=false;
		page=1;
		try {
			if (result != null && result.length() > 0) {
				JSONObject jsonbject = new JSONObject(result);
				List<Status> tempData = ParseUtil.parseDataToCollection(jsonbject, "statuses", Status.class);
				if(weibolist==null)weibolist = new ArrayList<Status>();
				// Clears the same list instance the adapter already holds rather than creating a
				// new one.
				if(weibolist!=null)weibolist.clear();
                weibolist.addAll(tempData);
				if (adapter == null) {
					adapter = new SinaCctvnewsWeiboAdapter(context, weibolist);
					listView.setAdapter(adapter);
					// The footer is added only when the adapter is first created, and it is
					// removed once paging is done.
					listView.addFooterView(footRootView);
				 }else {
						adapter.setListItems(weibolist);
						adapter.notifyDataSetChanged();
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			isRefresh=false;
		}
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView = (MyListView) rootView.findViewById(R.id.listview);
		footRootView = View.inflate(context, R.layout.secondpage_list_foot,	null);

	}

	@Override
	protected void setListensers() {
		super.setListensers();
		onRefreshListener = new OnRersh() {

			@Override
			public void OnRershListen() {
				initData(weiboItem.getDetailUrl(), false);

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
				// Loads only when the last row is visible and no load is running or finished, e.g.
				// first 15 + visible 5 == total 20 triggers a load.
				if (totalItemCount == 0 || firstVisibleItem + visibleItemCount != totalItemCount || isRefreshDone||isRefresh) {
					return;
				}
				
				// With 20 statuses per page, page 2 brings 40; loading goes on until the size
				// reaches total.
				if(total>weibolist.size()){
					isRefresh=true;
					page++;
					String detailUrl=weiboItem.getDetailUrl();
					detailUrl=detailUrl+"&page="+page;
					refreshList(detailUrl);
				}else{
					// isRefreshDone stays true until fillData resets it, so later scrolls do
					// nothing.
					isRefresh=false;
					isRefreshDone=true;
					listView.removeFooterView(footRootView);
					Toast.makeText(context, R.string.loaded_already,Toast.LENGTH_SHORT).show();
				}
			
				
			}
		};

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position,long id) {
				try {
					// Clicks are acted on only while the header's current state is -1.
					if (listView.getHeaderView().getCurrentState() == -1) {
						// the list's header view takes position 0
						int finalposition = position - 1;
						
						if (finalposition >= 0)
							toActivity(weibolist.get(finalposition));
					}

				} catch (Exception e) {
					System.out.print("item点事事件异常："+e.toString());
				}
			}
		});
		listView.setOnRersh(onRefreshListener);
		listView.setOnScrollListener(onScrollListener);

	}
	private void refreshList(String paramUrl) {
		finalHttp.get(paramUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Cleared at once so that a response that fails to parse does not block later
				// loads.
				isRefresh=false;
				if (t != null && t.length() > 0) {
					try {
						JSONObject jsonbject = new JSONObject(t);
						List<Status> tempData = ParseUtil.parseDataToCollection(jsonbject, "statuses", Status.class);
						weibolist.addAll(tempData);
						if (adapter == null) {
							adapter = new SinaCctvnewsWeiboAdapter(context,weibolist);
							listView.setAdapter(adapter);
						} else {
							adapter.setListItems(weibolist);
							adapter.notifyDataSetChanged();
						}
						isRefresh=false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				// Steps page back so that the next scroll asks for the same page again.
				page--;
				isRefresh=false;
				Toast.makeText(context, R.string.network_exception,Toast.LENGTH_SHORT).show();
			}

		});
	}
	private void toActivity(Status _status) {
		Intent intent = new Intent(context,TallafenWeiboDetail.class);
		Bundle bundle=new Bundle();
		// The Status is stored under its class name as the key.
		bundle.putSerializable(Status.class.getName(), _status);
		intent.putExtras(bundle);
		startActivity(intent);
		baseActivity.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		MobileAppTracker.trackEvent("微博查看", "列表", "央视微博", 15, context);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pushes the list to the adapter again when the fragment comes back into view.
		if(adapter!=null&&weibolist!=null){
			adapter.setListItems(weibolist);
		    adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void initVariable() {
		super.initVariable();
		// Reads the Item stored under its class name as the key; the data loads in activityCreated
		// and the refresh listener depend on it.
		weiboItem = (Item) getArguments().getSerializable(Item.class.getName());
	}
	
	@Override
	protected void initDataOnFailure() {
		// On a failed load the list keeps what it showed before; endRefresh closes the
		// pull-refresh header.
		Toast.makeText(context, R.string.network_exception,	Toast.LENGTH_SHORT).show();
		listView.endRefresh();
	}
	

}
