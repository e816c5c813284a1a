/*
 * Bridges container requests to the Seer tracking library as a routed plugin service. monitor
 * turns the request params into a MonitorTarget, with the "measure" and "dimen" sub-objects
 * converted by buildMeasureSet and buildDimensionSet, while pageUpdate and track forward params to
 * the JS tracker keyed by the request uuid. pageUpdate records the latest uuid and params in
 * mCurrentPageParams, and track merges those into later events from the same uuid, so a page
 * update must come first for its params to appear. paramGenerator delegates to an
 * ISeerParamGenerator found through ARouter, and results go back through notifySuccess and
 * notifyError.
 */
package com.calteno.open.support.plugin.seer;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.LogReporter;
import unnamed.ObjectHolder;
import unnamed.Request2;

@Route(path = "/internal/seer", group = "plugin")
public class SeerServiceImpl implements IService {
    private static transient IpChange $ipChange;
    /**
     * Uuid and raw params of the most recent pageUpdate; only one page is held, so a pageUpdate
     * from another uuid replaces it and track calls from the first uuid stop receiving its params.
     */
    public Pair mCurrentPageParams;

    @Override
    public void init(Context context) {
        IpChange ipChange = $ipChange;
        // Each method first checks AndroidInstantRuntime for its id; when supported, $ipChange
        // takes the call and the body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "6514")) {
            ipChange.ipc$dispatch("6514", new Object[]{this, context});
        }
    }

    private static DimensionSet buildDimensionSet(JSONObject jSONObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6311")) {
            return (DimensionSet) ipChange.ipc$dispatch("6311", new Object[]{jSONObject});
        }
        DimensionSet dimensionSet = new DimensionSet();
        // A null or absent object yields an empty set. optString turns a non-string value into its
        // string form, so {"net":4} adds the dimension "net" with value "4".
        if (jSONObject != null) {
            Iterator<String> it = jSONObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                dimensionSet.addDimension(next, jSONObject.optString(next));
            }
        }
        return dimensionSet;
    }

    private static MeasureSet buildMeasureSet(JSONObject jSONObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6380")) {
            return (MeasureSet) ipChange.ipc$dispatch("6380", new Object[]{jSONObject});
        }
        MeasureSet measureSet = new MeasureSet();
        // optDouble returns NaN for a value that can't be read as a number, so {"cost":"abc"} adds
        // "cost" as NaN rather than failing.
        if (jSONObject != null) {
            Iterator<String> it = jSONObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                measureSet.addMeasure(next, jSONObject.optDouble(next));
            }
        }
        return measureSet;
    }

    @Method(name = "monitor")
    public void monitor(Request2 serviceRequest, ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6524")) {
            ipChange.ipc$dispatch("6524", new Object[]{this, serviceRequest, serviceCallback});
            return;
        }
        // Any failure while building or submitting the target, including a params value that isn't
        // a Map in the cast, reports an error and returns before the success path.
        try {
            JSONObject jSONObject = new JSONObject((Map) serviceRequest.getParams());
            MonitorTarget monitorTarget = new MonitorTarget();
            // Missing "module" or "point" becomes an empty string and a missing "track_noise"
            // becomes false, through the org.json opt getters.
            monitorTarget.setModule(jSONObject.optString("module"));
            monitorTarget.setPoint(jSONObject.optString("point"));
            monitorTarget.setMeasureSet(buildMeasureSet(jSONObject.optJSONObject("measure")));
            monitorTarget.setDimensionSet(buildDimensionSet(jSONObject.optJSONObject("dimen")));
            monitorTarget.setNoiseTrack(jSONObject.optBoolean("track_noise"));
            Seer.getMonitorTracker().monitor(monitorTarget);
        } catch (Throwable th) {
            notifyError(serviceCallback);
            return;
        }
        // Kept outside the try, so an exception thrown by the callback's success handler isn't
        // caught and turned into a second, error notification.
        notifySuccess(serviceCallback);
    }

    @Method(name = "pageUpdate")
    public void pageUpdate(Request2 serviceRequest, ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6654")) {
            ipChange.ipc$dispatch("6654", new Object[]{this, serviceRequest, serviceCallback});
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject((Map) serviceRequest.getParams());
            // Stored only after the JSONObject was built, so params that fail conversion leave the
            // previous page entry in place.
            this.mCurrentPageParams = new Pair(serviceRequest.getUuid(), serviceRequest.getParams());
            Seer.getJsTracker().pageUpdate(serviceRequest.getUuid(), jSONObject);
            notifySuccess(serviceCallback);
        } catch (Exception e) {
            LogReporter.reportException(e);
            notifyError(serviceCallback);
        }
    }

    @Method(name = "paramGenerator")
    public void paramGenerator(Request2 serviceRequest, ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6664")) {
            ipChange.ipc$dispatch("6664", new Object[]{this, serviceRequest, serviceCallback});
            return;
        }
        ISeerParamGenerator iSeerParamGenerator = ARouter.getInstance().navigation(ISeerParamGenerator.class);
        if (iSeerParamGenerator != null) {
            HashMap hashMap = new HashMap();
            // The context map carries the request uuid under container_key and the from value as a
            // string under container_from, matching the ISeerParamGenerator constants.
            hashMap.put("container_key", serviceRequest.getUuid());
            hashMap.put("container_from", String.valueOf(serviceRequest.getFrom()));
            Map generated = iSeerParamGenerator.generate((Map) serviceRequest.getParams(), hashMap);
            // A null result from the generator is reported as an error; any map, even an empty
            // one, is returned as the success payload.
            if (generated != null) {
                notifySuccess(serviceCallback, generated);
            } else {
                notifyError(serviceCallback);
            }
        }
    }

    @Method(name = "track")
    public void track(Request2 serviceRequest, ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6735")) {
            ipChange.ipc$dispatch("6735", new Object[]{this, serviceRequest, serviceCallback});
            return;
        }
        try {
            HashMap hashMap = new HashMap();
            Pair pair = this.mCurrentPageParams;
            if (pair != null && pair.first != null && pair.second != null && pair.first.equals(serviceRequest.getUuid())) {
                // Page params go in first and the request params after, so on a shared key the
                // request wins: page {a:1, b:2} with request {b:3} sends {a:1, b:3}.
                hashMap.putAll((Map) this.mCurrentPageParams.second);
            }
            hashMap.putAll((Map) serviceRequest.getParams());
            JSONObject jSONObject = new JSONObject(hashMap);
            Seer.getJsTracker().track(serviceRequest.getUuid(), jSONObject);
            notifySuccess(serviceCallback);
        } catch (Exception e) {
            LogReporter.reportException(e);
            notifyError(serviceCallback);
        }
    }

    private void notifyError(ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6612")) {
            ipChange.ipc$dispatch("6612", new Object[]{this, serviceCallback});
        } else if (serviceCallback != null) {
            // Every method reports failure with code -1 and the same "track error" message,
            // whatever the call was; a null callback is skipped.
            serviceCallback.onError(-1, "track error");
        }
    }

    private void notifySuccess(ServiceCallback serviceCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6645")) {
            ipChange.ipc$dispatch("6645", new Object[]{this, serviceCallback});
        } else {
            // A success without a payload still goes through ObjectHolder.of, with null as the
            // held value.
            notifySuccess(serviceCallback, null);
        }
    }

    private void notifySuccess(ServiceCallback serviceCallback, Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6621")) {
            ipChange.ipc$dispatch("6621", new Object[]{this, serviceCallback, obj});
        } else if (serviceCallback != null) {
            serviceCallback.onSuccess(ObjectHolder.of(obj));
        }
    }

    /**
     * Supplies extra parameters for paramGenerator: generate receives the request params and a
     * context map with container_key and container_from, and returns the params to send back, or
     * null to signal failure.
     */
    public interface ISeerParamGenerator {
        public static final String CONTAINER_FROM = "container_from";
        public static final String CONTAINER_KEY = "container_key";

        @Nullable
        Map generate(@NonNull Map map, @NonNull Map<String, String> map2);
    }
}
