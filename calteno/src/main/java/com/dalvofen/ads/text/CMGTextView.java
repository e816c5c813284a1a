/*
 * Sets a typeface shared through AdSdkManager on each text view it builds. Every constructor runs
 * init, which reuses the cached Typeface or, if none is cached, loads one from the asset path
 * AdSdkManager holds and caches it so later views skip the asset read.
 */
package com.dalvofen.ads.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.AdSdkManager;

/**
 * 重写字体，请先设置路径和获取字体
 */

public class CMGTextView extends TextView {
    public CMGTextView(Context context) {
        super(context);
        init();
    }

    public CMGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CMGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Any exception, such as a missing font asset, is swallowed and leaves the typeface
        // unchanged.
        try {
            Typeface font = AdSdkManager.getInstance().getTypeface();
            if (font == null) {
                String filePath = AdSdkManager.getInstance().getFontPath();
                AssetManager mgr = getContext().getAssets();//得到AssetManager
                // With an empty path nothing is cached and font stays null for setTypeface.
                if (!TextUtils.isEmpty(filePath)) {
                    font = Typeface.createFromAsset(mgr, filePath);
                    AdSdkManager.getInstance().setTypeface(font);
                }
            }
            setTypeface(font);
        } catch (Exception e) {
        }
    }

}
