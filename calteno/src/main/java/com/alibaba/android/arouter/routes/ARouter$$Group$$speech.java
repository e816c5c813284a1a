/*
 * Adds the speech group's voice search activity route, with type codes for the five extras it
 * takes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.speech.ui.present.SpeechRecognizerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$speech implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // data alone has code 10; hint, jsonContent and search_scope share 8; is_start_for_result has
    // 0.
    atlas.put("/speech/search_voice_page", RouteMeta.build(RouteType.ACTIVITY, SpeechRecognizerActivity.class, "/speech/search_voice_page", "speech", new HashMap<String, Integer>() {{put("data", 10); put("hint", 8); put("jsonContent", 8); put("search_scope", 8); put("is_start_for_result", 0); }}, -1, -2147483648));
  }
}
