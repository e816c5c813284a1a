package cn.ixtato.player.cache.evenbus;

/**
 * 开始或结束一个视频的缓存，刷新全部开始/全部暂停按钮
 */
public class UpdateButtonText {
}
