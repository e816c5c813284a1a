/*
 * Builds a new MediaInfo2 by copying six ImageRequest values into its fields, unless the static
 * $ipChange hook supports this call's key and supplies the result; otherwise a null request fails
 * with NullPointerException at the first getter.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SceneInfoConverter {
    private static transient IpChange $ipChange;

    public static MediaInfo2 convert(ImageRequest request) {
        if (AndroidInstantRuntime.support($ipChange, "30021")) {
            return (MediaInfo2) $ipChange.ipc$dispatch("30021", new Object[]{request});
        }
        MediaInfo2 ret = new MediaInfo2();
        ret.title = request.getUrl();
        ret.url = request.getCacheKey();
        ret.width = request.getSampleSize();
        ret.height = request.getMaxHeight();
        ret.duration = request.getRotation();
        ret.visible = request.isPreload();
        return ret;
    }
}
