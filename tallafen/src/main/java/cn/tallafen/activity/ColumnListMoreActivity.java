/*
 * Shows a grid of program columns loaded from a configured URL and lets the user subscribe or
 * unsubscribe each one by tapping it, with subscriptions kept in the local FinalDb table for
 * CoulmnListItem. initializeDate seeds selectedItem from the saved rows and starts the request.
 * The base class then hands the cached and the fresh response to initDataOnStart and
 * initDataOnSucess, and both feed fillData. fillData sorts the list, builds the letter index and
 * binds the adapter. selectedItem is shared by the click listener and the adapter, so a redrawn or
 * recycled cell shows the same state the tap produced. A letter sidebar jumps the grid to the
 * first column of each letter and briefly shows that letter in a dialog.
 */
package cn.tallafen.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.entity.Column;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.DBOperateUtils;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CommentDialog;
import cn.tallafen.view.MyLetterListView;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalDb;

import org.json.JSONObject;

@SuppressLint("ResourceAsColor")
public class ColumnListMoreActivity extends BaseActivity {
	
	private MyLetterListView mLetterList;
	private GridView listView;
	private List<CoulmnListItem> columnList;
	private DataAdapter dataAdapter;
	
	private MyLetterListView.OnTouchingLetterChangedListener LetterListViewListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private CommentDialog dialog;
	private OverlayThread overlayThread;
	/**
	 * Maps a first letter to the grid position where its group starts; it is null until the first
	 * fillData, so sidebar touches before then do nothing.
	 */
	private HashMap<String, Integer> alphaIndexer;
	/**
	 * Indexed by grid position: holds the letter at the first position of each group and null at
	 * every other position.
	 */
	private String[] sections; 
	
	/**
	 * Set of subscribed column IDs, with the ID used as both key and value.
	 */
	private HashMap<String, String> selectedItem;
	
	private Column column;
	/**
	 * Set only when MainConfig is enabled; while it is null or empty, no data is requested.
	 */
	private String column_info_URL;
	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		getmHeaderTitleBtn().setText(getString(R.string.columnSubscribe_btn));
		showBackHeadBar();
		initializeDate();
		
		// handleMessage adds nothing, so this handler only serves to post and cancel
		// overlayThread.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			}
			
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending dismiss so overlayThread cannot touch the dialog after the activity is
		// gone.
		if(handler != null)
			handler.removeCallbacks(overlayThread);
		if(dialog != null && dialog.isShowing())
			dialog.dismiss();
		if(columnList != null){
			columnList.clear();
			columnList = null;
		}
		if(alphaIndexer != null){
			alphaIndexer.clear();
			alphaIndexer = null;
		}
	}
	
	@Override
	protected void doRefreshData() {
		super.doRefreshData();
		//刷新子栏目数据
		if(column_info_URL != null && column_info_URL.length() > 0)
			super.initData(column_info_URL);
		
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
		return R.layout.columnlist_more_activity;
	}
	
	@Override
	protected void findViews() {
		super.findViews();
		listView = (GridView) findViewById(R.id.columnList_more_list);
		mLetterList = (MyLetterListView) findViewById(R.id.letterlist);
	}
	
	@SuppressWarnings({ "deprecation" })
	protected void initializeDate() {
		
		dialog = new CommentDialog(this, R.style.my_contact_dialog);
		overlayThread = new OverlayThread();
		selectedItem = new HashMap<String, String>();
		
		
		if(MainConfig.isEnable())
			column_info_URL = MainConfig.getConfigData("columnList");
		
		// Loads every saved subscription so the grid can mark them before any network data
		// arrives.
		List<CoulmnListItem> temp = app.Db().findAll(CoulmnListItem.class);
		
		if(temp != null && temp.size() > 0){
			for (CoulmnListItem tiem : temp) {
				selectedItem.put(tiem.getColumnID(), tiem.getColumnID());
			}
		}
		
		if(column_info_URL != null && column_info_URL.length()>0)
			super.initData(column_info_URL);
		
	}
	
	@Override
	protected void onClickBackButton() {
		finish();
		overridePendingTransition(R.anim.push_stay,
				R.anim.push_down_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onClickBackButton();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		
		LetterListViewListener = new MyLetterListView.OnTouchingLetterChangedListener() {
			
			@SuppressWarnings({ "deprecation" })
			@Override
			public void onTouchingLetterChanged(final String s) {
				// If the touched letter has no group, only the background flag is cleared and the
				// grid stays where it is.
				if(alphaIndexer != null){
					if(alphaIndexer.get(s) != null){
						mLetterList.showBkg = true;
						mLetterList.invalidate();
						// Example: if "B" starts at position 3, the grid scrolls to 3 and the
						// dialog shows sections[3], which is "B".
						int position = alphaIndexer.get(s);
						listView.setSelection(position);
						dialog.show();
						dialog.ChangeTextView(sections[position]);
						
						// Cancelling the earlier dismiss first means quick letter changes keep the
						// dialog up until 500 ms after the last one.
						handler.removeCallbacks(overlayThread);
						//延迟500毫秒后执行，让overlay为不可见
						handler.postDelayed(overlayThread, 500);
					}else{
						mLetterList.showBkg = false;
					}
				}
			}
		};
		
		onItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Works because the adapter was handed this same list, so grid positions match
				// list indexes.
				CoulmnListItem coulmn = columnList.get(position);
						
				ImageView row_flag = (ImageView)arg1.findViewById(R.id.row_flag);
				TextView row_title = (TextView)arg1.findViewById(R.id.row_title);
				LinearLayout LL_bg = (LinearLayout)arg1.findViewById(R.id.LL_bg);
				
				DBOperateUtils instance = DBOperateUtils.getInstance(mContext);
				String columnID = coulmn.getColumnID();
				// 转义单引号，防止拼接SQL注入
				String where = "columnID='" + (columnID == null ? null : columnID.replace("'", "''")) + "'";
				// Subscription state is read from the database, not from selectedItem.
				boolean isExist = instance.isExistWhere(CoulmnListItem.class, where);
				if (isExist) {//如果已经是订阅状态，则表明，用户要取消订阅
					MobileAppTracker.trackEvent(coulmn.getColumnName(), "取消订阅",
							"电视_栏目", 15, "", "取消订阅",
							ColumnListMoreActivity.this);
					FinalDb db = app.Db();
					String columnID2 = coulmn.getColumnID();
					String where1 = "columnID='" + (columnID2 == null ? null : columnID2.replace("'", "''")) + "'";
					// After the delete, selectedItem and the tapped cell are updated directly
					// rather than through notifyDataSetChanged.
					db.deleteByWhere(CoulmnListItem.class, where1);
					selectedItem.remove(coulmn.getColumnID());
					row_flag.setImageResource(R.drawable.column_more_unselected);
					LL_bg.setBackgroundResource(R.drawable.column_more_name_bg);
					row_title.setTextColor(Color.parseColor("#4296FF"));
					MyToast.showToast(mContext, "取消订阅成功", MyToast.LENGTH_SHORT);
				}else{//表明，用户要订阅该栏目
					MobileAppTracker.trackEvent(coulmn.getColumnName(), "订阅",
							"电视_栏目", 15, "",
							"订阅", ColumnListMoreActivity.this);
					// Mirror of the unsubscribe branch: the row is saved, selectedItem gains the
					// ID, and the cell is restyled in place.
					app.Db().save(coulmn);
					selectedItem.put(coulmn.getColumnID(),coulmn.getColumnID());
					row_flag.setImageResource(R.drawable.column_more_selected);
					LL_bg.setBackgroundResource(R.drawable.column_more_name_bg_selected);
					row_title.setTextColor(Color.parseColor("#666666"));
					MyToast.showToast(mContext, "订阅成功", MyToast.LENGTH_SHORT);
				}
			}
		};
		
		listView.setOnItemClickListener(onItemClickListener);
		mLetterList.setOnTouchingLetterChangedListener(LetterListViewListener);
	}
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		// The cached body fills the grid first, and a later successful response replaces it
		// through the same method.
		fillData(cacheResult);
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);
	}
	
	@SuppressWarnings("deprecation")
	private void fillData(String result) {
		try {
			// An empty or null body leaves the current grid untouched. Any parse error is caught
			// below and printed.
			if (result == null || result.length() <= 0) {
				return;
			}
			
			JSONObject jsonbject = new JSONObject(result);
			column = ParseUtil.parseDataToEntity(jsonbject, "data", Column.class);
			if (column.getColumnList() == null) {
				return;
			}
			columnList = column.getColumnList();
			
			if(columnList != null && columnList.size() > 0){
				
				int column_size = columnList.size();
				// Each item gets a sort key from its name before the list is sorted. The indexing
				// loop treats runs of equal first letters as one group, so it depends on the order
				// CharSortNew leaves.
				for (int index = 0; index < column_size; index++) {
					String name = columnList.get(index).getColumnName();
					columnList.get(index).setSortKey(
							Utils.getSortKey(name));
				}
				Utils.CharSortNew(columnList);
				
			}
			
			alphaIndexer = new HashMap<String, Integer>();
			// A null parsed list returns early above, and the adapter keeps its old data.
			sections = new String[columnList.size()];
			
			// Example: sort keys "apple", "ant", "bee" give letters A, A, B. At i=0 the previous
			// letter is " ", so A maps to 0. At i=1 nothing is added. At i=2 B maps to 2. That
			// leaves sections as ["A", null, "B"].
			for (int i = 0; i < columnList.size(); i++) {
				// 当前汉语拼音首字母
				String currentStr = getAlpha(columnList.get(i).getSortKey());
				// 上一个汉语拼音首字母，如果不存在为" "
				String previewStr = (i - 1) >= 0 ? getAlpha(columnList.get(
						i - 1).getSortKey()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getAlpha(columnList.get(i).getSortKey());
					alphaIndexer.put(name, i);
					sections[i] = name;
				}
			}
			
			// The adapter is created once. Later loads swap its list and notify it, so the grid
			// keeps the same adapter.
			if (dataAdapter == null) {
				dataAdapter = new DataAdapter(columnList);
				listView.setAdapter(dataAdapter);
			} else {
				dataAdapter.setData(columnList);
				dataAdapter.notifyDataSetChanged();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获得汉语拼音首字母
	 */
	@SuppressWarnings("unused")
	private String getAlpha(String str) {
		if (str == null) {
			return "语";// 空数据
		}
		if (str.trim().length() == 0) {
			return "#";
		}
		char c = str.trim().substring(0, 1).charAt(0);
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		
		if (pattern.matcher(c + "").matches()) {
			return (c + "").toUpperCase();
		} else {
			return "#";
		}
	}
	
	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
	}
	
	// 隐藏字母提示dialog的 overlayThread
	private class OverlayThread implements Runnable {
		
		@Override
		public void run() {
			if(dialog.isShowing())
				dialog.dismiss();
		}
	}
	
	// GridView 的Adapter
	private class DataAdapter extends BaseAdapter {
		/**
		 * Holds the list by reference. setData only swaps it, so the caller must call
		 * notifyDataSetChanged afterwards.
		 */
		private List<CoulmnListItem> data;
		/**
		 * One holder field is reused across getView calls and reassigned on every call, either
		 * fresh or from the recycled view's tag.
		 */
		private ViewHolder viewHolder;
		
		public DataAdapter(List<CoulmnListItem> data) {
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
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ColumnListMoreActivity.this).inflate(R.layout.columnlist_more_row, null);
				viewHolder = new ViewHolder();
				
				viewHolder.row_img = (ImageView)convertView.findViewById(R.id.row_img);
				viewHolder.LL_bg = (LinearLayout)convertView.findViewById(R.id.LL_bg);
				viewHolder.row_title = (TextView)convertView.findViewById(R.id.row_title);
				viewHolder.row_flag = (ImageView)convertView.findViewById(R.id.row_flag);
				
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			//title 不显示
			viewHolder.row_title.setVisibility(View.GONE);
			
			// An empty image string falls back to the default drawable instead of loading an
			// image.
			if(data.get(position).getColumnImage().length() > 0)
				ImageUtils.getInstance().displayImage(data.get(position).getColumnImage(), viewHolder.row_img);
			else
				viewHolder.row_img.setImageResource(R.drawable.bg_default_item);
			
			// Every branch sets all three views, so a recycled cell never keeps a previous item's
			// subscribed look.
			if(selectedItem.containsKey(data.get(position).getColumnID())){
				viewHolder.row_flag.setImageResource(R.drawable.column_more_selected);
				viewHolder.LL_bg.setBackgroundResource(R.drawable.column_more_name_bg_selected);
				viewHolder.row_title.setTextColor(Color.parseColor("#666666"));
			}else{
				viewHolder.row_flag.setImageResource(R.drawable.column_more_unselected);
				viewHolder.LL_bg.setBackgroundResource(R.drawable.column_more_name_bg);
				viewHolder.row_title.setTextColor(Color.parseColor("#4296FF"));
			}
			
			viewHolder.row_title.setText(data.get(position).getColumnName());
			
			return convertView;
		}
		
		public void setData(List<CoulmnListItem> data) {
			this.data = data;
		}
		
		
		class ViewHolder{
			ImageView row_flag;
			ImageView row_img;
			TextView row_title;
			LinearLayout LL_bg;
		}
	}
	
}
