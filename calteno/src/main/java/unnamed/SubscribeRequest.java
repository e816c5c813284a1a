/*
 * Carries the parameters of a subscription list query: follow state, media type and category,
 * paging by last item timestamp and page size, and an optional list of media entries. The
 * constructor is private, so instances come from SubscribeRequestBuilder, whose with* methods
 * write through the static setters and return the builder for chaining. Getters read the fields,
 * and toString renders them all on separate lines.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.subscribe.base.model.bean.SubscribeBean;

import java.util.List;

public class SubscribeRequest {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id, that method passes
     * its arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    public int followState;
    public long lastItemTimestamp;
    public int mediaCategory;

    /**
     * Stays null unless withMediaInfos is called; the list is stored as given, not copied.
     */
    @Nullable
    public List<SubscribeBean> mediaInfos;
    public int mediaType;
    public int pageSize;

    /**
     * Writes straight into one request created with the builder, so build returns that same
     * instance every time and any with* call made after build still changes the returned request.
     */
    public static class SubscribeRequestBuilder {
        private static transient IpChange $ipChange;
        public SubscribeRequest request;

        public SubscribeRequestBuilder() {
            this.request = new SubscribeRequest();
        }

        public SubscribeRequest build() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "3218") ? (SubscribeRequest) ipChange.ipc$dispatch("3218", new Object[]{this}) : this.request;
        }

        /**
         * Each with* sets one field and returns this; calling one twice keeps the last value.
         */
        public SubscribeRequestBuilder withFollowState(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3231")) {
                // The int is boxed so it fits into the Object array handed to the hook.
                return (SubscribeRequestBuilder) ipChange.ipc$dispatch("3231", new Object[]{this, new Integer(i)});
            }
            SubscribeRequest.setFollowState(this.request, i);
            return this;
        }

        public SubscribeRequestBuilder withLastItemTimestamp(long j) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3470")) {
                return (SubscribeRequestBuilder) ipChange.ipc$dispatch("3470", new Object[]{this, new Long(j)});
            }
            SubscribeRequest.setLastItemTimestamp(this.request, j);
            return this;
        }

        public SubscribeRequestBuilder withMediaCategory(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3495")) {
                return (SubscribeRequestBuilder) ipChange.ipc$dispatch("3495", new Object[]{this, new Integer(i)});
            }
            SubscribeRequest.setMediaCategory(this.request, i);
            return this;
        }

        public SubscribeRequestBuilder withMediaType(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3540")) {
                return (SubscribeRequestBuilder) ipChange.ipc$dispatch("3540", new Object[]{this, new Integer(i)});
            }
            SubscribeRequest.setMediaType(this.request, i);
            return this;
        }

        public SubscribeRequestBuilder withPageSize(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3583")) {
                return (SubscribeRequestBuilder) ipChange.ipc$dispatch("3583", new Object[]{this, new Integer(i)});
            }
            SubscribeRequest.setPageSize(this.request, i);
            return this;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list show through the
         * request.
         */
        public SubscribeRequestBuilder withMediaInfos(@NonNull List<SubscribeBean> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3675")) {
                return (SubscribeRequestBuilder) ipChange.ipc$dispatch("3675", new Object[]{this, list});
            }
            SubscribeRequest.setMediaInfos(this.request, list);
            return this;
        }
    }

    private SubscribeRequest() {
    }

    /**
     * Static setters assign the field and return the value written; the builder discards that
     * return.
     */
    public static int setMediaType(SubscribeRequest subscribeRequest, int i) {
        subscribeRequest.mediaType = i;
        return i;
    }

    public static int setFollowState(SubscribeRequest subscribeRequest, int i) {
        subscribeRequest.followState = i;
        return i;
    }

    public static int setMediaCategory(SubscribeRequest subscribeRequest, int i) {
        subscribeRequest.mediaCategory = i;
        return i;
    }

    public static long setLastItemTimestamp(SubscribeRequest subscribeRequest, long j) {
        subscribeRequest.lastItemTimestamp = j;
        return j;
    }

    public static int setPageSize(SubscribeRequest subscribeRequest, int i) {
        subscribeRequest.pageSize = i;
        return i;
    }

    /**
     * Takes a raw List, so any list compiles here; the builder's typed method limits callers to
     * SubscribeBean lists.
     */
    public static List setMediaInfos(SubscribeRequest subscribeRequest, List list) {
        subscribeRequest.mediaInfos = list;
        return list;
    }

    public int getFollowState() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "3781") ? ((Integer) ipChange.ipc$dispatch("3781", new Object[]{this})).intValue() : this.followState;
    }

    public long getLastItemTimestamp() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "3792") ? ((Long) ipChange.ipc$dispatch("3792", new Object[]{this})).longValue() : this.lastItemTimestamp;
    }

    public int getMediaCategory() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "3891") ? ((Integer) ipChange.ipc$dispatch("3891", new Object[]{this})).intValue() : this.mediaCategory;
    }

    /**
     * May return null, since mediaInfos has no default.
     */
    @Nullable
    public List<SubscribeBean> getMediaInfos() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "4263") ? (List) ipChange.ipc$dispatch("4263", new Object[]{this}) : this.mediaInfos;
    }

    public int getMediaType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "3976") ? ((Integer) ipChange.ipc$dispatch("3976", new Object[]{this})).intValue() : this.mediaType;
    }

    public int getPageSize() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "4084") ? ((Integer) ipChange.ipc$dispatch("4084", new Object[]{this})).intValue() : this.pageSize;
    }

    @Override
    @NonNull
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4275")) {
            return (String) ipChange.ipc$dispatch("4275", new Object[]{this});
        }
        // The media part starts empty and stays empty when CollectionUtils3 reports the list
        // empty, leaving nothing after the mediaInfoStr label.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        if (!CollectionUtils3.isCollectionEmpty(this.mediaInfos)) {
            sb.append("\n\t[");
            // Each entry goes on its own line between brackets; two entries give an opening
            // bracket, two entry lines and a closing bracket, each after a newline and tab.
            for (int i = 0; i < this.mediaInfos.size(); i++) {
                sb.append("\n\t" + this.mediaInfos.get(i).toString());
            }
            sb.append("\n\t]");
        }
        // The labels carry an m prefix and spell the timestamp as mLastItemTimeStamp, so they
        // differ from the field names.
        return "\nSubscribeRequest\n{\n\t" + ("mFollowState:" + this.followState) + "\n\t" + ("mMediaType:" + this.mediaType) + "\n\t" + ("mMediaCategory:" + this.mediaCategory) + "\n\t" + ("mLastItemTimeStamp:" + this.lastItemTimestamp) + "\n\t" + ("mPageSize:" + this.pageSize) + "\n\t" + ("mediaInfoStr:" + sb) + "\n}";
    }
}
