/*
 * Signal handler that maps three signal codes to actions. Code 10001 removes one key from a named
 * SharedPreferences file. Code 10002 exits the app, and code 10003 finishes all activities before
 * exiting. run dispatches on the code and returns false in every case, so outcomes are reported
 * only through the ExecuteCallback. Both exit paths report success at once, and 2000 ms later they
 * exit unless the signal is silent and the app is in the foreground, in which case they report a
 * failure on the same callback. Every method checks the static IpChange hook first.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.execute.bean.SpSignalData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SharedPreferencesClearUnit implements ISignalUnit {
    private static transient IpChange $ipChange;

    /**
     * Failure code used by clearSharedPreferences; the delayed exit checks use signalCode instead.
     */
    public final String signalSource = "1";

    /**
     * Returned by getSignalCode and used in the failure responses of both delayed exit checks.
     */
    @NotNull
    public String signalCode = "9002";

    public final void runWithSilenceCheck(Signal signal, ExecuteCallback executeCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10625")) {
            ipChange.ipc$dispatch("10625", new Object[]{this, signal, executeCallback});
            return;
        }
        // Success is reported before the delayed check, so the callback can receive success and
        // later a failure for the same signal.
        executeCallback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        ThreadManager.postToDelayed(2, new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public final void run() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "10590")) {
                    ipChange2.ipc$dispatch("10590", new Object[]{this});
                } else if (!signal.getInSilence() || !TopActivityTracker.isInForeground()) {
                    // Activities are finished before the exit here; executeWithSilenceCheck exits
                    // without this step.
                    AppExitUtil.finishAllActivities();
                    AppExitUtil.exitApp(AppContextHolder3.getContext(), false);
                } else {
                    executeCallback.fail(ExecuteResponse.INSTANCE.buildFail(SharedPreferencesClearUnit.this.getSignalCode(), signal), new Exception("silence sign is delay when execute is foreground"));
                }
            }
        }, 2000L);
    }

    public final void executeWithSilenceCheck(Signal signal, ExecuteCallback executeCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10649")) {
            ipChange.ipc$dispatch("10649", new Object[]{this, signal, executeCallback});
            return;
        }
        // As in runWithSilenceCheck, success is reported first and the exit decision is made 2000
        // ms later.
        executeCallback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        ThreadManager.postToDelayed(2, new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public final void run() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "10608")) {
                    ipChange2.ipc$dispatch("10608", new Object[]{this});
                } else if (!signal.getInSilence() || !TopActivityTracker.isInForeground()) {
                    AppExitUtil.exitApp(AppContextHolder3.getContext(), false);
                } else {
                    executeCallback.fail(ExecuteResponse.INSTANCE.buildFail(SharedPreferencesClearUnit.this.getSignalCode(), signal), new Exception("silence sign execute is foreground"));
                }
            }
        }, 2000L);
    }

    @NotNull
    public final String getSignalCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10782")) {
            return (String) ipChange.ipc$dispatch("10782", new Object[]{this});
        }
        return this.signalCode;
    }

    public final void clearSharedPreferences(Signal signal, ExecuteCallback executeCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10789")) {
            ipChange.ipc$dispatch("10789", new Object[]{this, signal, executeCallback});
            return;
        }
        String data = signal.getData();
        // Missing or empty data fails straight away, with signalSource as the response code.
        if (data == null || data.length() == 0) {
            executeCallback.fail(ExecuteResponse.INSTANCE.buildFail(this.signalSource, signal), new Exception("data is null or empty"));
            return;
        }
        String data2 = signal.getData();
        if (data2 == null) {
            Intrinsics.throwNpe();
        }
        // The data is JSON naming the preferences file and the key to remove; both must be
        // non-empty for the removal to happen.
        SpSignalData spSignalData = JsonUtils.parseObject(data2, SpSignalData.class);
        if (spSignalData != null) {
            String sharedPreferenceName = spSignalData.getSharedPreferenceName();
            if (sharedPreferenceName != null && sharedPreferenceName.length() != 0) {
                String sharedPreferenceKey = spSignalData.getSharedPreferenceKey();
                if (sharedPreferenceKey != null && sharedPreferenceKey.length() != 0) {
                    // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously, so the key
                    // is gone before success is reported.
                    AppContextHolder3.getContext().getSharedPreferences(spSignalData.getSharedPreferenceName(), 0).edit().remove(spSignalData.getSharedPreferenceKey()).commit();
                    executeCallback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
                    return;
                }
            }
        }
        // Reached when the JSON doesn't parse and also when the file name or key is missing or
        // empty.
        executeCallback.fail(ExecuteResponse.INSTANCE.buildFail(this.signalSource, signal), new Exception("data is json parse fail"));
    }

    /**
     * The three codes this unit declares it handles; run matches these same codes.
     */
    @Override
    @NotNull
    public List<String> register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10786")) {
            return (List) ipChange.ipc$dispatch("10786", new Object[]{this});
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("10002");
        arrayList.add("10003");
        arrayList.add("10001");
        return arrayList;
    }

    @Override
    public boolean run(@NotNull Signal signal, @NotNull ExecuteCallback executeCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10802")) {
            return ((Boolean) ipChange.ipc$dispatch("10802", new Object[]{this, signal, executeCallback})).booleanValue();
        }
        Intrinsics.checkNotNullParameter(signal, "signal");
        Intrinsics.checkNotNullParameter(executeCallback, "executeCallback");
        String code = signal.getCode();
        if (code != null) {
            // Codes are matched by hash and then confirmed with equals; a null code or any other
            // code does nothing and reports nothing to the callback.
            switch (code.hashCode()) {
                case 46730162:
                    if (code.equals("10001")) {
                        clearSharedPreferences(signal, executeCallback);
                        break;
                    }
                    break;
                case 46730163:
                    if (code.equals("10002")) {
                        executeWithSilenceCheck(signal, executeCallback);
                        break;
                    }
                    break;
                case 46730164:
                    if (code.equals("10003")) {
                        runWithSilenceCheck(signal, executeCallback);
                        break;
                    }
                    break;
            }
        }
        // False is returned whether or not the code was handled; results travel only through the
        // callback.
        return false;
    }
}
