package unnamed;

/** Posted on the event bus when a live room's reservation is made (appointed true) or cancelled. */
public class RoomAppointEvent {
    public final String roomId;
    public final int liveStatus;
    public final boolean appointed;

    public RoomAppointEvent(String roomId, int liveStatus, boolean appointed) {
        this.roomId = roomId;
        this.liveStatus = liveStatus;
        this.appointed = appointed;
    }
}
