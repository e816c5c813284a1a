/*
 * Counts ticks by running an RxJava intervalRange and republishing each value, error and
 * completion into one PublishSubject returned by start(), so pausing and resuming swap the
 * underlying interval while subscribers keep the same subject. currentTick remembers the last
 * emitted value, which resume() uses as its starting point, and schedule() disposes any previous
 * interval first so only one feeds the subject. bindLifecycle() ties pause, resume and cancel to a
 * LifecycleOwner's stop, start and destroy events.
 */
package com.calteno.open.ad.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import unnamed.LifecycleDispatch;
import io.reactivex.rxjava3.core.Observable;

public class RxCountDownTimer {

    public boolean paused = false;
    /**
     * Last value emitted; the constructor value is the first tick start() emits.
     */
    public long currentTick;
    public final long endTime;
    public final long initialDelay;
    public final long period;
    @NonNull
    public final TimeUnit timeUnit;
    @NonNull
    public final PublishSubject<Long> subject;
    @Nullable
    public Disposable subscription;

    public RxCountDownTimer(long currentTick, long time, long initialDelay,
                            long intervalTime, @NonNull TimeUnit timeUnit) {
        this.currentTick = currentTick;
        this.endTime = time;
        this.initialDelay = initialDelay;
        this.period = intervalTime;
        this.timeUnit = timeUnit;
        subject = PublishSubject.create();
    }

    /**
     * Returns this for chaining; each event goes to LifecycleDispatch with the anonymous callback
     * as its target before the timer acts on it.
     */
    public RxCountDownTimer bindLifecycle(@NonNull LifecycleOwner lifecycle) {
        new ContextLifecycleObserver().setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
            @Override
            public void onCreate(LifecycleOwner lifecycleOwner) {
                LifecycleDispatch.dispatchCreate(this, lifecycleOwner);
            }

            @Override
            public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
                LifecycleDispatch.dispatchStart(this, lifecycleOwner);
                // Restarts only a timer stopped by pause(); one cancelled while running keeps
                // paused false and stays stopped.
                if (isPaused()) {
                    resume();
                }
            }

            @Override
            public void onResume(LifecycleOwner lifecycleOwner) {
                LifecycleDispatch.dispatchResume(this, lifecycleOwner);
            }

            @Override
            public void onPause(LifecycleOwner lifecycleOwner) {
                LifecycleDispatch.dispatchPause(this, lifecycleOwner);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
                LifecycleDispatch.dispatchStop(this, lifecycleOwner);
                pause();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                LifecycleDispatch.dispatchDestroy(this, lifecycleOwner);
                cancel();
            }
        }).bindToLifecycle(lifecycle);
        return this;
    }

    /**
     * Stops emissions without touching paused or the subject, so subscribers get no completion,
     * and a timer that was paused can still resume.
     */
    public void cancel() {
        if (null != subscription) {
            subscription.dispose();
            subscription = null;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (null != subscription) {
            subscription.dispose();
            subscription = null;
        }
    }

    public void resume() {
        // The count includes both ends: with currentTick 3 and endTime 5 it is 5 + 1 - 3 = 3,
        // emitting 3, 4, 5, so the last tick seen before pausing is sent again. Once currentTick
        // reaches endTime nothing restarts.
        if (paused && currentTick < endTime) {
            schedule(currentTick, endTime + 1 - currentTick, 0,
                    period, timeUnit);
            paused = false;
        }
    }

    public PublishSubject<Long> start() {
        // Here endTime is the number of ticks: currentTick 0 and endTime 5 emit 0 through 4 after
        // initialDelay.
        schedule(currentTick, endTime, initialDelay, period, timeUnit);
        paused = false;
        return subject;
    }

    public final void schedule(long start, long count,
                               long initialDelay, long period,
                               @NonNull TimeUnit timeUnit) {
        // Disposing first keeps two intervals from feeding the subject at once when start() or
        // resume() is called again.
        if (null != subscription) {
            subscription.dispose();
        }
        subscription = Observable.intervalRange(start, count, initialDelay, period, timeUnit)
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Throwable {
                                   subject.onNext(aLong);
                                   currentTick = aLong;
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Throwable {
                                   // After onError or onComplete the PublishSubject ignores
                                   // further events, so later schedules reach none of its
                                   // subscribers.
                                   subject.onError(throwable);
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Throwable {
                                   subject.onComplete();
                               }
                           });
    }
}
