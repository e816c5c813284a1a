/*
 * Fills a list of LiveRoomCameraInfo entries from bytes parsed as a LiveRoomCamerasPackage
 * protobuf message; parseFrom makes a new response and calls readFrom on it. Both methods defer to
 * ipc$dispatch when AndroidInstantRuntime reports that the static $ipChange hook supports their
 * id.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class RoomCameraListResponse extends BaseMessage {

  private static transient /* synthetic */ IpChange $ipChange;

  public List<LiveRoomCameraInfo> roomCameras;

  public static RoomCameraListResponse parseFrom(@Nullable byte[] data) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16215")) {
      return (RoomCameraListResponse) ipChange.ipc$dispatch("16215", new Object[]{data});
    }
    RoomCameraListResponse response = new RoomCameraListResponse();
    response.readFrom(data);
    return response;
  }

  public void readFrom(@Nullable byte[] data) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "16230")) {
      ipChange.ipc$dispatch("16230", new Object[]{this, data});
      return;
    }
    try {
      // Null, empty or unparseable input leaves roomCameras as it was, which is null for a
      // response built by parseFrom.
      if (data == null || data.length == 0) {
        return;
      }
      this.roomCameras = LiveRoomCamerasPackage.parseFrom(data).getRoomCamerasList();
    } catch (InvalidProtocolBufferException ignored) {
    }
  }
}
