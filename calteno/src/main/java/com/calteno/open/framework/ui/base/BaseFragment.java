package com.calteno.open.framework.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.calteno.fragment.LifecycleFragment;
import com.calteno.mvvm.BaseViewModel;

public class BaseFragment extends LifecycleFragment {
    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Binds RxJava stream to current lifecycle with specified {@code event}.
     *
     * @param event Fragment lifecycle event
     * @param <T>   Type of the observable stream
     * @return AutoDispose converter
     */
    @NonNull
    public <T> AutoDisposeConverter<T> bindUntil(Lifecycle.Event event) {
        // The stream is disposed when this fragment reaches the given lifecycle event.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, event));
    }

    /**
     * Binds RxJava stream to current lifecycle when this fragment is destroyed.
     *
     * @param <T> Type of the observable stream
     * @return AutoDispose converter
     */
    @NonNull
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Never null. When there are no arguments, the fresh Bundle is not set on the fragment, so
     * writes to it are lost.
     */
    @NonNull
    public final Bundle ensureArguments() {
        Bundle bundle = getArguments();
        return bundle == null ? (new Bundle()) : bundle;
    }

    /**
     * Extra方法：获取Activity作用域的ViewModel
     *
     * @param clazz Class of T {@link BaseViewModel}
     * @param <T>   Specify class type
     * @return ViewModel instance
     */
    @NonNull
    public <T extends BaseViewModel> T obtainActivityViewModel(Class<T> clazz) {
        // The model is scoped to the activity and shared with it and its other fragments, but
        // attached to and observed by this fragment's lifecycle.
        T model = new ViewModelProvider(requireActivity()).get(clazz);
        model.attachToLifecycleOwner(this);
        getLifecycle().addObserver(model);
        return model;
    }

    /**
     * Extra方法：获取Fragment作用域的ViewModel
     *
     * @param clazz Class of T {@link BaseViewModel}
     * @param <T>   Specify class type
     * @return ViewModel instance
     */
    @NonNull
    public <T extends BaseViewModel> T obtainViewModel(Class<T> clazz) {
        // Scoped to this fragment only; the instance survives configuration changes with it.
        T model = new ViewModelProvider(this).get(clazz);
        model.attachToLifecycleOwner(this);
        getLifecycle().addObserver(model);
        return model;
    }
}
