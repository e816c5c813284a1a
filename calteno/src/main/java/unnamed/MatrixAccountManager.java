/*
 * Follows the matrix account reported by IProduceService and stops the earlier account's uploads
 * under biz code "mobile_produce" when the account switches. init reads the current account and
 * registers a listener on the single instance from getInstance, and release removes that listener.
 * A change reaches onAccountChanged, which calls stopUploads. stopUploads asks UploadService for
 * the upload list, walks it on a background scheduler, then logs on the main thread. uploadIds is
 * a separate list handled by the add, contains and remove calls.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.produce.AccountChangeListener;
import com.calteno.open.service.module.services.produce.IProduceService;
import com.calteno.oss.upload.UploadService;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

// 矩阵账号切换时，停止前一个账号中未完成的上传。
public class MatrixAccountManager {
    /**
     * Static hook checked at the top of every method. When AndroidInstantRuntime.support accepts
     * the method's id, the arguments go to ipc$dispatch, with the instance first for instance
     * methods, and the body is skipped.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = "uy4";

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * so every getInstance call returns the same object.
     */
    public static class InstanceHolder {
        public static final MatrixAccountManager INSTANCE = new MatrixAccountManager();

        private InstanceHolder() {
        }

        public static MatrixAccountManager getInstance() {
            return INSTANCE;
        }
    }

    private MatrixAccountManager() {
    }

    public static String getTag() {
        return TAG;
    }

    public static MatrixAccountManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28664")) {
            return (MatrixAccountManager) ipChange.ipc$dispatch("28664", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Stops uploads only when the stored id passes isNotEmpty and isEqual reports it differs:
     * going from "A" to "B" stops the uploads of "A", while null to "A" or "A" to "A" only records
     * the id. The new id is stored in every case.
     */
    private void onAccountChanged(String aid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28733")) {
            ipChange.ipc$dispatch("28733", new Object[]{this, aid});
            return;
        }
        LogUtil.log(TAG, "Account Change, current matrix id:" + aid);
        if (StringUtils.isNotEmpty(currentMatrixId) && !StringUtils.isEqual(currentMatrixId, aid)) {
            // 账号发生了变化，停止前一个账号的上传
            stopUploads("mobile_produce", currentMatrixId);
        }
        currentMatrixId = aid;
    }

    /**
     * Null until registerAccountListener reads the current account; after that it is updated on
     * each account callback.
     */
    @Nullable
    public String currentMatrixId;
    /**
     * Fetched once from ServiceManager and cached. If the lookup returns null, no listener is
     * registered and account changes go unseen.
     */
    @Nullable
    public IProduceService produceService;
    /**
     * Kept so unregisterAccountListener can pass the same listener object it registered.
     */
    @Nullable
    public AccountChangeListener accountChangeListener;

    // 上传 ID 列表
    public final List<String> uploadIds = new ArrayList<String>();

    /**
     * Appends without checking, so an id can be held more than once; removeUploadId drops only its
     * first occurrence.
     */
    public void addUploadId(String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28639")) {
            ipChange.ipc$dispatch("28639", new Object[]{this, id});
        } else {
            uploadIds.add(id);
        }
    }

    public boolean containsUploadId(String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28707")) {
            return ((Boolean) ipChange.ipc$dispatch("28707", new Object[]{this, id})).booleanValue();
        }
        return uploadIds.contains(id);
    }

    /**
     * currentMatrixId is set before the listener is attached, so the first callback is compared
     * with the account active at registration. Were it still null, onAccountChanged would skip
     * stopping that account's uploads.
     */
    public final void registerAccountListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28741")) {
            ipChange.ipc$dispatch("28741", new Object[]{this});
            return;
        }
        if (produceService == null) {
            produceService = ServiceManager.instance.getService(IProduceService.class);
        }

        if (produceService != null) {
            currentMatrixId = produceService.getCurrentMatrixAccount();
            accountChangeListener = aid -> {
                onAccountChanged(aid);
            };
            produceService.registerAccountChangeListener(accountChangeListener);
        }
    }

    /**
     * The only setup step; account changes are seen only after it runs.
     */
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28759")) {
            ipChange.ipc$dispatch("28759", new Object[]{this});
            return;
        }
        registerAccountListener();
    }

    public void removeUploadId(String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28764")) {
            ipChange.ipc$dispatch("28764", new Object[]{this, id});
        } else {
            uploadIds.remove(id);
        }
    }

    // 查询上传列表，停止其中状态为 6 或 1 的上传
    public final void stopUploads(@NonNull String bizCode, @NonNull String instanceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28774")) {
            ipChange.ipc$dispatch("28774", new Object[]{this, bizCode, instanceId});
        } else {
            // Returns at once. The list arrives later through one of the callback's two methods,
            // so nothing has been stopped yet when stopUploads returns.
            UploadService.getInstance().queryUploadList(bizCode,instanceId,new UploadService.QueryUploadListCallBack() {
                        @Override
                        public void onSuccess(List<OssRequestFileInfo> uploadFileList) {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "28601")) {
                                ipChange2.ipc$dispatch("28601", new Object[]{this, uploadFileList});
                                return;
                            }
                            // The loop runs on the scheduler from RxSchedulers.getNewThread(),
                            // which keeps the setUploadInfo calls off the callback's thread. The
                            // map always yields TRUE, which only triggers the finish log once
                            // observeOn has moved to the main thread.
                            Observable.just(uploadFileList).subscribeOn(RxSchedulers.getNewThread()).map(ossRequestFileInfoUploadList -> {
                                            IpChange ipChange3 = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange3, "28522")) {
                                                return (Boolean) ipChange3.ipc$dispatch("28522", new Object[]{bizCode, ossRequestFileInfoUploadList});
                                            }
                                            for (OssRequestFileInfo fileInfo : ossRequestFileInfoUploadList) {
                                                int status = fileInfo.uploadStatus;
                                                if (status == 6 || status == 1) {
                                                    // Each matching entry is logged by uploadId, then
                                                    // setUploadInfo is called with the same bizCode that
                                                    // was used for the query.
                                                    LogUtil.log(MatrixAccountManager.getTag(), "stopUpload, uploadId = " + fileInfo.uploadId);
                                                    UploadService.getInstance().setUploadInfo(bizCode,fileInfo.uploadId);
                                                }
                                            }
                                            return Boolean.TRUE;
                                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                                            IpChange ipChange3 = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange3, "28545")) {
                                                ipChange3.ipc$dispatch("28545", new Object[]{aBoolean});
                                                return;
                                            }
                                            LogUtil.log(MatrixAccountManager.getTag(), "stopUploadOnAccountChanged finish");
                                    }, throwable -> {
                                            IpChange ipChange3 = $ipChange;
                                            if (AndroidInstantRuntime.support(ipChange3, "28565")) {
                                                ipChange3.ipc$dispatch("28565", new Object[]{throwable});
                                                return;
                                            }
                                            AssertUtil.reportFatal(throwable);
                                    });
                        }

                        @Override
                        public void onFailed() {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "28593")) {
                                ipChange2.ipc$dispatch("28593", new Object[]{this});
                                return;
                            }
                            // A failed query is only logged. stopUploads does not retry, so the
                            // previous account's uploads are left as they were.
                            LogUtil.log(MatrixAccountManager.getTag(), "queryUploadList failed");
                        }
                    });
        }
    }

    public final void unregisterAccountListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28784")) {
            ipChange.ipc$dispatch("28784", new Object[]{this});
        } else if (produceService != null && accountChangeListener != null) {
            produceService.unRegisterAccountChangeListener(accountChangeListener);
        }
    }

    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28803")) {
            ipChange.ipc$dispatch("28803", new Object[]{this});
        } else {
            // Only the listener is removed; currentMatrixId, produceService and uploadIds keep
            // their values.
            unregisterAccountListener();
        }
    }
}
