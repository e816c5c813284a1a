/*
 * Extends CDialogFragment so that show, showNow, the transaction show and both dismiss variants
 * pass any Throwable to AssertUtil.reportFatal instead of letting it propagate. show and showNow
 * also return silently when the FragmentManager is destroyed or has already saved its state. After
 * setAutoDismissOnLandscape(true), the dialog is dismissed in landscape; this is checked when the
 * view is created and again on each configuration change. The obtain helpers fetch a ViewModel and
 * register it as an observer of this fragment's lifecycle.
 */
package com.calteno.open.framework.ui.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 此类是{@link CDialogFragment}的派生，
 * 在show和dismiss时捕获并上报异常。
 */
public class SafeDialogFragment extends CDialogFragment {
    /**
     * Off by default. It must be set before the view is created for the onViewCreated check to see
     * it.
     */
    private boolean mAutoDismissOnLandscape = false;

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
    }

    /**
     * 获取Activity的ViewModel与DialogFragment绑定，保证生命周期同步。
     *
     * @param viewModelClass ViewModel的类。
     * @param <T>            ViewModel的类型。
     * @return ViewModel实例。
     */
    @NonNull
    public <T extends BaseViewModel> T obtainActivityViewModel(Class<T> viewModelClass) {
        // Scoped to the activity, so the same instance is shared with the activity and its other
        // fragments, yet it observes this dialog's lifecycle. requireActivity throws if the
        // fragment is not attached.
        T vm = new ViewModelProvider(requireActivity()).get(viewModelClass);
        //绑定生命周期
        getLifecycle().addObserver(vm);
        return vm;
    }

    /**
     * 获取自身的ViewModel与DialogFragment绑定，保证生命周期同步。
     *
     * @param viewModelClass ViewModel的类。
     * @param <T>            ViewModel的类型。
     * @return ViewModel实例。
     */
    @NonNull
    public <T extends BaseViewModel> T obtainViewModel(Class<T> viewModelClass) {
        T vm = new ViewModelProvider(this).get(viewModelClass);
        getLifecycle().addObserver(vm);
        return vm;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // dismiss() here is the guarded override, so a failure while tearing down is reported, not
        // thrown.
        if (mAutoDismissOnLandscape && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mAutoDismissOnLandscape && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dismiss();
        }
    }

    public void setAutoDismissOnLandscape(boolean autoDismissOnLandscape) {
        mAutoDismissOnLandscape = autoDismissOnLandscape;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // Committing after state is saved would throw IllegalStateException; this returns
            // before that, and the skipped show is not reported.
            if (manager.isDestroyed() ||
                    manager.isStateSaved()) return;

            super.show(manager, tag);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }

    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            if (manager.isDestroyed() ||
                    manager.isStateSaved()) return;
            super.showNow(manager, tag);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }

    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        }
        // Returned when super.show threw; a successful call returns the commit id from super.show.
        return -1;
    }

}
