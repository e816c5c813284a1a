/*
 * Schema whose three jumpWebView variants, taking a URL string, a Uri, or a Context with a Uri,
 * return false without touching their arguments. Each first asks whether the runtime supports its
 * id and, if so, returns the dispatch object's Boolean instead. That result is the only way any
 * variant returns true.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class UrlJumpSchema implements ConvertInterface.Schema {
    private static transient IpChange $ipChange;

    @Override
    public boolean jumpWebView(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13211")) {
            return (Boolean) change.ipc$dispatch("13211", new Object[]{this, url});
        }
        return false;
    }

    @Override
    public boolean jumpWebView(Uri uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13252")) {
            return (Boolean) change.ipc$dispatch("13252", new Object[]{this, uri});
        }
        return false;
    }

    @Override
    public boolean jumpWebView(Context context, Uri uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13374")) {
            return (Boolean) change.ipc$dispatch("13374", new Object[]{this, context, uri});
        }
        return false;
    }
}
