/*
 * Gson model for one page of FeedItem2 results, plus paging details and a total count, bound by
 * @SerializedName to the JSON keys "data", "page" and "total". Only the data list has accessors,
 * and both go through the shared $ipChange hook before touching the field.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageResult {
    private static transient IpChange $ipChange;
    @SerializedName("data")
    private List<FeedItem2> data;
    @SerializedName("page")
    private Page2 page;
    @SerializedName("total")
    private int total;

    public List<FeedItem2> getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39697")) {
            return (List) change.ipc$dispatch("39697", new Object[]{this});
        }
        return this.data;
    }

    public void setData(List<FeedItem2> data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39715")) {
            change.ipc$dispatch("39715", new Object[]{this, data});
            return;
        }
        this.data = data;
    }

    /**
     * Paging details read from the JSON keys "countPerPages" and "pageNumbers". The fields are
     * private and have no accessors here, so they are filled only by a reflective deserializer
     * such as Gson.
     */
    public static class Page2 {
        private static transient IpChange $ipChange;
        @SerializedName("countPerPages")
        private int countPerPages;
        @SerializedName("pageNumbers")
        private int pageNumbers;
    }
}
