/*
 * Answers every download policy question with a constant, apart from checkExistFile, which asks
 * the task itself; the callback hooks do nothing.
 */
package unnamed;

import com.calteno.open.downloadx.customizer.interfaces.IDownloadCustomizer;
import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;

public class DefaultDownloadCustomizer implements IDownloadCustomizer {
    @Override
    public int maxSchedulerTaskCount(String schedulerName) {
        // Every scheduler name gets the same cap of 3; the argument is ignored.
        return 3;
    }

    @Override
    public int defaultRetryCount() {
        return 5;
    }

    @Override
    public boolean canSupportChangeHost(IDTaskInfo task) {
        return true;
    }

    @Override
    public boolean preCheckFileInvalid(IDTaskInfo task) {
        return false;
    }

    @Override
    public void onCheckFileInvalid(IDTaskInfo task) {
    }

    @Override
    public boolean needCheckCompletedFileValid(IDTaskInfo task) {
        return true;
    }

    @Override
    public boolean needCheckFileSize(IDTaskInfo task) {
        return true;
    }

    @Override
    public boolean checkExistFile(IDTaskInfo task) {
        // Only a DTaskInfo can pass; any other IDTaskInfo implementation, and null, gives false
        // because instanceof fails.
        return task instanceof DTaskInfo ? ((DTaskInfo)task).checkLocalFileIntegrity() : false;
    }

    @Override
    public boolean customCheckFileValid(String md5, IDTaskInfo task) {
        // The md5 argument is never compared; every file is accepted.
        return true;
    }

    @Override
    public boolean cancelFileInvalidStateIfNeed(IDTaskInfo task) {
        return false;
    }

    @Override
    public boolean canDownloadToRom(IDTaskInfo task) {
        return true;
    }

    @Override
    public boolean isDefaultWifiOnly() {
        // Downloads default to Wi-Fi only and, per isDefaultBreakPoint below, to breakpoint mode.
        return true;
    }

    @Override
    public boolean enableSegThreadAssist(IDTaskInfo task) {
        return true;
    }

    @Override
    public boolean enableSegThreadAgain(IDTaskInfo task) {
        return true;
    }

    @Override
    public String getDefaultSchedulerName() {
        return "downloadX";
    }

    @Override
    public boolean isDefaultBreakPoint() {
        return true;
    }

    @Override
    public void updatePackageInfo(IDTaskInfo packageInfo) {
    }
}
