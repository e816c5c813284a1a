package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * The we-media subscription calls of the program's own server: the followed list (paged), the
 * follow state of given authors, and following or leaving them. The request is sent as JSON.
 */
public class MediaApi {

    public Observable<CommonCallback.Response> list(@NonNull SubscribeRequest request) {
        return call("emas.feed.media.list", request);
    }

    public Observable<CommonCallback.Response> query(@NonNull SubscribeRequest request) {
        return call("emas.feed.media.query", request);
    }

    public Observable<CommonCallback.Response> update(@NonNull SubscribeRequest request) {
        return call("emas.feed.media.update", request);
    }

    private Observable<CommonCallback.Response> call(String apiName, SubscribeRequest request) {
        return new RpcObservable(RpcRequest.newBuilder().setVersion("1.0").setMethod(Method.POST)
                .setContentType(ContentType.JSON).setData(JSON.toJSONString(request)).setApiName(apiName).build());
    }
}
