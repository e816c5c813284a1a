/*
 * Wraps one RPC request as a cold RxJava Observable. Each subscription creates a ResultEmitter,
 * hands it to the observer as its Disposable, then runs the call synchronously on the subscribing
 * thread. The response is turned into a single onNext plus onComplete when the result is a
 * Response with code 0. Any other outcome becomes onError with an RpcFailedException. Disposing
 * the emitter before or during the call stops the result from being dispatched.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;

import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.RpcClientHelper;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.open.uninet.api.rpc.RpcResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class RpcObservable extends Observable<CommonCallback.Response>{
    public RpcRequest request;

    public RpcObservable(RpcRequest request) {
        this.request = request;
    }

    /**
     * onSubscribe comes first, so an observer that disposes inside onSubscribe prevents the
     * request from being sent at all.
     */
    @Override
    public void subscribeActual(@NonNull Observer<? super CommonCallback.Response> downstream) {
        ResultEmitter resultEmitter = new ResultEmitter(request, downstream);
        downstream.onSubscribe(resultEmitter);
        if (!resultEmitter.isDisposed()) {
            executeRequest(request, resultEmitter);
        }
    }

    /**
     * callSync blocks the caller. The secure or common client is chosen by the request's own flag,
     * and a disposal that happens during the call drops the response.
     */
    public final void executeRequest(RpcRequest request, ResultEmitter downstream) {
        RpcResponse response;
        if (request.isUseSecure()) {
            response = RpcClientHelper.getSecuredClient().callSync(request);
        } else {
            response = RpcClientHelper.getCommonClient().callSync(request);
        }
        if (downstream.isDisposed()) {
            return;
        }
        dispatchResult(response, downstream);
    }

    /**
     * Converts a Response with a non-zero code into a failure through MtopRpcAdapter and wraps it
     * for onError.
     */
    public final RpcFailedException toFailedException(@NonNull CommonCallback.Response myResponse) {
        CommonCallback.Failure failure = MtopRpcAdapter.toFailure(myResponse);
        return new RpcFailedException(failure);
    }

    /**
     * Success needs both a successful RpcResponse and a Response result. Otherwise the result is
     * wrapped only if it is a Failure, and any other result is wrapped as null. Anything thrown
     * while dispatching is sent to onError.
     */
    public final void dispatchResult(RpcResponse response, ResultEmitter downstream) {
        try {
            if (response.isSuccess() && response.getResult() instanceof CommonCallback.Response) {
                CommonCallback.Response myResponse = (CommonCallback.Response) response.getResult();
                if (myResponse.getCode() != 0){
                    downstream.emitError(toFailedException(myResponse));
                } else {
                    downstream.emitSuccess(myResponse);
                }
            } else {
                CommonCallback.Failure failure = response.getResult() instanceof CommonCallback.Failure ? (CommonCallback.Failure) response.getResult() : null;
                downstream.emitError(new RpcFailedException(failure));
            }
        } catch (Throwable e) {
            downstream.emitError(e);
        }
    }

    /**
     * Disposable handed to the observer. It also guards success delivery so disposed observers
     * receive nothing more and errors are never lost.
     */
    public static final class ResultEmitter implements Disposable {
        public final RpcRequest request;
        public final Observer<? super CommonCallback.Response> downstream;

        /**
         * Volatile because dispose may be called on a thread other than the one running the
         * request.
         */
        public volatile boolean disposed;

        /**
         * Set just before onComplete, so a later throw is known to come after the terminal signal.
         */
        public boolean done = false;

        public ResultEmitter(RpcRequest request, Observer<? super CommonCallback.Response> observer) {
            this.request = request;
            this.downstream = observer;
        }

        /**
         * If onError itself throws, fatal errors are rethrown and the rest are combined with the
         * original into a CompositeException for the global RxJava handler.
         */
        public void emitError(Throwable throwable) {
            try {
                downstream.onError(throwable);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(new CompositeException(throwable, e));
            }
        }

        /**
         * Emits onNext and then onComplete, skipping onComplete when the observer disposed inside
         * onNext.
         */
        public void emitSuccess(CommonCallback.Response myResponse) {
            if (disposed) {
                return;
            }

            try {
                downstream.onNext(myResponse);
                if (disposed) {
                    return;
                }

                done = true;
                downstream.onComplete();
            } catch (Throwable throwable) {
              // A throw from onComplete cannot be delivered again, so it goes to the global
              // handler. A throw from onNext becomes onError unless the observer has already
              // disposed.
              if (done) {
                  RxJavaPlugins.onError(throwable);
              } else if (!disposed){
                  try {
                      downstream.onError(throwable);
                  } catch (Throwable throwable1) {
                      Exceptions.throwIfFatal(throwable1);
                      RxJavaPlugins.onError(new CompositeException(throwable, throwable1));
                  }
              }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
