package unnamed;

import com.calteno.open.initbase.BaseTask;

/**
 * The download process's start task (BizInitTasks, stage DOWNLOAD_CREATE): starts the default
 * download manager, which the download plug-in's requests then use.
 */
public class DownloadInitTask extends BaseTask {

    public DownloadInitTask() {
        super("inittask_download", false);
    }

    @Override
    public void execute() {
        DownloadManagerProvider.getDefault().init(AppContextHolder3.getApplication());
    }
}
