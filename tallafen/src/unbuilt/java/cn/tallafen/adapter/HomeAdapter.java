/*
 * Feeds MainNav.Nav entries into a header-capable grid as three-across tiles, each with a photo
 * sized from the screen width and a title. getItemView inflates a tile once and sizes its image
 * through setPhotoHeight, then derives the title width from that size. On each bind it applies day
 * or night colors from a stored preference and loads the image and title. Row count and views come
 * from getItemCount and getItemView, the overrides of the base class.
 */
package cn.tallafen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tallafen.R;
import cn.tallafen.base.App;
import cn.tallafen.base.entity.MainNav;
import cn.tallafen.util.Utils;
import cn.tallafen.view.CYTextView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * <dl>
 * <dt>首页的那个表格gridview的适配器</dt>
 * <dd>Description:左中右三个大图标</dd>
 * </dl>
 */
public class HomeAdapter extends GridViewWithHeaderBaseAdapter {
	private Context context;
	private  List<MainNav.Nav> items;
	private ViewHolder viewHolder;
	private  FinalBitmap imageLoader;
	
	public HomeAdapter(Context context, List<MainNav.Nav> items) {
		super(context);
		this.context = context;
		this.items = items;
		// The application context must be an App for this cast to succeed.
		App application = (App) context.getApplicationContext();
		if(imageLoader == null){
			
			imageLoader = application.getFinalBitmap();
		}
	}

	public void setItems(List<MainNav.Nav> items) {
		this.items = items;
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
	public int getItemCount() {
		return items.size();
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			//获得gridview中的试图
			convertView = View.inflate(context, R.layout.activity_focus_anim2, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.focusImg);
			// Sizing must come before the title width below, which reads the photo's new layout
			// width.
			setPhotoHeight(viewHolder.iv_photo);
			viewHolder.tv_title = (CYTextView)convertView.findViewById(R.id.focusTitle);
			viewHolder.ll = (LinearLayout)convertView.findViewById(R.id.layout);
			
			int margin = context.getResources().getDimensionPixelOffset(R.dimen.main_item_margin);

			System.out.println("mytextview_width:"+String.valueOf(viewHolder.iv_photo.getLayoutParams().width-Utils.dip2px(context, 13))+"---------");
			viewHolder.tv_title.setTextWith(viewHolder.iv_photo.getLayoutParams().width-Utils.dip2px(context, 13));
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The theme is read on every bind, so recycled tiles follow a preference change. A value
		// of 0, also the default when unset, means day colors, and any other value means night
		// colors.
		int themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", context, 0);
		if(themeFlag==0){
			convertView.setBackgroundResource(R.color.whole_bg);
			viewHolder.ll.setBackgroundResource(R.drawable.home_item_bg);
			viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.black));
		}else{
			convertView.setBackgroundResource(R.color.black);
			viewHolder.ll.setBackgroundResource(R.drawable.home_item_bg_night);
			viewHolder.tv_title.setTextColor(context.getResources().getColor(R.color.white));
		}
		imageLoader.display(viewHolder.iv_photo, items.get(position).getPhoneImg());
		String title = items.get(position).getTitle();
		viewHolder.tv_title.setText(title);
		
		return convertView;
	}
	/**
	 * 设置图片控件的长和高
	 * @param photoIcon
	 */
	private void setPhotoHeight(ImageView photoIcon){
		int margin = context.getResources().getDimensionPixelOffset(R.dimen.main_item_margin);
		// Eight item margins are removed from the screen width and the rest is split into three
		// columns at a 4:3 width-to-height ratio. For example, 1080px with a 12px margin gives
		// (1080 - 96) / 3 = 328 wide and 328 * 3 / 4 = 246 high, with integer division dropping
		// any remainder.
		int imgWidth = (Utils.getWidthPixels(context)- margin*8)/3;
		int imgHeight = imgWidth*3/4;
		// Changes the view's existing layout params in place, so the image view must already have
		// them from the inflated layout.
		android.view.ViewGroup.LayoutParams params = photoIcon.getLayoutParams();
		//设置控件图片的宽度和高度
		params.width=imgWidth;
		params.height=imgHeight;
		photoIcon.setLayoutParams(params);
	}

	/**
	 * Cached tile views, stored as the tile's tag and reused when the tile is recycled.
	 */
	class ViewHolder {
		ImageView iv_photo;//图片
		CYTextView tv_title;//标题
		LinearLayout ll;//黑色底
	}


}
