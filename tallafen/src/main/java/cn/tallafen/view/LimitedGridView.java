/*
 * Lays out two to four images in a grid of up to two rows, where each cell's height is three
 * quarters of its width. setContent clears both rows and fills them only when there are at least
 * two images. setImages puts three images in one row, two in one row, and four or more as two by
 * two, using only the first four. Tapping an image, unless it comes within a second of the last
 * tap, opens GalleryActivity at that index with the item and the full list.
 */
package cn.tallafen.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tallafen.R;
import cn.tallafen.activity.GalleryActivity;
import cn.tallafen.entity.GalleryItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.BaseUtil;
import cn.tallafen.util.ImageUtils;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

/**
 * 限制宽度条件下的网格图片
 */
public class LimitedGridView  extends LinearLayout{

	private Context mContext;
	LinearLayout linear1;
	LinearLayout linear2;
	
	/**
	 * Null when fewer than two images were given; the click handlers read this field at tap time.
	 */
	ArrayList<GalleryItem> mUrls;
	private int mWidth;
	private Item mItem;

	@SuppressLint("NewApi")
	public LimitedGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	public LimitedGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LimitedGridView(Context context) {
		this(context, null);
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		linear1 = new LinearLayout(mContext);
		linear1.setOrientation(LinearLayout.HORIZONTAL);
		linear2 = new LinearLayout(mContext);
		linear2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(linear1, lp);
		addView(linear2, lp);
	}

	/**
	 * requestWidth is the available width in pixels; item must be non-null for taps to open the
	 * gallery.
	 */
	public void setContent(Item item,ArrayList<GalleryItem> imgUrls,int requestWidth) {
		linear1.removeAllViews();
		linear2.removeAllViews();
		if(imgUrls == null || imgUrls.size()<2){
			mUrls = null;
			mWidth = 0;
			return;
		}
		mItem = item;
		mUrls = imgUrls;
		mWidth = requestWidth;
		setImages();
	}
	
	private void setImages(){
		// Width 0 with weight 1 splits each row evenly; -2 is WRAP_CONTENT and is replaced by the
		// computed height below. Every child shares this one params object.
		LayoutParams lp = new LayoutParams(0,-2);
		lp.setMargins(5, 5, 5, 5);
		lp.weight = 1;
		if(mUrls.size() == 3){
			// Example: with requestWidth 600, three images get (600-9)/3*3/4 = 197*3/4 = 147 px,
			// while two or four images get (600-6)/2*3/4 = 297*3/4 = 222 px; integer division
			// happens at each step.
			lp.height = (mWidth-9)/3*3/4;
		}else{
			lp.height = (mWidth-6)/2*3/4;
		}
		if(mUrls.size() == 3){
			linear1.addView(initChild(0),lp);
			linear1.addView(initChild(1),lp);
			linear1.addView(initChild(2),lp);
		}else if(mUrls.size() == 2){
			lp.weight = 1;
			linear1.addView(initChild(0),lp);
			linear1.addView(initChild(1),lp);
		}else{
			lp.weight = 1;
			linear1.addView(initChild(0),lp);
			linear1.addView(initChild(1),lp);
			linear2.addView(initChild(2),lp);
			linear2.addView(initChild(3),lp);
		}
	}
	
	private View initChild(final int index) {
		ImageView child = new ImageView(mContext);
		// 图片拉伸填满控件
		child.setScaleType(ImageView.ScaleType.FIT_XY);
		child.setAdjustViewBounds(true);
		child.setMaxWidth(1000);
		
		// Loads the photo_path1 of the item at this index into the view.
		ImageUtils.getInstance().loadRoundImage(mContext, mUrls.get(index).getPhoto_path1(), child);
		// 防止重复点击
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTraceEngine.onClickEventEnter(view, this);
				// Taps that come within 1000 ms of a previous one, as judged by BaseUtil, are
				// ignored.
				if (BaseUtil.isFastClick(1000L)) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				toGalleryActivity(mUrls, index);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return child;
	}
	
	private void toGalleryActivity(ArrayList<GalleryItem> urlList,int index) {
		// Without an item there is no navigation, because the gallery receives the item as an
		// extra.
		if(mItem == null){
			return;
		}
		MobileAppTracker.trackEvent(mItem.getItemTitle(), "列表", "互动直播", 15,
				mItem.getItemID(), "图文浏览", mContext);

		Intent intent = new Intent(mContext, GalleryActivity.class);
		// Extras are a flag from GalleryActivity, the starting index, the item keyed by its class
		// name, and the whole photo list so the gallery can page through every image.
		intent.putExtra(GalleryActivity.NOT_SAVE_IN_HISTORY, true);
		intent.putExtra("request_index", index);
		Bundle bundle = new Bundle();
		bundle.putSerializable(Item.class.getName(), mItem);
		bundle.putSerializable("album_photo_list", urlList);
		intent.putExtras(bundle);
		// mContext must be an Activity, since it is cast right after the launch to set the
		// transition.
		mContext.startActivity(intent);
		((Activity)mContext).overridePendingTransition(R.anim.push_right_in,
				R.anim.push_stay);
	}
}
