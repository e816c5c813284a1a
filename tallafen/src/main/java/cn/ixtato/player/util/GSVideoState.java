/*
 * String labels for video player states; each constant maps a state name to a Chinese description
 * of that state, from initialization to error end.
 */
package cn.ixtato.player.util;

public class GSVideoState {
	public final static String INITIALIZED = "初始化视频";
	public final static String STOPPED = "停止播放视频";
	public final static String PREPARING = "开始准备视频";
	public final static String PLAYING = "开始播放视频";
	public final static String BUFFERING = "开始缓冲视频";
	public final static String PAUSED = "暂停视频";
	public final static String SEEKING = "开始跳转到某一播放时刻";
	public final static String ERROR_END = "发生错误，播放结束";
	public final static String NO_PLAYING_BUFFERING = "其他状态";
}
