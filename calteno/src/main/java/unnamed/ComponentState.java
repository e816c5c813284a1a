/*
 * Holds the mutable state of one component: an owner, four flags, a label and tag, and references
 * to channel, event and two text holders. Fields are public, so callers may use them directly or
 * through the accessors. Each accessor first offers the call to the static $ipChange hook, and
 * when the hook supports that key it returns the hook's result without touching the field.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ComponentState {
    private static transient IpChange $ipChange;
    /**
     * Starts null until setOwner or a direct write assigns it.
     */
    public ContentHolder owner;
    public boolean enabled = false;
    public boolean visible = false;
    public boolean locked = false;
    /**
     * The only flag that starts true, while enabled, visible and locked start false.
     */
    public boolean active = true;
    public String label = null;
    public ChannelConfig channelConfig = null;
    public EventData eventData = null;
    public String tag = null;
    public TextHolder textHolder = null;
    public TextHolder2 textHolder2 = null;

    public String getTitle() {
        IpChange ipChange = $ipChange;
        // When the hook supports this key, the call is delegated and its result is cast to String,
        // so a hook that returns another type raises ClassCastException.
        if (AndroidInstantRuntime.support(ipChange, "5599")) {
            return (String) ipChange.ipc$dispatch("5599", new Object[]{this});
        }
        // Returns label, the field setTitle writes, which stays null until it is set.
        return this.label;
    }

    public TextHolder getConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5652")) {
            return (TextHolder) ipChange.ipc$dispatch("5652", new Object[]{this});
        }
        // Returns textHolder, the field setConfig writes.
        return this.textHolder;
    }

    public ChannelConfig getChannelConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5786")) {
            return (ChannelConfig) ipChange.ipc$dispatch("5786", new Object[]{this});
        }
        return this.channelConfig;
    }

    public EventData getEventData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5792")) {
            return (EventData) ipChange.ipc$dispatch("5792", new Object[]{this});
        }
        return this.eventData;
    }

    public TextHolder2 getState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5797")) {
            return (TextHolder2) ipChange.ipc$dispatch("5797", new Object[]{this});
        }
        // Returns textHolder2, the field setState writes.
        return this.textHolder2;
    }

    /**
     * Of the four flags, only enabled has a setter in this class; visible, locked and active
     * change only through direct field writes.
     */
    public void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6079")) {
            ipChange.ipc$dispatch("6079", new Object[]{this, enabled});
            // Returning right after the dispatch keeps the assignment below from also running, so
            // the hook fully replaces the setter.
            return;
        }
        this.enabled = enabled;
    }

    public void setTitle(String label) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6117")) {
            ipChange.ipc$dispatch("6117", new Object[]{this, label});
            return;
        }
        this.label = label;
    }

    public void setConfig(TextHolder textHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6164")) {
            ipChange.ipc$dispatch("6164", new Object[]{this, textHolder});
            return;
        }
        this.textHolder = textHolder;
    }

    public void setOwner(ContentHolder owner) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6635")) {
            ipChange.ipc$dispatch("6635", new Object[]{this, owner});
            return;
        }
        this.owner = owner;
    }

    /**
     * Stores channelConfig, which getChannelConfig reads back.
     */
    public void setRequest(ChannelConfig channelConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6706")) {
            ipChange.ipc$dispatch("6706", new Object[]{this, channelConfig});
            return;
        }
        this.channelConfig = channelConfig;
    }

    /**
     * Stores eventData, which getEventData reads back.
     */
    public void setResponse(EventData eventData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6709")) {
            ipChange.ipc$dispatch("6709", new Object[]{this, eventData});
            return;
        }
        this.eventData = eventData;
    }

    public void setState(TextHolder2 textHolder2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6795")) {
            ipChange.ipc$dispatch("6795", new Object[]{this, textHolder2});
            return;
        }
        this.textHolder2 = textHolder2;
    }
}
