/*
 * Holds one soft-keyboard intercept flag for SoftInputManager, registered via AutoService.
 * setIntercept logs the caller's reason text with the new value, then stores it for isIntercept.
 */
package com.calteno.open.live.emotions.impl;

import com.google.auto.service.AutoService;
import com.calteno.open.live.utils.SoftInputManager;

import unnamed.EmotionProvider;
import unnamed.StringUtils5;

@AutoService(SoftInputManager.IIntercept.class)
public class SoftKeyboardInterceptImpl implements SoftInputManager.IIntercept {

    public boolean intercept;

    @Override
    public boolean isIntercept() {
        return intercept;
    }

    @Override
    public void setIntercept(String content , boolean isIntercept) {
        EmotionProvider.getEmotionKeyboardLog().setInterceptSoftKeyboard(StringUtils5.concat(content , " isIntercept = " , String.valueOf(isIntercept)));
        intercept = isIntercept;
    }

}
