/*
 * Keeps one UploadHelper per business group name and routes every upload, query, stop and status
 * update to that group's helper, creating the helper on first use. A single instance is built
 * lazily on first access; building it registers a network listener and turns off the OSS SDK log.
 * upload stamps the business name and bizId onto the request, submits it with the application
 * context and returns the helper's upload id. The network listener sums running uploads across all
 * helpers and shows a long toast when any are running on a connected non-Wi-Fi network.
 * UploadCallBack and QueryUploadListCallBack are the listener types handed through to helpers.
 */
package com.calteno.oss.upload;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.oss.OssRequestFileInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils;
import unnamed.NetworkState;
import unnamed.ResHelper;
import unnamed.StringResourceIds;
import unnamed.UploadHelper;

/**
 * 上传服务
 *
 */
public class UploadService {
    private static transient IpChange $ipChange;

    /**
     * Keyed by business group name; getOrCreateUploader treats a key mapped to null the same as a
     * missing key.
     */
    public Map<String, UploadHelper> uploaders = new HashMap<>();

    public final NetworkStateChangeReceiver.INetworkStateChangedListener networkListener = new NetworkStateChangeReceiver.INetworkStateChangedListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onStateChanged(NetworkState networkState) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "12611")) {
                change.ipc$dispatch("12611", new Object[]{this, networkState});
                return;
            }
            // Only a connected, non-Wi-Fi state triggers the check, and disconnects and Wi-Fi
            // changes are ignored. For example, helpers with 1 and 2 running tasks give a count of
            // 3, so the toast shows; if every helper is idle the count is 0 and nothing shows.
            if (networkState.isConnected && !networkState.isWifi) {
                int count = 0;
                if (!CollectionUtils.isMapEmpty(uploaders)) {
                    for (UploadHelper helper : uploaders.values()) {
                        count += helper.getRunningCount();
                    }
                }
                if (count > 0) {
                    ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.oss_upload_no_wifi_tips), Toast.LENGTH_LONG);
                }
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is created when this class is first initialised, which the JVM does
     * once, on the first read of INSTANCE, normally through getInstance.
     */
    public static class InstanceHolder {
        public static UploadService INSTANCE = new UploadService();

        private InstanceHolder() {}
    }

    public static UploadService getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12836")) {
            return (UploadService) change.ipc$dispatch("12836", new Object[0]);
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so the holder is the only creator; the listener is therefore added once, for that
     * single instance.
     */
    private UploadService() {
        NetworkStateChangeReceiver.getInstance().addListener(networkListener);
        OSSLog.disableLog();
    }

    /**
     * 停止并删除上传任务
     *
     * @param business 业务组名
     * @param uploadId 执行此操作的任务ID
     */
    public void initUploader(String business, String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12738")) {
            change.ipc$dispatch("12738", new Object[]{this, business, uploadId});
            return;
        }
        // Runs on the group's helper, creating it if absent, so the call works even for a group
        // never used before; stopUpload runs before deleteUpload for the same id.
        UploadHelper helper = getOrCreateUploader(business);
        helper.stopUpload(uploadId);
        helper.deleteUpload(uploadId);
    }

    @NonNull
    public final UploadHelper getOrCreateUploader(String business) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12813")) {
            return (UploadHelper) change.ipc$dispatch("12813", new Object[]{this, business});
        }
        // Both branches end with a stored helper: an absent key or a null value gets a new
        // UploadHelper for this business, so the result is never null.
        if(uploaders.containsKey(business)) {
            UploadHelper helper = uploaders.get(business);
            if (helper == null) {
                helper = new UploadHelper(business);
                uploaders.put(business, helper);
            }
            return helper;
        }else{
            UploadHelper helper = new UploadHelper(business);
            uploaders.put(business,helper);
            return helper;
        }
    }

    /**
     * 查询文件列表
     *
     * @param business  业务组名
     * @param status    需要查询的文件状态
     * @param callBack  获取上传信息列表
     */
    public void queryUploadList(String business, String status, QueryUploadListCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12943")) {
            change.ipc$dispatch("12943", new Object[]{this, business, status, callBack});
            return;
        }
        getOrCreateUploader(business).queryUploadsByStatus(business, status, callBack);
    }

    /**
     * 查询传入的上传文件 ID([OssRequestFileInfo.uploadId])的状态
     *
     * @param business 业务组名
     * @param uploadId 查询的任务 ID
     * @param callBack  获取上传信息列表
     */
    public void queryUpload(String business, String uploadId, UploadCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12949")) {
            change.ipc$dispatch("12949", new Object[]{this, business, uploadId, callBack});
            return;
        }
        // The lookup goes through the helper's resumeUpload with the application context; this
        // method returns nothing and leaves all reporting to callBack.
        getOrCreateUploader(business).resumeUpload(AppContextHolder.getContext(), uploadId, callBack);
    }

    /**
     * 执行上传任务
     *
     * @param business 业务组名
     * @param bizId 业务上的 id
     * @param ossRequestFileInfo 上传信息
     * @param callBack  回调
     * @return uploadId
     */
    public String upload(String business, String bizId, OssRequestFileInfo ossRequestFileInfo, UploadCallBack callBack) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12955")) {
            return (String) change.ipc$dispatch("12955", new Object[]{this, business, bizId, ossRequestFileInfo, callBack});
        }
        UploadHelper helper = getOrCreateUploader(business);
        // Both fields are overwritten on the caller's request object, so any values it already
        // held are replaced.
        ossRequestFileInfo.businessTypeName = business;
        ossRequestFileInfo.bizId = bizId;
        return helper.submitUpload(AppContextHolder.getContext(), ossRequestFileInfo, callBack);
    }

    /**
     * 停止上传
     * @param business 业务组名
     * @param uploadId 任务 ID
     */
    public void setUploadInfo(String business, String uploadId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13036")) {
            change.ipc$dispatch("13036", new Object[]{this, business, uploadId});
            return;
        }
        // Only stops the task through the helper; unlike initUploader, it does not call
        // deleteUpload.
        getOrCreateUploader(business).stopUpload(uploadId);
    }


    public void setUploadOptions(String business, String id, int status, boolean hasVas) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13089")) {
            change.ipc$dispatch("13089", new Object[]{this, business, id, status, hasVas});
            return;
        }
        // status and hasVas are passed unchanged to the helper's updateRecordStatus for the task
        // id.
        getOrCreateUploader(business).updateRecordStatus(id, status, hasVas);
    }
    
    /**
     * RxUpload implements this and forwards each event to its RxUploadCallback; this class only
     * passes the listener on to helpers in upload and queryUpload.
     */
    public interface UploadCallBack {
        /**
         * 转码完成回调
         *
         * @param uploadId uuid
         */
        void onTranscodeComplete(String uploadId);

        /**
         * 文件上传开始
         *
         * @param uploadId uuid
         */
        void onStart(String uploadId);

        /**
         * 文件上传进度
         *
         * @param uploadId   uuid
         * @param percent    进度
         * @param uploadSize uploadSize
         * @param totalSize  totalSize
         */
        void onProgress(String uploadId, float percent, double uploadSize, double totalSize);

        /**
         * 文件上传失败回调
         *
         * @param uploadId uuid
         * @param errorMsg errorMsg
         */
        void onFailed(String uploadId, String errorMsg);

        /**
         * 文件上传完成
         *
         * @param ossFileInfo   ossFileInfo uploadId、fileUrl
         */
        void onSuccess(OssRequestFileInfo ossFileInfo);

    }

    /**
     * 查询上传列表回调
     *
     */
    public interface QueryUploadListCallBack {

        /**
         * 请求上传信息列表
         *
         * @param ossFileInfo   上传信息列表
         */
        void onSuccess(List<OssRequestFileInfo> ossFileInfo);

        /**
         * 查询失败
         */
        void onFailed();

    }
}
