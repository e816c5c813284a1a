/*
 * Adapts the shared ImageDownloader to the share framework's IDownloader, relaying each callback
 * to an optional listener. Failures from the downloader are logged with the URL, error code and
 * stack trace before being relayed. A success becomes failure code 3 when the file is missing. It
 * also becomes code 3 when ShareAguaManager enables the post-download check and the image is not
 * square, and then the file is deleted too.
 */
package com.calteno.open.cauthshareimpl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calteno.open.authshareframework.share.downloader.IDownloadListener;
import com.calteno.open.authshareframework.share.downloader.IDownloader;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.FileUtils6;
import unnamed.ImageDownloader;
import unnamed.TrackerLogger2;

public class ShareDownloaderWrapper implements IDownloader {

    @NonNull
    public ImageDownloader downloader = ImageDownloader.getInstance();

    @Override
    public void cancel() {
        downloader.cancel();
    }

    @Override
    public void startDownload(Context context, String url, final IDownloadListener downloadListener) {
        downloader.startDownload(context, url, new IDownloadListener() {

            @Override
            public void onDownloadProgress(long sumSize, long downloadSize) {
                if (downloadListener != null) {
                    downloadListener.onDownloadProgress(sumSize, downloadSize);
                }
            }

            @Override
            public void onDownloadFailure(int errCode, Exception e) {
                // Only the downloader's own failures are logged here; the code-3 failures raised
                // in onDownloadSuccess go straight to the listener without this log.
                String log = "分享图片下载失败" +
                        ",url = " + url +
                        ", errorCode = " + errCode +
                        ",error = " + Log.getStackTraceString(e);
                TrackerLogger2.error("share", "share").message(log).commit();

                if (downloadListener != null) {
                    downloadListener.onDownloadFailure(errCode, e);
                }
            }

            @Override
            public void onDownloadStart() {
                if (downloadListener != null) {
                    downloadListener.onDownloadStart();
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                // Code 3 is used both for a missing file and for a rejected image.
                if (file == null || !file.exists()) {
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailure(3, new FileNotFoundException());
                    }
                    return;
                }

                if (ShareAguaManager.enableCheckFileAfterDownload()) {
                    // only decode the bounds to compare width and height
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, only the dimensions are read and no pixel
                    // bitmap is built.
                    BitmapFactory.decodeFile(file.getPath(), options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    // For example, an 800x800 image passes, while an 800x600 one is deleted and
                    // reported as a failure.
                    if (width != height) {
                        FileUtils6.deleteFile(file);
                        if (downloadListener != null) {
                            downloadListener.onDownloadFailure(
                                    3,
                                    new Exception("Image is invalid: Image aspect ratio is not equal to 1")
                            );
                        }
                        return;
                    }
                }

                // Reached only for an existing file that passed the square check or had the check
                // disabled.
                if (downloadListener != null) {
                    downloadListener.onDownloadSuccess(file);
                }
            }
        });
    }
}
