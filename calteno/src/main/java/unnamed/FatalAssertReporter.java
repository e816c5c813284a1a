/*
 * Reports a failed assertion. In debug mode it logs the message, shows a long toast and throws an
 * AssertionError. Otherwise it only logs the message through Logger4.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;

public class FatalAssertReporter implements AssertUtil.IAssert {

    @Override
    public void assertDie(String errorMessage) {

        if (AppContextHolder3.isDebugMode()) {
            AssertionError error = new AssertionError(errorMessage);

            // 消息不以 fatal 开头时附带堆栈信息
            Log.e("fatal", errorMessage + "\n" + (errorMessage == null || errorMessage.startsWith("fatal") ? "" : Log.getStackTraceString(error)));
            ToastManager.getInstance().showText("fatal exception >>> " + errorMessage, Toast.LENGTH_LONG);
            // The error is thrown to the caller of assertDie, so a debug build stops at the
            // failing assertion.
            throw error;
        } else {
            // A null message is logged as the literal "assertDie", so the entry is never empty.
            Logger4.logError("fatal", errorMessage == null ? "assertDie" : errorMessage);
        }
    }
}
