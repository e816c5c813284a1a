package cn.ixtato.player.cache.evenbus;

/**
 * 缓存状态或停止原因变了，缓存列表重新读数据库
 */
public class RefreshDataEvent {
}
