/*
 * Builds the RPC GET call for the voice token API and returns it wrapped in an RpcObservable.
 * fetchVoiceToken() adds the forceRefresh query parameter and the API name. buildGetRequest() sets
 * GET and attaches any parameters. baseRequestBuilder() fixes version "1.0.0" and URL-encoded
 * content. The single shared instance lives in a nested holder class, and the JVM creates it when
 * the holder is first initialized.
 */
package unnamed;

import com.calteno.open.uninet.api.CommonCallback;
import io.reactivex.rxjava3.core.Observable;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class VoiceTokenApi {

    /**
     * Returns the shared instance.
     */
    public static VoiceTokenApi getInstance() {
        return VoiceTokenApi.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {

        /**
         * Created during the holder's class initialization, which the JVM runs once, on the first
         * call to getInstance().
         */
        public static VoiceTokenApi instance = new VoiceTokenApi();

        private SingletonHolder() {
        }

        public static VoiceTokenApi getInstance() {
            return instance;
        }
    }

    private VoiceTokenApi() {
    }

    public Observable<CommonCallback.Response> fetchVoiceToken(boolean refreshToken) {
        Map<String, String> param = new HashMap<>(1);
        // For example, true becomes the query parameter forceRefresh=true.
        param.put("forceRefresh", Boolean.toString(refreshToken));
        return new RpcObservable(buildGetRequest(param).setApiName("emas.search.app.api.voice.token").build());
    }

    public final RpcRequest.Builder buildGetRequest(Map<String, String> param) {
        RpcRequest.Builder builder = baseRequestBuilder().setMethod(Method.GET);
        // A null or empty map adds no query parameters, so the request goes out with only the base
        // settings.
        if (param != null && !param.isEmpty()) {
            builder.addHttpQueryParameter(param);
        }
        return builder;
    }

    public final RpcRequest.Builder baseRequestBuilder() {
        return RpcRequest.newBuilder().setVersion("1.0.0").setContentType(ContentType.URL_ENCODE);
    }
}
