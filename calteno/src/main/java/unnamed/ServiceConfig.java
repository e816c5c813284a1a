/*
 * Bundles the settings for a service client: app id, secret, token, user agent, region, debug and
 * enabled flags, a RequestBuilder2 listener and the Application. The values are set through the
 * fluent ServiceConfigBuilder. build stores the Application on the builder and wraps the builder
 * in a ServiceConfig. Each getter reads through the builder's static accessors, so the config
 * holds no copies, and later setter calls on the same builder show through. Each ServiceConfig
 * getter, build and each builder setter first asks AndroidInstantRuntime about its key and, if
 * supported, returns what $ipChange dispatches.
 */
package unnamed;

import android.app.Application;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ServiceConfig {
    private static transient IpChange $ipChange;
    /**
     * This is a shared reference, not a copy. Every ServiceConfig built from one builder sees that
     * builder's current values.
     */
    public ServiceConfigBuilder builder;

    public ServiceConfig(ServiceConfigBuilder builder) {
        this.builder = builder;
    }

    public String getAppId() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "11620") ? ipChange.ipc$dispatch("11620", new Object[]{this}) : ServiceConfigBuilder.getAppId(this.builder));
    }

    public String getAppSecret() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "11629") ? ipChange.ipc$dispatch("11629", new Object[]{this}) : ServiceConfigBuilder.getAppSecret(this.builder));
    }

    public String getToken() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "11698") ? ipChange.ipc$dispatch("11698", new Object[]{this}) : ServiceConfigBuilder.getToken(this.builder));
    }

    public String getUserAgent() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "11770") ? ipChange.ipc$dispatch("11770", new Object[]{this}) : ServiceConfigBuilder.getUserAgent(this.builder));
    }

    public Application getApplication() {
        IpChange ipChange = $ipChange;
        return (Application) (AndroidInstantRuntime.support(ipChange, "11858") ? ipChange.ipc$dispatch("11858", new Object[]{this}) : ServiceConfigBuilder.getApplication(this.builder));
    }

    public String getRegion() {
        IpChange ipChange = $ipChange;
        return (String) (AndroidInstantRuntime.support(ipChange, "11866") ? ipChange.ipc$dispatch("11866", new Object[]{this}) : ServiceConfigBuilder.getRegion(this.builder));
    }

    public RequestBuilder2 getListener() {
        IpChange ipChange = $ipChange;
        // When no listener was set, each call creates a new RequestBuilder2, so two calls return
        // different instances and nothing stored on the default is kept.
        return (RequestBuilder2) (AndroidInstantRuntime.support(ipChange, "11916") ? ipChange.ipc$dispatch("11916", new Object[]{this}) : ServiceConfigBuilder.getListener(this.builder) == null ? new RequestBuilder2() : ServiceConfigBuilder.getListener(this.builder));
    }

    public boolean isEnabled() {
        IpChange ipChange = $ipChange;
        // Reads the builder's enabled field, which is false unless it is assigned.
        return AndroidInstantRuntime.support(ipChange, "11923") ? ((Boolean) ipChange.ipc$dispatch("11923", new Object[]{this})).booleanValue() : ServiceConfigBuilder.isEnabled(this.builder);
    }

    public boolean isDebug() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "11929") ? ((Boolean) ipChange.ipc$dispatch("11929", new Object[]{this})).booleanValue() : ServiceConfigBuilder.isDebug(this.builder);
    }

    /**
     * Setters return this so calls can be chained. The static accessors take the builder as an
     * argument, so a ServiceConfig built around a null builder throws NullPointerException from
     * any getter.
     */
    public static final class ServiceConfigBuilder {
        private static transient IpChange $ipChange;
        public String appId;
        public String appSecret;
        public Application application;
        public boolean debug;
        public boolean enabled;
        public RequestBuilder2 listener;
        public String region;
        public String token;
        public String userAgent;

        public ServiceConfigBuilder() {
        }

        public static String getAppId(ServiceConfigBuilder builder) {
            return builder.appId;
        }

        public static String getAppSecret(ServiceConfigBuilder builder) {
            return builder.appSecret;
        }

        public static String getRegion(ServiceConfigBuilder builder) {
            return builder.region;
        }

        public static Application getApplication(ServiceConfigBuilder builder) {
            return builder.application;
        }

        public static boolean isDebug(ServiceConfigBuilder builder) {
            return builder.debug;
        }

        public static boolean isEnabled(ServiceConfigBuilder builder) {
            return builder.enabled;
        }

        public static RequestBuilder2 getListener(ServiceConfigBuilder builder) {
            return builder.listener;
        }

        public static String getToken(ServiceConfigBuilder builder) {
            return builder.token;
        }

        public static String getUserAgent(ServiceConfigBuilder builder) {
            return builder.userAgent;
        }

        public ServiceConfig build(Application application) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11037")) {
                return (ServiceConfig) ipChange.ipc$dispatch("11037", new Object[]{this, application});
            }
            // The Application is set here rather than by a setter, so getApplication is null until
            // build runs. Each build call overwrites it and returns a new ServiceConfig over the
            // same builder, so earlier configs see the newest Application too.
            this.application = application;
            return new ServiceConfig(this);
        }

        public ServiceConfigBuilder setAppId(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11048")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11048", new Object[]{this, str});
            }
            this.appId = str;
            return this;
        }

        public ServiceConfigBuilder setAppSecret(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11104")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11104", new Object[]{this, str});
            }
            this.appSecret = str;
            return this;
        }

        public ServiceConfigBuilder setToken(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11117")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11117", new Object[]{this, str});
            }
            this.token = str;
            return this;
        }

        public ServiceConfigBuilder setUserAgent(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11227")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11227", new Object[]{this, str});
            }
            this.userAgent = str;
            return this;
        }

        public ServiceConfigBuilder setRegion(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11364")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11364", new Object[]{this, str});
            }
            this.region = str;
            return this;
        }

        public ServiceConfigBuilder setDebug(boolean z) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11432")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11432", new Object[]{this, Boolean.valueOf(z)});
            }
            // Read back through isDebug, with a default of false.
            this.debug = z;
            return this;
        }

        public ServiceConfigBuilder setListener(RequestBuilder2 requestBuilder2) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "11506")) {
                return (ServiceConfigBuilder) ipChange.ipc$dispatch("11506", new Object[]{this, requestBuilder2});
            }
            this.listener = requestBuilder2;
            return this;
        }
    }
}
