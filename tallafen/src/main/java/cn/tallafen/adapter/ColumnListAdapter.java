/*
 * Binds CoulmnListItem entries to list rows showing an image, a column name and a CYTextView with
 * the column title. Each getView call reads the THEME_NIGHTORDAY preference. Values 0 and 2 select
 * the day look and any other value the night look, while 2 and 3 also hide the image and widen the
 * title text to fill the row. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.entity.CoulmnListItem;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.ShakeAnimation;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CYTextView;

import java.util.ArrayList;
import java.util.List;

public class ColumnListAdapter extends BaseAdapter {

	private Context mContext;
	private List<CoulmnListItem> mData;// 业务数据
	private boolean isAnimDelete;// 是否开始动画删除

	private List<ShakeAnimation> shacks = new ArrayList<ShakeAnimation>();
	
	private int columnNetNum;
	

	public ColumnListAdapter(Context ctx, List<CoulmnListItem> list,
			int columnNetNum) {
		mContext = ctx;
		mData = list;
		this.columnNetNum = columnNetNum;
		
	}

	public void setAnimDelete(boolean isAnimDelete) {
		this.isAnimDelete = isAnimDelete;
	}

	/**
	 * Only swaps the backing list, without notifying. Callers must call notifyDataSetChanged
	 * afterwards for the list to redraw.
	 */
	public void setData(List<CoulmnListItem> data) {
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read on every bind, so a theme change reaches rows as they are redrawn without
		// recreating the adapter. A missing preference gives 0, the day look.
		int themeFlag=Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		ViewHolder mHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.columnlist_row, null);
			mHolder = new ViewHolder();
			mHolder.row_img = (ImageView) convertView
					.findViewById(R.id.row_img);
			mHolder.row_title = (TextView) convertView
					.findViewById(R.id.row_title);
			mHolder.row_num = (CYTextView) convertView
					.findViewById(R.id.row_num_title);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Background and title colour are set on every bind because a recycled row may still carry
		// the other theme's look.
		if(themeFlag==0 || themeFlag==2){
			convertView.setBackgroundResource(R.drawable.list_selector);
			mHolder.row_title.setTextColor(mContext.getResources().getColor(R.color.black));
		}else{
			convertView.setBackgroundResource(R.drawable.list_selector_night);
			mHolder.row_title.setTextColor(mContext.getResources().getColor(R.color.white));
		}
		final CoulmnListItem coulmnItem = mData.get(position);
		ImageUtils.getInstance().displayImage(coulmnItem.getColumnImage(),
				mHolder.row_img);
		mHolder.row_title.setText(coulmnItem.getColumnName());
		mHolder.row_num.setText(coulmnItem.getColumnTitle());
		// The CYTextView width depends on whether the image shows. With the image hidden, only two
		// margins are subtracted: a 1080-pixel screen with 30-pixel margins gives 1080 - 60 =
		// 1020.
		if (themeFlag == 2 || themeFlag == 3) {
			mHolder.row_num.setTextWith(Utils.getWidthPixels(mContext)
					- mContext
							.getResources()
							.getDimensionPixelSize(
									R.dimen.cytextview_secondactivity_setwidth_margin)
					* 2);
			mHolder.row_img.setVisibility(View.GONE);
		} else {
			// With the image shown, its layout width and three margins are subtracted. A 200-pixel
			// image gives 1080 - 200 - 90 = 790.
			mHolder.row_num
					.setTextWith(Utils.getWidthPixels(mContext)
							- mHolder.row_img.getLayoutParams().width
							- mContext
									.getResources()
									.getDimensionPixelSize(
											R.dimen.cytextview_secondactivity_setwidth_margin)
							* 3);
			mHolder.row_img.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView row_title;
		public CYTextView row_num;
		public RelativeLayout rl_root;
		public ImageView row_img;
	}

}
