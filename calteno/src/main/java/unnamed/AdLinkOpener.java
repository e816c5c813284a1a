/*
 * Opens an in-app ad link through the router. openAdLink forwards to openAdLinkWithOptions with
 * openHome false. That method fills an empty link from the dev-config key mock_ad_link, sends a
 * tracker event, then builds a Postcard for the link path, adds the extras and navigates. It
 * returns true when a non-empty link was navigated to and false otherwise.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;

public class AdLinkOpener {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id, the method hands its
     * arguments to ipc$dispatch and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;

    public static boolean openAdLink(@Nullable String link, int tocSourceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33874")) {
            return (Boolean) change.ipc$dispatch("33874", new Object[]{link, tocSourceId});
        }
        return openAdLinkWithOptions(link, false, tocSourceId);
    }

    public static boolean openAdLinkWithOptions(@Nullable String link, boolean openHome, int tocSourceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33862")) {
            return (Boolean) change.ipc$dispatch("33862", new Object[]{link, openHome, tocSourceId});
        }
        IDevConfigService devConfigService = ServiceManager.INSTANCE
                .getService(IDevConfigService.class);

        if (TextUtils.isEmpty(link) && devConfigService != null) {
            link = devConfigService.getValue("mock_ad_link", "");
        }

        // The tracker event is committed before the empty check, so it is sent even when nothing
        // is opened, with the possibly empty link as content.
        TrackerLogger2.create("ad_module", "ad_tag")
                .event("inner_link").content(link).commit();

        if (!StringUtils.isEmpty(link)) {
            AppLogger.info("adlink", "打开广告内链 " + link + " 来源 " + tocSourceId);
            Postcard postcard = CRouter.postcardForPath(link);
            if (openHome) {
                postcard.withBoolean("__open_home__", true);
            }
            // The source id always travels as a string extra, so 7 becomes "7".
            postcard.withString("toc_source_id", String.valueOf(tocSourceId));
            postcard.navigation();
            return true;
        }

        return false;
    }
}
