package com.calteno.open.audio.interfaces;

import android.content.Context;

import com.calteno.open.audio.model.PlayItemWrapper;

/** The business side told of the audio notification: shown, its content tapped, or one of its buttons tapped. */
public interface INotificationStateCallback {
    void onShow();

    void onClickContent(Context context, PlayItemWrapper wrapper);

    void onClickBtn(String buttonName, int status, String title);
}
