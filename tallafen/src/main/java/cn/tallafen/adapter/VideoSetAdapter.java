/*
 * Feeds a list view with one row per CoulmnInfoItem, showing its image, title and comment count.
 * Child views are cached in a ViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. Images go through the FinalBitmap held by App, so the given context's application must
 * be an App.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.entity.CoulmnInfoItem;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class VideoSetAdapter extends BaseAdapter {

	private FinalBitmap imageLoader;
	private List<CoulmnInfoItem> data;
	private ViewHolder viewHolder;
	private Context mContext;
	
	public VideoSetAdapter(Context mContext, List<CoulmnInfoItem> data) {
		super();
		App app = (App) mContext.getApplicationContext();
		if (imageLoader == null) {
			imageLoader = app.getFinalBitmap();
		}
		this.mContext = mContext;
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
			// This runs only when no recycled row is offered. The holder is attached with setTag
			// so the else branch can recover it.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.columnlist_info_row,null);
			viewHolder = new ViewHolder();
			viewHolder.row_img = (ImageView) convertView.findViewById(R.id.row_img);
			viewHolder.row_title = (TextView) convertView.findViewById(R.id.row_title);
			viewHolder.row_num = (TextView) convertView.findViewById(R.id.row_num_title);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every call rebinds all three views, because a recycled row still shows the previous
		// item's image and text.
		imageLoader.display(viewHolder.row_img,	data.get(position).getVideoImage());
		viewHolder.row_title.setText(data.get(position).getVideoTitle());
		viewHolder.row_num.setText(data.get(position).getCommentNum());
		return convertView;
	}

	/**
	 * This only swaps the list reference. The list view shows the new items after
	 * notifyDataSetChanged is called.
	 */
	public void setData(List<CoulmnInfoItem> data) {
		this.data = data;
	}

	class ViewHolder {
		ImageView row_img;
		TextView row_title;
		TextView row_num;
	}

}
