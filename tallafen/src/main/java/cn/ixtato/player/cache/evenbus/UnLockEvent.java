package cn.ixtato.player.cache.evenbus;

/**
 * The player controls were unlocked (posted on the EventBus by the media controller).
 */
public class UnLockEvent {
}
