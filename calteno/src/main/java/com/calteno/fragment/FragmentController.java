/*
 * Registers fragment classes and optional argument bundles under string tags, then shows one of
 * them at a time in a single container. getFragment reuses the instance the FragmentManager
 * already holds for a tag, or creates one by reflection. switchFragment hides the current fragment
 * and caps it at STARTED, and shows or adds the new one capped at RESUMED. It fires enter and exit
 * itself, while the lifecycle callbacks registered in the constructor turn resume and pause into
 * show and hide. A tag must be added before getFragment or switchFragmentByTag use it, and
 * currentTag records which tag is showing.
 */
package com.calteno.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment切换控制器
 */
public class FragmentController<T extends Fragment> {

    @IdRes
    public int containerId;
    public FragmentManager fragmentManager;
    public String currentTag;
    public OnFragmentCallbacksListener callbacksListener;
    public final Map<String, FragmentInfo> fragmentInfos = new HashMap<>();

    public FragmentController(@IdRes int containerId, @NonNull FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            throw new IllegalArgumentException("FragmentManager Should Not Be Null!");
        }
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        // Passing false means only fragments owned directly by this manager are reported, not
        // their child fragments; any such fragment counts, including ones not switched through
        // this controller.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
                // Because switchFragment caps a hidden fragment at STARTED, hiding pauses it and
                // showing resumes it, so these two callbacks also report visibility changes made
                // by a switch.
                notifyFragmentShown(f);
            }

            @Override
            public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentPaused(fm, f);
                notifyFragmentHidden(f);
            }
        }, false);
    }

    public void addFragment(@NonNull String tag, @NonNull Class<? extends T> clazz) {
        addFragment(tag, clazz, null);
    }

    public void addFragment(@NonNull String tag, @NonNull Class<? extends T> clazz, @Nullable Bundle args) {
        // Adding the same tag again replaces the earlier class and bundle; an existing instance
        // picks up the new bundle on its next getFragment lookup.
        fragmentInfos.put(tag, new FragmentInfo<>(clazz, args));
    }

    public Fragment getFragment(@NonNull String tag) {
        // A null or empty tag returns null before the registration check, so switchFragment then
        // rejects it and returns false.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentInfo fragmentInfo = fragmentInfos.get(tag);
        if (fragmentInfo == null) {
            throw new IllegalStateException("尚未添加 " + tag + " 对应的FragmentInfo");
        }

        if (fragment == null) {
            try {
                // Needs a no-argument constructor; if creation throws anything, the fragment stays
                // null and null is returned.
                fragment = (Fragment) fragmentInfo.fragmentClass.newInstance();
                fragment.setArguments(fragmentInfo.arguments);
            } catch (Throwable e) {
            }
        } else {
            // arguments can only be set while the fragment state is not saved
            if (!fragment.isStateSaved()) {
                // Re-applies the currently registered bundle on every lookup, so a bundle changed
                // with setArguments reaches an instance that already exists.
                fragment.setArguments(fragmentInfo.arguments);
            }
        }
        return fragment;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        if (!TextUtils.isEmpty(currentTag)) {
            return fragmentManager.findFragmentByTag(currentTag);
        }
        return null;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public Bundle getArguments(@NonNull String tag) {
        FragmentInfo fragmentInfo = fragmentInfos.get(tag);
        if (fragmentInfo == null) {
            // This empty Bundle is not stored, so changes made to it are not kept; a tag
            // registered without arguments returns null here instead.
            return new Bundle();
        }
        return fragmentInfo.arguments;
    }

    public final void notifyFragmentEntered(@NonNull Fragment fragment) {
        if (callbacksListener != null) {
            callbacksListener.onFragmentEnter(fragment);
        }
    }

    public final void notifyFragmentExited(@NonNull Fragment fragment) {
        if (callbacksListener != null) {
            callbacksListener.onFragmentExit(fragment);
        }
    }

    public final void notifyFragmentHidden(@NonNull Fragment fragment) {
        if (callbacksListener != null) {
            callbacksListener.onFragmentHide(fragment);
        }
    }

    public final void notifyFragmentShown(@NonNull Fragment fragment) {
        if (callbacksListener != null) {
            callbacksListener.onFragmentShow(fragment);
        }
    }

    public void setCallbacksListener(OnFragmentCallbacksListener callbacksListener) {
        this.callbacksListener = callbacksListener;
    }

    /**
     * Fragment切换,该方法调用了commitAllowingStateLoss
     */
    public boolean switchFragment(Fragment newFragment, String tag) {
        if (newFragment == null || TextUtils.isEmpty(tag)) {
            return false;
        }
        // When currentTag is still null, no old fragment is found and only the add or show branch
        // runs.
        Fragment oldFragment = fragmentManager.findFragmentByTag(currentTag);
        // Flushes earlier commits so that isAdded and the identity check below see the applied
        // state.
        fragmentManager.executePendingTransactions();
        // Switching to the fragment already shown returns false and sends no notifications.
        if (oldFragment == newFragment) {
            return false;     //两个一样的就不加了
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (oldFragment != null && oldFragment.isAdded()) {
            transaction.hide(oldFragment);
            transaction.setMaxLifecycle(oldFragment, Lifecycle.State.STARTED);
            // Exit is reported before the transaction runs. Example A to B: exit(A), then hide(A)
            // and show(B) as the pause and resume happen, then enter(B).
            notifyFragmentExited(oldFragment);
        }
        currentTag = tag;
        if (!newFragment.isAdded()) {
            transaction.add(containerId, newFragment, tag);
            transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
        } else {
            transaction.show(newFragment);
            transaction.setMaxLifecycle(newFragment, Lifecycle.State.RESUMED);
        }
        // The commit goes ahead even after state has been saved, in which case this change may be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();

        // Runs the transaction now, so the fragment has been added or shown before listeners hear
        // that it entered.
        fragmentManager.executePendingTransactions();
        notifyFragmentEntered(newFragment);
        return true;
    }

    public boolean switchFragmentByTag(String tag) {
        // An unregistered tag makes getFragment throw IllegalStateException rather than return
        // false.
        Fragment newFragment = getFragment(tag);
        return switchFragment(newFragment, tag);
    }

    public void setArguments(@NonNull String tag, Bundle arguments) {
        // Unknown tags are silently ignored.
        FragmentInfo fragmentInfo = fragmentInfos.get(tag);
        if (fragmentInfo != null) {
            fragmentInfo.arguments = arguments;
        }
    }

    /**
     * Holds the class used for reflective creation and the bundle handed to each instance;
     * arguments is replaced by setArguments.
     */
    public class FragmentInfo<T> {
        @NonNull
        public Class<T> fragmentClass;
        @Nullable
        public Bundle arguments;

        public FragmentInfo(@Nullable Class<T> fragmentClass, Bundle arguments) {
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    /**
     * Enter and exit come only from switchFragment; hide and show come from pause and resume of
     * any fragment of the manager.
     */
    public interface OnFragmentCallbacksListener {
        void onFragmentEnter(@NonNull Fragment fragment);

        void onFragmentExit(@NonNull Fragment fragment);

        void onFragmentHide(@NonNull Fragment fragment);

        void onFragmentShow(@NonNull Fragment fragment);
    }
}
