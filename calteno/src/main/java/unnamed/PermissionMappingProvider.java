/*
 * Reads the permission mapping from the WebViewInitializer config; the result may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;

public class PermissionMappingProvider {
    @Nullable
    public static Map<String, String> getPermissionMapping() {
        return WebViewInitializer.getInstance().getConfig().mPermission.mapping;
    }
}
