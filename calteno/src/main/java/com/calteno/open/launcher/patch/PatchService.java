/*
 * Answers the "getInfo" service-hub call by putting the current instant patch version under the
 * key "version" in a new map and passing that map, wrapped in ObjectHolder, to the callback's
 * onSuccess. init does nothing, so no setup is needed before the call.
 */
package com.calteno.open.launcher.patch;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.rimet.instantfix.InstantPatchUtil;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHolder;

@Route(path = "/internal/patch", group = "launch")
public class PatchService implements IService {

  @Method(name = "getInfo")
  public static void getInfo(Map<String, String> params, ServiceCallback callback) {
    Map<String,String> map = new HashMap<>(4);
    map.put("version", InstantPatchUtil.getInstance().getPatchVersion());
    callback.onSuccess(ObjectHolder.of(map));
  }

  @Override
  public void init(Context context) {

  }
}
