/*
 * Shows hot search words as grid cells. Each cell rereads the THEME_NIGHTORDAY preference every
 * time it is bound, so a theme change appears on the next redraw; values 0 and 2 use day colours
 * and the rest use night colours.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.HotWord;
import cn.tallafen.util.Utils;

import java.util.List;

public class SearchGridAdapter extends BaseAdapter {

	private Context context;

	private List<HotWord> hotword;
	private ViewHolder viewHolder;
	private int themeFlag;

	public SearchGridAdapter(Context ctx, List<HotWord> hotword) {

		this.context = ctx;

		this.hotword = hotword;
	}

	@Override
	public int getCount() {

		return hotword.size();

	}

	@Override
	public Object getItem(int index) {

		return hotword.get(index);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);

		// There is one layout, so any recycled view can be reused through the ViewHolder stored as
		// its tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_searchgrid_item, null);
			viewHolder = new ViewHolder();
			viewHolder.hotword_title = (TextView) convertView
					.findViewById(R.id.search_grid_hotword);
			viewHolder.gv_divider = convertView
					.findViewById(R.id.gv_divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (themeFlag == 0 || themeFlag == 2) {
			convertView
					.setBackgroundResource(R.drawable.list_selector);
			viewHolder.gv_divider
					.setBackgroundResource(R.color.listview_divider);
			viewHolder.hotword_title.setTextColor(context.getResources()
					.getColor(R.color.secondpage_title_text_color));
		} else {
			convertView
					.setBackgroundResource(R.drawable.list_selector_night);
			viewHolder.gv_divider.setBackgroundResource(R.color.black);
			viewHolder.hotword_title.setTextColor(context.getResources()
					.getColor(R.color.white));
		}
		viewHolder.hotword_title.setText(hotword.get(position).getTitle());

		return convertView;
	}

	class ViewHolder {

		TextView hotword_title;
		View gv_divider;

	}

	/**
	 * Only swaps the reference, and the list is not copied; call notifyDataSetChanged for the grid
	 * to show the new words.
	 */
	public void setData(List<HotWord> hotword) {

		this.hotword = hotword;

	}

}
