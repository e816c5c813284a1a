/*
 * Provides no video lifecycle: the context is ignored and null is always returned, so callers must
 * handle a missing lifecycle.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.lifecycle.VideoLifecycle;

public final class VideoLifecycleProvider {
    @Nullable
    public static VideoLifecycle createVideoLifecycle(IDependentContext iDependentContext) {
        return null;
    }
}
