/*
 * Builds the channel-follow GET RPC calls and returns each as an RpcObservable. followChannel and
 * updateFollowState turn their arguments into string query parameters and pass them to
 * buildRequest. buildRequest starts from newBaseRequestBuilder (version "1.0.0", URL-encoded
 * content type), then sets GET and attaches the map. The caller then sets the API name and builds
 * the request. One instance lives in the nested holder and is reached through getInstance.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.IntRange;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;

public class ChannelFollowApi {

    /**
     * In every method of this class apart from the constructor, AndroidInstantRuntime.support is
     * checked against this hook and a per-method key first; when it returns true, the result of
     * ipc$dispatch is returned and the method body is skipped.
     */
    private static transient IpChange $ipChange;

    public static ChannelFollowApi getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "51566")) {
            return (ChannelFollowApi) $ipChange.ipc$dispatch("51566", new Object[0]);
        }
        return ChannelFollowApiHolder.getInstance();
    }

    /**
     * 频道订阅
     */
    public Observable<CommonCallback.Response> followChannel(long channelId, boolean isFollowed) {
        if (AndroidInstantRuntime.support($ipChange, "51564")) {
            return (Observable) $ipChange.ipc$dispatch("51564", new Object[]{this, new Long(channelId), new Boolean(isFollowed)});
        }
        Map<String,String> mapParams = new HashMap<>(4);
        // Both values are sent as text: the id as decimal digits and the flag as "true" or
        // "false", for example channel 42 followed gives channel_id "42" and is_followed "true".
        mapParams.put("channel_id", String.valueOf(channelId));
        mapParams.put("is_followed", String.valueOf(isFollowed));

        return new RpcObservable(
            buildRequest(mapParams)
                .setApiName("emas.feed.iflow.server.channels.follow")
                .build()
        );
    }

    /**
     * The IntRange annotation only informs lint and callers; nothing here rejects values outside
     * 0..1, which would be sent as given, for example 5 becomes follow_state "5".
     */
    public Observable<CommonCallback.Response> updateFollowState(@IntRange(from=0,to=1) int followState) {
        if (AndroidInstantRuntime.support($ipChange, "51565")) {
            return (Observable) $ipChange.ipc$dispatch("51565", new Object[]{this, new Integer(followState)});
        }

        Map<String,String> mapParams = new HashMap<>(3);
        mapParams.put("follow_state", String.valueOf(followState));

        return new RpcObservable(
            buildRequest(mapParams)
                .setApiName("emas.feed.iflow.server.channels.withFollow").build()
        );
    }

    public final RpcRequest.Builder buildRequest(Map<String,String> paramsGet) {
        if (AndroidInstantRuntime.support($ipChange, "51567")) {
            return (RpcRequest.Builder) $ipChange.ipc$dispatch("51567", new Object[]{this, paramsGet});
        }
        RpcRequest.Builder builder = newBaseRequestBuilder()
            .setMethod(Method.GET)
            ;
        // A null or empty map adds no query parameters, so the returned builder carries only the
        // base settings and the GET method.
        if (null != paramsGet && !paramsGet.isEmpty()) {
            builder.addHttpQueryParameter(paramsGet);
        }
        return builder;
    }


    public final RpcRequest.Builder newBaseRequestBuilder() {
        if (AndroidInstantRuntime.support($ipChange, "51569")) {
            return (RpcRequest.Builder) $ipChange.ipc$dispatch("51569", new Object[]{this});
        }
        return RpcRequest.newBuilder()
            .setVersion("1.0.0")
            .setContentType(ContentType.URL_ENCODE)
            ;
    }

    /**
     * Private so the holder's field is the only place an instance is created.
     */
    private ChannelFollowApi() {
    }


    public static class ChannelFollowApiHolder {
        /**
         * Created once, when the holder class is first initialized, which happens on the first
         * getInstance call that reaches it.
         */
        public static ChannelFollowApi instance = new ChannelFollowApi();

        private ChannelFollowApiHolder() {
        }

        public static ChannelFollowApi getInstance() {
            return instance;
        }
    }
}
