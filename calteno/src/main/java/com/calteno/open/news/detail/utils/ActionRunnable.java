/*
 * Pairs a Runnable with a non-null action string fixed at construction; subclasses supply run(),
 * and the Action annotation is kept only in source.
 */
package com.calteno.open.news.detail.utils;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ActionRunnable implements Runnable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {

    }

    @NonNull
    public final String action;

    public ActionRunnable(@NonNull String action) {
        this.action = action;
    }

    @NonNull
    public String getAction() {
        return action;
    }
}
