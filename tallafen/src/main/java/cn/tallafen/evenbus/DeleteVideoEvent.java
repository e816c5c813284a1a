package cn.tallafen.evenbus;

/**
 * 通知正在播放的列表视频停止并移除播放器
 */
public class DeleteVideoEvent {
}
