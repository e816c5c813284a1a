package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.interceptor.IExecuteInterceptor;

/**
 * Holds back a silent signal while the app is in the foreground: silent signals run only in the
 * background. A held signal fails as intercepted and stays cached for a later run.
 */
public class SceneKnifeInterceptor implements IExecuteInterceptor {

    @Override
    @NonNull
    public InterceptResult intercept(@NonNull Signal signal) {
        if (signal.getInSilence() && TopActivityTracker.isInForeground()) {
            return new InterceptResult(true, "silence sign execute is foreground");
        }
        return new InterceptResult(false, "");
    }
}
