/*
 * Builds RPC requests for channel feeds, runs them and delivers parsed results or errors to a
 * listener. Each request method builds a URL-encoded GET builder through newGetRequestBuilder,
 * newBaseRequestBuilder and newUrlEncodedBuilder, then passes it to execute. execute builds the
 * request, runs it on a new thread and switches to the main thread for the callbacks. The
 * callbacks reach notifyResponse or notifyError. Successful data is wrapped in a JSON envelope
 * tagged with the originating request. Failures are mapped to system or business errors through
 * toErrorResult.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.base.network.response.ResponseListener;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ChannelApiImpl implements IFeedsNetWorkApi {

    /**
     * Declared with throws Throwable so the RxJava subscribe lambda in execute can call it; it
     * adds nothing beyond notifyResponse.
     */
    private void handleResponse(
            Object originRequest, ResponseListener listener, CommonCallback.Response response) throws Throwable {
        notifyResponse(response, originRequest, listener);
    }

    private void handleError(ResponseListener listener, Throwable throwable) throws Throwable {
        notifyError(throwable, listener);
    }

    /**
     * 频道文章列表请求构造器
     */
    public static RpcRequest.Builder newArticleRequestBuilder(@NonNull ChannelArticleRequest request) {
        // Starts from the merged common and request params; channelId is put afterwards, so it
        // overrides any same-named key already in the map.
        Map<String, String> params = toParamMap(request);
        // 频道 id
        params.put("channelId", String.valueOf(request.getChannelId()));

        RpcRequest.Builder builder = newGetRequestBuilder(params);

        // 携带刷新类型
        final int pullType = request.refreshingType;
        // -1 means no refresh type, and then the header is omitted; for example refreshingType 2
        // adds header pull_type with value "2".
        if (pullType != -1) {
            builder.addHttpHeaders("pull_type", String.valueOf(pullType));
        }

        return builder;
    }

    public static RpcRequest.Builder newChannelItemsRequest(ChannelArticleRequest request) {
        return newArticleRequestBuilder(request)
                .setApiName("emas.feed.iflow.server.getChannelItems");
    }

    public static RpcRequest.Builder newChannelByIdRequest(ChannelParams request) {
        return newGetRequestBuilder(toParamMap(request))
                .setApiName("emas.feed.iflow.server.getChannelById");
    }

    public static RpcRequest.Builder newChannelListRequest(ChannelParams request) {
        return newGetRequestBuilder(toParamMap(request))
                .setApiName("emas.feed.iflow.server.getChannels");
    }

    /**
     * Common params go in first and request params second, so on a duplicate key the request value
     * wins. A null request yields an empty, still mutable map that callers may add to.
     */
    public static Map<String, String> toParamMap(ChannelParams request) {
        Map<String, String> map = new HashMap<>();
        if (request != null) {
            map.putAll(request.getCommonParams());
            map.putAll(request.getParams());
        }
        return map;
    }

    public static RpcRequest.Builder newGetRequestBuilder(Map<String, String> paramMap) {
        RpcRequest.Builder builder = newBaseRequestBuilder().setMethod(Method.GET);

        // A null or empty map adds no query parameters, leaving a bare GET.
        if (paramMap != null && !paramMap.isEmpty()) {
            builder.addHttpQueryParameter(paramMap);
        }

        return builder;
    }

    public static RpcRequest.Builder newUrlEncodedBuilder() {
        return RpcRequest.newBuilder()
                .setContentType(ContentType.URL_ENCODE);
    }

    /**
     * Every builder in this class starts here: URL-encoded content type and version 1.0.0; the GET
     * method is set one level up.
     */
    public static RpcRequest.Builder newBaseRequestBuilder() {
        return newUrlEncodedBuilder().setVersion("1.0.0");
    }

    @NonNull
    public static ResponseError toErrorResult(@NonNull Throwable t) {
        // An RpcFailedException whose failure is an mtop SDK, mtop server or gateway SDK error
        // becomes a system error; any other RpcFailedException becomes a business error. Both
        // carry the failed code as a string plus the exception message. Every other throwable
        // becomes system error code "1".
        if (t instanceof RpcFailedException) {
            RpcFailedException exception = (RpcFailedException) t;
            CommonCallback.Failure failure = exception.getFailure();
            if (failure.isMtopSdkError()
                    || failure.isMtopServerError()
                    || failure.isGatewaySdkError()) {
                return ResponseError.systemError(
                        String.valueOf(exception.getFailedCode()), exception.getMessage());
            } else {
                return ResponseError.businessError(
                        String.valueOf(exception.getFailedCode()), exception.getMessage());
            }
        }

        return ResponseError.systemError("1", "发生未知错误");
    }

    @Nullable
    public static TypedHolder<JSONObject> parseResponse(@NonNull CommonCallback.Response response, Object originRequest) {
        try {
            // The response data must parse as a JSON object. It is then wrapped as {data, message,
            // status}, and the holder is tagged with the original request so the listener can tell
            // which call it answers.
            JSONObject data = new JSONObject(response.getData());

            JSONObject mTOPJson = new JSONObject();
            mTOPJson.put("data", data);
            mTOPJson.put("message", response.getMessage());
            mTOPJson.put("status", response.getCode());

            TypedHolder<JSONObject> holder = new TypedHolder<>();
            holder.setValue(mTOPJson);
            holder.setTag(originRequest);

            return holder;
        } catch (Throwable t) {
            // Any parse or put failure yields null, which notifyResponse reports as system error
            // "-1001".
            return null;
        }
    }

    public void execute(RpcRequest.Builder builder, Object postRequest, ResponseListener listener) {
        // The request is built immediately on the calling thread, the call runs on a new thread,
        // and both consumers run on the Android main thread, so listeners may touch UI.
        new RpcObservable(builder.build()).subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    this.handleResponse(postRequest, listener, response);
                }, (throwable) -> {
                    this.handleError(listener, throwable);
                });
    }

    public final void notifyError(Throwable error, ResponseListener listener) {
        // With a null error or null listener nothing is reported.
        if (error != null && listener != null) {
            listener.onErrorResponse(toErrorResult(error));
        }
    }

    public final void notifyResponse(
            CommonCallback.Response response, Object postRequest, ResponseListener listener) {
        // A null response or null listener is dropped silently, without any error callback.
        if (response != null && listener != null) {
            TypedHolder<JSONObject> result = parseResponse(response, postRequest);
            if (result == null) {
                listener.onErrorResponse(ResponseError.systemError("-1001", "非法数据"));
            } else {
                listener.onResponse(result);
            }
        }
    }

    @Override
    public void requestChannelArticle(ChannelArticleRequest request, PositionedResponseListener listener) {
        // The request object doubles as the origin, so it becomes the tag of the result holder.
        execute(newChannelItemsRequest(request), request, listener);
    }

    @Override
    public void requestMockChannelArticle(String filename, ChannelParams request, ResponseListener listener) {
        // do nothing

    }

    @Override
    public void requestChannelInfo(ChannelParams channelRequest, ResponseListener listener) {
        execute(newChannelByIdRequest(channelRequest), channelRequest, listener);

    }

    @Override
    public void requestChannelList(ChannelParams request, ResponseListener listener) {
        execute(newChannelListRequest(request), request, listener);

    }

    @Override
    public void requestDataSourceItems(ChannelArticleRequest request, ResponseListener listener) {
        // Reuses the article builder, so this call also carries channelId and the optional
        // pull_type header.
        execute(newArticleRequestBuilder(request).setApiName("emas.feed.iflow.server.getDataSourceItems"), request, listener);

    }

    @Override
    public void updateSubscriptionInfo(Map<String, String> params, ResponseListener listener) {

    }
}
