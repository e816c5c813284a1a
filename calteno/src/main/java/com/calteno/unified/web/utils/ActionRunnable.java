/*
 * Base for Runnable tasks that carry a non-null action string, set once in the constructor and
 * read back through the public field or getAction.
 */
package com.calteno.unified.web.utils;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ActionRunnable implements Runnable {

    @NonNull
    public final String action;

    public ActionRunnable(@NonNull String action) {
        this.action = action;
    }

    @NonNull
    public String getAction() {
        return action;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {

    }

}
