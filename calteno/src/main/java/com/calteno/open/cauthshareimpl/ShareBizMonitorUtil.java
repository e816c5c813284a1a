/*
 * Reports a business exception and an error log when a share URL's item_id query parameter differs
 * from the expected item id. The report is tagged with whether the share came from H5 or native
 * code.
 */
package com.calteno.open.cauthshareimpl;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.foundation.utils.net.URLUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.BizExceptionTracker;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

public class ShareBizMonitorUtil {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CalledFrom.H5, CalledFrom.NATIVE})
    public @interface CalledFrom {
        // Kept as the strings "0" and "1" and only written into the log text.
        String NATIVE = "0";
        String H5 = "1";
    }

    public static void checkShareContentAndAddBizMonitorIfNeeded(
            @Nullable String itemId, @Nullable WebpageShareInfo info, String calledFrom) {
        // The check is skipped when itemId is empty, info is null or the URL is empty. Otherwise
        // any difference is reported: with itemId 42, both a URL carrying item_id=7 and one with
        // no item_id at all count as a mismatch.
        if (!StringUtils5.isEmpty(itemId) && info != null && !StringUtils5.isEmpty(info.url)) {
            String itemIdInUrl = URLUtil.getParam(info.url, "item_id");
            if (!TextUtils.equals(itemIdInUrl, itemId)) {
                String log = "share url does not match itemId"
                        + ", item_id: " + itemId
                        + ", called_from: " + calledFrom
                        + ", share_url: " + info.url;
                BizExceptionTracker.report(
                        "new_detail",
                        "share",
                        "share",
                        "-1",
                        log);
                TrackerLogger2.error("new_detail", "share")
                        .errorCode("-1")
                        .message(log + " ,called_from: " + calledFrom + ", item_id: " + itemId + ", shareUrl: " + info.url)
                        .commit();
            }
        }
    }

}
