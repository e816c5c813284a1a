package cn.ixtato.player.cache.evenbus;

/**
 * 完成退回事件
 */

public class HideDownEvent {
    /**
     * The count is private and has no accessor, so receivers cannot read it.
     */
    private int count;
}
