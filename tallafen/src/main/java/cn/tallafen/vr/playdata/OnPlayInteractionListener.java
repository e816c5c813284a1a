package cn.tallafen.vr.playdata;

/**
 * 视频数据请求回调
 */
public interface OnPlayInteractionListener {
	void onRequestSuccess( String url );

	void onRequestError();

	/**
	 * When this is true, the vod source sends no further callback.
	 */
	void onAreaCopyright( boolean isCopyright );
}
