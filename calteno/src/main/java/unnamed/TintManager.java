/*
 * Keeps one TintManager per base Context in a static WeakHashMap, and loads color state lists by
 * resource id through it. Each loaded list is cached in a per-instance SparseArray. getInstance
 * strips theme wrappers so that themed contexts share their base context's instance. Each instance
 * holds its context only weakly, so lookups return null once that context is gone.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class TintManager {

    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;

    public static final WeakHashMap<Context, TintManager> INSTANCES = new WeakHashMap<>();

    public static final ColorFilterCache COLOR_FILTER_CACHE = new ColorFilterCache(6);

    public WeakReference<Context> contextRef;
    public final Object lock = new Object();
    public SparseArray<ColorStateList> colorStateLists;

    public TintManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static TintManager getInstance(Context context) {
        if (context == null) {
            return null;
        }
        // Unwraps at most two levels of ContextThemeWrapper; a context wrapped three deep is keyed
        // by the inner wrapper that remains.
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (context instanceof ContextThemeWrapper) {
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        // The map holds its keys weakly and each instance references its context only weakly, so
        // an entry can drop out once the context is not used elsewhere.
        TintManager tintManager = INSTANCES.get(context);
        if (tintManager == null) {
            tintManager = new TintManager(context);
            INSTANCES.put(context, tintManager);
            log("[get TintManager] create new TintManager.");
        }
        return tintManager;
    }

    public static class ColorFilterCache extends LruCache<Integer, PorterDuffColorFilter> {

        public ColorFilterCache(int maxSize) {
            super(maxSize);
        }
    }

    @Nullable
    public ColorStateList getColorStateList(@ColorRes int id) {
        // A resource id of 0 is never valid, so it returns null without any lookup.
        if (id == 0) {
            return null;
        }
        final Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        ColorStateList colorStateList = null;
        if (colorStateLists != null) {
            colorStateList = colorStateLists.get(id);
        }
        // Only non-null results are cached, so an id that loads as null is loaded again on every
        // call; the array itself is created on the first successful load.
        if (colorStateList == null) {
            colorStateList = ColorStateListParser.loadColorStateList(context, id);
            if (colorStateList != null) {
                if (colorStateLists == null) {
                    colorStateLists = new SparseArray<>();
                }
                colorStateLists.append(id, colorStateList);
            }
        }
        return colorStateList;
    }

    public static void log(String msg) {
        // No-op: messages are not logged.
    }
}
