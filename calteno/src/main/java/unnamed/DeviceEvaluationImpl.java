/*
 * Fetches device evaluation data from the "emas.themis.getdynamicinfo" RPC, sending the chipset,
 * the running memory and a CPU hardware name, and reports the outcome to the caller's listener.
 * requestInProgress lets only one request run at a time. The call runs on a new thread, and its
 * result comes back on the main thread to handleSuccess or handleError. Both handlers clear the
 * flag before notifying, so a listener may start the next request from its own callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.device.interfaces.IDeviceEvaluation;
import com.calteno.open.device.interfaces.IDeviceEvaluationListener;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class DeviceEvaluationImpl implements IDeviceEvaluation {

    /**
     * Set true by the compareAndSet in requestDeviceEvaluationData and set back to false by both
     * result handlers.
     */
    public AtomicBoolean requestInProgress = new AtomicBoolean(false);

    private void handleSuccess(IDeviceEvaluationListener listener, CommonCallback.Response response) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12767")) {
            change.ipc$dispatch("12767", new Object[]{this, listener, response});
            return;
        }
        requestInProgress.compareAndSet(true, false);
        listener.onRequestSuccess(response.getData());
        DeviceEvaluationHandler.getInstance().notifyListeners();
    }

    private void handleError(IDeviceEvaluationListener listener, Throwable throwable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12812")) {
            change.ipc$dispatch("12812", new Object[]{this, listener, throwable});
            return;
        }
        requestInProgress.compareAndSet(true, false);
        // RpcFailedException keeps its own failed code. Any other error is reported with -1 and
        // its message, and a null throwable with -1 and a fixed text.
        if (throwable != null) {
            if (throwable instanceof RpcFailedException) {
                RpcFailedException exception = (RpcFailedException) throwable;
                listener.onRequestError(exception.getFailedCode(), exception.getMessage());
            } else {
                listener.onRequestError(-1, throwable.getMessage());
            }
        } else {
            listener.onRequestError(-1, "throwable is null");
        }
    }

    /**
     * Returns the hardware name from the CPU info, or the given chipset when that name is empty.
     */
    @Nullable
    public final String resolveCpuHardware(@Nullable String deviceChipSet) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12745")) {
            return (String) change.ipc$dispatch("12745", new Object[]{this, deviceChipSet});
        }
        String cpuHardware = DeviceCpuInfo.getHardwareName();
        if (!StringUtils5.isEmpty(cpuHardware)) {
            return cpuHardware;
        }
        return deviceChipSet;
    }

    @Override
    public void requestDeviceEvaluationData(@NonNull String deviceChipSet, @NonNull IDeviceEvaluationListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12873")) {
            change.ipc$dispatch("12873", new Object[]{this, deviceChipSet, listener});
            return;
        }
        // A call made while another request is outstanding returns at once and never calls its
        // listener.
        if (requestInProgress.compareAndSet(false, true)) {
            new HashMap<>(4);
            //divide the running memory size by 1024
            long usedMemorySize = ProcMemInfo.getRunningMemory() / 1024;
            //format the running memory size with two decimals
            DecimalFormat df = new DecimalFormat("#.00");
            // A fixed '.' keeps the query value the same on locales whose decimal separator is a
            // comma.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            df.setDecimalFormatSymbols(symbols);
            // Example: getRunningMemory 3,145,728 gives 3072 after the integer division, then 3.0
            // after dividing by 1024f, formatted "3.00". A value of 0.5 would format as ".50",
            // since "#" drops the leading zero.
            String used = df.format(usedMemorySize / 1024f);
            RpcRequest rpcRequest = RpcRequest.newBuilder()
                    .setMethod(Method.GET)
                    .setApiName("emas.themis.getdynamicinfo")
                    .setVersion("1.0.0")
                    .setContentType(ContentType.URL_ENCODE)
                    .addHttpQueryParameter("chipset", deviceChipSet)
                    .addHttpQueryParameter("runningMemory", used)
                    .addHttpQueryParameter("cpuHardware", resolveCpuHardware(deviceChipSet))
                    .build();
            // Results are delivered on the Android main thread, so listener callbacks run there.
            RpcObservable rpcCall = new RpcObservable(rpcRequest);
            rpcCall
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        handleSuccess(listener, response);
                    }, throwable -> {
                        handleError(listener, throwable);
                    });
        }
    }

    private static transient IpChange $ipChange;
}
