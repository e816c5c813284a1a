/*
 * Immutable event that names a dialog type string and a state of SHOW (0) or DISMISS (1).
 */
package com.calteno.open.service.module.event.home;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialogEvent {
    /**
     * Runtime hook that getState checks before it reads the field.
     */
    private transient static IpChange $ipChange;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
        String PERMISSION = "permission";
        String DEFAULT = "default";
        String SPLASH_SCREEN_ANIM = "splash_screen_anim";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogState {
        int SHOW = 0;
        int DISMISS = 1;
    }

    public final String type;

    public final int state;

    public DialogEvent(String type, @DialogState int state) {
        this.type = type;
        this.state = state;
    }

    public int getState() {

        IpChange ipChange = $ipChange;
        // If the hook is set and supports this method, the hook's dispatched result is returned
        // instead of the state field.
        if (AndroidInstantRuntime.support(ipChange, "913")) {
            return (int) ipChange.ipc$dispatch("913", new Object[]{this});
        }
        return state;
    }
}
