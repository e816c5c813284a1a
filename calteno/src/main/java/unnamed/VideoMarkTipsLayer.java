/*
 * Player layer that shows a tip bubble above a playback mark region and seeks to that mark when
 * the bubble is tapped. Event 10119 carries a DisplayRegionInfo. A visible region is converted
 * from screen to container coordinates, the bubble is positioned above it on the left or right
 * side, and an exposure is reported. An invisible region hides the bubble. The bubble's tag holds
 * the current region, which the click handler reads to compute a seek ratio. Both tracking reports
 * carry content fields copied from the video source headers.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.ExposureEvent;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.widget.VideoMarkTipsView;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoMarkTipsLayer extends BaseVideoFunction {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final VideoMarkTipsView tipsView;

    /**
     * The container is the view returned by getView. The bubble starts invisible with a fixed 235
     * dp width and bottom gravity, and showTips later rewrites its layout params.
     */
    public VideoMarkTipsLayer(Context context, IObserver commonEventStore, IVideoEnv videoEnv) {
        super(context, commonEventStore, videoEnv);
        container = new FrameLayout(context);
        container.setId(PlayerViewId.VIDEO_MARK_TIPS_VIEW);
        tipsView = new VideoMarkTipsView(context);
        tipsView.setVisibility(View.INVISIBLE);
        int width = ResHelper.dpToPxInt(235f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        container.addView(tipsView, layoutParams);
        tipsView.setOnClickListener(this::onTipsClicked);
    }

    /**
     * Packages a new layer with match-parent params, so its container covers the whole area the
     * bean is placed in.
     */
    public static PlayerLayerBean create(Context context, IObserver commonEventStore, IVideoEnv videoEnv) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.layerView = new VideoMarkTipsLayer(context, commonEventStore, videoEnv);
        bean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return bean;
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle params, @Nullable RecyclableBundle userData) {
        // Show or hide the tips for the mark region carried by the event
        if (eventCode == 10119) {
            int key = EventKeys2.KEY_DISPLAY_REGION;
            // A missing key or a null value leaves the bubble as it is.
            if (params.containsKey(key)) {
                DisplayRegionInfo display = (DisplayRegionInfo) params.getValue(key);
                if (display != null) {
                    if (display.visible) {
                        showTips(display);
                    } else {
                        hideTips();
                    }
                }
            }
        }
        // Returns false for every event, including after handling 10119.
        return false;
    }

    /**
     * Seeks only when the tag was set by showTips. The ratio is the region's startTime divided by
     * its endTime; for example, 30000 / 120000 gives 0.25. The bubble is hidden and the click is
     * reported in either case.
     */
    private void onTipsClicked(View view) {
        Object tag = view.getTag();
        if (tag instanceof DisplayRegionInfo) {
            DisplayRegionInfo display = (DisplayRegionInfo) tag;
            float ratio = (float) display.startTime / display.endTime;
            seekToRatio(ratio);
        }
        tipsView.setVisibility(View.INVISIBLE);
        reportClick();
    }

    @Override
    public void collectStateClasses(List list) {

    }

    @Override
    public void setupStateData(PlayerStateData data) {

    }

    @Override
    public boolean processCommand(int commandCode, RecyclableBundle params, RecyclableBundle userData) {
        return false;
    }

    @NonNull
    public final Map<String, String> collectBizArgs() {
        // Copies only the content_title, content_id, content_source and content_type headers. A
        // missing env, source or header map yields an empty map.
        Map<String, String> args = new HashMap<>();
        Map<String, String> headers = null;
        if (videoEnv != null && videoEnv.getVideoSource() != null) {
            headers = videoEnv.getVideoSource().getHeaders();
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                switch (entry.getKey()) {
                    case "content_title":
                        args.put(entry.getKey(), entry.getValue());
                        break;
                    case "content_id":
                        args.put(entry.getKey(), entry.getValue());
                        break;
                    case "content_source":
                        args.put(entry.getKey(), entry.getValue());
                        break;
                    case "content_type":
                        args.put(entry.getKey(), entry.getValue());
                        break;
                }
            }
        }
        return args;
    }

    /**
     * Converts a rectangle in screen coordinates into one relative to the container.
     */
    @Nullable
    public final RectF toWindowRect(@Nullable RectF rect) {
        // Keeps the width and height and shifts the corner by the container's on-screen position.
        // For example, (300,900,400,950) with the container at (0,200) becomes (300,700,400,750).
        if (rect != null) {
            int[] location = new int[2];
            container.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            float right = rect.right;
            float left = rect.left;
            float bottom = rect.bottom;
            float top = rect.top;
            float newLeft = left - x;
            float newTop = top - y;
            return new RectF(newLeft, newTop, right - left + newLeft, bottom - top + newTop);
        }
        return null;
    }

    public final void hideTips() {
        tipsView.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends three events in order: 10004, then 10003 with a ratio-based seek, then 10005 with the
     * accurate-seek flag from VideoConfig. Each bundle is recycled right after its handleEvent
     * call, so handlers must not keep a reference to it.
     */
    public final void seekToRatio(float ratio) {
        observer.handleEvent(10004, null, null);
        RecyclableBundle params = RecyclableBundle.obtain()
                .put(EventKeys2.KEY_SEEK_BY_RATIO, Boolean.TRUE)
                .put(EventKeys2.KEY_SEEK_RATIO, ratio);
        observer.handleEvent(10003, params, null);
        params.recycle();
        boolean accurate = VideoConfig.isEnableVideoPlaybackMarkAccurateSeek();
        params = RecyclableBundle.obtain()
                .put(EventKeys2.KEY_ACCURATE_SEEK, accurate);
        observer.handleEvent(10005, params, null);
        params.recycle();
    }

    public final void showTips(@NonNull DisplayRegionInfo display) {
        RectF rect = display.bounds;
        RectF targetRect = toWindowRect(rect);
        if (targetRect != null) {
            // onTipsClicked reads this tag to find the region to seek to.
            tipsView.setTag(display);
            tipsView.setData(display.label, TimeUtils2.formatDuration(display.startTime), display.url);
            int arrowWidth = ResHelper.dpToPxInt(46f);
            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();
            // Half of the region's width, not an x position; adding it to a region edge locates
            // the region's centre.
            int regionCenterX = (int) ((targetRect.right - targetRect.left) / 2F);
            // Anchors to the left when more than 190 dp remain between the region's left edge and
            // the container's right edge; otherwise anchors to the right.
            boolean alignLeft = (containerWidth - targetRect.left) > ResHelper.dpToPxInt(190f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipsView.getLayoutParams();
            if (alignLeft) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // Puts the point 7 dp plus the arrow width from the bubble's left edge over the
                // region's centre. For example, a region with left 300 px and width 100 px has its
                // centre at 350 px, so the margin is 350 px minus 53 dp.
                layoutParams.leftMargin = (int) (targetRect.left + regionCenterX - (ResHelper.dpToPxInt(7f) + arrowWidth));
            } else {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                // Mirrors the left case from the container's right edge: containerWidth - right +
                // half-width is the distance from that edge to the region's centre.
                layoutParams.rightMargin = (int) (containerWidth - targetRect.right + regionCenterX - (ResHelper.dpToPxInt(7f) + arrowWidth));
            }
            // Places the bubble's bottom 8 dp above the region's top edge.
            layoutParams.bottomMargin = (int) (containerHeight - targetRect.top + ResHelper.dpToPxInt(8f));
            tipsView.setLayoutParams(layoutParams);
            // The arrow sits on the aligned side at the same 46 dp offset used in the margin
            // calculation.
            tipsView.setDownArrowMargin(alignLeft ? Gravity.LEFT : Gravity.RIGHT, arrowWidth);
            tipsView.setVisibility(View.VISIBLE);
            reportExposure();
        }
    }

    /**
     * The click and exposure reports share module "play_area" and element "dot_btn" and differ
     * only in the tracker method called.
     */
    public final void reportClick() {
        ClickEvent event = new ClickEvent();
        event.setModule("play_area")
                .setElement("dot_btn")
                .setBizArgs(collectBizArgs());
        Seer.getTracker().click(event);
    }

    public final void reportExposure() {
        ExposureEvent event = new ExposureEvent();
        event.setModule("play_area")
                .setElement("dot_btn")
                .setBizArgs(collectBizArgs());
        Seer.getTracker().exposure(event);
    }
}
