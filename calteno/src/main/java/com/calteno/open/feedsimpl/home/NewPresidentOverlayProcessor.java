/*
 * Moves an overlay view horizontally over the home channel pager and keeps a president fragment in
 * it attached or removed to match. A translationX of 0 shows the overlay fully and a translationX
 * of minus the screen width hides it. The pager's drag deltas pass through scrollDeltaCalculator,
 * so a drag near the first tab moves the overlay before it moves the pager. When a drag ends,
 * openOverlay or exitOverlay animates to one of the two end positions, attaching the fragment on
 * open and removing it when the exit finishes. bindToActivity must run first because it sets
 * overlayView, the container and the fragment manager, which most methods use without a null
 * check; setChannelContentView and configure then install the pager and tab listeners.
 */
package com.calteno.open.feedsimpl.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.pager.ChannelPagerView;
import com.calteno.open.feeds.ui.biz.title.ChannelScrollableTabBar;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.framework.pager.RecycleViewPager;
import com.calteno.open.feeds.ui.framework.pager.TabPager;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.widget.title.CChannelScrollableTabBar;
import com.calteno.open.feedsimpl.channel.widget.title.IChannelTitleTabClickInterceptor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.home.IHomeFeedsFragmentContainer;
import com.calteno.open.service.module.home.IHomeOverlayViewContainer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.president.IPresidentFragment;
import com.calteno.open.service.module.services.president.IPresidentService;
import com.calteno.open.service.module.services.president.OpenPresidentPageScene;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelTabState;
import unnamed.DisplayUtils3;
import unnamed.EaseOutQuintInterpolator;
import unnamed.FeedCardUtils;
import unnamed.FeedsCommonConfigProvider;
import unnamed.LifecycleDispatch;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.TabPagerListenerAdapter;
import unnamed.ThreadManager;
import unnamed.TopActivityTracker;
import unnamed.TrackerLogger2;

/**
 * 代理Overlay页面的结构，将Overlay一些简单的交互或动画进行代理
 */
public class NewPresidentOverlayProcessor {
	/**
	 * When AndroidInstantRuntime reports support for a method's key, every method here forwards
	 * its arguments to this dispatcher and skips its own body; the inner listener classes each
	 * hold their own copy of the field.
	 */
	private static transient IpChange $ipChange;
	public static final String TAG = "NewPresidentOverlayProcessor";

	public Context context;
	/**
	 * Set by openOverlay and cleared only by exitOverlay, so it stays true after an open animation
	 * ends; until an exit runs, further opens and the tab-selection handlers are ignored.
	 */
	public boolean animating;
	/**
	 * Its translationX runs from 0 (fully shown) down to minus the screen width (hidden); the drag
	 * path clamps it at -overlayWidth instead.
	 */
	public ViewGroup overlayView;
	/**
	 * Created lazily by ensurePresidentFragment and set back to null by finishExitOverlay, so each
	 * open after an exit gets a new instance.
	 */
	public @Nullable IPresidentFragment presidentFragment;
	/**
	 * Compared with the top activity's class name in onStop to tell whether the user left home for
	 * the president page.
	 */
	public @Nullable String presidentActivityPath;
	public Interpolator interpolator;
	/**
	 * Shared by both animation listeners: onAnimationStart clears it and onAnimationCancel sets
	 * it, so onAnimationEnd can tell a cancelled run from a completed one.
	 */
	public boolean animationCancelled;
	/**
	 * Holds only the most recent delayed re-enable task from scheduleDragReenable, which is the
	 * task release cancels.
	 */
	public @Nullable Runnable pendingRunnable;
	public @NonNull IHomeOverlayViewContainer overlayViewContainer;
	public @NonNull FragmentManager fragmentManager;
	public @Nullable IHomeFeedsFragmentContainer feedsFragmentContainer;
	/**
	 * Pager width plus tab margin, refreshed on every pager layout; the scroll calculator treats
	 * this scroll position as the edge where the overlay starts to take over the drag.
	 */
	public int overlayWidth;
	public RecycleViewPager recycleViewPager;

	public ChannelContentView channelContentView;
	public ChannelPagerView channelPagerView;
	/**
	 * Set by configure; chooses between the sliding mode (scroll calculator, drag-end handling,
	 * tab-0 click interceptor) and the tab-selection mode that opens the president page.
	 */
	public boolean slideEnabled;

	/**
	 * Runs on the main thread through EventBus after bindToActivity registers this object. It
	 * hides the overlay with animation for any tab event except the news tab combined with the
	 * president-guide channel position.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHomeTabSwitch(@NonNull ChannelTabState event) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51195")) {
			ipChange.ipc$dispatch("51195", new Object[]{this, event});
		} else if (event.tabId != FeedsChannelType.NEWS.type ||
				event.channelPosition != ChannelItemType.PRESIDENT_GUIDE.type) {
			exitOverlay(true, false);
		}
	}

	/**
	 * The transient-state check keeps a drag or animation from attaching the fragment in the
	 * middle of a view transition. Otherwise it creates the fragment if needed and attaches it;
	 * both steps return early when nothing needs doing.
	 */
	public final void prepareOverlay(boolean isHomeInit) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51175")) {
			ipChange.ipc$dispatch("51175", new Object[]{this, isHomeInit});
			return;
		}
		// Overlay处于动画等临时状态时不处理
		if (isOverlayInTransientState()) {
			return;
		}

		ensurePresidentFragment(isHomeInit);
		attachPresidentFragment();
	}

	/**
	 * Returns the cached fragment, or asks the president service to create one; returns null when
	 * the service is not available.
	 */
	@Nullable
	public IPresidentFragment ensurePresidentFragment(boolean isHomeInit) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51178")) {
			return (IPresidentFragment) ipChange.ipc$dispatch("51178", new Object[]{this, isHomeInit});
		}
		if (presidentFragment == null) {
			IPresidentService service = ServiceManager.instance.getService(IPresidentService.class);
			if (service != null) {
				presidentFragment = service.createPresidentFragment(isHomeInit);
			}
		}
		return presidentFragment;
	}

	/**
	 * Returns true only when it commits a new add. It returns false when there is no fragment, the
	 * manager is destroyed, or the fragment is already added.
	 */
	public boolean attachPresidentFragment() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51174")) {
			return (Boolean) ipChange.ipc$dispatch("51174", new Object[]{this});
		}

		if (presidentFragment == null || fragmentManager.isDestroyed()) {
			return false;
		}
		// Flushes queued transactions so that isAdded below reflects any add or remove still
		// waiting in the queue.
		fragmentManager.executePendingTransactions();
		if (presidentFragment.getFragment().isAdded()) {
			return false;
		}

		String currentFeedsFragmentTag = getCurrentFeedsFragmentTag();
		Fragment currentFeedsFragment = null;
		if (StringUtils5.isNotEmpty(currentFeedsFragmentTag)) {
			currentFeedsFragment = fragmentManager.findFragmentByTag(currentFeedsFragmentTag);
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Caps the currently shown feeds fragment at STARTED so it pauses while the overlay
		// fragment is resumed on top of it.
		if (currentFeedsFragment != presidentFragment &&
				currentFeedsFragment != null &&
				currentFeedsFragment.isAdded()) {
			transaction.setMaxLifecycle(currentFeedsFragment, Lifecycle.State.STARTED);
		}
		// The fragment goes into the overlay view itself, so overlayView must have an id for the
		// add to find its container.
		transaction.add(overlayView.getId(), presidentFragment.getFragment(),
				"president_overlay_fragment");
		transaction.setMaxLifecycle(presidentFragment.getFragment(), Lifecycle.State.RESUMED);
		// Allowing state loss keeps the commit from throwing after the activity state is saved;
		// the second flush applies the add at once, so the fragment is added when this returns.
		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();

		return true;
	}

	/**
	 * Mirror of attachPresidentFragment: it removes the overlay fragment and lifts the feeds
	 * fragment back to RESUMED in one transaction. It returns false when nothing was attached.
	 */
	public final boolean detachPresidentFragment() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51201")) {
			return (Boolean) ipChange.ipc$dispatch("51201", new Object[]{this});
		}
		if (presidentFragment == null || fragmentManager.isDestroyed()) {
			return false;
		}
		fragmentManager.executePendingTransactions();
		if (!presidentFragment.getFragment().isAdded()) {
			return false;
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(presidentFragment.getFragment());

		String currentFeedsFragmentTag = getCurrentFeedsFragmentTag();
		if (StringUtils5.isNotEmpty(currentFeedsFragmentTag)) {
			Fragment currentFeedsFragment =
					fragmentManager.findFragmentByTag(currentFeedsFragmentTag);
			if (currentFeedsFragment != null) {
				// Undoes the STARTED cap set during attach, so the feeds fragment resumes when the
				// overlay fragment leaves.
				transaction.setMaxLifecycle(currentFeedsFragment, Lifecycle.State.RESUMED);
			}
		}

		transaction.commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();

		return true;
	}

	/**
	 * Keeps overlayWidth in step with pager size changes; it is registered only while slideEnabled
	 * is true.
	 */
	public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
		private static transient IpChange $ipChange;

		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
								   int oldTop, int oldRight, int oldBottom) {
			IpChange ipChange = $ipChange;
			if (AndroidInstantRuntime.support(ipChange, "51172")) {
				ipChange.ipc$dispatch("51172", new Object[]{this, v, left, top, right, bottom,
						oldLeft, oldTop, oldRight, oldBottom});
				return;
			}
			overlayWidth = recycleViewPager.getWidth() + recycleViewPager.getTabMargin();
		}
	};
	/**
	 * Intercepts each pager scroll step and returns the part the pager should still scroll;
	 * whatever is not returned is applied to the overlay's translationX.
	 */
	public TabPager.IScrollDeltaCalculator scrollDeltaCalculator = new TabPager.IScrollDeltaCalculator() {
		private static transient IpChange $ipChange;

		@Override
		public float getDeltaX(int curScrollX, float deltaX) {
			IpChange ipChange = $ipChange;
			if (AndroidInstantRuntime.support(ipChange, "51173")) {
				return ((Float) ipChange.ipc$dispatch("51173", new Object[]{this, curScrollX,
						deltaX})).floatValue();
			}
			// Outside sliding mode, and while the overlay is mid-transition, the overlay is left
			// alone; in a transition the pager is held still by returning 0.
			if (!slideEnabled) {
				return deltaX;
			}
			if (isOverlayInTransientState()) {
				return 0;
			}
			// A negative delta scrolls toward the first tab. Example with overlayWidth 1100:
			// curScrollX 1150 and deltaX -100 give curOffset 1050, so needScroll is 50; the
			// overlay moves right by 50 and the pager scrolls only -50, stopping at 1100.
			if (deltaX < 0) {
				float curOffset = curScrollX + deltaX;
				if (curOffset < overlayWidth) {
					float needScroll = overlayWidth - curOffset;
					if (needScroll > 0) {
						prepareOverlay(false);
						overlayView.setTranslationX(overlayView.getTranslationX() + needScroll);
						return deltaX + needScroll;
					}
				}
			} else if (deltaX > 0) {
				if (overlayView.getTranslationX() > -overlayWidth) {
					prepareOverlay(false);
					if (overlayWidth + overlayView.getTranslationX() >= deltaX) {
						overlayView.setTranslationX(overlayView.getTranslationX() - deltaX);
						return 0;
					} else {
						float needScroll = overlayWidth + overlayView.getTranslationX();
						overlayView.setTranslationX(-overlayWidth);
						return deltaX - needScroll;
					}
				}
			}
			return deltaX;
		}
	};

	/**
	 * Uses View.hasTransientState on the overlay; drag, attach and drag-end handling all bail out
	 * while this is true.
	 */
	public final boolean isOverlayInTransientState() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "51190") ?
				((Boolean) ipChange.ipc$dispatch("51190", new Object[]{this})).booleanValue() :
				overlayView.hasTransientState();
	}

	/**
	 * Overlay操作流程
	 * Overlay open: openOverlay -> prepareOverlay -> attachPresidentFragment -> onBeginOpenOverlay -> onEnterAnimationComplete -> onFinishedOpenOverlay
	 * Overlay exit: exitOverlay -> !Anim: onBeginExitOverlay -> finishExitOverlay -> onFinishedExitOverlay
	 * -> Anim: onBeginExitOverlay ->  finishExitOverlay -> onFinishedExitOverlay
	 */
	public void exitOverlay(final boolean animate, final boolean isInit) {
		// Skips everything, container callbacks included, when the overlay is already at the
		// hidden position. The animated path removes the fragment only after the animation ends;
		// the immediate path removes it at once.
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51179")) {
			ipChange.ipc$dispatch("51179", new Object[]{this, Boolean.valueOf(animate),
					Boolean.valueOf(isInit)});
			return;
		}
		// Cleared before any other step so an open blocked by the animating flag can run again
		// after this exit, even if the early return below is taken.
		animating = false;
		if (overlayView.getTranslationX() == -DisplayUtils3.getResourcesWidth()) {
			return;
		}
		overlayViewContainer.onBeginExitOverlay(animate, isInit);
		TrackerLogger2.info("home", "overlay").action("exit_overlay").message("call exitOverlay, needAnimation: " + animate).commit();
		if (animate) {
			float curOffset = overlayView.getTranslationX();// 0~ -DisplayUtils3.getResourcesWidth()
			// 按剩余距离占屏宽的比例计算动画时长
			int duration =
					(int) ((Math
							.abs(-DisplayUtils3.getResourcesWidth() - curOffset) / DisplayUtils3
							.getResourcesWidth()) * 450);
			// Cancelling first fires the old listener's cancel and end callbacks, so a running
			// open or exit does not finish its own work after this one starts.
			overlayView.animate().cancel();
			overlayView.animate()
					.translationX(-DisplayUtils3.getResourcesWidth())
					.setInterpolator(getInterpolator())
					.setDuration(duration)
					.setListener(new AnimatorListenerAdapter() {
						private static transient IpChange $ipChange;

						@Override
						public void onAnimationCancel(Animator animation) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "51145")) {
								ipChange.ipc$dispatch("51145", new Object[]{this, animation});
								return;
							}
							super.onAnimationCancel(animation);
							animationCancelled = true;
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "51147")) {
								ipChange.ipc$dispatch("51147", new Object[]{this, animation});
								return;
							}
							super.onAnimationEnd(animation);
							// A cancelled exit skips detaching, so an open that interrupts it keeps
							// the fragment.
							if (!animationCancelled) {
								finishExitOverlay(animate, isInit);
							}
							TrackerLogger2.info("home", "overlay").action("exit_overlay").message("exitOverlay animation end, isCancel: " + NewPresidentOverlayProcessor.this.animationCancelled + ", translationX: " + NewPresidentOverlayProcessor.this.overlayView.getTranslationX()).commit();
						}

						@Override
						public void onAnimationStart(Animator animation) {
							IpChange ipChange = $ipChange;
							if (AndroidInstantRuntime.support(ipChange, "51149")) {
								ipChange.ipc$dispatch("51149", new Object[]{this, animation});
								return;
							}
							super.onAnimationStart(animation);
							// Drag-to-switch stays off for the whole animation and is turned back
							// on by finishExitOverlay, so a cancelled exit leaves it off until
							// some other path re-enables it.
							animationCancelled = false;
							setDragSwitchEnabled(false);
						}
					})
					.start();
		} else {
			overlayView.animate().cancel();
			overlayView.setTranslationX(-DisplayUtils3.getResourcesWidth());
			finishExitOverlay(animate, isInit);
			TrackerLogger2.info("home", "overlay").action("exit_overlay").message("exitOverlay completed, translationX: " + overlayView.getTranslationX()).commit();
		}
	}

	/**
	 * Shared end of both exit paths: it removes the fragment and drops the reference before
	 * notifying the container, then re-enables drag switching.
	 */
	public final void finishExitOverlay(boolean animate, boolean isInit) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51193")) {
			ipChange.ipc$dispatch("51193", new Object[]{this, Boolean.valueOf(animate),
					Boolean.valueOf(isInit)});
			return;
		}
		if (presidentFragment != null) {
			detachPresidentFragment();
			presidentFragment = null;
		}
		overlayViewContainer.onFinishedExitOverlay(animate, isInit);
		// 恢复滑动
		setDragSwitchEnabled(true);
	}

	/**
	 * Overlay操作流程
	 * Overlay open: openOverlay -> prepareOverlay -> attachPresidentFragment -> onBeginOpenOverlay -> onEnterAnimationComplete -> onFinishedOpenOverlay
	 * Overlay exit: exitOverlay -> !Anim: onBeginExitOverlay -> finishExitOverlay -> onFinishedExitOverlay
	 * -> Anim: onBeginExitOverlay ->  finishExitOverlay -> onFinishedExitOverlay
	 */
	public final void openOverlay() {
		// Ignored while the animating flag is set. It attaches the fragment before
		// onBeginOpenOverlay, so the container is told about the open with the fragment already in
		// place.
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51197")) {
			ipChange.ipc$dispatch("51197", new Object[]{this});
			return;
		}
		if (animating) {
			return;
		}
		animating = true;
		prepareOverlay(false);
		overlayViewContainer.onBeginOpenOverlay();
		TrackerLogger2.info("home", "overlay").action("open_overlay").message("call openOverlay").commit();
		float curOffset = overlayView.getTranslationX();
		// 按剩余距离占屏宽的比例计算动画时长
		int duration =
				(int) ((Math.abs(curOffset) / DisplayUtils3.getResourcesWidth()) * 450);
		overlayView.animate().cancel();
		overlayView.animate()
				.translationX(0)
				.setInterpolator(getInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					private static transient IpChange $ipChange;

					@Override
					public void onAnimationCancel(Animator animation) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51153")) {
							ipChange.ipc$dispatch("51153", new Object[]{this, animation});
							return;
						}
						super.onAnimationCancel(animation);
						animationCancelled = true;
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51155")) {
							ipChange.ipc$dispatch("51155", new Object[]{this, animation});
							return;
						}
						super.onAnimationEnd(animation);
						// Completion work runs only if the animation was not cancelled; tab 1 is
						// snapped to only while a fragment exists.
						if (!animationCancelled) {
							if (presidentFragment != null) {
								presidentFragment.onEnterAnimationComplete();
							}
							overlayViewContainer.onFinishedOpenOverlay();
							if (presidentFragment != null) {
								snapToTab(1);
							}
						}
						// 恢复滑动
						setDragSwitchEnabled(true);
						TrackerLogger2.info("home", "overlay").action("open_overlay").message("openOverlay animation end, isCancel: " + NewPresidentOverlayProcessor.this.animationCancelled + ", translationX: " + NewPresidentOverlayProcessor.this.overlayView.getTranslationX()).commit();
					}

					@Override
					public void onAnimationStart(Animator animation) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51157")) {
							ipChange.ipc$dispatch("51157", new Object[]{this, animation});
							return;
						}
						super.onAnimationStart(animation);
						animationCancelled = false;
						setDragSwitchEnabled(false);
					}
				})
				.setDuration(duration)
				.start();
	}

	/**
	 * No-op until setupTabBar has stored the pager; aborting first stops any running scroll before
	 * the snap.
	 */
	public final void snapToTab(int position) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51181")) {
			ipChange.ipc$dispatch("51181", new Object[]{this, position});
		} else if (recycleViewPager != null) {
			recycleViewPager.abortScrollAnimation();
			recycleViewPager.snapToTab(position);
		}
	}

	/**
	 * Returns null when no feeds container was bound; callers treat null or empty as having no
	 * feeds fragment to pause or resume.
	 */
	public final @Nullable String getCurrentFeedsFragmentTag() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "51182") ?
				(String) ipChange.ipc$dispatch("51182", new Object[]{this}) :
				(feedsFragmentContainer != null ?
						feedsFragmentContainer.getCurrentShownFeedsFragmentTag() : null);
	}

	/**
	 * Created on first use and reused by both the open and exit animations.
	 */
	public final Interpolator getInterpolator() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51183")) {
			return (Interpolator) ipChange.ipc$dispatch("51183", new Object[]{this});
		}
		if (interpolator == null) {
			interpolator = new EaseOutQuintInterpolator();
		}
		return interpolator;
	}

	/**
	 * Decides from the resting translationX after a non-directional drag. Example with screen
	 * width 1080: above -540 it opens, between -1080 and -540 it animates out, and at -1080 or
	 * below it hides at once.
	 */
	public final void settleOverlayAfterDrag() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51184")) {
			ipChange.ipc$dispatch("51184", new Object[]{this});
			return;
		}
		if (overlayView.getTranslationX() > -DisplayUtils3.getResourcesWidth() / 2f) {
			openOverlay();
			snapToTab(1);
			Logger4.log(TAG, "onEndDragged, openOverlay, exceed half screen");
		} else if (overlayView.getTranslationX() > -DisplayUtils3.getResourcesWidth()) {
			exitOverlay(true, true);
			Logger4.log(TAG, "onEndDragged, exitOverlay");
		} else {
			exitOverlay(false, true);
			Logger4.log(TAG, "onEndDragged, exitOverlay other");
		}
	}

	/**
	 * A backward fling opens the overlay and snaps to tab 1; any other direction hides it without
	 * animation, but only when a fragment exists.
	 */
	public void onDirectionalDragEnd(TabPager.Direction direction) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51185")) {
			ipChange.ipc$dispatch("51185", new Object[]{this, direction});
			return;
		}
		if (direction == TabPager.Direction.BACKWARD) {
			Logger4.log(TAG, "onEndDragged, openOverlay");
			openOverlay();
			snapToTab(1);
		} else if (presidentFragment != null) {
			Logger4.log(TAG, "onEndDragged, exitOverlay");
			exitOverlay(false, true);
		}
	}

	/**
	 * Used in non-sliding mode. When the newly selected tab is the president-guide channel, it
	 * pauses drag switching and opens the president page; it does nothing during a pager drag or
	 * while the animating flag is set.
	 */
	public final void onChannelTabSelected(int position, int lastPosition, boolean changeBottomLine) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51186")) {
			ipChange.ipc$dispatch("51186", new Object[]{this, Integer.valueOf(position),
					Integer.valueOf(lastPosition), Boolean.valueOf(changeBottomLine)});
			return;
		}
		if (recycleViewPager != null && recycleViewPager.isBeingDragged()) {
			return;
		}
		if (animating) {
			return;
		}
		ChannelItem channelItem = channelContentView.getChannelItemByIndex(position);
		if (channelItem != null && FeedCardUtils.isPresidentGuide(channelItem)) {
			scheduleDragReenable();
			showBottomLine(changeBottomLine);
		}
	}

	/**
	 * Sliding-mode variant that reacts only when tab 0 is selected and the pager is known and not
	 * being dragged.
	 */
	public final void onFirstTabSelected(int position, int lastPosition, boolean changeBottomLine) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51187")) {
			ipChange.ipc$dispatch("51187", new Object[]{this, Integer.valueOf(position),
					Integer.valueOf(lastPosition), Boolean.valueOf(changeBottomLine)});
			return;
		}
		if (animating) {
			return;
		}
		if (position == 0) {
			if (recycleViewPager == null || recycleViewPager.isBeingDragged()) {
				return;
			}
			ChannelItem channelItem = channelContentView.getChannelItemByIndex(position);
			if (channelItem != null && FeedCardUtils.isPresidentGuide(channelItem)) {
				scheduleDragReenable();
				showBottomLine(changeBottomLine);
			}
		}
	}

	/**
	 * Turns drag switching off and posts a task that turns it back on after 400 ms; it does
	 * nothing before the pager is known.
	 */
	public final void scheduleDragReenable() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51188")) {
			ipChange.ipc$dispatch("51188", new Object[]{this});
			return;
		}
		if (recycleViewPager != null) {
			// 暂时禁止拖动切换Tab，400ms后恢复
			setDragSwitchEnabled(false);
			pendingRunnable = new Runnable() {
				private static transient IpChange $ipChange;

				@Override
				public void run() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "51170")) {
						ipChange.ipc$dispatch("51170", new Object[]{this});
					} else {
						setDragSwitchEnabled(true);
					}
				}
			};
			ThreadManager.postToDelayed(2, pendingRunnable, 400L);
		}
	}

	/**
	 * Returns false only when the president service is missing; otherwise it asks the service to
	 * open the page for the given scene and returns true.
	 */
	public final boolean openPresidentPage(@OpenPresidentPageScene String scene) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51199")) {
			return ((Boolean) ipChange.ipc$dispatch("51199", new Object[]{this, scene}))
					.booleanValue();
		}
		IPresidentService service = ServiceManager.instance.getService(IPresidentService.class);
		if (service != null) {
			service.openPresidentPage(context, scene);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Requires channelContentView. In sliding mode it installs a tab-click interceptor; outside
	 * it, it clears the interceptor by passing null. Then it takes the pager and adds or removes
	 * the scroll hooks to match slideEnabled.
	 */
	public final void setupTabBar() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51194")) {
			ipChange.ipc$dispatch("51194", new Object[]{this});
			return;
		}
		AssertUtil.assertNotNull(channelContentView);
		ChannelTitleView channelTitleView = channelContentView.getChannelTitleView();
		if (channelTitleView != null) {
			ChannelScrollableTabBar tabBar = channelTitleView.getTabBar();
			if (tabBar instanceof CChannelScrollableTabBar) {
				((CChannelScrollableTabBar) tabBar).setChannelTitleTabClickInterceptor(
						slideEnabled ? new IChannelTitleTabClickInterceptor() {
							private static transient IpChange $ipChange;

							@Override
							public boolean onTabClicked(int position, int prePos) {
								IpChange ipChange = $ipChange;
								if (AndroidInstantRuntime.support(ipChange, "51140")) {
									return ((Boolean) ipChange.ipc$dispatch("51140", new Object[]{this, position, Integer.valueOf(prePos)})).booleanValue();
								} else if (!slideEnabled || position != 0) {
									return false;
								} else {
									boolean open = openPresidentPage("feeds_side_slip");
									if (open) {
										channelTitleView.setCurrentTab(prePos);
									}
									return open;
								}
							}
						} : null);
			}
		}

		// This is the only place recycleViewPager is set, so pager-dependent calls before it are
		// skipped or find no pager.
		recycleViewPager = channelPagerView.getRecycleViewPager();
		if (slideEnabled) {
			attachScrollListeners();
		} else {
			detachScrollListeners();
		}
	}

	/**
	 * Adds the width tracker and the scroll calculator together, so overlayWidth is updated for
	 * the same pager whose deltas are intercepted.
	 */
	public final void attachScrollListeners() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51176")) {
			ipChange.ipc$dispatch("51176", new Object[]{this});
			return;
		}
		if (recycleViewPager != null) {
			recycleViewPager.addOnLayoutChangeListener(layoutChangeListener);
			recycleViewPager.setScrollDeltaCalculator(scrollDeltaCalculator);
		}
	}

	public final void detachScrollListeners() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51202")) {
			ipChange.ipc$dispatch("51202", new Object[]{this});
			return;
		}
		if (recycleViewPager != null) {
			recycleViewPager.removeOnLayoutChangeListener(layoutChangeListener);
			recycleViewPager.setScrollDeltaCalculator(null);
		}
	}

	/**
	 * Does nothing without a channel content view. If the pager view does not exist yet,
	 * setupTabBar is deferred to its creation callback.
	 */
	public final void setupChannelListeners(final boolean changeBottomLine) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51189")) {
			ipChange.ipc$dispatch("51189", new Object[]{this, Boolean.valueOf(changeBottomLine)});
			return;
		}
		if (channelContentView != null) {
			channelPagerView = channelContentView.getChannelPagerView();
			if (channelPagerView != null) {
				setupTabBar();
			} else {
				channelContentView.setOnChannelPagerViewCreateListener(new ChannelContentView.OnChannelPagerViewCreateListener() {
					private static transient IpChange $ipChange;

					@Override
					public void onChannelPagerViewCreate() {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51166")) {
							ipChange.ipc$dispatch("51166", new Object[]{this});
							return;
						}
						channelPagerView = channelContentView.getChannelPagerView();
						if (channelPagerView != null) {
							setupTabBar();
						}
					}
				});
			}
			if (slideEnabled) {
				// The tab pager listener set here depends on slideEnabled, so configure must set
				// that flag before calling this method.
				channelContentView.setTabPagerListener(new TabPagerListenerAdapter() {
					private static transient IpChange $ipChange;

					@Override
					public void onEndDragged(boolean directionalDrag, TabPager.Direction
							direction) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51167")) {
							ipChange.ipc$dispatch("51167", new Object[]{this,
									Boolean.valueOf(directionalDrag), direction});
						} else if (slideEnabled) {
							// Drag ends during an overlay transition are ignored. At pager index 1
							// the overlay is settled from the drag; at any other index a partly
							// visible overlay is hidden immediately.
							if (isOverlayInTransientState()) {
								return;
							}
							if (channelContentView.getCurrentPagerIndex() == 1) {
								Logger4.log(NewPresidentOverlayProcessor.TAG, "onEndDragged, currentTab == 1");
								if (directionalDrag) {
									onDirectionalDragEnd(direction);
								} else {
									settleOverlayAfterDrag();
								}
							} else if (overlayView.getTranslationX() > -DisplayUtils3.getResourcesWidth()) {
								exitOverlay(false, true);
							}
						}
					}

					@Override
					public void onTabChanged(int currentIndex, int preIndex) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51168")) {
							ipChange.ipc$dispatch("51168", new Object[]{this,
									Integer.valueOf(currentIndex), Integer.valueOf(preIndex)});
							return;
						}
						super.onTabChanged(currentIndex, preIndex);
						onFirstTabSelected(currentIndex, preIndex, changeBottomLine);
					}
				});
			} else {
				channelContentView.setTabPagerListener(new TabPagerListenerAdapter() {
					private static transient IpChange $ipChange;

					@Override
					public void onTabChanged(int currentIndex, int preIndex) {
						IpChange ipChange = $ipChange;
						if (AndroidInstantRuntime.support(ipChange, "51169")) {
							ipChange.ipc$dispatch("51169", new Object[]{this,
									Integer.valueOf(currentIndex), Integer.valueOf(preIndex)});
							return;
						}
						super.onTabChanged(currentIndex, preIndex);
						onChannelTabSelected(currentIndex, preIndex, changeBottomLine);
					}
				});
			}
		}
	}

	/**
	 * Replays the selection handler for the current pager index with changeBottomLine true, so a
	 * president-guide tab opens its page through a posted task.
	 */
	public void refreshChannelState() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51191")) {
			ipChange.ipc$dispatch("51191", new Object[]{this});
		} else if (channelContentView != null) {
			int pos = channelContentView.getCurrentPagerIndex();
			if (slideEnabled) {
				onFirstTabSelected(pos, pos, true);
			} else {
				onChannelTabSelected(pos, pos, true);
			}
		}
	}

	/**
	 * Must run before most other methods. It reads the president activity path, installs a
	 * lifecycle observer, stores the views and fragment manager, and registers for EventBus
	 * events.
	 */
	public void bindToActivity(@NonNull FragmentActivity activity,
							   @NonNull IHomeOverlayViewContainer overlayViewContainer, @Nullable IHomeFeedsFragmentContainer feedsFragmentContainer) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51196")) {
			ipChange.ipc$dispatch("51196", new Object[]{this, activity, overlayViewContainer,
					feedsFragmentContainer});
			return;
		}
		IPresidentService service = ServiceManager.instance.getService(IPresidentService.class);
		if (service != null) {
			presidentActivityPath = service.getPresidentActivityPath();
		}

		activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
			private static transient IpChange $ipChange;
			// Set in onStop when the activity now on top is the president page, and consumed once
			// in the next onResume.
			public boolean needAdjustChannelWhenResume;

			@Override
			public void onCreate(@NonNull LifecycleOwner owner) {
				LifecycleDispatch.dispatchCreate(this, owner);
			}

			@Override
			public void onStart(@NonNull LifecycleOwner owner) {
				LifecycleDispatch.dispatchStart(this, owner);
			}

			@Override
			public void onResume(@NonNull LifecycleOwner owner) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "51134")) {
					ipChange.ipc$dispatch("51134", new Object[]{this, owner});
					return;
				}
				LifecycleDispatch.dispatchResume(this, owner);
				// After returning from the president page, selectNextChannel moves the user off
				// the president-guide channel; the flag is then cleared so a later resume does not
				// move again.
				if (needAdjustChannelWhenResume) {
					selectNextChannel();
				}
				needAdjustChannelWhenResume = false;
			}

			@Override
			public void onPause(@NonNull LifecycleOwner owner) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "51132")) {
					ipChange.ipc$dispatch("51132", new Object[]{this, owner});
					return;
				}
				LifecycleDispatch.dispatchPause(this, owner);
				// Activity结束时取消Overlay动画
				if (activity.isFinishing()) {
					overlayView.animate().cancel();
				}
			}

			@Override
			public void onStop(@NonNull LifecycleOwner owner) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "51135")) {
					ipChange.ipc$dispatch("51135", new Object[]{this, owner});
					return;
				}
				LifecycleDispatch.dispatchStop(this, owner);
				// 当前位于President页面时，回到首页需要调整频道
				Activity current = TopActivityTracker.getCurrentActivity();
				if (current != null && StringUtils5.isEqual(presidentActivityPath, current.getClass().getName())) {
					needAdjustChannelWhenResume = true;
				} else {
					needAdjustChannelWhenResume = false;
				}
			}

			@Override
			public void onDestroy(@NonNull LifecycleOwner owner) {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "51130")) {
					ipChange.ipc$dispatch("51130", new Object[]{this, owner});
					return;
				}
				LifecycleDispatch.dispatchDestroy(this, owner);
				// Cancels any running overlay animation so its end callback does not touch
				// fragments after destruction.
				overlayView.animate().cancel();
			}
		});
		context = activity;
		this.overlayViewContainer = overlayViewContainer;
		overlayView = overlayViewContainer.getOverlayViewContainer();
		AssertUtil.assertNotNull(overlayView);
		this.feedsFragmentContainer = feedsFragmentContainer;
		fragmentManager = activity.getSupportFragmentManager();
		// Checked first because EventBus throws when the same subscriber is registered twice,
		// which could happen if this method is called again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Cancels only the stored drag re-enable task and unregisters from EventBus.
	 */
	public void release() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51192")) {
			ipChange.ipc$dispatch("51192", new Object[]{this});
			return;
		}
		if (pendingRunnable != null) {
			ThreadManager.cancelTask(pendingRunnable);
			pendingRunnable = null;
		}
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Posts the work, then creates and attaches the fragment as on home init, and immediately runs
	 * the immediate-exit callbacks; finishExitOverlay then removes the fragment and clears the
	 * reference.
	 */
	public void deferExitOverlay() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51200")) {
			ipChange.ipc$dispatch("51200", new Object[]{this});
			return;
		}
		ThreadManager.postTo(2, new Runnable() {
			private static transient IpChange $ipChange;

			@Override
			public void run() {
				IpChange ipChange = $ipChange;
				if (AndroidInstantRuntime.support(ipChange, "51161")) {
					ipChange.ipc$dispatch("51161", new Object[]{this});
					return;
				}
				prepareOverlay(true);
				overlayViewContainer.onBeginExitOverlay(false, false);
				finishExitOverlay(false, false);
			}
		});
	}

	/**
	 * With changeBottomLine true the page open is posted to run later; otherwise it opens at once.
	 */
	public final void showBottomLine(final boolean changeBottomLine) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51198")) {
			ipChange.ipc$dispatch("51198", new Object[]{this, Boolean.valueOf(changeBottomLine)});
		} else if (changeBottomLine) {
			ThreadManager.postTo(2, new Runnable() {
				private static transient IpChange $ipChange;

				@Override
				public void run() {
					IpChange ipChange = $ipChange;
					if (AndroidInstantRuntime.support(ipChange, "51171")) {
						ipChange.ipc$dispatch("51171", new Object[]{this});
					} else {
						openPresidentPage("feeds_bottom_line");
					}
				}
			});
		} else {
			openPresidentPage("feeds_bottom_line");
		}
	}

	/**
	 * Sets the hidden position directly with no animation, callbacks or fragment change.
	 */
	public final void moveOverlayOffscreen() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51203")) {
			ipChange.ipc$dispatch("51203", new Object[]{this});
		} else {
			overlayView.setTranslationX(-DisplayUtils3.getResourcesWidth());
		}
	}

	/**
	 * Runs only when the common config flag is on and the current channel is the president guide.
	 * Example with 5 tabs: from tab 0 it goes to 1, from 2 to 3, and from the last tab to 0 if
	 * that channel is the default; otherwise it goes to the default index when that index is in
	 * range.
	 */
	public final void selectNextChannel() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51177")) {
			ipChange.ipc$dispatch("51177", new Object[]{this});
		} else if (FeedsCommonConfigProvider.getInstance().isJumpToOtherChannelWhenLeaveCxl()) {
			ChannelItem channelItem = channelContentView.getCurrentChannelItem();
			int currentTab = channelContentView.getCurrentPagerIndex();
			if (channelItem != null && FeedCardUtils.isPresidentGuide(channelItem)) {
				if (currentTab == 0) {
					if (channelContentView.getTabCount() > 1) {
						jumpToTab(1);
					}
				} else if (channelContentView.getTabCount() > currentTab + 1) {
					jumpToTab(currentTab + 1);
				} else if (channelItem.default_channel) {
					jumpToTab(0);
				} else {
					int defaultChannelIndex = channelContentView.getDefaultChannelIndex();
					if (defaultChannelIndex >= 0 && defaultChannelIndex < channelContentView.getTabCount()) {
						jumpToTab(defaultChannelIndex);
					}
				}
			}
		}
	}

	/**
	 * No-op until the pager is known; a running scroll animation is aborted before the jump.
	 */
	public final void jumpToTab(int pos) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51180")) {
			ipChange.ipc$dispatch("51180", new Object[]{this, Integer.valueOf(pos)});
		} else if (recycleViewPager != null) {
			recycleViewPager.abortScrollAnimation();
			recycleViewPager.jumpTab(pos, false);
		}
	}

	/**
	 * The second argument becomes slideEnabled and the first is passed on as changeBottomLine;
	 * slideEnabled is assigned before setupChannelListeners because it chooses which listeners are
	 * installed.
	 */
	public void configure(boolean homeInit, boolean forceOffscreen) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51206")) {
			ipChange.ipc$dispatch("51206", new Object[]{this, Boolean.valueOf(homeInit),
					Boolean.valueOf(forceOffscreen)});
			return;
		}
		this.slideEnabled = forceOffscreen;
		if (homeInit) {
			moveOverlayOffscreen();
		}
		setupChannelListeners(homeInit);
	}

	/**
	 * Forwards to the pager's drag-switch setting; before setupTabBar stores the pager, this does
	 * nothing.
	 */
	public final void setDragSwitchEnabled(boolean enabled) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51205")) {
			ipChange.ipc$dispatch("51205", new Object[]{this, Boolean.valueOf(enabled)});
			return;
		}
		if (recycleViewPager != null) {
			recycleViewPager.setDragSwitchEnable(enabled);
		}
	}

	/**
	 * Must be called before configure, or setupChannelListeners finds no content view and installs
	 * nothing.
	 */
	public void setChannelContentView(ChannelContentView channelContentView) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "51204")) {
			ipChange.ipc$dispatch("51204", new Object[]{this, channelContentView});
			return;
		}
		this.channelContentView = channelContentView;
	}

}
