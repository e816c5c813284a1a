/*
 * Builds RPC requests for a real-person certification service and wraps each one in an
 * RpcObservable for callers. Both query methods put their arguments into a string map and pass it
 * to buildRequest, which takes the defaults from newRequestBuilder, switches to POST and
 * serialises a non-empty map as the request data. Each query method then sets its own API name,
 * version and content type before building. Every method of the outer class except the constructor
 * first checks the static $ipChange hook, and one shared instance is reached through getInstance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

public class AccountVerifyApi {
    /**
     * Static hook read at the start of each method; when AndroidInstantRuntime.support accepts it
     * for that method's key, the method returns the result of ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static class InstanceHolder {
        /**
         * Created when the holder class is first initialised, which under Java's
         * class-initialisation rules happens on the first getInstance call, not when
         * AccountVerifyApi is loaded.
         */
        public static AccountVerifyApi INSTANCE = new AccountVerifyApi();

        private InstanceHolder() {
        }

        public static AccountVerifyApi getInstance() {
            return INSTANCE;
        }
    }

    @NonNull
    public static AccountVerifyApi getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1119")) {
            return (AccountVerifyApi) change.ipc$dispatch("1119", new Object[0]);
        }
        // The private constructor means this holder is the only source of instances outside the
        // class.
        return InstanceHolder.getInstance();
    }

    public Observable<CommonCallback.Response> queryVerifyResult(@NonNull String bizId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1002")) {
            return (Observable<CommonCallback.Response>) change.ipc$dispatch("1002", new Object[]{this, bizId});
        }
        Map<String, String> params = new HashMap<>(3);
        params.put("bizId", bizId);
        // The JSON content type set here replaces the URL_ENCODE default from newRequestBuilder,
        // and the API name selects the result query.
        return new RpcObservable(
                buildRequest(params).setApiName("emas.account.realPersonCertification.getVerifyResult")
                        .setVersion("1.0")
                        .setContentType(ContentType.JSON)
                        .build()
        );
    }

    public Observable<CommonCallback.Response> getVerifyToken(
            @NonNull String bizId, @NonNull String encryptedName, @NonNull String encryptedIdCardNum
    ) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1055")) {
            return (Observable<CommonCallback.Response>) change.ipc$dispatch("1055",
                    new Object[]{this, bizId, encryptedName, encryptedIdCardNum});
        }
        // Three entries are sent: the business id plus the name and ID-card number, which callers
        // pass in already encrypted.
        Map<String, String> params = new HashMap<>(5);
        params.put("bizId", bizId);
        params.put("nameEncrypted", encryptedName);
        params.put("idCardNumEncrypted", encryptedIdCardNum);
        return new RpcObservable(
                buildRequest(params).setApiName("emas.account.realPersonCertification.getToken")
                        .setVersion("1.0")
                        .setContentType(ContentType.JSON)
                        .build()
        );
    }

    private AccountVerifyApi() {
    }

    public final RpcRequest.Builder buildRequest(Map<String, String> params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1306")) {
            return (RpcRequest.Builder) change.ipc$dispatch("1306", new Object[]{this, params});
        }
        RpcRequest.Builder requestBuilder = newRequestBuilder().setMethod(Method.POST);
        // A null or empty map leaves the data unset, so the request goes out with no data payload.
        if (null != params && !params.isEmpty()) {
            requestBuilder.setData(ReflectUtil.convertMapToDataStr(params));
        }
        return requestBuilder;
    }

    public final RpcRequest.Builder newRequestBuilder() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1559")) {
            return (RpcRequest.Builder) change.ipc$dispatch("1559", new Object[]{this});
        }
        // Defaults shared by every request; callers such as the query methods may override version
        // and content type afterwards.
        return RpcRequest.newBuilder()
                         .setVersion("1.0")
                         .setContentType(ContentType.URL_ENCODE);
    }
}
