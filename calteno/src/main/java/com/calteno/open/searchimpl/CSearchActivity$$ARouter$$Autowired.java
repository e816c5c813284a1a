/*
 * Copies the search page's launch extras from the target activity's own intent into its public
 * fields. Each string is read by its key, and each boolean falls back to the field's current
 * value.
 */
package com.calteno.open.searchimpl;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CSearchActivity$$ARouter$$Autowired implements ISyringe {
  private static transient IpChange $ipChange;

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    IpChange ipChange = $ipChange;
    // When the runtime check passes for this key, the call is handed to $ipChange and no field is
    // filled.
    if (AndroidInstantRuntime.support(ipChange, "13038")) {
      ipChange.ipc$dispatch("13038", new Object[]{this, target});
      return;
    }
    serializationService = ARouter.getInstance().navigation(SerializationService.class);

    // target must be a CSearchActivity, or the cast throws ClassCastException. getStringExtra
    // yields null for a missing key, so an absent extra sets the string field to null.
    CSearchActivity substitute = (CSearchActivity) target;
    substitute.mKeywords = substitute.getIntent().getStringExtra("keywords");
    substitute.mHint = substitute.getIntent().getStringExtra("hint");
    substitute.mPage = substitute.getIntent().getStringExtra("page");
    substitute.isSpeechInput = substitute.getIntent().getBooleanExtra("is_speech_input", substitute.isSpeechInput);
    substitute.isOpenSpeechInput = substitute.getIntent().getBooleanExtra("open_speech_input", substitute.isOpenSpeechInput);

    // A missing extra here replaces the "0" these two fields start with by null.
    substitute.mSearchScope = substitute.getIntent().getStringExtra("searchScope");
    substitute.mSubSearchScope = substitute.getIntent().getStringExtra("subSearchScope");
  }
}
