/*
 * Binds a list of Item objects to rows showing each item's first image URL and its title, reusing
 * rows through a view holder. The row background follows the THEME_NIGHTORDAY preference: 0 or 2
 * uses the day selector, any other value the night one.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.Utils;

import java.util.List;

public class VviewAdapter extends BaseAdapter {

	private Context context;
	private ViewHolder viewHolder;
	private List<Item> list;
	private int themeFlag;

	public VviewAdapter(Context context, List<Item> list) {
		super();
		this.context = context;
		this.list = list;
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
	 * @param list
	 *            the list to set
	 */
	public void setData(List<Item> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The preference is read on every bind, so a theme change shows on the next refresh
		// without rebuilding the adapter.
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_vguan_item, null);
			viewHolder = new ViewHolder();
			viewHolder.vImg = (ImageView) convertView.findViewById(R.id.vguan_img);
			viewHolder.vTitle = (TextView) convertView.findViewById(R.id.vguan_tv_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(themeFlag == 0||themeFlag == 2){
			convertView.setBackgroundResource(R.drawable.list_selector);
		}else{
			convertView.setBackgroundResource(R.drawable.list_selector_night);
		}
		// getItemImage() must be non-null for every item.
		ImageUtils.getInstance().displayImage(list.get(position).getItemImage().getImgUrl1(), viewHolder.vImg);
    	viewHolder.vTitle.setText(list.get(position).getItemTitle());
		return convertView;
	}

	class ViewHolder {
		ImageView vImg;
		TextView vTime;
		TextView vTitle;
		TextView vFrom;
	}


}
