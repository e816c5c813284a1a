package cn.ixtato.player.cache.evenbus;

/**
 * 一个视频缓存完成
 */
public class MessageEvent {
}
