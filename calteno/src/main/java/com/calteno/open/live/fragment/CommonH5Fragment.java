/*
 * Shows the H5 page for a URL given as refresh data, reloading only when the URL changes. The URL
 * is saved in instance state and reloaded from it on restore, and the menu type is 6.
 */
package com.calteno.open.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通用的h5
 */
public class CommonH5Fragment extends BaseLiveH5Fragment {

    private static final String TAG = CommonH5Fragment.class.getSimpleName();
    private static final String KEY_URL = "key_url";

    @Nullable
    private String mUrl;

    public static CommonH5Fragment newInstance() {
        CommonH5Fragment fragment = new CommonH5Fragment();
        return fragment;
    }

    @Override
    public void onRefreshData(@Nullable Object reData, @Nullable Bundle savedInstanceState) {

        // A saved URL takes priority over reData when both are present.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_URL)) {
            // 恢复时从保存的数据里面获取url
            mUrl = savedInstanceState.getString(KEY_URL);
            loadUrl(mUrl);
        } else if (reData instanceof String) {
            String url = (String) reData;
            // TextUtils.equals treats two nulls as equal, so the same URL, or a null while nothing
            // is loaded, triggers no reload.
            if (!TextUtils.equals(url, mUrl)) {
                mUrl = url;
                loadUrl(mUrl);
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when the URL is null or empty. A later restore then receives null
        // reData and loads nothing.
        if (!TextUtils.isEmpty(mUrl)) {
            outState.putString(KEY_URL, mUrl);
        }
    }

    @Override
    public int getMenuType() {
        return 6;
    }
}
