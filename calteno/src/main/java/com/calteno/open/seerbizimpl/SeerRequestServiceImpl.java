/*
 * Sends Seer log batches and performance (monitor) batches to the backend. Each upload first
 * refreshes the distribution strategy through SeerDistributionManager, converts the LogBean with
 * ModelHelper, clears the bean's logs, then subscribes to a SeerApiService request on a new thread
 * with results delivered on the main thread. Success and RPC failures that are neither SDK nor
 * server errors both report onSuccess(500), so the batch counts as done; any other error reports
 * onFailed. Every failure is also sent to RemoteLogger with context built by logUploadFailure.
 */
package com.calteno.open.seerbizimpl;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.port.service.IRequestService;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.util.DiskUtil;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.AppContextHolder3;
import unnamed.AguaManagerImpl;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RxSchedulers;
import unnamed.StringUtils5;

/**
 * 接入方可以在此处实现自己的网络上报，可复用 {@link IRequestService.IReqCallback} 进行上报的回调
 *
 * @see IRequestService.IReqCallback
 */
public class SeerRequestServiceImpl implements IRequestService {

    public static final String TAG = "SeerRequestServiceImpl";

    @Override
    public void upload(final LogBean uploadData, final IReqCallback reqCallback) {
        /* 在进行发送前，每次都设置分发策略 */
        SeerDistributionManager.checkAndSetDistribution();

        // A conversion error is reported through onSuccess with code -2 rather than onFailed.
        final DataPlatParams params = ModelHelper.transform(uploadData,
                new ModelHelper.ITransCallback() {
                    @Override
                    public void onParseError(LogBean uploadData) {
                        Logger4.error(getTag(), "-----onParseError");
                        reqCallback.onSuccess(-2, uploadData);
                    }
                });

        if (params == null) {
            // A null conversion result is only logged remotely here; reqCallback is not called.
            // The count comes from uploadData.ids, or 0 when ids is null.
            logUploadFailure(
                    "seer_upload_normal",
                    uploadData.ids != null ? uploadData.ids.size() : 0,
                    new Throwable("dataPlatParams is null")
            );
            return;
        }
        // 先清空该上传的对象
        uploadData.clearLogs();

        // The bean's logs are already cleared at this point, so the request and the failure count
        // below rely on params alone.
        SeerApiService.instance()
                .uploadLog(params)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        if (reqCallback != null) {
                            // A successful send reports code 500, the same code used below for
                            // failures that are not retried.
                            reqCallback.onSuccess(500, uploadData);
                        }
                        Logger4.debug(getTag(), "---------upload seer success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Counts params.logs, because uploadData's own logs were cleared before
                        // sending.
                        logUploadFailure(
                                "seer_upload_normal",
                                params.logs != null ? params.logs.size() : 0,
                                throwable
                        );
                        // Throwables that are not RpcFailedException always fall through to
                        // onFailed.
                        if (throwable instanceof RpcFailedException) {
                            RpcFailedException e = (RpcFailedException) throwable;
                            // Example: an RPC failure with isMtopSdkError false and
                            // isMtopServerError false is reported as onSuccess(500), so the batch
                            // is dropped rather than retried.
                            if (!isRetryableError(e)) {
                                if (reqCallback != null) {
                                    reqCallback.onSuccess(500, uploadData);
                                }
                                Logger4.debug(getTag(), "---------upload seer error, but not need " +
                                        "retry");
                                return;
                            }
                        }
                        // 回调上传失败
                        if (reqCallback != null) {
                            // The full stack trace is passed as the failure detail.
                            reqCallback.onFailed("error", Log.getStackTraceString
                                            (throwable),
                                    uploadData);
                        }

                        // The whole request payload is written to the error log as JSON.
                        Logger4.error(getTag(), "--------log data: " + JSON.toJSONString(params));
                    }
                });
    }

    @Override
    public void uploadMonitor(final LogBean uploadData, final IReqCallback reqCallback) {

        String debugUploadMonitor = AguaManagerImpl.getInstance().getValue("DebugUploadMonitor");
        // In a debuggable build the upload is skipped unless the DebugUploadMonitor value is
        // non-empty; in that case no callback is made.
        if (AppContextHolder3.isDebuggable() && StringUtils5.isEmpty(debugUploadMonitor)) {
            Logger4.error(TAG, "-----Debug包不上传日志");
            return;
        }

        SeerDistributionManager.checkAndSetDistribution();

        final PerformanceParams params = ModelHelper.transformMonitor(uploadData, new ModelHelper
                .ITransCallback() {
            @Override
            public void onParseError(LogBean uploadData) {
                Logger4.error(getTag(), "-----onParseError");
                // As in upload, a conversion error counts as success with code -2.
                reqCallback.onSuccess(-2, uploadData);
            }
        });

        if (params == null) {
            // Logged under scene "seer_upload_monitor" with the same message text as the log
            // upload path.
            logUploadFailure(
                    "seer_upload_monitor",
                    uploadData.ids != null ? uploadData.ids.size() : 0,
                    new Throwable("dataPlatParams is null")
            );
            return;
        }
        // 先清空该上传的对象
        uploadData.clearLogs();

        // Logs were cleared above, so only params carries the data from here on.
        SeerApiService.instance()
                .processPerformanceLog(params)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonCallback.Response>() {
                    @Override
                    public void accept(CommonCallback.Response response) throws Throwable {
                        if (reqCallback != null) {
                            reqCallback.onSuccess(500, uploadData);
                        }
                        Logger4.debug(getTag(), "---------upload monitor success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        logUploadFailure(
                                "seer_upload_monitor",
                                params.logs != null ? params.logs.size() : 0,
                                throwable
                        );
                        if (throwable instanceof RpcFailedException) {
                            RpcFailedException e = (RpcFailedException) throwable;
                            // Same rule as upload: failures that are neither SDK nor server errors
                            // are reported as success and not retried.
                            if (!isRetryableError(e)) {
                                if (reqCallback != null) {
                                    reqCallback.onSuccess(500, uploadData);
                                }
                                Logger4.debug(getTag(), "---------upload monitor error, but not need retry");
                                return;
                            }
                        }
                        // 回调上传失败
                        if (reqCallback != null) {
                            // Any other failure hands the batch back through onFailed with the
                            // stack trace.
                            reqCallback.onFailed(
                                    "error",
                                    Log.getStackTraceString(throwable),
                                    uploadData
                            );
                        }

                        Logger4.error(getTag(), "--------log data: " + JSON.toJSONString(params));
                    }
                });

    }

    private static String getTag() {
        return TAG;
    }

    private boolean isKnifeInjected() {
        // True only when the registered IKnife is this module's SeerKnifeImpl; the result is used
        // only in failure logs.
        IKnife knife = ServiceManager.getService(IKnife.class);
        return knife instanceof SeerKnifeImpl;
    }

    private boolean isRetryableError(
            @NonNull RpcFailedException throwable
    ) {
        // An SDK error or a server error counts as retryable.
        return throwable.getFailure().isMtopSdkError() || throwable.getFailure().isMtopServerError();
    }

    private void logUploadFailure(
            @NonNull String scene,
            int logCount,
            @Nullable Throwable throwable
    ) {
        // Builds one line of comma-separated key/value pairs for the remote error log.
        StringBuilder builder = new StringBuilder();
        builder.append("upload failure")
                .append(" ,scene: ")
                .append(scene)
                .append(" ,logCount: ")
                .append(logCount)
                .append(" ,isIKnifeInjected: ")
                .append(isKnifeInjected());
        try {
            // The disk check sits inside its own try, so any throwable from it drops just this
            // field instead of losing the whole report.
            builder.append(" ,isDiskFull: ")
                    .append(DiskUtil.isDiskFull());
        } catch (Throwable ignore) {
            // ignore
        }
        if (throwable != null) {
            if (throwable instanceof RpcFailedException) {
                RpcFailedException rpcFailedException = (RpcFailedException) throwable;
                // Each flag is written as "0" when its check is true and "1" when it is false,
                // followed by the HTTP status, failure code and message.
                builder.append(" ,is_mtop_sdk_error: ")
                        .append(rpcFailedException.getFailure().isMtopSdkError() ? "0" : "1")
                        .append(" ,is_mtop_server_error: ")
                        .append(rpcFailedException.getFailure().isMtopServerError() ? "0" : "1")
                        .append(" ,http_response_code: ")
                        .append(rpcFailedException.getHttpResponseCode())
                        .append(" ,code: ")
                        .append(rpcFailedException.getFailure().getCode())
                        .append(" ,message: ")
                        .append(rpcFailedException.getFailure().getMessage());
            } else {
                // For other throwables both flags are written as "1".
                builder.append(" ,is_mtop_sdk_error: ")
                        .append("1")
                        .append(" ,is_mtop_server_error")
                        .append("1");
            }
            // Appended for every non-null throwable, whether it is an RPC failure or not.
            builder.append(" ,throwable: ")
                    .append(Logger4.getStackTraceString(throwable));
        }
        // Sent under module "seer_adapter" with event "request".
        RemoteLogger.error(
                "seer_adapter",
                "request",
                builder.toString()
        );
    }
}
