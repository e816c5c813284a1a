/*
 * Holds one static helper, extractStatInfo, which returns null for every provider.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.framework.stat.MediaCoreStatHelper;

public final class MediaStatUtil {

    @Nullable
    public static String extractStatInfo(MediaCoreStatHelper.StatInfoProvider statInfoProvider) {
        return null;
    }


}
