/*
 * Fills in a TvLiveActivity's channel id from its launching intent when ARouter injection runs:
 * inject casts the target, fetches the SerializationService through ARouter, then copies the
 * "itemId" string extra into mCurrentChannelId.
 */
package com.calteno.open.live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TvLiveActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TvLiveActivity substitute = (TvLiveActivity) target;
        substitute.mCurrentChannelId = substitute.getIntent().getStringExtra("itemId");
    }
}
