package unnamed;

import com.calteno.open.downloadx.customizer.interfaces.IApkSecurityCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.ICommonCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IConnectCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.ICustomizerMaker;
import com.calteno.open.downloadx.customizer.interfaces.IDataBaseCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IDownloadCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.IStatMonitorCustomizer;
import com.calteno.open.downloadx.customizer.interfaces.ITaskInfoCustomizer;

/**
 * The download engine's settings: the customizers of the maker that DownloadManager3's init hands in.
 */
public class DownloadConfig2 {
    private static final DownloadConfig2 INSTANCE = new DownloadConfig2();

    private volatile ICustomizerMaker customizerMaker;

    public static DownloadConfig2 getInstance() {
        return INSTANCE;
    }

    public void setCustomizerMaker(ICustomizerMaker customizerMaker) {
        this.customizerMaker = customizerMaker;
    }

    public ICommonCustomizer commonCustomizer() {
        return customizerMaker.commonCustomizer();
    }

    public IDownloadCustomizer downloadCustomizer() {
        return customizerMaker.downloadCustomizer();
    }

    public IConnectCustomizer connectCustomizer() {
        return customizerMaker.connectCustomizer();
    }

    public IDataBaseCustomizer dataBaseCustomizer() {
        return customizerMaker.dataBaseCustomizer();
    }

    public IApkSecurityCustomizer apkSecurityCustomizer() {
        return customizerMaker.apkSecurityCustomizer();
    }

    public ITaskInfoCustomizer taskInfoCustomizer() {
        return customizerMaker.taskInfoCustomizer();
    }

    public IStatMonitorCustomizer statMonitorCustomizer() {
        return customizerMaker.statMonitorCustomizer();
    }
}
