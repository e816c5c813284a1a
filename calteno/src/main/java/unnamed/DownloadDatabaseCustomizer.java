/*
 * Supplies the download library's database settings through IDataBaseCustomizer: the database
 * implementation, a day count from dataOutOfDateDays, and a sync step for an old database.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.customizer.interfaces.IDataBaseCustomizer;
import com.calteno.open.downloadx.database.IDownloadDatabase;

/**
 * 数据库配置
 */
public class DownloadDatabaseCustomizer implements IDataBaseCustomizer {
    private static transient IpChange $ipChange;

    @Override
    public IDownloadDatabase createDownloadDatabase(Context context) {
        IpChange ipChange = $ipChange;
        // Builds a new DownloadDatabaseAdapter from the given context on every call, so no
        // instance is shared between callers.
        return !AndroidInstantRuntime.support(ipChange, "24722") ? new DownloadDatabaseAdapter(context) : (IDownloadDatabase) ipChange.ipc$dispatch("24722", new Object[]{this, context});
    }

    @Override // com.calteno.open.downloadx.customizer.interfaces.IDataBaseCustomizer
    public int dataOutOfDateDays() {
        IpChange ipChange = $ipChange;
        // Fixed at 15 unless the hook supplies another value.
        return !AndroidInstantRuntime.support(ipChange, "24766") ? 15 : ((Number) ipChange.ipc$dispatch("24766", new Object[]{this})).intValue();
    }

    @Override // com.calteno.open.downloadx.customizer.interfaces.IDataBaseCustomizer
    public void syncOldDatabase(IDownloadDatabase iDownloadDatabase) {
        IpChange ipChange = $ipChange;
        // Without the hook, the passed database is left untouched.
        if (AndroidInstantRuntime.support(ipChange, "24799")) {
            ipChange.ipc$dispatch("24799", new Object[]{this, iDownloadDatabase});
        }
    }
}
