/*
 * Chooses between a welcome page and the learning channel page inside one child container.
 * initView first restores any child fragments left by recreation. It shows the welcome page, with
 * the learning page hidden beneath it, when the remote switch, the stored play mode and the screen
 * ratio all allow; otherwise it shows the learning page directly. Switching later shows the
 * learning page, removes the welcome page and fires the learning page's switch callbacks, either
 * at once or after the animation delay. When not pre-loaded it also registers its view for page
 * tracking and posts lifecycle events.
 */
package com.calteno.open.president;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.president.feeds.IPresidentHomePvStateInfoProvider;
import com.calteno.open.president.util.PresidentVideoUtils;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.service.module.home.IHomeOverlayViewContainer;
import com.calteno.open.service.module.services.president.IPresidentFragment;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AguaManagerImpl;
import unnamed.AnimResIds;
import unnamed.AppContextHolder3;
import unnamed.DisplayUtils3;
import unnamed.ExitIgnoreFragmentEvent;
import unnamed.LayoutRes6;
import unnamed.PresidentFragmentHelper;
import unnamed.ResHelper;
import unnamed.ResourceIds3;
import unnamed.ServiceEvent;
import unnamed.SharedPrefsProvider;
import unnamed.ThreadManager;
import unnamed.TitleBar;
import unnamed.TrackerLogger2;
import unnamed.ViewIds6;

public class PresidentHomeFragment extends BaseLayoutFragment implements IPresidentFragment {
    private static final String ARG_IS_PRE_LOAD = "is_pre_load";

    private static final int DEFAULT_SWITCH_ANIM_DURATION = 1000;

    /**
     * Held weakly so this fragment does not keep the welcome page alive. Null means no welcome
     * page was created or restored, which makes showLearningChannelPage skip the animated switch.
     */
    @Nullable
    private WeakReference<PresidentWelcomeFragment> mWelcomeFragmentRef;
    /**
     * Read from the arguments in onCreate; when true, tracking registration and event posting are
     * skipped.
     */
    private boolean isPreLoad;
    @Nullable
    private IPresidentFragment mLearningChannelFragment;
    /**
     * Guards onEnterAnimationComplete so that only its first call is forwarded.
     */
    private boolean isOpenAnimationCompleted;

    @NonNull
    private Runnable mOnSwitchCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLearningChannelFragment != null) {
                mLearningChannelFragment.onSwitchAnimationComplete();
            }
        }
    };

    public PresidentHomeFragment() {
    }

    private boolean alreadyPlayVideo() {
        return SharedPrefsProvider.getPreferencesByName("president").getBoolean("alreadyPlayEnterVideo", false);
    }

    private void createBothAndShowWelcomePage() {
        // Children restored after recreation are already in the fragment manager, and adding new
        // ones would stack duplicates in the container.
        if (restoreChildFragments()) {
            return;
        }
        PresidentWelcomeFragment welcomeFragment = ensureWelcomeFragment(isPreLoad);
        ensureLearningChannelFragment();

        // The learning page is added first and hidden, then the welcome page is added on top in
        // the same transaction, so switching only needs to show one and remove the other.
        getChildFragmentManager()
                .beginTransaction()
                .add(ViewIds6.fragment_container, mLearningChannelFragment.getFragment())
                .hide(mLearningChannelFragment.getFragment())
                .add(ViewIds6.fragment_container, welcomeFragment.getFragment())
                .commitAllowingStateLoss();

    }

    /**
     * Scans the existing children and rebinds the fields to them; returns true if either kind was
     * found.
     */
    private boolean restoreChildFragments() {
        boolean restored = false;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof PresidentLearningChannelFragment) {
                mLearningChannelFragment = (PresidentLearningChannelFragment) child;
                restored = true;
            } else if (child instanceof PresidentWelcomeFragment) {
                mWelcomeFragmentRef = new WeakReference<>((PresidentWelcomeFragment) child);
                restored = true;
            }
        }
        return restored;
    }

    private void ensureLearningChannelFragment() {
        if (mLearningChannelFragment == null) {
            mLearningChannelFragment = new PresidentLearningChannelFragment();
        }
    }

    /**
     * Reuses the welcome page while the weak reference still holds it; otherwise creates one with
     * the given pre-load flag and tracks it weakly.
     */
    private PresidentWelcomeFragment ensureWelcomeFragment(boolean isPreLoad) {
        PresidentWelcomeFragment welcomeFragment;
        if (mWelcomeFragmentRef != null && mWelcomeFragmentRef.get() != null) {
            welcomeFragment = mWelcomeFragmentRef.get();
        } else {
            welcomeFragment = PresidentWelcomeFragment.newInstance(isPreLoad);
            mWelcomeFragmentRef = new WeakReference<>(welcomeFragment);
        }
        return welcomeFragment;
    }

    private boolean isAguaEnterAnimEnable() {
        // Passes Boolean.TRUE as the default to the remote dictionary lookup.
        return AguaManagerImpl.getInstance().getDictValue("cxl_config_v2", "enter_anim_enable", Boolean.TRUE).booleanValue();
    }

    private boolean isHomeOverlay() {
        return getActivity() instanceof IHomeOverlayViewContainer;
    }

    private boolean isOperationEnterAnimEnabled() {

        // An unset mode reads as 0, so the entrance plays by default; any mode other than 0 or 1
        // returns false, so mode 2 never plays.
        int playEnterVideoMode = SharedPrefsProvider.getPreferencesByName("president").getInt("playEnterVideoMode", 0);

        // 模式0总是播放，模式1只在未播放过时播放
        if (playEnterVideoMode == 0 || (playEnterVideoMode == 1 && !alreadyPlayVideo())) {
            return true;
        }

        return false;
    }

    public static PresidentHomeFragment newInstance(boolean isPreLoad) {
        PresidentHomeFragment fragment = new PresidentHomeFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PRE_LOAD, isPreLoad);
        fragment.setArguments(args);

        return fragment;
    }

    private void showLearningChannelPage() {
        ensureLearningChannelFragment();
        // Without a welcome page there is nothing to animate away from: the learning page is added
        // if needed and both switch callbacks run at once.
        if (mWelcomeFragmentRef == null) {
            if (!mLearningChannelFragment.getFragment().isAdded()) {
                getChildFragmentManager()
                        .beginTransaction()
                        .add(ViewIds6.fragment_container, mLearningChannelFragment.getFragment())
                        .commitAllowingStateLoss();
            }

            mLearningChannelFragment.onSwitchAnimationStart();
            mOnSwitchCompleteRunnable.run();
        } else {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(AnimResIds.president_switch_fade_in, AnimResIds.president_switch_fade_out)
                    .show(mLearningChannelFragment.getFragment());
            // The weak reference may already be cleared, in which case only the show runs.
            if (mWelcomeFragmentRef != null && mWelcomeFragmentRef.get() != null) {
                transaction = transaction.remove(mWelcomeFragmentRef.get().getFragment());
            }
            transaction.commitAllowingStateLoss();

            mLearningChannelFragment.onSwitchAnimationStart();

            // Waits for the switch animation length taken from resources, falling back to 1000 ms,
            // before the completion callback runs.
            int delayMillis = ResHelper.getIntegerOrDefault(DEFAULT_SWITCH_ANIM_DURATION, ResourceIds3.president_switch_aimation_duration);
            ThreadManager.postToDelayed(2, mOnSwitchCompleteRunnable, delayMillis);
        }
    }

    private void updatePageArgs() {
        // Copies the learning page's tracking arguments onto this view; it needs both a provider
        // and a view, otherwise it does nothing.
        if (!(mLearningChannelFragment instanceof IPresidentHomePvStateInfoProvider) || getView() == null) {
            return;
        }

        for (Map.Entry<String, String> arg : ((IPresidentHomePvStateInfoProvider) mLearningChannelFragment).getPageArgs().entrySet()) {
            TrackerHelper.putPageArgs(getView(), arg.getKey(), arg.getValue());
        }
    }

    @Nullable
    @Override
    public Fragment getBaseFeedFragment() {
        // Returns null when the learning page is not a Fragment instance.
        if (mLearningChannelFragment instanceof Fragment) {
            return (Fragment) mLearningChannelFragment;
        }
        return null;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes6.fragment_president_home;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Rebinding and ensuring first guarantees mLearningChannelFragment is set before either
        // path runs.
        restoreChildFragments();
        ensureLearningChannelFragment();
        boolean isAguaAnimEnable = isAguaEnterAnimEnable();
        // Collects the decision inputs into one log message that is reported at the end.
        StringBuilder message = new StringBuilder();
        message.append("isAguaEnterAnimEnable: ")
                .append(isAguaAnimEnable)
                .append(", operationEnabled: ")
                .append(isOperationEnterAnimEnabled())
                .append(", alreadyPlayVideo: ")
                .append(alreadyPlayVideo());
        // Example: switch on, mode 1 and the video not yet played gives true. A near-standard
        // screen ratio then shows the welcome page, and any other ratio goes straight to the
        // learning page. The screen size is logged only in this branch.
        if (isAguaAnimEnable && isOperationEnterAnimEnabled()) {
            if (PresidentVideoUtils.isNearStandardRatio()) {
                message.append(", safe to show enter anim");
                createBothAndShowWelcomePage();
            } else {
                message.append(", not safe to show enter anim");
                showLearningChannelPage();
            }

            message.append(",screen width: ")
                    .append(DisplayUtils3.getResourcesWidth())
                    .append(" , screen height: ")
                    .append(DisplayUtils3.getResourcesHeight());

        } else {
            showLearningChannelPage();
        }

        TrackerLogger2.info("president", "welcome")
                .message(message.toString())
                .report();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = ensureArguments();
        // A missing argument means not pre-loaded.
        isPreLoad = args.getBoolean(ARG_IS_PRE_LOAD, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isPreLoad) {
            EventBus.getDefault().post(new ExitIgnoreFragmentEvent());
        }
        ThreadManager.cancelTask(mOnSwitchCompleteRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!isPreLoad) {
            // Page arguments are copied before the page view is unregistered, which matches the
            // registration done in onViewCreated under the same flag.
            updatePageArgs();

            Seer.getTracker().unregisterPageView(getView());
        }
    }

    @Override
    public void onEnterAnimationComplete() {
        // Forwards to the welcome page if it is still alive and to the learning page if it exists.
        if (!isOpenAnimationCompleted) {
            isOpenAnimationCompleted = true;
            if (mWelcomeFragmentRef != null && mWelcomeFragmentRef.get() != null) {
                mWelcomeFragmentRef.get().onEnterAnimationComplete();
            }
            if (mLearningChannelFragment != null) {
                mLearningChannelFragment.onEnterAnimationComplete();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isPreLoad) {
            EventBus.getDefault().post(new ServiceEvent());
        }
    }

    @Override
    public void onSwitchAnimationComplete() {
        // These callbacks are for this fragment itself as a switch target; the learning page's own
        // callbacks are driven by showLearningChannelPage.
        PresidentFragmentHelper.attachPresident(this);
    }

    @Override
    public void onSwitchAnimationStart() {
        PresidentFragmentHelper.detachPresident(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isPreLoad) {
            TrackerHelper.putBizPage(view, "home_page");
            TrackerHelper.putBizType(view, AppUtils.getMetaData(AppContextHolder3.getAppContext(), "appKey"));
            if (isHomeOverlay()) {
                // Raises the page priority to 2 when the hosting activity is a home overlay
                // container.
                TrackerHelper.putPagePriority(view, 2);
            }
            Seer.getTracker().registerPageView(view);
        }
    }

    public void switchToLearningChannel() {
        // If a welcome page was created or restored, this runs the animated switch.
        showLearningChannelPage();
    }

    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Nullable
    @Override
    public TitleBar newTitleBar(Context context) {
        // No title bar is supplied for this fragment.
        return null;
    }


}
