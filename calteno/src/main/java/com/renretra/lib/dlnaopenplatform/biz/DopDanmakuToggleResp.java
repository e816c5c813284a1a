package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;

/**
 * The device's answer to the danmakuToggle request.
 */
public class DopDanmakuToggleResp extends DataObj {
    @Override
    public boolean checkValid() {
        return true;
    }
}
