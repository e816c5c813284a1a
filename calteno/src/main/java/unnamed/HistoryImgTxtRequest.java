package unnamed;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a live room's image-text history request: {"data":{"liveRoomNumber","imgtxtNumber"},
 * "page":{"countPerPages"}}, the cursor being the number of the last image-text item loaded, in the
 * shape of the comment history request.
 */
public class HistoryImgTxtRequest {
    @SerializedName("data")
    public DataInfo data;
    @SerializedName("page")
    public PageInfo page;

    public static HistoryImgTxtRequest create(@NonNull String liveRoomNumber, @NonNull String imgtxtNumber, int countPerPages) {
        HistoryImgTxtRequest request = new HistoryImgTxtRequest();
        request.data = new DataInfo();
        request.data.liveRoomNumber = liveRoomNumber;
        request.data.imgtxtNumber = imgtxtNumber;
        request.page = new PageInfo();
        request.page.countPerPages = countPerPages;
        return request;
    }

    public static class DataInfo {
        @SerializedName("liveRoomNumber")
        public String liveRoomNumber;
        @SerializedName("imgtxtNumber")
        public String imgtxtNumber;
    }

    public static class PageInfo {
        @SerializedName("countPerPages")
        public int countPerPages;
    }
}
