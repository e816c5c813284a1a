package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import autodispose2.AtomicThrowable;

import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;

/**
 * 提供处理termination相关处理操作的类
 */
public final class RxTerminationHelper {

    private RxTerminationHelper() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * 没有进行中的发送时，向{@link Observer}发出终止事件（onError 或 onComplete）
     *
     * @param actual 回调
     * @param wip    기다림 상태
     * @param error  일어나는 오류 - 충돌이 일어났을 때 먼저 앞에 있는 throwable을 던져준다
     */
    public static void drainTerminateObserver(Observer<?> actual, AtomicInteger wip, AtomicThrowable error) {
        // Only the call that moves wip away from 0 delivers the terminal event. If an emission is
        // in progress, the increment makes that emitter see a nonzero count when it finishes, and
        // the emitter terminates instead. wip never returns to 0 afterwards, so nothing further is
        // sent.
        if (wip.getAndIncrement() == 0) {
            // terminate() returns any collected error and marks the holder as terminated.
            Throwable ex = error.terminate();
            if (ex != null) {
                actual.onError(ex);
            } else {
                actual.onComplete();
            }
        }
    }

    /**
     * 没有进行中的发送时，向{@link Subscriber}发出终止事件（onError 或 onComplete）
     *
     * @param actual 回调
     * @param wip    기다림 상태
     * @param error  일어나는 오류 - 충돌이 일어났을 때 먼저 앞에 있는 throwable을 던져준다
     */
    public static void drainTerminateSubscriber(Subscriber<?> actual, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable ex = error.terminate();
            if (ex != null) {
                actual.onError(ex);
            } else {
                actual.onComplete();
            }
        }
    }

    /**
     * 记录错误，没有进行中的发送时向{@link Observer}发出 onError；已终止时交给全局错误处理
     *
     * @param actual 回调
     * @param e      新しい비정상
     * @param wip    현재의 대기상태
     * @param error  발생한 오류 - 충돌이 일어났을 때 먼저 앞에 있는 throwable을 던져준다
     */
    public static void addErrorAndTerminateObserver(Observer<?> actual, Throwable e, AtomicInteger wip, AtomicThrowable error) {
        // addThrowable fails once the holder is terminated. The late error then goes to the global
        // RxJavaPlugins handler rather than to actual, which has already received its terminal event.
        if (error.addThrowable(e)) {
            if (wip.getAndIncrement() == 0) actual.onError(error.terminate());
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    /**
     * 记录错误，没有进行中的发送时向{@link Subscriber}发出 onError；已终止时交给全局错误处理
     *
     * @param actual 回调
     * @param e      新しい비정상
     * @param wip    현재의 대기상태
     * @param error  발생한 오류 - 충돌이 일어났을 때 먼저 앞에 있는 throwable을 던져준다
     */
    public static void addErrorAndTerminateSubscriber(Subscriber<?> actual, Throwable e, AtomicInteger wip, AtomicThrowable error) {
        if (error.addThrowable(e)) {
            if (wip.getAndIncrement() == 0) actual.onError(error.terminate());
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    /**
     * {@link Observer#onNext(Object)} 보내는 것을 대신하는 해주는 메소드
     * {@code true} return: 작업이 완료되거나 오류가 나고 종료되었을 경우
     * {@code false} return: emission 상태인 경우
     *
     * @param actual 回调
     * @param t      전달되는 아이템
     * @param wip    현재의 대기상태
     * @param error  발생한 오류 - 충돌이 일어났을 때 먼저 앞에 있는 throwable을 던져준다
     */
    public static <T> boolean emitNextObserver(Observer<? super T> actual, T t, AtomicInteger wip, AtomicThrowable error) {
        // The plain read skips the CAS when another call already holds wip. In that case t is not
        // delivered and false is returned.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            actual.onNext(t);
            // A nonzero count here means a terminal call arrived during onNext. This emitter
            // delivers it and returns true. False is also returned after a normal delivery.
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    actual.onError(ex);
                } else {
                    actual.onComplete();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * {@link Subscriber#onNext(Object)} 보내는 것을 대신하는 해주는 메소드
     * {@code true} return: 작업이 완료되거나 오류가 나고 종료되었을 경우
     * {@code false} return: emission 상태인 경우
     *
     * @param actual 回调
     * @param t      전달되는 아이템
     * @param wip    현재의 대기상태
     * @param error  발생한 오류 - 충돌이 일어났을 때 먼저 앞에 있는 throwable을 던져준다
     */
    public static <T> boolean emitNextSubscriber(Subscriber<? super T> actual, T t, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            actual.onNext(t);
            if (wip.decrementAndGet() != 0) {
                Throwable ex = error.terminate();
                if (ex != null) {
                    actual.onError(ex);
                } else {
                    actual.onComplete();
                }
                return true;
            }
        }

        return false;
    }
}
