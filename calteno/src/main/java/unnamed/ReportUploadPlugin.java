/*
 * Bridges a Flutter report screen to native draft storage, report submission and media upload over
 * the "app/userReport" method channel. onMethodCall dispatches each Dart call by name, runs file,
 * network or location work on the RxSchedulers new-thread scheduler and hops back to the Android
 * main thread before answering with a map holding a "result" flag. Uploads run through
 * UploadService under the "report" key, and the callback from createUploadCallback pushes start,
 * progress, finish and failure events back to Dart keyed by "mediaLocalId". Activity lifecycle
 * callbacks, registered on attach and removed on detach, keep a soft reference to the open report
 * page for the status bar call.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.calteno.open.flutter.activity.TorchFlutterActivity;
import com.calteno.open.framework.lifecycle.SimpleActivityLifecycleCallbacks;
import com.calteno.open.location.LocationModel;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.oss.upload.UploadService;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 爆料上传
 */
public class ReportUploadPlugin extends BaseFlutterPlugin2 {

    /**
     * Null when no report page is known; because it is a SoftReference, get() can also return null
     * while this field is set, so callers check both.
     */
    @Nullable
    public SoftReference<Activity> activityRef;
    /**
     * Kept as one final instance so the object unregistered on detach is the one registered on
     * attach. Only activities passing isBrokePage touch activityRef: a later report page replaces
     * the earlier reference, and destroying any report page clears it.
     */
    public final SimpleActivityLifecycleCallbacks lifecycleCallbacks = new SimpleActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            if (isBrokePage(activity)) {
                activityRef = new SoftReference<>(activity);
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (isBrokePage(activity)) {
                activityRef = null;
            }
        }

    };

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        super.onAttachedToEngine(flutterPluginBinding);

        // Registered after the base attach, so report pages created from here on are recorded; a
        // page already open before attach is not seen by onActivityCreated.
        AppContextHolder3.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        super.onDetachedFromEngine(binding);

        // Dropping the reference on detach leaves no activity reachable from a plugin that is no
        // longer attached.
        activityRef = null;

        AppContextHolder3.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String method = call.method;
        // One map per call, filled by whichever branch runs; every path below replies through
        // result.success exactly once, and failures are reported as "result" false rather than
        // through result.error.
        Map<String, Object> resultMap = new HashMap<>();
        switch (method) {
            case "commitReport": {
                // 提交爆料信息
                String data = call.argument("reportData");
                // Empty or absent reportData is rejected without a network call; the early return
                // skips the break.
                if (TextUtils.isEmpty(data)) {
                    resultMap.put("result", false);
                    result.success(resultMap);
                    return;
                }

                RpcRequest rpcRequest = buildReportRequest(data);
                // The request runs on a new thread; on success the raw response from getOriginal
                // is returned as "resultData" alongside true, and any RPC error becomes false.
                new RpcObservable(rpcRequest).subscribeOn(RxSchedulers.getNewThread())
                        .map(response -> {
                            return response;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            resultMap.put("resultData", response.getOriginal());
                            resultMap.put("result", true);
                            result.success(resultMap);
                        }, throwable -> {
                            resultMap.put("result", false);
                            result.success(resultMap);
                        });
                break;
            }
            case "saveDraft": {
                // 保存
                String content = call.argument("draftContent");
                // The write runs off the main thread and the reply carries the boolean from
                // writeDraftContent; an empty draft is never written and answers false.
                if (!TextUtils.isEmpty(content)) {
                    Observable.just(content)
                            .subscribeOn(RxSchedulers.getNewThread())
                            .map(this::writeDraftContent)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> {
                                resultMap.put("result", aBoolean);
                                result.success(resultMap);
                            }, throwable -> {
                                resultMap.put("result", false);
                                result.success(resultMap);
                            });
                    break;
                }

                resultMap.put("result", false);
                result.success(resultMap);
                break;
            }
            case "loadDraft": {
                // 获取草稿
                Observable.just(getDraftDir() + File.separator + "reportDraftContent")
                        .subscribeOn(RxSchedulers.getNewThread())
                        .map(this::readDraftContent)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(draftContent -> {
                            // readDraftContent turns null or zero-length bytes into an empty
                            // string, which answers false with no "draftContent" key.
                            if (TextUtils.isEmpty(draftContent)) {
                                resultMap.put("result", false);
                            } else {
                                resultMap.put("result", true);
                                resultMap.put("draftContent", draftContent);
                            }
                            result.success(resultMap);
                        }, throwable -> {
                            resultMap.put("result", false);
                            result.success(resultMap);
                        });
                break;
            }
            case "uploadStart": {
                String params = call.argument("uploadParams");
                if (params != null) {
                    // observeOn moves parsing onto a new thread. A null from parseUploadParams
                    // cannot pass through an RxJava 3 map, so an invalid description ends in the
                    // error handler and answers false.
                    Observable.just(params)
                            .observeOn(RxSchedulers.getNewThread())
                            .map(this::parseUploadParams)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(fileInfo -> {
                                // Starting the upload and replying true happen together; progress
                                // and outcome arrive later as channel events.
                                handleUploadSuccess(resultMap, result, fileInfo);
                            }, throwable -> {
                                resultMap.put("result", false);
                                result.success(resultMap);
                            });
                } else {
                    resultMap.put("result", false);
                    result.success(resultMap);
                }

                break;
            }
            case "deleteDraft": {
                // Deletes the single draft file; the reply is whatever FileUtils6.deleteFile
                // returns.
                Observable.just(getDraftDir() + File.separator + "reportDraftContent")
                        .subscribeOn(RxSchedulers.getNewThread())
                        .map(FileUtils6::deleteFile)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result1 -> {
                            resultMap.put("result", result1);
                            result.success(resultMap);
                        }, throwable -> {
                            resultMap.put("result", false);
                            result.success(resultMap);
                        });
                break;
            }
            case "loadMediaAdCode": {
                Double mediaLongitude = call.argument("mediaLongitude");
                Double mediaLatitude = call.argument("mediaLatitude");
                // The null checks come first because comparing a null Double with 0.0d would unbox
                // it and throw. Zero in either coordinate counts as missing, so a point such as
                // (120.1, 0.0) answers false without a lookup.
                if (mediaLongitude != null && mediaLongitude != 0.0d && mediaLatitude != null && mediaLatitude != 0.0d) {
                    new LocationModel(AppContextHolder3.getApplication()).queryCityInfo(mediaLongitude, mediaLatitude)
                            .subscribeOn(RxSchedulers.getNewThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mapCity -> {
                                resultMap.put("result", true);
                                resultMap.put("adCode", mapCity.adCode);
                                result.success(resultMap);
                            }, throwable -> {
                                resultMap.put("result", false);
                                result.success(resultMap);
                            });
                } else {
                    resultMap.put("result", false);
                    result.success(resultMap);
                }
                break;
            }
            case "uploadResume": {
                String uploadId = call.argument("mediaLocalId");
                String mediaPath = call.argument("mediaPath");

                // Both ids are required; true only means the query was handed to UploadService,
                // and later state comes through the upload events.
                if (!TextUtils.isEmpty(uploadId) && !TextUtils.isEmpty(mediaPath)) {
                    startUpload(uploadId, mediaPath);
                    resultMap.put("result", true);
                } else {
                    resultMap.put("result", false);
                }
                result.success(resultMap);
                break;
            }
            case "uploadCancel": {
                String uploadId = call.argument("mediaLocalId");

                if (TextUtils.isEmpty(uploadId)) {
                    resultMap.put("result", false);
                    result.success(resultMap);
                    return;
                }

                // Replies true right after passing the id to UploadService.setUploadInfo under
                // "report", without waiting on UploadService.
                UploadService.getInstance().setUploadInfo("report", uploadId);
                resultMap.put("result", true);
                result.success(resultMap);
                break;
            }
            case "changeStatusBarTextColor": {
                // Both checks are needed, since the field is null with no report page held and the
                // soft reference may already be cleared. On a held page it passes false to
                // setStatusBarTextDark and answers true.
                if (activityRef != null && activityRef.get() != null) {
                    StatusBarUtils.setStatusBarTextDark(activityRef.get(), false);
                    resultMap.put("result", true);
                } else {
                    resultMap.put("result", false);
                }
                result.success(resultMap);
                break;
            }
            default:
                // Unknown method names answer false rather than notImplemented.
                resultMap.put("result", false);
                result.success(resultMap);
                break;
        }
    }

    @NonNull
    @Override
    public String getChannelName() {
        return "app/userReport";
    }

    /**
     * Starts the upload of the parsed file and replies true at once; completion is reported later
     * through the uploadFinish event.
     */
    private void handleUploadSuccess(Map<String, Object> resultMap, MethodChannel.Result result, OssRequestFileInfo fileInfo) {
        reportUploadInfo(fileInfo);
        resultMap.put("result", true);
        result.success(resultMap);
    }

    /**
     * Push events from native to Dart; each names the upload by its local id under "mediaLocalId".
     */
    public final void sendUploadFailed(String uploadId) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("mediaLocalId", uploadId);
        getChannel().invokeMethod("uploadFailed", resultMap);
    }

    /**
     * progress arrives here already turned into a whole percentage by the upload callback.
     */
    public final void sendUploadProgress(int progress, String uploadId) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("mediaLocalId", uploadId);
        resultMap.put("uploadProgress", progress);
        getChannel().invokeMethod("uploadProgress", resultMap);
    }

    public final void sendUploadStart(String uploadId, String mediaPath) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("mediaLocalId", uploadId);
        resultMap.put("mediaPath", mediaPath);
        getChannel().invokeMethod("uploadStart", resultMap);
    }

    /**
     * Adds the server media id taken from the upload response by getMediaId to the local id and
     * path.
     */
    public final void sendUploadFinish(OssRequestFileInfo fileInfo) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("mediaLocalId", fileInfo.uploadId);
        resultMap.put("mediaPath", fileInfo.mediaPath);
        resultMap.put("mediaId", getMediaId(fileInfo));
        getChannel().invokeMethod("uploadFinish", resultMap);
    }

    /**
     * Asks UploadService about an existing upload for this id under "report"; its events flow back
     * through a callback bound to path.
     */
    public final void startUpload(String uploadId, String path) {
        UploadService.getInstance().queryUpload("report", uploadId,
                createUploadCallback(path));
    }

    /**
     * Uploads fileInfo under "report" with the fixed "1009" argument; the callback reports the
     * file's mediaPath in its start event.
     */
    public final void reportUploadInfo(OssRequestFileInfo fileInfo) {
        UploadService.getInstance().upload("report", "1009", fileInfo,
                createUploadCallback(fileInfo.mediaPath));
    }

    @Nullable
    public OssRequestFileInfo parseFileInfo(JSONObject jsonObject) {
        String path = JsonUtils2.getString(jsonObject, "mediaPath");
        String mediaType = JsonUtils2.getString(jsonObject, "mediaType");

        String thumbnail = JsonUtils2.getString(jsonObject, "thumbnail");

        // thumbnail is optional, but path and mediaType are required and the file must exist,
        // otherwise null is returned and no upload starts.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mediaType) || !FileUtils6.exists(path)) {
            return null;
        }

        OssRequestFileInfo fileInfo = new OssRequestFileInfo();
        // MediaTypeHelper maps the Dart media type string to the numeric uploadType that
        // getMediaId later compares with 2.
        fileInfo.uploadType = MediaTypeHelper.toUploadType(mediaType);
        fileInfo.mediaPath = path;
        fileInfo.thumbnail = thumbnail;
        return fileInfo;
    }

    /**
     * Each callback captures path because only onStart needs it; the other events take ids or file
     * info from UploadService, and transcode completion sends nothing to Dart.
     */
    public final UploadService.UploadCallBack createUploadCallback(String path) {
        return new UploadService.UploadCallBack() {
            @Override
            public void onStart(String uploadId) {
                sendUploadStart(uploadId, path);
            }

            @Override
            public void onTranscodeComplete(String uploadId) {

            }

            @Override
            public void onProgress(String uploadId, float precent, double currentSize, double totalSize) {
                // The fraction is multiplied by 100 and truncated by the int cast, so 0.456
                // becomes 45.
                sendUploadProgress((int) (precent * 100), uploadId);
            }

            @Override
            public void onSuccess(OssRequestFileInfo fileInfo) {
                sendUploadFinish(fileInfo);
            }

            @Override
            public void onFailed(String uploadId, String msg) {
                sendUploadFailed(uploadId);
            }
        };
    }

    /**
     * Gson serializes the map, so the report text becomes an escaped string value: reportData
     * {"a":1} is sent as {"data":"{\"a\":1}"}, not as a nested object.
     */
    public final RpcRequest buildReportRequest(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("data", data);

        return RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.zlrmt.c.aggregate.breakingNews.add")
                .setVersion("1.0")
                .setContentType(ContentType.JSON)
                .setData(new Gson().toJson(params))
                .build();
    }

    /**
     * Uses the app's external cache when external storage is mounted or not removable, else the
     * internal cache, each with a "reportDraft" subfolder and a trailing separator. If the
     * external cache directory is null the result is an empty string. mkdirs is called each time,
     * before the path reaches a reader or writer.
     */
    public final String getDraftDir() {
        String draftFileDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (AppContextHolder3.getApplication().getExternalCacheDir() != null) {
                draftFileDir = AppContextHolder3.getApplication().getExternalCacheDir().getPath();
            }
        } else {
            draftFileDir = AppContextHolder3.getApplication().getCacheDir().getPath();
        }
        if (draftFileDir != null) {
            draftFileDir = draftFileDir + File.separator + "reportDraft" + File.separator;
        } else {
            draftFileDir = "";
        }
        FileUtils6.mkdirs(draftFileDir);
        return draftFileDir;
    }

    private Boolean writeDraftContent(String content) {
        // Writes to one fixed file name, so all saves share a single draft slot; getBytes uses the
        // platform default charset, matching the decoding in readDraftContent.
        return FileUtils6.writeFile(getDraftDir(), "reportDraftContent", content.getBytes());
    }

    private String readDraftContent(String filePath) {
        // The path is rebuilt here from getDraftDir; null or empty bytes give an empty string,
        // which loadDraft treats as no draft.
        byte[] bytes = FileUtils6.readBytes(getDraftDir() + File.separator + "reportDraftContent");
        if (bytes != null && bytes.length > 0) {
            return new String(bytes);
        }
        return "";
    }

    @Nullable
    public final OssRequestFileInfo parseUploadParams(String uploadParams) {
        OssRequestFileInfo fileInfo;
        try {
            fileInfo = parseFileInfo(
                    JsonUtils2.parseJsonObject(uploadParams));
        } catch (Throwable ex) {
            fileInfo = null;
        }
        return fileInfo;
    }

    public final String getMediaId(OssRequestFileInfo fileInfo) {
        String mediaId;
        String key;
        // Type 2 reads "image_id", any other type reads "vid": for type 1 and a businessReturnBody
        // of {"data":{"vid":"v1"}} the result is "v1", and without a "data" object it is an empty
        // string.
        if (fileInfo.uploadType == 2) {
            key = "image_id";
        } else {
            key = "vid";
        }

        JSONObject business = JsonUtils2.parseJsonObject(fileInfo.businessReturnBody);
        JSONObject data = JsonUtils2.getJsonObject(business, "data");

        if (data != null) {
            mediaId = JsonUtils2.getString(data, key);
        } else {
            mediaId = "";
        }
        return mediaId;
    }

    public final boolean isBrokePage(Activity activity) {
        // Only a TorchFlutterActivity whose URL the route table maps to "user_broke_page" counts;
        // the lifecycle callbacks ignore all other activities.
        if (activity instanceof TorchFlutterActivity) {
            String url = ((TorchFlutterActivity) activity).getUrl();
            return "user_broke_page".equals(PageRouteTable.pageRoutes.get(url));
        }
        return false;
    }

}
