/*
 * Holds the framework settings: app key, user id, debug, log and token flags, the request-limit,
 * auto-recover and group-cancel switches, and per-type trigger rules. The Builder writes straight
 * into the private fields of one instance, and build() returns that same instance, so setters
 * called after build still change the returned config. Trigger rules are stored by type.
 * enableTrigger combines a rule's enable flag with the foreground or background state reported by
 * TopActivityTracker.
 */
package com.alibaba.android.agua.export.base;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.CollectionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TopActivityTracker;

public class AguaConfig {

    /**
     * One trigger rule. app_state is compared against "foreground" and "background" in
     * enableTrigger, and any other value means the rule applies in every state.
     */
    @Keep
    public static class TriggerConfig {
        public String type;
        public boolean enable;
        public String app_state;

        public TriggerConfig(String type, boolean enable) {
            this.type = type;
            this.enable = enable;
            // Defaults to "all", which enableTrigger treats as no state restriction.
            this.app_state = "all";
        }
    }

    private String mAppKey;
    private String mUserId;

    // 框架DEBUG模式开关
    private boolean mIsDebug;

    // 框架LOG开关
    private boolean mLogEnable;

    // 授权是否有效
    private boolean mIsTokenValid;

    // 初始化是否执行更新检查逻辑
    private boolean mInitCheckUpdate = true;

    // 是否启用Agua默认的请求并发限制策略
    private boolean mEnableRequestLimit = true;

    // 是否自动进行资源恢复
    private boolean mEnableAutoRecover = false;

    // 是否允许group级别的请求取消
    private boolean mEnableGroupCancel = true;

    /**
     * Rules keyed by TriggerConfig.type. A type with no entry counts as enabled.
     */
    private Map<String, TriggerConfig> mTriggerConfig = new HashMap<>();

    public boolean isDebug() {
        return mIsDebug;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isLogEnable() {
        return mLogEnable;
    }

    public boolean isTokenValid() {
        return mIsTokenValid;
    }

    public boolean isInitCheckUpdate() {
        return mInitCheckUpdate;
    }

    public boolean enableRequestLimit() {
        return mEnableRequestLimit;
    }

    public void setEnableRequestLimit(boolean enableRequestLimit) {
        this.mEnableRequestLimit = enableRequestLimit;
    }

    public boolean enableAutoRecover() {
        return mEnableAutoRecover;
    }

    public void setEnableAutoRecover(boolean enableAutoRecover) {
        this.mEnableAutoRecover = enableAutoRecover;
    }

    public boolean enableGroupCancel() {
        return mEnableGroupCancel;
    }

    /**
     * Null entries are skipped. A later entry with the same type replaces the earlier one,
     * including rules set through the Builder.
     */
    public void configTrigger(List<TriggerConfig> triggerConfig) {
        if (CollectionUtil.isEmpty(triggerConfig)) {
            return;
        }
        for (TriggerConfig trigger : triggerConfig) {
            if (trigger == null) {
                continue;
            }
            mTriggerConfig.put(trigger.type, trigger);
        }
    }

    /**
     * Example: no rule for "x" returns true. {enable=false, app_state="foreground"} returns false
     * without checking app state. {enable=true, app_state="background"} returns
     * TopActivityTracker.isInBackground(). {enable=true, app_state="all"} returns true.
     */
    public boolean enableTrigger(String type) {
        TriggerConfig trigger = mTriggerConfig.get(type);
        if (trigger == null) {
            return true;
        }
        if (!trigger.enable) {
            return false;
        }
        if (TextUtils.equals(trigger.app_state, "foreground")) {
            return TopActivityTracker.isInForeground();
        }
        if (TextUtils.equals(trigger.app_state, "background")) {
            return TopActivityTracker.isInBackground();
        }
        return true;
    }

    /**
     * Fluent builder over a single AguaConfig created in the constructor. Reusing one Builder
     * keeps modifying that same config.
     */
    public static class Builder {
        private final AguaConfig mAguaConfig;

        public Builder() {
            mAguaConfig = new AguaConfig();
        }

        public AguaConfig build() {
            // The app key is the only field checked here, and it is checked with
            // AssertUtil.mustNotEmpty. All other fields keep their defaults if they were never
            // set.
            AssertUtil.mustNotEmpty(mAguaConfig.mAppKey);
            return mAguaConfig;
        }

        public Builder setAppKey(String appKey) {
            this.mAguaConfig.mAppKey = appKey;
            return this;
        }

        public Builder setUserId(String userId) {
            this.mAguaConfig.mUserId = userId;
            return this;
        }

        public Builder setIsDebug(boolean debug) {
            this.mAguaConfig.mIsDebug = debug;
            return this;
        }

        public Builder setLogable(boolean logable) {
            this.mAguaConfig.mLogEnable = logable;
            return this;
        }

        public Builder setIsTokenValid(boolean isTokenValid) {
            this.mAguaConfig.mIsTokenValid = isTokenValid;
            return this;
        }

        public Builder setCheckUpdateOnInit(boolean checkUpdate) {
            this.mAguaConfig.mInitCheckUpdate = checkUpdate;
            return this;
        }

        public Builder setEnableRequestLimit(boolean enable) {
            this.mAguaConfig.mEnableRequestLimit = enable;
            return this;
        }

        public Builder setEnableAutoRecover(boolean enable) {
            this.mAguaConfig.mEnableAutoRecover = enable;
            return this;
        }

        public Builder setEnableCancelGroup(boolean enable) {
            this.mAguaConfig.mEnableGroupCancel = enable;
            return this;
        }

        /**
         * Same merge rules as AguaConfig.configTrigger: nulls are skipped and the last rule for a
         * type wins.
         */
        public Builder configTrigger(List<TriggerConfig> triggerConfig) {
            if (CollectionUtil.isEmpty(triggerConfig)) {
                return this;
            }
            for (TriggerConfig trigger : triggerConfig) {
                if (trigger == null) {
                    continue;
                }
                mAguaConfig.mTriggerConfig.put(trigger.type, trigger);
            }
            return this;
        }

        /**
         * Overwrites any earlier rule for this type with a disabled one, so enableTrigger(type)
         * then returns false. A later configTrigger call can still replace it.
         */
        public Builder disableTrigger(String type) {
            mAguaConfig.mTriggerConfig.put(type, new TriggerConfig(type, false));
            return this;
        }
    }
}
