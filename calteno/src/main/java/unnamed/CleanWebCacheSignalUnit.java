/*
 * Handles signals registered under "13002" by parsing their data into WebViewSignalData, reporting
 * success at once, and then, 2000 ms later on thread 1, deleting all web storage, all cookies, or
 * both, according to two flags. The delayed work passes through a foreground check first. A silent
 * run while the app is in the foreground is failed with code 6001 and biz code "9002" instead.
 * After the cleanup has run, a task posted to thread 2 calls AppExitUtil.exitApp with the app
 * context and false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.homeimpl.scene_knife.signalbean.WebViewSignalData;
import com.uc.webview.export.CookieManager;
import com.uc.webview.export.WebStorage;

import java.util.ArrayList;
import java.util.List;

public class CleanWebCacheSignalUnit implements ISignalUnit {
    /**
     * The check runs when the delayed task fires, not when the signal arrives, so it sees the app
     * state about 2000 ms later.
     */
    private void runAfterForegroundCheck(boolean isSilence, Signal signal, ExecuteCallback callback, Runnable runnable) {
        // A silent signal must not run while the app is in the foreground
        if(isSilence && TopActivityTracker.isInForeground()) {
            ExecuteResponse response = new ExecuteResponse();
            response.setCode(6001);
            response.setBizCode("9002");
            response.setSignal(signal);
            callback.fail(response, new Exception("silence sign execute is foreground"));
            return;
        }
        // The exit task is posted only after the work has run, and is skipped when the foreground
        // check fails.
        runnable.run();
        scheduleCacheCheck();
    }

    public final void scheduleCacheCheck() {
        ThreadManager.postTo(2, () -> {
            AppExitUtil.exitApp(AppContextHolder3.getContext(), false);
        });
    }

    public final void executeDelayed(boolean isSilence, @NonNull Signal signal, @NonNull Runnable runnable, @NonNull ExecuteCallback callback) {
        ThreadManager.postToDelayed(1, ()-> {
            runAfterForegroundCheck(isSilence, signal, callback, runnable);
        }, 2000L);
    }

    @NonNull
    @Override
    public List<String> register() {
        ArrayList<String> list = new ArrayList<>();
        list.add("13002");
        return list;
    }

    @Override
    public boolean run(@NonNull Signal signal, @NonNull ExecuteCallback callback) {
        // A null parse result is the only failure path. Both flags are read from the parsed object
        // later, inside the delayed task.
        WebViewSignalData data = JsonUtils.parseObject(signal.getData(), WebViewSignalData.class);
        if(data != null) {
            callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));

            executeDelayed(true, signal, ()->{
                if(data.isCleanWebCache) {
                    WebStorage.getInstance().deleteAllData();
                }
                if(data.isCleanWebCookies) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookies(null);
                    cookieManager.flush();
                }
            }, callback);
        } else {
            callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new Exception(" json parse fail"));
        }
        // Returns true on both paths, so the outcome reaches the caller only through the callback.
        return true;
    }
}
