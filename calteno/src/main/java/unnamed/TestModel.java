/*
 * Implements ModelCallback for testing: a failure shows its message in a toast, a network error
 * goes to Logger4 with the "Model" tag, and the user id is always the fixed "test_uid".
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.toast.ToastManager;

public class TestModel extends ModelCallback {
    private static transient IpChange $ipChange;


    @Override
    public void fail(String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37216")) {
            change.ipc$dispatch("37216", new Object[]{this, msg});
            return;
        }
        // The message is shown with a "fail>>>>" prefix so test failures stand out on screen.
        ToastManager.getInstance().showText("fail>>>>" + msg, 1);
    }

    @Override
    public void notifyNetError(String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37226")) {
            change.ipc$dispatch("37226", new Object[]{this, msg});
            return;
        }
        Logger4.log("Model", "notifyNetError>>>>" + msg);
    }

    @Override
    public String getUid() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "37221")) {
            return (String) change.ipc$dispatch("37221", new Object[]{this});
        }
        // The id is constant, so every request made through this callback uses the same user.
        return "test_uid";
    }

}
