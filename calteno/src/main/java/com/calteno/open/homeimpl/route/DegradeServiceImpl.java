/*
 * Acts as the router's fallback when a route cannot be resolved. onLost logs the missing path and
 * navigates again by raw uri. It uses the original scheme stored in the postcard's extras when
 * that is non-empty, else a page uri built from the postcard's path.
 */
package com.calteno.open.homeimpl.route;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.calteno.open.framework.router.CRouter;

import unnamed.Logger4;
import unnamed.StringUtils5;

@Route(path = "/home/degrade_service")
public class DegradeServiceImpl implements DegradeService {

    public static final String TAG = "DegradeServiceImpl";
    @Override
    public void init(Context context) {

    }

    /**
     * Returns the original scheme kept in the postcard's extras, or a page uri built from its path.
     */
    @NonNull
    public final String resolveUrl(@NonNull Postcard postcard) {
        Bundle bundle = postcard.getExtras();
        // A postcard without extras is treated the same as one with no stored scheme.
        String url = bundle == null ? null : bundle.getString("__original_scheme__");
        if (!StringUtils5.isEmpty(url)) {
            return url;
        }

        // Fallback for a missing or empty scheme. The path is turned into a page uri with no extra
        // parameters.
        return CRouter.buildPageUri(postcard.getPath(), null).toString();
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        Logger4.debug(TAG, "onLost..." + postcard.getPath());
        // The result of resolveUrl is never null, so a raw-path postcard is always built and
        // navigated.
        CRouter.postcardForRawPath(resolveUrl(postcard))
            .navigation();
    }
}
