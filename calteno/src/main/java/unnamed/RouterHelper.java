package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.router.IFlutterRouterService;

/**
 * The route pretreatment's steps (PretreatmentServiceImpl): ARouter asks it before it completes a postcard itself, and
 * a Flutter page's route is opened here with the intent of its host, which ARouter's own start does not build.
 */
public final class RouterHelper {

    private RouterHelper() {
    }

    /**
     * Completes the postcard's route (its type and destination) and context for the steps that read them; a path no
     * table holds is left to ARouter's own completion, which reports it lost.
     */
    public static void prepare(Context context, Postcard postcard) {
        postcard.setContext(context == null ? AppContextHolder3.getContext() : context);
        try {
            LogisticsCenter.completion(postcard);
        } catch (NoRouteFoundException ignored) {
        }
    }

    /**
     * True when the route was taken here: a Flutter page brought forward by its launch mode, or its host started (for
     * a result when a request code is given and the context is an activity).
     */
    public static boolean tryRoute(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        IFlutterRouterService flutterRouter = ServiceManager.INSTANCE.getService(IFlutterRouterService.class);
        if (flutterRouter == null || !flutterRouter.isFlutterPage(postcard)) {
            return false;
        }
        if (!flutterRouter.interceptorFlutterLaunchMode(postcard)) {
            Context starter = postcard.getContext();
            Intent intent = flutterRouter.buildFlutterIntent(starter, postcard);
            if (starter instanceof Activity && requestCode >= 0) {
                ((Activity) starter).startActivityForResult(intent, requestCode);
            } else {
                if (!(starter instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                starter.startActivity(intent);
            }
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return true;
    }
}
