/*
 * Turns a player error callback into an integer error type. The extra string is parsed as JSON
 * into a wrapper whose desc field holds an inner code/msg/type entity. The inner code and the
 * numeric code pick a strategy from PlayerErrorTypeStrategyFactory, and that strategy returns the
 * type. Null or unparsable extra gives a null entity rather than an exception, so callers fall
 * back to an empty sub-code.
 */
package com.calteno.open.mediacore;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.aliyun.player.bean.ErrorCode;

import unnamed.ItemInfo3;
import unnamed.JsonUtils;

/**
 * describe: 错误码处理
 */
public class ErrorCodeUtil {

    public static int getErrorType2(int code, String extra) {
        PlayerInnerErrorEntity entity = parseInnerError(extra);
        return getErrorTypeForEntity(code, extra, entity);
    }

    // 获取错误类型
    public static int getErrorTypeForEntity(int code, String extra, PlayerInnerErrorEntity entity) {
        PlayerErrorTypeStrategyFactory.ErrorTypeStrategy errorTypeStrategy = PlayerErrorTypeStrategyFactory.getInstance().getStrategy(entity == null ? "" : entity.code, code);
        return errorTypeStrategy.getErrorType(code, extra, entity);

    }

    /**
     * Any parse failure is swallowed. The result is null when extra is null, when parsing fails,
     * or when the wrapper has no desc, so callers must treat null as having no sub-code.
     */
    public static PlayerInnerErrorEntity parseInnerError(String extra) {
        PlayerTempErrorEntity tempErrorEntity = null;
        try {
            tempErrorEntity = extra != null ? JsonUtils.parseObject(extra, PlayerTempErrorEntity.class) : null;
        } catch (Throwable ignore) {
        }
        return tempErrorEntity != null ? tempErrorEntity.desc : null;
    }

    /**
     * Parses the same extra flat into desc/info/type; only the HLS 403 strategy reads it.
     */
    public static PlayerHlsErrorEntity parseHlsError(String extra) {
        PlayerHlsErrorEntity hlsErrorEntity = null;
        try {
            hlsErrorEntity = extra != null ? JsonUtils.parseObject(extra, PlayerHlsErrorEntity.class) : null;
        } catch (Throwable ignore) {
        }
        return hlsErrorEntity;
    }

    /**
     * Both timeout codes map to error type 1 in every strategy.
     */
    public static boolean isTimeoutError(int code) {
        return code == ErrorCode.ERROR_NETWORK_CONNECT_TIMEOUT.getValue() || code == ErrorCode.ERROR_LOADING_TIMEOUT.getValue();
    }

    @NonNull
    public static ItemInfo3 buildErrorInfo(int code, String extra) {
        PlayerInnerErrorEntity entity = parseInnerError(extra);
        // A missing entity becomes an empty sub-code, which resolves to no RTS strategy.
        return new ItemInfo3(code, extra, entity == null ? "" : entity.code, getErrorTypeForEntity(code, extra, entity));
    }

    @Keep
    public static class PlayerHlsErrorEntity {
        public String desc;
        public String info;
        public String type;
    }

    @Keep
    public static class PlayerTempErrorEntity {
        public PlayerInnerErrorEntity desc;
    }

    @Keep
    public static class PlayerInnerErrorEntity {
        public String code;
        public String msg;
        public String type;
    }
}
