/*
 * Static helper that wraps a subscriber in a new Subscriber2 that forwards onNext, onError and
 * onCompleted unchanged. The private constructor throws, so even reflective instantiation fails.
 */
package unnamed;

/**
 * 包装一个观察者，把 onXXX() 调用原样转发给它
 */
public final class SubscriberWrapper {

    private SubscriberWrapper() {
        throw new IllegalStateException("No instances!");
    }

    public static <T> Subscriber2<T> wrapSubscriber(final Subscriber2<? super T> subscriber) {

        // The wrapper is typed T while the target accepts any supertype of T, so it fits where an
        // exact Subscriber2<T> is required.
        return new Subscriber2<T>(subscriber) {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(final Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(final T t) {
                subscriber.onNext(t);
            }
        };
    }

}
