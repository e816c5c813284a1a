/*
 * Sends an event to the notify service with the fixed name internal.broadcast, the key as its type
 * and info as payload.
 */
package unnamed;

public class EventBroadcaster {

    public static void broadcastInternal(String key, Object info) {
        ServiceManager2.getNotifyService()
                .notifyEvent(new StyleConfig2.StyleConfigBuilder()
                        .setName("internal.broadcast")
                        .setType(key)
                        .setPayload(info)
                        .build());
    }
}
