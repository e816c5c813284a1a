/*
 * A single factory that hands out each customizer the download module uses: task info, connection,
 * database, common logging, error and stat monitoring, download policy and APK security.
 */
package com.calteno.open.downloadx.customizer.interfaces;

public interface ICustomizerMaker {
    ITaskInfoCustomizer taskInfoCustomizer();
    
    IConnectCustomizer connectCustomizer();
    
    IDataBaseCustomizer dataBaseCustomizer();

    ICommonCustomizer commonCustomizer();

    IErrorMonitorCustomizer errorMonitorCustomizer();

    IStatMonitorCustomizer statMonitorCustomizer();

    IDownloadCustomizer downloadCustomizer();

    IApkSecurityCustomizer apkSecurityCustomizer();

}
