/*
 * Digs two levels into a Glide load failure and returns the first cause of its first cause, or
 * null when either level has no causes.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

public class GlideExceptionUtils {

    /**
     * 获取GlideException的嵌套exception
     */
    public static Throwable getNestedCause(GlideException e) {
        List<Throwable> throwables = e.getCauses();
        if (throwables != null && throwables.size() > 0) {
            Throwable t = throwables.get(0);
            // Only a nested GlideException is unwrapped; if the first cause is any other
            // throwable, that throwable is not returned and the result is null.
            if (t instanceof GlideException) {
                List<Throwable> ts = ((GlideException) t).getCauses();
                if (ts != null && ts.size() > 0) {
                    return ts.get(0);
                }
            }
        }
        return null;
    }

}
