/*
 * Copies the "id", "path" and "type" string extras from a LaunchProgramActivity's launching intent
 * into its matching public fields when the router's injection step passes that activity as the
 * target.
 */
package com.calteno.open.cauthshareimpl.launchprogram;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LaunchProgramActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LaunchProgramActivity substitute = (LaunchProgramActivity)target;
    // An extra that is absent leaves its field null, and a target that is not a
    // LaunchProgramActivity makes the cast throw ClassCastException.
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.path = substitute.getIntent().getStringExtra("path");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
