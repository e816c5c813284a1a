/*
 * Copies route extras from the target activity's Intent into its fields: radioId and channelId as
 * strings, and userPlayerData as a boolean that keeps the field's current value when the extra is
 * missing. When AndroidInstantRuntime.support returns true for $ipChange and "668", ipc$dispatch
 * gets this and the target, and no field is written.
 */
package com.calteno.open.radio;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RadioProgramActivity$$ARouter$$Autowired implements ISyringe {
    private static transient IpChange $ipChange;
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "668")) {
            change.ipc$dispatch("668", new Object[]{this, target});
            return;
        }
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RadioProgramActivity substitute = (RadioProgramActivity) target;
        substitute.mRadioId = substitute.getIntent().getStringExtra("radioId");
        substitute.mChannelId = substitute.getIntent().getStringExtra("channelId");
        // The extra key is userPlayerData while the field is mUsePlayerData, so both sides must
        // keep this exact key.
        substitute.mUsePlayerData = substitute.getIntent().getBooleanExtra("userPlayerData", substitute.mUsePlayerData);
    }
}
