/*
 * Holds the state of one load: a title, an integer state and the FeedResponse detail. The fields
 * are public, and the accessors read or write them directly with no validation, so any int is
 * accepted as a state. title has a setter but no getter, so it is read from the field itself.
 * Nothing in this class synchronises access to the fields.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LoadTask {
    private static transient IpChange $ipChange;

    public String title;

    public int state;

    public FeedResponse detail;

    public FeedResponse getDetail() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18227")) {
            return (FeedResponse) change.ipc$dispatch("18227", new Object[]{this});
        }
        return detail;
    }

    public int getState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18340")) {
            return (Integer) change.ipc$dispatch("18340", new Object[]{this});
        }
        return state;
    }

    public void setDetail(FeedResponse detail) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18387")) {
            change.ipc$dispatch("18387", new Object[]{this, detail});
            return;
        }
        this.detail = detail;
    }

    public void setTitle(String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18431")) {
            change.ipc$dispatch("18431", new Object[]{this, title});
            return;
        }
        this.title = title;
    }

    public void setState(int state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18437")) {
            change.ipc$dispatch("18437", new Object[]{this, state});
            return;
        }
        this.state = state;
    }
}
