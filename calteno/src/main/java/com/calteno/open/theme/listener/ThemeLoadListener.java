package com.calteno.open.theme.listener;

/** Told when a skin load starts and how it ends; onFailed gets the error's message, or null. */
public interface ThemeLoadListener {

    void onStart();

    void onSuccess();

    void onFailed(String message);
}
