/*
 * Read-only accessors for upgrade and gray-release settings in the remote config, reached through
 * the static instance. Most getters fetch one key from the app_gray_config or upgrade_info
 * dictionary with a built-in default, check that the result is non-null, and cast it.
 * getUpgradeInfo instead parses the whole upgrade_info value into an UpgradeAguaInfo. Nothing is
 * cached, so each call reads the config as it is now.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.upgrade.UpgradeAguaInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpgradeConfig {

    @NotNull
    public static final UpgradeConfigCompanion instance = new UpgradeConfigCompanion();


    public static final class UpgradeConfigCompanion {
        private static transient IpChange $ipChange;

        public final long getGrayCheckIntervalMs() {
            IpChange ipChange = $ipChange;
            // When the runtime reports a replacement for this key, the call goes to $ipChange and
            // its boxed result is returned. The same pattern opens each getter below.
            if (AndroidInstantRuntime.support(ipChange, "3814")) {
                return (Long) ipChange.ipc$dispatch("3814", new Object[]{this});
            }
            // The default of 3600000 ms is one hour. With the clamp below, a configured 100000000
            // returns 86400000, and -5 returns 0.
            Object value = AguaManagerImpl.getInstance().getDictValue("app_gray_config", "request_interval_ms", 3600000L);
            // Throws if the lookup yields null, so a null never reaches the Number cast. The
            // string only labels the error.
            Intrinsics.checkNotNullExpressionValue(value, "AguaManager.instance().g…GRAY_CHECK_TIME_INTERVAL)");
            // Clamped to the range [0, one day]
            return Math.min(Math.max(((Number) value).longValue(), 0L), 86400000L);
        }

        @NotNull
        public final String getDownloadingToast() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3823")) {
                return (String) ipChange.ipc$dispatch("3823", new Object[]{this});
            }
            // The default toast text is read from string resources on every call, even when the
            // config supplies its own value, because the argument is evaluated before the lookup.
            Object value = AguaManagerImpl.getInstance().getDictValue("app_gray_config", "app_gray_downloading_toast", ResHelper.getString(StringResources14.upgrade_downloading_toast));
            Intrinsics.checkNotNullExpressionValue(value, "AguaManager.instance().g…grade_downloading_toast))");
            return (String) value;
        }


        @NotNull
        public final String getRecoverCounts() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "3922")) {
                return (String) ipChange.ipc$dispatch("3922", new Object[]{this});
            }
            // Returned as an unparsed JSON string. The default gives a count of 1 for each of
            // downloading, download_success and installing.
            Object value = AguaManagerImpl.getInstance().getDictValue("upgrade_info", "recover_counts", "{\"downloading\":1,\"download_success\":1,\"installing\":1}");
            Intrinsics.checkNotNullExpressionValue(value, "AguaManager.instance().g…t.DEFAULT_RECOVER_COUNTS)");
            return (String) value;
        }

        @NotNull
        public final String getBlackFlags() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4000")) {
                return (String) ipChange.ipc$dispatch("4000", new Object[]{this});
            }
            // Returned unparsed. The default is a JSON array holding the single flag "1".
            Object value = AguaManagerImpl.getInstance().getDictValue("upgrade_info", "upgrade_black_flags", "[\"1\"]");
            Intrinsics.checkNotNullExpressionValue(value, "AguaManager.instance().g…AULT_UPGRADE_BLACK_FLAGS)");
            return (String) value;
        }


        @Nullable
        public final UpgradeAguaInfo getUpgradeInfo() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4052")) {
                return (UpgradeAguaInfo) ipChange.ipc$dispatch("4052", new Object[]{this});
            }
            // No default is passed here, and the method is declared nullable, so callers must
            // handle a null result.
            return AguaManagerImpl.getInstance().getValue("upgrade_info", UpgradeAguaInfo.class);
        }

        public final boolean isServiceDowngrade() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4092")) {
                return ((Boolean) ipChange.ipc$dispatch("4092", new Object[]{this})).booleanValue();
            }
            // Falls back to false when the dictionary lacks the key. A non-Boolean value would
            // fail the cast.
            Object value = AguaManagerImpl.getInstance().getDictValue("app_gray_config", "app_gray_service_downgrade", false);
            Intrinsics.checkNotNullExpressionValue(value, "AguaManager.instance().g…ervice_downgrade\", false)");
            return ((Boolean) value).booleanValue();
        }

        public final boolean isWifiOnly() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "4152")) {
                return ((Boolean) ipChange.ipc$dispatch("4152", new Object[]{this})).booleanValue();
            }
            // Falls back to false when the dictionary lacks the key, like isServiceDowngrade.
            Object value = AguaManagerImpl.getInstance().getDictValue("upgrade_info", "is_wifi_only", false);
            Intrinsics.checkNotNullExpressionValue(value, "AguaManager.instance().g…O, \"is_wifi_only\", false)");
            return ((Boolean) value).booleanValue();

        }

        /**
         * Private, so the static instance is the only way to obtain this class.
         */
        private UpgradeConfigCompanion() {
        }

    }

}
