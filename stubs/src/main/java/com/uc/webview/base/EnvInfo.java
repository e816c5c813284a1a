// Stand-in for the UC web core's environment check: an SDK and a core match when each is at least the version
// the other asks for (dotted numbers compared part by part).
package com.uc.webview.base;

public class EnvInfo {
    public static boolean isSupportedCoreVersion(String name, String sdkVersion, String sdkMinCoreVersion,
                                                 String coreVersion, String coreMinSdkVersion) {
        return compare(coreVersion, sdkMinCoreVersion) >= 0 && compare(sdkVersion, coreMinSdkVersion) >= 0;
    }

    static int compare(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Long.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        String digits = parts[i].replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
