/*
 * Downloads an update package over HTTP to a given file path on the calling thread, and reports
 * the start, progress and final outcome to a Handler as messages whose codes come from
 * VersionCheck. One shared instance comes from getInstance, and getFileFromServer is synchronized,
 * so downloads on that instance run one at a time. Another thread can call cancelDownLoad to set a
 * volatile flag that the read loop checks after each chunk. On cancel or error, the partly written
 * file is deleted, and the flags and the progress counter are reset in finally.
 */
package cn.tallafen.version;

import android.os.Handler;
import android.os.Message;

import cn.tallafen.entity.UpdateInfo;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public class DownLoadManager {
    private static DownLoadManager mDownLoadManager;
    private volatile boolean mIsCancelDownLoad;
    /**
     * Progress is reported about every 65536 bytes, which is 64 full reads of the 1024-byte
     * buffer.
     */
    private static final int sNotifySize = 64*1024;
    private int mNotifyCurrent = 0;
    private boolean mIsDownLoadError;

    private DownLoadManager() {
    }

    public static synchronized DownLoadManager getInstance() {
        if (mDownLoadManager == null) {
            mDownLoadManager = new DownLoadManager();
        }
        return mDownLoadManager;
    }

    public void cancelDownLoad() {
        // The flag is cleared only at the end of getFileFromServer, so a cancel made while no
        // download is running stays set and stops the next download after its first chunk.
        mIsCancelDownLoad = true;
    }

    public synchronized void getFileFromServer(UpdateInfo updateInfo, Handler handler, String filepath) {
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            URL url = new URL(updateInfo.getVersionsUrl());
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            // getContentLength returns -1 when the server sends no length, and that value is
            // passed unchanged in the start message.
            int fileMax = conn.getContentLength();
            sendStartMessage(handler, fileMax);
            is = conn.getInputStream();
            bis = new BufferedInputStream(is);

            file = new File(filepath);
            fos = new FileOutputStream(file);

            byte[] buf = new byte[1024];
            int len;
            int currentTotal = 0;
            while ((len = bis.read(buf)) != -1) {
                fos.write(buf, 0, len);
                currentTotal = currentTotal + len;
                // Reads can return fewer than 1024 bytes, so this adds the real count; any bytes
                // past 65536 are dropped when the counter resets to 0 rather than to the
                // remainder.
                mNotifyCurrent = mNotifyCurrent + len;
                if (mNotifyCurrent >= sNotifySize) {
                    sendDownLoadIngMsg(handler, currentTotal);
                    mNotifyCurrent = 0;
                }

                if (mIsCancelDownLoad) {
                    break;
                }
            }
            // Sends the final total even when the last stretch was under 64 KiB, and also after a
            // cancel.
            sendDownLoadIngMsg(handler, currentTotal);
        } catch (Exception e) {
            mIsDownLoadError = true;
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Success needs both flags clear, and cancel takes priority over error; any exception,
            // including a failure to open the connection or the file, sets the error flag.
            if (!mIsDownLoadError && !mIsCancelDownLoad) {
                sendSuccessMessage(handler);
            } else if (mIsCancelDownLoad) {
                sendCancelMessage(handler);
                deleteFailFile(file);
            } else if (mIsDownLoadError) {
                sendErrorMessage(handler);
                deleteFailFile(file);
            }
            mIsDownLoadError = false;
            mIsCancelDownLoad = false;
            mNotifyCurrent = 0;
        }
    }

    private void sendStartMessage(Handler handler, int fileMax) {
        Message startMsg = Message.obtain();
        startMsg.what = VersionCheck.MSG_DOWNLOAD_START;
        // The int is boxed to an Integer, so receivers must cast obj back.
        startMsg.obj = fileMax;
        handler.sendMessage(startMsg);
    }

    private void sendDownLoadIngMsg(Handler handler, int currentTotal) {
        Message downLoadIngMsg = Message.obtain();
        downLoadIngMsg.what = VersionCheck.MSG_DOWNLOAD_ING;
        downLoadIngMsg.obj = currentTotal;
        handler.sendMessage(downLoadIngMsg);
    }

    private void sendCancelMessage(Handler handler) {
        handler.sendEmptyMessage(VersionCheck.MSG_DOWNLOAD_CANCEL);
    }

    private void sendSuccessMessage(Handler handler) {
        handler.sendEmptyMessage(VersionCheck.MSG_DOWNLOAD_SUCCESS);
    }

    private void sendErrorMessage(Handler handler) {
        handler.sendEmptyMessage(VersionCheck.MSG_DOWNLOAD_ERROR);
    }

    private void deleteFailFile(File file) {
        // file is still null if an exception happened before it was created.
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
