/*
 * Chain of responsibility for opening a permission settings screen: each handler tries handle, and
 * on false passes the same permission list to the next handler set with setHandler. The base
 * handle always returns false, so subclasses supply the real attempt.
 */
package com.calteno.open.permission.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.Logger4;

public abstract class AbstractJumpHandler {

    public Context context;
    @Nullable
    public AbstractJumpHandler mNextJumpHandler;

    public AbstractJumpHandler(@NonNull Context context) {
        this.context = context;
    }

    public void setHandler(@Nullable AbstractJumpHandler handler) {
        mNextJumpHandler = handler;
    }

    /**
     * Stops at the first handler whose handle returns true; a failing handler with no successor
     * logs a warning and the chain ends there.
     */
    public void invoke(@NonNull List<String> permissions) {
        boolean success = handle(permissions);
        if (!success) {
            if (mNextJumpHandler != null) {
                mNextJumpHandler.invoke(permissions);
            } else {
                Logger4.warn("AbstractJumpHandler", "invoke-mNextJumpHandler:NULL");
            }
        }
    }

    public boolean handle(@NonNull List<String> permissions) {
        return false;
    }
}
