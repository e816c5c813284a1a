/*
 * Drives an overlay page that a tab pager can drag into view and that slides away on exit. The
 * pager asks scrollDeltaCalculator how much of each scroll delta to keep, and the rest moves the
 * container through its X translation; on any such move the overlay fragment is created from a
 * service and added or shown while the current feeds fragment is capped at STARTED. Main-thread
 * EventBus events snap the pager to tab 1 or start an exit, which moves the container to minus the
 * screen width, removes the overlay and resumes the feeds fragment. Each method first checks for a
 * registered runtime replacement and runs that instead.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.framework.pager.RecycleViewPager;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.module.home.IHomeFeedsFragmentContainer;
import com.calteno.open.service.module.home.IHomeOverlayViewContainer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.president.IPresidentFragment;
import com.calteno.open.service.module.services.president.IPresidentService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresidentOverlayController {
    private static transient IpChange $ipChange;
    /**
     * Created on first use by getInterpolator and reused for every exit animation.
     */
    public Interpolator interpolator;
    public boolean isExiting = false;
    /**
     * Null while no overlay exists: ensurePresidentFragment fills it, onFinishedExit clears it,
     * and the completion and exit handlers do nothing while it is null.
     */
    public @Nullable IPresidentFragment presidentFragment;
    public @NonNull FragmentManager fragmentManager;
    public @NonNull IHomeOverlayViewContainer overlayContainer;
    public @Nullable IHomeFeedsFragmentContainer feedsContainer;
    /**
     * Limit for the container translation, recomputed on each layout as pager width plus tab
     * margin; it stays 0 until the layout listener first runs.
     */
    public int tabOffset;
    /**
     * When false, scroll deltas pass to the pager untouched and the calculator never moves the
     * container.
     */
    public boolean overlayEnabled;
    /**
     * Reset when an exit animation starts and set on cancel, so a cancelled slide skips
     * onFinishedExit.
     */
    public boolean animationCancelled;
    public RecycleViewPager viewPager;
    /**
     * Hosts the overlay fragment (its id is the add target) and is the view moved by translation;
     * transient state on it counts as busy.
     */
    public ViewGroup container;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOpenHomeOverlayViewContainerCompletedEvent(OverlayCompletedEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51224")) {
            change.ipc$dispatch("51224", new Object[]{this, event});
            return;
        }
        if (presidentFragment != null) {
            snapToTab(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitPresidentOverlayFragment(ExitOverlayEvent event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51231")) {
            change.ipc$dispatch("51231", new Object[]{this, event});
            return;
        }
        if (null != presidentFragment) {
            exitOverlay(event.needAnimation, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitPresidentActivityEvent(ExitPresidentEvent event) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "51245")) {
            throw null;
        }
        change.ipc$dispatch("51245", new Object[]{this, event});
    }

    /**
     * Fires on every layout of the view it is attached to and recomputes tabOffset from the pager,
     * e.g. width 1080 plus margin 24 gives 1104.
     */
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                int oldLeft, int oldTop, int oldRight, int oldBottom
        ) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "51221")) {
                change.ipc$dispatch("51221", new Object[]{this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom});
                return;
            }
            tabOffset = viewPager.getWidth() + viewPager.getTabMargin();
        }
    };

    /**
     * Returns the share of a scroll delta the pager should still apply; the withheld share moves
     * the container translation instead.
     */
    public TabPager.IScrollDeltaCalculator scrollDeltaCalculator = new TabPager.IScrollDeltaCalculator() {
        private static transient IpChange $ipChange;

        @Override
        public float getDeltaX(int position, float deltaX) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "51222")) {
                return (Float) change.ipc$dispatch("51222", new Object[]{this, position, deltaX});
            }
            if (!overlayEnabled) {
                return deltaX;
            }
            else if (isContainerBusy()) {
                return 0;
            }

            // Negative delta: if the pager would drop below tabOffset, the shortfall pulls the
            // container instead. E.g. tabOffset 1104, position 1150, delta -100 gives distance
            // 1050, so the container moves +54 and the pager gets -46.
            if (deltaX < 0) {
                float distance = position + deltaX;
                // 拉出隐藏 pager
                if (distance < tabOffset) {
                    float expandDistance = tabOffset - distance;
                    if (expandDistance > 0) {
                        // Makes sure the overlay fragment exists and is shown before the container
                        // is moved; this does nothing while busy.
                        refreshOverlayState();
                        container.setTranslationX(container.getTranslationX() + expandDistance);
                        return deltaX + expandDistance;
                    }
                }
            }
            else if (deltaX > 0) {
                // Positive delta: the container absorbs it until its translation reaches
                // -tabOffset, and only the remainder reaches the pager.
                if (container.getTranslationX() > -tabOffset) {
                    refreshOverlayState();
                    // E.g. tabOffset 1104 and translation -1000 leave 104 of room: delta 30 moves
                    // it to -1030 and returns 0, while delta 150 clamps it at -1104 and returns
                    // 46.
                    if (container.getTranslationX() + tabOffset >= deltaX) {
                        container.setTranslationX(container.getTranslationX() - deltaX);
                        return 0;
                    }
                    else {
                        float distance = container.getTranslationX() + tabOffset;
                        container.setTranslationX(-tabOffset);
                        return deltaX - distance;
                    }
                }
            }

            return deltaX;
        }
    };


    /**
     * Adds or reshows the overlay fragment in the container and returns whether a transaction was
     * committed; false if there is no overlay, the manager is destroyed, or the current feeds
     * fragment already is the overlay.
     */
    public boolean showPresidentFragment() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51225")) {
            return (Boolean) change.ipc$dispatch("51225", new Object[]{this});
        }
        if (null == presidentFragment || fragmentManager.isDestroyed()) {
            return false;
        }

        Fragment feedsFragment = null;

        String currentFeedsTag = getCurrentFeedsTag();
        if (StringUtils5.isNotEmpty(currentFeedsTag)) {
            feedsFragment = fragmentManager.findFragmentByTag(currentFeedsTag);
        }

        // Applies earlier commits first so the isAdded checks below reflect them.
        fragmentManager.executePendingTransactions();

        if (feedsFragment == presidentFragment) {
            return false;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The visible feeds fragment is capped at STARTED, so it leaves RESUMED while the overlay
        // is up.
        if (feedsFragment != null && feedsFragment.isAdded()) {
            transaction.setMaxLifecycle(feedsFragment, Lifecycle.State.STARTED);
        }

        // The first show adds it under the tag president_overlay_fragment; later shows just unhide
        // it. Either way it may reach RESUMED.
        if (!presidentFragment.getFragment().isAdded()) {
            transaction.add(container.getId(), presidentFragment.getFragment(), "president_overlay_fragment");
            transaction.setMaxLifecycle(presidentFragment.getFragment(), Lifecycle.State.RESUMED);
        }
        else {
            transaction.show(presidentFragment.getFragment());
            transaction.setMaxLifecycle(presidentFragment.getFragment(), Lifecycle.State.RESUMED);
        }

        transaction.commitAllowingStateLoss();
        // Executed at once so fragment state is settled before the next scroll delta calls back
        // in.
        fragmentManager.executePendingTransactions();
        return true;
    }

    /**
     * Does nothing while the container is busy; otherwise creates the overlay if needed and shows
     * it. If no service provides one, the show step returns false and nothing changes.
     */
    public final void refreshOverlayState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51226")) {
            change.ipc$dispatch("51226", new Object[]{this});
            return;
        }
        if (isContainerBusy()) {
            return;
        }

        ensurePresidentFragment();
        showPresidentFragment();
    }

    @Nullable
    public IPresidentFragment ensurePresidentFragment() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51229")) {
            return (IPresidentFragment) change.ipc$dispatch("51229", new Object[]{this});
        }
        if (presidentFragment == null) {
            IPresidentService service = ServiceManager.instance.getService(IPresidentService.class);
            if (service != null) {
                presidentFragment = service.createPresidentFragment(false);

            }
        }
        return presidentFragment;
    }

    /**
     * Starts leaving the overlay: overlayContainer is told first, then the container goes to minus
     * the screen width, animated or at once, and onFinishedExit runs when it gets there.
     */
    public final void exitOverlay(boolean needAnimation, boolean needFragmentTransaction) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51230")) {
            change.ipc$dispatch("51230", new Object[]{this, needAnimation, needFragmentTransaction});
            return;
        }
        isExiting = false;
        overlayContainer.onBeginExitOverlay(needAnimation, needFragmentTransaction);
        RemoteLogger.debug("home", "overlay", "exitOverlay, needAnimation: " + needAnimation);
        if (needAnimation) {
            float translationX = container.getTranslationX();
            // Duration scales with the remaining distance: width 1080 at translation 0 gives 450
            // ms, at -540 gives 225 ms, and already at -1080 gives 0.
            int validAnimationTime = (int)(450f * (Math.abs(-DisplayUtils3.getResourcesWidth() - translationX) / DisplayUtils3.getResourcesWidth()));
            // Cancelling a running slide fires its cancel callback, which sets animationCancelled;
            // the new animation's start resets it to false.
            container.animate().cancel();
            container.animate()
                    .translationX(-DisplayUtils3.getResourcesWidth())
                    .setInterpolator(getInterpolator())
                    .setDuration(validAnimationTime)
                    .setListener(new AnimatorListenerAdapter() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "51209")) {
                                change.ipc$dispatch("51209", new Object[]{this, animation});
                                return;
                            }
                            super.onAnimationCancel(animation);
                            animationCancelled = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "51210")) {
                                change.ipc$dispatch("51210", new Object[]{this, animation});
                                return;
                            }
                            super.onAnimationEnd(animation);
                            if (!animationCancelled) {
                                // Only an uncancelled slide removes the overlay, so an interrupted
                                // exit leaves the fragment in place.
                                onFinishedExit(needAnimation, needFragmentTransaction);
                            }
                            RemoteLogger.debug("home", "overlay", "exitOverlay animation end, isCancel: " + animationCancelled + ", translationX: " + container.getTranslationX());
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            IpChange change = $ipChange;
                            if (AndroidInstantRuntime.support(change, "51211")) {
                                change.ipc$dispatch("51211", new Object[]{this, animation});
                                return;
                            }
                            super.onAnimationStart(animation);
                            animationCancelled = false;
                        }
                    }).start();
        }
        else {
            // Without animation the move and the cleanup happen synchronously, after stopping any
            // running slide.
            container.animate().cancel();
            container.setTranslationX(-DisplayUtils3.getResourcesWidth());
            onFinishedExit(needAnimation, needFragmentTransaction);
            RemoteLogger.debug("home", "overlay", "exitOverlay, translationX: " + container.getTranslationX());
        }

    }

    /**
     * Stops any running pager scroll first so it does not override the snap; does nothing when the
     * pager is unset.
     */
    public final void snapToTab(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51233")) {
            change.ipc$dispatch("51233", new Object[]{this, index});
            return;
        }
        if (null != viewPager) {
            viewPager.abortScrollAnimation();
            viewPager.snapToTab(index);
        }
    }

    @Nullable
    public final String getCurrentFeedsTag() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51234")) {
            return (String) change.ipc$dispatch("51234", new Object[]{this});
        }
        if (feedsContainer != null) {
            return feedsContainer.getCurrentShownFeedsFragmentTag();
        }
        return null;
    }

    public final Interpolator getInterpolator() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51235")) {
            return (Interpolator) change.ipc$dispatch("51235", new Object[]{this});
        }
        if (interpolator == null) {
            interpolator = new EaseOutQuintInterpolator();
        }

        return interpolator;
    }

    /**
     * Busy means the container has transient state; scrolling and refreshing stand still while it
     * does.
     */
    public final boolean isContainerBusy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51242")) {
            return (Boolean) change.ipc$dispatch("51242", new Object[]{this});
        }
        return container.hasTransientState();
    }

    /**
     * Removes the overlay and drops the reference so the next drag builds a fresh one, then passes
     * both flags on to overlayContainer.
     */
    public final void onFinishedExit(boolean needAnimation, boolean needKeyguardHandled) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51246")) {
            change.ipc$dispatch("51246", new Object[]{this, needAnimation, needKeyguardHandled});
            return;
        }
        if (null != presidentFragment) {
            hidePresidentFragment();
            presidentFragment = null;
        }
        overlayContainer.onFinishedExitOverlay(needAnimation, needKeyguardHandled);
    }

    /**
     * Removes the overlay fragment and brings the current feeds fragment back to shown and RESUMED
     * in one transaction; false if the manager is destroyed or no overlay exists.
     */
    public final boolean hidePresidentFragment() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51252")) {
            return (Boolean) change.ipc$dispatch("51252", new Object[]{this});
        }
        if (fragmentManager.isDestroyed()) {
            return false;
        }
        else {
            // Pending commits run first so the isAdded check sees the latest state.
            fragmentManager.executePendingTransactions();
        }

        if (null == presidentFragment) {
            return false;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (presidentFragment != null) {
            if (presidentFragment.getFragment().isAdded()) {
                transaction.remove(presidentFragment.getFragment());
            }
        }

        String currentFeedsTag = getCurrentFeedsTag();
        if (StringUtils5.isNotEmpty(currentFeedsTag)) {
            Fragment currentFeedsFragment = fragmentManager.findFragmentByTag(currentFeedsTag);

            if (currentFeedsFragment != null) {
                if (!currentFeedsFragment.isAdded()) {
                    transaction.setMaxLifecycle(currentFeedsFragment, Lifecycle.State.RESUMED);
                }
                else {
                    transaction.show(currentFeedsFragment);
                    transaction.setMaxLifecycle(currentFeedsFragment, Lifecycle.State.RESUMED);
                }
            }
        }

        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        return true;
    }
}
