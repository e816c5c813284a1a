/*
 * Startup task that initialises the splash downloader singleton with a ContextListener wrapping
 * the context from AppContextHolder3.
 */
package unnamed;

import cn.alrebex.splash_downloader.DownloaderManager;

import com.calteno.open.initbase.BaseTask;

public class SplashDownloaderInitTask extends BaseTask {

    public SplashDownloaderInitTask() {
        super("inittask_splash_downloader", false);
    }

    @Override
    public void execute() {
        DownloaderManager.INSTANCE.init(new ContextListener(AppContextHolder3.getContext()));
    }
}
