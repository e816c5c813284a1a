/*
 * A startup task named "inittask_rx_java" that installs two global RxJava hooks when run. Errors
 * that RxJava cannot deliver go to a handler that logs them. A subscribe hook checks every
 * Observable subscription. When an RpcObservable is subscribed on the main thread, it builds a
 * message with the request's API name and reports it as fatal. The subscription itself goes ahead
 * unchanged.
 */
package unnamed;



import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

public class RxJavaInitTask extends BaseTask {
    private static transient IpChange $ipChange;
    public RxJavaInitTask() {
        super("inittask_rx_java", false);
    }

    /**
     * Only installs the hooks. installRxErrorHandlers is static, so it can also be called without
     * the task.
     */
    @Override
    public void c() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32979")) {
            ipChange.ipc$dispatch("32979", new Object[]{this});
            return;
        }

        installRxErrorHandlers();
    }

    /**
     * Each call replaces any handler and subscribe hook set before, since RxJavaPlugins keeps a
     * single one of each.
     */
    public static void installRxErrorHandlers() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32972")) {
            ipChange.ipc$dispatch("32972", new Object[0]);
            return;
        }

        // RxJava sends undeliverable errors here instead of to the thread's uncaught-exception
        // handler. Here they are only logged.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            private static transient IpChange $ipChange;

            @Override
            public void accept(Throwable e) throws Throwable {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "32911")) {
                    ipChange.ipc$dispatch("32911", new Object[]{this, e});
                    return;
                }

                Logger4.error("inittask_rx_java", "RxJavaPlugins", e);
            }
        });

        // Flags RPC observables subscribed on the main thread
        RxJavaPlugins.setOnObservableSubscribe(new BiFunction<Observable, Observer, Observer>() {
            private static transient IpChange $ipChange;

            @Override
            public Observer apply(Observable source, Observer observer) throws Throwable {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "32942")) {
                    return (Observer)ipChange.ipc$dispatch("32942", new Object[]{this, source, observer});
                }

                // The check uses the thread that calls subscribe, so an RPC subscribed on the main
                // thread and switched to another scheduler is still reported.
                if (source instanceof RpcObservable) {
                    RpcObservable rpcObservable = (RpcObservable)source;
                    if (ThreadManager.isMainThread()) {
                        // Reads the private "mOriginalReq" field by reflection. If it comes back
                        // null, the message has no API name.
                        RpcRequest req = (RpcRequest) ReflectionHelper2.getFieldValue(rpcObservable, "mOriginalReq");
                        StringBuilder sb = new StringBuilder();
                        // The fixed message text comes first, and the API name is appended when
                        // the request could be read.
                        sb.append("\u4e0d\u80fd\u5728\u4e3b\u7ebf\u7a0b\u8fdb\u884c\u7f51\u7edc\u8bf7\u6c42...");
                        if (req != null) {
                            sb.append("getApiName = ").append(req.getApiName());
                        }
                        // The report is made with a new Exception, so its stack trace shows the
                        // subscribing call.
                        AssertUtil.reportFatal(new Exception(sb.toString()));
                    }
                }

                // The same observer is returned, so the hook never alters or blocks the
                // subscription.
                return observer;
            }
        });
    }
}
