/*
 * Downloads the large icon of an incoming push notification into the app cache before the
 * notification is shown, running as a JobIntentService. startDownload enqueues a start job.
 * onHandleWork drops a start job whose aliyun message id is already in flight, triggers a
 * size-based cleanup of the cache folder, and runs the download on an RxJava new thread. When that
 * download finishes or errors, the same intent is enqueued again as a complete job. The complete
 * job re-broadcasts the intent to the app's push receiver, marked as already downloaded.
 * mMessageIdList holds the ids between the two jobs, and the service stops itself once that list
 * is empty.
 */
package com.calteno.open.onepush.aliyun;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.calteno.open.onepush.bean.OnePushMessage;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder3;
import unnamed.LogManager;
import io.reactivex.rxjava3.core.Observable;
import unnamed.OnePushUtils;
import unnamed.RxSchedulers;
import unnamed.ThreadManager;

/**
 * 推送信息资源（如大图）下载服务
 */
public class DownloadResourceService extends JobIntentService {
    public final static int DOWNLOAD_RETRY_COUNT = 3; // 下载重试次数

    public final static String TEMP_FILE_SUFFIX = ".tmp"; // 临时文件名称后缀

    private static final String TAG = DownloadResourceService.class.getSimpleName();
    /**
     * Operation codes stored under KEY_OPERATION_TYPE; onHandleWork treats an intent without the
     * key as a complete job.
     */
    private static final int OP_TYPE_DOWNLOAD_START = 1;
    private static final int OP_TYPE_DOWNLOAD_COMPLETE = 2;
    private static final String KEY_OPERATION_TYPE = "operation_type";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; cleanup deletes files whose last modification is older
     * than this.
     */
    private static final long FILE_EXPIRE_TIME = 24 * 60 * 60 * 1000L; // 缓存过期时间，毫秒

    /**
     * Size threshold in bytes, 1024 × 1024 = 1,048,576 (1 MiB); cleanup is scheduled only when the
     * cache folder's total size exceeds it.
     */
    private static final long MSG_RES_FOLDER_MAX_SPACE = 1024 * 1024;

    /**
     * Process-wide flag so that at most one cleanup task is scheduled at a time; it is claimed
     * with compareAndSet and cleared when the task finishes.
     */
    private static final AtomicBoolean S_CLEANING_UP = new AtomicBoolean(false); // 是否在清理缓存文件夹

    /**
     * JobIntentService expects one fixed job id per service class, and every enqueue of this
     * service passes this one.
     */
    private static int JOB_ID = 21000;

    /**
     * Appended directly to the cache dir path; the leading and trailing slashes give a valid
     * folder path that ends with a separator.
     */
    private static String MSG_RES_FOLDER = "/onepush_aliyun_cache/";

    /**
     * Message ids whose start job was accepted but whose complete job has not run yet; only
     * onHandleWork reads or changes this list.
     */
    public ArrayList<String> mMessageIdList = new ArrayList<>();

    /**
     * 检查资源缓存文件夹，如果体积太大，则删除过期文件，单独开线程处理
     */
    private static void checkMsgResFolder(@NonNull final File file, long expireTime, final long maxSize) {
        // The size is measured recursively first, so a folder at or below maxSize is left alone
        // even if it holds expired files.
        if (file.exists() && getFolderSize(file) > maxSize) {
            // Only the caller that flips the flag from false to true schedules a cleanup; a
            // concurrent caller returns at once.
            if (S_CLEANING_UP.compareAndSet(false, true)) {
                final long finalExpireTime = expireTime;
                ThreadManager.runOnThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        cleanupMsgResFolder(file, finalExpireTime);
                        // Cleared after the pass so that a later over-limit check can schedule
                        // another one.
                        S_CLEANING_UP.set(false);
                    }
                });
            }
        }
    }

    /**
     * 如果文件已经过期，则删除
     */
    private static void cleanupMsgResFolder(@NonNull File file, long expireTime) {
        if (file.exists() && file.canWrite() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Only direct children that are not directories are aged out; subdirectories
                    // are kept even though getFolderSize counts their contents.
                    if (!f.isDirectory()) {
                        long lastModified = f.lastModified();
                        // Example: with expireTime 86,400,000 ms, a file modified 25 hours ago
                        // (90,000,000 ms) is deleted and one modified 23 hours ago is kept.
                        if (System.currentTimeMillis() - lastModified > expireTime) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 计算本地文件夹大小
     */
    private static long getFolderSize(@NonNull File f) {
        long size = 0;
        if (f.exists() && f.isDirectory()) {
            // Iterative depth-first walk with an explicit stack, so a deep tree does not grow the
            // call stack.
            Stack<File> fileStack = new Stack<>();
            fileStack.push(f);
            while (!fileStack.isEmpty()) {
                File file = fileStack.pop();
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // listFiles returns null when the directory cannot be read; such a directory
                    // then adds zero bytes.
                    if (null != files) {
                        for (File f1 : files) {
                            if (f1.isFile()) {
                                size += f1.length();
                            } else {
                                fileStack.push(f1);
                            }
                        }
                    }
                } else if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    /**
     * 关闭流的工具方法
     */
    private void close(Closeable closeable) {
        // Close errors are swallowed so that closing one stream in finally cannot stop the other
        // from closing or replace download's result.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 下载资源，成功则返回true
     */
    private boolean download(@NonNull String msgId, @NonNull String url) {
        Map<String, Object> args = new HashMap<>();
        args.put("msg_id", msgId);
        args.put("icon_url", url);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            // Bytes are written to msgId plus .tmp and renamed to msgId only after the whole body
            // is copied, so the final name never holds a partial download.
            String folder = getMessageResourceFolder(this);
            File tempFile = new File(folder, msgId + TEMP_FILE_SUFFIX);
            File realFile = new File(folder, msgId);

            // A file already cached under this id is reused without network access and still
            // counts as success.
            if (!realFile.exists()) {
                File folderFile = new File(folder);
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }
                // A temp file left by an earlier interrupted attempt is removed before writing
                // afresh.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                // toASCIIString percent-encodes non-ASCII characters before URL opens the stream;
                // a malformed url throws here and ends as a failure.
                URI uri = new URI(url);// 处理中文乱码
                is = new URL(uri.toASCIIString()).openStream();
                fos = new FileOutputStream(tempFile);
                byte[] buf = new byte[1024 * 10];
                int len;
                // Copies in 10 KB chunks until read returns -1 at end of stream.
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                tempFile.renameTo(realFile);
            }
            LogManager.getInstance().log(msgId, 1);
        } catch (Throwable e) {
            LogManager.getInstance().append(msgId, 0, e.toString());// 下载失败
            return false;
        } finally {
            close(is);
            close(fos);
        }
        return true;
    }

    private static void enqueueWork(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, DownloadResourceService.class, JOB_ID, intent);
    }

    /**
     * 获取消息资源缓存文件夹路径
     */
    @NonNull
    public static String getMessageResourceFolder(@NonNull Context context) {
        // Example: for a cache dir C the result is C/onepush_aliyun_cache/, the folder where
        // download writes both the temp file and the final file.
        return context.getCacheDir() + MSG_RES_FOLDER;
    }

    /**
     * 下载完成，发送给主进程广播，告诉主进程消息资源已经准备好了
     * @param intent 消息属性
     */
    private void handleDownloadComplete(@NonNull Intent intent) {
        // The new intent carries the receiver action and is limited to this app's package. The
        // already-downloaded flag makes MyMessageReceiver.handleDownloadIntent pass it on instead
        // of starting another download. The job intent's extras, including the aliyun message id,
        // are copied in as well.
        Intent wrappedIntent = new Intent();
        wrappedIntent.setAction("com.alibaba.sdk.android.push.RECEIVE");
        wrappedIntent.setPackage(getPackageName());
        wrappedIntent.putExtra("_onepush_res_already_downloaded", true);
        wrappedIntent.putExtras(intent);
        sendBroadcast(wrappedIntent);
    }

    /**
     * 处理下载请求，下载完成之后告诉主进程消息资源已经准备好
     * @param intent 消息属性
     */
    private void handleDownloadStart(@NonNull final Intent intent) {
        // Only notification messages (type 1) with both an id and a large icon url are downloaded;
        // anything else maps to false without network access. The work runs on a new thread, so
        // onHandleWork returns before the download ends.
        Observable.just(OnePushUtils.parseMessageFromIntent(intent).build()).map(new Function<OnePushMessage, Boolean>() {
            @Override
            public Boolean apply(OnePushMessage msg) throws Throwable {
                if (msg.getType() == 1) {
                    String msgId = msg.getId();
                    String remoteUrl = msg.getLargeIcon();
                    if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(remoteUrl)) {
                        return download(msgId, remoteUrl);
                    }
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.getNewThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull Boolean aBoolean) {
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                // A failed pipeline still enqueues the complete job, so the message is broadcast
                // and leaves mMessageIdList either way.
                intent.putExtra(KEY_OPERATION_TYPE, OP_TYPE_DOWNLOAD_COMPLETE);
                enqueueWork(AppContextHolder3.getContext(), intent);
            }

            @Override
            public void onComplete() {
                // onNext ignores the download result, so the complete job is enqueued whether
                // download returned true or false; it goes through the stored application context.
                intent.putExtra(KEY_OPERATION_TYPE, OP_TYPE_DOWNLOAD_COMPLETE);
                enqueueWork(AppContextHolder3.getContext(), intent);
            }
        });
    }

    /**
     * 开始下载推送资源，完成之后会告诉主进程信息资源已经准备好
     * @param context 应用上下文
     * @param intent 消息属性
     */
    public static void startDownload(@NonNull Context context, @NonNull Intent intent) {
        // Only the extras are copied into a fresh intent, so the caller's action and component do
        // not travel with the job; the op type marks it as a start job.
        Intent wrappedIntent = new Intent();
        wrappedIntent.putExtras(intent);
        wrappedIntent.putExtra(KEY_OPERATION_TYPE, OP_TYPE_DOWNLOAD_START);
        enqueueWork(context, wrappedIntent);
    }

    /**
     * 检查缓存是否超出限制，是则删除过期文件
     */
    public void checkCache() {
        // 启动清理文件夹的线程
        try {
            // Any error while resolving or checking the folder is swallowed, so the download still
            // proceeds.
            String folder = getMessageResourceFolder(this);
            File msgResFolder = new File(folder);
            checkMsgResFolder(msgResFolder, FILE_EXPIRE_TIME, MSG_RES_FOLDER_MAX_SPACE);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // The receiver puts this id on the intent before startDownload; it is the key both for
        // dropping duplicates and for tracking completion.
        String msgId = intent.getStringExtra("_onepush_aliyun_msg_id");
        int opType = intent.getIntExtra(KEY_OPERATION_TYPE, OP_TYPE_DOWNLOAD_COMPLETE);
        if (opType == OP_TYPE_DOWNLOAD_START) {
            // A repeated start job for an id still in flight returns here, before any cleanup or
            // download.
            if (mMessageIdList.contains(msgId)) {
                return;
            }
            mMessageIdList.add(msgId);
        }
        switch (opType) {
            case OP_TYPE_DOWNLOAD_START:
                checkCache();// 检查缓存是否超出限制
                handleDownloadStart(intent);
                break;
            case OP_TYPE_DOWNLOAD_COMPLETE:
                handleDownloadComplete(intent);
                // The id is removed after its broadcast is sent, and stopSelf is called only once
                // no accepted start job is still waiting for completion.
                mMessageIdList.remove(msgId);
                // 所有消息处理完成后停止服务
                if (mMessageIdList.isEmpty()) {
                    stopSelf();
                }
                break;
            default:
                break;
        }
    }
}
