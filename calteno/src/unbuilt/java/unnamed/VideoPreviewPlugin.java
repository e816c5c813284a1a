/*
 * Fetches a video's preview URL through an RPC GET call and reports the result to a Flutter method
 * call as a map.
 */
package unnamed;

import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class VideoPreviewPlugin {
    public void fetchPreview(String id, MethodChannel.Result result) {
        // Raw map shared by both callbacks and sent to the Flutter side as the reply.
        final Map resultMap = new HashMap();
        Map<String, String> map = new HashMap<String, String>();
        map.put("uploadAction", "100");
        map.put("id", id);
        // The query carries the id plus a fixed uploadAction, and the user token from AuthConfig
        // goes in a header.
        RpcRequest request = RpcRequest
                .newBuilder()
                .setMethod(Method.GET)
                .setApiName("emas.zlrmt.c.matrix.facade.ymsProxy")
                .setVersion("1.0")
                .setContentType(ContentType.URL_ENCODE)
                .addHttpHeaders("matrixUserToken", AuthConfig.matrixUserToken)
                .addHttpQueryParameter(map)
                .build();
        // The response data is parsed as a JSON array, and preview_url is read from its first
        // object.
        new RpcObservable(request).S(rc5.b())
                .J(rpcResponse -> JsonUtils.getString(
                        JsonUtils.parseJsonArray(rpcResponse.getData()).getJSONObject(0), "preview_url"))
                .K(v85.d())
                .subscribe(url -> {
                    // On success the map holds videoUrl and result set to true.
                    resultMap.put("videoUrl", url);
                    resultMap.put("result", true);
                    result.success(resultMap);
                }, throwable -> {
                    // Failures also answer through success, with result false and no videoUrl, so
                    // the Flutter caller checks the flag instead of catching an error.
                    resultMap.put("result", false);
                    result.success(resultMap);
                });

    }
}
