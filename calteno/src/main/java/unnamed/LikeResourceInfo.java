/*
 * Holds the data for one like resource of a room in public mutable fields, with a toString for
 * logging.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

public class LikeResourceInfo {
    /**
     * When a redirect target is set and supports a method's id, that method's call goes to it
     * instead of running the body.
     */
    private static transient IpChange $ipChange;
    public String roomId;
    public boolean likeEnabled;
    public boolean likeVisible;
    public boolean likeSelected = false;
    public String likeResourceId;
    public String likeResourceSign;
    public String likeResourceUrl;
    public Map<String, Object> params;

    @Override
    @NonNull
    public String toString() {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "41038")) {
            return (String) redirectTarget.ipc$dispatch("41038", new Object[]{this});
        } else {
            // Only the room and resource identity fields are printed, not the flags or params.
            return "roomId=" + this.roomId + ", likeResourceId=" + this.likeResourceId + ", likeResourceUrl=" + this.likeResourceUrl + ", likeResourceSign=" + this.likeResourceSign;
        }
    }
}
