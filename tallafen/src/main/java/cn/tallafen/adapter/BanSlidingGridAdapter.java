/*
 * Binds a list of SecondPageItem entries to a grid of picture cells, each showing an image, a
 * title and a date. getCount decides how many entries the grid asks for. getView builds a cell or
 * reuses one through the ViewHolder1 kept in the view's tag, sizes the image from the screen
 * width, loads it through ImageUtils and rewrites the operate time as year, month and day text.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.entity.SecondPageItem;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.Utils;

import java.util.List;

public class BanSlidingGridAdapter extends BaseAdapter {

	private Context context;
	private List<SecondPageItem> gridView;
	/**
	 * Holds the holder of whichever cell getView bound last; each call overwrites it, and it is
	 * only read within that call.
	 */
	private ViewHolder1 viewHolder1;
	private App app;

	public BanSlidingGridAdapter(Context context, List<SecondPageItem> gridView) {
		this.context = context;
		this.gridView = gridView;
		// The application context must be an App instance, or this cast throws ClassCastException.
		app = (App) context.getApplicationContext();
	}

	/**
	 * Reports 4 when the list holds at least four items, otherwise at most 2. Items past the fourth are
	 * never shown.
	 */
	@Override
	public int getCount() {
		int sun;
		if (gridView.size() >= 4) {
			sun = 4;
		} else {
			sun = Math.min(gridView.size(), 2);
		}
		return sun;
	}

	@Override
	public Object getItem(int position) {
		return gridView.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled cell is available, so one is inflated and its views
		// are looked up once. A recycled cell carries its holder in its tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_focusask_gridview_item, null);
			viewHolder1 = new ViewHolder1();
			viewHolder1.vImg = (ImageView) convertView
					.findViewById(R.id.ask_itemImage);
			viewHolder1.vTitle = (TextView) convertView
					.findViewById(R.id.ask_itemText);
			viewHolder1.vTime = (TextView) convertView
					.findViewById(R.id.ask_time);
			convertView.setTag(viewHolder1);
		} else {
			viewHolder1 = (ViewHolder1) convertView.getTag();
		}
		// Two columns share the width left after three margins (left, middle and right). A
		// 1080-pixel screen with a 30-pixel margin gives (1080 - 90) / 2 = 495 pixels per image.
		int cyWith = (Utils.getWidthPixels(context) - 3 * context
				.getResources().getDimensionPixelSize(
						R.dimen.cytextview_secondactivity_setwidth_margin)) / 2;
		ViewGroup.LayoutParams para = viewHolder1.vImg
				.getLayoutParams();
		para.width = cyWith;
		// Height is width times 100/72, so 495 wide gives 495 * 100 / 72 = 687 pixels. Multiplying
		// before dividing keeps integer precision.
		para.height = cyWith * 100 / 72;
		viewHolder1.vImg.setLayoutParams(para);
		ImageUtils.getInstance().displayImage(
				gridView.get(position).getItemImage(), viewHolder1.vImg);
		viewHolder1.vTitle.setText(gridView.get(position).getItemTitle());
		// The first ten characters are read as yyyy-MM-dd and split on hyphens into year, month
		// and day. An operate time shorter than ten characters throws here.
		String[] creatTime = gridView.get(position).getOperate_time()
				.substring(0, 10).split("-");

		viewHolder1.vTime.setText(creatTime[0] + "年" + creatTime[1] + "月"
				+ creatTime[2] + "日");
		return convertView;
	}

	class ViewHolder1 {
		ImageView vImg;
		TextView vTitle;
		TextView vTime;
	}

}
