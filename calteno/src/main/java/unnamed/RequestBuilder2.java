/*
 * Holds a label, description, aliases and two flags, with plain getters and with-setters that
 * return this for chaining. Every method first checks AndroidInstantRuntime.support for its own
 * string id. When that check reports true, the method returns what $ipChange.ipc$dispatch gives
 * for the receiver and boxed arguments instead of running its body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RequestBuilder2 {
    public  String label;

    public String description;

    public String[] aliases;

    /**
     * New instances start visible and enabled; visible has no setter in this class.
     */
    public boolean visible = true;

    public boolean enabled = true;

    public String[] getAliases() {
        if(AndroidInstantRuntime.support($ipChange, "9648")){
            return (String[]) $ipChange.ipc$dispatch("9648", new Object[]{this});
        }

        // Returns the stored array itself, so changes made through it show in this builder.
        return this.aliases;
    }

    public String getLabel() {
        if(AndroidInstantRuntime.support($ipChange, "9682")){
            return (String) $ipChange.ipc$dispatch("9682", new Object[]{this});
        }

        return label;
    }

    public String getDescription() {
        if(AndroidInstantRuntime.support($ipChange, "9845")){
            return (String) $ipChange.ipc$dispatch("9845", new Object[]{this});
        }

        return description;
    }

    public boolean isEnabled() {
        if(AndroidInstantRuntime.support($ipChange, "9915")){
            // The dispatched Object is cast to Boolean and unboxed, so a null result throws
            // NullPointerException.
            return (Boolean) $ipChange.ipc$dispatch("9915", new Object[]{this});
        }

        return enabled;
    }

    public boolean isVisible() {
        if(AndroidInstantRuntime.support($ipChange, "9948")){
            return (Boolean) $ipChange.ipc$dispatch("9948", new Object[]{this});
        }

        return visible;
    }

    public RequestBuilder2 withAliases(String aliases) {
        if(AndroidInstantRuntime.support($ipChange, "10026")){
            return (RequestBuilder2) $ipChange.ipc$dispatch("10026", new Object[]{this,aliases});
        }

        // Replaces any earlier aliases with a one-element array; a null argument gives an array
        // holding null, not a null array.
        this.aliases = new String[]{aliases};
        return this;
    }

    public RequestBuilder2 withEnabled(boolean enabled) {
        if(AndroidInstantRuntime.support($ipChange, "10117")){
            return (RequestBuilder2) $ipChange.ipc$dispatch("10117", new Object[]{this,new Boolean(enabled)});
        }

        this.enabled = enabled;
        return this;
    }

    public RequestBuilder2 withLabel(String label) {
        if(AndroidInstantRuntime.support($ipChange, "10183")){
            return (RequestBuilder2) $ipChange.ipc$dispatch("10183", new Object[]{this,label});
        }

        this.label = label;
        return  this;
    }

    public RequestBuilder2 withDescription(String description) {
        if(AndroidInstantRuntime.support($ipChange, "10257")){
            return (RequestBuilder2) $ipChange.ipc$dispatch("10257", new Object[]{this,description});
        }

        this.description = description;
        return this;
    }

    private static transient IpChange $ipChange;
}
