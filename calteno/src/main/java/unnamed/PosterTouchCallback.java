/*
 * When a touch lands outside the capture view, closes the poster view, dismisses the host's dialog
 * after the close finishes, and re-enables the parallax layout's swipe-back gesture.
 */
package unnamed;

import com.calteno.open.poster.widget.AbsPosterView;

/**
 * 画布view的touch事件回调。
 */
public class PosterTouchCallback implements AbsPosterView.CaptureViewTouchCallback {
    public final PosterViewState host;

    public PosterTouchCallback(PosterViewState host) {
        this.host = host;
    }

    @Override
    public void onTouchInCaptureView(boolean touchInside) {
        // Touches inside the capture view are ignored.
        if (!touchInside) {
            PosterHelper.closePosterView(host, new AbsPosterView.ClosePosterViewCallBack() {
                @Override
                public void onCloseCallback() {
                    if (host.dialog != null) {
                        // Allowing state loss avoids an exception if the host has already saved
                        // its state when the close completes.
                        host.dialog.dismissAllowingStateLoss();
                    }
                }
            });
            //重新启用滑动返回手势
            if (host.parallaxLayout != null) {
                // Re-enabled right away, not in the close callback.
                host.parallaxLayout.setEnableGesture(true);
            }
        }
    }
}
