/*
 * Callbacks for ad playback: errors with a code and message, full and per-section completion, the
 * start of each ad by index, and loading and closing of a large image ad.
 */
package cn.ixtato.player.listeners;

import android.graphics.Bitmap;

public interface OnAdListener {
	/** 广告播放错误* */
	public void onAdError(int code, String message);

	/** 视频播放完成 * */
	public void onAdCompletion();

	/** 视频分段播放完成 **/
	public void onAdSectionCompletion();
	
	/** 广告开始播放 index:播放第几条广告 **/
	public void onAdStartPlay(int index);

	/** 大图广告图片加载 bitmap:广告图片 **/
	public void onAdPhotoLoadSuccess(Bitmap bitmap);
	
	/**大图广告图片关闭**/
	public void onAdPhotoClose();
}
