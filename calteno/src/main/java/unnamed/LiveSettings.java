package unnamed;

/**
 * Live room settings from agua's "live_heart_event" dictionary: whether the room's heartbeat is off
 * (key "disable", a name no file gives; off by default, so the heartbeat runs).
 */
public class LiveSettings {
    private static final LiveSettings INSTANCE = new LiveSettings();

    public static LiveSettings getInstance() {
        return INSTANCE;
    }

    public boolean isHeartbeatDisabled() {
        return AguaManagerImpl.getInstance().getDictValue("live_heart_event", "disable", false);
    }
}
