/*
 * Shows a paged list of votes under a header with a title and a picture. The list is loaded from
 * the channel's URL, with an ad flag added to it. The base class's initData does the first load:
 * cached text arrives through initDataOnStart and the network reply through initDataOnSucess, and
 * both go to fillData, which replaces the list and binds it in initViewData. Scrolling to the
 * bottom loads later pages through refreshList, which rewrites the pagenum parameter and merges in
 * the new rows; isRefresh blocks overlapping loads and isRefreshDone stops further ones until
 * pull-to-refresh resets paging. Tapping a row or the header picture builds an Item and opens its
 * detail screen, and theme values 0 to 3 pick the colours.
 */
package cn.tallafen.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.adapter.VotesAdapter;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.Votes;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.work.RefreshStrategy;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.test.onRefersh.OnRersh;
import com.test.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投票列表页
 */
@NBSInstrumented
public class VoteFragment extends MainChannelFragment implements View.OnClickListener {
	private MyListView listView;
	private View headRootView;
	private TextView headerTitle; //设置组图集合头的标题，文字下画线那个
	private View footRootView;
	private TextView tvListViewFoot;
	private ImageView headerImg; //设置组图集合头的那个大图的imgView
	private LinearLayout ll_head_image_height;
	private RelativeLayout rl_head; //设置组图集合头的引用首标题、子标题的第二行，左右边距
	private VotesAdapter vad;
	/**
	 * The same list object is handed to the adapter; fillData clears and refills it in place,
	 * while later pages are appended by handleNewList.
	 */
	private List<Votes> moreListData;//设置给适配器的数据源
	private JSONArray m_data;//接收服务端返回的数据
	private JSONObject m_header;
	/**
	 * Page count taken from the first-page response; scrolling loads more only while it is greater
	 * than pagenum.
	 */
	private int totalpage;
	private int currentpage;
	/**
	 * Set once every page has loaded or a short page arrives; only pull-to-refresh clears it
	 * again.
	 */
	private boolean isRefreshDone; // 是否完成刷新
	private int pagesize = 20;
	/**
	 * Number of the last page requested: it starts at 1, goes up before each next-page request and
	 * goes back down when that request fails.
	 */
	private int pagenum = 1;
	/**
	 * True while a next-page request is in flight, so scroll events that fire meanwhile do not
	 * start a second one.
	 */
	private boolean isRefresh = false;
	private String detailUrl;
	private String voteDetailUrl;
	private int themeFlag;
	protected String headerWebUrl;
	@Override
	protected int setContentLayout() {
		return 0;
	}
	
	@Override
	protected View setContentView(LayoutInflater inflater,
								  ViewGroup container) {
		return inflater.inflate(R.layout.fragment_vote, container, true);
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
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// Starts the first-page load with detailUrl as built in initVariable.
		initData(detailUrl);
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView  = (MyListView) rootView.findViewById(R.id.listview);
		headRootView = View.inflate(mContext, R.layout.vote_header, null);
		footRootView = View.inflate(mContext,R.layout.secondpage_list_foot,null);
		tvListViewFoot = (TextView)footRootView.findViewById(R.id.tvListViewFoot);
		// The header is added before any adapter is set on the list.
		listView.addHeaderView(headRootView);
		headerTitle = (TextView) headRootView.findViewById(R.id.header_title);
		headerImg = (ImageView) headRootView.findViewById(R.id.header_img);
		rl_head = (RelativeLayout)headRootView.findViewById(R.id.rl_head);
		ll_head_image_height = (LinearLayout)headRootView.findViewById(R.id.ll_head_image_height);
		setHeadPhotoHeight(headerImg);
		// The key joins the class name with the channel's order and title, so lists in different
		// channels get distinct refresh keys.
		listView.setRefreshKey(getClass().getSimpleName() + mChannelItem.getOrder() + mChannelItem.getTitle());
	}
	
	@Override
	protected void initVariable() {
		super.initVariable();

		// The vote detail page comes from remote config when config is enabled, otherwise from the
		// fixed address.
		if(MainConfig.isEnable()) {
			voteDetailUrl = MainConfig.getConfigData("voteDetailUrl");
		} else {
			voteDetailUrl = "http://static.example/nettv/vote/vote.html";
		}

		mChannelItem = (ChannelItem)getArguments().getSerializable(ChannelItem.class.getName());
		if(null != mChannelItem) {
			this.detailUrl = mChannelItem.getUrl();
		}

		//确保请求地址带有广告位参数
		if(!detailUrl.contains("hasAd=1")) {
			// Example: "list?id=3" becomes "list?id=3&hasAd=1" and "list" becomes "list?hasAd=1";
			// a URL that already has the flag is left as it is, so a repeat call does not add it
			// twice.
			detailUrl += (detailUrl.contains("?")?"&":"?") + "hasAd=1";
		}

		moreListData = new ArrayList<Votes>();
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		headerImg.setOnClickListener(this);
		listView.setOnRersh(new MyOnRersh());
		listView.setOnItemClickListener(new MyOnItemClickListener());
		listView.setOnScrollListener(new MyOnScrollListener());
	}

	private void setViewResource(int ll_head_images_text_color, int tv_header_title_color, int divider_color) {
		// Only divider_color has an effect here; passing -1 leaves the current divider as it is.
		if(divider_color != -1) {
			listView.setDivider(new ColorDrawable(mContext.getResources().getColor(divider_color)));
			listView.setDividerHeight(getResources().getDimensionPixelOffset(R.dimen.listview_divider_height));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the rows on return to the screen so that changes to read state and ad content
		// show.
		if(vad != null && moreListData != null) {
			vad.notifyAdDataChanged();
			vad.notifyDataSetChanged();
		}
		
		// The theme preference defaults to 0; values outside 0 to 3 leave the divider unchanged.
		switch (Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext,0)) {
		case 0:
			setViewResource(R.drawable.head_image_titile_bg, R.color.white, R.color.listview_divider);
			break;
		case 1:
			setViewResource(R.drawable.head_image_titile_bg, R.color.white, R.color.black);
			break;
		case 2:
			setViewResource(R.color.whole_bg, R.color.black, R.color.listview_divider);
			break;
		case 3:
			setViewResource(R.color.whole_bg_night, R.color.white, R.color.next_to_black);
			break;
		}
		
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Cached text has no URL, so fillData does not mark the refresh strategy as a success for
		// it.
		fillData(null, cacheResult);
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
		// Stops the pull-to-refresh indicator once the data is shown; the failure path below does
		// the same.
		listView.endRefresh();
	}
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		listView.endRefresh();
	}
	
	@Override
	public void initViewData() {
		super.initViewData();
		// An empty result only refreshes an existing adapter and returns before touching the footer.
		if(moreListData == null || moreListData.isEmpty()) {
			if (vad != null) {
				vad.notifyDataSetChanged();
			}
			return;
		}
		// The first non-empty data creates and sets the adapter, and later fills only swap its
		// list and redraw.
		if (vad == null) {
			vad = new VotesAdapter(moreListData, getActivity());
			listView.setAdapter(vad);
		} else {
			vad.setList(moreListData);
			vad.notifyDataSetChanged();
		}
		// The footer is added once the list has 10 or more rows; checking the footer count keeps
		// it from being added twice.
		if(moreListData.size() >= 10){
			if(listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footRootView);
			}
		}
	}

	private void fillData(String url, String result){
		try{
			// Expects {"data":{"header":{...},"totalpage":n,"currentpage":n,"list":[...]}}; a
			// parse error or a missing data object goes to the catch block and shows the failure
			// text for the URL.
			JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
			jsonbject = jsonbject.optJSONObject("data");
			m_header = jsonbject.optJSONObject("header");
			if (m_header != null) {
				headerTitle.setText(m_header.optString("votetitle")); // 头部标题
				ImageUtils.getInstance().displayImage(
						m_header.optString("headerpic"), headerImg); // 填充头部布局图
			}

			// 获取页数
			totalpage = jsonbject.optInt("totalpage");
			currentpage = jsonbject.optInt("currentpage");
			
			m_data = jsonbject.optJSONArray("list");// 列表内容

			List<Votes> tempData =  ParseUtil.parseDataToCollection(m_data, Votes.class);
			
			if(moreListData != null){
				// Clearing first makes each fill replace the earlier one, so the cached page
				// followed by the network page does not show rows twice.
				moreListData.clear();
			}
			
			setItemRead(tempData);	
			
			moreListData.addAll(tempData);
			initViewData();
			if (!TextUtils.isEmpty(url)) {
				// Only network results carry a URL, so only they mark the refresh strategy as
				// shown successfully.
				RefreshStrategy.get(url).setShowSuccess(true);
			}
		}
		catch (Exception e){
			setTextFailedOnException(url);
			e.printStackTrace();
		}
	}

	/**
	 * Marks a vote as read when the local database holds an Item whose itemID is "vote_flag_" plus
	 * its voteid, for example "vote_flag_42" for voteid 42; it runs one query for each vote.
	 */
	private void setItemRead(List<Votes> votesList){
		if(votesList == null || votesList.size() == 0){
			return;
		}
		for (Votes votes : votesList) {
			DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
			int voteid = votes.getVoteid();
			if(instance.isExistWhere(Item.class, "itemID"
					+ "='vote_flag_" +voteid + "'")){
				votes.setRead(true);
			}
		}

	}
	
	/**
	 * Marks read state the same way as setItemRead, then appends each vote to moreListData unless
	 * the list already contains it by Votes.equals.
	 */
	private void handleNewList(List<Votes> votesList){
		if(votesList == null || votesList.size() == 0){
			return;
		}
		if(moreListData == null){
			moreListData = new ArrayList<Votes>();
		}
		
		for (Votes votes : votesList) {
			DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
			int voteid = votes.getVoteid();
			if(instance.isExistWhere(Item.class, "itemID"
					+ "='vote_flag_" +voteid + "'")){
				votes.setRead(true);
			}
			if(!moreListData.contains(votes)){
				moreListData.add(votes);
			}
		}
	}
	/**
	 * Rebuilds the query string. With pagenum 2 and false, "a?x=1&pagenum=1&pagesize=20" becomes
	 * "a?x=1&pagenum=2&pagesize=20"; with true it becomes "a?x=1". A URL without a pagenum
	 * parameter keeps its query unchanged, and the trailing "&" added after the last parameter is
	 * cut off.
	 */
	private String getNextPageUrl(String originalUrl, int pagenum,
			boolean isRemoveP_N) {
		int indexOf = originalUrl.indexOf("?");
		String uri = originalUrl.substring(0, indexOf + 1);
		String substring = originalUrl.substring(indexOf + 1);

		String[] params = substring.split("&");
		for (String param : params) {
			if (isRemoveP_N) {
				if (param.startsWith("pagenum")
						|| param.startsWith("pagesize")) {
					continue;
				}
				uri += param + "&";
				continue;
			}

			if (param.startsWith("pagenum")) {
				String[] pn = param.split("=");
				uri += pn[0] + "=" + pagenum + "&";
			} else {
				uri += param + "&";
			}
		}
		return uri.substring(0, uri.length() - 1);
	}
	private void refreshList() {
		String moreDetailUrl = detailUrl;
		// Because of the pre-increment, pagenum already names the page being requested; both
		// failure paths undo it.
		moreDetailUrl= getNextPageUrl(moreDetailUrl,++pagenum,false);

		finalHttp.get(moreDetailUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				try{
					JSONObject jsonbject = NBSJSONObjectInstrumentation.init(result);
					jsonbject = jsonbject.optJSONObject("data");
					m_data = jsonbject.optJSONArray("list");// 列表内容
					List<Votes> votes = ParseUtil.parseDataToCollection(
							m_data, Votes.class);
					handleNewList(votes);
					if (vad == null) {
						vad = new VotesAdapter(moreListData,getActivity());
						listView.setAdapter(vad);
					} else {
						vad.setList(moreListData);
						vad.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure rolls the page number back, so the next bottom scroll
					// requests the same page again.
					pagenum--;
				} finally {
					// Clears the in-flight flag whether or not parsing worked, so a later scroll
					// can start a new request.
					isRefresh = false;
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pagenum--;
				isRefresh = false;
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	@Override
	protected void listviewNotifyDataSetChanged(boolean isNightOnly) {
		super.listviewNotifyDataSetChanged(isNightOnly);
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY",mContext,0);
		switch (themeFlag) {
		case 0:
			listView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			footRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
			setViewResource(R.drawable.head_image_titile_bg, R.color.white, R.color.whole_bg);
			break;
		case 1:
			listView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
			footRootView.setBackgroundResource(R.color.whole_bg_night);
			setViewResource(R.drawable.head_image_titile_bg, R.color.white, R.color.black);
			break;
		case 2:
			listView.getHeaderView().setBackgroundResource(R.color.whole_bg);
			footRootView.setBackgroundResource(R.color.whole_bg);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.black));
			setViewResource(R.color.whole_bg, R.color.black, R.color.listview_divider);
			break;
		case 3:
			listView.getHeaderView().setBackgroundResource(R.color.whole_bg_night);
			tvListViewFoot.setTextColor(mContext.getResources().getColor(R.color.white));
			footRootView.setBackgroundResource(R.color.whole_bg_night);
			setViewResource(R.color.whole_bg_night, R.color.white, R.color.next_to_black);
			break;
		}
		// Rebinds the list so the rows redraw in the new theme colours.
		if(vad != null && moreListData != null) {
			vad.setList(moreListData);
			vad.notifyDataSetChanged();
		}
	}
	
	@NBSInstrumented
	private class MyOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			try{
				// Clicks do nothing unless the config has an entry for voteDetailUrl.
				if (!MainConfig.hasValveAt("voteDetailUrl")) {
					return;
				}
				// position减2是因为列表添加了两个头部
				int dataPosition = position - 2;
				// A position outside the data, such as a header or the footer, throws here and is
				// caught below.
				Votes votes = moreListData.get(dataPosition);

				if (votes == null) {
					return;
				}
				votes.setRead(true);
				Item item = new Item();
				// With itemType "vote_flag" and voteid 42 the ID becomes "vote_flag_42", the form
				// that setItemRead looks up.
				item.setItemID(votes.getItemType() + "_" + votes.getVoteid());
				item.setItemTitle(votes.getVotetitle());
				item.setHeaderBarTitle(mChannelItem.getTitle());
				item.setItemType(votes.getItemType());
				item.setIsUpDown(1);
				// Ad rows open their own web URL; every other row opens the configured vote page
				// with a voteid query.
				if ("ad_banner_flag".equals(votes.getItemType())) {
					item.setDetailUrl(votes.getWeburl());
				} else {
					item.setDetailUrl(MainConfig.getConfigData("voteDetailUrl")+ "?voteid=" + votes.getVoteid());
				}
				baseActivity.turnToActivity(item.getItemType(),item);
				// Records a tracking event under the vote's title after the detail screen has been
				// opened.
				MobileAppTracker.trackEvent(
						item.getItemTitle(), // Event name
						"列表",  // Event category
						"话题投票",  // Event group
						15, // Event rating
						mContext);
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// Runs in finally so the exit trace always pairs with the enter trace, even after
				// an early return or an exception.
				NBSEventTraceEngine.onItemClickExit();
			}
		}
		
	}
	
	private class MyOnRersh implements OnRersh {
		@Override
		public void OnRershListen() {
			// Pull-to-refresh clears both paging flags and reloads page one, which fillData then
			// uses to replace the whole list.
			isRefreshDone = false;
			isRefresh = false;
			pagenum = 1;
			initData(detailUrl,false);
			
		}
	}

	private class MyOnScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				 int visibleItemCount, int totalItemCount) {
			if (totalItemCount == 0) {
				return;
			}
			
			// Fires when the last row is visible, no request is running and not all pages are
			// loaded; for example, first 20 plus 5 visible equals a total of 25.
			if (((firstVisibleItem + visibleItemCount) == totalItemCount) && !isRefreshDone&&!isRefresh) {
				
				// Loads more only after a full page of at least pagesize rows and while the server
				// reports more pages; with totalpage 3 and pagenum 1, page 2 is requested, and
				// otherwise loading ends with a notice and the footer removed.
				if (moreListData.size() >= pagesize
						&& totalpage > pagenum) {
					isRefresh = true;
					refreshList();
					
				} else {
					isRefresh = false;
					isRefreshDone = true;
					
					Toast.makeText(mContext, R.string.loaded_already, Toast.LENGTH_SHORT)
					.show();
					if (listView.getAdapter() != null&&listView.getFooterViewsCount()>0) {
						listView.removeFooterView(footRootView);
					}
				}
			}
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_IDLE:
				// The back-to-top control is shown only when scrolling stops away from the first
				// row.
				if (listView.getFirstVisiblePosition() != 0) {
					toTopView.show();
				} else {
					toTopView.hide();
				}
				break;
			case SCROLL_STATE_FLING:
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				break;
			}
		
		}
	}

	@Override
	protected String getLevel() {
		return "second_news";
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.header_img:
			toBigImage();
			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * 打开头部投票的详情页
	 */
	private void toBigImage() {
		if(!MainConfig.hasValveAt("voteDetailUrl")) {
			return;
		}
		
		// Needs a header whose voteid is non-empty; it then opens that vote with the ID form
		// "vote_flag_" plus voteid.
		if(m_header != null && !"".equals(m_header.optString("voteid"))){
			Item item = new Item();
			item.setItemID("vote_flag_" + m_header.optString("voteid"));
			item.setItemTitle(m_header.optString("votetitle"));
			item.setHeaderBarTitle(mChannelItem.getTitle());
			item.setItemType("vote_flag");
			item.setIsUpDown(1);
			item.setDetailUrl(MainConfig.getConfigData("voteDetailUrl")+ "?voteid=" + m_header.optString("voteid"));
			// Ignores a fast second tap so the detail screen does not open twice.
			if(!Utils.isFastDoubleClick())
				baseActivity.turnToActivity("vote_flag", item);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
