/*
 * Flutter method-channel plugin that copies files into the media store, finds the camera folder,
 * lists uploaded media and materials, and starts, pauses, resumes and deletes uploads. An upload
 * request's JSON is parsed off the main thread into one task map per file, and each task is
 * started through UploadService. The reply to Flutter waits until the task helper has counted
 * every task as started or failed. When an upload succeeds, uploadFile posts an add-material RPC
 * built from the return body and client token, then logs the result and pushes uploadFinish or
 * uploadFailed back over the channel. MatrixAccountManager is set up on attach, released on
 * detach, and holds upload ids while their add-material RPC is pending.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.oss.upload.UploadService;
import com.calteno.produce.flutter.channel.upload.InsertMatrixResponse;
import com.calteno.produce.flutter.channel.upload.UploadTaskHelper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Results of every handled call go back as a map whose "result" key is true or false; failures are
 * answered with success(false) rather than an error reply.
 */
public class MediaUploadPlugin extends BaseFlutterPlugin2 {


    public static final String TAG = "wy4";
    /**
     * fetchMaterial receives the channel result and answers it itself, so getMaterialList never
     * replies directly.
     */
    public MaterialRequester mediaListLoader = new MaterialRequester();
    /**
     * One helper is shared by all upload batches; replyUploadIds resets its task count and
     * listener for each batch.
     */
    public UploadTaskHelper taskHelper = new UploadTaskHelper();

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        super.onAttachedToEngine(flutterPluginBinding);
        // Paired with release in onDetachedFromEngine; the manager's upload-id set is consulted by
        // getUploadMediaList and updated around each add-material RPC.
        MatrixAccountManager.getInstance().init();

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        super.onDetachedFromEngine(binding);
        MatrixAccountManager.getInstance().release();
    }

    @SuppressLint("Recycle")
    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        String method = methodCall.method;
        // Shared by whichever branch runs; the asynchronous branches capture it and fill it in
        // later on a callback.
        Map resultMap = new HashMap();
        switch (method) {
            case "copyFileToMediaStore":
                try {
                    String originFilePath = methodCall.argument("originFilePath");
                    String targetFilePath = methodCall.argument("targetFilePath");
                    // Both paths must be non-empty; otherwise the call answers false without
                    // touching the media store.
                    if (StringUtils5.isNotEmpty(originFilePath) && StringUtils5.isNotEmpty(targetFilePath)) {
                        MediaStoreHelper.saveToMediaStore(AppContextHolder3.getContext(), new File(originFilePath), new File(targetFilePath));
                        resultMap.put("result", true);
                    } else {
                        resultMap.put("result", false);
                    }
                } catch (Exception e) {
                    // Any exception is reported and turned into result false, so Flutter still
                    // gets a success reply.
                    AssertUtil.reportFatal(e);
                    resultMap.put("result", false);
                }
                result.success(resultMap);
                break;
            case "getDCIMPath":
                File dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (dcimPath != null) {
                    resultMap.put("result", true);
                    // The reply is the DCIM directory plus a trailing Camera folder, e.g. a DCIM
                    // of /storage/emulated/0/DCIM yields "/storage/emulated/0/DCIM/Camera/".
                    resultMap.put("DCIMPath", dcimPath + File.separator + "Camera" + File.separator);
                } else {
                    resultMap.put("result", false);
                }
                result.success(resultMap);
                break;
            /**
             * 获取已上传的媒体列表
             */
            case "getUploadMediaList":
                Integer mType = methodCall.argument("mediaType");
                String mId = methodCall.argument("matrixId");
                // The reply is sent from the callback, so this branch breaks before Flutter has an
                // answer; a failed query answers result false.
                UploadService.getInstance().queryUploadList("mobile_produce", mId, new UploadService.QueryUploadListCallBack() {
                    @Override
                    public void onSuccess(List<OssRequestFileInfo> value) {
                        List<OssRequestFileInfo> list = new ArrayList<>();
                        for (OssRequestFileInfo info : value) {
                            // Items with uploadStatus 5 and businessStatus 1 are dropped. Other
                            // status-5 items are rewritten to 1 if their id is still pending in
                            // MatrixAccountManager, else to 4.
                            if (info.uploadStatus == 5 && info.businessStatus == 1) {
                                continue;
                            }
                            if (info.uploadStatus == 5) {
                                info.uploadStatus = MatrixAccountManager.getInstance().containsUploadId(info.uploadId) ? 1 : 4;
                            }
                            // A null or 0 mediaType keeps every item; any other value keeps only
                            // items whose uploadType equals it, e.g. 2 keeps only type-2 items.
                            if (mType != null && mType != 0 && info.uploadType != mType) {
                                continue;
                            }
                            list.add(info);
                        }
                        Map map = new HashMap();
                        // The filtered list goes back as one JSON string, not as a list.
                        map.put("data", new Gson().toJson(list));
                        map.put("result", true);
                        result.success(map);
                    }

                    @Override
                    public void onFailed() {
                        Map map = new HashMap();
                        map.put("result", false);
                        result.success(map);
                    }
                });
                break;
            /**
             * 获取素材列表
             */
            case "getMaterialList":
                Integer materialType = methodCall.argument("mediaType");
                Integer page = methodCall.argument("page");
                Integer pageSize = methodCall.argument("pageSize");
                String matrixId = methodCall.argument("matrixId");
                // Any missing argument or empty matrix id answers false; return, not break, ends
                // the call here.
                if (materialType == null || page == null || pageSize == null || TextUtils.isEmpty(matrixId)) {
                    resultMap.put("result", false);
                    result.success(resultMap);
                    return;
                }
                // Flutter's type is remapped before the request: 1 becomes 0, 2 becomes 16, and
                // any other value becomes -1.
                if (materialType == 1) {
                    materialType = 0;
                } else if (materialType == 2) {
                    materialType = 16;
                } else {
                    materialType = -1;
                }
                mediaListLoader.fetchMaterial(materialType, matrixId, page, pageSize, result);
                break;
            /**
             * 更新媒体中心的媒体
             */
            case "insertMedia":
                String mediaPath = methodCall.argument("mediaPath");
                if (mediaPath != null) {
                    // Only null is rejected; an empty path is still handed to the scanner and
                    // answered true.
                    FileUtils3.notifyMediaScanner(mediaPath);
                    resultMap.put("result", true);
                } else {
                    resultMap.put("result", false);
                }
                result.success(resultMap);
                break;
            /**
             * 删除媒体
             */
            case "deleteMedia":
                String mediatalId = methodCall.argument("mediallocalId");
                // The local id is passed to initUploader under "mobile_produce", and the call
                // answers true whatever that does.
                UploadService.getInstance().initUploader("mobile_produce", mediatalId);
                resultMap.put("result", true);
                result.success(resultMap);
                break;
            /**
             * 继续媒体上传
             */
            case "uploadResume":
                String mediatalId1 = methodCall.argument("mediallocalId");
                String clientToken = methodCall.argument("clientToken");

                if (mediatalId1 == null) {
                    resultMap.put("result", false);
                    result.success(resultMap);
                    return;
                }
                // resumeUpload answers the call itself, so no reply is sent here.
                resumeUpload(mediatalId1, clientToken, result);
                break;
            /**
             * 暂停媒体上传
             */
            case "uploadPause":
                String mediatalId2 = methodCall.argument("mediallocalId");
                // The id goes to setUploadInfo and the call answers true at once.
                UploadService.getInstance().setUploadInfo("mobile_produce", mediatalId2);
                resultMap.put("result", true);
                result.success(resultMap);
                break;
            case "uploadMedia":
                String uploadParams = methodCall.argument("uploadParams");
                String bizId = methodCall.argument("bizId");
                String matrixId2 = methodCall.argument("matrixId");
                String producerId = methodCall.argument("producerId");
                String produceName = methodCall.argument("produceName");
                // Unboxed straight into an int, so this argument has to be supplied; a missing
                // value throws before any reply is sent.
                int uploadBitrate = methodCall.argument("uploadBitrate");
                boolean isNeedTranscode = true;
                // Transcoding defaults to on unless a Boolean argument is passed.
                if (methodCall.argument("isNeedTranscode") instanceof Boolean) {
                    isNeedTranscode = methodCall.argument("isNeedTranscode");
                }
                if (uploadParams == null) {
                    resultMap.put("result", false);
                    result.success(resultMap);
                    return;
                }
                // Copies into effectively final locals so the lambda below can capture them.
                boolean finalIsNeedTranscode = isNeedTranscode;
                int finalUploadBitrate = uploadBitrate;
                // Parsing runs on a new thread and the reply on the main thread; any exception
                // from parsing is answered with result false.
                Observable.just(uploadParams)
                        .observeOn(RxSchedulers.getNewThread())
                        .map(it -> parseLocalFiles(finalUploadBitrate, finalIsNeedTranscode, bizId, matrixId2, producerId, produceName, it))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(uploadTasks -> {
                            replyUploadIds(resultMap, result, uploadTasks);
                        }, e -> {
                            resultMap.put("result", false);
                            result.success(resultMap);
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 解析本地文件
     */
    private List parseLocalFiles(int uploadBitrate, boolean isNeedTranscode, String bizId, String matrixId, String producerId, String produceName, String it) throws Throwable {
        // Argument order shifts here: matrixId becomes userOrgId, producerId becomes uid, and
        // produceName becomes userName in parseFileInfos.
        return parseFileInfos(it, uploadBitrate, isNeedTranscode, bizId, matrixId, producerId, produceName);
    }

    /**
     * 通知业务上传任务id和地址
     */
    private void replyUploadIds(Map resultMap, MethodChannel.Result result, List uploadTasks) throws Throwable {
        // Maps each id returned by UploadService to its file's mediaPath; sent to Flutter under
        // "uploadIds".
        Map uploadIds = new HashMap();
        // A null or empty task list is answered at once with an empty id map, without arming the
        // task helper.
        if (CollectionUtils3.isCollectionEmpty(uploadTasks)) {
            resultMap.put("result", true);
            resultMap.put("uploadIds", uploadIds);
            result.success(resultMap);
            return;
        }

        // The count equals the number of tasks, and the listener replies once the helper has seen
        // that many completions from onStart or onFailed. uploadIds is filled synchronously by the
        // loop below and read whenever the listener fires.
        taskHelper.setTaskCount(uploadTasks.size()).setListener(() -> {
            Logger4.log(TAG, "所有上传任务已插入db完成，此时再去通知flutter，否则马上跳转进入素材管理页面时，查询不到数据");
            resultMap.put("result", true);
            resultMap.put("uploadIds", uploadIds);
            result.success(resultMap);
        });
        for (Object uploadInfo : uploadTasks) {
            Map requestInfo = (Map) uploadInfo;
            String startUpload = startUploadTask(requestInfo);
            // Keys come from UploadService.upload; the value is taken from the task's
            // OssRequestFileInfo.
            uploadIds.put(startUpload, ((OssRequestFileInfo) requestInfo.get("requestInfoKey")).mediaPath);
        }
    }

    /**
     * 继续上传
     */
    public final void resumeUpload(String mediallocalId, String clientToken, MethodChannel.Result result) {
        // Answers at once with uploadStatus 3, before the stored upload is queried; later outcomes
        // reach Flutter only as uploadProgress, uploadFinish or uploadFailed events.
        Map resultMap = new HashMap();
        resultMap.put("result", true);
        resultMap.put("uploadStatus", 3);
        result.success(resultMap);
        // On success the resumed file goes through uploadFile, using the client token Flutter sent
        // with this call rather than one read from the file's JSON.
        UploadService.getInstance().queryUpload("mobile_produce", mediallocalId, new UploadService.UploadCallBack() {
            @Override
            public void onTranscodeComplete(String localId) {
            }

            @Override
            public void onStart(String localId) {
            }

            @Override
            public void onProgress(String localId, float currentProgress, double uploadSize, double totalSize) {
                notifyProgressBridge(MediaUploadPlugin.this, localId, currentProgress, uploadSize);
            }

            @Override
            public void onSuccess(OssRequestFileInfo ossRequestFileInfo) {
                uploadFromInfo(MediaUploadPlugin.this, ossRequestFileInfo, clientToken);
            }

            @Override
            public void onFailed(String localId, String msg) {
                // Code defaults to 1000 and msg to the raw text. If msg parses as JSON, both are
                // read from it, e.g. {"code":42,"msg":"x"} gives 42 and "x", and a JSON object
                // without "code" gives 0.
                int code = 1000;
                JSONObject errorInfo = JsonUtils2.parseJsonObject(msg);
                if (null != errorInfo) {
                    code = errorInfo.optInt("code");
                    msg = errorInfo.optString("msg");
                }
                // Reported under the id Flutter passed in, with an empty title.
                notifyFailedBridge(MediaUploadPlugin.this, mediallocalId, "", code, msg);
            }
        });
    }

    public final String startUploadTask(Map<String, Object> requestInfo) {
        // Both keys are the ones parseFileInfos stores for each file.
        OssRequestFileInfo info = (OssRequestFileInfo) requestInfo.get("requestInfoKey");
        String clientToken = (String) requestInfo.get("requestTokenKey");

        // An empty bizId on the file falls back to "2002".
        String bizId = StringUtils5.isEmpty(info.bizId) ? "2002" : info.bizId;
        // Returns the upload id that replyUploadIds sends to Flutter; callbacks arrive later.
        return UploadService.getInstance().upload("mobile_produce", bizId, info, new UploadService.UploadCallBack() {
            @Override
            public void onTranscodeComplete(String localId) {
            }

            @Override
            public void onStart(String localId) {
                // A started task counts as complete for the batch reply, which only waits for
                // tasks to begin, not to finish.
                taskHelper.markTaskCompleted(localId);
            }

            @Override
            public void onProgress(String localId, float currentProgress, double uploadSize, double totalSize) {
                notifyProgressBridge(MediaUploadPlugin.this, localId, currentProgress, uploadSize);
            }

            @Override
            public void onSuccess(OssRequestFileInfo ossRequestFileInfo) {
                uploadFromInfo(MediaUploadPlugin.this, ossRequestFileInfo, clientToken);
            }

            @Override
            public void onFailed(String localId, String msg) {
                // Failures also count, so one failed file cannot keep the batch reply from ever
                // being sent.
                taskHelper.markTaskCompleted(localId);

                int code = 1000;
                JSONObject errorInfo = JsonUtils2.parseJsonObject(msg);
                if (null != errorInfo) {
                    code = errorInfo.optInt("code");
                    msg = errorInfo.optString("msg");
                }
                // Uses the file's own upload id and title, not the localId passed to the callback.
                notifyFailedBridge(MediaUploadPlugin.this, info.uploadId, info.title, code, msg);
            }
        });
    }

    /**
     * All request details travel as HTTP headers: user token, API path, media id and title. The
     * JSON body is always an empty object, since params is never filled.
     */
    public final RpcRequest buildAddMaterialRequest(OssRequestFileInfo info, String returnBody, String matrixUserToken) {
        Map<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("matrixUserToken", matrixUserToken);
        // uploadType 2 uses the image endpoint with imageId; every other type uses the video
        // endpoint with videoId.
        if (info.uploadType == 2) {
            httpHeaders.put("api", "/v1/opt/image-materials/actions/add");
            httpHeaders.put("imageId", extractMediaId(info, returnBody));
        } else {
            httpHeaders.put("api", "/v1/opt/video-materials/actions/add");
            httpHeaders.put("videoId", extractMediaId(info, returnBody));
        }

        Map<String, String> params = new HashMap<>();
        try {
            // The title is URL-encoded as UTF-8; any throwable here, such as from a null title,
            // leaves the title header out and the request is still built.
            httpHeaders.put("title", URLEncoder.encode(info.title, "UTF-8"));
        } catch (Throwable ignore) {
        }
        return RpcRequest.newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.zlrmt.c.matrix.facade.matrixProxy")
                .setVersion("1.0")
                .setContentType(ContentType.JSON)
                .addHttpHeaders(httpHeaders)
                .setData(new Gson().toJson(params))
                .build();
    }

    /**
     * Clears the pending id and passes 0 to setUploadOptions. The code comes from
     * RpcFailedException, else 1000 with an empty message; it is then logged remotely and sent to
     * Flutter as uploadFailed.
     */
    private void onUploadError(OssRequestFileInfo info, Throwable error) throws Throwable {
        MatrixAccountManager.getInstance().removeUploadId(info.uploadId);

        UploadService.getInstance().setUploadOptions("mobile_produce", info.uploadId, 0, true);

        int code = 1000;
        String msg = "";
        if (error instanceof RpcFailedException) {
            code = ((RpcFailedException) error).getFailedCode();
            msg = error.getMessage();
        }

        //日志上报
        reportMatrixResult(info, 0, code, msg);
        //通知业务添加失败
        notifyUploadFailed(info.uploadId, info.title, code, msg);
    }

    /**
     * Clears the pending id and passes 1 to setUploadOptions. The response data is read as
     * InsertMatrixResponse for the material id, with the URL taken from the file's
     * businessReturnBody.
     */
    private void onUploadSuccess(OssRequestFileInfo info, CommonCallback.Response response) throws Throwable {
        MatrixAccountManager.getInstance().removeUploadId(info.uploadId);

        UploadService.getInstance().setUploadOptions("mobile_produce", info.uploadId, 1, true);

        InsertMatrixResponse matrixResponse = JsonUtils.fromJson(response.getData(), InsertMatrixResponse.class);

        //通知业务已经上传成功
        notifyUploadFinish(info.uploadId, matrixResponse.id, extractUploadUrl(info.businessReturnBody), info.title);
        //日志上报
        reportMatrixResult(info, 1, 0, "");
    }

    @Nullable
    public final List<Map<String, Object>> parseFileInfos(String files, int uploadBitrate, boolean isNeedTranscode, String bizId, String userOrgId, String uid, String userName) {
        // Any exception, including a null array from unparseable input, stops parsing and is
        // rethrown as an unchecked exception.
        // Elements that UploadInfoParser cannot parse are skipped.
        JSONArray jsonArray = JsonUtils2.parseJsonArray(files);
        List<Map<String, Object>> fileUploadTasks = null;
        try {
            fileUploadTasks = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                OssRequestFileInfo item = UploadInfoParser.parse(jsonArray.getJSONObject(i));
                if (item == null) continue;
                // Transcoding is set only on type-1 items and only when requested; the bitrate
                // argument is applied in the same case.
                if (isNeedTranscode && item.uploadType == 1) {
                    item.transcodeStatus = 1;
                    item.bitRate = uploadBitrate;
                }
                item.bizId = bizId;
                item.uid = uid;
                item.userName = userName;
                item.userOrgId = userOrgId;
                Map<String, Object> params = new HashMap<>();
                // The token is read from the same JSON element and later passed to uploadFile as
                // the add-material user token.
                String token = JsonUtils2.getString(jsonArray.getJSONObject(i), "clientToken");
                params.put("requestTokenKey", token);
                params.put("requestInfoKey", item);
                fileUploadTasks.add(params);
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        return fileUploadTasks;
    }

    public final void uploadFile(OssRequestFileInfo fileInfo, String token) {
        // The attempt is logged locally before any check, so even a file without a return body
        // gets an insert record.
        insertRecord(fileInfo);

        // Without a return body no RPC is sent. The upload is marked with 4 and false, Flutter
        // gets uploadFailed code 1000, and the failure is logged remotely.
        if (TextUtils.isEmpty(fileInfo.businessReturnBody)) {
            UploadService.getInstance().setUploadOptions("mobile_produce", fileInfo.uploadId, 4, false);
            notifyUploadFailed(fileInfo.uploadId, fileInfo.title, 1000, "");
            reportMatrixResult(fileInfo, 0, 1000, "returnBody null");
            return;
        }

        // Added before the RPC and removed in onUploadSuccess or onUploadError. While it is
        // present, getUploadMediaList reports status-5 items as 1.
        MatrixAccountManager.getInstance().addUploadId(fileInfo.uploadId);
        RpcRequest request = buildAddMaterialRequest(fileInfo, fileInfo.businessReturnBody, token);
        // The RPC runs on a new thread, and both handlers run on the main thread so the channel is
        // invoked from it.
        new RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .map(it -> it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUploadSuccess(fileInfo, response), error -> onUploadError(fileInfo, error));
    }

    public final String extractUploadUrl(String returnBody) {
        // Reads data.url from the return body; this becomes the dataUrl sent with uploadFinish.
        JSONObject jsonObject = JsonUtils2.parseJsonObject(returnBody);
        JSONObject data = JsonUtils2.getJsonObject(jsonObject, "data");
        return JsonUtils2.getString(data, "url");
    }

    public final String extractMediaId(OssRequestFileInfo fileInfo, String returnBody) {
        JSONObject jsonObject = JsonUtils2.parseJsonObject(returnBody);
        JSONObject data = JsonUtils2.getJsonObject(jsonObject, "data");
        // A body without a data object yields an empty id. Otherwise type 2 reads image_id and
        // other types read vid.
        if (null == data) return "";
        return fileInfo.uploadType == 2 ? JsonUtils2.getString(data, "image_id") : JsonUtils2.getString(data, "vid");
    }

    public final void insertRecord(@NonNull OssRequestFileInfo info) {
        Map<String, Object> data = UploadReporter2.buildBaseParams(info);
        data.put("action", "requestMatrixInsert");
        UploadReporter2.logLocal(data);
    }

    public final void notifyUploadFinish(String uploadId, String id, String url1, String file) {
        Map map = new HashMap();
        map.put("mediallocalId", uploadId);
        map.put("mediaId", id);
        map.put("title", file);
        map.put("dataUrl", url1);
        // Key names here must match what the Flutter side reads from the uploadFinish event.
        getChannel().invokeMethod("uploadFinish", map);
    }

    public final void notifyUploadProgress(String localId, float currentProgress, double uploadSize) {
        Map map = new HashMap();
        map.put("mediallocalId", localId);
        map.put("mediaProgress", currentProgress);
        map.put("uploadSize", uploadSize);
        // Sent for both fresh and resumed uploads, keyed by the local id from UploadService.
        getChannel().invokeMethod("uploadProgress", map);
    }

    public final void notifyUploadFailed(String uploadId, String file, int code, String msg) {
        Map map = new HashMap();
        map.put("mediallocalId", uploadId);
        map.put("title", file);
        map.put("code", code);
        map.put("msg", msg);
        getChannel().invokeMethod("uploadFailed", map);
    }

    /**
     * Only a reqResult of 1 is logged locally; any other value, such as the 0 from onUploadError,
     * goes to remote logging.
     */
    public final void reportMatrixResult(@NonNull OssRequestFileInfo info, int reqResult, int code, String msg) {
        Map<String, Object> data = UploadReporter2.buildBaseParams(info);
        data.put("action", "requestMatrixResult");
        data.put("requestResult", reqResult);
        data.put("errorCode", code);
        data.put("errorMsg", msg);
        if (reqResult != 1) {
            UploadReporter2.logRemote(data);
        } else {
            UploadReporter2.logLocal(data);
        }
    }


    @NonNull
    @Override
    public String getChannelName() {
        // Must match the channel name used on the Flutter side, or none of the calls or events
        // above are delivered.
        return "app/mediaUpload";
    }

    /**
     * 上传失败，通知业务告知失败原因
     */
    public static void notifyFailedBridge(MediaUploadPlugin plugin, String uploadId, String title, int code, String msg) {
        plugin.notifyUploadFailed(uploadId, title, code, msg);
    }

    /**
     * 上传进度，通知业务
     */
    public static void notifyProgressBridge(MediaUploadPlugin plugin, String localId, float currentProgress, double uploadSize) {
        plugin.notifyUploadProgress(localId, currentProgress, uploadSize);
    }

    /**
     * Entry point from both upload callbacks' onSuccess, handing the finished file to the
     * add-material step.
     */
    public static void uploadFromInfo(MediaUploadPlugin plugin, OssRequestFileInfo info, String clientToken) {
        plugin.uploadFile(info, clientToken);
    }

    public static UploadTaskHelper getTaskHelper(MediaUploadPlugin plugin) {
        return plugin.taskHelper;
    }
}
