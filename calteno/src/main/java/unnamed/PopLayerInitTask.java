/*
 * An init task that calls PopLayerAdapter.initPopLayer. Any Throwable is caught, logged under
 * "poplayer"/"core" with its text, and reported as fatal instead of being thrown on.
 */
package unnamed;

import com.calteno.open.biz.poplayer.base.PopLayerAdapter;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.initbase.BaseTask;

public class PopLayerInitTask extends BaseTask {
  public PopLayerInitTask() {
    super("inittask_poplayer", false);
  }

  @Override
  public void run() {
    try {
      PopLayerAdapter.initPopLayer();
    } catch (Throwable e) {
      TrackerLogger2.error("poplayer", "core")
          .message("PopLayerTask: " + e)
          .commit();
      AssertUtil.reportFatal(e);
    }
  }
}
