/*
 * Shows column entries grouped under seven fixed headings, built from a JSON feed whose URL comes
 * from the app's main config. The cached copy given to initDataOnStart and the fresh result given
 * to initDataOnSucess both go through fillData. fillData parses the "data" object, regroups its
 * column list and refreshes the adapter. The grouped list is one ArrayList shared with the adapter
 * from findViews on, and it is refilled in place rather than replaced.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.tallafen.R;
import cn.tallafen.adapter.TvPlusColumnTopAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.entity.Column;
import cn.tallafen.entity.ColumnTop;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TvPlusColumnTopFragment extends BaseFragment {
	/**
	 * The same instance is handed to the adapter in findViews, so its contents must change in
	 * place for notifyDataSetChanged to show them.
	 */
	private List<ColumnTop> columnTops = new ArrayList<ColumnTop>();

	private ListView lv_column_top;	
	private TvPlusColumnTopAdapter adapter;
	/**
	 * Stays empty when the app has no main config, and initData is then called with the empty
	 * string.
	 */
	private String column_info_URL ="";
	
	@Override
	protected String getLevel() {
		return "tvplus_cloumn";
	}

	@Override
	protected int setContentLayout() {
		return R.layout.fragment_tv_plus_column_top;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);	
	}
	
	@Override
	protected void activityCreated(Bundle savedInstanceState) {

		super.activityCreated(savedInstanceState);
		// Uses whatever column_info_URL holds at this point, so initVariable's lookup must already
		// have run for the configured URL to be requested.
		initData(column_info_URL);
	}
	
	@Override
	protected void initVariable() {

		super.initVariable();
		if(app.getMainConfig()!=null){
			column_info_URL = app.getMainConfig().get("lm_list_url");		
		}
		
	}
	
	@Override
	protected void findViews(View rootView) {

		super.findViews(rootView);
		lv_column_top = (ListView) rootView.findViewById(R.id.lv_column_top);
		adapter = new TvPlusColumnTopAdapter(mContext, columnTops);
		lv_column_top.setAdapter(adapter);	
	}
	
	@Override
	protected void setListensers() {

		super.setListensers();
	}

	
	@Override
	protected void initDataOnStart(String url, String cacheResult) {
		super.initDataOnStart(url, cacheResult);	
		fillData(url, cacheResult);		
	}
	
	@Override
	protected void initDataOnSucess(String url, String result) {
		super.initDataOnSucess(url, result);
		fillData(url, result);
	
	}
	
	
	/**
	 * Skips null or empty text, so an empty cache leaves the list as it was. A parse failure is
	 * caught and printed, and then the adapter is not notified and the dataMap entry is not marked
	 * as shown.
	 */
	private void fillData(String url,String result){
		if(result!=null&&result.length()>0){
			try {
				JSONObject jsonbject = new JSONObject(result);

				Column column = ParseUtil.parseDataToEntity(jsonbject,
						"data", Column.class);
				List<CoulmnListItem> columnList = column.getColumnList();
				// getDatas returns the same list it cleared, so the field still points at the
				// adapter's list.
				columnTops = getDatas(columnList);
				adapter.notifyDataSetChanged();
				// Runs after the redraw, so a missing dataMap entry for url throws into the catch
				// below without undoing the refreshed list.
				baseActivity.dataMap.get(url).setShowSuccess(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Rebuilds seven headings, each with a fresh empty item list, then drops each named item into
	 * the heading whose name set contains it, keeping feed order within a heading. The branches
	 * pick headings by position 0 to 6, so the headings must be added in this order. For example,
	 * an item with the single name tested in the third branch lands in heading 2.
	 */
	private List<ColumnTop> getDatas(List<CoulmnListItem> columnList) {
		
		// Clearing comes first, so a null columnList makes the loop throw and leaves only the
		// seven empty headings.
		columnTops.clear();
		
		ColumnTop newsTop = new ColumnTop();
		newsTop.setColumnType("时事直播");
		newsTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(newsTop);
		
		ColumnTop showTop = new ColumnTop();
		showTop.setColumnType("岩松说");
		showTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(showTop);
		
		ColumnTop columnTop = new ColumnTop();
		columnTop.setColumnType("封面人物");
		columnTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(columnTop);
		
		ColumnTop fengqingTop = new ColumnTop();
		fengqingTop.setColumnType("舆情直通");
		fengqingTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(fengqingTop);
		
		ColumnTop liangangTop = new ColumnTop();
		liangangTop.setColumnType("两岸热点");
		liangangTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(liangangTop);
		
		ColumnTop wordTop = new ColumnTop();
		wordTop.setColumnType("世界视野");
		wordTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(wordTop);
		
		ColumnTop otherTop = new ColumnTop();
		otherTop.setColumnType("更多精粹");
		otherTop.setColumnList(new ArrayList<CoulmnListItem>());
		columnTops.add(otherTop);
		
		// Names must match exactly. An item that fits no heading, or has no name, is dropped.
		for(CoulmnListItem tempObject:columnList){
			if(tempObject.getColumnName()==null){
				continue;
			}
			
			// Tests run top to bottom and stop at the first match, so a name listed in two groups
			// would go only to the earlier heading.
			if(tempObject.getColumnName().equals("新闻联播")||tempObject.getColumnName().equals("晚间新闻")
					||tempObject.getColumnName().equals("新闻直播间")){
			
				 if(columnTops.get(0)!=null){
					List<CoulmnListItem> array = columnTops.get(0).getColumnList();
					array.add(tempObject);
				 }
			}else if(tempObject.getColumnName().equals("新闻1+1")||tempObject.getColumnName().equals("新闻周刊")){
				
				 if(columnTops.get(1)!=null){
					List<CoulmnListItem> array = columnTops.get(1).getColumnList();
					array.add(tempObject);
				 }
			}else if(tempObject.getColumnName().equals("面对面")){
				
				 if(columnTops.get(2)!=null){
					List<CoulmnListItem> array = columnTops.get(2).getColumnList();
					array.add(tempObject);
				 }
			}else if(tempObject.getColumnName().equals("焦点访谈")||tempObject.getColumnName().equals("新闻调查")||tempObject.getColumnName().equals("每周质量报告")){
				
				
				 if(columnTops.get(3)!=null){
					List<CoulmnListItem> array = columnTops.get(3).getColumnList();
					array.add(tempObject);
				 }
			}else if(tempObject.getColumnName().equals("海峡两岸")){
				
				
				 if(columnTops.get(4)!=null){
					List<CoulmnListItem> array = columnTops.get(4).getColumnList();
					array.add(tempObject);
				 }
			}else if(tempObject.getColumnName().equals("世界周刊")||tempObject.getColumnName().equals("环球视线")
					||tempObject.getColumnName().equals("国际时讯")){
				
				
				 if(columnTops.get(5)!=null){
					List<CoulmnListItem> array = columnTops.get(5).getColumnList();
					array.add(tempObject);
				 }
			}else if(tempObject.getColumnName().equals("朝闻天下")||tempObject.getColumnName().equals("新闻30分")
					||tempObject.getColumnName().equals("共同关注")||tempObject.getColumnName().equals("东方时空")
					||tempObject.getColumnName().equals("24小时")||tempObject.getColumnName().equals("午夜新闻")
					||tempObject.getColumnName().equals("法治在线")){
				
				
				 if(columnTops.get(6)!=null){
					List<CoulmnListItem> array = columnTops.get(6).getColumnList();
					array.add(tempObject);
				 }
			}
			
		}
		
		return columnTops;
		
	}
}
