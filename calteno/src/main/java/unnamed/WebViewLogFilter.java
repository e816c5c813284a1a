/*
 * WebView logger that routes WindVane log calls either to the local logger or to the remote
 * logger, depending on tag and message blacklists. Construction sets the default lists, installs
 * this object into the hybrid settings by reflection, then loads the remote config and registers
 * for its changes. Config updates reload both lists through loadConfig. Blacklisted error, warning
 * and info-with-throwable logs stay local, and the rest of those levels are sent remotely.
 */
package unnamed;


import com.google.gson.reflect.TypeToken;
import android.taobao.windvane.util.log.ILog;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 识别WebView相关日志并进行过滤
 */
public class WebViewLogFilter implements ILog {
    /**
     * Built-in fallbacks, used until config loads and whenever the config is missing or
     * unparseable.
     */
    public final List<String> defaultTagBlacklist;
    public final List<String> defaultMessageBlacklist;

    @NonNull
    public List<String> tagBlacklist;

    @NonNull
    public List<String> messageBlacklist;

    // 开启日志hook任务
    public WebViewLogFilter() {
        // Defaults are assigned before hookLogger and registerConfigListener, so the lists are
        // never null while config loads.
        defaultTagBlacklist = Arrays.asList(
                "WindVane.H5PP"
        );
        defaultMessageBlacklist = Arrays.asList(
                "U4 WebView will not use shouldInterceptRequest(API Level 11), return null."
        );
        tagBlacklist = defaultTagBlacklist;
        messageBlacklist = defaultMessageBlacklist;
        hookLogger();
        registerConfigListener();
    }

    private void onConfigChanged(AguaInfo config) {
        loadConfig();
    }

    /**
     * 判断日志消息是否命中过滤逻辑
     * @param message 日志信息
     * @return 命中结果
     */
    public final boolean isMessageBlacklisted(@Nullable String message) {
        // Matching is by prefix, and empty entries are skipped. A null or empty message never
        // matches.
        if (!StringUtils5.isNotEmpty(message) || CollectionUtils.isEmpty(messageBlacklist)) {
            return false;
        }
        return CollectionQuery.findFirst(messageBlacklist, e -> StringUtils5.isNotEmpty(e) && message.startsWith(e), null) != null;
    }

    /**
     * 判断日志标识是否命中过滤逻辑
     * @param tag 日志标识
     * @return 命中结果
     */
    public final boolean isTagBlacklisted(@Nullable String tag) {
        // Tags must match an entry exactly.
        return StringUtils5.isNotEmpty(tag) && !CollectionUtils.isEmpty(tagBlacklist) && tagBlacklist.contains(tag);
    }

    /**
     * 判断日志是否命中过滤逻辑
     * @param tag 日志标识
     * @param message 日志消息
     */
    public boolean isBlacklisted(@Nullable String tag, @Nullable String message) {
        return isTagBlacklisted(tag) || isMessageBlacklisted(message);
    }

    @Override
    public boolean isLogLevelEnabled(int i) {
        // 未知级别按高于所有级别处理
        int setLevel = 9;
        // Each WindVane level maps to an Android Log constant. For example, WARNING becomes
        // Log.WARN (5) and is enabled when LogSettings.minLogLevel is 5 or lower.
        if (i == ILog.LogLevelEnum.VERBOSE.getLogLevel()) {
            setLevel = Log.VERBOSE;
        } else if (i == ILog.LogLevelEnum.DEBUG.getLogLevel()) {
            setLevel = Log.DEBUG;
        } else if (i == ILog.LogLevelEnum.INFO.getLogLevel()) {
            setLevel = Log.INFO;
        } else if (i == ILog.LogLevelEnum.WARNING.getLogLevel()) {
            setLevel = Log.WARN;
        } else if (i == ILog.LogLevelEnum.ERROR.getLogLevel()) {
            setLevel = Log.ERROR;
        }
        return setLevel >= LogSettings.minLogLevel;
    }


    @Override
    public void d(String tag, String message) {
        // Debug and verbose logs, and info logs without a throwable, always stay local, whatever
        // the blacklists say.
        Logger4.debug(tag, message);
    }

    @Override
    public void d(String tag, String message, Throwable throwable) {
        Logger4.debug(tag, message, throwable);
    }

    @Override
    public void e(String tag, String message) {
        // Blacklisted errors are logged only locally, and all others go to the remote logger, with
        // the tag passed twice.
        if (isBlacklisted(tag, message)) {
            Logger4.error(tag, message);
        } else {
            RemoteLogger.error(tag, tag, message);
        }
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        if (isBlacklisted(tag, message)) {
            Logger4.error(tag, message, throwable);
        } else {
            RemoteLogger.errorWithThrowable(tag, "", message, throwable);
        }
    }

    @Override
    public void i(String tag, String message) {
        Logger4.info(tag, message);
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        // Unlike the two-argument info, this overload is filtered by the blacklists.
        if (isBlacklisted(tag, message)) {
            Logger4.info(tag, message, throwable);
        } else {
            RemoteLogger.infoWithThrowable(tag, "", message, throwable);
        }
    }

    @Override
    public void v(String tag, String message) {
        Logger4.verbose(tag, message);
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        Logger4.verbose(tag, message, throwable);
    }

    @Override
    public void w(String tag, String message) {
        if (isBlacklisted(tag, message)) {
            Logger4.warn(tag, message);
        } else {
            RemoteLogger.warn(tag, "", message);
        }
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        if (isBlacklisted(tag, message)) {
            Logger4.warn(tag, message, throwable);
        } else {
            RemoteLogger.warnWithThrowable(tag, "", message, throwable);
        }
    }

    public final void registerConfigListener() {
        // Config is read once before the listener is registered, so the lists reflect the current
        // config from construction on.
        loadConfig();
        AguaManagerImpl.getInstance().registerListener(this::onConfigChanged, "webview_config_2");
    }

    public final void loadConfig() {
        String jsonStr = AguaManagerImpl.getInstance().getValue("webview_config_2");
        JSONObject json = StringUtils5.isEmpty(jsonStr) ? null : JsonUtils.parseJsonObject(jsonStr);
        // A missing, empty or unparseable config resets both lists to the defaults.
        if (json == null) {
            tagBlacklist = defaultTagBlacklist;
            messageBlacklist = defaultMessageBlacklist;
            return;
        }

        // Each list is replaced only when its key is present and parses to a non-null list.
        // Otherwise it keeps its previous value, so a config holding only log_black_tag_list
        // leaves messageBlacklist as it was.
        String tags = json.optString("log_black_tag_list");
        if (StringUtils5.isNotEmpty(tags)) {
            List<String> blacklist = (List<String>) JsonUtils.fromJson(tags, new TypeToken<List<String>>() {
            }.getType());
            if (blacklist != null) {
                tagBlacklist = blacklist;
            }
        }

        String messages = json.optString("log_black_message_list");
        if (StringUtils5.isNotEmpty(messages)) {
            List<String> blacklist = (List<String>) JsonUtils.fromJson(messages, new TypeToken<List<String>>() {
            }.getType());
            if (blacklist != null) {
                messageBlacklist = blacklist;
            }
        }
    }

    public final void hookLogger() {
        // When AppContextHolder3 is not enabled, nothing is installed and this filter receives no
        // WindVane logs.
        if (!AppContextHolder3.isEnabled()) {
            return;
        }

        try {
            // Reflection puts this object into the static field "c" of HybridSettings, since the
            // class argument to set is ignored for a static field. Any failure is swallowed,
            // leaving that field as it was.
            Field field = HybridSettings.class.getDeclaredField("c");
            if (field != null) {
                field.setAccessible(true);
                field.set(HybridSettings.class, this);
            }
        } catch (Throwable ignored) {
        }
    }
}
