/*
 * Supplies ConvertInterface.Tools with two helpers: one hides the soft keyboard through
 * InputMethodManager, and one is a network check whose local body returns true without querying
 * connectivity. Each method first offers the call to the IpChange dispatcher and returns the
 * dispatcher's result when AndroidInstantRuntime.support accepts the key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class ConvertToolsImpl implements ConvertInterface.Tools {
    private static transient IpChange $ipChange;


    /**
     * 隐藏软键盘
     */
    @Override
    public void hideKeyboard(Context context, View focusView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16224")) {
            change.ipc$dispatch("16224", new Object[]{this, context, focusView});
            return;
        }
        // A null context skips the call. focusView must be non-null because its window token is
        // read.
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                focusView.getWindowToken(), 0);
        }
    }

    /**
     * 当前网络是否连接，此处始终返回true
     */
    @Override
    public boolean isNetworkConnected() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16280")) {
            return (Boolean) change.ipc$dispatch("16280", new Object[]{this});
        }
        return true;
    }
}
