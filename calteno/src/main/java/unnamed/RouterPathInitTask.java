/*
 * Startup task that looks up the IMultiRouter service once and passes that same instance to init
 * on every IModuleRouterRedirect that ExtensionLoader returns, in the order they are returned.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.router.IModuleRouterRedirect;
import com.calteno.open.service.module.services.router.IMultiRouter;

public class RouterPathInitTask extends BaseTask {

    public RouterPathInitTask() {
        super("inittask_router_path");
    }

    @Override
    public void execute() {
        IMultiRouter iMultiRouter = ServiceManager.INSTANCE.getService(IMultiRouter.class);
        for (IModuleRouterRedirect iModuleRouterRedirect : ExtensionLoader.load(IModuleRouterRedirect.class)) {
            iModuleRouterRedirect.init(iMultiRouter);
        }
    }
}
