package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * The open platform's danmakuToggle request.
 */
public class DopDanmakuToggleReq extends DopComDef.BaseDopReq {
    public boolean toggle;

    @Override
    public void initBaseProps() {
        DOP_API_NAME = "danmakuToggle";
        DOP_VERSION = 1;
        DOP_TIMEOUT = 5000;
    }
}
