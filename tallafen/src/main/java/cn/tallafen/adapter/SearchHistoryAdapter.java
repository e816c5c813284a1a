/*
 * Lists search history entries, each with delete controls that are shown when caseType is 0 and
 * hidden when it is 1. A delete click removes the entry through SousuoActivity.deleteHistoryItem
 * and drops it from the adapter's list. It then shows or hides the panel given to setView
 * depending on whether entries remain. The list handed to the constructor is kept and changed in
 * place by both deletes and setData.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.activity.SousuoActivity;
import cn.tallafen.entity.Item;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Collections;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
	
	
	private Context context;
	private List list;
	private ListView lv;
	private int caseType;
	private LinearLayout li;
	private SousuoActivity  souSuo=new SousuoActivity();
	private View llSearchResult;
	/**
	 * For caseType values other than 0 and 1, the controls keep whatever visibility the layout or
	 * an earlier bind left them with.
	 */
	public SearchHistoryAdapter(Context ctx,List list,int caseType,LinearLayout li,ListView lv){

		this.context=ctx;
		this.list=list;
		this.caseType =caseType;
		this.li=li;
		this.lv=lv;
	
		
	}
	
	@Override
	public int getCount() {
		return list.size();
	}


	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Empties the shared list, copies mData into it and sorts it by natural ordering, which needs
	 * the elements to be Comparable with each other. Nothing is redrawn until notifyDataSetChanged
	 * is called.
	 */
	public void setData(List<Item> mData){
		
		  list.clear();
		  for(int i=0;i<mData.size();i++){
			  list.add(i, mData.get(i));
		  }
		  if(list.size() > 0){
			  Collections.sort(list);
		  }	  
	}
	
	 private static class ViewHolder {
		 TextView textViewItem;
	     ImageView imageViewCancle;
		TextView textViewCancle;
		   
	    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.activity_search_historylist_item, null);
				holder = new ViewHolder();
				holder.textViewItem = (TextView) convertView.findViewById(R.id.tv_historylist_item);
				holder.textViewCancle = (TextView) convertView.findViewById(R.id.tv_histroylist_cancel);
				holder.imageViewCancle = (ImageView) convertView.findViewById(R.id.iv_relatword_cancel);
				// The listener is attached once per inflated view, so it must not capture position
				// and reads the row from the tag instead.
				holder.textViewCancle.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							NBSEventTraceEngine.onClickEventEnter(v, this);
							// the view may be recycled, so read the current row from its tag
							int clickedPosition = (Integer) v.getTag();
							souSuo.deleteHistoryItem((String)list.get(clickedPosition), context);
				    		list.remove(clickedPosition);
				    		disableBtn();
				    		SearchHistoryAdapter.this.notifyDataSetChanged();
				    		NBSEventTraceEngine.onClickEventExit();
						}
					});
				 convertView.setTag(holder);
				 AutoUtils.autoSize(convertView);
			}else{		
				holder = (ViewHolder) convertView.getTag();	
			} 
			holder.textViewCancle.setTag(position);
			holder.textViewItem.setText(list.get(position).toString());
			switch (caseType) {
			case 0:
				holder.textViewCancle.setVisibility(View.VISIBLE);
				holder.imageViewCancle.setVisibility(View.VISIBLE);
				break;
			case 1:
				holder.textViewCancle.setVisibility(View.GONE);
				holder.imageViewCancle.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			
			return convertView;
		}

	
	/**
	 * Must be called before any delete click, because disableBtn changes this view's visibility.
	 */
	public void setView(View view){
		
		llSearchResult=view;
	}

	 /**
	  * The panel stays visible while entries remain and is hidden once the last one is deleted.
	  */
	 private void disableBtn() {
		 if(list.size() > 0){
			 llSearchResult.setVisibility(View.VISIBLE);
		 }else{
			 llSearchResult.setVisibility(View.GONE);
		 }
	 }

}
