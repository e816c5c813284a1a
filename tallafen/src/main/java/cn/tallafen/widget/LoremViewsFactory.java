/*
 * Feeds rows to the widget's list from the static widgetItemList, which WidgetProviderReciver
 * replaces after parsing fetched JSON. getCount and getViewAt both read that shared list directly,
 * and an empty or null list yields no rows. Each row shows the item title and an image, taken
 * first from the disk cache and otherwise downloaded and then cached. Each row also carries a
 * fill-in intent holding a serialized Item, which the framework merges into the click template
 * that WidgetProviderReciver sets on the list.
 */
package cn.tallafen.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import cn.tallafen.R;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.Items;
import cn.tallafen.util.FileUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.Utils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.util.List;

@SuppressLint("NewApi")
@NBSInstrumented
public class LoremViewsFactory implements RemoteViewsService.RemoteViewsFactory {
	private final String TAG="WidgetService";
	/**
	 * Replaced, not copied, by WidgetProviderReciver.widgetFillData; null means no data has been
	 * parsed yet, so getCount reports 0.
	 */
	public static List<Items> widgetItemList=null;
	private Context mContext=null;
	private FileUtils fileUtil;
	private int appWidgetId;
	public LoremViewsFactory(Context context, Intent intent){
		mContext=context;
		// Falls back to INVALID_APPWIDGET_ID when the service intent carries no widget id extra.
		appWidgetId=intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
	}


	
	/** 
	 * 创建时被调用
	 */	
	@Override
	public void onCreate() {
		LogUtil.d(TAG,"LoremViewsFactory-----onCreate-");
	}
	 
	/** 
	 * 销毁时调用
	 */	
	@Override
	public void onDestroy() {
		LogUtil.d(TAG,"LoremViewsFactory-----onDestroy-");
	}
	
	/** 
	 * 数量
	 */	
	@Override
	public int getCount() {
		LogUtil.d(TAG,"LoremViewsFactory-----getCount-");
		if (widgetItemList != null) {
			return widgetItemList.size();
		}else{
			return 0;
		}
	}
	
	/** 
	 * 加载布局
	 */	
	@Override
	public RemoteViews getViewAt(int position) {
		LogUtil.i(TAG,"LoremViewsFactory-----getViewAt-position="+position+"------------");
		// Out-of-range positions give no row; with 3 items, position 3 returns null.
		if (widgetItemList == null || widgetItemList.size()==0 ||position>=widgetItemList.size()) {
			return null;
		}
		RemoteViews row = new RemoteViews(mContext.getPackageName(), R.layout.widget_list_item);
		row.setTextViewText(R.id.tv_title, widgetItemList.get(position).getItemTitle());
		// The image is touched only when the item, its image object and its first URL are all
		// non-null; otherwise iv_item keeps whatever the layout declares.
		if (widgetItemList != null && widgetItemList.get(position) != null
				&& widgetItemList.get(position).getItemImage() != null && widgetItemList.get(position).getItemImage().getImgUrl1() != null) {
			String url = widgetItemList.get(position).getItemImage().getImgUrl1();
			setItemImageBitmap(url,row);

		}
        
        // Only the extras of this intent are used: on click they are filled into the PendingIntent
        // template set for news_listview.
        Intent fillInIntent = new Intent();
        //传递对象
        Item item = new Item();
        item.setItemID(widgetItemList.get(position).getItemID());
        item.setHeaderBarTitle("1");
        item.setDetailUrl(widgetItemList.get(position).getDetailUrl());
        item.setIsUpDown(1);
        item.setItemType(widgetItemList.get(position).getItemType());
        item.setItemTitle(widgetItemList.get(position).getItemTitle());
		Bundle bundle=new Bundle();
		// The Item is stored under its class name, so the receiving activity must read it with
		// that same key.
		bundle.putSerializable(Item.class.getName(), item);
		fillInIntent.putExtras(bundle);
		
        row.setOnClickFillInIntent(R.id.llayout, fillInIntent);
		return row;
		
	}
	
	private void setItemImageBitmap(String url,RemoteViews row) {
		// The cache name is the MD5 of the URL plus ".png", the same name the download branch
		// writes below, so a fetched image is found on the next call.
		String imagePath = WidgetProviderReciver.fileCachePath+"/"+Utils.getMD5Str(url)+".png";
		Bitmap imageTemp = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);//先从缓存读取，找不到再从网路加载
		if (imageTemp != null) {
			row.setViewVisibility(R.id.iv_item, View.VISIBLE);
			row.setImageViewBitmap(R.id.iv_item, null);
			row.setImageViewBitmap(R.id.iv_item, imageTemp);
		}else{
			// The download runs synchronously inside getViewAt, so the row is returned only after
			// it ends.
			imageTemp = Utils.requestNetwork(url);
			if (imageTemp != null) {
				String md5url = Utils.getMD5Str(url)+".png";
				try {
					fileUtil = new FileUtils();
					fileUtil.writeSdCard(fileUtil.Bitmap2Bytes(imageTemp), WidgetProviderReciver.fileCachePath, md5url);						
				} catch (IOException e) {
					e.printStackTrace();
				}
				row.setViewVisibility(R.id.iv_item, View.VISIBLE);
				row.setImageViewBitmap(R.id.iv_item, null);
				row.setImageViewBitmap(R.id.iv_item, imageTemp);
			}else{
				// Neither cache nor network gave a bitmap, so the image view is hidden and the
				// title keeps the row.
				row.setViewVisibility(R.id.iv_item, View.GONE);
				row.setImageViewBitmap(R.id.iv_item, null);
			}
		}
	}

	
	/** 
	 * 加载中的布局
	 */	
	@Override
	public RemoteViews getLoadingView() {
		// Returning null lets the framework use its default loading view.
		return null;
	}
	
	/** 
	 * 几类布局,不能小于1
	 */	
	@Override
	public int getViewTypeCount() {
		LogUtil.d(TAG,"LoremViewsFactory-----getViewTypeCount-");
		return 1;//getViewAt 中加载布局的，由几个类型，
	}
	
	/** 
	 * 返回位置
	 */	
	@Override
	public long getItemId(int position) {
		LogUtil.d(TAG,"LoremViewsFactory-----getItemId-");
		// The id is the position itself, so position 4 has id 4.
		return position;
	}
	
	/** 
	 * 是否有id
	 */	
	@Override
	public boolean hasStableIds() {
		LogUtil.d(TAG,"LoremViewsFactory-----hasStableIds-");
		return true;
	}

	@Override
	public void onDataSetChanged() {
		// Nothing is reloaded here: the receiver has already swapped widgetItemList before it
		// calls notifyAppWidgetViewDataChanged, which leads to this call.
		LogUtil.d(TAG,"LoremViewsFactory-----onDataSetChanged-");
		
	}

}
