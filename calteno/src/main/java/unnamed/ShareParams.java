/*
 * Holds the inputs of one share request in public, mutable fields: a Context, several nullable
 * strings, a JSONObject of extras, and a source string that starts empty. Each getter and setter
 * first asks the runtime hook whether its own id string is supported. If it is, the call and its
 * arguments go to ipc$dispatch. Otherwise the field is read or written directly.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class ShareParams {
    /**
     * Each accessor reads this into a local once, so the support check and the dispatch always use
     * the same object.
     */
    private static transient IpChange $ipChange;

    @Nullable
    public Context context;

    @Nullable
    public JSONObject extras;

    @Nullable
    public String imageUrl;

    @NotNull
    public String source = "";

    @Nullable
    public String subtitle;

    @Nullable
    public String title;

    @Nullable
    public String url;

    @Nullable
    public final String getTitle() {
        IpChange ipChange = $ipChange;
        // Every accessor has its own id string. When support(...) is true for that id, the
        // receiver goes in as element 0 of the argument array and the field is not touched.
        if (AndroidInstantRuntime.support(ipChange, "7170")) {
            // The dispatcher's result is cast to String, so a result of any other type throws
            // ClassCastException here.
            return (String) ipChange.ipc$dispatch("7170", new Object[]{this});
        }
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7607")) {
            // Setters pass this and then the new value. The assignment is skipped on this branch,
            // so the field keeps its old value unless the dispatched code changes it.
            ipChange.ipc$dispatch("7607", new Object[]{this, title});
        } else {
            this.title = title;
        }
    }

    @Nullable
    public final JSONObject getExtras() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7193")) {
            return (JSONObject) ipChange.ipc$dispatch("7193", new Object[]{this});
        }
        return this.extras;
    }

    public final void setExtras(@Nullable JSONObject extras) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7644")) {
            ipChange.ipc$dispatch("7644", new Object[]{this, extras});
        } else {
            this.extras = extras;
        }
    }

    @Nullable
    public final String getImageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7272")) {
            return (String) ipChange.ipc$dispatch("7272", new Object[]{this});
        }
        return this.imageUrl;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7685")) {
            ipChange.ipc$dispatch("7685", new Object[]{this, imageUrl});
        } else {
            this.imageUrl = imageUrl;
        }
    }

    @Nullable
    public final Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7329")) {
            return (Context) ipChange.ipc$dispatch("7329", new Object[]{this});
        }
        return this.context;
    }

    public final void setContext(@Nullable Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7716")) {
            ipChange.ipc$dispatch("7716", new Object[]{this, context});
        } else {
            this.context = context;
        }
    }

    /**
     * Same pattern as the other setters; in this class subtitle is read only through the public
     * field.
     */
    public final void setSubtitle(@Nullable String subtitle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7784")) {
            ipChange.ipc$dispatch("7784", new Object[]{this, subtitle});
        } else {
            this.subtitle = subtitle;
        }
    }

    @Nullable
    public final String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7518")) {
            return (String) ipChange.ipc$dispatch("7518", new Object[]{this});
        }
        return this.url;
    }

    public final void setUrl(@Nullable String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7855")) {
            ipChange.ipc$dispatch("7855", new Object[]{this, url});
        } else {
            this.url = url;
        }
    }
}
