package com.yunos.tvhelper.youku.dlna.api.branding;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;

/**
 * Which steps run on a device before a video is sent to it: stop what it plays, wait, check that
 * it answers.
 */
public class DlnaBranding_preBiz extends DataObj {
    public boolean stop = true;
    public boolean delay = true;
    public boolean checkAvail = true;

    @Override
    public boolean checkValid() {
        return true;
    }
}
