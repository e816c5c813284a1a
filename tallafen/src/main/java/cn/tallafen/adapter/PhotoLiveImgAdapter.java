package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ImageUtils;

/**
 * 图文直播（大图）频道的列表：每条一张图、标题与观看人数
 */
public class PhotoLiveImgAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Item> mItems;
	private final HashMap<String, Integer> mVisitMap;

	public PhotoLiveImgAdapter(Context context, List<Item> items, HashMap visitMap) {
		mContext = context;
		mItems = items;
		mVisitMap = visitMap;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.photolive_img_item, null);
		}
		Item item = mItems.get(position);
		((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getItemTitle());
		Integer watch = mVisitMap == null ? null : mVisitMap.get(item.getItemID());
		((TextView) convertView.findViewById(R.id.item_photolive_watch_tv)).setText(
				mContext.getString(R.string.live_watch_sum, watch == null ? "--" : watch.toString()));
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
		if (item.getItemImage() != null) {
			ImageUtils.getInstance().displayImage(item.getItemImage().getImgUrl1(), image);
		}
		return convertView;
	}
}
