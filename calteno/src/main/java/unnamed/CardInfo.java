/*
 * Holds one card's display state as public fields with getters and setters: title, subtitle, image
 * and link URLs, and the visible, enabled and selected flags. Every accessor first asks the static
 * $ipChange handler whether it supports that accessor's key. If it does, the call goes through
 * ipc$dispatch and the field is neither read nor written; otherwise the plain field is returned or
 * assigned. The fields are public, so callers that use them directly never reach the handler.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CardInfo {
    /**
     * Shared by every instance; each accessor consults it before touching its own field.
     */
    private static transient IpChange $ipChange;

    /**
     * Has no getter here, so readers use the field itself; it stays null until setTitle or a
     * direct assignment.
     */
    public String title;

    public String subtitle;

    /**
     * Like enabled and selected, this defaults to false, so a new card starts hidden, disabled and
     * unselected until a setter runs.
     */
    public boolean visible;

    public String imageUrl;

    public String linkUrl;

    public boolean enabled;

    public boolean selected;


    public String getSubtitle() {
        IpChange change = $ipChange;
        // A forwarded call passes only the receiver, and the dispatcher's result is cast to
        // String, so it must return a String or null.
        if (AndroidInstantRuntime.support(change, "1967")) {
            return (String) change.ipc$dispatch("1967", new Object[]{this});
        }
        return subtitle;
    }

    public String getLinkUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2018")) {
            return (String) change.ipc$dispatch("2018", new Object[]{this});
        }
        return linkUrl;
    }

    public String getImageUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2094")) {
            return (String) change.ipc$dispatch("2094", new Object[]{this});
        }
        return imageUrl;
    }

    public boolean isVisible() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2118")) {
            // The dispatcher's result is unboxed to boolean, so a null return would throw
            // NullPointerException here.
            return (Boolean) change.ipc$dispatch("2118", new Object[]{this});
        }
        return visible;
    }

    public boolean isEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2128")) {
            return (Boolean) change.ipc$dispatch("2128", new Object[]{this});
        }
        return enabled;
    }

    public boolean isSelected() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2158")) {
            return (Boolean) change.ipc$dispatch("2158", new Object[]{this});
        }
        return selected;
    }

    public void setVisible(boolean visible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2309")) {
            // The flag is boxed into the argument array, and the early return leaves the field at
            // its old value unless the dispatcher sets it.
            change.ipc$dispatch("2309", new Object[]{this, visible});
            return;
        }
        this.visible = visible;
    }

    public void setTitle(String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2342")) {
            change.ipc$dispatch("2342", new Object[]{this, title});
            return;
        }
        // No null check, so passing null clears the title.
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2368")) {
            change.ipc$dispatch("2368", new Object[]{this, subtitle});
            return;
        }
        this.subtitle = subtitle;
    }

    public void setLinkUrl(String linkUrl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2453")) {
            change.ipc$dispatch("2453", new Object[]{this, linkUrl});
            return;
        }
        this.linkUrl = linkUrl;
    }

    public void setImageUrl(String imageUrl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2532")) {
            change.ipc$dispatch("2532", new Object[]{this, imageUrl});
            return;
        }
        this.imageUrl = imageUrl;
    }

    public void setEnabled(boolean enabled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2559")) {
            change.ipc$dispatch("2559", new Object[]{this, enabled});
            return;
        }
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2575")) {
            change.ipc$dispatch("2575", new Object[]{this, selected});
            return;
        }
        this.selected = selected;
    }

}
