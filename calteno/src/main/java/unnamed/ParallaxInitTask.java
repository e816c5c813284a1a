/*
 * Startup task that wires the parallax swipe-back helper into the application. It installs a drag
 * interceptor that asks each activity's Intent whether sliding back is allowed. It registers the
 * helper itself for activity lifecycle events. It also registers a second listener that adjusts
 * the back layout of each newly created activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.initbase.BaseTask;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;

/**
 * 启动初始化任务：ParallaxInitTask
 */
public class ParallaxInitTask extends BaseTask {

    public ParallaxInitTask() {
        super("inittask_parallax", false);
    }

    @Override
    public void run() {
        ParallaxHelper.getInstance().setDragInterceptor(activity -> isDragSlideEnabled(activity));
        application.registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                ParallaxBackLayout layout = ParallaxHelper.getBackLayout(activity);
                if (layout != null) {
                    // A shadow is drawn for every drag edge except TOP.
                    layout.setEnableShadow(layout.getEdgeFlag() != ParallaxBack.Edge.TOP.getValue());
                }
            }
        });
    }

    /**
     * 是否开启滑动返回效果，由 Intent 的 enable_drag_slide 参数决定.
     */
    private boolean isDragSlideEnabled(Activity activity) {
        Intent intent = activity.getIntent();
        return readDragSlideFlag(intent);
    }

    /**
     * Missing extra means enabled; a String value is parsed with true as fallback, and any other
     * value is read through getBooleanExtra with default true.
     */
    public final boolean readDragSlideFlag(Intent intent) {
        if (intent.hasExtra("enable_drag_slide")) {
            Object slide = intent.getExtras().get("enable_drag_slide");
            if (slide instanceof String) {
                return StringUtils3.parseBoolean((String) slide, true);
            } else {
                return intent.getBooleanExtra("enable_drag_slide", true);
            }
        }
        return true;
    }
}
