/*
 * Registers, as a startup task, a downloader and one interceptor on the share framework. The
 * interceptor refuses every share while the account service reports sharing disabled, showing its
 * message when there is one. For webpage shares it fills in a missing thumbnail, title and
 * description, adds common parameters to the link and records a share_state tracking event built
 * from the final values.
 */
package unnamed;

import com.calteno.open.authshareframework.share.ShareFrameworkService;
import com.calteno.open.authshareframework.share.data.BaseShareInfo;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.interceptor.IShareInterceptor;
import com.calteno.open.authshareframework.share.plugin.IShareListener;
import com.calteno.open.cauthshareimpl.ShareDownloaderWrapper;
import com.calteno.open.cauthshareimpl.ShareHelper;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

import java.util.HashMap;
import java.util.Map;

public class ShareInitTask extends BaseTask {
    public ShareInitTask() {
        super("inittask_share", false);
    }

    @Override
    public void execute() {
        registerInterceptors();
    }

    /**
     * Public and static, so it can also run without a task instance.
     */
    public static void registerInterceptors() {
        ShareFrameworkService.getInstance().setDownloader(new ShareDownloaderWrapper());
        ShareFrameworkService.getInstance().addShareInterceptor(new IShareInterceptor() {
            @Override
            public boolean intercept(String channel,
                                     BaseShareInfo share,
                                     IShareListener listener) {
                IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
                // A missing account service is treated as allowing the share; when sharing is
                // blocked, true is returned even if no message is shown.
                if (accountService != null && accountService.disableShareWithinAccountStatus()) {
                    String msg = accountService.getRejectShareMsg();
                    if (StringUtils5.isNotEmpty(msg)) {
                        ToastManager.getInstance().showText(msg, 1);
                    }
                    return true;
                }

                if (share instanceof WebpageShareInfo) {
                    WebpageShareInfo webpage = (WebpageShareInfo) share;
                    // A blank thumbnail URL is replaced by the logo_url entry of the common_config
                    // dictionary, falling back to the default given here.
                    if (StringUtils5.isBlank(webpage.thumbUrl)) {
                        webpage.thumbUrl = AguaManagerImpl.getInstance()
                                .getDictValue("common_config", "logo_url",
                                        "https://cdn.example/logo/ic_launcher.png");
                    }
                    // The resource thumbnail is set on every webpage share, whether or not a URL
                    // thumbnail exists.
                    webpage.thumbResId = R.drawable.share_default_thumb;
                    // Unlike the blank checks around it, only an empty URL is skipped, so a
                    // whitespace-only URL still gets the common parameters for this channel.
                    if (!StringUtils5.isEmpty(webpage.url)) {
                        webpage.url = ShareHelper.addCommonParamsToShareUrlIfAbsent(webpage.url, channel);
                    }
                    if (StringUtils5.isBlank(webpage.title)) {
                        webpage.title = ResHelper.getString(R.string.common_share_title);
                    }
                    if (StringUtils5.isBlank(webpage.description)) {
                        webpage.description = ResHelper.getString(R.string.common_share_desc);
                    }

                    // Tracked after all fields are filled, so the event reports the values
                    // actually shared.
                    StateEvent event = new StateEvent();
                    event.setName("share_state");
                    event.setResult("1");
                    Map<String, String> bizArgs;
                    // The share's own map is copied rather than written to, and a null map starts
                    // a new one.
                    if (webpage.bizArgs == null) {
                        bizArgs = new HashMap<>();
                    } else {
                        bizArgs = new HashMap<>(webpage.bizArgs);
                    }
                    bizArgs.put("share_title", webpage.title);
                    bizArgs.put("share_url", webpage.url);
                    bizArgs.put("description", webpage.description);
                    bizArgs.put("thumbUrl", webpage.thumbUrl);
                    event.setBizArgs(bizArgs);
                    Seer.getTracker().track(event);
                }
                // Returning false lets the share continue; shares that are not webpages reach here
                // untouched.
                return false;
            }
        });
    }
}
