/*
 * Builds the request body for a paged comment query, to be serialized by Gson as a "data" object
 * and a "page" object. create fills a DataInfo with the room number, comment number, comment types
 * and source, and a PageInfo with the page size, then attaches both. The JSON keys come from the
 * @SerializedName values, so renaming a Java field keeps the wire format, but changing an
 * annotation value changes it. Every setter first hands the call to $ipChange when
 * AndroidInstantRuntime supports its id.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentRequest {
    /**
     * Gson by default skips static and transient fields, so this hook field never appears in the
     * JSON.
     */
    private static transient IpChange $ipChange = null;
    @SerializedName("data")
    private DataInfo data;
    @SerializedName("page")
    private PageInfo page;


    public static CommentRequest create(@NonNull String liveRoomNumber, @NonNull String commentNumber, int countPerPages, @Nullable List<Integer> commentTypes, int source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39605")) {
            // The ints are boxed for the dispatch array, and the dispatched result is cast back
            // and returned instead of a locally built request.
            return (CommentRequest) ipChange.ipc$dispatch("39605", new Object[]{liveRoomNumber, commentNumber, Integer.valueOf(countPerPages), commentTypes, Integer.valueOf(source)});
        }
        CommentRequest request = new CommentRequest();
        DataInfo dataInfo = new DataInfo();
        dataInfo.setLiveRoomNumber(liveRoomNumber);
        dataInfo.setCommentNumber(commentNumber);
        // commentTypes and source are set directly on public fields, not through setters, so no
        // dispatch check applies to these two values. The list is stored as given, and it may be
        // null.
        dataInfo.commentTypes = commentTypes;
        dataInfo.source = source;
        PageInfo pageInfo = new PageInfo();
        // countPerPages is stored unchecked, so zero or a negative value goes into the request as
        // is.
        pageInfo.setCountPerPages(countPerPages);
        request.setData(dataInfo);
        request.setPage(pageInfo);
        return request;
    }

    public void setData(DataInfo data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39634")) {
            ipChange.ipc$dispatch("39634", new Object[]{this, data});
            return;
        }
        this.data = data;
    }

    public void setPage(PageInfo page) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39637")) {
            ipChange.ipc$dispatch("39637", new Object[]{this, page});
            return;
        }
        this.page = page;
    }

    /**
     * Holds the query's identity fields. commentNumber and liveRoomNumber are private with
     * setters, while commentTypes and source are public.
     */
    public static class DataInfo {
        private static transient IpChange $ipChange = null;
        @SerializedName("commentNumber")
        private String commentNumber;
        @SerializedName("commentTypes")
        public List<Integer> commentTypes;
        @SerializedName("liveRoomNumber")
        private String liveRoomNumber;
        @SerializedName("source")
        public int source;

        public void setCommentNumber(String commentNumber) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39541")) {
                ipChange.ipc$dispatch("39541", new Object[]{this, commentNumber});
                return;
            }
            this.commentNumber = commentNumber;
        }


        public void setLiveRoomNumber(String liveRoomNumber) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39548")) {
                ipChange.ipc$dispatch("39548", new Object[]{this, liveRoomNumber});
                return;
            }
            this.liveRoomNumber = liveRoomNumber;
        }
    }


    /**
     * Carries only the page size.
     */
    public static class PageInfo {
        private static transient IpChange $ipChange = null;
        @SerializedName("countPerPages")
        private int countPerPages;

        public void setCountPerPages(int countPerPages) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "39584")) {
                ipChange.ipc$dispatch("39584", new Object[]{this, Integer.valueOf(countPerPages)});
                return;
            }
            this.countPerPages = countPerPages;
        }
    }
}
