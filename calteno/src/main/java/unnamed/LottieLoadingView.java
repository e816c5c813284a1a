/*
 * Supplies a loading indicator for the poplayer ILoadingView port as a single 48dp Lottie
 * animation centered in its parent. newLoadingView creates the view lazily and hidden, then
 * returns that same instance on later calls. showLoading and hideLoading toggle its visibility and
 * playback but do nothing while the view is null, so newLoadingView has to run first.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.r.poplayer.port.ILoadingView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LottieLoadingView implements ILoadingView {
    private static transient IpChange $ipChange;

    /**
     * This stays null until newLoadingView runs, and it is the one view that showLoading and
     * hideLoading act on.
     */
    @Nullable
    public LottieAnimationView animationView;

    @Override
    public void hideLoading() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5437")) {
            change.ipc$dispatch("5437", new Object[]{this});
            return;
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            // Cancelling as well as hiding stops playback, so the animation does not keep running
            // while gone.
            animationView.cancelAnimation();
        }
    }

    @NonNull
    @Override
    public View newLoadingView(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5589")) {
            return (View) change.ipc$dispatch("5589", new Object[]{this, context});
        }
        // The view is built only once, so a later call with another context returns the view made
        // with the first context.
        if (animationView == null) {
            animationView = new LottieAnimationView(context);
            animationView.setAnimation("c_feeds_loading.json");
            // Both sides are 48 dp converted to pixels, and the centering gravity applies when the
            // parent is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ResHelper.dpToPxInt(48.0F), ResHelper.dpToPxInt(48.0F));
            params.gravity = Gravity.CENTER;
            animationView.setLayoutParams(params);
            // The view starts hidden and stays invisible until showLoading runs.
            animationView.setVisibility(View.GONE);
        }
        return animationView;
    }

    @Override
    public void showLoading() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "5673")) {
            change.ipc$dispatch("5673", new Object[]{this});
            return;
        }
        if (animationView != null) {
            animationView.setVisibility(View.VISIBLE);
            // The view is raised above its siblings so that views added after it cannot cover the
            // animation.
            animationView.bringToFront();
            animationView.playAnimation();
        }
    }
}
