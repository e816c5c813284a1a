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
import cn.tallafen.base.App;
import cn.tallafen.entity.Item;

/**
 * 图文直播（带图）列表：图片、标题和观看人数（visitMap 以条目 ID 为键）
 */
public class PhotoLiveImgAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<Item> mItems;
	private final HashMap mVisitMap;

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
		((TextView) convertView.findViewById(R.id.tv_photolive_img_title)).setText(item.getItemTitle());
		Object watch = mVisitMap == null ? null : mVisitMap.get(item.getItemID());
		((TextView) convertView.findViewById(R.id.tv_photolive_img_watch)).setText(
				mContext.getString(R.string.live_watch_sum, watch instanceof Integer ? watch : "--"));
		if (item.getItemImage() != null) {
			((App) mContext.getApplicationContext()).getFinalBitmap().display(
					(ImageView) convertView.findViewById(R.id.iv_photolive_img), item.getItemImage().getImgUrl1());
		} else {
			((ImageView) convertView.findViewById(R.id.iv_photolive_img)).setImageDrawable(null);
		}
		return convertView;
	}
}
