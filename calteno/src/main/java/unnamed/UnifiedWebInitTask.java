/*
 * Runs when the first main activity is created, whether launched normally, by a schema link or by
 * a push, to set up unified web support. It first adds every IWebViewProvider implementation found
 * by ExtensionLoader to the web view provider service, then initialises UnifiedWebManager.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.inittask.annotation.InitTask;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;

import java.util.List;

@InitTask(name = "inittask_unified_web", stages = {
    InitStage.MAIN_FIRST_ACT_CREATE,
    InitStage.MAIN_FIRST_ACT_CREATE_BY_SCHEMA_WAKED,
    InitStage.MAIN_FIRST_ACT_CREATE_BY_PUSH_WAKED
})
public class UnifiedWebInitTask extends BaseTask {

    public UnifiedWebInitTask() {
        super("inittask_unified_web", false);
    }

    @Override
    public void execute() {
        IWebViewProviderService webViewProviderService = ServiceManager.instance.getService(IWebViewProviderService.class);
        // Without the service no provider is registered, but the manager is still initialised
        // below.
        if (webViewProviderService != null) {
            List<IWebViewProvider> list = ExtensionLoader.getImplementations(IWebViewProvider.class);
            for (IWebViewProvider provider : list) {
                // Providers are added in the order the loader returns them.
                webViewProviderService.add(provider);
            }
        }

        // Runs only after all providers have been added.
        UnifiedWebManager.getInstance()
            .init();
    }
}
