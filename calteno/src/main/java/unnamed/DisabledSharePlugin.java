/*
 * Provides a share plugin that reports itself as initialized and installed but supports neither
 * bitmap nor remote-image sharing. It gives no plugin info, and its four share methods do nothing
 * unless the IpChange hook takes the call. Each method checks the hook for its own id first and
 * returns the hook's result when the runtime supports it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.PluginInfo;
import com.calteno.open.authshareframework.share.data.ImageShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseSharePlugin;

public class DisabledSharePlugin extends BaseSharePlugin{
    /**
     * Per-method hook. A supported id sends the call and its arguments to it, and its return value
     * is cast to the method's type.
     */
    private static transient IpChange $ipChange;

    @Override
    public PluginInfo getPluginInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2870")) {
            return (PluginInfo) change.ipc$dispatch("2870", new Object[]{this});
        }
        // Callers get null here, so anything reading a name, key or icon from this plugin must
        // handle a missing PluginInfo.
        return null;
    }

    @Override
    public boolean initializeApi(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2973")) {
            return (Boolean) change.ipc$dispatch("2973", new Object[]{this, activity});
        }
        // Always reports success with no setup work, so initialization never blocks use of this
        // plugin. The activity is unused.
        return true;
    }

    @Override
    public boolean isAppInstalled(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3050")) {
            return (Boolean) change.ipc$dispatch("3050", new Object[]{this, context});
        }
        // Reports installed whatever the context, so a check for the app is never what hides this
        // plugin.
        return true;
    }

    @Override
    public boolean isSupportShareBitmap() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3213")) {
            return (Boolean) change.ipc$dispatch("3213", new Object[]{this});
        }
        // False tells callers not to offer bitmap sharing through this plugin.
        return false;
    }

    @Override
    public boolean isSupportShareRemoteImageUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3303")) {
            return (Boolean) change.ipc$dispatch("3303", new Object[]{this});
        }
        // False tells callers not to offer remote image URL sharing through this plugin.
        return false;
    }

    @Override
    public void shareBitmap(Context context, ImageShareInfo imageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3404")) {
            // Without a return after dispatch, control reaches the empty body, so no sharing
            // happens either way. The three share methods below behave the same.
            change.ipc$dispatch("3404", new Object[]{this, context, imageShareInfo});
        }
    }

    @Override
    public void shareLocalImage(Context context, ImageShareInfo imageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3467")) {
            change.ipc$dispatch("3467", new Object[]{this, context, imageShareInfo});
        }
    }

    @Override
    public void shareRemoteImage(Context context, ImageShareInfo imageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3585")) {
            change.ipc$dispatch("3585", new Object[]{this, context, imageShareInfo});
        }
    }

    @Override
    public void shareWebpage(Context context, WebpageShareInfo webpageShareInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3630")) {
            change.ipc$dispatch("3630", new Object[]{this, context, webpageShareInfo});
        }
    }
}
