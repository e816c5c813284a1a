/*
 * Init task that starts device evaluation. It registers an app-state listener that asks
 * DeviceEvaluationLogger for config on each foreground entry, then initializes that logger with
 * the task's context.
 */
package unnamed;

import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.initbase.BaseTask;

public class DeviceEvaluationTask extends BaseTask {

  public final static String TAG = "fq2";

  public DeviceEvaluationTask() {
    super("inittask_device_evaluation", true);
  }

  @Override
  public void runTask() {
    DeviceEvaluationLogger2.log(TAG, "device evaluation runTask start");
    TopActivityTracker.addAppStateListener(new AppStateListener() {
      @Override
      public void onEnterForeground() {
        DeviceEvaluationLogger.requestConfig();
      }

      @Override
      public void onEnterBackground() {

      }
    });

    DeviceEvaluationLogger.init(context);
  }
}
