/*
 * Adds a live-status badge to a top bar's title row and keeps it in step with the player. The
 * badge is inflated when the title row is built, and a display-state listener shows it only while
 * the player is full screen. Live state and title arrive together through updateLiveStatus. The
 * widget is redrawn only when the state differs from the last one shown. The title goes both to
 * the media source and to the bar.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.interfaces.IVideoEnv;

public class LiveStatusLayer extends ListenTvTopBar {
    /**
     * The initial values 0 and -1 mean nothing has been shown yet, and updateLiveState treats
     * either of them as a reason to redraw.
     */
    public int liveStatus = 0;
    public long liveTimestamp = -1;
    public boolean isLive;
    public LiveStatusWidget liveStatusWidget;
    @Nullable
    public View liveWrapperView;

    public LiveStatusLayer(Context context, IObserver iObserver, IVideoEnv iVideoEnv) {
        super(context, iObserver, iVideoEnv);
        this.videoEnv.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class,
                (PlayerCallBack.DisplayStateChangedListener) (oldStatus, newStatus) -> onDisplayStatusChanged(oldStatus, newStatus));
    }

    private void onDisplayStatusChanged(PlayerExtendStateData.DisplayStatus playerExtendStateData$DisplayStatus, PlayerExtendStateData.DisplayStatus playerExtendStateData$DisplayStatus2) {
        // Only the new status matters: FullScreen makes the badge visible, and every other status
        // uses GONE, which also frees its space in the row.
        if (playerExtendStateData$DisplayStatus2 == PlayerExtendStateData.DisplayStatus.FullScreen) {
            this.liveWrapperView.setVisibility(View.VISIBLE);
        } else {
            this.liveWrapperView.setVisibility(View.GONE);
        }
    }

    @Override
    public void addTitleView(@NonNull LinearLayout linearLayout) {
        super.addTitleView(linearLayout);
        // Keeps the title row at least 24dp tall, whether or not the badge is visible.
        linearLayout.setMinimumHeight(ResHelper.dpToPxInt(24.0f));
        // Inflated with no parent, so its size comes from the layout params given to addView
        // below.
        this.liveWrapperView = LayoutInflater.from(this.context).inflate(LayoutIds.live_status_widget_wrapper, null);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        LiveStatusWidget liveStatusWidget = (LiveStatusWidget) this.liveWrapperView.findViewById(ViewIds26.live_status_widget);
        this.liveStatusWidget = liveStatusWidget;
        // 8 is View.GONE, which hides the live-type part of the widget from the start.
        liveStatusWidget.setLiveTypeVisibility(8);
        linearLayout.addView(this.liveWrapperView, layoutParams);
        // Must run after super.addTitleView, because it changes titleView's layout params.
        adjustTitleLayout();
    }

    /**
     * The cast requires titleView to sit in a LinearLayout; the 24dp right margin keeps the title
     * text clear of the badge.
     */
    public final void adjustTitleLayout() {
        ((LinearLayout.LayoutParams) this.titleView.getLayoutParams()).rightMargin = ResHelper.dpToPxInt(24.0f);
        this.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    public void updateLiveStatus(@NonNull LiveStatusInfo liveStatusInfo) {
        updateLiveState(liveStatusInfo.liveStatus, liveStatusInfo.isLive, liveStatusInfo.timestamp);
        applyMediaSource(liveStatusInfo.title);
    }

    // Only refreshes the widget when the state differs from the last one shown.
    public void updateLiveState(int liveStatus, boolean isLive, long timeStamp) {
        // Redraws when the stored status is 0 or the stored timestamp is -1, even if the new
        // values are equal. For example, (2, true, 500) sent twice redraws once, while (0, true,
        // 500) sent twice redraws both times.
        if (this.liveStatus == 0 || this.liveStatus != liveStatus || this.liveTimestamp == -1 || this.liveTimestamp != timeStamp || this.isLive != isLive) {
            this.liveStatus = liveStatus;
            this.liveTimestamp = timeStamp;
            this.isLive = isLive;
            // The false and 111 arguments are passed unchanged on every redraw.
            this.liveStatusWidget.update(liveStatus, isLive, timeStamp, false, 111);
        }
    }

    public final void applyMediaSource(@Nullable String titleName) {
        IVideoEnv iVideoEnv = this.videoEnv;
        // The media source title is set only when both the env and its source exist; the bar title
        // is set in every case.
        if (!(iVideoEnv == null || iVideoEnv.getMediaSource_2() == null)) {
            this.videoEnv.getMediaSource_2().setTitle(titleName);
        }
        setTitle(titleName);
    }

    @Override
    public boolean canShowMiniItems() {
        // Returning false keeps mini items out of this bar.
        return false;
    }
}
