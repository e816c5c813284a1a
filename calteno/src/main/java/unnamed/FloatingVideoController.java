/*
 * Configures a floating video window. The constructor takes width and height from dimension
 * resources, createView builds a VideoFloatingView of that size, and createController works out
 * where the window sits. The window is pinned to the right edge, one margin and one shadow width
 * in. Its bottom sits just above the home page's bottom tab container when IHomePageService
 * reports one; otherwise it sits above the bottom of the current content area given by
 * getContentHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.floating.video.VideoFloatingView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.home.IHomePageService;
import com.calteno.open.video.interfaces.IVideoProvider;

public class FloatingVideoController extends VideoFloatingConfig {
    private static transient IpChange $ipChange;

    public FloatingVideoController(@NonNull IVideoProvider iVideoProvider) {
        super(iVideoProvider);
        // width and height are inherited fields set after the super call; createController and
        // createView both read them.
        width = ResHelper.getDimenAsInt(DimenRes3.floating_video_with);
        height = ResHelper.getDimenAsInt(DimenRes3.floating_video_height);
    }

    @Override
    @NonNull
    public FloatingWindowConfig createController() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5378")) {
            return (FloatingWindowConfig) change.ipc$dispatch("5378", new Object[]{this});
        }
        int margin = ResHelper.dpToPxInt(4.0F);
        Rect margins = new Rect(margin, margin, margin, margin);
        int contentHeight = getContentHeight();
        int screenWidth = SystemInfoHolder.systemInfo.getScreenWidth(AppContextHolder3.getAppContext());
        // The default vertical offset places the window's top one window height plus one shadow
        // height above the content bottom; content 2000, height 300 and shadow 20 give 1680.
        int offsetY = contentHeight - height - VideoFloatingView.getShadowHeight();
        IHomePageService iHomeService = ServiceManager.instance.getService(IHomePageService.class);
        if (iHomeService != null) {
            Rect bottomTabRect = iHomeService.getBottomContainerRect();
            if (bottomTabRect != null) {
                // When the bottom tab rectangle is available, its top replaces the content height
                // as the bottom edge, so the window stays clear of the tab container.
                offsetY = bottomTabRect.top - height - VideoFloatingView.getShadowHeight();
            }
        }
        return new FloatingWindowConfig.FloatingWindowConfigBuilder()
                .setDraggable(false)
                .setOffsetX(screenWidth - width - margin - VideoFloatingView.getShadowWidth())
                .setOffsetY(offsetY)
                .setMargin(margins)
                .setHorizontalGravity(4)
                .setVerticalGravity(3)
                .setWindowType(2)
                .setDismissOnBack(true)
                .setAnchorIds(1, 4, 5)
                .build();
    }


    @NonNull
    @Override
    public VideoFloatingView createView(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5409")) {
            return (VideoFloatingView) change.ipc$dispatch("5409", new Object[]{this, context});
        }
        return new VideoFloatingView(context, width, height);
    }

    public int getContentHeight() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5418")) {
            return (Integer) change.ipc$dispatch("5418", new Object[]{this});
        }
        Activity activity = TopActivityTracker.getCurrentActivity();
        // Uses the height of the current activity's content view. With no tracked activity, or no
        // content view, it falls back to the device height from SystemInfoHolder.
        if (activity != null && activity.findViewById(android.R.id.content) != null) {
            return activity.findViewById(android.R.id.content).getHeight();
        }
        return SystemInfoHolder.systemInfo.getDeviceHeight(AppContextHolder3.getAppContext());
    }


}
