package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calteno.open.authshareframework.share.downloader.DownloadErrorCode;
import com.calteno.open.authshareframework.share.downloader.IDownloadListener;
import com.calteno.open.authshareframework.share.downloader.IDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads images into the app's cache folder, one file per URL (named by the URL's MD5). The
 * listener is called on the main thread.
 */
public class ImageDownloader implements IDownloader {
    private static final ImageDownloader instance = new ImageDownloader();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Call call;

    public static ImageDownloader getInstance() {
        return instance;
    }

    /** Emits the path of the downloaded file, or an error; runs on the io scheduler. */
    public static Observable<String> downloadFile(String url) {
        return Observable.fromCallable(() -> instance.fetch(AppContextHolder3.getApplication(), url).getPath())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void startDownload(Context context, String url, IDownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onDownloadFailure(DownloadErrorCode.URL_IS_EMPTY, new IllegalArgumentException("url is empty"));
            return;
        }
        if (HttpUrl.parse(url) == null) {
            listener.onDownloadFailure(DownloadErrorCode.ILLEGAL_URL, new IllegalArgumentException(url));
            return;
        }
        listener.onDownloadStart();
        Schedulers.io().scheduleDirect(() -> {
            try {
                File file = fetch(context, url);
                mainHandler.post(() -> listener.onDownloadSuccess(file));
            } catch (DownloadException e) {
                mainHandler.post(() -> listener.onDownloadFailure(e.code, e));
            }
        });
    }

    @Override
    public void cancel() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        client.dispatcher().cancelAll();
    }

    private File fetch(Context context, String url) throws DownloadException {
        File dir = new File(context.getCacheDir(), "share_images");
        File file = new File(dir, Md5Util.md5String(url));
        Response response;
        try {
            call = client.newCall(new Request.Builder().url(url).build());
            response = call.execute();
        } catch (IOException | IllegalArgumentException e) {
            throw new DownloadException(DownloadErrorCode.DOWNLOAD_REQUEST_ERROR, e);
        }
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new DownloadException(DownloadErrorCode.DOWNLOAD_REQUEST_ERROR, new IOException("HTTP " + response.code()));
            }
            dir.mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                IoUtils.copyDefault(in, out);
            } catch (IOException e) {
                file.delete();
                throw new DownloadException(DownloadErrorCode.SAVE_TO_FILE_ERROR, e);
            }
            return file;
        } finally {
            response.close();
        }
    }

    static class DownloadException extends Exception {
        final int code;

        DownloadException(int code, Exception cause) {
            super(cause);
            this.code = code;
        }
    }
}
