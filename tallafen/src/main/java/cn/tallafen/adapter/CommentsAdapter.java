/*
 * Binds Item entries to comment-list rows, each with a full-width picture, a title, a date and a
 * source tag. getView reads the THEME_NIGHTORDAY preference on every bind to pick a day or night
 * row background. It recycles rows through a ViewHolder in the view's tag, sizes the picture from
 * the screen width and loads the item's first image URL through ImageUtils.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.Utils;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {

	private Context context;
	private List<Item> list;
	/**
	 * Overwritten by each getView call and only read within that call.
	 */
	private ViewHolder viewHolder;
	private int themeFlag;

	public CommentsAdapter(Context context, List<Item> list) {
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
	 * Only swaps the list, without notifying. Callers must call notifyDataSetChanged for the rows
	 * to redraw.
	 */
	public void setData(List<Item> list) {

		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		themeFlag=Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.fragment_comments_item, null);
			viewHolder = new ViewHolder();
			viewHolder.vImg = (ImageView) convertView
					.findViewById(R.id.comments_img);
			viewHolder.vTitle = (TextView) convertView
					.findViewById(R.id.comments_title);
			viewHolder.vTime = (TextView) convertView
					.findViewById(R.id.comments_time);
			viewHolder.vFrom = (TextView) convertView
					.findViewById(R.id.comments_from);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Values 0 and 2 select the day selector and any other value the night one. The selector
		// is set on every bind because rows are reused across themes.
		if (themeFlag == 0 || themeFlag == 2) {
			convertView.setBackgroundResource(R.drawable.list_selector);
		} else {
			convertView.setBackgroundResource(R.drawable.list_selector_night);
		}
		// The cast requires the image's parent in fragment_comments_item to be a RelativeLayout.
		RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) viewHolder.vImg
				.getLayoutParams();
		// The picture fills the screen width at a 1.78 width-to-height ratio. A 1080-pixel screen
		// gives (int) (1080 / 1.78f) = 606 pixels high.
		fl.width = Utils.getWidthPixels(context);
		fl.height = (int) (Utils.getWidthPixels(context) / 1.78f);
		viewHolder.vImg.setLayoutParams(fl);
		ImageUtils.getInstance().displayImage(
				list.get(position).getItemImage().getImgUrl1(),
				viewHolder.vImg);
		viewHolder.vTitle.setText(list.get(position).getItemTitle());
		// Time and source are written only when operate_time is non-empty. Otherwise vTime and
		// vFrom are cleared.
		if (list.get(position) != null
				&& !TextUtils.isEmpty(list.get(position).getOperate_time())) {
			// The first ten characters are read as yyyy-MM-dd and split on hyphens into year,
			// month and day. A non-empty operate time shorter than ten characters throws here.
			String[] creatTime = list.get(position).getOperate_time()
					.substring(0, 10).split("-");
			viewHolder.vTime.setText(creatTime[0] + "年" + creatTime[1] + "月"
					+ creatTime[2] + "日");
			viewHolder.vFrom.setText(list.get(position).getTagDesc());
		} else {
			viewHolder.vTime.setText("");
			viewHolder.vFrom.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		ImageView vImg;
		TextView vTitle;
		TextView vTime;
		TextView vFrom;
	}

}
