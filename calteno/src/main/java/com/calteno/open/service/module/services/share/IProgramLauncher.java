/*
 * Declares launching of a WeChat mini program from LaunchProgramParams, returning a
 * LaunchProgramResult whose code is one of LaunchProgramCode. The params are a mutable holder
 * filled field by field; the result holds a final code and reports success only for SUCCESS.
 */
package com.calteno.open.service.module.services.share;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public interface IProgramLauncher {

    @NonNull
    LaunchProgramResult launchWechatMiniProgram(@NonNull LaunchProgramParams params);

    @IntDef({LaunchProgramCode.SUCCESS, LaunchProgramCode.UNKNOWN_ERROR
            , LaunchProgramCode.APP_NOT_INSTALLED, LaunchProgramCode.TARGET_FORBIDDEN})
    @interface LaunchProgramCode {
        // isSuccess compares only against SUCCESS (0), so codes 1 to 3 all count as failure.
        int SUCCESS = 0;
        int UNKNOWN_ERROR = 1;
        int APP_NOT_INSTALLED = 2;
        int TARGET_FORBIDDEN = 3;
    }

    @IntDef({LaunchProgramType.WECHAT_MINI_PROGRAM})
    @interface LaunchProgramType {
        int WECHAT_MINI_PROGRAM = 0;
    }

    /**
     * Fields are public and set directly after the no-arg constructor; only releaseVersion starts
     * at a non-default value.
     */
    class LaunchProgramParams {

        public String appId;
        public String path;
        public String extraData;
        //调试版本对应的传false
        public boolean releaseVersion = true;
        public String userName;

        public LaunchProgramParams() {
        }

    }

    class LaunchProgramResult {
        /**
         * getCode and isSuccess each offer the call to this static patch dispatcher before reading
         * code.
         */
        private static transient IpChange $ipChange;

        @LaunchProgramCode
        public final int code;

        public LaunchProgramResult(@LaunchProgramCode int code) {
            this.code = code;
        }


        public int getCode() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "13356")) {
                return (Integer) change.ipc$dispatch("13356", new Object[]{this});
            }
            return code;
        }

        public boolean isSuccess() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "13380")) {
                return (Boolean) change.ipc$dispatch("13380", new Object[]{this});
            }
            return code == LaunchProgramCode.SUCCESS;
        }
    }
}
