/*
 * Shows a list of questions, each row with a title, an answer count and an image loaded through
 * FinalBitmap. getView reuses recycled rows through a ViewHolder kept as the row tag. It fills the
 * texts from the IaskedMainList entry at that position, then asks the loader to display the
 * entry's image URL in the row's image view.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.entity.IaskedMain;
import cn.tallafen.base.entity.IaskedMainList;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * <dl>
 * <dt>IaskedMainAdapter.java</dt>
 * <dd>Description:问答列表适配器</dd>
 * </dl>
 */

public class IaskedMainAdapter extends BaseAdapter {
	
	private List<IaskedMainList> iaskedList;
	private ViewHolder viewHolder;
	private FinalBitmap imageLoader;
	@SuppressWarnings("unused")
	private IaskedMain IaskedMain;
	
	private Context context;
	
	
	public IaskedMainAdapter(Context context, List<IaskedMainList> list) {

		this.context = context;
		// Holds the caller's list reference, which must be non-null for getCount.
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
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		if(convertView==null){
			convertView = View.inflate(context, R.layout.iasked_mainpage_list_item, null);
			viewHolder=new ViewHolder();
			viewHolder.iasked_title = (TextView) convertView.findViewById(R.id.iasked_title);
			viewHolder.iasked_list_img = (ImageView) convertView.findViewById(R.id.iasked_list_img);
			viewHolder.iasked_answersun = (TextView) convertView.findViewById(R.id.iasked_answerssun);
			convertView.setTag(viewHolder);
		}else
			viewHolder=(ViewHolder) convertView.getTag();
		
		viewHolder.iasked_title.setText(iaskedList.get(position).getQuerytitle());//问题标题
		// the time view is never looked up, so it may be missing
		if(viewHolder.iasked_time!=null){
			viewHolder.iasked_time.setText(iaskedList.get(position).getCreated());//时间日期
		}
		// Appends the answer suffix to the count, so 5 becomes "5 回答".
		viewHolder.iasked_answersun.setText(iaskedList.get(position).getQuerynum()+" 回答");//回答数量
		// The loader is created lazily on the first bind and then reused for every later row.
		if(imageLoader==null){
			imageLoader = FinalBitmap.create(context);
		}
		imageLoader.display(viewHolder.iasked_list_img, iaskedList.get(position).getQueryimage());
		// Logs each bound title at info level.
		Log.i("test=================", iaskedList.get(position).getQuerytitle());

		return convertView;
	}
	
	class ViewHolder{
		TextView iasked_title;//问题标题
		TextView iasked_time;//时间日期
		TextView iasked_answersun;//回答数量
		ImageView iasked_list_img;//图片
		
	}
}
