/*
 * Bridges a Flutter method channel to native manuscript work: opening the text editor, opening the
 * app's system settings page, closing editor pages, posting a draft as an RPC request, and
 * starting or reattaching media uploads. Upload parameters are parsed on a new thread into file
 * infos, and each parsed file is also tracked in the shared entities list. Uploads then run
 * through a callback built per media path that pushes uploadStart, uploadSuccess and uploadFailed
 * events back over the channel. Replies to the first call always go through result.success with a
 * boolean "result" flag, never result.error.
 */
package com.calteno.produce.flutter.channel.manuscript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.editor.ITextEditorService;
import com.calteno.open.service.module.services.editor.PageEntranceConfig;
import com.calteno.open.service.module.services.editor.TextEditorConfig;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;
import com.calteno.oss.upload.UploadService;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AguaManagerImpl;
import io.reactivex.rxjava3.core.Observable;
import unnamed.JsonUtils;
import unnamed.JsonUtils2;
import unnamed.StringUtils5;
import unnamed.RxSchedulers;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.StringResourceIds;
import unnamed.RpcObservable;
import unnamed.BaseFlutterPlugin2;
import unnamed.UploadInfoParser;

public class ManuscriptUploadPlugin extends BaseFlutterPlugin2 {

    /**
     * One entry per file parsed in the latest uploadManuscript call, keyed by media path; a
     * copy-on-write list so upload callbacks can iterate it while the parse thread appends.
     */
    public List<ManuscriptUploadEntity> entities = new CopyOnWriteArrayList<>();

    @Override
    @NonNull
    public String getChannelName() {
        return "app/manuscriptUpload";
    }

    @SuppressLint("Recycle")
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // A method name that matches no case leaves the Flutter call without any reply.
        String method = call.method;
        // One reply map per call, filled by whichever branch runs and then sent once.
        final Map<String, Object> data = new HashMap<>();

        switch (method) {
            case "openTextEditorPage":
                openTextEditorPage(call, data, result);
                break;
            case "openAppSettings":
                data.put("result", openAppSettings());
                result.success(data);
                break;
            case "closeManuscriptPage":
                // If the editor service is not registered, this still replies with an empty map.
                ITextEditorService editorService = ServiceManager.INSTANCE.getService(ITextEditorService.class);
                if (editorService != null) {
                    editorService.closeEditorPages();
                }
                result.success(data);
                break;
            case "releaseManuscript":
                String draftJson = call.argument("data");
                String token = call.argument("clientToken");
                // Both the draft JSON and the client token must be non-empty, or the reply is
                // result=false with no request made.
                if (TextUtils.isEmpty(draftJson) || TextUtils.isEmpty(token)) {
                    data.put("result", false);
                    result.success(data);
                    return;
                }
                RpcRequest request = buildDraftRequest(token, draftJson);
                // The request runs on a new thread and the reply is posted on the main thread,
                // where the Flutter result is answered.
                new RpcObservable(request)
                        .subscribeOn(RxSchedulers.getNewThread())
                        .map(response -> response)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            data.put("data", response.getOriginal());
                            data.put("result", true);
                            result.success(data);
                        }, throwable -> {
                            // Only an RpcFailedException carries code, msg and data into the
                            // reply; any other error yields just result=false.
                            if (throwable instanceof RpcFailedException) {
                                RpcFailedException rpcFailedException = (RpcFailedException) throwable;
                                data.put("code", rpcFailedException.getFailedCode());
                                data.put("msg", rpcFailedException.getMessage());
                                data.put("data", rpcFailedException.getData());
                            }
                            data.put("result", false);
                            result.success(data);
                        });
                break;
            case "uploadManuscript":
                // Tracking restarts on every upload call, so entities from an earlier batch can no
                // longer be matched by path.
                entities.clear();
                String uploadParams = call.argument("uploadParams");
                if (uploadParams == null) {
                    data.put("result", false);
                    result.success(data);
                    return;
                }
                // Parsing runs on a new thread; the uploads are started back on the main thread
                // inside finishUploads.
                Observable.just(uploadParams)
                        .observeOn(RxSchedulers.getNewThread())
                        .map(s -> parseUploadInfos(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fileInfos -> {
                            finishUploads(data, result, fileInfos);
                        }, throwable -> {
                            data.put("result", false);
                            result.success(data);
                        });
                break;
        }
    }

    /**
     * Starts each file that has no upload id and reattaches a callback to each that has one, then
     * replies with a map from upload id to media path.
     */
    private void finishUploads(Map<String, Object> data, MethodChannel.Result result, List<OssRequestFileInfo> fileInfos) {
        Map<String, String> uploadIds = new HashMap<>();
        for (OssRequestFileInfo fileInfo : fileInfos) {
            String uploadId;
            if (TextUtils.isEmpty(fileInfo.uploadId)) {
                uploadId = startUpload(fileInfo);
            } else {
                uploadId = fileInfo.uploadId;
                registerUploadCallback(fileInfo);
            }

            // Files that resolve to the same upload id share one key, so the later media path
            // replaces the earlier one in the reply.
            uploadIds.put(uploadId, fileInfo.mediaPath);
        }
        data.put("result", true);
        data.put("uploadIds", uploadIds);
        result.success(data);
    }

    /**
     * The draft JSON is put in as a string value, so Gson escapes it: a draft {"a":1} is sent as
     * {"data":"{\"a\":1}"}, not as a nested object.
     */
    public final RpcRequest buildDraftRequest(String token, String data) {
        Map<String, String> headers = new HashMap<>();
        // The token and the target API path travel as HTTP headers, not in the body.
        headers.put("matrixUserToken", token);
        headers.put("api", "/v1/opt/user/item-drafts/actions");

        Map<String, String> params = new HashMap<>();
        params.put("data", data);

        return RpcRequest
                .newBuilder()
                .setMethod(Method.POST)
                .setApiName("emas.zlrmt.c.matrix.facade.matrixProxy")
                .setVersion("1.0")
                .setContentType(ContentType.JSON)
                .setData(new Gson().toJson(params))
                .addHttpHeaders(headers)
                .build();
    }

    public final boolean openAppSettings() {
        try {
            Intent intent = new Intent();
            // Opens this app's details screen in system settings, addressed by a package: URI
            // built from the application context.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("package:" + appContext.getPackageName()));
            // NEW_TASK is required because the activity is started from an application context
            // rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            appContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void openTextEditorPage(MethodCall call, Map<String, Object> data, MethodChannel.Result result) {
        String draftJson = (String) call.argument("data");
        String previewWebUrl = (String) call.argument("previewWebUrl");
        String jumpNextRouteName = (String) call.argument("jumpNextRouteName");
        ITextEditorService textEditorService = ServiceManager.INSTANCE.getService(ITextEditorService.class);
        // Without the editor service nothing opens, yet the reply below still reports result=true.
        if (textEditorService != null) {
            DraftBean draftBean = JsonUtils.fromJson(draftJson, DraftBean.class);
            TextEditorConfig editorConfig = buildEditorConfig(previewWebUrl, jumpNextRouteName);
            textEditorService.openTextEditor(editorConfig, draftBean);
        }
        data.put("result", true);
        result.success(data);
    }

    /**
     * Builds the editor setup: a header with localized title and "more" text, a draft section with
     * configurable media types, and a "more" handler that routes to the preview page.
     */
    public TextEditorConfig buildEditorConfig(String previewWebUrl, String jumpNextRouteName) {
        // 草稿header设置
        PageEntranceConfig.Header header = new PageEntranceConfig.Header();
        header.setTitle(ResHelper.getString(StringResourceIds.text_editor_entrance_title));
        header.setMoreText(ResHelper.getString(StringResourceIds.text_editor_entrance_more));

        // 文件浏览设置
        PageEntranceConfig.Draft draft = new PageEntranceConfig.Draft();
        draft.setTypes(getMediaTypes());
        draft.setTitleEditable(true);
        draft.setSupportOnlineMedia(true);

        // 组合封装草稿页面的界面配置
        PageEntranceConfig pageEntranceConfig = new PageEntranceConfig()
                .setHeader(header)
                .setDraft(draft)
                .setPageEntranceListener(new PageEntranceConfig.IPageEntranceListener() {
                    @Override
                    public boolean onMoreViewClick(@NotNull Activity activity, @NotNull DraftBean draftBean) {
                        String data = JsonUtils.toJson(draftBean);
                        CRouter.postcardForPath("/editor/preview")
                                .withString("data", data)
                                .withString("jumpNextRouteName", jumpNextRouteName)
                                .withString("previewWebUrl", previewWebUrl)
                                .navigation();
                        return true;
                    }
                });

        // Each config gets a fresh random UUID, so every editor opened from here has its own id.
        TextEditorConfig editorConfig = new TextEditorConfig(UUID.randomUUID().toString());
        editorConfig.pageEntranceConfig = pageEntranceConfig;
        editorConfig.canSaveDraft = true;

        return editorConfig;
    }

    public static String getMediaTypes() {
        // Media types come from a remote dictionary entry, with "text,image,video,audio" given as
        // the default.
        return AguaManagerImpl.getInstance().getDictValue("userInfoNameSpace", "manuscriptMediaType", "text,image,video,audio");
    }

    @Nullable
    public final List<OssRequestFileInfo> parseUploadInfos(String uploadParams) {
        // Items that UploadInfoParser rejects are skipped, and each accepted one is also added to
        // entities under its media path.
        List<OssRequestFileInfo> fileInfos = null;
        JSONArray mediaJsonArray = JsonUtils2.parseJsonArray(uploadParams);
        try {
            // The list exists before the array is read, so a null array or a bad element ends the
            // loop inside the try and the entries parsed so far are returned, which may be none.
            fileInfos = new ArrayList<>();
            for (int i = 0; i < mediaJsonArray.length(); i++) {
                JSONObject object = mediaJsonArray.getJSONObject(i);
                OssRequestFileInfo fileInfo = UploadInfoParser.parse(object);
                if (fileInfo != null) {
                    fileInfos.add(fileInfo);
                    ManuscriptUploadEntity entity = new ManuscriptUploadEntity();
                    entity.mediaPath = fileInfo.mediaPath;
                    entities.add(entity);
                }
            }
        } catch (Throwable t) {
            // keep the entries parsed so far
        }
        return fileInfos;
    }

    public final String startUpload(OssRequestFileInfo fileInfo) {
        // An empty bizId falls back to the fixed id "2002"; the returned string is the upload id
        // later used as the reply key.
        String bizId = StringUtils5.isEmpty(fileInfo.bizId) ? "2002" : fileInfo.bizId;
        return UploadService.getInstance().upload("manuscript", bizId, fileInfo, createUploadCallback(fileInfo.mediaPath));
    }

    public final void registerUploadCallback(OssRequestFileInfo upload) {
        // Reattaches to an upload already known to the upload service, so progress events for it
        // reach the channel again.
        UploadService.getInstance().queryUpload("manuscript", upload.uploadId, createUploadCallback(upload.mediaPath));
    }

    @Nullable
    public final ManuscriptUploadEntity findEntityByPath(String path) {
        // Returns the first entity whose media path equals the given path, or null for an empty
        // path or an empty list.
        if (!TextUtils.isEmpty(path) && entities != null && entities.size() > 0) {
            for (ManuscriptUploadEntity e : entities) {
                if (path.equals(e.mediaPath)) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * The callback captures the local media path, so failure events can name the file even when
     * the service does not supply it.
     */
    public final UploadService.UploadCallBack createUploadCallback(String path) {
        return new UploadService.UploadCallBack() {
            @Override
            public void onTranscodeComplete(String localId) {
            }

            @Override
            public void onStart(String localId) {
                notifyUploadStart(ManuscriptUploadPlugin.this, localId, path);
            }

            @Override
            public void onProgress(String localId, float progress, double speedKb, double bytes) {
            }

            @Override
            public void onSuccess(OssRequestFileInfo fileInfo) {
                // The server's business response is read as JSON; its "data" object holds
                // "image_id" when uploadType is 2 and "vid" otherwise.
                JSONObject jsonObject = JsonUtils2.parseJsonObject(fileInfo.businessReturnBody);
                String mid = "";
                if (JsonUtils2.getJsonObject(jsonObject, "data") != null) {
                    mid = JsonUtils2.getString(JsonUtils2.getJsonObject(jsonObject, "data"), fileInfo.uploadType == 2 ? "image_id" : "vid");
                }

                // id 为空表示上传失败
                if (!TextUtils.isEmpty(mid)) {
                    notifyUploadSuccess(ManuscriptUploadPlugin.this, mid, fileInfo);
                } else {
                    notifyUploadFailed(ManuscriptUploadPlugin.this, fileInfo.uploadId, path, 1000, "");
                }
            }

            @Override
            public void onFailed(String localId, String error) {
                // When the error string is not a JSON object, code stays 1000 and the raw string
                // becomes the message; when it is, a missing code reads as 0 and a missing msg as
                // "".
                JSONObject errorObj = JsonUtils2.parseJsonObject(error);
                int code = 1000;
                String msg = error;
                if (errorObj != null) {
                    code = errorObj.optInt("code");
                    msg = errorObj.optString("msg");
                }
                notifyUploadFailed(ManuscriptUploadPlugin.this, localId, path, code, msg);
            }
        };
    }

    public final void sendUploadStart(String mediaId, String localPath) {
        Map<String, Object> data = new HashMap<>();
        data.put("mediaLocalId", mediaId);
        data.put("mediaPath", localPath);
        // Pushed from native to Dart; nothing waits for a reply.
        getChannel().invokeMethod("uploadStart", data);
    }

    /**
     * Sends both the server-side id (mediaId) and the local upload id so Dart can match the event
     * to its file.
     */
    public final void sendUploadSuccess(String mediaId, OssRequestFileInfo fileInfo) {
        Map<String, Object> data = new HashMap<>();
        data.put("mediaId", mediaId);
        data.put("mediaLocalId", fileInfo.uploadId);
        data.put("mediaPath", fileInfo.mediaPath);
        getChannel().invokeMethod("uploadSuccess", data);
    }

    public final void sendUploadFailed(String mediaLocalId, String localPath, int code, String err) {
        // Passes each tracked entity's current local id to the upload service first; entities with
        // no failure recorded yet still hold null here.
        for (ManuscriptUploadEntity entity : entities) {
            UploadService.getInstance().setUploadInfo("manuscript", entity.mediaLocalId);
        }

        // Then records this local id on the entity with the same path, so the next failure pass
        // includes it.
        ManuscriptUploadEntity entity = findEntityByPath(localPath);
        if (entity != null) {
            entity.mediaLocalId = mediaLocalId;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("mediaLocalId", mediaLocalId);
        data.put("mediaPath", localPath);
        data.put("code", code);
        data.put("msg", err);
        getChannel().invokeMethod("uploadFailed", data);
    }

    /**
     * Static forwarders that the anonymous callback uses to reach the plugin instance's send
     * methods.
     */
    public static void notifyUploadStart(ManuscriptUploadPlugin plugin, String uploadId, String filePath) {
        plugin.sendUploadStart(uploadId, filePath);
    }

    public static void notifyUploadSuccess(ManuscriptUploadPlugin plugin, String uploadId, OssRequestFileInfo fileInfo) {
        plugin.sendUploadSuccess(uploadId, fileInfo);
    }

    public static void notifyUploadFailed(ManuscriptUploadPlugin plugin, String uploadId, String filePath, int code, String err) {
        plugin.sendUploadFailed(uploadId, filePath, code, err);
    }

    @Keep
    public static class ManuscriptUploadEntity {
        public String mediaPath;
        public String mediaLocalId;
    }
}
