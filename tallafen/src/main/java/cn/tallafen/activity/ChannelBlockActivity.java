/*
 * Shows a topic's forum groups in an always-expanded list, with a header image, an optional brief
 * and jump labels, and lets the user share the topic. onCreate reads the topic Item from the
 * intent and records it in the local database. For the classtopic_flag type only, it also sets up
 * the list and starts a pull. Refreshes call initData with the detail URL, and every result passes
 * through fillData, which parses the JSON, fills the header, rebuilds the labels and replaces the
 * adapter. An item counts as read when its ID already exists in the database.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;
import cn.tallafen.adapter.ForumListAdapter;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.TopicInfo;
import cn.tallafen.entity.TopicList;
import cn.tallafen.share.ShareView;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.view.LabelsView;
import cn.tallafen.view.MExpandedListView;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.test.onRefersh.OnRersh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelBlockActivity extends BaseSwipeBackActivity implements WbShareCallback {

	private MExpandedListView exListView;
	private ImageView headerImgs;
	/**
	 * Groups shown in the list. fillData replaces the whole list on each result, and the child
	 * click handler indexes into it by group and child position, so it must match the adapter's
	 * data.
	 */
	private List<TopicList> classTopicLists = new ArrayList<TopicList>();
	private ImageButton shareBtn;
	private ForumListAdapter forumListAdapter;
	private Context mContext;
	private LabelsView labelsView;
	private Item topicItem;
	/**
	 * Created on the first share and then kept, so the Weibo handlers it holds can still be
	 * reached when results arrive in onNewIntent and onActivityResult.
	 */
	private ShareView shareView = null;

	private TextView topicBrief;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		topicItem = (Item) getIntent().getSerializableExtra(Item.class.getName());
		// Saving the opened topic by its escaped itemID is what lets setItemRead show it as read
		// later; the intent must carry the Item extra, or topicItem is null here.
		DBOperateUtils.getInstance(mContext).saveByWhere(topicItem, "itemID="+DatabaseUtils.sqlEscapeString(String.valueOf(topicItem.getItemID())));
		
		// Other item types get no adapter and no pull, and fillData ignores their data, so the
		// list stays empty.
		if(topicItem.getItemType().equals("classtopic_flag")){
			getmHeaderTitleBtn().setText("专题");
			forumListAdapter = new ForumListAdapter(this, classTopicLists,topicItem);
			exListView.setAdapter(forumListAdapter);
			exListView.doPullOnce();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(forumListAdapter != null && classTopicLists != null){
			// Redraws the rows on return, so items marked read when a child was opened show their
			// new state.
			forumListAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (forumListAdapter != null) {
			forumListAdapter.removeListener();
		}
	}

	@Override
	protected int setContentView() {
		return R.layout.channel;
	}


	@Override
	protected void findViews() {
		super.findViews();
		exListView = (MExpandedListView) findViewById(R.id.exlistview);
		// Hides the expand arrows; groups are expanded in setForumTopicList and group clicks are
		// swallowed, so the groups stay open.
		exListView.setGroupIndicator(null);
		View header = LayoutInflater.from(this).inflate(R.layout.channel_header, null);
		headerImgs = (ImageView) header.findViewById(R.id.header_imgs);
		topicBrief = (TextView) header.findViewById(R.id.topic_brief);
		labelsView = (LabelsView) header.findViewById(R.id.labels);
		exListView.addHeaderView(header);
		
		shareBtn = (ImageButton) findViewById(R.id.share_btn);
		shareBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化标签
	 * 
	 * @param classTopicList
	 */
	private void initLabels(final List<TopicList> classTopicList) {
		if (classTopicList == null) {
			return;
		}

		// A single group needs no jump labels; an empty list still takes the visible path, with no
		// labels in it.
		if (classTopicList.size() == 1) {
			labelsView.setVisibility(View.GONE);
			return;
		}
		
		labelsView.setVisibility(View.VISIBLE);
		ArrayList<String> label = new ArrayList<String>();
		for (TopicList topic : classTopicList) {
			label.add(topic.getForumName());
		}
		labelsView.setLabels(label);
		labelsView.setSelectType(LabelsView.SelectType.NONE);
		labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
			@Override
			public void onLabelClick(View label, String labelText, int position) {
				// Label positions match group indices because the labels are built in list order,
				// so position 2 scrolls to the third group.
				exListView.setSelectedGroup(position);
				labelsView.setSelects(position);
				MobileAppTracker.trackEvent(labelText, "导航标签", topicItem.getItemTitle(), 15, "", "", getApplicationContext());
			}
		});
	}

	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		initData(topicItem.getDetailUrl());
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		
		exListView.setOnRersh(new OnRersh() {
			@Override
			public void OnRershListen() {
				initData(topicItem.getDetailUrl());
			}
		});

		exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Item itemList = classTopicLists.get(groupPosition).getList().get(childPosition);
				// Joins the parent's header and title with an underscore, e.g. "Home" and "Autumn"
				// give "Home_Autumn".
				itemList.setHeaderBarTitle(topicItem.getHeaderBarTitle()+"_"+topicItem.getItemTitle());
				itemList.setRead(true);
				itemList.isShowListennews = true;
				itemList.setAllItems(classTopicLists.get(groupPosition).getList());
				turnToActivity(itemList.getItemType(), itemList, true, false);
				Log.e("cxf", "getItemType: "+itemList.getItemType());
				String actionName = itemList.getItemTitle();
				String category = classTopicLists.get(groupPosition).getForumName();
				String label = itemList.getHeaderBarTitle();
				MobileAppTracker.trackEvent(actionName, category, label, 15, itemList.getItemID(), "图文浏览", mContext);
				// 统计代码
				String labelNeu = String.format("realsight={'itemId':'%s'}",
						itemList.getItemID());
				// With item ID 42, the event label reads realsight={'itemId':'42'}.
				NeuService.onEvent(mContext, "_R_BROWSE", labelNeu);
				return false;
			}
		});

		exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning true consumes group taps, so the expanded groups cannot be collapsed.
				return true;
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
	 * 分享处理
	 */
	private void shareOperate() {
		if (shareView == null) {
			shareView = new ShareView(this);
		}
		if (topicItem != null) {
			
			int type;
			// The share link type is 2 for classtopic_flag topics and 1 otherwise; topic ID 42 of
			// type classtopic_flag gives the configured base URL plus ?id=42&type=2.
			if(topicItem.getItemType().equals("classtopic_flag")){
				type = 2;
			}else{
				type = 1;
			}
			
			String shareUrl = MainConfig.getConfigData("topic_share_url") + "?id" + "=" + topicItem.getItemID()+"&type="+type;
			shareView.setShareDataVarItem(shareUrl, topicItem);
			shareView.show();
		}
	}
	
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached and fresh results go through the same fillData, so each one fully rebuilds the
		// header and the list.
		fillData(cacheResult);
	}
	
			
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);
	}
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		// Only a toast is shown, and whatever list is already on screen stays as it was.
		Toast.makeText(mContext, "网络异常，请检查网络连接状况", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 填充数据
	 * 
	 * @param result
	 */
	private void fillData(String result) {

		// Null or empty results and non-classtopic_flag topics change nothing. Any parse error,
		// including a non-numeric image size, is caught below and skips the label and list update
		// for that result.
		if (result != null && result.length() > 0) {
			try {
				String itemType = topicItem.getItemType();
				JSONObject jsonbject = new JSONObject(result);
				if (itemType.equals("classtopic_flag")) {
					JSONObject data = jsonbject.getJSONObject("data");
					// Replaces the field with a new list, so the adapter made in onCreate no
					// longer sees it until setForumTopicList builds a new one.
					classTopicLists = ParseUtil.parseDataToCollection(data, "topicList", TopicList.class);
					TopicInfo topicInfo = ParseUtil.parseDataToEntity(data,"topicInfo", TopicInfo.class);
					String topicbrief = topicInfo != null ? topicInfo.getTopicBrief() : null;
					String showbrief = topicInfo != null ? topicInfo.getShowBrief() : null;
					
					if(topicInfo != null){
						if(topicInfo.getImgWidth()!=null&&topicInfo.getImgHeight()!=null&&topicInfo.getImgWidth().length()>0&&topicInfo.getImgHeight().length()>0){
							//填充头图
							DisplayMetrics dm = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(dm);	
							int widthImg = Integer.parseInt(topicInfo.getImgWidth());
							int heightImg = Integer.parseInt(topicInfo.getImgHeight());
							int width = dm.widthPixels;
							int height = 0;
							if(heightImg!=0&&widthImg!=0){
								// Scales the image to the screen width and keeps its aspect ratio:
								// a 750 by 300 image on a 1080-pixel screen gives 1080*300/750 =
								// 432. If either size is 0, height stays 0.
								height = width*heightImg/widthImg;
							}
							
							ImageUtils.getInstance().displayImage(topicInfo.getTopicImg(), headerImgs, width, height);
						}else{
							DisplayMetrics dm = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(dm);						
							int width = dm.widthPixels;
							// Without sizes, a fixed 5:1 band is used, so a width of 1080 gives a
							// height of 216.
							int height = width/5;
							ImageUtils.getInstance().displayImage(topicInfo.getTopicImg(), headerImgs, width, height);
						}	
						
						//简介
						if("1".equals(showbrief)){
							// Shown only when showBrief is exactly "1"; a null showBrief hides it.
							topicBrief.setText("简介："+topicbrief);
							topicBrief.setVisibility(View.VISIBLE);
						}else{
							topicBrief.setVisibility(View.GONE);
						}
					}
					initLabels(classTopicLists);
					setForumTopicList(classTopicLists);
				}
				
			} catch (Exception e) {
				// The exception is only printed, so a failed parse leaves the earlier data on
				// screen.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 填充专题列表数据
	 * 
	 * @param classTopicList
	 */
	private void setForumTopicList(List<TopicList> classTopicList) {
		int i;
		if (classTopicList != null) {
			for(int j=0;j<classTopicList.size();j++){
				List<Item> itemList = classTopicList.get(j).getList();
				setItemRead(itemList);
			}
			if (forumListAdapter != null) {
				// The old adapter's listener is detached before the adapter is replaced, as
				// onDestroy does for the last one.
				forumListAdapter.removeListener();
			}
			forumListAdapter = new ForumListAdapter(ChannelBlockActivity.this,classTopicList,topicItem);
			exListView.setAdapter(forumListAdapter);
			int count = forumListAdapter.getGroupCount();
			// Every group is expanded after the adapter is set, since collapsing is blocked in the
			// group click handler.
			for (i = 0; i < count; i++) {
				exListView.expandGroup(i);
			}
			exListView.endRefresh();
		}
	}
	
	//设置item已读
	private void setItemRead(List<Item> itemList) {
		for (int i = 0; i < itemList.size(); i++) {
			Item item = itemList.get(i);
			DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
			String itemID = item.getItemID();
			// Makes one database lookup per item; a match only sets read to true and never clears
			// it.
			if(instance.isExistWhere(Item.class, "itemID="+DatabaseUtils.sqlEscapeString(String.valueOf(itemID)))){
				item.setRead(true);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (shareView != null) {
			WbShareHandler sinaShareHandler = shareView.getSinaShareHandler();
			if (sinaShareHandler != null) {
				// The Weibo SDK delivers share results through a new intent. Passing this activity
				// as the callback routes them to onWbShareSuccess, onWbShareCancel or
				// onWbShareFail.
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
				// Forwards the activity result so that Weibo single sign-on started from the share
				// view can finish authorizing.
				sinaSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onWbShareSuccess() {
		ToastUtil.showToast(this, R.string.share_sina_success);
	}

	@Override
	public void onWbShareCancel() {
		ToastUtil.showToast(this, R.string.share_sina_cancel);
	}

	@Override
	public void onWbShareFail() {
		ToastUtil.showToast(this, R.string.share_sina_fail);
	}
}
