/*
 * Shows a TV column's videos in two tabs: a latest list loaded from the column item's own video
 * URL, and a history list fetched by date range and paged as the user scrolls. onCreate reads the
 * column item from the intent, and initializeDate builds the history URL template and starts the
 * latest-list request. The base class hands cached and fresh responses to initDataOnStart and
 * initDataOnSucess, which route them by URL to fillData or fillDataOld. The tab buttons call
 * toggle(), which swaps the one shared DataAdapter between newList and oldList. On the history
 * tab, reaching the last row calls refreshList for the next page, using the shared pagenum, total,
 * isRefresh and isRefreshDone fields.
 */
package cn.tallafen.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.entity.Column;
import cn.tallafen.entity.CoulmnInfoItem;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.NetUtil;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.FloatingActionButton;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.test.view.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class ColumnListInfoActivity extends BaseSwipeBackActivity{

	private MyListView listView;
	/*** 列表源数据 */
	private CoulmnListItem item;
	private Column column;
	/**
	 * One adapter serves both tabs; when it already exists, toggle and SetAdapterByParam swap its
	 * list instead of building a new one.
	 */
	private DataAdapter dataAdapter;
	/**
	 * Starts as an empty list so fillData's no-data branch can clear it and bind it; a successful
	 * parse replaces it with the parsed list.
	 */
	private List<CoulmnInfoItem> newList = new ArrayList<>();
	/**
	 * Null until the first history load succeeds; refreshList appends later pages to this same
	 * object, which the adapter also holds while the history tab is shown.
	 */
	private List<CoulmnInfoItem> oldList;
	private static final String Tag = "ColumnListInfoActivityZWX";
	private Button columnList_info_newBtn;
	private Button columnList_info_oldBtn;
	private Button columnList_info_searchBtn;
	private ImageView columnList_info_headImg;
	private ImageView columnList_info_tvLogo;
	private TextView columnList_info_TimeText;
	private TextView gridList_info_label;
	//true 显示最新列表，false 显示往期列表
	private boolean toggle = true;
	/**
	 * Records which tab was built last, so tapping the tab that is already shown skips rebuilding
	 * it; building one tab sets its flag and clears the other.
	 */
	private boolean newclickflag = false;
	private boolean oldclickflag = false;
	/**
	 * 新闻栏目id
	 */
	private static String CCTVNEWSID="PAGE1354766409225382";
	// 新闻频道
	private boolean flag_cctvnews = false ;
	public FloatingActionButton toTopView;
	//历史列表视频url-根据时间段查询
	private String columnVideoListURL,urlOld;
	/*** 列表分页总数 */
	private int total ;
	/**
	 * Cap on history rows: once oldList reaches 200 items, scrolling stops fetching pages even if
	 * the server's total is larger.
	 */
	private final int totalMax = 200;
	/*** 正在刷新 */
	private boolean isRefresh = false;
	/*** 刷新完毕，没有更多数据 */
	private boolean isRefreshDone = false;
	/*** 列表分页编号从1开始 */
	private int pagenum = 1;
	/*** 每页默认条数  */
	private int pagesize = 20 ;
	/*** 查询视频的日期 */
	private String start_time,end_time;
	private AlertDialog mAlertDialog;
	private RelativeLayout rl_head_image;
	/*** 加载更多控件 */
	private View footRootView;
	/*** 加载更多文本 */
	private TextView tvListViewFoot;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rl_head_image is only assigned in findViews, so this call needs findViews to have run
		// already; on a null field getLayoutParams would throw.
		setHeadPhotoHeight(rl_head_image);

		showBackHeadBar();
		// The extras must hold an Item stored under Item's class name that wraps a CoulmnListItem;
		// no extras gives a NullPointerException, and another wrapped type gives a
		// ClassCastException.
		item = (CoulmnListItem) ((Item) this.getIntent().getExtras().getSerializable(Item.class.getName())).getItem();
		this.getmHeaderTitleBtn().setText(item.getColumnName());
		initializeDate();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Empties both lists and drops the references; the adapter may still hold one of these
		// same list objects, so it is emptied too.
		if (newList != null) {
			newList.clear();
			newList = null ;
		}
		if (oldList != null) {
			oldList.clear();
			oldList = null;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected int setContentView() {
		return R.layout.columnlist_info_activity;
	}

	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// Routes a cached response by comparing its URL with the two known request URLs. Any other
		// URL is ignored, and while urlOld is still null equals simply returns false.
		if (url.equals(item.getColumnVideoUrl())) {
			fillData(cacheResult);
		}else if (url.equals(urlOld)) {
			fillDataOld(cacheResult);
		}
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		// A fresh result for the same URL runs fillData or fillDataOld again, so it replaces
		// whatever the cached copy already showed.
		if (url.equals(item.getColumnVideoUrl())) {
			fillData(result);
		}else if (url.equals(urlOld)) {
			fillDataOld(result);
		}
	}


	private void fillData(String result) {
		// Resets the page counter used by the history paging whenever the latest list is refilled.
		pagenum = 1;
		try {
			JSONObject jsonbject = new JSONObject(result);
			column = ParseUtil.parseDataToEntity(jsonbject,Column.class);
			if (column !=null && column.getVideoList() !=null) {
				newList = column.getVideoList();
				/*** 设置adapter */
				SetAdapterByParam(newList);
			}else {
				// Keeps the same list object but empties it, so the adapter shows zero rows
				// instead of stale ones.
				newList.clear();
				SetAdapterByParam(newList);
			}
		} catch (Exception e) {
			// A parse failure is only printed; the header images and time below are still set.
			e.printStackTrace();
		}
		
		// The header image, logo and air time come from the intent's column item, not from the
		// response.
		finalBitmap.display(columnList_info_headImg, item.getColumnListImage());
		finalBitmap.display(columnList_info_tvLogo, item.getChannelLogo());
		columnList_info_TimeText.setText(item.getChannelTime());
	}
	
	private void SetSearchCalendar() {
		Calendar cal_end = Calendar.getInstance();
		cal_end.setTimeInMillis(System.currentTimeMillis());
	}
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		Toast.makeText(this, R.string.network_exception, Toast.LENGTH_SHORT).show();
		// Every failed request shows a toast, but only a failed history request gets a retry
		// label; tapping it goes through onClickListener's gridList_info_label case.
		if (url.equals(urlOld) ) {
			gridList_info_label.setVisibility(View.VISIBLE);
			gridList_info_label.setText(Html.fromHtml(this.getString(R.string.msg_error_loading_html)));
			gridList_info_label.setOnClickListener(onClickListener);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		toTopView = (FloatingActionButton) findViewById(R.id.iv_toTop);
		columnList_info_headImg = (ImageView) findViewById(R.id.columnList_info_headImg);
		columnList_info_tvLogo = (ImageView) findViewById(R.id.columnList_info_tvLogo);
		columnList_info_newBtn = (Button) findViewById(R.id.columnList_info_newBtn);
		columnList_info_oldBtn = (Button) findViewById(R.id.columnList_info_oldBtn);
		columnList_info_searchBtn = (Button) findViewById(R.id.columnList_info_searchBtn);
		columnList_info_TimeText = (TextView) findViewById(R.id.columnList_info_TimeText);
		gridList_info_label = (TextView) findViewById(R.id.gridList_info_label);
		listView = (MyListView) findViewById(R.id.gridList_info_list);
		// Pull-to-refresh is turned off; the history tab pages only through onScroll.
		listView.enableRefresh(false);
		rl_head_image=(RelativeLayout) findViewById(R.id.rl_head_image);
		// Inflated once and reused; toggle adds it as a footer only on the history tab and removes
		// it on the latest tab.
		footRootView = View.inflate(this, R.layout.secondpage_list_foot, null);
		tvListViewFoot = (TextView) footRootView.findViewById(R.id.tvListViewFoot);
	}

	protected void initializeDate() {
		if (app.getMainConfig() != null) {
			// Without a main config, columnVideoListURL stays null, requestData does nothing and
			// the history tab never loads.
			this.columnVideoListURL = app.getMainConfig().get("columnVideoList");
			// The angle-bracket placeholders are filled by GetSearchUrl; for example p=<pagenum>
			// becomes p=3 on the third page.
			columnVideoListURL = this.columnVideoListURL+"&sort=desc&id=<COLUMN_ID>&n=<pagesize>&p=<pagenum>&st=<START_TIME>&et=<END_TIME>";
		}
		
		if (item.getColumnVideoUrl()!=null) {
			// The latest list is requested only when the column item carries a video URL.
			initData(item.getColumnVideoUrl());
		}
		
		// flag_cctvnews is true only for a non-empty column id equal to CCTVNEWSID.
		if (item != null && item.getColumnID()!= null && item.getColumnID().length()>0 && item.getColumnID().equals(CCTVNEWSID)) {
			// 栏目id 等于新闻id
			flag_cctvnews = true;
		}else {
			// 栏目id 不等于新闻id
			flag_cctvnews = false;
		}
	}

	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		// A refresh reloads only the latest list; the history list keeps its pages.
		initData(item.getColumnVideoUrl());
	}
	
	
	private void SetCancelListener(DatePickerDialog datePD) {
		datePD.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				dataAdapter = new DataAdapter(oldList);
				listView.setAdapter(dataAdapter);
			}
		});
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.columnList_info_newBtn:
					// The field has to be set before toggle() runs, because toggle() reads it to
					// decide which tab to build.
					toggle = true;
					toggle();
					break;
				case R.id.columnList_info_oldBtn:
					toggle = false;
					toggle();
					break;
				case R.id.gridList_info_label:
					// The listener is removed before reloading so repeated taps can't start
					// several requests; initDataOnFailure attaches it again if this attempt fails.
					gridList_info_label.setOnClickListener(null);
					loadOldData();
					break;
				case R.id.iv_toTop:
					if (listView != null) {
						listView.setSelection(0);
						toTopView.hide();
					}
					break;
				}
			}
		};
		onItemClickListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,final int position,long arg3) {	
				// Row positions are shifted by one, so a tap at position 1 opens adapter item 0,
				// and a tap at position 0 is ignored.
				final int finalposition = position-1;
				if(finalposition >=0){
					// On a mobile connection with the network alert setting on, the user confirms
					// in a dialog first; otherwise playback opens straight away.
					if (NetUtil.isMobileNet(mContext) && Utils.isNetAlertOpen(mContext)) {
						DialogUtil.showDialog(mContext,new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								toMediaPlayAct(finalposition);
							}
						});
					}else {
						toMediaPlayAct(finalposition);
					}
					
				}
			}
		};
		
		onScrollListener = new AbsListView.OnScrollListener() {		
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				//列表不在顶部时显示回到顶部按钮
				if(listView.getFirstVisiblePosition() != 0){
					toTopView.show();
				}else{
					toTopView.hide();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//滚动加载更多
                if ((!toggle&&totalItemCount>0) && (firstVisibleItem+visibleItemCount==totalItemCount) && isRefreshDone==false && isRefresh==false &&  oldList != null ) {
					// Example with pagesize 20 and total 57: 57>20 fetches page 2, 57>40 fetches
					// page 3, then 57>60 fails and the footer shows the end. With total 500,
					// paging stops at the 200 cap after 10 pages.
					if (oldList.size() >= totalMax ) {
						isRefresh = false;
						isRefreshDone = true;
						SetListViewFootEnd();
					}else if (total>oldList.size()) {
						isRefresh = true;
						// pagenum is raised before the URL is built; refreshList lowers it again
						// on failure, so the next scroll retries the same page.
						pagenum = pagenum+1;
						String next_url = GetSearchUrl();
						refreshList(next_url);
					}else {
						isRefresh = false;
						isRefreshDone = true;
						SetListViewFootEnd();
					}
				}
			}
		};

		columnList_info_newBtn.setOnClickListener(onClickListener);
		columnList_info_oldBtn.setOnClickListener(onClickListener);
		columnList_info_searchBtn.setOnClickListener(onClickListener);
		toTopView.setOnClickListener(onClickListener);

		listView.setOnItemClickListener(onItemClickListener);
		listView.setOnScrollListener(onScrollListener);
	}
	
	private void toMediaPlayAct(int finalposition){

		// Reads whichever list the adapter holds now, so it works for either tab, and it ignores
		// positions past the end.
		if (dataAdapter.getData().size()>finalposition) {
			
			MobileAppTracker.trackEvent(dataAdapter.getData().get(finalposition).getVideoTitle(), "列表", "电视+_王牌节目", 15, "", "视频观看", mContext );
			
			Item videoItem = new Item();
			videoItem.setItemType("columnvideo_flag");
			videoItem.setItemTitle(dataAdapter.getData().get(finalposition).getVideoTitle());
			videoItem.setVideoPlayID(dataAdapter.getData().get(finalposition).getVideoPlayID());
			videoItem.setHeaderBarTitle("电视_"+item.getColumnName());
			// The video's image is stored on the app object before the player activity opens.
			app.setShare_img(dataAdapter.getData().get(finalposition).getVideoImage());
			turnToActivity(videoItem.getItemType(), videoItem);
		}
	}

	/**
	 * 加载更多
	 * @param next_url
	 */
	void refreshList(String next_url) {

		// Fetches one history page and appends it to oldList; isRefresh is cleared on every path,
		// so the next scroll can trigger again.
		app.httpRequest().get(next_url, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
			
			}
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				if (result != null && result.length()>0) {
					try {
						JSONObject jsonbject = new JSONObject(result);
						Column temp_column = ParseUtil.parseDataToEntity(jsonbject,Column.class);
						// total is refreshed from each page's "total" field; if it is missing it
						// becomes 0, so the next scroll at the bottom marks paging done.
						total = jsonbject.optInt("total");
						if (temp_column !=null) {
							List<CoulmnInfoItem> tempList = temp_column.getVideoList();
							if (tempList !=null && tempList.size()>0) {
								// Appending to oldList changes the adapter's rows only while the
								// adapter holds oldList; notifyDataSetChanged redraws them.
								oldList.addAll(tempList);
								dataAdapter.notifyDataSetChanged();
							}else {
								System.out.println("refreshList()--onSuccess()--tempList.size()=0");
							}
						}else {
							Toast.makeText(ColumnListInfoActivity.this, "分页获取更多异常栏目对象为空，页数："+total, Toast.LENGTH_SHORT).show();
							// Zeroing total makes the next bottom scroll take the done branch and
							// not ask again.
							total = 0;
							SetListViewFootEnd();
						}
						isRefresh = false;
					} catch (Exception e) {
						e.printStackTrace();
						// A page that failed to parse is not counted, so the same page number is
						// requested next time.
						pagenum = pagenum-1;
						isRefresh = false;
					}
				} else {
					pagenum = pagenum-1;
					isRefresh = false;
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pagenum = pagenum-1;
				isRefresh = false;
				Toast.makeText(ColumnListInfoActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * 加载更多--已全部显示
	 */
	private void SetListViewFootEnd() {
		tvListViewFoot.setText("已全部显示");
	}
	
	private void SetListViewFootStart() {
		tvListViewFoot.setText("正在加载...");
	}
	
	private void setListViewFootError() {
		tvListViewFoot.setText("加载失败,请核对当前时间是否正常");
	}
	
	private void SetAdapterByParam(List<CoulmnInfoItem> listParam) {
			// Shows the list, hides the status label, and creates the adapter only on first use;
			// after that it swaps the data.
			listView.setVisibility(View.VISIBLE);
			gridList_info_label.setVisibility(View.GONE);

				if(dataAdapter ==null){
					dataAdapter = new DataAdapter(listParam);
					listView.setAdapter(dataAdapter);
					System.out.println("refreshList()--onSuccess()-SetAdapterByParam()-dataAdapter=null");
				}else {
					dataAdapter.setData(listParam);
					dataAdapter.notifyDataSetChanged();
					System.out.println("refreshList()--onSuccess()-SetAdapterByParam()-dataAdapter.notifyDataSetChanged()--listParam.size="+listParam.size());
				}

	}
	
	/*** 获取现在日期 ，日期格式为字符串类型，例如：20130101*/
	public String getToday() {
		// Formats the current date with the default locale and time zone, giving for example
		// 20240315.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date d = new Date();
		return sdf.format(d);
	}

	/*** 获取前一天的日期 ，日期格式为字符串类型，例如：20130101*/
	public String getDateOfYesterday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar c = Calendar.getInstance();
		// 1000*3600*24 = 86,400,000 ms fits in an int; subtracting it from 20240315 at 10:00 gives
		// 20240314.
		long l = c.getTimeInMillis()-1000*3600*24;
		Date d = new Date(l);
		return sdf.format(d);
	}
	/**
	 * 获取历史视频
	 */
	private void requestData(){
		// Each history load starts at page 1 and covers 20130101 through today; storing urlOld
		// lets the response be routed to fillDataOld.
		if (columnVideoListURL!=null) {
			String time = getToday();
			pagenum = 1;
			start_time = "20130101";
			end_time = time;
			urlOld = GetSearchUrl();
			loadOldData();
		}

	}
	

	/**
	 * 获取历史直播列表数据
	 */
	private void loadOldData() {
		// Hides the list and shows a loading text in the label until fillDataOld or
		// initDataOnFailure runs.
		listView.setVisibility(View.GONE);
		gridList_info_label.setVisibility(View.VISIBLE);
		gridList_info_label.setText(this.getString(R.string.Headline_footText));
		initData(urlOld, true, false);
	}
	
	/**
	 * 填充历史直播
	 */
	private void fillDataOld(String result) {
		// A new first page resets the paging flags, so scrolling can load more again.
		isRefreshDone = false;
		isRefresh = false;
		gridList_info_label.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		try {
			JSONObject jsonbject = new JSONObject(result);
			total = jsonbject.optInt("total");
			column = ParseUtil.parseDataToEntity(jsonbject,Column.class);
			// Only a non-empty list replaces oldList; an empty or unparsable response keeps the
			// previous list and shows the error footer.
			if (column !=null && column.getVideoList() !=null && column.getVideoList().size()>0) {
				SetListViewFootStart();
				if (oldList != null) {
					// Clears the previous list object, which the adapter may still be showing,
					// before the new list takes its place.
					oldList.clear();
				}
				oldList = column.getVideoList();
				// The new list is bound only while the history tab is active; otherwise toggle
				// binds it later.
				if (!toggle) {
					SetAdapterByParam(oldList);
					// A new history result shown on the history tab starts scrolled to the top.
					listView.setSelection(0);
				}
			}else {
				setListViewFootError();
			}
		} catch (Exception e) {
			e.printStackTrace();
			setListViewFootError();
		}finally {
			// Always clears isRefresh, so a failed load can't block later paging.
			isRefresh = false;
		}
		
	}
	
	
	String GetSearchUrl(){
		// start_time and end_time must already be set by requestData. replaceAll reads its
		// arguments as a regex and a replacement pattern, so a '$' or '\' in a substituted value
		// would be interpreted rather than copied.
		String url = columnVideoListURL.replaceAll("<COLUMN_ID>", item.getColumnID());
		url = url.replaceAll("<START_TIME>", start_time);
		url = url.replaceAll("<END_TIME>", end_time);
		url = url.replaceAll("<pagenum>", String.valueOf(pagenum));
		url = url.replaceAll("<pagesize>", String.valueOf(pagesize));
		return url;
	}

	private void toggle() {

		// The latest tab is rebuilt only when coming from the other tab. Its footer is removed,
		// and newList is bound when it is non-null.
		if (toggle&&newclickflag==false) {

			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(footRootView);
			}
			listView.setVisibility(View.VISIBLE);
			if (newList!=null) {
				gridList_info_label.setVisibility(View.GONE);
				if (dataAdapter == null) {
					dataAdapter = new DataAdapter(newList);
					listView.setAdapter(dataAdapter);
				}else {
					dataAdapter.setData(newList);
					dataAdapter.notifyDataSetChanged();
				}
			}
			newclickflag = true;
			oldclickflag =false;
		}else if (toggle==false&&oldclickflag==false) {

			// The footer is added only once, and the history list is bound from memory when
			// present; otherwise the first page is requested.
			if (listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footRootView);
			}
			if (oldList !=null && oldList.size()>=1) {
				SetAdapterByParam(oldList);
			}else {
				requestData();
			}
			oldclickflag =true;
			newclickflag = false;
		}
		if (toggle) {
			columnList_info_newBtn.setTextColor(getResources().getColor(R.color.column_btn_search_textcolor));
			columnList_info_oldBtn.setTextColor(getResources().getColor(R.color.darkgray));
		}else {
			columnList_info_newBtn.setTextColor(getResources().getColor(R.color.darkgray));
			columnList_info_oldBtn.setTextColor(getResources().getColor(R.color.column_btn_search_textcolor));
		}
			// Either tab starts scrolled to the top with the to-top button hidden, even when
			// nothing was rebuilt.
			toTopView.hide();
			listView.setSelection(0);
	}


	/** 列表展示自定义adapter */
	private class DataAdapter extends BaseAdapter {
		/**
		 * Holds the caller's list itself, so changes the activity makes to that list show after
		 * notifyDataSetChanged.
		 */
		private List<CoulmnInfoItem> data;

		public DataAdapter(List<CoulmnInfoItem> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		
		/**
		 * Scratch holder reused across getView calls; each row's holder is stored in its view tag
		 * so recycled views skip findViewById.
		 */
		private ViewHolder viewHolder;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ColumnListInfoActivity.this).inflate(R.layout.columnlist_info_row, null);
				viewHolder = new ViewHolder();
				viewHolder.row_img = (ImageView) convertView.findViewById(R.id.row_img);
				viewHolder.row_title = (TextView) convertView.findViewById(R.id.row_title);
				viewHolder.row_num = (TextView) convertView.findViewById(R.id.row_num_title);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			finalBitmap.display(viewHolder.row_img, data.get(position).getVideoImage());
			if (data.get(position) != null) {
				viewHolder.row_title.setText(data.get(position).getVideoTitle());
				// The brief line is shown only when the brief is non-empty; otherwise it is hidden
				// so recycled rows don't keep old text.
				if (data.get(position).getBrief()!=null && data.get(position).getBrief().length()>0) {
					viewHolder.row_num.setVisibility(View.VISIBLE);
					viewHolder.row_num.setText(data.get(position).getBrief());
				}else {
					viewHolder.row_num.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		class ViewHolder {
			ImageView row_img;
			TextView row_title,row_num;
		}

		public void setData(List<CoulmnInfoItem> data) {
			this.data = data;
		}
		
		public List<CoulmnInfoItem> getData() {
			return data;
		}
		
	}
	
	private DatePickerDialog.OnDateSetListener onDateSetListener;
	private android.view.View.OnClickListener onClickListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private AbsListView.OnScrollListener onScrollListener;
	
	private void setHeadPhotoHeight(RelativeLayout rl){
		DisplayMetrics dm =new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;     
        // The header height is one fifth of the screen width, for example 1080 px wide gives 216
        // px.
        int height=screenWidth/5;
        ViewGroup.LayoutParams paramsOfImg = rl.getLayoutParams();
		paramsOfImg.width = ViewGroup.LayoutParams.MATCH_PARENT;
		paramsOfImg.height = height;
		rl.setLayoutParams(paramsOfImg);
	}
	
}
