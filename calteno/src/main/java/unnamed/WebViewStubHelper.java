/*
 * Helpers for a hybrid web page. They read a unique id from a Bundle, classify a URL's host
 * against host lists kept in app metadata, and put a HybridStyleWebView in place of a ViewStub.
 * inflateWebView builds the view, gives it the stub's inflated id, and calls replaceStub, which
 * inserts the view at the stub's index with the stub's layout params.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.unified.web.HybridStyleWebView;

public class WebViewStubHelper {

    private static transient IpChange $ipChange;
    public static final String TAG;

    static {
        TAG = "y25";
    }

    /**
     * A null bundle gives null. Otherwise the "uniqueId" string is returned, which is null when
     * the key is absent.
     */
    @Nullable
    public static String getUniqueId(Bundle bundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38195")) {
            return (String) ipChange.ipc$dispatch("38195", new Object[]{bundle});
        } else if (bundle == null) {
            return null;
        } else {
            return bundle.getString("uniqueId");
        }
    }

    /**
     * 根据url的host判断是自有域名、合作方域名还是未知域名
     */
    public static String classifyHost(@NonNull String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38209")) {
            return (String) ipChange.ipc$dispatch("38209", new Object[]{url});
        }
        // An empty URL, or one whose host comes back empty, is classified "unknown".
        if (!StringUtils5.isEmpty(url)) {
            String host = URLUtil.getHost(url);
            if (!StringUtils5.isEmpty(host)) {
                // Both metadata lists are read again on each call; they are not cached.
                String selfHost = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.biz.webview.host.self");
                String partnerHost = AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.open.biz.webview.host.partner");
                Logger4.log(TAG, "selfHost = " + selfHost + ",partnerHost = " + partnerHost);
                // The host must equal one whole entry of the metadata list. Self is checked before
                // partner, so a host found in both is "self".
                if (StringUtils5.isNotEmpty(selfHost) && hostListContains(selfHost, host)) {
                    return "self";
                }
                if (StringUtils5.isNotEmpty(partnerHost) && hostListContains(partnerHost, host)) {
                    return "partner";
                }
                return "unknown";
            }
        }
        return "unknown";
    }

    /**
     * Entries are split on runs of any character other than letters, digits, '.', '_' or '-', so
     * commas and spaces both separate them. Matching ignores case and needs a whole entry: "a.com,
     * B.com" matches host "b.com", but "a.com" does not match "sub.a.com".
     */
    private static boolean hostListContains(String hostList, String host) {
        for (String item : hostList.split("[^A-Za-z0-9._\\-]+")) {
            if (item.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public static HybridStyleWebView inflateWebView(@NonNull ViewStub viewStub, boolean flag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38217")) {
            return (HybridStyleWebView) ipChange.ipc$dispatch("38217", new Object[]{viewStub, Boolean.valueOf(flag)});
        }
        // The view is created before the parent check, so a view is returned even when it cannot
        // be attached.
        HybridStyleWebView hybridStyleWebView = new HybridStyleWebView(viewStub.getContext(), flag);
        ViewParent parent = viewStub.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            // The new view takes the stub's inflated id, so lookups by that id find the web view.
            hybridStyleWebView.setId(viewStub.getInflatedId());
            replaceStub(hybridStyleWebView, viewGroup, viewStub);
            return hybridStyleWebView;
        }
        // A stub with no ViewGroup parent, for example one already replaced, is logged and passed
        // to AssertUtil.failWith. The view is then returned without being attached.
        WebViewLogger.logInfoTo("switch_core", "ViewStub 结构有问题");
        AssertUtil.failWith("ViewStub 结构有问题");
        return hybridStyleWebView;
    }

    public static void replaceStub(@NonNull View view, @NonNull ViewGroup viewGroup, ViewStub viewStub) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38226")) {
            ipChange.ipc$dispatch("38226", new Object[]{view, viewGroup, viewStub});
            return;
        }
        // The index is read before removal so the view lands where the stub was.
        // removeViewInLayout removes the stub without requesting a new layout.
        int indexOfChild = viewGroup.indexOfChild(viewStub);
        viewGroup.removeViewInLayout(viewStub);
        ViewGroup.LayoutParams layoutParams = viewStub.getLayoutParams();
        // The stub's layout params carry over so the web view keeps the stub's size rules. Without
        // them, addView uses the group's default params.
        if (layoutParams != null) {
            viewGroup.addView(view, indexOfChild, layoutParams);
        } else {
            viewGroup.addView(view, indexOfChild);
        }
    }
}
