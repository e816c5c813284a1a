/*
 * Decodes a LiveRoomCampaignPackageV2 protobuf payload and keeps its campaign list in the public
 * campaigns field; parseFrom builds a fresh instance and runs mergeFrom on it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class CampaignInfoResponse extends BaseMessage {
    private static transient IpChange $ipChange;

    public List<LiveRoomCampaignInfo2> campaigns;

    public static CampaignInfoResponse parseFrom(@Nullable byte[] data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16590")) {
            return (CampaignInfoResponse) change.ipc$dispatch("16590", new Object[]{data});
        }
        CampaignInfoResponse info = new CampaignInfoResponse();
        info.mergeFrom(data);
        return info;
    }

    public void mergeFrom(@Nullable byte[] data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16631")) {
            change.ipc$dispatch("16631", new Object[]{this, data});
            return;
        }
        try {
            // Null or empty input, and a payload that fails to parse, leave campaigns as it was,
            // which is null on a fresh instance. The parse exception is swallowed, so callers must
            // check campaigns for null.
            if (data == null || data.length == 0) {
                return;
            }
            LiveRoomCampaignPackageV2 protoPkg = LiveRoomCampaignPackageV2.parseFrom(data);
            if (protoPkg != null) {
                // Replaces rather than appends, so a second mergeFrom discards the earlier list.
                campaigns = protoPkg.getCampaignInfoList();
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }
}
