/*
 * Web view style that applies to pages on the "biz_transparent" channel and builds a top-frame
 * layout for them. createContainer makes the layout, attaches the optional creator and lets it
 * adjust the layout from the state holder before returning it.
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
import com.calteno.open.hybrid.style.view.basic.TopFrameWebViewLayout;

public class TopFrameStyle extends BaseWebViewStyle {
    private static transient IpChange $ipChange;

    @NonNull
    @Override
    public IWebViewLayout createContainer(@NonNull Context context, @Nullable ILayoutCreator creator,
                                          @NonNull StateHolder2 stateHolder) {
        IpChange ipChange = $ipChange;
        // A replacement installed in $ipChange for this key takes the call instead of the body
        // below.
        if (AndroidInstantRuntime.support(ipChange, "1322")) {
            return (IWebViewLayout)ipChange.ipc$dispatch("1322", new Object[]{this, context, creator, stateHolder});
        }
        AbstractWebViewLayout layout = new TopFrameWebViewLayout(context);
        // The creator is attached before it updates the layout. A null creator skips the update.
        layout.setLayoutCreator(creator);
        if (creator != null) {
            creator.updateWebViewLayout(layout, stateHolder);
        }
        return layout;
    }

    @Override
    public boolean matchStyle(StateHolder2 stateHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1475")) {
            return (Boolean)ipChange.ipc$dispatch("1475", new Object[]{this, stateHolder});
        }
        // Matching is left to ChannelUrlUtils with the channel key; this style applies only when
        // it reports a match.
        return ChannelUrlUtils.isChannelMatch(stateHolder, "biz_transparent");
    }
}
