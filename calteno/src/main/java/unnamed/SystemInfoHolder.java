/*
 * Holds one shared non-null ISystemInfo, SystemInfoImpl.INSTANCE at start; the field is public and
 * non-final, so it can be replaced.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.system.ISystemInfo;
import com.calteno.open.foundation.utils.system.SystemInfoImpl;

/**
 * Common SystemInfo
 */
public class SystemInfoHolder {
    @NonNull
    public static ISystemInfo systemInfo = SystemInfoImpl.INSTANCE;
}
