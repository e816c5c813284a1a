/*
 * Loads article detail data over RPC. buildDetailRequest turns a parameter map into a GET request
 * builder for the emas.feed.article.live.detail API, version 1.0.0, with ReflectUtil converting
 * the map into the request data string. fetchDetail builds that request, wraps it in an
 * RpcObservable that subscribes on the new-thread scheduler, and maps each response's data to a
 * FeedsDetail through JsonUtils. fetchDetailById puts an article id and a channel id into a map
 * and goes through fetchDetail.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;

/**
 * 资讯详情页网络请求封装
 */
public class FeedsDetailLoader {
    private static transient IpChange $ipChange;

    /**
     * 构造文章详情页请求
     *
     * @param infoMap 详情请求入参
     */
    public static RpcRequest.Builder buildDetailRequest(@NonNull Map<String, String> infoMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6803")) {
            return (RpcRequest.Builder) change.ipc$dispatch("6803", new Object[]{infoMap});
        }
        // The builder is returned unbuilt, so callers can add settings before build(). fetchDetail
        // builds it as it is.
        RpcRequest.Builder builder = RpcRequest.newBuilder()
                .setVersion("1.0.0")
                .setApiName("emas.feed.article.live.detail")
                .setContentType(ContentType.URL_ENCODE)
                .setMethod(Method.GET)
                .setData(ReflectUtil.convertMapToDataStr(infoMap));
        return builder;
    }

    /**
     * 获取文章实体
     *
     * @param infoMap Api入参
     * @return 文章实体
     */
    public static Observable<FeedsDetail> fetchDetail(@NonNull Map<String, String> infoMap) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6870")) {
            return (Observable) change.ipc$dispatch("6870", new Object[]{infoMap});
        }
        RpcRequest.Builder requestBuilder = buildDetailRequest(infoMap);
        return new RpcObservable(requestBuilder.build())
                .subscribeOn(RxSchedulers.getNewThread())
                .map(new Function<CommonCallback.Response, FeedsDetail>() {
                    // The anonymous mapper has its own $ipChange field, so its apply method is
                    // dispatched separately from the enclosing methods.
                    private static transient IpChange $ipChange;

                    @Override
                    public FeedsDetail apply(CommonCallback.Response response) throws Throwable {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "6561")) {
                            return (FeedsDetail) change.ipc$dispatch("6561", new Object[]{this, response});
                        }
                        // The response data string is parsed into FeedsDetail. Because apply may
                        // throw, an exception raised here reaches subscribers as onError instead
                        // of escaping the stream.
                        return JsonUtils.fromJson(response.getData(), FeedsDetail.class);
                    }
                });
    }

    /**
     * 获取文章实体 (文章id)
     *
     * @param articleId Api入参
     * @return 文章实体
     */
    public static Observable<FeedsDetail> fetchDetailById(@NonNull String articleId, String channelId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6881")) {
            return (Observable) change.ipc$dispatch("6881", new Object[]{articleId, channelId});
        }
        // Both keys are always put, so a null channelId goes into the map as a null value. These
        // two keys are the only request parameters.
        Map<String, String> map = new HashMap<>(4);
        map.put("articleId", articleId);
        map.put("channelId", channelId);
        return fetchDetail(map);
    }

}
