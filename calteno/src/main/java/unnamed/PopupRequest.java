/*
 * Describes a popup request as public fields plus chained setters, and folds one request into
 * another through merge. merge passes the other request's PageInfo to this one's merge and copies
 * the other's params in; tag, url, referrer, title and source stay unchanged. getInfo creates an
 * empty PageInfo on first read, so merge never hands on a null info, while params stays null until
 * something adds to it.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.util.reuse.IMerge;

import java.util.HashMap;
import java.util.Map;

public class PopupRequest implements IMerge<PopupRequest, PopupRequest> {
    private static transient IpChange $ipChange;
    public String tag;
    public String url;
    public String referrer;
    public String title;
    public PageInfo info;
    public Map<String, String> params;
    public String source;

    public PopupRequest() {
    }

    public Map<String, String> getParams() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10812")) {
            return (Map) change.ipc$dispatch("10812", new Object[]{this});
        }

        // Returns the map itself rather than a copy, or null when neither the map constructor nor
        // addParams has set one.
        return params;
    }

    public PageInfo getInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10830")) {
            return (PageInfo) change.ipc$dispatch("10830", new Object[]{this});
        }

        // Because the info is created lazily, a read also writes: calling getInfo on any request,
        // including the other side of a merge, leaves it with a non-null info.
        if (info == null) {
            info = new PageInfo();
        }
        return info;
    }

    @Override
    public PopupRequest merge(PopupRequest other) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11294")) {
            return (PopupRequest) change.ipc$dispatch("11294", new Object[]{this, other});
        }

        // A null other returns this request unchanged.
        if (other != null) {
            // Reading through getInfo rather than the field means a request without info
            // contributes an empty PageInfo instead of null.
            PageInfo otherInfo = other.getInfo();

            getInfo().merge(otherInfo);
            // Entries from other replace equal keys, e.g. this {a=1} merged with {a=2, b=3}
            // becomes {a=2, b=3}.
            addParams(other.getParams());
        }

        return this;
    }

    public PopupRequest addParams(Map<String, String> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11666")) {
            return (PopupRequest) change.ipc$dispatch("11666", new Object[]{this, params});
        }

        // Empty input returns early, so this.params is not created just to stay empty.
        if (CollectionUtils3.isMapEmpty(params)) {
            return this;
        }

        if (this.params == null) {
            this.params = new HashMap<>();
        }
        // The map constructor keeps its own copy of the caller's map, so these puts stay in this
        // request.
        this.params.putAll(params);
        return this;
    }

    /**
     * Replaces the info outright; passing null makes the next getInfo create a fresh one.
     */
    public PopupRequest setInfo(PageInfo info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11687")) {
            return (PopupRequest) change.ipc$dispatch("11687", new Object[]{this, info});
        }

        this.info = info;
        return this;
    }

    public PopupRequest setUrl(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11734")) {
            return (PopupRequest) change.ipc$dispatch("11734", new Object[]{this, url});
        }

        this.url = url;
        return this;
    }

    public PopupRequest setReferrer(String referrer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11744")) {
            return (PopupRequest) change.ipc$dispatch("11744", new Object[]{this, referrer});
        }

        this.referrer = referrer;
        return this;
    }

    public PopupRequest setTitle(String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11832")) {
            return (PopupRequest) change.ipc$dispatch("11832", new Object[]{this, title});
        }

        this.title = title;
        return this;
    }

    public PopupRequest setTag(String tag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11978")) {
            return (PopupRequest) change.ipc$dispatch("11978", new Object[]{this, tag});
        }

        this.tag = tag;
        return this;
    }

    public PopupRequest setSource(String source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12024")) {
            return (PopupRequest) change.ipc$dispatch("12024", new Object[]{this, source});
        }

        this.source = source;
        return this;
    }

    /**
     * A null argument leaves params null until addParams creates a map; a non-null one is copied.
     */
    public PopupRequest(Map<String, String> params) {
        this.params = params == null ? null : new HashMap<>(params);
    }
}
