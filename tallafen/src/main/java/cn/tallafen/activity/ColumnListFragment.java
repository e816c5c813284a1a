/*
 * Shows a list of program columns: the server's default columns first, then the user's subscribed
 * columns read from the local database, and fills each row's subtitle from a separate per-column
 * request. initVariable loads the subscriptions and the argument Item, and activityCreated starts
 * the base-class load of the item's detail URL. Its cached or fresh text reaches fillData, which
 * builds the list, a backup of the default rows and the adapter, and then calls DisplayNewColumn
 * to fire the per-row requests. normalNum splits the list: rows before it are defaults and rows
 * from it onward are subscriptions, the only rows that a long press can put into edit mode for
 * deletion with a shake animation. onResume later rebuilds the list from the backup plus the
 * database, so changes made in other screens appear on return.
 */
package cn.tallafen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Column;
import cn.tallafen.base.entity.CoulmnInfoItem;
import cn.tallafen.base.entity.CoulmnListItem;
import cn.tallafen.base.entity.Item;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.ShakeAnimation;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CYTextView;

import com.alnonia.mobiledissector.MobileAppTracker;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.MD5;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**栏目列表Fragment*/
public class ColumnListFragment extends BaseFragment{
	
	/**
	 * Log tag shared by the parse-error and divider log lines below.
	 */
	private String cctvnewsTag = "cctvnewsTag_1023";
	
	private ListView listView;
	private GridView subscribe_grid;
	private Button done;
	private View[] mView;
	private int[] mRes;
	//我的订阅和推荐栏目数据
	private Column column;
	private Column column_new;
	private List<CoulmnListItem> columnNomoalList;//默认栏目列表
	private List<CoulmnListItem> columnNomoalList_bak;//默认栏目列表的备份
	private List<CoulmnListItem> columnSubscribeList;//用户订阅栏目列表
	/**上次栏目 返回到该界面不同步 的标志，在onResume()中更改值*/
	private boolean flagSelectedList = false;
	
	/**
	 * Row last tapped in the list. onResume scrolls back to it once and then resets it to 0.
	 */
	private int currentPosition;
	/**
	 * Subscription count at the last sync. onResume compares it with the database count to tell
	 * whether subscriptions changed while the screen was away.
	 */
	private int subscribeListNum;
	/**
	 * Number of default rows from the server. Positions at or above it are subscribed rows.
	 */
	private int normalNum;
	private Item item;
	
	private DataAdapter nomoalAdapter;
	private DataAdapterSub subscribeAdapter;
	private String columnLastVideoListURL;//最新视频列表URL
	/**
	 * Every shake animation started in edit mode, so removeAnimation() can stop them all at once.
	 */
	private List<ShakeAnimation> shacks;
	/**
	 * True while subscribed rows show delete buttons and shake. Both adapters read it on every
	 * getView.
	 */
	private boolean isEdit;
	
	private LinearLayout LL_add;
	private LinearLayout ll_add_bg;
	private ImageView column_add_iv;
	private TextView column_add_tv;
	
	/**
	 * Bundle built in onPause and read back in onStart, carrying subscribeListNum across a pause.
	 */
	private Bundle column_outState;
	
	private View.OnClickListener onClickListener;
	private AdapterView.OnItemClickListener onItemClickMonoalListener;
	private AdapterView.OnItemClickListener onItemClickSubscribeListener;
	private AdapterView.OnItemLongClickListener onLongItemClickListener;
	
	@Override
	public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
		return super.getLayoutInflater(savedInstanceState);
	}
	
	@Override
	protected int setContentLayout() {
		return R.layout.columnlist_frames;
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
		initializeDate();
	}
	
	@Override
	protected void initVariable() {
		super.initVariable();
		// Subscriptions come from the local database, not the server, so they survive restarts and
		// are appended after the default rows.
		columnSubscribeList = app.Db().findAll(CoulmnListItem.class);
		subscribeListNum = columnSubscribeList.size();
		
		columnNomoalList = new ArrayList<CoulmnListItem>();
		shacks = new ArrayList<ShakeAnimation>();
		// The same key is used by toColumnInfoActivity when it packs an Item, so arguments built
		// that way are read back here.
		item = (Item)getArguments().getSerializable(Item.class.getName());
		// Without a main config the URL stays null, and per-row requests are then built on the
		// text "null".
		if(app.getMainConfigEntity() != null) {
			columnLastVideoListURL = app.getMainConfigEntity().getColumnLastVideoList();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Restores the count saved in onPause, so a resume compares against the value from before
		// the pause.
		if(column_outState != null) {
			subscribeListNum = column_outState.getInt("subscribeListNum");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		column_outState = new Bundle();
		column_outState.putInt("subscribeListNum", subscribeListNum);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);		
		outState.putInt("subscribeListNum", subscribeListNum);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the add button that its click disabled, once the screen it opened has
		// returned.
		LL_add.setEnabled(true);
		
		// Theme flag 0 means day. Any other value gets the black background.
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if(themeFlag == 0) {
			ll_add_bg.setBackgroundColor(context.getResources().getColor(R.color.column_add_bg));
		} else {
			ll_add_bg.setBackgroundColor(context.getResources().getColor(R.color.black));
		}
		
		// The body runs only after fillData has built the backup and created the adapter, so it
		// skips the first resume and rebuilds the list on later returns to this screen. All three
		// operands are evaluated, since & does not short-circuit.
		if((columnSubscribeList != null) & (nomoalAdapter != null) & (columnNomoalList_bak != null)) {
			columnSubscribeList.clear();
			columnSubscribeList = app.Db().findAll(CoulmnListItem.class);
			// With an empty subscription table the flag keeps its previous value.
			if(columnSubscribeList != null && columnSubscribeList.size() > 0) {
				if(subscribeListNum != columnSubscribeList.size()){
					flagSelectedList = true;
				} else {
					flagSelectedList = false;
				}
			}
			
			// Rebuilt as default rows followed by the current subscriptions. The order must match
			// normalNum, which still counts only the defaults.
			columnNomoalList.clear();
			columnNomoalList.addAll(columnNomoalList_bak);
			columnNomoalList.addAll(columnSubscribeList);
			DisplayNewColumn();
			if(flagSelectedList == false){
				// Same count: return to the row the user opened. The position is then cleared so a
				// later resume starts at the top.
				listView.setSelection(currentPosition);
				currentPosition = 0;
			} else {
				// Count changed: jump to the final row, where subscribed rows are appended.
				listView.setSelection(columnNomoalList.size() - 1);
			}
			
			
			// Stored after the comparison, so the next resume compares against this sync.
			subscribeListNum = columnSubscribeList.size();
			System.out.println("ColumnListFrament onResume()!!!!!");
		}
	}
	
	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		listView = (ListView)rootView.findViewById(R.id.gridList_grid);
		subscribe_grid = (GridView)rootView.findViewById(R.id.gridList_subscribe_grid);
		// The done button belongs to the host activity's header, not to this fragment's layout.
		done = (Button)getActivity().findViewById(R.id.base_header_done);
		LL_add = (LinearLayout)rootView.findViewById(R.id.LL_add);
		ll_add_bg = (LinearLayout)rootView.findViewById(R.id.ll_add_bg);
		column_add_iv = (ImageView)rootView.findViewById(R.id.column_add_iv);
		column_add_tv = (TextView)rootView.findViewById(R.id.column_add_tv);
		
		// mView and mRes are reused later by DataAdapter.getView for its own rows.
		mView = new View[]{column_add_iv,column_add_tv};
		mRes = new int[]{Color.RED};
		Utils.channgePeelingValue(app, 2300, mView, mRes);
	}
	
	protected void initializeDate() {
		// Without an item or detail URL nothing loads and the list stays empty.
		if(item != null && item.getDetailUrl() != null)
			super.initData(item.getDetailUrl());
	}
	
	void refreshList(final String next_url,final CoulmnListItem p_item,final int position){
		
		// next_url is also the cache key: its MD5 names the cache file under fileCachePath.
		app.httpRequest().get(next_url, new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String result) {
				// The row is looked up again, as rows may have been removed or rebuilt since the
				// request was sent. equals compares columnID, so identity is used.
				for(int i=0;i<columnNomoalList.size();i++) {
					if(columnNomoalList.get(i) == p_item) {
						initDataOnSucess_column(result,i);
						break;
					}
				}
				// The fresh response overwrites the cache, so the next onStart shows it first.
				if(App.cacheMode) {
					FileUtils.WriteStringToFile(result, fileCachePath+"/"+MD5.md5(next_url), false);
				}
			}
			
			@Override
			public void onStart() {
				
				if(App.cacheMode) {
					String jsonString = FileUtils.ReadStringFromFile(fileCachePath+"/"+MD5.md5(next_url));
					if(jsonString != null) {
						// The cached text is applied by position, not by item identity. That index
						// is the one the row held when the request was sent.
						initDataOnStart_column(next_url,jsonString,position);
					}
				}
				
			}
			
			@Override
			public void onFailure(Throwable t, String strMsg) {
				if(App.cacheMode) {
					String jsonString = FileUtils.ReadStringFromFile(fileCachePath+"/"+MD5.md5(next_url));
					// The cached text, possibly null, goes to the base class's failure handler.
					initDataOnFailure(jsonString);
				} else {
					//如果是network exception
					if(strMsg.indexOf(context.getString(R.string.net_exception_flag)) != -1)
						Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
				}
				// Runs in both branches, so every failed row request shows a network toast.
				initDataOnFailure_column();
				
			}
		});
	}
	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		fillData(cacheResult);
	}
	
	protected void initDataOnStart_column(String url, String cacheResult,int position) {
		fillData_column(cacheResult,position);
	}
	
	
	protected void initDataOnFailure_column() {
		Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
	}
	
	protected void initDataOnSucess_column(String result,int position) {
		fillData_column(result,position);
	}
	
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(result);
	}
	
	/**
	 * Null or empty responses leave the row as it is.
	 */
	private void fillData_column(String result,int position){
		if(result == null)
			return;
		if(result.length() > 0) {
			try{
				JSONObject jsonbject = new JSONObject(result);
				Column temp_column = ParseUtil.parseDataToEntity(jsonbject, Column.class);
				List<CoulmnInfoItem> tempList = temp_column.getVideoList();
				if(tempList != null && tempList.size() >0){
					// Only the first video is used: its brief and title become the row's brief and
					// column title.
					columnNomoalList.get(position).setBrief(tempList.get(0).getBrief());
					columnNomoalList.get(position).setColumnTitle(tempList.get(0).getVideoTitle());
					// The adapter is normally created by fillData. It is created here only if it is
					// still missing.
					if(nomoalAdapter == null) {
						nomoalAdapter = new DataAdapter(columnNomoalList);
						listView.setAdapter(nomoalAdapter);
					}
					else {
						nomoalAdapter.setData(columnNomoalList);
						nomoalAdapter.notifyDataSetChanged();
					}
				}
			} catch(Exception e){
				e.printStackTrace();
				Log.i(cctvnewsTag, "填充数据异常："+e.toString());
			}
		}
	}
	
	private void fillData(String result) {
		try {
			JSONObject jsonbject = new JSONObject(result);
			// Only the "data" member of the response is parsed into the Column.
			column = ParseUtil.parseDataToEntity(jsonbject, "data", Column.class);
			
		} catch (Exception e) {
			// The previous column's list already holds the subscriptions, so it is not reused.
			column = null;
			e.printStackTrace();
		}
		if(column == null)
			return;
		
		if(column.getColumnList() != null && column.getColumnList().size() > 0) {
			// The list is the parsed column's own list, so appending subscriptions below also
			// changes column's list.
			columnNomoalList = column.getColumnList();
			// The elements are copied into a new array before subscriptions are appended, so the
			// backup holds only the default rows that onResume starts from.
			Object [] obj = columnNomoalList.toArray().clone();
			CoulmnListItem [] cc = new CoulmnListItem[obj.length];
			for(int i=0;i<obj.length;i++) {
				cc[i] = (CoulmnListItem)obj[i];
			}
			columnNomoalList_bak = Arrays.asList(cc);
			
			// For example, 6 default rows give normalNum 6: rows 0 to 5 are defaults and the first
			// subscription is row 6.
			normalNum = column.getColumnList().size();
			
			boolean b = columnSubscribeList != null && columnSubscribeList.size()>0;
			if(b) {
				columnNomoalList.addAll(columnSubscribeList);
			}
			// The adapter is created once, on the first successful fill. Later fills swap in the
			// new list.
			if(nomoalAdapter == null) {
				nomoalAdapter = new DataAdapter(columnNomoalList);
				listView.setAdapter(nomoalAdapter);
			} else {
				nomoalAdapter.setData(columnNomoalList);
				nomoalAdapter.notifyDataSetChanged();
			}
			DisplayNewColumn();
		}
	}
	
	/**
	 * Sends one request per row. The response updates the row that still holds the item it was
	 * sent for. Responses can arrive in any order.
	 */
	void DisplayNewColumn(){
		for(int i=0;i<columnNomoalList.size();i++){
			// Each row gets the column URL with "&id=" and its column id appended. The item and
			// index are passed so the response can find its row.
			refreshList(columnLastVideoListURL+"&id="+columnNomoalList.get(i).getColumnID(),columnNomoalList.get(i),i);
		}
	}
	
	@Override
	protected void initDataOnFailure() {
		Toast.makeText(context, R.string.network_exception, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void setListensers() {
		super.setListensers();
		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch(v.getId()){
				// Leaving edit mode stops all shakes and redraws, so getView hides the delete
				// buttons.
				case R.id.base_header_done:
					if(isEdit){
						isEdit = false;
						done.setVisibility(View.GONE);
						baseActivity.isShowRecommendBtn();
						removeAnimation();
						
						nomoalAdapter.notifyDataSetChanged();
					}
					break;
				case R.id.LL_add:
					// Disabled so a second tap cannot open the screen twice. onResume enables it
					// again.
					LL_add.setEnabled(false);
					toColumnMoreActivity();
					break;
				case R.id.row_flag:
					// The button's tag is the position set in getView, which is valid only while
					// the list is unchanged since the last redraw.
					CoulmnListItem column = columnNomoalList.get((Integer)v.getTag());
					columnNomoalList.remove(column);
					nomoalAdapter.setData(columnNomoalList);
					
					// 单引号转义，避免拼接进where条件时破坏SQL
					app.Db().deleteByWhere(CoulmnListItem.class, "columnID='"+String.valueOf(column.getColumnID()).replace("'", "''")+"'");
					// The count is re-read from the database, so the next onResume sees no change
					// from this deletion and keeps the scroll position.
					subscribeListNum = app.Db().findAll(CoulmnListItem.class).size();
					nomoalAdapter.notifyDataSetChanged();
				
					Toast.makeText(context, "取消订阅成功", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			
		};
		
		onItemClickMonoalListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				// Saved so onResume can scroll back to this row after the info screen closes.
				currentPosition = position;
				toColumnInfoActivity(columnNomoalList.get(position));
			}
		};
		
		onItemClickSubscribeListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				// Taps in edit mode are ignored, so a delete tap does not also open the column.
				if(!isEdit){
					toColumnInfoActivity(columnSubscribeList.get(position));
				}
			}
		};
		onLongItemClickListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				// Only subscribed rows start edit mode. Long presses on default rows do nothing.
				if(position >= normalNum) {
					isEdit = true;
					baseActivity.setRecommendBtnVisible(View.GONE);
					done.setText("完成");
					done.setVisibility(View.VISIBLE);
					nomoalAdapter.notifyDataSetChanged();
				}
				// Always true, so a long press never also fires the item click.
				return true;
			}
		};
		
		done.setOnClickListener(onClickListener);
		listView.setOnItemClickListener(onItemClickMonoalListener);
		subscribe_grid.setOnItemClickListener(onItemClickSubscribeListener);
		listView.setOnItemLongClickListener(onLongItemClickListener);
		LL_add.setOnClickListener(onClickListener);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back in edit mode only leaves edit mode. Otherwise the key goes to the host activity,
		// and its result is returned.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isEdit) {
			isEdit = false;
			done.setVisibility(View.GONE);
			removeAnimation();
			nomoalAdapter.setData(columnNomoalList);
			nomoalAdapter.notifyDataSetChanged();
			flag = true;
		} else {
			flag = baseActivity.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	private void toColumnInfoActivity(CoulmnListItem item) {
		Intent intent = new Intent(context,ColumnListInfoActivity.class);
		Item pItem = new Item();
		pItem.setItem(item);
		Bundle b = new Bundle();
		// The Item is stored under its class name, the same key initVariable reads from the
		// fragment's arguments.
		b.putSerializable(Item.class.getName(), pItem);
		intent.putExtras(b);
		startActivity(intent);
		baseActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		// Records the opening with the column name as the event label.
		MobileAppTracker.trackEvent(item.getColumnName(),"列表","央视栏目"  , 15,context);
	}
	
	private void toColumnMoreActivity(){
		Intent intent = new Intent(context,ColumnListMoreActivity.class);
		startActivity(intent);
		baseActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	private void addAnimation(int position,View convertView){
		// Views without a holder cannot store their animation, so they are only logged.
		ViewHolder vh = (ViewHolder) convertView.getTag();
		if(vh != null){
			ShakeAnimation sa = new ShakeAnimation(convertView);
			sa.shakeAnimation();
			vh.shakeAnimation = sa;
			shacks.add(sa);
		} else {
			Log.i("Animation", "addAnimation-shakeAnimation position = "+position+"ViewHolder空空空空空空");
		}
	}
	
	private void removeAnimation(){
		// Stops every shake started since edit mode began, then empties the list so the next edit
		// session starts fresh.
		for(int i=0;i<shacks.size();i++){
			Log.i("Animation", "removeAnimation position = "+i);
			ShakeAnimation shack = shacks.get(i);
			shack.stopAnimation();
		}
		shacks.clear();
	}
	
	private void removeAnimation(View convertView,int position){
		ViewHolder vh = (ViewHolder) convertView.getTag();
		if(vh != null){
			// Throws if this holder never received an animation. getView wraps this call in a try
			// for that reason.
			ShakeAnimation sa = vh.shakeAnimation;
			sa.stopAnimation();
		}
	}
	
	
	/**栏目列表数据适配器*/
	private class DataAdapter extends BaseAdapter{
		/**
		 * The same list object the fragment edits, so a notifyDataSetChanged after a change is
		 * enough to redraw.
		 */
		private List<CoulmnListItem> data;
		private ViewHolder viewHolder;
		private String e1;
		
		public DataAdapter(List<CoulmnListItem> data) {
			super();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				// Recycled views keep their holder in the tag, so the lookups happen once per
				// view.
				convertView = LayoutInflater.from(context).inflate(R.layout.columnlist_more_row, null);
				viewHolder =new ViewHolder();
				viewHolder.row_img  = (ImageView)convertView.findViewById(R.id.row_img);
				viewHolder.row_flag = (ImageView)convertView.findViewById(R.id.row_flag);
				viewHolder.row_alerady_tv = (TextView)convertView.findViewById(R.id.column_alerady_tv);
				viewHolder.LL_divider = (LinearLayout)convertView.findViewById(R.id.LL_divider);
				viewHolder.row_title = (TextView)convertView.findViewById(R.id.row_title);
				viewHolder.row_num = (CYTextView)convertView.findViewById(R.id.row_num_title);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			// The theme is read again for each row, so a theme change shows on the next redraw.
			int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
			if(themeFlag == 0) {
				convertView.setBackgroundResource(R.drawable.list_selector);
				viewHolder.LL_divider.setBackgroundResource(R.color.column_add_bg);
			} else {
				convertView.setBackgroundResource(R.drawable.list_selector_night);
				viewHolder.LL_divider.setBackgroundResource(R.color.black);
			}
			
			// The fragment's mView and mRes fields are overwritten for every row.
			mView = new View[]{viewHolder.row_alerady_tv};
			mRes = new int[]{Color.RED};
			Utils.channgePeelingValue(app, 2400, mView, mRes);
			
			// Text width = screen width − image width − 3 margins, for example 720 − 120 − 3×20 =
			// 540 px.
			viewHolder.row_num.setTextWith(Utils.getWidthPixels(context)-viewHolder.row_img.getLayoutParams().width -
					context.getResources().getDimensionPixelSize(R.dimen.cytextview_secondactivity_setwidth_margin) *3);
			
			viewHolder.LL_divider.setOnClickListener(null);
			
			// The divider appears only under the last default row, separating defaults from
			// subscriptions. With normalNum 6 that is row 5. Other rows hide it, because recycled
			// views may still show it.
			if(position == normalNum-1){
				viewHolder.LL_divider.setVisibility(View.VISIBLE);
				Log.i(cctvnewsTag, "position:"+position);
			} else {
				viewHolder.LL_divider.setVisibility(View.GONE);
			}
			
			// Each field is set only when present. A recycled row keeps older text or image where
			// a value is missing.
			if(data != null && data.size()> 0 && data.get(position) != null){
				if(data.get(position).getColumnImage() != null && data.get(position).getColumnImage().length() > 0){
					finalBitmap.display(viewHolder.row_img,data.get(position).getColumnImage());
				}
				if(data.get(position).getColumnName() != null && data.get(position).getColumnName().length() > 0){
					viewHolder.row_title.setText(data.get(position).getColumnName());
					if(themeFlag == 0) {
						viewHolder.row_title.setTextColor(context.getResources().getColor(R.color.black));
					} else {
						viewHolder.row_title.setTextColor(context.getResources().getColor(R.color.white));
					}
				}
				if(data.get(position).getColumnTitle() != null && data.get(position).getColumnTitle().length() > 0){
					viewHolder.row_num.setText(data.get(position).getColumnTitle());
				}
			}
			
			
			// In edit mode, subscribed rows get a delete button tagged with their position and a
			// shake. Default rows lose the button and their shake.
			if(isEdit) {
				if(position >= normalNum) {
					viewHolder.row_flag.setImageResource(R.drawable.column_more_cancle);
					viewHolder.row_flag.setVisibility(View.VISIBLE);
					viewHolder.row_flag.setOnClickListener(onClickListener);
					viewHolder.row_flag.setTag(Integer.valueOf(position));
					addAnimation(position,convertView);
				} else {
					// Catches the failure when a default row's recycled view has no animation to
					// stop.
					try{
					viewHolder.row_flag.setVisibility(View.GONE);
					viewHolder.row_flag.setOnClickListener(null);
					removeAnimation(convertView, position);
					}catch(Exception e){
						Toast.makeText(context, "移除动画异常position："+position, Toast.LENGTH_SHORT);
					}
				}
			}
			// Outside edit mode every row hides its button. Shakes are stopped separately by
			// removeAnimation().
			if(!isEdit) {
				viewHolder.row_flag.setVisibility(View.GONE);
			}
			return convertView;
		}
		
	}
	
	/**
	 * Row views cached by DataAdapter. shakeAnimation lets one row's shake be stopped when the
	 * view is recycled.
	 */
	class ViewHolder{
		ImageView row_img;
		ImageView row_flag;
		CYTextView row_num;
		TextView row_title;
		TextView row_alerady_tv;
		LinearLayout LL_divider;
		ShakeAnimation shakeAnimation;
	}
	
	/**订阅列表适配器*/
	private class DataAdapterSub extends BaseAdapter{
		private List<CoulmnListItem> data;
		private ViewHolder viewHolder;
		
		public DataAdapterSub(List<CoulmnListItem> data) {
			super();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.columnlist_more_row, null);
				viewHolder =new ViewHolder();
				viewHolder.row_img = (ImageView)convertView.findViewById(R.id.row_img);
				viewHolder.row_flag = (ImageView)convertView.findViewById(R.id.row_del);
				viewHolder.row_title = (TextView)convertView.findViewById(R.id.row_title);
				// This second lookup replaces the row_del view, so row_flag ends up bound to
				// R.id.row_flag.
				viewHolder.row_flag = (ImageView)convertView.findViewById(R.id.row_flag);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)convertView.getTag();
			}
			
			
			// Unlike DataAdapter, the image and name are set without null or empty checks.
			finalBitmap.display(viewHolder.row_img,data.get(position).getColumnImage());
			
			// The delete button's tag holds a grid position, but the fragment's click handler uses
			// it to index columnNomoalList.
			if(isEdit) {
				viewHolder.row_flag.setImageResource(R.drawable.column_more_cancle);
				viewHolder.row_flag.setVisibility(View.VISIBLE);
				viewHolder.row_flag.setOnClickListener(onClickListener);
				viewHolder.row_flag.setTag(Integer.valueOf(position));
				addAnimation(position,convertView);
			}
			if(!isEdit) {
				viewHolder.row_flag.setVisibility(View.GONE);
			}
			viewHolder.row_title.setText(data.get(position).getColumnName());
			return convertView;
		}
		
		class ViewHolder{
			ImageView row_img;
			ImageView row_flag;
			TextView row_title;
		}

		/**
		 * Replaces the list reference only. The caller must call notifyDataSetChanged for the grid
		 * to redraw.
		 */
		public void setData(List<CoulmnListItem> data) {
			this.data = data;
		}

	}
}
