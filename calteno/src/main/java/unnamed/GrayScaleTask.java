/*
 * Startup task that switches the app-wide gray-scale theme from remote configuration and exempts
 * listed activities. execute installs a predicate on GrayScaleFrameLayout that checks each
 * activity's class name against the shared blackListedActivities set. It then attaches a listener
 * that reports gray state changes to the monitor tracker, loads the config once, and registers for
 * updates on the "gray_scale" key. refreshBlackList runs at start and on every update. It rebuilds
 * the set from GrayScaleConfig.getConfig() and pushes the enabled flag to GrayScaleHelper.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.eason.JsonField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GrayScaleTask extends BaseTask {
    private static transient IpChange $ipChange;
    /**
     * Filled only by refreshBlackList and read by the activity predicate on each check, so while
     * it is empty no activity is exempt.
     */
    public static final Set<String> blackListedActivities = new HashSet();

    /**
     * Config read from the "gray_scale_inner" entry, or the local singleton when that entry yields
     * null.
     */
    public static final class GrayScaleConfig {
        private static transient IpChange $ipChange;
        public static GrayScaleConfig instance;
        public boolean enabled;
        /**
         * Starts with three activity class names; the "black_list" JSON field is mapped onto it.
         */
        @JsonField(name = "black_list")
        public List<String> blackList = Arrays.asList(new String[]{"com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity", "com.yalantis.ucrop.UCropActivity", "com.dalvofen.comm.plugin.AdActivity"});

        public static GrayScaleConfig getInstance() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31688")) {
                return (GrayScaleConfig) ipChange.ipc$dispatch("31688", new Object[0]);
            }
            // Lazy creation without locking; getConfig uses this instance as the fallback when no
            // remote value exists.
            if (instance == null) {
                instance = new GrayScaleConfig();
            }
            return instance;
        }

        public static GrayScaleConfig getConfig() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31670")) {
                return (GrayScaleConfig) ipChange.ipc$dispatch("31670", new Object[0]);
            }
            GrayScaleConfig grayScaleConfig = AguaManagerImpl.getInstance().getValue("gray_scale_inner", GrayScaleConfig.class);
            if (grayScaleConfig == null) {
                grayScaleConfig = getInstance();
            }
            // enabled is always overwritten from the separate "gray_scale" dictionary's "enable"
            // key, which defaults to "0". Only the exact string "1" turns gray mode on, so "true"
            // or "01" leave it off. When the fallback was used, this write changes the shared
            // singleton.
            grayScaleConfig.enabled = TextUtils.equals((String) AguaManagerImpl.getInstance().getDictValue("gray_scale", "enable", "0"), "1");
            return grayScaleConfig;
        }
    }

    public GrayScaleTask() {
        super("inittask_gray_scale", true);
    }

    public static void setupMonitor() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31720")) {
            ipChange.ipc$dispatch("31720", new Object[0]);
            return;
        }
        // Each change in gray state is reported to the monitor tracker as "1" or "0".
        GrayScaleHelper.addListener(z -> {
            IpChange lambdaIpChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaIpChange, "31727")) {
                lambdaIpChange.ipc$dispatch("31727", new Object[]{Boolean.valueOf(z)});
                return;
            }
            Seer.getMonitorTracker().monitor(new GrayThemeMonitorTarget.Builder().withGrayState(z ? "1" : "0").build());
        });
    }

    private void onConfigChanged(AguaInfo aguaInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31748")) {
            ipChange.ipc$dispatch("31748", new Object[]{this, aguaInfo});
            return;
        }
        refreshBlackList();
    }

    @Override
    public void execute() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31766")) {
            ipChange.ipc$dispatch("31766", new Object[]{this});
            return;
        }
        // The predicate returns true when the activity's fully qualified class name is in the set.
        // The set stays empty until refreshBlackList runs a few lines below.
        GrayScaleFrameLayout.injectApplication(AppContextHolder3.getContext(), activity -> {
            IpChange lambdaIpChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaIpChange, "31740")) {
                return ((Boolean) lambdaIpChange.ipc$dispatch("31740", new Object[]{activity})).booleanValue();
            }
            return blackListedActivities.contains(activity.getClass().getName());
        });
        setupMonitor();
        refreshBlackList();
        // Every update to "gray_scale" reruns refreshBlackList through onConfigChanged, which
        // ignores the passed AguaInfo and rereads both config entries.
        AguaManagerImpl.getInstance().registerListener(aguaInfo -> onConfigChanged(aguaInfo), "gray_scale");
    }

    public final void refreshBlackList() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "31714")) {
            ipChange.ipc$dispatch("31714", new Object[]{this});
            return;
        }
        GrayScaleConfig config = GrayScaleConfig.getConfig();
        // Clearing and then adding replaces the whole set, so activities dropped from the config
        // stop being exempt, and duplicate names collapse into one entry.
        blackListedActivities.clear();
        blackListedActivities.addAll(config.blackList);
        GrayScaleHelper.setGrayEnabled(config.enabled);
    }
}
