package unnamed;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.ocfg.AppOCfg_multiscreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaBrandingUtil;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import java.util.Properties;

/**
 * The projection's per-device settings: each setting of the multi-screen config picks a value by
 * the device's manufacturer, model and description (DlnaBrandingUtil). No remote config source
 * updates the config, so it holds its defaults.
 */
public class DlnaBranding implements DlnaPublic.IDlnaBranding {
    private static DlnaBranding instance;
    private final AppOCfg_multiscreen cfg = new AppOCfg_multiscreen();
    private final DlnaBrandingUtil util = new DlnaBrandingUtil();

    private DlnaBranding() {
        cfg.onUpdated(new Properties());
    }

    public static void create() {
        DebugAsserts.assertTrue(null == instance);
        instance = new DlnaBranding();
    }

    public static void destroy() {
        instance = null;
    }

    public static DlnaBranding getInstance() {
        DebugAsserts.assertTrue(null != instance);
        return instance;
    }

    @Override
    public DlnaBranding_preBiz preBiz(Client dev) {
        return util.parseDataObj(dev, cfg.branding_pre_biz, DlnaBranding_preBiz.class, new DlnaBranding_preBiz());
    }

    @Override
    public long getFastReqInterval(Client dev) {
        return CommonUtils2.parseDecimal(util.selectConfig(dev, cfg.branding_fastreq_interval, "0"), 0);
    }

    @Override
    public boolean shouldUseMp4(Client dev) {
        return Boolean.parseBoolean(util.selectConfig(dev, cfg.branding_use_mp4, "false"));
    }

    @Override
    public boolean shouldIgnoreUt(Client dev) {
        return Boolean.parseBoolean(util.selectConfig(dev, cfg.branding_ignore_ut, "false"));
    }
}
