package unnamed;

import com.alibaba.android.rimet.instantfix.InstantPatchUtil;
import com.calteno.open.initbase.BaseTask;

/** Applies a downloaded hot patch on a cold launch, once the remote config is in. */
public class HotFixInitTask extends BaseTask {

    public HotFixInitTask() {
        super("inittask_hot_fix", false);
    }

    @Override
    public void run() {
        InstantPatchUtil.setContext(context);
        InstantPatchUtil.getInstance().handleHotPatch(true);
    }
}
