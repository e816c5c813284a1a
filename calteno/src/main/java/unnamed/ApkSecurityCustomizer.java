package unnamed;

import com.calteno.open.downloadx.customizer.interfaces.IApkSecurityCustomizer;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * CustomizerMaker's default APK check: a task whose file ends in ".apk" is an APK, checked at its own local path
 * by ApkSecurity's size rule; no directory is watched, and a path names no task, so tasks are found by their path.
 */
public class ApkSecurityCustomizer implements IApkSecurityCustomizer {

    @Override
    public List<String> apkSecurityObserverDirPathList() {
        return new ArrayList<>();
    }

    @Override
    public boolean isNeedObserverFileOpenForSecurity(String fileAbsolutePath) {
        return false;
    }

    @Override
    public String parseTaskUniqueIdFromPath(String fileAbsolutePath) {
        return null;
    }

    @Override
    public boolean isDefaultApkSecurity(IDTaskInfo dTaskInfo) {
        return false;
    }

    @Override
    public boolean checkIsApkTask(IDTaskInfo dTaskInfo) {
        String path = dTaskInfo.getLocalPath();
        return path != null && path.toLowerCase(java.util.Locale.ROOT).endsWith(".apk");
    }

    @Override
    public String realLocalApkPath(IDTaskInfo dTaskInfo) {
        return dTaskInfo.getLocalPath();
    }
}
