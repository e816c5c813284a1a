/*
 * Serves the "/common/encrypt" route by passing each keyword straight to SecurityKeys.getKey and
 * returning its result unchanged; init does nothing.
 */
package com.calteno.open.launcher.safety;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.base.service.IEncryptService;

import unnamed.SecurityKeys;

@Route(path = "/common/encrypt")
public class EncryptService implements IEncryptService {

  @Override
  public void init(Context context) {

  }

  @Override
  public String getEncryptInfo(String keyWord) {
    return SecurityKeys.getKey(keyWord);
  }
}
