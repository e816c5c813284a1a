/*
 * A mutable data holder for one item: plain fields with getters and setters, where config and
 * extras are JSON objects created on first read. getRecoId reads the recoid key through getExtras,
 * and setExtras passes the object it stores to JsonUtils3.normalize. No method checks ranges or
 * validates values.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONObject;

public class ItemInfo {
    /**
     * When AndroidInstantRuntime.support reports a handler for the given method id, each accessor
     * routes through ipc$dispatch, passing this and any argument in an Object array, and returns
     * or casts its result; otherwise it works on the field itself.
     */
    private static transient IpChange $ipChange;

    public int type;

    /**
     * Starts at 0 until setState is called; every other field starts at the Java default of 0 or
     * null.
     */
    public int state = 0;

    public String label;

    public long sequence;

    public int index;

    /**
     * May be null until getConfig runs, or after setConfig(null); read it through getConfig to get
     * a non-null object.
     */
    public JSONObject config;

    /**
     * Follows the same lazy rule as config: getExtras and getRecoId create it when it is null.
     */
    public JSONObject extras;

    public String source;

    public long timestamp;

    public String getLabel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31943")) {
            return (java.lang.String) change.ipc$dispatch("31943", new Object[]{this});
        }
        return label;
    }

    public int getIndex() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31955")) {
            return (java.lang.Integer) change.ipc$dispatch("31955", new Object[]{this});
        }
        return index;
    }

    public long getTimestamp() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31963")) {
            return (java.lang.Long) change.ipc$dispatch("31963", new Object[]{this});
        }
        return timestamp;
    }

    public JSONObject getConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31971")) {
            return (org.json.JSONObject) change.ipc$dispatch("31971", new Object[]{this});
        }
        // An empty JSONObject is created and stored, so edits to the returned object persist and
        // later calls return that same instance.
        if (config == null) {
            config = new JSONObject();
        }
        return config;
    }

    public JSONObject getExtras() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31987")) {
            return (org.json.JSONObject) change.ipc$dispatch("31987", new Object[]{this});
        }
        if (extras == null) {
            extras = new JSONObject();
        }
        return extras;
    }

    public String getSource() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31995")) {
            return (java.lang.String) change.ipc$dispatch("31995", new Object[]{this});
        }
        return source;
    }

    public int getType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "31999")) {
            return (java.lang.Integer) change.ipc$dispatch("31999", new Object[]{this});
        }
        return type;
    }

    public int getState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32005")) {
            return (java.lang.Integer) change.ipc$dispatch("32005", new Object[]{this});
        }
        return state;
    }

    public String getRecoId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32024")) {
            return (java.lang.String) change.ipc$dispatch("32024", new Object[]{this});
        }
        // optString returns the empty string when recoid is absent, so a fresh item gives ""
        // rather than null; the call also creates extras as a side effect.
        return getExtras().optString("recoid");
    }

    public void setLabel(String label) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32031")) {
            change.ipc$dispatch("32031", new Object[]{this, label});
            return;
        }
        this.label = label;
    }

    public void setIndex(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32047")) {
            change.ipc$dispatch("32047", new Object[]{this, index});
            return;
        }
        this.index = index;
    }

    public void setTimestamp(long timestamp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32059")) {
            change.ipc$dispatch("32059", new Object[]{this, timestamp});
            return;
        }
        this.timestamp = timestamp;
    }

    public void setConfig(JSONObject config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32066")) {
            change.ipc$dispatch("32066", new Object[]{this, config});
            return;
        }
        // Passing null here makes the next getConfig build a new empty object.
        this.config = config;
    }

    public void setSequence(long sequence) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32080")) {
            change.ipc$dispatch("32080", new Object[]{this, sequence});
            return;
        }
        this.sequence = sequence;
    }

    public void setExtras(JSONObject extras) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32088")) {
            change.ipc$dispatch("32088", new Object[]{this, extras});
            return;
        }
        this.extras = extras;
        // normalize runs after the field is assigned and receives that same reference, so anything
        // it changes in place is what getExtras later returns.
        JsonUtils3.normalize(extras);
    }

    public void setSource(String source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32096")) {
            change.ipc$dispatch("32096", new Object[]{this, source});
            return;
        }
        this.source = source;
    }

    public void setType(int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32108")) {
            change.ipc$dispatch("32108", new Object[]{this, type});
            return;
        }
        this.type = type;
    }

    public void setState(int state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32119")) {
            change.ipc$dispatch("32119", new Object[]{this, state});
            return;
        }
        this.state = state;
    }

}
