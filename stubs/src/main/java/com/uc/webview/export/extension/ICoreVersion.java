// Stand-in for the version of the web core that runs: here the system WebView, whose package version it reports
// (null when no system WebView package is known).
package com.uc.webview.export.extension;

import android.content.pm.PackageInfo;
import android.os.Build;

public interface ICoreVersion {
    String version();

    String buildTimestamp();

    String minSupportVersion();

    class Instance {
        public static ICoreVersion get() {
            if (Build.VERSION.SDK_INT < 26) {
                return null;
            }
            final PackageInfo info = android.webkit.WebView.getCurrentWebViewPackage();
            if (info == null || info.versionName == null) {
                return null;
            }
            return new ICoreVersion() {
                @Override
                public String version() {
                    return info.versionName;
                }

                @Override
                public String buildTimestamp() {
                    return String.valueOf(info.lastUpdateTime);
                }

                @Override
                public String minSupportVersion() {
                    return com.uc.webview.export.Build.Version.NAME;
                }
            };
        }
    }
}
