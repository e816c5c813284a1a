/*
 * Builds RPC requests for the feed service. newBaseBuilder sets version 1.0.0 and URL-encoded
 * content, and createGetRequestBuilder adds the GET method and optional query parameters.
 * queryLocalCities names its API on top of that and wraps the request in an RpcObservable. Each
 * method first hands the call to ipc$dispatch when AndroidInstantRuntime supports the $ipChange
 * hook.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Map;

public class FeedRpcRequests {
    private static transient IpChange $ipChange;

    public static Observable<CommonCallback.Response> queryLocalCities() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32494")) {
            return (Observable) change.ipc$dispatch("32494", new Object[0]);
        }
        RpcRequest request = createGetRequestBuilder(null)
                .setApiName("emas.feed.iflow.server.queryLocalCities")
                .build();
        return new RpcObservable(request);
    }

    public static RpcRequest.Builder createGetRequestBuilder(Map<String, String> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32508")) {
            return (RpcRequest.Builder) change.ipc$dispatch("32508", new Object[]{params});
        }
        RpcRequest.Builder builder = newBaseBuilder().setMethod(Method.GET);
        // A null or empty map adds no query parameters, so callers with none, such as
        // queryLocalCities, may pass null.
        if (params!=null && !params.isEmpty()){
            builder.addHttpQueryParameter(params);
        }
        return builder;
    }

    public static RpcRequest.Builder newBaseBuilder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "32529")) {
            return (RpcRequest.Builder) change.ipc$dispatch("32529", new Object[0]);
        }
        // A fresh builder is made on each call, so one caller's API name and method never leak
        // into another's request.
        return RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setContentType(ContentType.URL_ENCODE);
    }

}
