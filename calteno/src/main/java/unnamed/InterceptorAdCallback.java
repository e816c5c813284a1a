/*
 * Turns an ad-load result into an interceptor outcome for a weakly held InterceptorListener. On
 * load it reads item_id from the request JSON and scans the bean's liveIds, each split on "#", for
 * an entry whose first part equals that id; a match reports the second part as the ad id, and no
 * list or no match reports -1003. The listener is fetched from the WeakReference at each call, so
 * once it is collected nothing is reported.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import ads.loader.AdLoadListener;
import ads.interceptor.AdInterceptor;

public class InterceptorAdCallback implements AdLoadListener {
    public final AdInterceptor adManager;
    public final String adJson;
    public final WeakReference listenerRef;

    public InterceptorAdCallback(AdInterceptor manager, String adJson, WeakReference listenerWeakReference) {
        this.adManager = manager;
        this.adJson = adJson;
        this.listenerRef = listenerWeakReference;
    }

    @Override
    public void onAdLoaded(AdBean adBean) {
        ArrayList<String> liveIds = adBean != null ? adBean.liveIds : null;
        // A null bean or an empty liveIds list ends the load with -1003 before the request JSON is
        // parsed.
        if (liveIds == null || liveIds.size() == 0) {
            if (this.listenerRef.get() != null) {
                ((AdInterceptor.InterceptorListener) this.listenerRef.get()).onInterceptorAdLoadFail(-1003, "");
            }
            return;
        }
        String itemId = "";
        // Unparseable JSON or a missing item_id leaves itemId empty, so only entries such as "#7"
        // can match.
        try {
            JSONObject jsonObject = new JSONObject(this.adJson);
            if (jsonObject.has("item_id")) {
                itemId = jsonObject.getString("item_id");
            }
        } catch (Exception ignored) {
        }
        int i = 0;
        while (i < liveIds.size()) {
            String entry = liveIds.get(i);
            if (!TextUtils.isEmpty(entry)) {
                // Only entries with exactly two parts count; "12#" splits into one part because
                // trailing empty strings are dropped, so it is skipped.
                String[] split = entry.split("#");
                if (split.length == 2 && itemId.equals(split[0])) {
                    String adId = split[1];
                    // Throws NullPointerException if no interceptor was supplied, before the
                    // listener is reached.
                    Objects.requireNonNull(this.adManager);
                    AdInterceptor.InterceptorListener listener = (AdInterceptor.InterceptorListener) this.listenerRef.get();
                    if (listener != null) {
                        if (!TextUtils.isEmpty(adId)) {
                            listener.onInterceptorAdLoaded(adId);
                        } else {
                            listener
                                    .onInterceptorAdLoadFail(-1001, "无此广告位");
                        }
                    }
                    // Stops at the first matching entry; later entries for the same item are not
                    // checked.
                    return;
                }
            }
            i++;
        }
        if (!TextUtils.isEmpty("")) {
            if (this.listenerRef.get() != null) {
                ((AdInterceptor.InterceptorListener) this.listenerRef.get()).onInterceptorAdLoaded("");
            }
            return;
        }
        AdInterceptor.InterceptorListener listener = (AdInterceptor.InterceptorListener) this.listenerRef.get();
        if (listener != null) {
            listener.onInterceptorAdLoadFail(-1003, "");
        }
    }

    @Override
    public void onAdLoadFail(int code, String error) {
        String msg = "onAdLoadFail code=" + code + " error=" + error;
        AdInterceptor.InterceptorListener listener = (AdInterceptor.InterceptorListener) this.listenerRef.get();
        if (listener != null) {
            listener.onInterceptorAdLoadFail(code, error);
        }
    }

    @Override
    public void onAdResLoadFail(int code, String error) {
    }

    @Override
    public void onAdResLoaded() {
    }
}
