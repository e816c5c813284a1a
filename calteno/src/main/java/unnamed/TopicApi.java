package unnamed;

import com.alibaba.fastjson.JSON;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * The topic (special) page's calls to the program's own server: the topic's content info and a
 * module's content list, with the page's parameters sent as JSON.
 */
public class TopicApi {

    private static final TopicApi INSTANCE = new TopicApi();

    public static TopicApi getInstance() {
        return INSTANCE;
    }

    public Observable<CommonCallback.Response> fetchContentInfo(Map<String, String> params) {
        return call("emas.feed.special.getTopicContentInfo", params);
    }

    public Observable<CommonCallback.Response> fetchContentList(Map<String, String> params) {
        return call("emas.feed.special.getTopicContentList", params);
    }

    private Observable<CommonCallback.Response> call(String apiName, Map<String, String> params) {
        return new RpcObservable(RpcRequest.newBuilder().setVersion("1.0").setMethod(Method.POST)
                .setContentType(ContentType.JSON).setData(JSON.toJSONString(params)).setApiName(apiName).build());
    }
}
