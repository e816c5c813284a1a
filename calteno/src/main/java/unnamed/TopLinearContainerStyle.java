/*
 * Creates a TopLinearWebViewLayout as the web view container and claims every state whose channel
 * does not match biz_transparent.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.hybrid.style.view.IWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.AbstractWebViewLayout;
import com.calteno.open.hybrid.style.view.basic.ILayoutCreator;
import com.calteno.open.hybrid.style.view.basic.TopLinearWebViewLayout;

public class TopLinearContainerStyle extends BaseWebViewStyle {
    private static transient IpChange $ipChange;
    @NonNull
    @Override
    public IWebViewLayout createContainer(@NonNull Context context, @Nullable ILayoutCreator layoutCreator, @NonNull StateHolder2 stateHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1715")) {
            return (IWebViewLayout) ipChange.ipc$dispatch("1715", new Object[]{this, context, layoutCreator, stateHolder});
        }
        AbstractWebViewLayout containerLayout = new TopLinearWebViewLayout(context);
        // The creator is stored on the layout even when it is null; only a non-null creator is
        // asked to update the layout with the state holder.
        containerLayout.setLayoutCreator(layoutCreator);
        if (layoutCreator != null) {
            layoutCreator.updateWebViewLayout(containerLayout, stateHolder);
        }
        return containerLayout;
    }

    @Override
    public boolean matchStyle(StateHolder2 stateHolder) {
        IpChange ipChange = $ipChange;
        // XOR with true negates the match, so this style applies only when isChannelMatch reports
        // false for biz_transparent; when the id is supported, the result from ipChange is
        // returned instead.
        return !AndroidInstantRuntime.support(ipChange, "1742") ? ChannelUrlUtils.isChannelMatch(stateHolder, "biz_transparent") ^ true : (Boolean)ipChange.ipc$dispatch("1742", new Object[]{this, stateHolder});
    }
}
