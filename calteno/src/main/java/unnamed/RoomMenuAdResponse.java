/*
 * Decodes a protobuf RoomMenuMessage from raw bytes into three public fields: room menus, room ads
 * and the ads content string. parse builds a fresh instance and fills it through mergeFromBytes.
 * mergeFromBytes can also be called again on an existing instance to overwrite those fields.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class RoomMenuAdResponse extends BaseMessage {
    private static transient /* synthetic */ IpChange $ipChange;

    public List<LiveRoomAdInfo> roomAds;
    public List<MenuInfo> roomMenus;
    public String adsContent;

    public static RoomMenuAdResponse parse(@Nullable byte[] bufferByte) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17151")) {
            return (RoomMenuAdResponse) ipChange.ipc$dispatch("17151", new Object[]{bufferByte});
        }
        RoomMenuAdResponse roomMenuResponse = new RoomMenuAdResponse();
        roomMenuResponse.mergeFromBytes(bufferByte);
        return roomMenuResponse;
    }

    public void mergeFromBytes(@Nullable byte[] bufferByte) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "17205")) {
            ipChange.ipc$dispatch("17205", new Object[]{this, bufferByte});
            return;
        }
        try {
            // Null or empty input returns early and leaves the fields as they were, which is null
            // for a fresh instance from parse.
            if (bufferByte == null || bufferByte.length == 0) {
                return;
            }

            // parseFrom throws before any field is assigned. A malformed buffer is therefore
            // caught below, and the object keeps its previous values.
            RoomMenuMessage roomMenuMessage = RoomMenuMessage.parseFrom(bufferByte);

            this.roomMenus = roomMenuMessage.getRoomMenusList();
            this.roomAds = roomMenuMessage.getRoomAdList();
            this.adsContent = roomMenuMessage.getAdsContent();

        } catch (InvalidProtocolBufferException e) {

        }
    }
}
