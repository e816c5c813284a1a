/*
 * Shows a list of column groups, each row holding a type badge and a nested grid of column images;
 * tapping an image opens the column detail screen for that item. The outer adapter reuses row
 * views through a holder kept in the view tag, picks the badge from the group's type text, then
 * gives the grid a new inner adapter over that group's column list. The inner adapter loads each
 * item's image, or shows a default picture when the image text is empty, and stores the item in
 * the image's tag so the click handler reads it back when tapped.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.tallafen.R;
import cn.tallafen.activity.ColumnInfoActivity;
import cn.tallafen.entity.ColumnTop;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.view.MyGridView;

import java.util.List;

public class TvPlusColumnTopAdapter extends BaseAdapter {

	private Context mContext;
	private List<ColumnTop> tops;

	public TvPlusColumnTopAdapter(Context context, List<ColumnTop> tops) {
		this.mContext = context;
		this.tops = tops;
	}

	@Override
	public int getCount() {
		return tops.size();
	}

	@Override
	public Object getItem(int position) {
		return tops.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopViewHolder topViewHolder;
		// A row is inflated only when no recycled view is passed in; the holder saved with setTag
		// spares the findViewById calls on later binds of the same view.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tv_plus_column_top_item, null);
			topViewHolder = new TopViewHolder();
			topViewHolder.iv_type_image = (ImageView) convertView.findViewById(R.id.iv_type_image);
			topViewHolder.gv_column = (MyGridView) convertView.findViewById(R.id.gv_column);
			convertView.setTag(topViewHolder);
		} else {
			topViewHolder = (TopViewHolder) convertView.getTag();
		}

		ColumnTop top = tops.get(position);
		List<CoulmnListItem> items = top.getColumnList();
		// The badge is picked by exact match on the column type text. An unmatched type clears the
		// image, so a recycled row does not keep the badge it showed for its earlier position.
		if ("时事直播".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_living);
		} else if ("岩松说".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_yan_song_shuo);
		} else if ("封面人物".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_feng_mian_ren_wu);
		} else if ("舆情直通".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_yu_qing_zhi_tong);
		} else if ("两岸热点".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_liang_an_re_dian);
		} else if ("世界视野".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_shi_jie_shi_ye);
		} else if ("更多精粹".equals(top.getColumnType())) {
			topViewHolder.iv_type_image.setImageResource(R.drawable.ic_top_geng_duo_hui_cui);
		} else {
			topViewHolder.iv_type_image.setImageDrawable(null);
		}
		// A new inner adapter is built on every bind, so a recycled row's grid shows the current
		// group's items and not those of the position it last held.
		TypeColumnAdapter adapter = new TypeColumnAdapter(mContext, items);
		topViewHolder.gv_column.setAdapter(adapter);

		return convertView;
	}

	/**
	 * Holder for the inner grid cells, used by TypeColumnAdapter rather than by the outer rows.
	 */
	class ViewHolder {
		ImageView row_img;
	}

	class TopViewHolder {
		ImageView iv_type_image;
		MyGridView gv_column;
	}

	private class TypeColumnAdapter extends BaseAdapter {
		private Context mContext;
		private List<CoulmnListItem> items;

		public TypeColumnAdapter(Context context, List<CoulmnListItem> items) {
			this.mContext = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.tv_plus_column_item, null);
				viewHolder = new ViewHolder();
				viewHolder.row_img = (ImageView) convertView.findViewById(R.id.row_img);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// getColumnImage must not return null here; an empty string falls back to the default
			// picture, which also replaces any image left in a recycled cell.
			if (items.get(position).getColumnImage().length() > 0) {
				ImageUtils.getInstance().displayImage(items.get(position).getColumnImage(), viewHolder.row_img);
			} else {
				viewHolder.row_img.setImageResource(R.drawable.bg_default_item);
			}

			// The item is stored under the view-id tag key and read back inside onClick, so a
			// recycled cell opens the item it shows now and not the one it was first bound to.
			viewHolder.row_img.setTag(R.id.row_img, items.get(position));
			viewHolder.row_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (view.getTag(R.id.row_img) != null) {
						CoulmnListItem item = (CoulmnListItem) view.getTag(R.id.row_img);
						ColumnInfoActivity.skip(mContext, item);
					}
				}
			});
			return convertView;
		}

	}

}
