package com.calteno.open.foundation.utils.ui;

import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** Answers resource look-ups before the app's own resources (the theme packs); ResourceUtils asks it first. */
public interface ResDelegate {

  String locateAsset(String fileName);

  String locateRes(int resId);

  InputStream getAssetInputStream(String fileName, IResLocateCallback callback);

  InputStream getRawResInputStream(int resId, IResLocateCallback callback);

  String getString(int resId);

  String getString(int resId, Object... param);

  int getColor(int resId);

  Drawable getDrawable(int resId);

  /** Told where a located resource came from. */
  interface IResLocateCallback {
    void onHit(String source);
  }
}
