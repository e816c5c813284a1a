/*
 * JavaScript bridge plugin with two actions that read their parameters from the page's JSON.
 * upload starts an OSS upload through RxUpload and sends each UploadInfo back to the page. cancel
 * passes a scene and uploadId pair to UploadService. execute routes by method name, and any other
 * name goes to the base plugin. Results travel as Result JSON objects through the PluginContext
 * callbacks.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.oss.db.UploadInfo;
import com.calteno.oss.upload.RxUpload;
import com.calteno.oss.upload.UploadService;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadJsBridge extends BaseJsPlugin {

    @Override
    public boolean execute(@NonNull String methodName, @NonNull PluginContext callbackContext) {
        // Names match ignoring case. Both handled actions return true whatever their outcome,
        // since results go through the callbacks.
        if ("upload".equalsIgnoreCase(methodName)) {
            upload(callbackContext);
        } else if ("cancel".equalsIgnoreCase(methodName)) {
            cancelUpload(callbackContext);
        } else {
            return super.execute(methodName, callbackContext);
        }

        return true;
    }

    @Override
    @NonNull
    public String jsClassName() {
        // Name under which the bridge is exposed to JavaScript.
        return "TOCUploadJSBridge";
    }

    public final void cancelUpload(@NonNull final PluginContext context) {
        String uploadId = null;
        String scene = null;

        try {
            // getPageUrl is parsed as a JSON object. If parsing fails, both values stay null and
            // reach the check below.
            JSONObject object = new JSONObject(context.getPageUrl());
            // optString gives an empty string for a missing key, so an absent uploadId or scene
            // also fails the check.
            uploadId = object.optString("uploadId");
            scene = object.optString("scene");
        } catch (JSONException ignored) {
        }


        if (StringUtils5.isEmpty(uploadId) || StringUtils5.isEmpty(scene)) {
            // The failure carries the raw parameter text back to the page.
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }

        UploadService.getInstance().setUploadInfo(scene, uploadId);
        context.success(Result.success().toJSONObject());
    }

    /**
     * Outcomes, failures included, are reported through success callbacks that carry Result
     * payloads. Anything thrown while parsing or subscribing is reported as a failure carrying its
     * stack trace text.
     */
    public final void upload(@NonNull final PluginContext context) {
        try {
            JSONObject object = new JSONObject(context.getPageUrl());

            final String scene = object.optString("scene");

            final String mediaPath = object.optString("mediaPath");
            // optInt yields 0 when mediaType is absent or not a number.
            final int mediaType = object.optInt("mediaType");
            final String bizId = object.optString("bizId");

            // 没有网络直接返回上传失败
            if (!NetworkStatus.isNetworkConnected()) {
                // The failure is built by hand so the page still gets mediaPath and a localized
                // network error message.
                UploadInfo info = new UploadInfo();
                info.state = "failure";
                info.errorMsg = ResHelper.getString3(StringResourceIds10.network_error_please_retry);
                info.mediaPath = mediaPath;
                context.success(Result.failure(info).toJSONObject());
                return;
            }

            Observable.just(context)
                    .flatMap(context1 -> {
                        // 使用Upload模块进行OSS上传
                        OssRequestFileInfo requestInfo = new OssRequestFileInfo();
                        requestInfo.uploadType = mediaType;
                        requestInfo.mediaPath = mediaPath;

                        UploadInfo callbackInfo = new UploadInfo();
                        callbackInfo.mediaPath = mediaPath;

                        // An empty bizId falls back to the fixed "2002". The callback info starts
                        // with only mediaPath set.
                        return new RxUpload<UploadInfo>(scene, StringUtils5.isEmpty(bizId) ? "2002" : bizId, mediaPath, mediaType).setCallback(new UploadInfo.UploadInfoCallback(callbackInfo)).startUpload();
                    })
                    .to(bindUntilDestroy(context))
                    .subscribe(result -> {
                        // Only a "success" state ends with success. Any other state goes through
                        // successAndKeepAlive2, and both wrap the UploadInfo in Result.success.
                        if ("success".equals(result.state)) {
                            context.success(Result.success(result).toJSONObject());
                        } else {
                            context.successAndKeepAlive2(Result.success(result).toJSONObject());
                        }
                    }, error -> {
                        // An UploadException carries its UploadInfo, which becomes the failure
                        // payload. Any other error is sent as its stack trace text.
                        if (error instanceof RxUpload.UploadException) {
                            context.success(Result.failure((UploadInfo) ((RxUpload.UploadException) error).getData()).toJSONObject());
                        } else {
                            context.success(Result.failure(Log.getStackTraceString(error)).toJSONObject());
                        }
                    });

        } catch (Throwable e) {
            context.success(Result.failure(Log.getStackTraceString(e)).toJSONObject());
        }
    }

}
