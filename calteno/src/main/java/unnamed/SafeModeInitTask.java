package unnamed;

import com.calteno.open.foundation.utils.safety.SafeModeConfig;
import com.calteno.open.initbase.BaseTask;

/**
 * Starts safe mode before every other start-up task: counts launch crashes and degrades or
 * clears caches when they pile up. It runs on the main thread, whose looper takes the count reset.
 */
public class SafeModeInitTask extends BaseTask {

    public SafeModeInitTask() {
        super("inittask_safemode", true);
    }

    @Override
    public void run() {
        SafeModeManager.init(context);
    }

    /**
     * Keeps agua's "safe_mode_config" for the next launch, since SafeModeManager reads the stored
     * config once per process. An empty or invalid payload removes it, so the defaults apply.
     */
    public static void registerAguaListener() {
        AguaManagerImpl.getInstance().registerListener(info -> SafeModeManager.saveConfig(AppContextHolder3.getAppContext(),
                info != null && info.isValid() ? JsonUtils.fromJson(info.getData(), SafeModeConfig.class) : null), "safe_mode_config");
    }
}
