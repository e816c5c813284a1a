package unnamed;

import com.calteno.open.initbase.BaseTask;

/**
 * The web view's start task (BizInitTasks, with the first activity, however it was woken):
 * sets up the web core through WebViewInitializer, which inittask_web_preload waits for.
 */
public class WebViewInitTask extends BaseTask {

    public WebViewInitTask() {
        super("inittask_webview", false);
    }

    @Override
    public void execute() {
        WebViewInitializer.getInstance().init(new ServiceConfig.ServiceConfigBuilder()
                .setDebug(AppRuntimeInfo.isDebuggable())
                .build(AppContextHolder3.getApplication()));
    }
}
