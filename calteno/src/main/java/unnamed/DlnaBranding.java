package unnamed;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

/**
 * The projection's per-device settings; every device takes the defaults.
 */
public class DlnaBranding implements DlnaPublic.IDlnaBranding {
    private static DlnaBranding instance;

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
        return new DlnaBranding_preBiz();
    }

    @Override
    public long getFastReqInterval(Client dev) {
        return 0;
    }

    @Override
    public boolean shouldUseMp4(Client dev) {
        return false;
    }

    @Override
    public boolean shouldIgnoreUt(Client dev) {
        return false;
    }
}
