/*
 * Callback contract for receiving an Android Message.
 */
package com.calteno.open.live.repositorys;

import android.os.Message;

import androidx.annotation.NonNull;

public interface IHandler {
    void handleMessage(@NonNull Message msg);
}
