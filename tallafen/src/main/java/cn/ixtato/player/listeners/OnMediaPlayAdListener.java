/*
 * Three callbacks reporting an ad's start by index, its completion, and an error with code and
 * message.
 */
package cn.ixtato.player.listeners;

/***
 * 广告播放监听回调
 * 
 */
public interface OnMediaPlayAdListener {
	public void OnAdPlayCompleted();

	public void OnAdPlayError(int code, String msg);
	
	public void OnAdPlayStart(int index);
}
