/*
 * Attaches two full-screen, initially hidden FloatExtendLayer views to an activity window and
 * finds them again later. One goes into the content area under extend_layer_id and is also
 * recorded as a tag on the decor view; the other goes straight into the decor view under
 * extend_decor_layer_id. registerLayerInjector hooks activity creation so that each new activity
 * gets both layers through injectFloatLayers. getFloatLayer picks one of the two by level and
 * creates it lazily if it is absent. Every lookup and add checks for an existing layer first, so
 * repeated calls don't stack duplicates.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.floating.floatlayer.FloatExtendLayer;
import com.calteno.open.floating.floatlayer.IFloatExtendLayer;
import com.calteno.open.seer.util.AssertUtil;

public class FloatLayerManager {

    /**
     * Static and shared across calls; it keeps the current callback so a second registration can
     * unregister the previous one instead of adding a duplicate.
     */
    public static ActivityLifecycleListener activityCallback;

    public static void ensureFloatLayers(Activity activity) {
        injectFloatLayers(activity);
    }

    @Nullable
    public static IFloatExtendLayer findDecorExtendLayer(@NonNull Activity activity) {
        View id;
        Window window = activity.getWindow();
        if (window != null) {
            // Returns null when no view in the window carries this id, and the caller then adds a
            // fresh decor layer.
            id = window.findViewById(LayerIds.extend_decor_layer_id);
            return (IFloatExtendLayer) id;
        }
        return null;
    }

    @Nullable
    public static IFloatExtendLayer findExtendLayer(@NonNull Activity activity) {
        // The decor-view tag is the fast path; if it holds nothing usable, the lookup falls back
        // to searching the window by id.
        IFloatExtendLayer injectedLayer = findInjectedLayer(activity);
        if (injectedLayer != null) {
            return injectedLayer;
        }

        Window window = activity.getWindow();
        if(null == window) {
            return null;
        }

        View findViewById = window.findViewById(LayerIds.extend_layer_id);
        return (IFloatExtendLayer) findViewById;
    }

    @Nullable
    public static IFloatExtendLayer findInjectedLayer(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (null != window) {
            View decorView = window.getDecorView();
            if (null != decorView) {
                Object tagObj = decorView.getTag(LayerIds.extend_layer_injected);
                if (tagObj instanceof FloatExtendLayer) {
                    FloatExtendLayer floatExtendLayer = (FloatExtendLayer) tagObj;
                    // A layer that has been removed from its parent is ignored, so a stale tag
                    // makes the caller fall through to the id search.
                    if (floatExtendLayer.getParent() != null) {
                        return floatExtendLayer;
                    }
                }
            }
        }
        return null;
    }

    public static IFloatExtendLayer addDecorExtendLayer(@NonNull ViewGroup decorView) {
        FloatExtendLayer mFloatExtendLayer = new FloatExtendLayer(decorView.getContext());
        mFloatExtendLayer.setId(LayerIds.extend_decor_layer_id);
        // Starts GONE, so it takes no space and shows nothing until some caller makes it visible.
        mFloatExtendLayer.setVisibility(View.GONE);
        decorView.addView(mFloatExtendLayer,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        return mFloatExtendLayer;
    }

    @NonNull
    public static IFloatExtendLayer addExtendLayerToWindow(@NonNull Window window) {
        FloatExtendLayer mFloatExtendLayer = new FloatExtendLayer(window.getContext());
        mFloatExtendLayer.setId(LayerIds.extend_layer_id);
        mFloatExtendLayer.setVisibility(View.GONE);
        // Added through the window's content view, so it sits over the activity's content rather
        // than over the whole decor.
        window.addContentView(mFloatExtendLayer,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Recording the layer on the decor view lets findInjectedLayer return it without a
        // view-tree search.
        tagDecorView(window, mFloatExtendLayer);
        return mFloatExtendLayer;
    }


    @Nullable
    public static IFloatExtendLayer getFloatLayer(@NonNull Activity activity, int level) {
        // A level of 150 takes the decor layer path and a level of 50 takes the content layer
        // path; a level of 100 triggers an assertion failure but still takes the decor path.
        if (isExtendLevel(level)) {
            IFloatExtendLayer floatLayer = findDecorExtendLayer(activity);
            if (floatLayer != null) {
                return floatLayer;
            }
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView instanceof ViewGroup) {
                    // Returns null through the final line if the decor view is not a ViewGroup,
                    // since there is nothing to add the layer to.
                    return addDecorExtendLayer((ViewGroup) decorView);
                }

            }
        } else {
            IFloatExtendLayer extendLayer = findExtendLayer(activity);
            if (extendLayer != null) {
                return extendLayer;
            }
            Window window = activity.getWindow();
            if (window != null) {

                return addExtendLayerToWindow(window);
            }
        }

        return null;
    }

    public static void registerLayerInjector(@NonNull final Application application) {
        if (activityCallback != null) {
            application.unregisterActivityLifecycleCallbacks(activityCallback);
        }

        // Only activity creation is handled; all other lifecycle events keep whatever behaviour
        // ActivityLifecycleListener gives them.
        activityCallback = new ActivityLifecycleListener() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                ensureFloatLayers(activity);
            }
        };
        application.registerActivityLifecycleCallbacks(activityCallback);
    }

    /**
     * 外层layer注入
     *
     * @param activity activity
     */
    public static void injectFloatLayers(@NonNull Activity activity) {
        Window window = activity.getWindow();
        if (null == window) {
            return;
        }

        ViewGroup rootView = (ViewGroup) window.getDecorView();
        // Returns without injecting when the decor view has no children yet, so neither layer is
        // added in that case.
        if (rootView == null || rootView.getChildCount() == 0) {
            return;
        }

        // Each layer is checked separately, so an activity that already has one layer only gets
        // the missing one.
        if (findExtendLayer(activity) == null) {
            addExtendLayerToWindow(window);
        }

        if (findDecorExtendLayer(activity) == null) {
            addDecorExtendLayer(rootView);
        }

    }

    public static boolean isExtendLevel(int level) {
        // Levels of 100 and above count as extend levels and use the decor layer; lower levels use
        // the content layer.
        if (level >= 100) {
            if (level == 100) {
                AssertUtil.fail("不能使用base作为layer的级别");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 标识layer注入
     *
     * @param window   activity window
     * @param iLayer 注入的layer
     */
    public static void tagDecorView(@NonNull Window window, IFloatExtendLayer iLayer) {
        final View rootView = window.getDecorView();
        if (rootView != null) {
            // Overwrites any earlier layer stored under this key.
            rootView.setTag(LayerIds.extend_layer_injected, iLayer);
        }
    }
}
