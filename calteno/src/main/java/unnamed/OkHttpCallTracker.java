/*
 * Reports finished OkHttp calls to MonitorManager. The factory gives OkHttp a new tracker for
 * every Call. When a call ends or fails, the tracker first lets its superclass handle the event,
 * then looks for a CallEvent2 tag on the request. Only if that tag is present does it build a
 * CallStat with a success flag and pass it on together with the retry flag, so untagged calls are
 * ignored.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.adapter.okhttp.CallStat;
import com.calteno.open.uninet.api.monitor.MonitorManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EachOkHttpCallListener;
import okhttp3.EventListener;

public class OkHttpCallTracker extends EachOkHttpCallListener {
    private static transient IpChange $ipChange;

    public static EventListener.Factory createEventListenerFactory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12941")) {
            return (EventListener.Factory) ipChange.ipc$dispatch("12941", new Object[0]);
        }
        // A fresh listener is created per call, so no tracker instance is ever shared between two
        // calls.
        return new EventListener.Factory() {
            private static transient IpChange $ipChange;

            @Override
            public EventListener create(Call call) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "12666")) {
                    return (EventListener) ipChange.ipc$dispatch("12666", new Object[]{this, call});
                }
                return new OkHttpCallTracker();
            }
        };
    }

    @Nullable
    public final CallEvent2 findTag(Call call) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13022")) {
            return (CallEvent2) ipChange.ipc$dispatch("13022", new Object[]{this, call});
        }
        CallEvent2 event = null;
        try {
            // Request.tag(Class) returns null when no tag of that type was attached; any exception
            // is also treated as no tag.
            event = call.request().tag(CallEvent2.class);
        } catch (Exception e) {
            // A missing or unreadable tag means the call is not tracked.
        }
        return event;
    }

    @Override
    public void callEnd(Call call) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12757")) {
            ipChange.ipc$dispatch(
                    "12757",
                    new Object[]{this, call});
            return;
        }
        // The superclass handles the event before the stat is built from this listener.
        super.callEnd(call);
        CallEvent2 event = findTag(call);
        if (event != null) {
            // The third argument marks the outcome: true here for a completed call, false in
            // callFailed.
            CallStat stat = EachOkHttpCallListener.generate(this, call, true);
            MonitorManager.instance().okCallEnd(event, stat, hasAttemptToRetry());
        }
    }

    @Override
    public void callFailed(Call call, IOException exception) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12771")) {
            ipChange.ipc$dispatch(
                    "12771",
                    new Object[]{this, call, exception});
            return;
        }
        super.callFailed(call, exception);
        CallEvent2 event = findTag(call);
        if (event != null) {
            CallStat stat = EachOkHttpCallListener.generate(this, call, false);
            MonitorManager.instance().okCallFailed(event, stat, hasAttemptToRetry());
        }
    }

}
