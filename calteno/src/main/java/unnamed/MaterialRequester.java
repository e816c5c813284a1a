/*
 * Answers a Flutter method call with one page of material. It builds an API path from category,
 * media id and paging, sends it in a GET request header through RpcRequest, and replies on the
 * main thread. Failures, including an unknown category, are also sent through result.success, as a
 * map whose "result" flag is false. On success the map also carries the raw response text under
 * "data".
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MaterialRequester {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's id, that method passes its
     * arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Only categories 0 and 16 map to a path, and category 0 also adds video_type=1. Any other
     * value yields "", which fetchMaterial reports as a failure.
     */
    public final String buildMaterialUrl(int itemCategoryType, String channelMediaId, int pageNum, int pageSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28842")) {
            return (String) ipChange.ipc$dispatch("28842", new Object[]{this, Integer.valueOf(itemCategoryType), channelMediaId, Integer.valueOf(pageNum), Integer.valueOf(pageSize)});
        }
        String str = "";
        if (itemCategoryType == 0) {
            str = "/v1/opt/material/0?is_user=1&item_category=0&video_type=1&media_id=" + channelMediaId + "&page_num=" + pageNum + "&page_size=" + pageSize;
        } else if (itemCategoryType == 16) {
            return "/v1/opt/material/16?is_user=1&item_category=16&media_id=" + channelMediaId + "&page_num=" + pageNum + "&page_size=" + pageSize;
        }
        return str;
    }

    public void fetchMaterial(int itemCategoryType, String channelMediaId, final int pageNum, final int pageSize, final MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28936")) {
            ipChange.ipc$dispatch("28936", new Object[]{this, Integer.valueOf(itemCategoryType), channelMediaId, Integer.valueOf(pageNum), Integer.valueOf(pageSize), result});
            return;
        }
        String url = buildMaterialUrl(itemCategoryType, channelMediaId, pageNum, pageSize);
        // Shared by both callbacks and filled on the main thread just before the reply.
        final Map map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            map.put("result", Boolean.FALSE);
            result.success(map);
            return;
        }
        // The path travels in the "api" header, next to the token read from
        // MatrixSession.userToken at call time.
        RpcRequest request = RpcRequest.newBuilder().setMethod(Method.GET)
                .setApiName("emas.zlrmt.c.matrix.facade.matrixProxy").setVersion("1.0")
                .setContentType(ContentType.URL_ENCODE).addHttpHeaders("matrixUserToken", MatrixSession.userToken)
                .addHttpHeaders("api", url).build();
        // Network work runs on the io scheduler and only the raw response string is kept. The
        // Flutter result is answered on the main thread, as platform channel replies expect.
        new RpcObservable(request).subscribeOn(Schedulers.io()).map(response -> {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "28882")) {
                return (String) change.ipc$dispatch("28882", new Object[]{response});
            }
            return response.getOriginal();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "28894")) {
                change.ipc$dispatch("28894", new Object[]{map, result, data});
                return;
            }
            map.put("data", data);
            map.put("result", Boolean.TRUE);
            result.success(map);
        }, throwable -> {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "28921")) {
                change.ipc$dispatch("28921", new Object[]{map, result, throwable});
                return;
            }
            map.put("result", Boolean.FALSE);
            result.success(map);
        });
    }
}
