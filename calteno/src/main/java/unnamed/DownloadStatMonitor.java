/*
 * Implements the download statistics customizer with every event callback left empty, so task,
 * crash, HTTP error, security-check and segment reports are accepted and discarded. The
 * handled-state setters store nothing, and handledSelfUpdate answers false for any task.
 */
package unnamed;

import com.calteno.open.downloadx.customizer.interfaces.IStatMonitorCustomizer;
import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.util.Map;

public class DownloadStatMonitor implements IStatMonitorCustomizer {
    public DownloadStatMonitor() {
    }

    @Override
    public void statDTaskInfoCreated(IDTaskInfo task) {
    }

    @Override
    public void statDownProcessCrash() {
    }

    @Override
    public void statDownOvered(IDTaskInfo downTaskInfo, int segNum) {
    }

    @Override
    public void addHttpRespErrMsg(String taskId, int httpCode, int segIndex, String errMsg) {
    }

    @Override
    public void waSecurityMD5Time(int consumeTime, IDTaskInfo taskInfo) {
    }

    @Override
    public void waSecurityCheckFail(int segIndex, int result, IDTaskInfo currTaskInfo) {
    }

    @Override
    public void waSegOutOfRange(int downSize, long mSegRealStartPoint, long mSegRealStartPointByFile, long mSegEndPoint, IDTaskInfo currTaskInfo) {
    }

    @Override
    public void statDownloadSimple(IDTaskInfo taskInfo, Map<String, String> segInfoMap) {
    }

    @Override
    public void statDownloadingCrashed(boolean recreated) {
    }

    @Override
    public void onStatConnectService() {
    }

    /**
     * Always false, even after setHandledSelfUpdate is called for the same task id, since that
     * call records nothing.
     */
    @Override
    public boolean handledSelfUpdate(String taskId) {
        return false;
    }

    @Override
    public void setHandledSelfUpdate(String taskId) {
    }

    @Override
    public void setHandledDoSegAgain(String url) {
    }

    @Override
    public void setHandledDoSegHijack(String taskId) {
    }

    @Override
    public void setHandledDoSegAssist(String taskId) {
    }
}
