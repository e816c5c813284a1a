/*
 * Builds a POST RPC request for the API named emas.themis.getAppGray and returns it wrapped in an
 * RpcObservable typed as an Observable of CommonCallback.Response. Callers reach the single shared
 * instance through getInstance. fetchGrayConfig asks buildRequest for a builder. buildRequest
 * starts from createBaseRequest, which sets version 1.0.0 and JSON content type, then sets POST,
 * adds a buildId header and attaches the parameters as a JSON string. Each public method first
 * asks AndroidInstantRuntime.support about its own key; if support returns true, the result of
 * $ipChange.ipc$dispatch is returned and the body is skipped.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Map;

public class AppGrayApi {
    private static transient IpChange $ipChange;

    private AppGrayApi() {
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call that reaches SingletonHolder.getInstance.
         */
        public static AppGrayApi INSTANCE = new AppGrayApi();

        private SingletonHolder() {
        }

        public static AppGrayApi getInstance() {
            return INSTANCE;
        }
    }

    public static AppGrayApi getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1545")) {
            return (AppGrayApi) change.ipc$dispatch("1545", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * 获取App灰度配置信息
     */
    public Observable<CommonCallback.Response> fetchGrayConfig(Map<String, Object> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1509")) {
            return (Observable) change.ipc$dispatch("1509", new Object[]{this, params});
        }
        // The API name is set on the builder from buildRequest before build, so version, content
        // type, method, header and body all go into the one built request.
        return new RpcObservable(this.buildRequest(params).setApiName("emas.themis.getAppGray").build());
    }

    public final RpcRequest.Builder buildRequest(Map<String, Object> params) {
        if (AndroidInstantRuntime.support($ipChange, "1582")) {
            return (RpcRequest.Builder) $ipChange.ipc$dispatch("1582", new Object[]{this, params});
        } else {
            RpcRequest.Builder requestBuilder = this.createBaseRequest().setMethod(Method.POST);
            // The header value is read from the application metadata entry
            // com.calteno.open.mtl.build.id, using the context held by AppContextHolder3.
            requestBuilder.addHttpHeaders("buildId", AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.mtl.build.id"));
            // Null or empty params leave the request without a body; otherwise the whole map is
            // serialized with fastjson, for example a map with key os and value android becomes
            // {"os":"android"}.
            if (params != null && !params.isEmpty()) {
                requestBuilder.setData(JSON.toJSONString(params));
            }
            return requestBuilder;
        }
    }

    public final RpcRequest.Builder createBaseRequest() {
        if (AndroidInstantRuntime.support($ipChange, "1678")) {
            return (RpcRequest.Builder) $ipChange.ipc$dispatch("1678", new Object[]{this});
        } else {
            return RpcRequest.newBuilder().setVersion("1.0.0").setContentType(ContentType.JSON);
        }
    }
}
