package cn.ixtato.player.cache.evenbus;

/**
 * The player controls were locked (posted on the EventBus by the media controller).
 */
public class LockEvent {
}
