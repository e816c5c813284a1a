/*
 * Shows a paged list of entries for a topic item passed in the launching Intent. The first page
 * comes through the base class's initData callbacks into fillData, and later pages come from
 * loadMoreData as the user scrolls to the end. The topic is saved to the local database on create,
 * and that database is checked to mark entries as read. Paging state (page, pagesize, isRefresh,
 * isRefreshDone) is shared by the scroll listener, fillData/bindData and the next-page callbacks.
 * A share button builds a link from a configured URL and the topic id, and Weibo results come back
 * through onNewIntent, onActivityResult and the WbShareCallback methods.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.SearchAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.entity.TopicList;
import cn.tallafen.share.ShareView;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.FloatingActionButton;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 频道页更多新闻列表
 */
public class ChannelListActivity extends BaseSwipeBackActivity implements WbShareCallback{

	private Context mContext;
	private MyListView myListView;
	private SearchAdapter searchAdapter;
	/**
	 * Backs the adapter; bindData replaces its contents with a first page and handleNewList
	 * appends later pages to it.
	 */
	private List<Item> datas = new ArrayList<Item>();
	
	private Item topicItem;//topic item About
	/**
	 * 列表底部加载更多视图
	 */
	private View footRootView;
	/** 分页大小 */
	private int pagesize = 20;
	/** 当前页号 */
	private int page = 1;
	/** 首页数据条数 */
	private int total = 0;

	/** 是否刷新完成 */
	private boolean isRefreshDone = true;
	/** 是否正在刷新，默认不在刷新状态 */
	private boolean isRefresh = false;
	/**回到顶部 */
	private FloatingActionButton toTopView;
	private String groupTitle;
	private ImageButton shareBtn;
	private ShareView shareView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Intent mIntent = getIntent();
		// The topic must be supplied under the Item class name, because onCreate and the listeners
		// dereference it without a null check.
		topicItem =  (Item)mIntent.getSerializableExtra(Item.class.getName());
		/**
		 * 列表页，记录日志，为统计新闻点击量提供数据依据
		 */
		DBOperateUtils dbOperateUtil = DBOperateUtils.getInstance(mContext);
		// Quotes in the id are doubled so the where clause stays one SQL literal, e.g. a'b becomes
		// a''b.
		dbOperateUtil.saveByWhere(topicItem,"itemID='"+escapeSql(topicItem.getItemID())+"'");
		
		// The first image URL is used as the share image only when no share image is set.
		if(TextUtils.isEmpty(topicItem.getSharedImageUrl()) && topicItem.getItemImage() != null && !TextUtils.isEmpty(topicItem.getItemImage().getImgUrl1())) {
			topicItem.setSharedImageUrl(topicItem.getItemImage().getImgUrl1());
		}
		groupTitle = mIntent.getStringExtra("groupTitle");
		if(TextUtils.isEmpty(groupTitle)) {
			// Without a group title the header reads 更多 and the share button, made visible in
			// findViews, stays shown; with one, sharing is hidden.
			getmHeaderTitleBtn().setText("更多");
		}else {
			getmHeaderTitleBtn().setText(groupTitle);
			shareBtn.setVisibility(View.GONE);
		}
		searchAdapter = new SearchAdapter(mContext,datas,false,true);
		searchAdapter.setChannel(true);
		searchAdapter.setShowShareView(false);
		myListView.setAdapter(searchAdapter);
		myListView.doPullOnce();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows on return, so entries marked read in onItemClick show as read.
		if(searchAdapter != null && datas != null){
			searchAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (searchAdapter != null) {
			searchAdapter.removeListener();
		}
	}

	@Override
	protected int setContentView() {
		return R.layout.channel_more_list;
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		myListView = (MyListView) findViewById(R.id.listview);
		toTopView = (FloatingActionButton)findViewById(R.id.iv_toTop);
		// Inflated once and reused; bindData adds it when a page is full and the scroll and
		// load-more paths remove it when paging ends.
		footRootView = View.inflate(this, R.layout.secondpage_list_foot, null);
		shareBtn = (ImageButton)findViewById(R.id.share_btn);
		shareBtn.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		/** ListView点击跳转事件 **/
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list has one header row, so position 1 maps to datas index 0; header and
				// footer clicks fall outside the range and are ignored.
				int finalPosotion = position-1;// 跳过列表头部
				if (finalPosotion >= 0 && finalPosotion < datas.size() ) {
					Item itemList = datas.get(finalPosotion);
					// The title is the topic's header bar title and item title joined by an
					// underscore.
					itemList.setHeaderBarTitle(topicItem.getHeaderBarTitle()+"_"+topicItem.getItemTitle());
					itemList.setRead(true);
					itemList.isShowListennews = true;
					itemList.setAllItems(datas);
					turnToActivity(itemList.getItemType(), itemList, true,new Object[] { false });
					MobileAppTracker.trackEvent(itemList.getItemTitle(), groupTitle, itemList.getHeaderBarTitle(), 15, itemList.getItemID(), "图文浏览", mContext);
					// For item id 42 the label is realsight={'itemId':'42'}.
					String label = String.format("realsight={'itemId':'%s'}",itemList.getItemID());
					NeuService.onEvent(mContext, "_R_BROWSE", label);
				}
			}
		});

		myListView.setOnRersh(new OnRersh() {
			@Override
			public void OnRershListen() {
				// Pull-to-refresh always asks for page 1; with pagesize 20 it appends &p=1&n=20,
				// so the detail URL is expected to carry a query string already.
				String url = topicItem.getDetailUrl()+"&p=1&n="+pagesize;
				initData(url, false, false);
			}
		});

		/** ListView滚动监听事件 **/
		myListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// The back-to-top button shows only once the first row has scrolled away.
					if(myListView.getFirstVisiblePosition() != 0){
						toTopView.show();
					}else{
						toTopView.hide();
					}
					// Once paging has ended, each stop at the last row shows the already-loaded
					// toast again.
					if (isRefreshDone) {
						if (myListView.getLastVisiblePosition() >= myListView.getCount() - 1) {
							Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT)
									.show();
						}
					}
					break;

				default:
					break;
				}
			}

			/** 滚动到占满时是否进行刷新 **/
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// An empty list has no end to reach, so nothing is loaded.
				if (totalItemCount == 0) {
					return;
				}

				if (firstVisibleItem + visibleItemCount == view.getCount()) {
					// isRefresh blocks a second request while one is in flight; loadMoreData's
					// callbacks clear it again.
					if (!isRefresh) {
						if (!isRefreshDone) {
							isRefresh = true;
							/** 加载下一页 **/
							loadMoreData();
						} else {// 滚动不刷新的时候移除FooterView
							// No further pages, so the loading footer is taken away.
							isRefresh = false;
							isRefreshDone = true;
							if (myListView.getFooterViewsCount() > 0) {
								myListView.removeFooterView(footRootView);
							}
						}
					}
				}

			}
		});
		//回到顶部
		toTopView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(myListView.isShown()){
					myListView.setSelection(0);
				}
				toTopView.hide();
			}
		});

		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareOperate();
			}
		});
	}

	/**
	 * 分享操作
	 */
	private void shareOperate() {
		if (null == shareView) {
			shareView = new ShareView(this);
		}

		if (null != topicItem) {

			int type = 1;
			// Class topics share with type 2 and all others with type 1; id 7 of a plain topic
			// gives ...?id=7&type=1 after the configured base URL.
			if (topicItem.getItemType().equals("classtopic_flag"))
				type = 2;

			String shareUrl = MainConfig.getConfigData("topic_share_url") + "?id=" + topicItem.getItemID() + "&type=" + type;


			ShareData shareData = new ShareData(topicItem.getItemTitle(), shareUrl, "", "3");
			ShareTrackData shareTrackData = new ShareTrackData(topicItem.getItemTitle(), "", "", 0, "", "", null);
			shareView.setShareData(shareData, shareTrackData);

			// 显示分享布局的 View
			shareView.show(findViewById(R.id.rl_layout));
		}
	
	}



	/** 加载更多数据 */
	private void loadMoreData() {
		// The page is advanced before the request; a parse error or network failure steps it back
		// so the next scroll fetches the same page again.
		page++;
		String url = topicItem.getDetailUrl() + "&p=" + page + "&n=" + pagesize;
		finalHttp.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					JSONObject jsonbject = new JSONObject(result);
					TopicList topicList = ParseUtil.parseDataToEntity(jsonbject, "data", TopicList.class);
					// A missing data object is treated as the end of the list.
					if(topicList != null) {
						setLoadMoreData(topicList.getList());
					}else {
						isRefresh = false;
						isRefreshDone = true;
						if (myListView.getFooterViewsCount() > 0) {
							myListView.removeFooterView(footRootView);
						}
						Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
					page--;
				} finally {
					// Clears isRefresh on every outcome of onSuccess so the next scroll to the end
					// can request again.
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				page--;
				isRefresh = false;
			}

		});
	}
	
	/**
	 * 加载更多时动态改变Adapter内的数据
	 * 
	 * @param moreItems
	 */
	private void setLoadMoreData(List<Item> moreItems) {
		// An empty page ends paging the same way as a missing data object.
		if (moreItems != null && moreItems.size() > 0) {
			handleNewList(moreItems);
			searchAdapter.setData(datas);
			searchAdapter.notifyDataSetChanged();
		} else {
			isRefresh = false;
			isRefreshDone = true;
			if (myListView.getFooterViewsCount() > 0) {
				myListView.removeFooterView(footRootView);
			}
			Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 对比并添加新获取的列表项目
	 * 
	 * @param itemList
	 */
	private void handleNewList(List<Item> itemList) {
		for (Item item : itemList) {
			DBOperateUtils dbOperateUtil = DBOperateUtils.getInstance(mContext);
			String itemID = item.getItemID();
			// Each new entry is checked against the database, with its id escaped, to restore its
			// read state.
			boolean existWhere = dbOperateUtil.isExistWhere(Item.class,"itemID='"+escapeSql(itemID)+"'");
			if(existWhere){
				item.setRead(true);
			}				
			// Entries already present by Item.equals are skipped, so overlapping pages add no
			// repeated rows.
			if (datas.contains(item)) {
				continue;
			} else {
				datas.add(item);
					
			}
		}
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Fills the list from the cached response; a later successful response replaces it, since
		// bindData clears datas first.
		fillData(cacheResult);
	}

	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);
		// The pull-to-refresh indicator is ended only while the list is on screen.
		if (myListView.isShown()) {
			myListView.endRefresh();
		}
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		Toast.makeText(mContext, "网络异常，请检查网络连接状况", Toast.LENGTH_SHORT).show();
		// The existing rows are kept on failure; only the refresh indicator is ended.
		myListView.endRefresh();
	}
	
	private void fillData(String result) {
		// Each first-page fill restarts paging at page 1 with 20 entries per page.
		isRefresh = false;
		page = 1;
		pagesize = 20;
		String itemType = topicItem.getItemType();
		// A null or empty result, or one that fails to parse, leaves the current rows unchanged.
		if (result != null && result.length() > 0) {
				try {
					JSONObject jsonbject = new JSONObject(result);
					TopicList topicList = ParseUtil.parseDataToEntity(jsonbject, "data",TopicList.class);
					if (topicList != null) {
						bindData(topicList.getList());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
		
		}
	}
	
	/**
	 * 绑定数据
	 * 
	 * @param items
	 */
	private void bindData(List<Item> items) {
		// An empty first page keeps the old rows and paging flags.
		if (items == null || items.isEmpty()) {
			return;
		}
			total = items.size();
			// A full page, e.g. 20 of 20, implies more may follow and enables loadMoreData; 19
			// entries leave the flag unchanged.
			if (total >= pagesize) {
				isRefreshDone = false;
			}
			if (datas != null) {
				datas.clear();
			}
			datas.addAll(items);
			setItemRead(datas);
			searchAdapter.setData(datas);
			searchAdapter.notifyDataSetChanged();
			// 如果有很多数据进行分页加载
			if (datas.size() >= pagesize) {
				// The footer is added at most once, since the count is checked first.
				if (myListView.getFooterViewsCount() == 0) {
					myListView.addFooterView(footRootView);
			}
		}
	}
	
	/**
	 * 根据本地数据库判断读取状态，反馈到页面
	 * 
	 * @param items 当前数据源
	 */
	private void setItemRead(List<Item> items){
		// Marks as read every entry whose id is already stored in the database.
		for (Item item : items) {
			DBOperateUtils dbOperateUtil = DBOperateUtils.getInstance(mContext);
			String itemID = item.getItemID();
			boolean existWhere = dbOperateUtil.isExistWhere(Item.class,"itemID='"+escapeSql(itemID)+"'");
			if(existWhere){
				item.setRead(true);
			}
		}
	}

	/** 转义SQL字符串字面量中的单引号 */
	private static String escapeSql(String value) {
		// Null passes through unchanged, and concatenating it then gives the clause itemID='null'.
		return value == null ? null : value.replace("'", "''");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // When the topic's header bar title is "1", back opens MainActivity and finishes this
		 // screen; the event is still passed to the superclass.
		 if(keyCode==KeyEvent.KEYCODE_BACK && topicItem.getHeaderBarTitle() != null && topicItem.getHeaderBarTitle().equals("1")){
				Intent intent = new Intent();				
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (shareView != null) {
			// Hands the Weibo share result to the handler, which reports through the onWbShare
			// methods below.
			WbShareHandler sinaShareHandler = shareView.getSinaShareHandler();
			if (sinaShareHandler != null) {
				sinaShareHandler.doResultIntent(intent, this);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (shareView != null) {
			SsoHandler sinaSsoHandler = shareView.getSinaSsoHandler();
			if (sinaSsoHandler != null) {
				// Passes the Weibo SSO sign-in result to its handler.
				sinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onWbShareSuccess() {
		// Each Weibo callback only shows a toast with the matching message.
		ToastUtil.showToast(ChannelListActivity.this, R.string.share_sina_success);
	}

	@Override
	public void onWbShareCancel() {
		ToastUtil.showToast(ChannelListActivity.this, R.string.share_sina_cancel);
	}

	@Override
	public void onWbShareFail() {
		ToastUtil.showToast(ChannelListActivity.this, R.string.share_sina_fail);
	}
}
