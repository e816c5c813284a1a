/*
 * Copies the "wemedia_id" and "wemedia_type" string extras from a WeMediaAuthorActivity's
 * launching intent into its public fields mWeMediaId and mWeMediaType. It also looks up ARouter's
 * SerializationService, although neither extra uses it.
 */
package com.calteno.open.subscribe.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class WeMediaAuthorActivity$$ARouter$$Autowired implements ISyringe {

    private static transient IpChange $ipChange;
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        IpChange ipChange = $ipChange;
        // When a replacement for this method is registered through $ipChange, the call goes to
        // ipc$dispatch and none of the injection below runs.
        if (AndroidInstantRuntime.support(ipChange, "7997")) {
            ipChange.ipc$dispatch("7997", new Object[]{this, target});
            return;
        }
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        WeMediaAuthorActivity substitute = (WeMediaAuthorActivity) target;
        // A missing extra leaves the field null, and the activity's isParamsValid check then
        // rejects the page.
        substitute.mWeMediaId = substitute.getIntent().getStringExtra("wemedia_id");
        substitute.mWeMediaType = substitute.getIntent().getStringExtra("wemedia_type");
    }
}
