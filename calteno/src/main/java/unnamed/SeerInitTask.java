/*
 * Startup task that sets up Seer. It first registers a factory, so IGlobalParamsService lookups
 * through ServiceLocator resolve via Seer's ServiceManager. It then initialises SeerService with
 * the application and sets 30-second timeouts on ThreadPool's static executors.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.service.IServiceFactory;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.seer.port.service.IGlobalParamsService;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.util.ThreadPool;
import com.calteno.open.seerbizimpl.SeerService;

import java.util.concurrent.TimeUnit;

public class SeerInitTask extends BaseTask {
    private static transient IpChange $ipChange;

    public SeerInitTask() {
        super("inittask_seer", true);
    }

    @Override
    public void execute() {
        if (AndroidInstantRuntime.support($ipChange, "33016")) {
            $ipChange.ipc$dispatch("33016", new Object[]{this});
        } else {
            // The factory is registered before SeerService.init runs.
            ServiceLocator.registerFactory(IGlobalParamsService.class, new IServiceFactory() {
                private static transient IpChange $ipChange;

                @Nullable
                @Override
                public <T> T createService(Class<T> aClass) {
                    if (AndroidInstantRuntime.support($ipChange, "32994")) {
                        return (T) $ipChange.ipc$dispatch("32994", new Object[]{this, aClass});
                    } else {
                        // aClass is ignored and IGlobalParamsService is always requested. The
                        // unchecked cast to T holds only when the requested class is that
                        // interface or one of its supertypes.
                        return (T) ServiceManager.getService(IGlobalParamsService.class);
                    }

                }
            });
            SeerService.init(application);
            ExecutorTimeoutUtil.setStaticExecutorTimeouts(ThreadPool.class, 30L, TimeUnit.SECONDS, true);
        }

    }

}
