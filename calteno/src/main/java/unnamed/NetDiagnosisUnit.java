/*
 * Signal handler that registers for code 10007. When run with that code, it posts work through
 * ThreadManager.postTo with 2, and that work turns the signal's data into a net_diagnosis_start
 * event named internal.broadcast, sent through the notify service from ServiceManager2.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NetDiagnosisUnit implements ISignalUnit {
    private static transient IpChange $ipChange;

    /**
     * Static bridge that the posted Runnable uses to reach startNetDiagnosis on the outer
     * instance.
     */
    public static void handleSignal(NetDiagnosisUnit unit, Signal signal) {
        unit.startNetDiagnosis(signal);
    }

    public NetDiagnosisUnit() {
    }

    public final void startNetDiagnosis(@NotNull Signal signal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19872")) {
            ipChange.ipc$dispatch("19872", new Object[]{this, signal});
            return;
        }
        // The signal's data goes in unchanged under the single key netConfig and forms the whole
        // event payload.
        Map hashMap = new HashMap();
        hashMap.put("netConfig", signal.getData());
        ServiceManager2.getNotifyService().notifyEvent(new StyleConfig2.StyleConfigBuilder().setName("internal.broadcast").setType("net_diagnosis_start").setPayload(hashMap).build());
    }

    @NotNull
    @Override
    public List<String> register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19882")) {
            return (List) ipChange.ipc$dispatch("19882", new Object[]{this});
        }
        ArrayList arrayList = new ArrayList();
        // The only code this unit registers, matching the check in run.
        arrayList.add("10007");
        return arrayList;
    }

    @Override
    public boolean run(@NotNull Signal signal, @NotNull ExecuteCallback executeCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19904")) {
            return ((Boolean) ipChange.ipc$dispatch("19904", new Object[]{this, signal, executeCallback})).booleanValue();
        }
        // Success is reported right after posting, before the event is sent; for any other code no
        // callback is made, yet run still returns true.
        if ("10007".equals(signal.getCode())) {
            ThreadManager.postTo(2, new Runnable() {
                private static transient IpChange $ipChange;

                @Override // java.lang.Runnable
                public void run() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "19849")) {
                        ipChange2.ipc$dispatch("19849", new Object[]{this});
                        return;
                    }
                    NetDiagnosisUnit.handleSignal(NetDiagnosisUnit.this, signal);
                }
            });
            executeCallback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        }
        return true;
    }
}
