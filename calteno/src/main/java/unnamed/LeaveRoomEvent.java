package unnamed;

/**
 * Posted on the event bus when a live room page leaves its room, with the room's last status.
 */
public class LeaveRoomEvent {
    public final LiveStatusInfo statusInfo;

    public LeaveRoomEvent(LiveStatusInfo statusInfo) {
        this.statusInfo = statusInfo;
    }
}
