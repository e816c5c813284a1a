package unnamed;


import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableWindowBoundary$WindowBoundaryMainSubscriber;

/**
 * Forwards boundary signals to the main subscriber. The done flag makes sure only the first
 * terminal event is passed on; a later error goes to RxJavaPlugins.onError instead.
 */
public final class WindowBoundaryInnerSubscriber<T, B> extends ManagedSubscriber<B> {

    public final FlowableWindowBoundary$WindowBoundaryMainSubscriber<T, B> mainSubscriber;

    public boolean done;

    public WindowBoundaryInnerSubscriber(FlowableWindowBoundary$WindowBoundaryMainSubscriber<T, B> mainSubscriber) {
        this.mainSubscriber = mainSubscriber;
    }

    @Override
    public void onNext(B t) {
        if (done) {
            return;
        }
        mainSubscriber.innerNext();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        mainSubscriber.innerError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        mainSubscriber.innerComplete();
    }
}
