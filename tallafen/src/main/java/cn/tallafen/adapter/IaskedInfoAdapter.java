/*
 * Shows a question's answers as a list, one iasked_infopage_list_item row per IaskedInfoAnwsers
 * entry, with the answerer's name, the creation time and the answer text. getView inflates a row
 * only when no recycled view is given. It caches the row's text views in a ViewHolder stored as
 * the row tag, then fills them from the entry at that position.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.entity.IaskedInfoAnwsers;
import cn.tallafen.base.entity.IaskedMain;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * <dl>
 * <dt>IaskedInfoAdapter.java</dt>
 * <dd>Description:问答详细页面的列表适配器</dd>
 * </dl>
 */

public class IaskedInfoAdapter extends BaseAdapter {
	
	private List<IaskedInfoAnwsers> iaskedList;
	private ViewHolder viewHolder;
	private FinalBitmap imageLoader;
	@SuppressWarnings("unused")
	private IaskedMain IaskedMain;
	
	private Context context;
	
	
	public IaskedInfoAdapter(Context context, List<IaskedInfoAnwsers> list) {

		this.context = context;
		// Keeps the caller's list reference; a null list makes getCount throw.
		this.iaskedList = list;
	}
	
	@Override
	public int getCount() {
		return iaskedList.size();
	}

	@Override
	public Object getItem(int position) {	
		return iaskedList.get(position);
	}

	@Override
	public long getItemId(int position) {		
		// Row ids equal positions.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		if(convertView==null){
			convertView = View.inflate(context, R.layout.iasked_infopage_list_item, null);
			viewHolder=new ViewHolder();
			viewHolder.iasked_infopage_brief = (TextView) convertView.findViewById(R.id.iasked_infopage_brief);
			viewHolder.iasked_infopage_name = (TextView) convertView.findViewById(R.id.iasked_infopage_name);
			viewHolder.iasked_infopage_time = (TextView) convertView.findViewById(R.id.iasked_infopage_time);

			convertView.setTag(viewHolder);
		}else
			viewHolder=(ViewHolder) convertView.getTag();
		
		// All three texts are set on every bind, so a recycled row never keeps text from its
		// previous entry.
		viewHolder.iasked_infopage_name.setText(iaskedList.get(position).getUsername());//用户名
		viewHolder.iasked_infopage_time.setText(iaskedList.get(position).getCreated());//发表时间
		viewHolder.iasked_infopage_brief.setText(iaskedList.get(position).getAnwser());//评论


		return convertView;
	}
	
	class ViewHolder{
		TextView iasked_infopage_brief;//简介
		TextView iasked_infopage_name;//评论者用户名
		TextView iasked_infopage_time;//评论时间
		TextView iasked_infopage_sun;
	}
}
