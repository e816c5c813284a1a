/*
 * Handles Flutter calls on "app/my_comment_method" to fetch a page of the user's comments or
 * delete a batch of them through RPC calls. It always answers Flutter with a map whose "result" is
 * true or false. Requests are built by the build helpers and run on an I/O scheduler, and their
 * callbacks return on the main thread. Batch deletion sends one RPC per comment and tracks the
 * replies in pendingResults under a time-based id, answering once the number of returned calls
 * reaches the list size.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.util.ReflectUtil;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MyCommentPlugin extends BaseFlutterPlugin {
    /**
     * Keyed by batch id. Each value holds COUNT, the number of delete calls that have returned,
     * and RESULT, which turns true once any one of them succeeds.
     */
    public final Map<Long, Map<String, Object>> pendingResults = new HashMap<>();

    @NonNull
    @Override
    public String getChannelName() {
        return "app/my_comment_method";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        // One reply map is made per call, shared by every callback of that call and filled before
        // result.success.
        final Map<String, Object> data = new HashMap<>();
        switch (method) {
            case "getMyCommentList":
                Integer page = call.argument("page");
                String transferInfo = call.argument("transfer_info");
                Integer size = call.argument("size");
                // page and size are required; transfer_info may be null and is passed on as is.
                if (page == null || size == null) {
                    data.put("result", false);
                    result.success(data);
                    return;
                }
                RpcRequest request = buildMyCommentRequest(page, size, transferInfo);
                new RpcObservable(request)
                        .subscribeOn(RxSchedulers.getIo())
                        .map(response -> response)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    // The raw response goes back under resultData with result
                                    // true; any error gives only result false.
                                    data.put("resultData", response.getOriginal());
                                    data.put("result", true);
                                    result.success(data);
                                },
                                error -> {
                                    data.put("result", false);
                                    result.success(data);
                                });
                break;
            case "deleteMyCommentList":
                List<Map<String, Object>> list = call.argument("commentList");
                // A missing or empty list is answered at once with false, so the counting below
                // never waits on zero calls.
                if (list == null || list.size() == 0) {
                    data.put("result", false);
                    result.success(data);
                    return;
                }
                // The current time in milliseconds serves as the batch id.
                Long requestId = System.currentTimeMillis();
                Map<String, Object> logMap = new HashMap<>();
                logMap.put("RESULT", false);
                logMap.put("COUNT", 0);
                // The entry is seeded before any call is made, so the callbacks find it, with
                // RESULT false and COUNT 0.
                pendingResults.put(requestId, logMap);
                for (Map<String, Object> obj : list) {
                    RpcRequest deleteRequest = buildDeleteRequest(obj);
                    new RpcObservable(deleteRequest)
                            .subscribeOn(RxSchedulers.getIo())
                            .map(response -> response)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onDeleteResponse(requestId, list, data, result, response),
                                    error -> onDeleteError(requestId, list, data, result, error));
                }
                break;
            default:
                data.put("result", false);
                result.success(data);
        }
    }

    private void onDeleteResponse(final Long requestId, final List<Map<String, Object>> list, final Map<String, Object> data, final MethodChannel.Result result, CommonCallback.Response response) throws Throwable {
        Map<String, Object> logData = pendingResults.get(requestId);
        // If no entry exists for the id, one is created with RESULT false, and this response is
        // not counted.
        if (logData == null) {
            logData = new HashMap<>();
            logData.put("RESULT", false);
            pendingResults.put(requestId, logData);
            return;
        }
        Object countObj = logData.get("COUNT");
        // The callbacks run on the main thread, so these updates happen one at a time. With 3
        // comments, the returns move COUNT to 1, 2 and 3, and at 3 the reply is sent.
        int count = countObj == null ? 1 : (int) countObj + 1;
        logData.put("COUNT", count);
        logData.put("RESULT", true);
        // Any success sets RESULT to true for good. A batch of 3 where 2 succeed and 1 fails still
        // reports true; only a batch where every call fails reports false.
        if (count == list.size()) {
            data.put("result", logData.get("RESULT") != null ? (boolean) logData.get("RESULT") : true);
            result.success(data);
        }
    }

    private void onDeleteError(final Long requestId, final List<Map<String, Object>> list, final Map<String, Object> data, final MethodChannel.Result result, Throwable error) throws Throwable {
        Map<String, Object> logData = pendingResults.get(requestId);
        if (logData == null) {
            logData = new HashMap<>();
            logData.put("RESULT", false);
            pendingResults.put(requestId, logData);
            return;
        }
        Object countObj = logData.get("COUNT");
        int count = countObj == null ? 1 : (int) countObj + 1;
        logData.put("COUNT", count);
        // Errors count toward completion without touching RESULT, so whichever callback arrives
        // last sends the reply, whether it is a success or an error.
        if (count == list.size()) {
            data.put("result", logData.get("RESULT") != null ? (boolean) logData.get("RESULT") : true);
            result.success(data);
        }
    }

    public final RpcRequest buildMyCommentRequest(int page, int pageSize, String transferInfo) {
        // Page values are sent as strings, URL-encoded, in a GET to the comment list API.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("page_size", String.valueOf(pageSize));
        map.put("transfer_info", transferInfo);
        return RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName("emas.comment.api.mycomment")
                .setVersion("1.0")
                .setContentType(ContentType.URL_ENCODE)
                .setData(ReflectUtil.convertMapToDataStr(map))
                .build();
    }

    @Nullable
    public final RpcRequest buildDeleteRequest(Map<String, Object> params) {
        Object commentId = params.get("comment_id");
        Object itemId = params.get("item_id");
        Object replyId = params.get("reply_id");
        Object type = params.get("type");
        // null is returned when comment_id, item_id or type is missing, and reply_id defaults to
        // an empty string. Given the casts, the ids must already be strings and type an Integer.
        if (commentId == null || itemId == null || type == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", (String) commentId);
        map.put("item_id", (String) itemId);
        map.put("reply_id", replyId == null ? "" : (String) replyId);
        return RpcRequest.newBuilder()
                .setMethod(Method.GET)
                .setApiName(getDeleteApiName((Integer) type))
                .setVersion("1.0.0")
                .setContentType(ContentType.URL_ENCODE)
                .setData(ReflectUtil.convertMapToDataStr(map))
                .build();
    }

    /**
     * Type 1 maps to the comment delete API, 2 to the reply delete API, and any other value to an
     * empty name.
     */
    public final String getDeleteApiName(int i) {
        if (i == 1) {
            return "emas.comment.api.deletecomment";
        } else if (i == 2) {
            return "emas.comment.api.deletereply";
        }
        return "";
    }
}
