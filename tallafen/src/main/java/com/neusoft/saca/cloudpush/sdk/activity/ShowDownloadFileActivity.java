/*
 * Opens an offline file delivered with a push message, choosing how to show it from the message
 * type in the launching intent. If the local copy already exists and is not a zipped web package,
 * it goes straight to the browser screen, the photo pager, the system video viewer or a generic
 * file opener. A web link whose local value is itself a link opens directly. Otherwise the remote
 * path is downloaded into the local path, and the response handler does the same dispatch once the
 * file arrives, unzipping web packages first. The type and weblocalFile fields, set in onCreate,
 * steer the handler's later callbacks.
 */
package com.neusoft.saca.cloudpush.sdk.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.neusoft.saca.cloudpush.sdk.R;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.message.MessageType;
import com.neusoft.saca.cloudpush.sdk.util.CommonUtil;
import com.neusoft.saca.cloudpush.sdk.util.DownloadFileUtil;
import com.neusoft.saca.cloudpush.sdk.util.FileUtils;
import com.neusoft.saca.cloudpush.sdk.util.MResource;
import com.neusoft.saca.cloudpush.sdk.util.PathUtil;
import com.neusoft.saca.cloudpush.sdk.util.ZipUtil;

import java.io.File;

import org.apache.http.Header;

/**
 * 处理离线普通文件下载后的操作
 */
public class ShowDownloadFileActivity extends BaseActivity
{

    private static final String TAG = "ShowNormalFileActivity";

    //消息类型，默认为MessageType.NOTIFICATION
    private MessageType type = MessageType.NOTIFICATION;

    // 对于WEBLINK离线zip包，解压到这个文件所在的文件夹
    private String weblocalFile = null;

    /**
     * Moved only by the handler's onProgress, so it stays unchanged when the file is already
     * local.
     */
    private ProgressBar progressBar;

    /**
     * 处理离线文件的Activity
     *
     * 1. 如果文件已经存在本地，直接打开文件
     * 2. 如果文件不存在，会先下载文件再打开文件
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        int layoutId = MResource.getIdByName(getApplication(), "layout", "activity_show_file");
        setContentView(layoutId);

        int progressBarId = MResource.getIdByName(getApplication(), "id", "progressBar");
        progressBar = (ProgressBar) findViewById(progressBarId);

        int textViewId = MResource.getIdByName(getApplication(), "id", "textView");
        TextView txtView = (TextView) findViewById(textViewId);

        // getExtras() must not be null here; the intent carries remotepath and localfile, and
        // messagetype falls back to 1 when it is absent.
        String remoteFilePath = getIntent().getExtras().getString("remotepath");
        String localPathFile = getIntent().getExtras().getString("localfile");
        int ntype = getIntent().getExtras().getInt("messagetype", 1);
        type = MessageType.valueOf(ntype);

        int stringId;

        if (type == MessageType.WEBLINK) {
            stringId = MResource.getIdByName(getApplication(), "string", "downloading_show_webfile");
            txtView.setText(stringId);

            // 离线包zip文件
            if (ZipUtil.isZipFile(localPathFile)) {
                // A non-null weblocalFile forces the download branch below even when the zip
                // already exists locally, because the shortcut requires it to be null; a missing
                // localfile_web extra leaves it null.
                String localBasePath = getIntent().getExtras().getString("localfile_web");

                // zip文件解压到该路径的父目录
                weblocalFile = localBasePath;
            }

        } else
            switch (type) {
                case VIDEO:
                    MResource.getIdByName(getApplication(), "string", "downloading_show_video");
                    txtView.setText(R.string.downloading_show_video);
                    break;

                case FILE:
                    stringId = MResource.getIdByName(getApplication(), "string", "downloading_show_file");
                    txtView.setText(stringId);
                    break;
            }

        File openFile = new File(localPathFile);
        // For example, an IMAGE message whose localfile already exists skips the download and goes
        // straight to ShowPhotoViewPagerActivity with both paths.
        if ((null != localPathFile) && openFile.exists() && (null == weblocalFile)) {
            Intent intent;
            switch (type) {
                case WEBLINK:
                    intent = new Intent(ShowDownloadFileActivity.this, BrowserWebActivity.class);
                    intent.putExtra("weburl", "file://" + localPathFile);
                    startActivity(intent);
                    finish();
                    break;

                case IMAGE:
                    intent = new Intent(ShowDownloadFileActivity.this, ShowPhotoViewPagerActivity.class);
                    intent.putExtra("localfile", localPathFile);
                    intent.putExtra("remotepath", remoteFilePath);
                    startActivity(intent);
                    finish();
                    break;

                case VIDEO:
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The MIME type is fixed to video/mp4 whatever the file's extension, so the
                    // system offers apps that handle that type.
                    intent.setDataAndType(Uri.fromFile(openFile),  "video/mp4");
                    startActivity(intent);
                    finish();
                    break;

                case FILE:
                    FileUtils.openFile(openFile, ShowDownloadFileActivity.this);
                    finish();
                    break;
            }
        }
        else if (MessageType.WEBLINK.equals(type) && CommonUtil.isWeblink(localPathFile))
        {
            Intent intent = new Intent(ShowDownloadFileActivity.this, BrowserWebActivity.class);
            intent.putExtra("weburl", localPathFile);
            startActivity(intent);
            finish();
        }

        else {
            // The handler writes the body into localPathFile and decides what to open when the
            // transfer ends.
            DownloadFileUtil.getInstance().downloadFile(
                    ShowDownloadFileActivity.this, remoteFilePath, null,
                    getResponseHandler(localPathFile, remoteFilePath));
        }
    }

    /**
     * 离线文件下载回调函数，主要负责离线文件下载后的处理。
     *
     * @param localPathFile 本地文件路径+文件名
     * @param remoteFilePath 服务器文件路径+文件名
     */
    private ResponseHandlerInterface getResponseHandler(final String localPathFile,
                                                        final String remoteFilePath)
    {
        // Both onSuccess and onFailure end with finish(), so this screen lasts for one download
        // only.
        return
                new FileAsyncHttpResponseHandler(new File(localPathFile))
                {
                    @Override
                    public void onStart()
                    {
                        CPLog.d(TAG, "offline file download start.");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File response)
                    {
                        CPLog.d(TAG, "offline file transfer ok:" + statusCode);

                        Intent intent;
                        switch (type) {
                            case WEBLINK:
                                if (null == weblocalFile) {
                                    intent = new Intent(ShowDownloadFileActivity.this, BrowserWebActivity.class);
                                    intent.putExtra("weburl", "file://" + localPathFile);
                                    startActivity(intent);
                                    break;
                                }
                                // The package is unpacked into the parent directory of
                                // weblocalFile; a localfile_web of /data/pkg/page gives /data/pkg
                                // as the root.
                                File indexRootPath = new File(weblocalFile).getParentFile();
                                // mkdir creates only the last directory level.
                                if(!indexRootPath.exists()) indexRootPath.mkdir();

                                // A failed unzip only shows a toast; the code still looks for the
                                // index page and opens the browser.
                                if(!ZipUtil.upZipFile(response, indexRootPath.getAbsolutePath()))
                                    Toast.makeText(ShowDownloadFileActivity.this,
                                            "解压文件失败: " + response.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                // PathUtil derives the entry page from the unpacked root; a
                                // missing page is reported, yet the browser is still launched with
                                // its URL.
                                String indexFile = PathUtil.getWebIndexFile(indexRootPath.getAbsolutePath());
                                if(!(new File(indexFile)).exists())
                                    Toast.makeText(ShowDownloadFileActivity.this,
                                            "模板文件丢失: " + weblocalFile, Toast.LENGTH_SHORT).show();

                                intent = new Intent(ShowDownloadFileActivity.this, BrowserWebActivity.class);
                                intent.putExtra("weburl", "file://" + indexFile);
                                startActivity(intent);
                                break;

                            case IMAGE:
                                intent = new Intent(ShowDownloadFileActivity.this, ShowPhotoViewPagerActivity.class);
                                intent.putExtra("localfile", localPathFile);
                                intent.putExtra("remotepath", remoteFilePath);
                                startActivity(intent);
                                break;

                            case VIDEO:
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(new File(localPathFile)), "video/mp4");
                                startActivity(intent);
                                break;

                            case FILE:
                                // response is the file the handler was built with, the same path
                                // as localPathFile.
                                FileUtils.openFile(response, ShowDownloadFileActivity.this);
                                break;

                            default:
                                break;
                        }
                        // Reached after every case, including default, so the activity closes once
                        // the next screen has been started.
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, File file)
                    {
                        CPLog.e(TAG, "offline file transfer error:" + statusCode);
                        Toast.makeText(ShowDownloadFileActivity.this,
                                "下载文件失败: " + remoteFilePath, Toast.LENGTH_SHORT).show();

                        // Deleting the partial file stops the next launch from taking it for a
                        // complete local copy through the existence check in onCreate.
                        if (file.exists())
                            file.delete();

                        finish();
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize)
                    {
                        // Skips a zero or negative total length, which would otherwise divide by
                        // zero.
                        if (totalSize <= 0)
                            return;
                        // 100L keeps the product in long so large files do not overflow int;
                        // 1,500,000 of 3,000,000 bytes gives 50.
                        int progress = (int) (100L * bytesWritten / totalSize);
                        progressBar.setProgress(progress);
                    }
                };
    }
}
