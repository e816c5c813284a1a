package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;

/**
 * The device's answer to the getPlayerInfo request.
 */
public class DopGetPlayerInfoResp extends DataObj {
    public boolean mSupportPlayspeed;
    public int mSpeed;

    @Override
    public boolean checkValid() {
        return true;
    }
}
