/*
 * Passes an ad load result back to an interceptor listener that is held weakly. On success it
 * reads "title" from the stored JSON and takes the title's second space-separated token as a key.
 * It then finds the first programDates entry that contains that key and splits on '#' into exactly
 * two parts, and reports the part after '#' as loaded. If no entry matches, it reports failure
 * -1003. Load failures are passed on unchanged, resource callbacks do nothing, and every callback
 * is dropped once the listener has been collected.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

import ads.interceptor.AdInterceptor;
import ads.view.AdTag;

public class AdLoadListener implements AdTag, ads.loader.AdLoadListener {
    public final String json;
    public final WeakReference<AdInterceptor.InterceptorListener> listenerRef;

    public AdLoadListener(AdInterceptor adInterceptor, String json, WeakReference<AdInterceptor.InterceptorListener> listenerRef) {
        this.json = json;
        this.listenerRef = listenerRef;
    }

    @Override
    public void onAdLoaded(AdBean adBean) {
        String title;
        // A null adBean produces no callback at all, neither success nor failure.
        if (adBean != null) {
            String jsonText = this.json;
            try {
                JSONObject object = new JSONObject(jsonText);
                if (object.has("title")) {
                    title = object.getString("title");
                } else {
                    title = "";
                }
            } catch (Exception e) {
                // Unparseable JSON leaves the title empty.
                title = "";
            }
            // The date key is the second space-separated token of the title
            if (!TextUtils.isEmpty(title)) {
                try {
                    // For example, "Show A12" becomes "A12". A one-word title has no index 1 and
                    // becomes empty.
                    title = title.trim().split(" ")[1];
                } catch (Exception e) {
                    title = "";
                }
            }
            ArrayList<String> dates = adBean.programDates;
            String result = "";
            if (dates != null && dates.size() > 0) {
                int i = 0;
                while (true) {
                    if (i >= dates.size()) {
                        break;
                    }
                    String dateStr = dates.get(i);
                    String logMsg = "AdInterceptorManager onAdLoaded dateStr:" + dateStr;
                    // An empty title is contained in every entry. For "A12#x" the parts are "A12"
                    // and "x", so "x" is reported, and entries with no '#' or several are skipped.
                    if (dateStr.contains(title)) {
                        String[] parts = dateStr.split("#");
                        if (parts.length == 2) {
                            result = parts[1];
                            break;
                        }
                    }
                    i++;
                }
            }
            AdInterceptor.InterceptorListener listener = this.listenerRef.get();
            if (TextUtils.isEmpty(result)) {
                if (listener != null) {
                    listener.onInterceptorAdLoadFail(-1003, "");
                }
            } else if (listener != null) {
                listener.onInterceptorAdLoaded(result);
            }
        }
    }

    @Override
    public void onAdLoadFail(int code, String error) {
        String logMsg = "onAdLoadFail code=" + code + " error=" + error;
        AdInterceptor.InterceptorListener listener = this.listenerRef.get();
        if (listener != null) {
            listener.onInterceptorAdLoadFail(code, error);
        }
    }

    @Override
    public void onAdResLoaded() {
    }

    @Override
    public void onAdResLoadFail(int code, String error) {
    }
}
