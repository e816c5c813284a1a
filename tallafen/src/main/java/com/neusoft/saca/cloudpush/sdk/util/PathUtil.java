/*
 * Maps push message types to per-app folders under /neusoft/cloudpush/data/<appKey>/ on one
 * storage root, and builds local file names from message ids. getStorageDir chooses the root
 * lazily and caches it in storageDir: external storage if it exists, else the app files directory.
 * The get*Path methods read storageDir as is. The msgId helpers set it to external storage when
 * null. Results therefore depend on whether initDirs or getSdkRootPath ran first. initDirs creates
 * the type folders plus a log folder, and getWebIndexFile locates index.html for web content.
 */
package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;
import android.os.Environment;

import com.neusoft.saca.cloudpush.sdk.message.MessageType;

import java.io.File;
import java.io.FilenameFilter;

public class PathUtil
{

    private static final String audioPathName = "/audio/";
    private static final String imagePathName = "/image/";
    private static final String videoPathName = "/video/";
    private static final String messagePathName = "/message/";
    private static final String filePathName = "/file/";
    private static final String webPathName = "/web/";
    private static final String netdiskDownloadPathName = "/netdisk/";
    private static final String meetingPathName = "/meeting/";

    private static final String WEB_INDEX_FILE = "index.html";

    /**
     * Cached SDK root path; an empty value means it has not been computed yet.
     */
    private static String sdkPathDir = "";

    /**
     * Storage root shared by every path method; it stays null until first chosen.
     */
    private static File storageDir = null;

    private static final String BASE_CLOUDPUSH_PATH = "/neusoft/cloudpush/";

    /**
     * Creates the folders for six message types plus the log folder. A mkdirs failure is ignored
     * here.
     */
    public static void initDirs(String appKey, Context paramContext)
    {
        initPath(MessageType.AUDIO, appKey, paramContext);
        initPath(MessageType.IMAGE, appKey, paramContext);
        initPath(MessageType.TXT, appKey, paramContext);
        initPath(MessageType.VIDEO, appKey, paramContext);
        initPath(MessageType.FILE, appKey, paramContext);
        initPath(MessageType.WEBLINK, appKey, paramContext);
        File logPath = new File(getStorageDir(paramContext), "/neusoft/cloudpush/log/");
        if (!logPath.exists())
        {
            logPath.mkdirs();
        }

    }

    /**
     * Returns the absolute SDK folder path with a trailing slash. The folder is created on first
     * use and the path is then cached.
     */
    public static String getSdkRootPath(Context paramContext)
    {
        if (!StringUtil.isEmpty(sdkPathDir))
        {
            return sdkPathDir;
        }
        File sdkPath = new File(getStorageDir(paramContext), "/neusoft/cloudpush/sdk/");
        if (!sdkPath.exists())
        {
            sdkPath.mkdirs();
        }
        sdkPathDir = sdkPath.getAbsolutePath();
        // lastIndexOf is always below the length, so a slash is appended to any path longer than
        // one character. File drops trailing separators, so the result ends in exactly one slash.
        if (sdkPathDir.lastIndexOf("/") < sdkPathDir.length() && sdkPathDir.length() > 1)
        {
            sdkPathDir = sdkPathDir + "/";
        }
        return sdkPathDir;
    }

    /**
     * If storageDir is still null, the File is built from the name alone, giving an absolute path
     * such as /neusoft/cloudpush/data/<appKey>/image/.
     */
    public static File getImagePath(String appKey)
    {
        String fileName = getLocalPathFile(MessageType.IMAGE, appKey);
        return new File(storageDir, fileName);
    }

    public static File getAudioPath(String appKey)
    {
        String fileName = getLocalPathFile(MessageType.AUDIO, appKey);
        return new File(storageDir, fileName);
    }

    public static File getFilePath(String appKey)
    {
        String fileName = getLocalPathFile(MessageType.FILE, appKey);
        return new File(storageDir, fileName);
    }

    public static File getVideoPath(String appKey)
    {
        String fileName = getLocalPathFile(MessageType.VIDEO, appKey);
        return new File(storageDir, fileName);
    }

    public static File getMessagePath(String appKey)
    {
        String fileName = getLocalPathFile(MessageType.TXT, appKey);
        return new File(storageDir, fileName);
    }

    /**
     * Unlike its static siblings this is an instance method, so calling it needs a PathUtil
     * object.
     */
    public File getWebPath(String appKey)
    {
        String fileName = getLocalPathFile(MessageType.WEBLINK, appKey);
        return new File(storageDir, fileName);
    }

    /**
     * 获取所有的存储路径
     * 
     * @param paramContext
     * @return 返回外部SD卡路径，或应用程序目录
     */

    private static File getStorageDir(Context paramContext)
    {
        // External storage wins whenever its directory exists. Otherwise the app's files directory
        // becomes the root for the rest of the process.
        if (storageDir == null)
        {
            File localFile = Environment.getExternalStorageDirectory();
            if (localFile.exists())
            {
                storageDir = localFile;
                return storageDir;
            }
            storageDir = paramContext.getFilesDir();
        }
        return storageDir;
    }

    /**
     * 
     * 初始化文件路径
     * 
     * @param paramContext
     * @return 创建的文件目录对像
     */

    private static File initPath(MessageType type, String appKey, Context paramContext)
    {
        String str = getLocalPathFile(type, appKey);
        File filePath = new File(getStorageDir(paramContext), str);
        if (!filePath.exists())
        {
            filePath.mkdirs();
        }
        return filePath;
    }

    /**
     * 
     * 根据原路径，获取临时路径
     * 
     * @param paramFile
     * @return 临时文件对像
     */

    public static File getTempPath(File paramFile)
    {
        return new File(paramFile.getAbsoluteFile() + ".tmp");
    }


    /**
     * Returns a path relative to the storage root, e.g. IMAGE with key "k1" gives
     * /neusoft/cloudpush/data/k1/image/. Notification, command, confirm, user-defined and location
     * types share the image folder, and any other type uses the message folder.
     */
    private static String getLocalPathFile(MessageType type, String appKey)
    {
        String subPath = messagePathName;
        switch (type)
        {
        case WEBLINK:
            subPath = webPathName;
            break;
        case IMAGE:
            subPath = imagePathName;
            break;
        case AUDIO:
            subPath = audioPathName;
            break;
        case VIDEO:
            subPath = videoPathName;
            break;
        case FILE:
            subPath = filePathName;
            break;
        case NOTIFICATION:
        case COMMAND:
        case CONFIRM:
        case USERDEF:
        case LOCATION:
            subPath = imagePathName;
            break;
        case TXT:
            subPath = messagePathName;
            break;
        default:
            break;
        }
        return BASE_CLOUDPUSH_PATH + "data/" + appKey + subPath;
    }

    /**
     * Appends "<msgId>-<last segment of remoteFilePath>". For example, id 42 and a/b/pic.jpg under
     * IMAGE give .../image/42-pic.jpg under the storage root. remoteFilePath must not be null.
     */
    public static String getLocalPathFile(MessageType type, String appKey, long msgId,
            String remoteFilePath)
    {

        String localPath = getLocalPathFile(type, appKey);
        if (remoteFilePath.contains("/"))
        {
            localPath += msgId + "-" + remoteFilePath.substring(remoteFilePath.lastIndexOf("/") + 1);
        }
        else
        {
            localPath += msgId + "-" + remoteFilePath;
        }
        if (storageDir == null)
        {
            storageDir = Environment.getExternalStorageDirectory();
        }
        File f = new File(storageDir, localPath);
        return f.getAbsolutePath();
    }

    /**
     * Each web message gets a folder named after its msgId, and the index file is then looked up
     * inside it.
     */
    public static String getLocalPathFileWeb(String appKey, long msgId)
    {
        String localPath = getLocalPathFile(MessageType.WEBLINK, appKey);
        localPath += msgId;
        if (storageDir == null)
        {
            storageDir = Environment.getExternalStorageDirectory();
        }
        File path = new File(storageDir, localPath);

        return getWebIndexFile(path.getAbsolutePath());
    }

    /**
     * Returns rootpath/index.html if it exists. Otherwise it returns the first index.html found in
     * an immediate subfolder, in listFiles order. Failing that, it returns rootpath/index.html
     * even though that file is absent. For example, a root holding only folder site with
     * site/index.html yields that file.
     */
    public static String getWebIndexFile(String rootpath)
    {
        File path = new File(rootpath);
        File webfile = new File(path, "/" + WEB_INDEX_FILE);
        if (path.exists())
        {
            if (webfile.exists())
            {
                return webfile.getAbsolutePath();
            }
            else
            {
                // look one level down for an index file
                for (File f : path.listFiles())
                {
                    if (f.isDirectory())
                    {
                        // IndexFilter is an inner class, so a PathUtil instance is created only to
                        // construct it.
                        File[] in = f.listFiles(new PathUtil().new IndexFilter());
                        if (in.length > 0)
                        {
                            return in[0].getAbsolutePath();
                        }
                    }
                }
                return webfile.getAbsolutePath();
            }
        }
        else
        {
            return webfile.getAbsolutePath();
        }
    }

    public static String getLocalPathFileVideoThn(String appKey, long msgId)
    {
        String localPath = getLocalPathFile(MessageType.VIDEO, appKey);
        // The thumbnail is named <msgId>.png and sits directly in the video folder, e.g.
        // .../video/42.png.
        localPath += msgId + ".png";
        if (storageDir == null)
        {
            storageDir = Environment.getExternalStorageDirectory();
        }
        File f = new File(storageDir, localPath);
        return f.getAbsolutePath();
    }

    class IndexFilter implements FilenameFilter
    {
        @Override
        public boolean accept(File dir, String filename)
        {
            if (WEB_INDEX_FILE.equals(filename))
            {
                return true;
            }
            return false;
        }
    }

}
