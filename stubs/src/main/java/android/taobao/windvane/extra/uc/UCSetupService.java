// Stand-in for WindVane's setup of the UC web core and of its player (Apollo): n() and o() register the listeners
// told of the player's and the core's download and start. The system WebView core needs neither, so nothing is
// downloaded here.
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.base.UCKnownException;
import com.uc.webview.export.extension.IRunningCoreInfo;

public class UCSetupService {
    public interface IUCSetupListener {
        void onDownloadStart(String url);

        void onDownloadFinish();

        void onInitStart(IRunningCoreInfo info);

        void onSuccess();

        void onFailed(UCKnownException exception);
    }

    private static IUCSetupListener sPlayerSetupListener;
    private static IUCSetupListener sCoreSetupListener;

    public static void n(IUCSetupListener listener) {
        sPlayerSetupListener = listener;
    }

    public static void o(IUCSetupListener listener) {
        sCoreSetupListener = listener;
    }

    /** Whether this process is one the UC core starts for itself; the system WebView core starts none. */
    public static boolean l(Context context) {
        return false;
    }

    public static IUCSetupListener getPlayerSetupListener() {
        return sPlayerSetupListener;
    }

    public static IUCSetupListener getCoreSetupListener() {
        return sCoreSetupListener;
    }
}
