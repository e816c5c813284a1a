/*
 * Default, do-nothing behaviour for a boot popup handler. Every query answers no block, zero delay
 * and not shown. Every event hook ignores its arguments.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.biz.poplayer.popup.boot.IBootPopupHandler;
import com.calteno.open.service.module.services.splash.IBlockingSplashService;

import java.util.Map;

import org.json.JSONObject;

/**
 * Default implementations for {@link IBootPopupHandler}
 */
public final class BootPopupDefaults {

    public static boolean shouldBlockBootPopup(IBootPopupHandler handler) {
        return false;
    }

    public static long getDelayMillis(IBootPopupHandler handler) {
        return 0L;
    }

    public static void onDelayChanged(IBootPopupHandler handler, long delayMillis) {
    }

    public static void onExtraData(@Nullable IBootPopupHandler handler, JSONObject data) {
    }

    public static void onError(@Nullable IBootPopupHandler handler, Throwable error) {
    }

    /**
     * Always false, because nothing is ever displayed here.
     */
    public static boolean tryShow(IBootPopupHandler handler, Context context) {
        return false;
    }

    /**
     * The popup is never shown. A non-null callback is told onFinished(false) at once, and a null
     * callback means the method does nothing.
     */
    public static void showWithCallback(@NonNull IBootPopupHandler handler,
                                 @Nullable IBlockingSplashService.Callback callBack,
                                 Map paramsMap) {
        if (callBack != null) {
            callBack.onFinished(false);
        }
    }

    public static void onClose(IBootPopupHandler handler) {
    }
}
