// Stand-in for the EFS SDK's public entry: its builder takes the app's id and secret, the user id, the switches and
// the public params added to every log, and builds the program's own WpkReporter, which does the reporting. Kept in
// this module, not in stubs/, because it hands on to that WpkReporter.
package com.efs.sdk.base;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import unnamed.ListenerRegistry;
import unnamed.LoginConfig;
import unnamed.WpkReporter;

public final class EfsReporter {
    private final WpkReporter reporter;

    private EfsReporter(WpkReporter reporter) {
        this.reporter = reporter;
    }

    public WpkReporter c() {
        return reporter;
    }

    /** Gives the public params, asked again for each log. */
    public interface IPublicParams {
        Map<String, String> a();
    }

    public static final class Builder {
        private final Context context;
        private final String appId;
        private final String secret;
        private final LoginConfig config = new LoginConfig();
        private boolean debug;
        private IPublicParams publicParams;

        public Builder(Context context, String appId, String secret) {
            this.context = context;
            this.appId = appId;
            this.secret = secret;
        }

        /** The user id. */
        public Builder g(String uid) {
            config.uid = uid;
            return this;
        }

        /** Debug mode. */
        public Builder c(boolean debug) {
            this.debug = debug;
            config.debugEnabled = debug;
            return this;
        }

        /** Encrypts the cached logs. */
        public Builder d(boolean encrypt) {
            config.encryptEnabled = encrypt;
            return this;
        }

        /** Reports the reporter's own statistics. */
        public Builder e(boolean stats) {
            config.statsEnabled = stats;
            return this;
        }

        public Builder f(IPublicParams publicParams) {
            this.publicParams = publicParams;
            return this;
        }

        public EfsReporter b() {
            WpkReporter reporter = WpkReporter.getInstance((Application) context.getApplicationContext(), appId, secret, debug, config);
            final IPublicParams params = publicParams;
            if (params != null) {
                ListenerRegistry.SingletonHolder.getInstance().addListener(log -> {
                    Map<String, String> values = params.a();
                    if (values != null) {
                        for (Map.Entry<String, String> entry : values.entrySet()) {
                            log.insertInfo("public_param", entry.getKey(), entry.getValue());
                        }
                    }
                });
            }
            return new EfsReporter(reporter);
        }
    }
}
