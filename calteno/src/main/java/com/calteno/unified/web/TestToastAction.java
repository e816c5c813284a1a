/*
 * A router action registered at "/test/toast" that shows the postcard's "text" extra as a toast.
 */
package com.calteno.unified.web;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.router.IActionProvider;

import unnamed.RouterInitHelper;

@Route(path = "/test/toast")
public class TestToastAction implements IActionProvider {

    @Override
    public void init(Context context) {
        // Setup is handed entirely to RouterInitHelper with this provider and the context.
        RouterInitHelper.init(this, context);
    }

    @Override
    public void execute(@NonNull Postcard postcard) {
        // Reads the text from the postcard's extras bundle and shows it through ToastManager with
        // 1 as the second argument.
        String text = postcard.getExtras().getString("text");
        ToastManager.getInstance().showText(text, 1);
    }
}
