package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.biz.webview.BizWebViewRouterRedirect;
import com.calteno.open.feedsimpl.FeedsRouterRedirect;
import com.calteno.open.foundation.utils.service.IServiceFactory;
import com.calteno.open.live.emotions.EmotionSettingStorage;
import com.calteno.open.service.module.services.live.ILiveStorageService;
import com.calteno.open.service.module.services.router.IModuleRouterRedirect;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ExtensionLoaderTest {
    @Test
    public void serviceAskedForGivesEachRegisteredImplementation() {
        Set<Class<?>> found = new HashSet<>();
        for (IModuleRouterRedirect redirect : ExtensionLoader.load(IModuleRouterRedirect.class)) {
            found.add(redirect.getClass());
        }
        assertTrue(found.contains(FeedsRouterRedirect.class));
        assertTrue(found.contains(BizWebViewRouterRedirect.class));

        assertEquals(1, ExtensionLoader.getExtensions(ILiveStorageService.class).size());
        assertTrue(ExtensionLoader.loadServices(ILiveStorageService.class).get(0) instanceof EmotionSettingStorage);
    }

    @Test
    public void serviceWithNoImplementationGivesNone() {
        assertTrue(ExtensionLoader.getImplementations(IServiceFactory.class).isEmpty());
        assertTrue(!ExtensionLoader.load(IServiceFactory.class).iterator().hasNext());
    }
}
