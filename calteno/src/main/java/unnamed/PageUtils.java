/*
 * Derives page identity and priority for activities and views, and owns one background handler
 * used as the page watcher thread. View values come from a string map stored in the view tag
 * R.id.seer_tag_id_view_meta, while an activity's priority comes from its seer argument
 * page_priority. Both priority paths go through resolvePriority, where an explicit non-empty value
 * takes precedence over the priority read from annotations on the target object.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.UiThread;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.annotation.AnnotationUtils;

import java.util.Map;

public class PageUtils {
    /**
     * Null until getWatcherHandler first creates it.
     */
    public static Handler handler;

    public static void assertWatcherThread() {
        // Calling this also creates the watcher thread if it does not exist yet.
        AssertUtil.assertTrue(Looper.myLooper() == getWatcherHandler().getLooper());
    }

    public static int getPagePriority(Activity activity) {
        String pagePriority = SeerUtils.getSeerArg(activity, "page_priority");
        return resolvePriority(pagePriority, activity);
    }

    public static String getActivityPageId(Activity activity) {
        // For example, class MainActivity with hash code 12345 yields MainActivity_12345;
        // getPageUniqueId returns this id for activities.
        return activity.getClass().getSimpleName() + "_" + activity.hashCode();
    }

    public static int resolvePriority(String pagePriority, Object annotationTarget) {
        // Priority text is parsed only when non-empty; otherwise the target's annotation decides.
        return !TextUtils.isEmpty(pagePriority) ? StringUtils5.parseInt(pagePriority, 2) : AnnotationUtils.getPriority(annotationTarget);
    }

    public static String getPageUniqueId(Object target) {
        String pageUniqueId = null;
        // Targets that are neither an Activity nor a View yield null.
        if (target instanceof Activity) {
            pageUniqueId = getActivityPageId((Activity) target);
        } else if (target instanceof View) {
            pageUniqueId = getViewUniqueId((View) target);
        }
        return pageUniqueId;
    }

    public static String getContainerId(View view) {
        Map<String, String> meta = SeerUtils.getUnmodifiableTagMap(view, R.id.seer_tag_id_view_meta);
        return meta.get("container_id");
    }

    public static String getViewPageId(View view) {
        Map<String, String> meta = SeerUtils.getUnmodifiableTagMap(view, R.id.seer_tag_id_view_meta);
        return meta.get("page_id");
    }

    public static String buildFallbackViewId(View view) {
        return view.getClass().getSimpleName() + "_" + view.hashCode();
    }

    public static String getPageType(View view) {
        Map<String, String> meta = SeerUtils.getUnmodifiableTagMap(view, R.id.seer_tag_id_view_meta);
        return meta.get("page_type");
    }

    public static int getViewPriority(View view) {
        Map<String, String> meta = SeerUtils.getUnmodifiableTagMap(view, R.id.seer_tag_id_view_meta);
        String priorityStr = meta.get("page_priority");
        return resolvePriority(priorityStr, view);
    }

    public static String getViewUniqueId(View view) {
        Map<String, String> meta = SeerUtils.getUnmodifiableTagMap(view, R.id.seer_tag_id_view_meta);
        String viewId = meta.get("page_unique_id");
        // Without an explicit page_unique_id the id falls back to class name plus hash code, as
        // for activities.
        if (TextUtils.isEmpty(viewId)) {
            viewId = buildFallbackViewId(view);
        }
        return viewId;
    }

    @UiThread
    public static Handler getWatcherHandler() {
        // The first call starts a background-priority HandlerThread named PageWatcher and binds
        // the handler to its looper; later calls reuse it.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PageWatcher", Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
