/*
 * Runs video startup work as the named init task "inittask_video". execute registers a factory for
 * IPreloadService, initializes MultiScreenInitializer with the task's context, and adds a
 * PlayerDnsManager callback to the shared HttpDnsAdapter, in that order.
 */
package unnamed;

import com.calteno.open.foundation.utils.service.IServiceFactory;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.calteno.open.video.videocache.IPreloadService;

public class VideoInitTask extends BaseTask {
    public VideoInitTask() {
        super("inittask_video", true);
    }

    @Override
    public void execute() {
        registerPreloadService();
        MultiScreenInitializer.init(context);
        HttpDnsAdapter.getInstance().addCallback(new PlayerDnsManager());
    }

    public final void registerPreloadService() {
        ServiceLocator.registerFactory(IPreloadService.class, new IServiceFactory() {
            @Override
            public <T> T createService(Class<T> serviceClass) {
                // Ignores serviceClass and always builds a PreloadServiceImpl. The last crash time
                // is read each time this factory method runs, not when the factory is registered.
                return (T)new PreloadServiceImpl(StartUpUtil.getLastCrashTime());

            }
        });
    }
}
