/*
 * An ARouter provider that gets a Context on init and then performs an action for a given
 * Postcard.
 */
package com.calteno.open.framework.router;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;

public interface IActionProvider extends CProvider {
    /**
     * 初始化
     * @param context 上下文
     */
    @Override
    void init(Context context);

    /**
     *
     * @param postcard postcard
     */
    void execute(@NonNull Postcard postcard);
}
