/*
 * Reads a channel name from a URL and turns it into channel state. extractChannelParam finds the
 * parameter named by StyleConfig's study style id, in the query or else the fragment. isVideoUrl
 * and buildChannelInfo build on it; buildChannelInfo falls back to the "feeds_only_back" style
 * when no channel is found or styled. Each method first hands the call to ipc$dispatch when
 * AndroidInstantRuntime supports the $ipChange hook.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.URL;
import java.net.URLDecoder;

public class ChannelUrlUtils {
    private static transient IpChange $ipChange;

    public static String extractChannelParam(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3883")) {
            return (String) change.ipc$dispatch("3883", new Object[]{url});
        }
        String styleId = StyleConfig.getStudyStyleId();

        // A cheap substring test skips URL parsing when the id appears nowhere in the string.
        if (TextUtils.isEmpty(url) || !url.contains(styleId)) {
            return null;
        }

        try {
            URL uri = new URL(url);
            String channel = uri.getQuery();
            if (TextUtils.isEmpty(channel) || !channel.contains(styleId)) {
                channel = uri.getRef();
            }

            String[] pairs = channel.split("&");
            if (pairs.length == 0) {
                return null;
            }

            for (String param : pairs) {
                // A pair with no '=' (or starting with one) is compared whole as the key.
                // Otherwise the URL-decoded text before the first '=' is the key and the decoded
                // rest is the value, so a=b=c yields b=c for key a.
                int idx = param.indexOf("=");
                String key = idx > 0 ? URLDecoder.decode(param.substring(0, idx), "UTF-8") : param;
                if (styleId.equals(key)) {
                    return URLDecoder.decode(param.substring(idx + 1), "UTF-8");
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public static boolean isChannelMatch(StateHolder2 channelInfo, String channel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4029")) {
            return (Boolean) change.ipc$dispatch("4029", new Object[]{channelInfo, channel});
        }
        // A missing holder, callback or channel config counts as no match.
        if (channelInfo == null || channelInfo.getCallback() == null || channelInfo.getCallback().getChannelConfig() == null) {
            return false;
        }
        return StringUtils5.isEqual(channel, channelInfo.getCallback().getChannelConfig().getTitle());
    }

    public static boolean isVideoUrl(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4132")) {
            return (Boolean) change.ipc$dispatch("4132", new Object[]{url});
        }
        return isVideoChannel(extractChannelParam(url));
    }

    public static boolean isVideoChannel(String channel) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4280")) {
            return (Boolean) change.ipc$dispatch("4280", new Object[]{channel});
        }
        return StringUtils5.isEqual(channel, "video_default");
    }

    @NonNull
    public static StateHolder2 buildChannelInfo(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4306")) {
            return (StateHolder2) change.ipc$dispatch("4306", new Object[]{url});
        }
        StateHolder2 channelInfo = new StateHolder2();
        String channel = extractChannelParam(url);
        channel = StringUtils5.isEmpty(channel) ? "feeds_only_back" : channel;

        ComponentState state = StyleConfig.getInstance().buildStyle(channel);
        if (state == null) {
            state = StyleConfig.getInstance().buildStyle("feeds_only_back");
        }

        channelInfo.setCallback(state);
        return channelInfo;
    }
}
