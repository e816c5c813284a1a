/*
 * Writes browsing history and favorites for an Item through the shared DBOperateUtils database,
 * keyed by item ID in hand-built WHERE clauses. saveToHistory upserts a History row, while
 * selected toggles a Fav row, shows a toast and reports the change to tracking services.
 */
package cn.tallafen.util;

import android.content.Context;
import android.text.TextUtils;

import cn.tallafen.R;
import cn.tallafen.entity.Fav;
import cn.tallafen.entity.History;
import cn.tallafen.entity.Item;

import com.alnonia.mobiledissector.MobileAppTracker;
import com.neusoft.sdk.NeuService;

/**
 *	定义一些数据操作
 */
public class CommenOperationTools {

	/**
	 * 保存历史记录
	 * @param context
	 * @param item
	 * @param headerBarTitleOrLabel
	 */
	public static void saveToHistory(Context context,Item item,String headerBarTitleOrLabel){
		
		History data = new History();
		data.setItemID(item.getItemID()); 
		data.setItemTitle(item.getItemTitle());
		data.setDetailUrl(item.getDetailUrl());
		data.setAllow_comment(item.getAllow_comment());
		data.setAllow_share(item.getAllow_share());
		String itemType = item.getItemType();
		// Items without a type are recorded as article_flag.
		if(item.getItemType()==null){
			itemType = "article_flag";
		}
		data.setItemType(itemType);
		data.setTimestamp(System.currentTimeMillis());
		data.setHeaderBarTitle(headerBarTitleOrLabel);
		// Existing rows are updated in place, so each item ID keeps one history entry whose
		// timestamp moves to now; an empty ID skips the lookup and goes to saveByWhere, which
		// saves only if no row matches.
		if(isExist(context,History.class, data.getItemID())){
			DBOperateUtils.getInstance(context).updateByWhere(data, "itemID='"+sqlValue(data.getItemID())+"'");
		}else{
			DBOperateUtils.getInstance(context).saveByWhere(data, "itemID='"+sqlValue(data.getItemID())+"'");
		}
	}
	public static boolean isExist(Context context,Class<?> cls,String value) {
		// Empty or null values count as absent without running a query.
		if(TextUtils.isEmpty(value))return false;
		DBOperateUtils dbOperateUtils = DBOperateUtils.getInstance(context);
		return dbOperateUtils.isExistWhere(cls, "itemID='"+sqlValue(value)+"'");
	}
	/**
	 * 收藏或取消收藏
	 * @param context
	 * @param item
	 * @param label
	 * @return 收藏后返回true，取消收藏返回false
	 */
	public static boolean selected(Context context, Item item,String label) {
		DBOperateUtils dbOperateUtils = DBOperateUtils.getInstance(context);
		String itemID = item.getItemID();
		// Toggles the favorite: an existing one is deleted and false returned; otherwise a new Fav
		// is saved and true returned.
		if (dbOperateUtils.isExistWhere(Fav.class, "itemID='" + sqlValue(itemID)+"'")) {
			dbOperateUtils.Db().deleteByWhere(Fav.class, "itemID='" + sqlValue(item.getItemID())+"'");
			MyToast.showToast(context, R.string.fav_cancle, MyToast.LENGTH_SHORT);
			MobileAppTracker.trackEvent(item.getItemTitle(), "取消收藏", label, 15, item.getItemID(), "收藏", context);
			return false;
		} else {
			Fav fav = new Fav();
			fav.setItemID(item.getItemID());
			fav.setItemTitle(item.getItemTitle());
			fav.setItemType(item.getItemType());
			fav.setDetailUrl(item.getDetailUrl());
			fav.setVideoPlayID(item.getVideoPlayID());
			fav.setTimestamp(System.currentTimeMillis());
			DBOperateUtils.getInstance(context).saveByWhere(fav, "itemID='" + sqlValue(fav.getItemID())+"'");
			MyToast.showToast(context, R.string.fav_success, MyToast.LENGTH_SHORT);
			MobileAppTracker.trackEvent(item.getItemTitle(), "收藏", label, 15, item.getItemID(), "收藏", context);
			// For item ID 42 the label is realsight={'itemId':'42'}.
			String labelNeu = String.format("realsight={'itemId':'%s'}", item.getItemID());
			NeuService.onEvent(context,"_R_FAVORITE", labelNeu);
			return true;
		}
	}
	/**
	 * 转义单引号，用于拼接SQL字符串常量
	 */
	private static String sqlValue(String value) {
		// Doubles each single quote so the value stays inside the quoted literal, e.g. a'b becomes
		// a''b; a null value becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}
}
