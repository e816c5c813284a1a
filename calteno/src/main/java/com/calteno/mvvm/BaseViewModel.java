/*
 * An AndroidViewModel that is also an AutoDispose scope provider and an observer of its screen's
 * lifecycle. Its own scope is a BehaviorSubject that starts at CREATED and moves to CLEARED in
 * onCleared, so RxJava streams converted with bindUntilDestroy are disposed when the model is
 * cleared. obtainViewModel fetches the instance, attaches the LifecycleOwner and subscribes the
 * model to that owner's lifecycle, after which every screen callback is forwarded to
 * LifecycleDispatch. getLifecycleOwner asserts on the owner, so attachToLifecycleOwner, normally
 * through obtainViewModel, must run first.
 */
package com.calteno.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.lifecycle.CorrespondingEventsFunction;
import autodispose2.lifecycle.LifecycleEndedException;
import autodispose2.lifecycle.LifecycleScopeProvider;
import autodispose2.lifecycle.LifecycleScopes;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import io.reactivex.rxjava3.core.CompletableSource;

import unnamed.LifecycleDispatch;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class BaseViewModel extends AndroidViewModel implements
        LifecycleScopeProvider<BaseViewModel.ViewModelEvent>,
        DefaultLifecycleObserver {

    /**
     * BehaviorSubject keeps the latest event so peekLifecycle can read the state synchronously;
     * createDefault makes it CREATED from construction.
     */
    public BehaviorSubject<ViewModelEvent> lifecycleEvents = BehaviorSubject.createDefault(ViewModelEvent.CREATED);
    private LifecycleOwner mLifecycleOwner;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Maps the current event to the one that ends the scope: a stream bound while CREATED is
     * disposed when CLEARED arrives, and binding after CLEARED throws LifecycleEndedException
     * instead.
     */
    private static final CorrespondingEventsFunction<ViewModelEvent> DEFAULT_CORRESPONDING_EVENTS =
            event -> {
                switch (event) {
                    case CREATED:
                        return ViewModelEvent.CLEARED;
                    default:
                        throw new LifecycleEndedException(
                                "Cannot bind to ViewModel lifecycle after onCleared.");
                }
            };

    /**
     * ViewModelProvider hands back the instance already stored for this owner and class if there
     * is one, so a later call with a new LifecycleOwner re-points the existing model at it.
     */
    public static <T extends BaseViewModel> T obtainViewModel(@NonNull ViewModelStoreOwner owner,
                                                              @NonNull LifecycleOwner lifecycleOwner,
                                                              @NonNull Class<T> clazz) {

        ViewModelProvider provider;
        provider = new ViewModelProvider(owner);

        T model = provider.get(clazz);
        // The owner is attached before addObserver because adding an observer to a lifecycle
        // already past CREATED delivers the catch-up callbacks immediately, and those callbacks
        // pass the owner on.
        model.attachToLifecycleOwner(lifecycleOwner);
        lifecycleOwner.getLifecycle().addObserver(model);
        return model;
    }

    public void attachToLifecycleOwner(@NonNull LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    /**
     * Pass the result to an Observable's to() so the subscription is disposed on CLEARED, as
     * chosen by correspondingEvents.
     */
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(this);
    }

    @Override
    public CorrespondingEventsFunction<ViewModelEvent> correspondingEvents() {
        return DEFAULT_CORRESPONDING_EVENTS;
    }

    public final LifecycleOwner getLifecycleOwner() {
        AssertUtil.assertNotNullWith(mLifecycleOwner, "lifecycleOwner must not be null");
        return mLifecycleOwner;
    }

    @Override
    public ViewModelEvent peekLifecycle() {
        return lifecycleEvents.getValue();
    }

    /**
     * Resolves against lifecycle() and correspondingEvents(): with peekLifecycle at CREATED, the
     * returned scope completes when CLEARED is emitted.
     */
    @Override
    public CompletableSource requestScope() {
        return LifecycleScopes.resolveScopeFromLifecycle(this);
    }

    @Override
    public Observable<ViewModelEvent> lifecycle() {
        // hide() exposes the events without letting callers cast back to the subject and emit
        // their own.
        return lifecycleEvents.hide();
    }

    @Override
    public void onCleared() {
        // CLEARED is emitted before the superclass clear, so bound streams are disposed as the
        // model is torn down.
        lifecycleEvents.onNext(ViewModelEvent.CLEARED);
        super.onCleared();
    }

    public enum ViewModelEvent {
        CREATED,
        CLEARED;
    }

    /**
     * These screen callbacks only pass this model and the owner to LifecycleDispatch; none of them
     * emits on lifecycleEvents, so a screen being destroyed does not by itself end the
     * bindUntilDestroy scope.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {
        LifecycleDispatch.dispatchCreate(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStart(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LifecycleDispatch.dispatchResume(this, owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        LifecycleDispatch.dispatchPause(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDispatch.dispatchStop(this, owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        LifecycleDispatch.dispatchDestroy(this, owner);
    }
}
