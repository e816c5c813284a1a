/*
 * Collects strings and a header map for an ElementTrackData and builds it on request. Callers set
 * fields directly or through the chaining setters, each of which stores one value and returns
 * this. build then passes all eleven values in a fixed positional order, so nothing is validated
 * and unset fields stay null.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class RequestBuilder3 {
    private static transient IpChange $ipChange;

    public String title;
    public String subtitle;
    public String summary;
    public String author;
    public String url;
    public String source;
    public String imageUrl;

    public Map<String, String> headers;

    public String category;
    public String label;
    public String tag;

    public ElementTrackData build() {
        IpChange change = $ipChange;
        // When AndroidInstantRuntime.support accepts the change for this id, ipc$dispatch's result
        // is returned instead of the code below; every method opens this way.
        if (AndroidInstantRuntime.support(change, "17889")) {
            return (ElementTrackData) change.ipc$dispatch("17889", new Object[]{this});
        }

        // Argument order differs from field order: category and tag come right after url, and
        // label sits before headers.
        return new ElementTrackData(title, subtitle, summary, author, url, category, tag, source, imageUrl, label, headers);
    }

    public RequestBuilder3 setLabel(String label) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18294")) {
            return (RequestBuilder3) change.ipc$dispatch("18294", new Object[]{this, label});
        }

        this.label = label;
        return this;
    }

    public RequestBuilder3 setTag(String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18374")) {
            return (RequestBuilder3) change.ipc$dispatch("18374", new Object[]{this, tag});
        }

        this.tag = tag;
        return this;
    }

    public RequestBuilder3 setCategory(String category) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18183")) {
            return (RequestBuilder3) change.ipc$dispatch("18183", new Object[]{this, category});
        }

        this.category = category;
        return this;
    }
}
