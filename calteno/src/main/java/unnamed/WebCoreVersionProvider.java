/*
 * Reports the web core version to the dev-config service by returning
 * CoreVersionHolder.getCoreVersionInfo().
 */
package unnamed;

import com.calteno.open.service.module.services.devconfig.IDevConfigService;

import org.jetbrains.annotations.NotNull;

public final class WebCoreVersionProvider implements IDevConfigService.IWebCoreInfo {
    @NotNull
    @Override
    public String getWebCoreVersion() {
        return CoreVersionHolder.getCoreVersionInfo();
    }
}
