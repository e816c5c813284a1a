/*
 * Downloads a URL with OkHttp into a temporary file and renames it to its final name, reporting
 * progress through the callback. execute builds a request from the task and stores the Call so
 * cancel can stop it from another thread. It hands a successful response to downloadBody, which
 * writes the body into cacheDir as fileName plus .tmp. Results and failures come back as
 * DownloadResponse values, with cancellation, HTTP failure and other errors mapped to
 * DownloadException codes.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.callback.IDownloadProcessCallback;
import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;
import cn.alrebex.splash_downloader.request.IDownloadCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.text.Regex;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OkHttpDownloadCall implements IDownloadCall {

    public OkHttpClient client;

    /**
     * Volatile because cancel may run on a different thread from execute and the read loop.
     */
    public volatile Call call;

    public OkHttpDownloadCall(@Nullable OkHttpClient client) {
        this.client = client;
    }

    @WorkerThread
    public final String downloadBody(DownloadRequest3 task, Response response, IDownloadCallback callback) throws Exception {
        long max = 0;
        long percent = 0;
        InputStream in = null;
        FileOutputStream out = null;
        byte[] bytes = new byte[20 * 1024];
        if (response.body() != null) {
            // contentLength is -1 when the length is unknown, so max can be -1.
            max = response.body().contentLength();
        }
        try {
            in = response.body() != null ? response.body().byteStream() : null;
            if (in == null) {
                return "";
            }
            String cacheDir = task.getCacheDir();
            if (cacheDir != null) {
                File parent = new File(cacheDir);
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                // An existing file at the final path is removed first so the later rename can take
                // its place.
                if (FileUtils6.isFileExists(task.getFullPath())) {
                    FileUtils6.deleteFile(task.getFullPath());
                }

                File file = new File(parent, task.getFileName() + ".tmp");
                // a complete temporary file is reused without downloading again
                if (file.isFile() && file.length() > 0 && file.length() == max) {
                    IDownloadProcessCallback lp = null;
                    if (callback instanceof IDownloadProcessCallback) {
                        lp = (IDownloadProcessCallback) callback;
                    }
                    if (lp != null) {
                        lp.onProgress(task, 1f, max);
                    }
                } else {
                    if (file.exists()) {
                        FileUtils6.deleteFile(file.getPath());
                    }
                    // The temp file was just deleted, so appending starts from an empty file.
                    out = new FileOutputStream(file, true);
                    int len = 0;
                    long speed = 0;
                    // Reading stops when the byte count reaches the content length or the stream
                    // ends.
                    while (percent != max && (len = in.read(bytes)) != -1) {
                        // Cancellation is checked after each read, and the partial temp file is
                        // deleted before failing.
                        if (this.call != null && this.call.isCanceled()) {
                            FileUtils6.deleteFile(file.getPath());
                            throw new DownloadException(DownloadError.DOWN_CANCEL);
                        }
                        percent += len;
                        out.write(bytes, 0, len);
                        // Progress is throttled: with a 100 KB chunk size and full 20 KB reads,
                        // 100 KB since the last report is not enough, so the report comes after
                        // the sixth read at 120 KB. Another report comes once the count reaches
                        // max.
                        if (callback != null && ((percent - speed) > task.getChunkSize() || (percent >= max))) {
                            speed = percent;
                            IDownloadProcessCallback lp = null;
                            if (callback instanceof IDownloadProcessCallback) {
                                lp = (IDownloadProcessCallback) callback;
                            }
                            if (lp != null) {
                                lp.onProgress(task, ((float) percent * 1.0f) / max, max);
                            }
                        }
                    }
                    out.flush();
                }
                String filePath = file.getAbsolutePath();
                String key = "\\.tmp$";
                // Strips only a trailing .tmp, so /cache/a.mp4.tmp becomes /cache/a.mp4; a failed
                // rename yields an empty path.
                String newFileFullPath = new Regex(key).replace(filePath, "");
                if (!file.renameTo(new File(newFileFullPath))) {
                    return "";
                }
                return newFileFullPath;
            }
            // Without a cache directory nothing is written, and the empty path marks failure.
            return "";
        } catch (Exception e) {
            throw e;
        } finally {
            // Close errors are ignored so they cannot replace the result or the exception thrown
            // above.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException intentException) {
            }

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioException) {
            }
        }
    }

    @Override
    public void cancel() {
        if (this.call != null) {
            this.call.cancel();
        }
    }

    @WorkerThread
    @NotNull
    @Override
    public DownloadResponse execute(@NotNull DownloadRequest3 task, @Nullable IDownloadProcessCallback callback) {
        Request request = new Request.Builder()
            .url(task.getUrl())
            .build();

        // A null client leaves call null, which falls through to the failure response with no HTTP
        // code.
        call = client != null ? client.newCall(request) : null;
        try {
            Response response = call != null ? call.execute() : null;
            if (response != null && response.isSuccessful()) {
                String path = downloadBody(task, response, callback);
                // An empty path from downloadBody counts as failure, the same as an unsuccessful
                // status.
                if (path != null && path.length() > 0) {
                    return new DownloadResponse(true, new DownloadResult(path), null, 4, null);
                }
            }
            if (response != null) {
                response.close();
            }
            return new DownloadResponse(false, null,
                new DownloadException(DownloadError.DOWN_REQUEST_FAIL, response != null ? Integer.valueOf(response.code()) : null), 2, null);
        } catch (Exception e) {
            DownloadException downloadException;
            // Any exception after the call was cancelled reports DOWN_CANCEL. Otherwise a
            // DownloadException keeps its own error and other exceptions become DOWN_REQUEST_FAIL,
            // with the original attached as the cause.
            if (call != null && call.isCanceled()) {
                downloadException = new DownloadException(DownloadError.DOWN_CANCEL);
            } else {
                downloadException = e instanceof DownloadException ? (DownloadException) e : new DownloadException(DownloadError.DOWN_REQUEST_FAIL);
            }
            return new DownloadResponse(false, null, downloadException.cause(e), 2, null);
        }
    }
}
