/*
 * Keeps one process-wide Glide request listener in a static field. Callers can read or replace it
 * through the accessors, or directly because the field is public; setting null clears it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.imageknife.glide.request.IGlideRequestListener;

/**
 * 全局Glide请求监听器
 */
public class GlideRequestListenerHolder {
    @Nullable
    public static IGlideRequestListener globalRequestListener;

    @Nullable
    public static IGlideRequestListener getGlobalRequestListener() {
        return globalRequestListener;
    }

    public static void setGlobalRequestListener(@Nullable IGlideRequestListener globalRequestListener) {
        GlideRequestListenerHolder.globalRequestListener = globalRequestListener;
    }

}
