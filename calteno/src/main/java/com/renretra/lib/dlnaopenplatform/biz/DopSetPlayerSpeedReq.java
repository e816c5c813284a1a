package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * The open platform's setPlayerSpeed request.
 */
public class DopSetPlayerSpeedReq extends DopComDef.BaseDopReq {
    public int speed;

    @Override
    public void initBaseProps() {
        DOP_API_NAME = "setPlayerSpeed";
        DOP_VERSION = 1;
        DOP_TIMEOUT = 5000;
    }
}
