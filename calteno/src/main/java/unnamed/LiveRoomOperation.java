/*
 * Pairs a live room number with an operation type for Gson under the keys liveRoomNumber and
 * operationType. The fields are private and have no accessors, so they are set only through the
 * constructor.
 */
package unnamed;

import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

/**
 * 记录客户端对直播间的操作记录
 */
public class LiveRoomOperation {
    private static transient IpChange $ipChange;
    /**
     * 直播间编号
     */
    @SerializedName("liveRoomNumber")
    private String liveRoomNumber;

    /**
     * 直播间操作类型
     */
    @SerializedName("operationType")
    private int operationType;

    public LiveRoomOperation(String liveRoomNumber, int operationType) {
        this.liveRoomNumber = liveRoomNumber;
        this.operationType = operationType;
    }
}
