/*
 * Copies the launching Intent's extras onto a SpeechRecognizerActivity passed to inject: the
 * parcelable under "data", the strings under "jsonContent", "hint" and "search_scope", and the
 * boolean under "is_start_for_result". It also looks up the ARouter SerializationService.
 */
package com.calteno.open.speech.ui.present;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calteno.open.speech.ui.bean.SpeechConfig;

public class SpeechRecognizerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeechRecognizerActivity substitute = (SpeechRecognizerActivity)target;
    substitute.mSpeechConfig = (SpeechConfig) substitute.getIntent().getParcelableExtra("data");
    substitute.jsonContent = substitute.getIntent().getStringExtra("jsonContent");
    substitute.hint = substitute.getIntent().getStringExtra("hint");
    substitute.mSearchScope = substitute.getIntent().getStringExtra("search_scope");
    // The field's current value is the default, so the flag keeps its prior value when the extra
    // is absent.
    substitute.isStartForResult = substitute.getIntent().getBooleanExtra("is_start_for_result", substitute.isStartForResult);
  }
}
