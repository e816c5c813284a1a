/*
 * Request body for a paged query. Gson serializes it into a data object holding liveRoomNumber and
 * fileId, and a page object holding countPerPages. The of factory builds both parts from a room
 * number, a model string and a page size, storing the model string as fileId.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

public final class PagedRequest {
    /**
     * Gson skips static and transient fields by default, so this field never appears in the JSON.
     */
    private static transient IpChange $ipChange;
    @SerializedName("data")
    public DataInfo data;
    @SerializedName("page")
    public PageInfo page;

    public PagedRequest(DataInfo data, PageInfo page) {
        this.data = data;
        this.page = page;
    }

    public static PagedRequest of(@NonNull String roomNumber, @NonNull String model, int pageSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40319")) {
            return (PagedRequest) change.ipc$dispatch("40319", new Object[]{roomNumber, model, pageSize});
        }
        // With Gson defaults, of("1001", "m1", 20) serializes to
        // {"data":{"liveRoomNumber":"1001","fileId":"m1"},"page":{"countPerPages":20}}.
        DataInfo data = new DataInfo(roomNumber, model);
        PageInfo page = new PageInfo(pageSize);
        return new PagedRequest(data, page);
    }

    public static final class DataInfo {
        @SerializedName("liveRoomNumber")
        public String liveRoomNumber;
        @SerializedName("fileId")
        public String fileId;

        public DataInfo(String liveRoomNumber, String fileId) {
            this.liveRoomNumber = liveRoomNumber;
            this.fileId = fileId;
        }
    }

    public static final class PageInfo {
        @SerializedName("countPerPages")
        public int countPerPages;

        public PageInfo(int countPerPage) {
            this.countPerPages = countPerPage;
        }
    }
}
