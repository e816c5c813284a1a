/*
 * Service implementation, registered with AutoService, that selects web view providers and
 * delegates route decisions to the WebABTestManager singleton. getWebType maps a route to
 * "web_type_unified" or "web_type_old" using isContainerEnabled, and getWebViewProvider(routePath)
 * looks that type up among added providers. If none was added, it scans ExtensionLoader's
 * extensions.
 */
package com.calteno.unified.web.test;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.web.IWebViewProvider;
import com.calteno.open.service.module.services.web.IWebViewProviderService;
import com.calteno.unified.web.UnifiedWebViewProviderImpl;

import java.util.HashMap;
import java.util.Map;

import unnamed.ExtensionLoader;

@AutoService({IWebViewProviderService.class})
public class WebViewProviderServiceImpl implements IWebViewProviderService {

    @NonNull
    public final Map<String, IWebViewProvider> providers = new HashMap<>();

    @Override
    public void add(@NonNull final IWebViewProvider provider) {
        providers.put(provider.getWebType(), provider);
    }

    @Override
    public String getWebType(final String routePath) {
        return isWebContainerMatchTest(routePath) ? "web_type_unified" : "web_type_old";
    }

    @NonNull
    @Override
    public IWebViewProvider getWebViewProvider() {
        final IWebViewProvider provider = providers.get("web_type_unified");
        AssertUtil.assertNotNull(provider);
        // When no unified provider was added, the assertion reports it and a new instance is
        // returned rather than null.
        return provider == null ? new UnifiedWebViewProviderImpl() : provider;
    }


    @Override
    public boolean isWebContainerMatchTest(final String routePath) {
        return WebABTestManager.getInstance().isContainerEnabled(routePath);
    }

    @Override
    public boolean isWebRouteMatchTest(@NonNull final String routePath, @Nullable final String url) {
        return WebABTestManager.getInstance().isRouteMatched(routePath, url);
    }

    @Nullable
    @Override
    public IWebViewProvider getWebViewProvider(final String routePath) {
        final String webType = getWebType(routePath);
        IWebViewProvider provider = providers.get(webType);
        if (provider == null) {
            // The loop has no break, so the last matching extension wins. The result is not stored
            // in providers, so a later call scans again.
            for (final IWebViewProvider item : ExtensionLoader.getExtensions(IWebViewProvider.class)) {
                if (webType.equals(item.getWebType())) {
                    provider = item;
                }
            }
        }

        if (provider == null) {
            // If failWith returns normally, null is returned, as @Nullable allows.
            AssertUtil.failWith("getWebViewProvider should not return null!!!!!!");
        }

        return provider;
    }
}
