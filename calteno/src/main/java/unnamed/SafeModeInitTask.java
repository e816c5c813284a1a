package unnamed;

import com.calteno.open.initbase.BaseTask;

/**
 * Starts safe mode before every other start-up task: counts launch crashes and degrades or
 * clears caches when they pile up.
 */
public class SafeModeInitTask extends BaseTask {

    public SafeModeInitTask() {
        super("inittask_safemode", false);
    }

    @Override
    public void run() {
        SafeModeManager.init(context);
    }
}
