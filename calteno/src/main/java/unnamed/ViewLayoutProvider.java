/*
 * Wraps one view and an extra-info gravity as a layout provider. getLayout and getGravity hand
 * back the stored values, bind and unbind do nothing, and processCommand declines every command by
 * returning false.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.style.view.ILayoutProvider;
import com.calteno.open.hybrid.style.view.IWebViewLayout;

/**
 * Basic view layout provider to wrap a given view as layout.
 */
public class ViewLayoutProvider implements ILayoutProvider<View> {
    private static transient IpChange $ipChange;

    /**
     * Public and not final, so later assignments change what getLayout and getGravity return.
     * Either may be null, since the constructor does not check.
     */
    public View layoutView;
    public IWebViewLayout.ExtraInfoGravity gravity;

    public ViewLayoutProvider(View view, IWebViewLayout.ExtraInfoGravity gravity) {
        this.layoutView = view;
        this.gravity = gravity;
    }

    public IWebViewLayout.ExtraInfoGravity getGravity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9349")) {
            return (IWebViewLayout.ExtraInfoGravity) change.ipc$dispatch("9349", new Object[]{this});
        }

        return gravity;
    }

    @Override
    public View getLayout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9356")) {
            return (View) change.ipc$dispatch("9356", new Object[]{this});
        }

        return layoutView;
    }

    /**
     * No binding work is done, and unbind is likewise empty, so the two may be called in any
     * order.
     */
    @Override
    public void bind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9294")) {
            change.ipc$dispatch("9294", new Object[]{this});
            return;
        }

    }

    /**
     * Every command is declined: false comes back whatever the command number and bundles.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle args, RecyclableBundle addition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9415")) {
            return (Boolean) change.ipc$dispatch("9415", new Object[]{this, command, args, addition});
        }

        return false;
    }

    @Override
    public void unbind() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9423")) {
            change.ipc$dispatch("9423", new Object[]{this});
            return;
        }

    }
}
