/*
 * Copies the "platform" and "method" string extras of the launching Intent into
 * FlutterSocialActivity's fields when ARouter's inject is called on that activity.
 */
package com.calteno.open.account.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FlutterSocialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FlutterSocialActivity substitute = (FlutterSocialActivity)target;
    // Both extras are read without defaults, so an absent extra leaves its field null.
    substitute.mPlatform = substitute.getIntent().getStringExtra("platform");
    substitute.mMethod = substitute.getIntent().getStringExtra("method");
  }
}
