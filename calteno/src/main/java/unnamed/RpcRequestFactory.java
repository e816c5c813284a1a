/*
 * Builds RpcRequest objects for POST calls carrying JSON data. All the builders live on Companion
 * and are reached through the static companion field. buildBehaviorRequest adds a deviceType entry
 * to a JSON string and sends it to a fixed API name at version "1.0" by way of buildRequest.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class RpcRequestFactory {
    @NotNull
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private static transient IpChange $ipChange;

        private Companion() {
        }

        @NotNull
        public final RpcRequest buildRequest(@NotNull String apiName, @NotNull String apiVersion, @NotNull String params) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "3892")) {
                return (RpcRequest) change.ipc$dispatch("3892", new Object[]{this, apiName, apiVersion, params});
            }
            Intrinsics.checkNotNullParameter(apiName, "apiName");
            Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
            Intrinsics.checkNotNullParameter(params, "params");
            RpcRequest build = RpcRequest.newBuilder().setMethod(Method.POST).setApiName(apiName).setVersion(apiVersion).setContentType(ContentType.JSON).setData(params).build();
            Intrinsics.checkNotNullExpressionValue(build, "RpcRequest.newBuilder()\n…\n                .build()");
            return build;
        }

        @NotNull
        public final RpcRequest buildBehaviorRequest(@NotNull String taskProbe) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "3906")) {
                return (RpcRequest) change.ipc$dispatch("3906", new Object[]{this, taskProbe});
            }
            Intrinsics.checkNotNullParameter(taskProbe, "taskProbe");
            String data = null;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(taskProbe);
                // put replaces any deviceType already in taskProbe.
                jsonObject.put("deviceType", "1");
            } catch (JSONException e) {
                AssertUtil.e(e);
            }
            if (jsonObject != null) {
                data = jsonObject.toString();
            }
            return buildRequest("emas.rmt.incentive.behavior.adapter.web.request", "1.0", data == null ? "" : data);
        }

        /**
         * Constructor taking a DefaultConstructorMarker; the companion field calls it with null
         * and it delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
