/*
 * Keeps one process-wide holder for the security guard SDK manager. create builds it and destroy
 * clears it, and getInstance asserts that create ran first. The constructor initialises the SDK
 * when the "secguard" module asks for it. When that module is available, it reads and logs the app
 * key, and in dev mode asserts if none is found. appKey and appId fall back to "0" when no key is
 * read.
 */
package unnamed;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.yunos.tvhelper.support.api.SecguardPublic;

public class SecurityGuardHolder implements SecguardPublic.ISecguard {

    private SecurityGuardHolder() {
        TraceLog2.info(getTag(), "hit");

        if (LegoAppHolder.getModuleStat("secguard").mNeedInit) {
            SecurityGuardManager.getInitializer().initialize(LegoAppHolder.getApplication());
        }

        if (LegoAppHolder.getModuleStat("secguard").mAvailable) {
            final String appKey = loadAppKey();
            if (CommonUtils2.isNotEmpty(appKey)) {
                TraceLog2.info(getTag(), "app key: " + appKey);
            } else {
                if (RuntimeConfig.getInstance().isDevMode()) {
                    DebugAsserts.assertWithMessage("can't get app key, check security guard failed", false);
                }
            }
        }
    }

    public static void create() {
        DebugAsserts.assertTrue(null == s_instance);

        s_instance = new SecurityGuardHolder();
    }

    public static void destroy() {
        if (null != s_instance) {
            final SecurityGuardHolder instance = s_instance;
            s_instance = null;

            // s_instance is cleared before release runs, so a getInstance call made during release
            // would fail its assertion.
            instance.release();
        }
    }

    public static SecurityGuardHolder getInstance() {
        DebugAsserts.assertTrue(null != s_instance);

        return s_instance;
    }

    @Override
    public SecurityGuardManager me() {
        DebugAsserts.assertWithMessage("secguard is not available", LegoAppHolder.getModuleStat("secguard").mAvailable);

        return SecurityGuardManager.getInstance(LegoAppHolder.getApplication());
    }

    @Override
    public String appKey() {
        final String appKey = loadAppKey();
        // An empty key also becomes "0", and appId then gives "0@android".
        return CommonUtils2.isNotEmpty(appKey) ? appKey : "0";
    }

    @Override
    public String appId() {
        return appKey() + "@android";
    }

    public final String loadAppKey() {
        // Each me() call repeats the availability assertion and fetches the manager again; the key
        // at index 0 is returned.
        if (null != me() && null != me().getStaticDataStoreComp()) {
            return me().getStaticDataStoreComp().getAppKeyByIndex(0);
        } else {
            return "0";
        }
    }

    public final void release() {
        TraceLog2.info(getTag(), "hit");
    }

    public final String getTag() {
        return TraceLog2.identityHex(this);
    }


    public static SecurityGuardHolder s_instance;
}
