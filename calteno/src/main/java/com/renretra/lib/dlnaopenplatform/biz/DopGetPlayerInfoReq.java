package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * The open platform's getPlayerInfo request.
 */
public class DopGetPlayerInfoReq extends DopComDef.BaseDopReq {
    @Override
    public void initBaseProps() {
        DOP_API_NAME = "getPlayerInfo";
        DOP_VERSION = 1;
        DOP_TIMEOUT = 5000;
    }
}
