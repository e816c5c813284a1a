/*
 * Fills AudioAlbumActivity's @Autowired fields from its launching Intent: inject copies the
 * "itemId" and "channelId" string extras into mArticleID and mChannelID.
 */
package com.calteno.open.audio.album.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class AudioAlbumActivity$$ARouter$$Autowired implements ISyringe {
  private static transient IpChange $ipChange;

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    final IpChange ipChange = $ipChange;
    // If AndroidInstantRuntime.support accepts $ipChange for this key, the whole call goes to
    // ipc$dispatch. Otherwise a SerializationService is looked up and stored, and then the two
    // extras are read.
    if (!AndroidInstantRuntime.support(ipChange, "4356")) {
      serializationService = ARouter.getInstance().navigation(SerializationService.class);
      AudioAlbumActivity substitute = (AudioAlbumActivity)target;
      substitute.mArticleID = substitute.getIntent().getStringExtra("itemId");
      substitute.mChannelID = substitute.getIntent().getStringExtra("channelId");
    } else {
      ipChange.ipc$dispatch("4356", new Object[]{this, target});
    }
  }
}
