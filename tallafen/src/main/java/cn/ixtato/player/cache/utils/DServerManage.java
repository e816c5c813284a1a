package cn.ixtato.player.cache.utils;

import android.util.Log;

import cn.ixtato.player.cache.download.DServer;

import java.io.IOException;

public class DServerManage {
    public static final String TAG = "httpServer";
    public static final int PORT = 8080;
    private DServer dServer;
    private static DServerManage dServerManage;

    /**
     * A lazy singleton. The synchronized getter keeps it to one DServer bound to PORT per process.
     */
    public static synchronized DServerManage getInstance() {
        if (dServerManage == null) {
            dServerManage = new DServerManage();
        }
        return dServerManage;
    }

    private DServerManage() {
        dServer = new DServer(PORT);
    }

    public void startServer() {
        try {
            if (dServer == null) {
                dServer = new DServer(PORT);
            }
            // Starts the server only when it is not already running.
            if (!dServer.isAlive()) {
                dServer.start(5000, false);
            }
            Log.i(TAG, "服务启动成功\n");
        } catch (IOException ioe) {
            Log.e(TAG, "启动服务失败：\n" + ioe);
        } catch (Exception e) {
            Log.e(TAG, "启动服务失败：\n" + e);
        }
    }

    /**
     * The stop runs at most once per created server, because dServer is cleared afterwards.
     */
    public void finish() {
        if (dServer != null) {
            dServer.stop();
            Log.i(TAG, "服务已经关闭");
            dServer = null;
        }
    }

}
