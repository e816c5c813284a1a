/*
 * Gson model for a paged list response, where the JSON keys data, page and total fill the private
 * fields. Only the list is exposed, through getData, and the instant runtime can redirect that
 * getter.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemListResponse {
    private static transient /* synthetic */ IpChange $ipChange;
    @SerializedName("data")
    private List<CommentBean> data;
    @SerializedName("page")
    private PageInfo page;
    @SerializedName("total")
    private int total;

    public ItemListResponse() {
    }

    public List<CommentBean> getData() {
        if (AndroidInstantRuntime.support($ipChange, "39481")) {
            return (List) $ipChange.ipc$dispatch("39481", new Object[]{this});
        }
        return this.data;
    }

    /**
     * Page counts from the "page" object; with no getters, Gson fills them but nothing here reads
     * them.
     */
    public static class PageInfo {
        private static transient /* synthetic */ IpChange $ipChange;
        @SerializedName("countPerPages")
        private int countPerPages;
        @SerializedName("pageNumbers")
        private int pageNumbers;

        public PageInfo() {
        }
    }
}
