/*
 * Shows a list of columns that merges entries from a server response with column rows saved
 * locally through FinalDb, then fetches each column's latest video title one request at a time and
 * writes it into the row and the database. Loading starts from the Item's detail URL, or a
 * configured default, through the base fragment, whose cache and success callbacks parse a Column
 * and rebuild columnAllList as network entries followed by local ones. onResume reloads local rows
 * on a thread pool and posts MSG_LOCAL_COLUMNS to ColumnHandler, which re-merges the lists on the
 * main thread and resumes title fetching from count. columnNetNum marks where local entries begin,
 * which the adapter and long-press deletion depend on.
 */
package cn.tallafen.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cn.ixtato.player.p2p.engine.ThreadPool;
import cn.tallafen.R;
import cn.tallafen.activity.ColumnInfoActivity;
import cn.tallafen.activity.ColumnListMoreActivity;
import cn.tallafen.adapter.ColumnListAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Column;
import cn.tallafen.entity.CoulmnInfoItem;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;
import cn.tallafen.util.ParseUtil;
import cn.tallafen.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

public class ColumnListFragment extends BaseFragment {

	private ListView lvColumn;
	private ColumnListAdapter normalAdapter;
	private Column column;
	private ColumnHandler mColumnHandler = new ColumnHandler(this);
	private List<CoulmnListItem> columnNetList;
	private List<CoulmnListItem> columnLocalList;
	/**
	 * Merged list shown by the adapter: network entries first, then local ones, so any index below
	 * columnNetNum is a network column.
	 */
	private List<CoulmnListItem> columnAllList;
	/**
	 * Base URL for a column's video list; getColumnItemInfo appends "&id=" and the column ID.
	 */
	private String columnLastVideoListURL;
	/**
	 * Number of network entries in columnAllList, taken before local entries are appended.
	 */
	private int columnNetNum;
	/**
	 * Index of the next column whose title is fetched; shared by the request chain in
	 * getColumnItemInfo, onResume and handleMessage.
	 */
	private int count;
	private LinearLayout columnList_root;
	private LinearLayout ll_add_bg;
	private int themeFlag;
	private Item item;

	/**
	 * Stores the item under Item's class name; initVariable reads it back with the same key.
	 */
	public static ColumnListFragment newInstance(Item item) {
		ColumnListFragment columnFrag = new ColumnListFragment();
		Bundle args = new Bundle();
		args.putSerializable(Item.class.getName(), item);
		columnFrag.setArguments(args);
		return columnFrag;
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
	protected void initVariable() {
		super.initVariable();
		item = (Item) getArguments().getSerializable(Item.class.getName());
		this.columnLastVideoListURL = MainConfig.getConfigData("columnVideoList");
		// Created empty here so handleMessage and fillData can clear and refill it before any
		// response arrives.
		this.columnAllList = new ArrayList<CoulmnListItem>();
	}
	@Override
	protected void activityCreated(Bundle savedInstanceState) {
		super.activityCreated(savedInstanceState);
		// With no item or an empty URL, setColumnItem supplies the configured "column_list_url",
		// which also makes item non-null for the next line.
		if(item==null || TextUtils.isEmpty(item.getDetailUrl())){
			setColumnItem();
		}
		initData(item.getDetailUrl());
	}

	/**
	 * Creates the item if missing and overwrites its detail URL with the configured default list
	 * URL.
	 */
	private void setColumnItem() {
		if(item==null){
			item = new Item();
		}
		item.setDetailUrl(MainConfig.getConfigData("column_list_url"));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Retries only while no Column has been parsed and only if the base class reports the
			// earlier load for this URL as failed.
			if(column==null){
				if(item==null || TextUtils.isEmpty(item.getDetailUrl())){
					setColumnItem();
				}
				if(isLoadedDataFailed(item.getDetailUrl())){
					initData(item.getDetailUrl());
				}
			}
			if (normalAdapter != null) {
				normalAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	protected void listviewNotifyDataSetChanged(boolean isNight) {
		super.listviewNotifyDataSetChanged(isNight);
		setThemeMode(isNight);
		if (normalAdapter != null && columnAllList != null) {
			normalAdapter.setData(this.columnAllList);
			normalAdapter.notifyDataSetChanged();
		}
	}
	private void setThemeMode(boolean isNight) {
		setNightMode(isNight);
		setListViewDivider();
	}

	/**
	 * Reads the saved theme flag: 0 and 2 use the normal divider colour, 1 and 3 use black, and
	 * any other value leaves the divider as it was.
	 */
	private void setListViewDivider() {
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", this.mContext, 0);
		switch (themeFlag) {
		case 0:
		case 2:
			setViewResource(R.color.listview_divider);
			break;
		case 1:
		case 3:
			setViewResource(R.color.black);
			break;
		}
	}

	private void setViewResource(int divider_color) {
		// Applies a colour only for a real resource id; the divider height is fixed at one pixel.
		if (divider_color != -1) {
			lvColumn.setDivider(new ColorDrawable(this.mContext.getResources()
					.getColor(divider_color)));
			lvColumn.setDividerHeight(1);
		}
	}

	private void setNightMode(boolean isNight) {
		if (isNight) {
			ll_add_bg.setBackgroundResource(R.color.dujia_item_text_bg);
			loadingLayout.setBackgroundResource(R.color.whole_bg_night);
			columnList_root.setBackgroundResource(R.color.whole_bg_night);
		} else {
			ll_add_bg.setBackgroundResource(R.color.column_add_bg);
			loadingLayout.setBackgroundResource(R.color.whole_bg);
			columnList_root.setBackgroundResource(R.color.whole_bg);
		}
	}

	public void onStart() {
		super.onStart();
	}

	public void onPause() {
		super.onPause();
	}

	private void hideParentLoadingView() {
	}

	/**
	 * Holds the fragment through a WeakReference so a queued message does not keep it reachable;
	 * it forwards each message to the fragment's handleMessage.
	 */
	private static class ColumnHandler extends Handler {

		private WeakReference<Object> mReference;

		public ColumnHandler(Object loader) {
			mReference = new WeakReference<Object>(loader);
		}

		@Override
		public void handleMessage(Message msg) {
			Object object = mReference.get();
			((ColumnListFragment) object).handleMessage(msg);
		}
	}

	/**
	 * Runs on the main thread after onResume's background read. Rebuilds the merged list and
	 * resumes fetching when count is inside it; for example 3 network columns and local rows
	 * titled "a", "" give count 3+1=4, so index 4 is fetched and the list scrolls to the last row.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOCAL_COLUMNS:
			// Until the cache or success callback has created the adapter there is nothing to
			// show; those callbacks merge in the local rows themselves.
			if (this.normalAdapter == null) {
				return;
			}
			if (columnLocalList != null) {
				columnAllList.clear();
				if (columnNetList != null && columnNetList.size() > 0) {
					columnAllList.addAll(columnNetList);
				}
				// Local rows go after the network ones so indices below columnNetNum stay network
				// entries.
				columnAllList.addAll(columnLocalList);
				normalAdapter.setData(columnAllList);
				normalAdapter.notifyDataSetChanged();
				if (count < columnAllList.size()) {
					getColumnItemInfo(count);
					lvColumn.setSelection(columnAllList.size() - 1);
				}
			}

			break;

		}
	}

	
	private static final int MSG_LOCAL_COLUMNS = 0x00;

	/**
	 * Reads every saved column off the main thread and hands over to the handler, because views
	 * may only be touched on the main thread.
	 */
	public void onResume() {
		super.onResume();
		setListViewDivider();
		ThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				if (columnLocalList != null) {
					columnLocalList.clear();
				}
				columnLocalList = finalDb.findAll(CoulmnListItem.class);
				// Turns the local index of the first untitled row into its index in the merged
				// list.
				count = getLocalCount() + columnNetNum;
				mColumnHandler.sendEmptyMessage(MSG_LOCAL_COLUMNS);

			}
		});

	}

	/**
	 * Returns the index of the first local row with an empty title, or the list size if all have
	 * titles; for titles "a", "", "b" it returns 1. Needs columnLocalList to be assigned first.
	 */
	private int getLocalCount() {
		for (int i = 0; i < columnLocalList.size(); i++) {
			if (TextUtils.isEmpty(columnLocalList.get(i).getColumnTitle())) {
				return i;
			}
		}
		return columnLocalList.size();
	}

	@Override
	protected void findViews(View rootView) {
		super.findViews(rootView);
		lvColumn = (ListView) rootView.findViewById(R.id.gridList_grid);
		columnList_root = (LinearLayout) rootView
				.findViewById(R.id.columnList_root);
		ll_add_bg = (LinearLayout) rootView.findViewById(R.id.ll_add_bg);
	}

	/**
	 * Shows the cached response while the network request runs, using the same merge as fillData.
	 */
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);
		try {
			JSONObject jsonbject = new JSONObject(cacheResult);
			column = ParseUtil.parseDataToEntity(jsonbject, "data",
					Column.class);
			if (column != null && column.getColumnList() != null
					&& column.getColumnList().size() > 0) {
				hideParentLoadingView();
				columnAllList = column.getColumnList();
				// Copied before local rows are appended, so it holds network entries only.
				columnNetList = new ArrayList<CoulmnListItem>(columnAllList);
				columnNetNum = columnAllList.size();
				if (columnLocalList != null && columnLocalList.size() > 0) {
					columnAllList.addAll(columnLocalList);
				}
				if (normalAdapter == null) {
					normalAdapter = new ColumnListAdapter(mContext,
							columnAllList, columnNetNum);
					lvColumn.setAdapter(normalAdapter);
				} else {
					normalAdapter.setData(columnAllList);
					normalAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A fresh response replaces the list and then restarts title fetching from the first column.
	 */
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
	}

	private void fillData(String url, String result) {
		try {
			JSONObject jsonbject = new JSONObject(result);
			column = ParseUtil.parseDataToEntity(jsonbject, "data",
					Column.class);
			// Marks this URL's entry in the activity's dataMap as shown successfully.
			if(!TextUtils.isEmpty(url)) baseActivity.dataMap.get(url).setShowSuccess(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (column != null && column.getColumnList() != null
				&& column.getColumnList().size() > 0) {
			hideParentLoadingView();
			// Rebuilds the merged list in place; columnNetNum is read between the network and
			// local appends.
			columnAllList.clear();
			columnNetList = column.getColumnList();
			if (columnNetList != null && columnNetList.size() > 0) {
				columnAllList.addAll(columnNetList);
			}
			columnNetNum = columnAllList.size();
			if (columnLocalList != null && columnLocalList.size() > 0) {
				columnAllList.addAll(columnLocalList);
			}
			if (normalAdapter == null) {
				normalAdapter = new ColumnListAdapter(mContext, columnAllList,
						columnNetNum);
				lvColumn.setAdapter(normalAdapter);
			} else {
				normalAdapter.setData(columnAllList);
				normalAdapter.notifyDataSetChanged();
			}
			// Resets count to 0 so every column, network and local, gets its title refreshed.
			displayItemDetail();
		}
	}

	private void displayItemDetail() {
		count = 0;
		getColumnItemInfo(count);
	}

	/**
	 * Fetches the video list of one column, copies the first video's title into the column, saves
	 * it and updates the visible row, then advances count and calls itself for the next index. An
	 * empty result, a parse error and a request failure each advance count too, so the requests
	 * run one after another until the list ends.
	 */
	private void getColumnItemInfo(final int position) {
		// Reads the configured URL again if it was empty when the fragment started.
		if (TextUtils.isEmpty(columnLastVideoListURL) && MainConfig.isEnable()) {
			columnLastVideoListURL = MainConfig.getConfigData("columnVideoList");
		}
		// Stops the chain once count reaches the list size; callers pass count as the position.
		if(count >= this.columnAllList.size())
			return;
		String columnUrl = columnLastVideoListURL + "&id="
				+ columnAllList.get(position).getColumnID();
		finalHttp.get(columnUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String result) {
				if (result != null && result.length() > 0) {
					try {
						JSONObject jsonbject = new JSONObject(result);
						Column temp_column = ParseUtil.parseDataToEntity(
								jsonbject, Column.class);
						if (temp_column != null
								&& temp_column.getVideoList() != null
								&& temp_column.getVideoList().size() > 0) {
							List<CoulmnInfoItem> tempList = temp_column
									.getVideoList();
							if (tempList.get(0) != null) {
								LogUtil.i("zl", "getColumnItemInfo getVideoTitle() = " + tempList.get(0)
										.getVideoTitle());
								columnAllList.get(position).setColumnTitle(tempList
										.get(0).getVideoTitle());
								// getChildAt counts only visible children, so the first visible
								// position is subtracted; position 7 with first visible 5 gives
								// child 2, and an off-screen row gives null.
								View childAt = lvColumn
										.getChildAt(position
												- lvColumn
														.getFirstVisiblePosition());
								
								// quotes are doubled so the id cannot break out of the SQL literal
								finalDb.update(columnAllList.get(position), "columnID='" + String.valueOf(columnAllList.get(position).getColumnID()).replace("'", "''") + "'");
								// Rows that are off screen show the new title when the adapter
								// binds them again from columnAllList.
								if (childAt != null) {
									ColumnListAdapter.ViewHolder viewHolder = (ColumnListAdapter.ViewHolder) childAt
											.getTag();
									viewHolder.row_num
											.setText(columnAllList.get(position).getColumnTitle());
								}
							}
						}
						count++;
						if (count < columnAllList.size()) {
							getColumnItemInfo(count);
						}
					} catch (Exception e) {
						e.printStackTrace();
						count++;
						if (count < columnAllList.size()) {
							getColumnItemInfo(count);
						}
					}
				} else {
					count++;
					if (count < columnAllList.size()) {
						getColumnItemInfo(count);
					}
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
                // The toast appears only when the request for the first column fails; later
                // failures just move on.
                if(count ==0){
                    MyToast.showToast(mContext, "获取失败!", Toast.LENGTH_SHORT);
                }
				count++;
				if (count < columnAllList.size()) {
					getColumnItemInfo(count);
				}
			}
		});
	}

	@Override
	protected void initDataOnFailure(String url, int errorNo, String strMsg) {
		super.initDataOnFailure(url, errorNo, strMsg);
		hideParentLoadingView();
	}

	@Override
	protected void setListensers() {
		super.setListensers();
		// 点击更多动态
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == R.id.ll_add_bg) {
					toColumnMoreActivity();
				}
			}
		};
		// The list position indexes columnAllList directly.
		onItemClickMonoalListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				ColumnInfoActivity.skip(mContext,
						columnAllList.get(position));
			}
			

		};
		
		onLongItemClickListener = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				// Network columns, below columnNetNum, cannot be unsubscribed; returning false
				// leaves the long press unconsumed.
				if (position < columnNetNum) {
					return false;
				}
				String msg = "您确定删除栏目《" + columnAllList.get(position).getColumnName() + "》的订阅吗？";
				final int fPosition = position;
				DialogUtil.showDialog(mContext, msg, new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Removes the column from the shown list, then deletes its row by columnID
						// with single quotes doubled inside the literal.
						CoulmnListItem column = columnAllList.get(fPosition);
						columnAllList.remove(column);
						normalAdapter.setData(columnAllList);
						normalAdapter.notifyDataSetChanged();
						MyToast.showToast(mContext, "取消订阅成功", Toast.LENGTH_SHORT);
						//DELETE
						FinalDb db = app.Db();
						String columnID = column.getColumnID();
						db.deleteByWhere(CoulmnListItem.class, "columnID='" + String.valueOf(columnID).replace("'", "''") + "'");
					}
				});
				return true;
			}
			
		};
		// Each scroll state is matched but nothing is done in any case.
		mOnScrollListener = new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_FLING:
					// 手指快速擦刮屏幕
					break;
				case SCROLL_STATE_IDLE:
					// 处于静止状态：
					break;
				case SCROLL_STATE_TOUCH_SCROLL:
					// 手指触摸屏幕移动
					break;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		};
		// Listeners are attached here, which needs findViews to have set lvColumn and ll_add_bg.
		lvColumn.setOnItemClickListener(onItemClickMonoalListener);
		lvColumn.setOnItemLongClickListener(onLongItemClickListener);
		lvColumn.setOnScrollListener(mOnScrollListener);
		ll_add_bg.setOnClickListener(onClickListener);

	}

	private View.OnClickListener onClickListener;
	private AdapterView.OnItemClickListener onItemClickMonoalListener;
	private AdapterView.OnItemLongClickListener onLongItemClickListener;
	private AbsListView.OnScrollListener mOnScrollListener;
	private AlertDialog mAlertDialog;

	/**
	 * Opens the screen for adding more columns with a push-down animation.
	 */
	private void toColumnMoreActivity() {
		Intent intent = new Intent(mContext, ColumnListMoreActivity.class);
		startActivity(intent);
		baseActivity.overridePendingTransition(R.anim.push_down_in,
				R.anim.push_stay);
	}

	@Override
	protected String getLevel() {
		return "second_tv";
	}
}
