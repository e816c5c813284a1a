/*
 * Resolves the app's download root and content directories and makes sure each exists. The root is
 * the disk files directory from FileUtils4 plus "/", and the content directory is "content" inside
 * it. Each path is created at most once per process, once it is recorded in createdPaths. Every
 * method first hands the call to the IpChange hook if AndroidInstantRuntime reports support for
 * that method's key, and otherwise runs the local body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class DownloadPaths {
    private static transient IpChange $ipChange;

    public static final String TAG = "l02";

    /**
     * Only paths whose directory was confirmed go in here; a path that failed is tried again on
     * its next request.
     */
    public static final Map<String, Boolean> createdPaths = new HashMap<>();

    /**
     * Ensure directory.
     */
    public static boolean ensureDirectory(String path) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35299")) {
            return (Boolean) change.ipc$dispatch("35299", new Object[]{path});
        } else {
            try {
                File dir = new File(path);
                // A regular file in the way is deleted so a directory can take its place.
                if (dir.isFile()) dir.delete();
                if (!dir.exists()) dir.mkdirs();
                // Succeeds whether the directory already existed or mkdirs just made it, and fails
                // if anything but a directory ends up there.
                return dir.exists() && dir.isDirectory();
            } catch (Exception e) {
                AssertUtil.e(e);
                return false;
            }
        }
    }

    public static void initDefaultDownloadPath(String downloadPath) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35304")) {
            change.ipc$dispatch("35304", new Object[]{downloadPath});
        } else {
            // Once recorded, a path is never checked again, so a directory removed later is not
            // recreated by this method.
            if (!createdPaths.containsKey(downloadPath)) {
                if (ensureDirectory(downloadPath)) {
                    createdPaths.put(downloadPath, Boolean.TRUE);
                    LogUtil.print(TAG, "initDefaultDownloadPath " + downloadPath);
                }
            }

        }
    }

    public static String getAvailableStorage() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35308")) {
            return (String) change.ipc$dispatch("35308", new Object[0]);
        }
        String path = FileUtils4.getDiskFilesDir().getAbsolutePath();
        LogUtil.print(TAG, "getAvailableStorage = " + path);
        return path;
    }

    public static String getContentDir() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35316")) {
            return (String) change.ipc$dispatch("35316", new Object[0]);
        } else {
            try {
                // getRootDir already ends in "/", so "content" becomes a child of the root.
                String contentDir = getRootDir() + "content";
                initDefaultDownloadPath(contentDir);
                return contentDir;
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static String getRootDir() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35319")) {
            return (String) change.ipc$dispatch("35319", new Object[0]);
        } else {
            try {
                String rootDir = getAvailableStorage() + "/";
                initDefaultDownloadPath(rootDir);
                return rootDir;
            } catch (Exception e) {
                return "";
            }
        }
    }
}
