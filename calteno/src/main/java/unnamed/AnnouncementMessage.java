/*
 * Turns raw protobuf bytes of a live-room announcement into a plain object: parseFrom creates an
 * empty AnnouncementMessage, and mergeFrom decodes the bytes with LiveRoomAnnounceInfo and copies
 * its four fields over.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;

public class AnnouncementMessage extends BaseMessage {
    private static transient IpChange $ipChange;

    public String announceId;

    public int announceSwitch;

    public String announceTitle;

    public String announceContent;

    /**
     * @param data 发布公告protobuf原始数据
     */
    public static AnnouncementMessage parseFrom(@Nullable byte[] data) {
        // When the static $ipChange hook is set and supports this key, the call is handed to it
        // and the body below never runs; both methods here start this way.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15538")) {
            return (AnnouncementMessage) change.ipc$dispatch("15538", new Object[]{data});
        }
        // On null, empty or undecodable input the result keeps its defaults: null strings and a
        // zero switch.
        AnnouncementMessage res = new AnnouncementMessage();
        res.mergeFrom(data);
        return res;
    }

    public void mergeFrom(@Nullable byte[] data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15567")) {
            change.ipc$dispatch("15567", new Object[]{this, data});
            return;
        }
        try {
            if (null == data || data.length == 0) {
                return;
            }

            // Fields are assigned only after a full successful parse, so an
            // InvalidProtocolBufferException leaves the object unchanged and is swallowed.
            LiveRoomAnnounceInfo info = LiveRoomAnnounceInfo.parseFrom(data);

            this.announceId = info.getAnnounceId();
            this.announceSwitch = info.getAnnounceSwitch();
            this.announceTitle = info.getAnnounceTitle();
            this.announceContent = info.getAnnounceContent();

        } catch (InvalidProtocolBufferException ignore) {
        }
    }
}
