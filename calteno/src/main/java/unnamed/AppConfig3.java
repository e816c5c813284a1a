/*
 * Configuration holding an Application and an enabled flag, created through a fluent Builder:
 * newBuilder, then setApplication and setEnabled, then build. Every method first asks
 * AndroidInstantRuntime whether the static $ipChange handler supports its string key. If it does,
 * the call goes to ipc$dispatch with the arguments packed into an Object array (with this first
 * for instance methods), and the method body is skipped.
 */
package unnamed;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AppConfig3 {
    private static transient IpChange $ipChange;
    /**
     * Holds the Builder itself rather than copies of its fields, so the getters read the builder
     * live. Calling setEnabled on the same builder after build changes what isEnabled returns, and
     * several build calls share one state.
     */
    public final Builder config;

    public static class Builder {
        private static transient IpChange $ipChange;
        public boolean enabled;
        public Application application;

        public Builder setApplication(Application application) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "7377"))
                return (Builder) change.ipc$dispatch("7377", new Object[]{this, application});
            this.application = application;
            return this;
        }

        public AppConfig3 build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "7544"))
                return (AppConfig3) change.ipc$dispatch("7544", new Object[]{this});
            return new AppConfig3(this);
        }

        public Builder setEnabled(boolean z) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "7625"))
                return (Builder) change.ipc$dispatch("7625", new Object[]{this, z});
            this.enabled = z;
            return this;
        }
    }

    public static Builder newBuilder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7796"))
            return (Builder) change.ipc$dispatch("7796", new Object[0]);
        return new Builder();
    }

    public Application getApplication() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7770"))
            return (Application) change.ipc$dispatch("7770", new Object[]{this});
        return this.config.application;
    }

    public boolean isEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7786"))
            return (Boolean) change.ipc$dispatch("7786", new Object[]{this});
        return this.config.enabled;
    }

    public AppConfig3(Builder builder) {
        this.config = builder;
    }
}
