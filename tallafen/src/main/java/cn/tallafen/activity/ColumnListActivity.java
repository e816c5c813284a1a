/*
 * Shows one list of columns from the server followed by the user's locally stored subscriptions,
 * and fills each row with the title and image of that column's latest video. initializeDate loads
 * the subscriptions from the database and starts the base class load of the item's detail URL.
 * fillData parses the reply, keeps a copy of the server rows and appends the subscriptions.
 * DisplayNewColumn then sends one latest-video request per row, and fillData_column writes each
 * reply into its row. normalNum marks where the server rows end, and a long press on a
 * subscription starts an edit mode in which shaking rows show a flag that unsubscribes them.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.base.App;
import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.entity.Column;
import cn.tallafen.base.entity.CoulmnInfoItem;
import cn.tallafen.base.entity.CoulmnListItem;
import cn.tallafen.base.entity.Item;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.ShakeAnimation;

import com.alnonia.mobiledissector.MobileAppTracker;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.MD5;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

// 专栏列表栏目
public class ColumnListActivity extends BaseActivity {
	/**
	 * True while the list is in edit mode. getView reads it to show delete flags and start
	 * shaking, and the done button, back key and click handlers read it too.
	 */
	private boolean isEdit;
	private ListView listView;
	private ImageView done;
	private GridView subscribe_grid;// 已订阅
	private DataAdapter nomoalAdapter;
	private DataAdapterSub subscribeAdapter; // 已订阅
	private Column column, column_new;
	/**
	 * columnNomoalList is what listView shows: server rows first, then subscriptions.
	 * columnNomoalList_bak holds only the server rows, so onResume can rebuild the list after
	 * subscriptions change.
	 */
	private List<CoulmnListItem> columnNomoalList,columnNomoalList_bak, columnSubscribeList; // 已订阅
	/**
	 * Every shake animation started in edit mode, so removeAnimation() can stop them all at once.
	 */
	private List<ShakeAnimation> shacks;
	private LinearLayout LL_add;
	private View.OnClickListener onClickListener;
	private AdapterView.OnItemClickListener onItemClickMonoalListener; // 专栏监听
	private AdapterView.OnItemClickListener onItemClickSubscribeListener; // 专栏监听
	private AdapterView.OnItemLongClickListener onLongItemClickListener;
	private Item item;	
	/**
	 * Count of server rows at the head of columnNomoalList, and positions at or above it are
	 * subscriptions. For example, 5 server rows and 2 subscriptions make positions 5 and 6 the
	 * subscriptions.
	 */
	private int normalNum;
	/**
	 * Base URL for latest-video requests, taken from the main config. It stays null when no config
	 * is loaded.
	 */
	private String columnLastVideoListURL;
	private String cctvnewsTag = "cctvnewsTag_1023";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initializeDate();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// 执行刷新方法
		if (columnSubscribeList == null || nomoalAdapter == null || columnNomoalList_bak==null)
			return;
		// Runs only once fillData has built the backup. Subscriptions are reloaded from the
		// database so changes made on other screens show up, and the list is rebuilt as server
		// rows then subscriptions, which keeps the first normalNum positions for server rows.
		columnSubscribeList.clear();
		columnSubscribeList = app.Db().findAll(CoulmnListItem.class);
		columnNomoalList.clear();
		columnNomoalList.addAll(columnNomoalList_bak);
		columnNomoalList.addAll(columnSubscribeList);
		// The rows were rebuilt from stored items, so the latest-video requests run again to
		// refill titles and images.
		DisplayNewColumn();		
		// Scrolls to the last row, which is the last subscription when there is one.
		listView.setSelection(columnNomoalList.size()-1);
		System.out.println("ColumnListFrament onResume()!!!!!");
	}

	@Override
	protected int setContentView() {
		return R.layout.columnlist_frames;
	}

	@Override
	protected void findViews() {
		super.findViews();
		listView = (ListView) findViewById(R.id.gridList_grid);
		
		subscribe_grid = (GridView) findViewById(R.id.gridList_subscribe_grid); // 已订阅
		done = (ImageView) findViewById(R.id.base_header_done);
		LL_add = (LinearLayout) findViewById(R.id.LL_add);
		
	}

	protected void initializeDate() {
		// Loaded before the server request so that fillData can append them.
		columnSubscribeList = app.Db().findAll(CoulmnListItem.class); // 已订阅，查询全部数据
		columnNomoalList = new ArrayList<CoulmnListItem>();
		shacks = new ArrayList<ShakeAnimation>();

		// Read under the Item class name key, the same key toColumnInfoActivity writes. The screen
		// expects to be started with extras.
		item = (Item) getIntent().getExtras().getSerializable(Item.class.getName());
		
		// 取得专栏最新视频列表
		if (item != null) {			
			if(app.getMainConfigEntity()!=null){
				columnLastVideoListURL = app.getMainConfigEntity().getColumnLastVideoList();
			}
			if (item.getDetailUrl() != null){
				// Without a detail URL nothing is requested and the list stays empty. fillData is
				// reached through the initDataOnStart and initDataOnSucess overrides below.
				super.initData(item.getDetailUrl());
			}		
		}
	}

	// 刷新申请分类栏目 最后一条信息列表
	void refreshList(final String next_url, final CoulmnListItem p_item, final int position) {
		// Fetches one row's latest-video JSON. position is the row index when the request is sent,
		// and p_item is the row object, used to find the row again when the reply arrives.
		app.httpRequest().get(next_url,new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				// The row is found by identity: equals compares columnID, and a column can be both
				// a server row and a subscription.
				for (int i = 0; i < columnNomoalList.size(); i++) {
					if (columnNomoalList.get(i) == p_item) {
						ColumnListActivity.this.initDataOnSucess_column(result,i);
						break;
					}
				}
				if (App.cacheMode) {
					// Each URL is cached in its own file named by the MD5 of the URL, so onStart
					// can show the last reply before the network answers.
					FileUtils.WriteStringToFile(result, fileCachePath + "/" + MD5.md5(next_url), false);
				}
			}

			@Override
			public void onStart() {
				if (App.cacheMode) {
					String jsonString = FileUtils.ReadStringFromFile(fileCachePath + "/" + MD5.md5(next_url));
					if (jsonString != null) {
						// The cached reply is applied by the index the request was sent with, not
						// by the identity search used in onSuccess.
						initDataOnStart_column(next_url, jsonString,position);
					}
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				if (App.cacheMode) {
					String jsonString = FileUtils.ReadStringFromFile(fileCachePath + "/" + MD5.md5(next_url));
					// Calls the base class overload with the cached text, which is null if nothing
					// was cached.
					initDataOnFailure(jsonString);
				} else {
					// Without cache mode, this toast appears only when the failure message
					// contains the network-exception flag string.
					if (strMsg.indexOf(ColumnListActivity.this.getString(R.string.net_exception_flag)) != -1) {
						Toast.makeText(ColumnListActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
					}
				}
				// Runs after either branch, so every failure also shows the network toast.
				initDataOnFailure_column();
			}
		});
	}
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// cacheResult is the cached column-list reply, shown before the network result comes in.
		fillData(cacheResult);
	}
	
	
	protected void initDataOnStart_column(String url, String cacheResult,int position) {
		fillData_column(cacheResult,position);
	}
	
	protected void initDataOnFailure_column() {
		Toast.makeText(ColumnListActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
	}
	
	// 初始化异步线程返回数据_column
	protected void initDataOnSucess_column(String result,int position) {
		// 填充数据
		fillData_column(result,position);
	}
	
	@Override
	protected void initDataOnSucess(String result) {
		// 填充数据
		fillData(result);
	}
	
	/**
	 * 填充专栏最新视频数据
	 * 
	 * @param result
	 */
	private void fillData_column(String result,int position) {
		// A null or empty reply leaves the row as it was.
		if (result == null || result.length() <= 0) {
			return;
		}
		Column temp_column = null;
		try {
			JSONObject jsonbject = new JSONObject(result);
			// Unlike fillData, the reply is parsed from its top level rather than from a "data"
			// key.
			temp_column = ParseUtil.parseDataToEntity(jsonbject, Column.class);
		
			List<CoulmnInfoItem> tempList = temp_column.getVideoList();
			if(tempList!=null && tempList.size()>0){
				// Only the first video is used: its brief, image and title overwrite the row's
				// fields. If position is past the end of the list, get throws and the catch below
				// logs it.
				columnNomoalList.get(position).setBrief(tempList.get(0).getBrief());
				columnNomoalList.get(position).setColumnImage(tempList.get(0).getVideoImage());
				columnNomoalList.get(position).setColumnTitle(tempList.get(0).getVideoTitle());
				// The list adapter is normally created by fillData. It is created here only if it
				// is still missing.
				if (nomoalAdapter == null) {
					nomoalAdapter = new DataAdapter(columnNomoalList);
					listView.setAdapter(nomoalAdapter);
				} else {
					nomoalAdapter.setData(columnNomoalList);
					nomoalAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.i(cctvnewsTag, "填充数据异常："+ ex.toString());
		}
		
	}

	/**
	 * 填充数据
	 * 
	 * @param result
	 */
	private void fillData(String result) {
		try {
			JSONObject jsonbject = new JSONObject(result);
			// The column list sits under a "data" key. A parse error leaves column null, and the
			// check below then returns without touching the list.
			column = ParseUtil.parseDataToEntity(jsonbject, "data", Column.class);			
		} catch (Exception e) {
			column = null;
			e.printStackTrace();
		}
		if(column == null || column.getColumnList()==null || column.getColumnList().size()<=0)
			return;
		
		// 更新专栏列表
		columnNomoalList = column.getColumnList();
		

		// 备份专栏列表
		Object[] obj = columnNomoalList.toArray().clone();
		// The copy is made before subscriptions are appended, so the backup holds exactly the
		// server rows, for example 5 rows even after 2 subscriptions are added.
		CoulmnListItem[] cc = new CoulmnListItem[obj.length];
		for (int i = 0; i < obj.length; i++)
		{
			cc[i] = (CoulmnListItem) obj[i];  
		}
		columnNomoalList_bak = Arrays.asList(cc);
		
		// Taken from the server count before appending, so it marks the boundary between server
		// rows and subscriptions.
		normalNum = column.getColumnList().size();
		boolean hasSubscribeData = columnSubscribeList != null && columnSubscribeList.size() > 0;
		if (hasSubscribeData) { // 如果已订阅不为空
			columnNomoalList.addAll(columnSubscribeList);
		}
		if (nomoalAdapter == null) {
			nomoalAdapter = new DataAdapter(columnNomoalList);
			listView.setAdapter(nomoalAdapter);
		} else {
			nomoalAdapter.setData(columnNomoalList);
			nomoalAdapter.notifyDataSetChanged();
		}
		// 更新最新专栏视频
		DisplayNewColumn();
	}
	
	
	/**
	 * Each request captures the row object and its index, so this runs after the list is complete
	 * for this pass.
	 */
	void DisplayNewColumn(){
		// Sends one request per row for its latest video, for example column ID 12 gives
		// columnLastVideoListURL + "&id=12". The reply updates the row that still holds the item
		// it was sent for.
		for(int i=0;i<columnNomoalList.size();i++){			
			
				// 刷新申请分类栏目 最后一条信息列表
				refreshList(columnLastVideoListURL + "&id=" + columnNomoalList.get(i).getColumnID(),columnNomoalList.get(i),i);
		}
	}
	@Override
	protected void initDataOnFailure() {
		Toast.makeText(ColumnListActivity.this, R.string.network_exception, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// One listener serves the done button, the add area and every row's delete flag, told
		// apart by view id.
		onClickListener = new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.base_header_done:
					if (isEdit) {
						// Leaving edit mode stops all shaking and redraws the list, so getView
						// hides the flags.
						isEdit = false;
						done.setVisibility(View.GONE);
						removeAnimation(); // 移除动画
						nomoalAdapter.notifyDataSetChanged();
					}
					break;

				case R.id.LL_add:
					toColumnMoreActivity();
					break;
				case R.id.row_flag:
					// The tag is the row position set in getView when the flag was shown. The item
					// is removed from the list, and its subscription is deleted from the database
					// by columnID with single quotes doubled inside the SQL string.
					CoulmnListItem column = columnNomoalList.get((Integer) v.getTag()); // 获得删除的栏目
					columnNomoalList.remove(column); // 根据position移除
					nomoalAdapter.setData(columnNomoalList);
					app.Db().deleteByWhere(CoulmnListItem.class, "columnID='" + String.valueOf(column.getColumnID()).replace("'", "''") + "'");
					nomoalAdapter.notifyDataSetChanged();
					Toast.makeText(ColumnListActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
					break;
				}

			}
		};

		onItemClickMonoalListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// A position equal to the list size is one past the last data row, and it opens
				// the more-columns screen instead of a column.
				if (position == columnNomoalList.size()) {
					toColumnMoreActivity();
				} else
					toColumnInfoActivity(columnNomoalList.get(position));
			}
		};

		onItemClickSubscribeListener = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// In edit mode, taps on subscriptions open nothing.
				if (!isEdit)
					toColumnInfoActivity(columnSubscribeList.get(position));
			}
		};

		onLongItemClickListener = new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
				// Only subscription rows, at or above normalNum, start edit mode. The long press
				// is consumed either way.
				if (position >= normalNum) {
					isEdit = true;
					done.setVisibility(View.VISIBLE);
					nomoalAdapter.notifyDataSetChanged(); // 更新列表显示删除图标
				}
				return true;
			}
		};

		done.setOnClickListener(onClickListener);
		listView.setOnItemClickListener(onItemClickMonoalListener);
		subscribe_grid.setOnItemClickListener(onItemClickSubscribeListener);
		listView.setOnItemLongClickListener(onLongItemClickListener);
		LL_add.setOnClickListener(onClickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		// In edit mode the back key only leaves edit mode and is consumed. Otherwise the base
		// class handles it.
		if (keyCode == KeyEvent.KEYCODE_BACK && isEdit) {
			isEdit = false;
			done.setVisibility(View.GONE);
			removeAnimation(); // 移除动画
			nomoalAdapter.setData(columnNomoalList);
			nomoalAdapter.notifyDataSetChanged();
			consume = true;
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}

	// 跳转至专栏详细信息界面
	private void toColumnInfoActivity(CoulmnListItem item) {
		// Records the open as a tracking event named after the column.
		MobileAppTracker.trackEvent(item.getColumnName(), "列表", "名栏", 15, this);
		Intent intent = new Intent(this, ColumnListInfoActivity.class);
		// The row is wrapped in an Item and passed under the Item class name key, the same key
		// initializeDate reads on arrival.
		Item pItem = new Item();
		pItem.setItem(item);
		Bundle b = new Bundle();
		b.putSerializable(Item.class.getName(), pItem);
		intent.putExtras(b);
		startActivity(intent);
		overridePendingTransition(R.anim.fade, R.anim.push_left_out);
	}

	// 跳转至更多专栏界面
	private void toColumnMoreActivity() {
		Intent intent = new Intent(this, ColumnListMoreActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade, R.anim.push_left_out);
	}

	// 为条目添加抖动动画
	private void addAnimation(int position, View convertView) {
		// The holder is set in getView, and without it no animation is started.
		ViewHolder vh = (ViewHolder) convertView.getTag();
		if (vh != null) {
			ShakeAnimation sa = new ShakeAnimation(convertView);
			sa.shakeAnimation();
			vh.shakeAnimation = sa;
			// Kept in the list so removeAnimation() can stop it when edit mode ends.
			shacks.add(sa);
		} else
			Log.i("Animation", "addAnimation-shakeAnimation position = " + position + "ViewHolder空空空空空空");
	}

	// 停止全部抖动动画
	private void removeAnimation() {
		for (int i = 0; i < shacks.size(); i++) {
			Log.i("Animation", "removeAnimation position = " + i);
			ShakeAnimation shack = shacks.get(i);
			shack.stopAnimation();
		}
		// Clearing keeps the next exit from edit mode from stopping the same animations again.
		shacks.clear();
	}

	// 停止条目的抖动动画
	private void removeAnimation(View convertView, int position) {
		// Stops only the animation stored on this row's holder. getView calls it inside a try.
		ViewHolder vh = (ViewHolder) convertView.getTag();
		if (vh != null) {
			ShakeAnimation sa = vh.shakeAnimation;
			sa.stopAnimation();
		}
	}

	
	// 全部的订阅列表
	private class DataAdapter extends BaseAdapter {
		/**
		 * Holds the same list object passed in, so changes to that list show after
		 * notifyDataSetChanged.
		 */
		private List<CoulmnListItem> data; // 适配器拓展数据
		/**
		 * Reassigned on every getView call, and holds only the holder of the row being bound.
		 */
		private ViewHolder viewHolder;

		public DataAdapter(List<CoulmnListItem> data) {
			this.data = data;
		}

		public void setData(List<CoulmnListItem> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			try{
			if (convertView == null) {
				convertView = LayoutInflater.from(ColumnListActivity.this).inflate(R.layout.columnlist_more_row, null);
				viewHolder = new ViewHolder();
				viewHolder.row_img = (ImageView) convertView.findViewById(R.id.row_img);
				viewHolder.row_flag = (ImageView) convertView.findViewById(R.id.row_flag);
				viewHolder.LL_divider = (LinearLayout) convertView.findViewById(R.id.LL_divider);
				viewHolder.row_title = (TextView) convertView.findViewById(R.id.row_title);
				viewHolder.row_num = (TextView) convertView.findViewById(R.id.row_num_title);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The divider goes under the last server row, separating server rows from
			// subscriptions. For example, with normalNum 5 it shows on position 4.
			if(position==normalNum-1){
				viewHolder.LL_divider.setVisibility(View.VISIBLE);
				Log.i(cctvnewsTag, "position:"+ position );
			}
			else
				viewHolder.LL_divider.setVisibility(View.GONE);
			if (data != null && data.size() > 0) {
				finalBitmap.display(viewHolder.row_img, data.get(position).getColumnImage());
				viewHolder.row_title.setText(data.get(position).getColumnName());
				viewHolder.row_num.setText(data.get(position).getColumnTitle());
			}
			// Rows are recycled, so each branch resets the flag and the animation for the row now
			// bound.
			if (isEdit) { // 如果为编辑模式
				// 动态添加和删除 序号方框
				if (position >= normalNum) { // 已订阅部分
					viewHolder.row_flag.setImageResource(R.drawable.column_more_cancle);
					viewHolder.row_flag.setVisibility(View.VISIBLE);
					viewHolder.row_flag.setOnClickListener(onClickListener);
					// The row_flag click handler reads this back as the index to unsubscribe.
					viewHolder.row_flag.setTag(position);
					// 添加第一个动画抖动
					addAnimation(position, convertView);
				} else { //非已订阅部分
					try {
						viewHolder.row_flag.setVisibility(View.GONE);
						viewHolder.row_flag.setOnClickListener(null);
						removeAnimation(convertView, position); // 移除动画
					} catch (Exception ex) {
						Toast.makeText(ColumnListActivity.this, "移除动画异常position：" + position, Toast.LENGTH_SHORT);
					}
				}
			}
			// 隐藏
			if (!isEdit) {
				// Hides flags on recycled rows that are bound after edit mode ends.
				viewHolder.row_flag.setVisibility(View.GONE);
			}
			return convertView;
			}catch(Exception ex){
				Log.i(cctvnewsTag, "position:"+ position + "getview异常:"+ex.toString());
				return null;
			}
		}
	}

	// 列表条目视图
	class ViewHolder {
		ImageView row_img;
		ImageView row_flag;
		TextView row_title;
		ShakeAnimation shakeAnimation;
		TextView row_num;
		LinearLayout LL_divider;
	}

	// 已订阅栏目适配器
	private class DataAdapterSub extends BaseAdapter {
		/**
		 * Rows for the subscription grid, each shown with an image and a name only.
		 */
		private List<CoulmnListItem> data; // 适配器拓展数据
		private ViewHolder viewHolder;

		public DataAdapterSub(List<CoulmnListItem> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(ColumnListActivity.this).inflate(R.layout.columnlist_more_row, null);
				viewHolder = new ViewHolder();
				viewHolder.row_img = (ImageView) convertView.findViewById(R.id.row_img);
				viewHolder.row_flag = (ImageView) convertView.findViewById(R.id.row_del);
				viewHolder.row_title = (TextView) convertView.findViewById(R.id.row_title);
				viewHolder.row_flag = (ImageView) convertView.findViewById(R.id.row_flag);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			finalBitmap.display(viewHolder.row_img, data.get(position).getColumnImage());

			
			// Every row here is a subscription, so in edit mode each one shows a flag and shakes.
			if (isEdit) { // 如果为编辑模式
				// 动态添加和删除 序号方框
				viewHolder.row_flag.setImageResource(R.drawable.column_more_cancle);
				viewHolder.row_flag.setVisibility(View.VISIBLE);
				viewHolder.row_flag.setOnClickListener(onClickListener);
				viewHolder.row_flag.setTag(position);
				// 添加第一个动画抖动
				addAnimation(position, convertView);
			}
			// 隐藏
			if (!isEdit) {
				viewHolder.row_flag.setVisibility(View.GONE);
			}
			viewHolder.row_title.setText(data.get(position).getColumnName());

			return convertView;
		}

		/**
		 * A holder separate from the outer ViewHolder, with no divider, count text or animation
		 * field.
		 */
		class ViewHolder {
			ImageView row_img;
			ImageView row_flag;
			TextView row_title;
		}

		public void setData(List<CoulmnListItem> data) {
			this.data = data;
		}
	}

}
