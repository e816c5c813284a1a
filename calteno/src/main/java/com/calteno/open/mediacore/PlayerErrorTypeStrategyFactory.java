/*
 * A process-wide singleton maps an error sub-code and a numeric player code to one of four
 * stateless strategies. The strategies are built once in a static map. resolveStrategyType picks
 * the key. With the switch off the result is always the normal strategy; otherwise sub-codes 20002
 * and 20061 go to the RTS strategies, HTTP 403 goes to HLS, and everything else goes to normal.
 * Each strategy returns 3 when its region-block text check matches, 1 for timeout codes and 2
 * otherwise. The default strategy has no region check.
 */
package com.calteno.open.mediacore;

import androidx.annotation.NonNull;

import com.aliyun.player.bean.ErrorCode;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorStrategySwitch;

/**
 * describe: 保证唯一的播放器错误码解析工厂
 */

public class PlayerErrorTypeStrategyFactory {

    private PlayerErrorTypeStrategyFactory() {

    }

    public interface ErrorTypeStrategy {
        int getErrorType(int code, String extra, ErrorCodeUtil.PlayerInnerErrorEntity entity);
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, which happens on the first getInstance()
         * call.
         */
        public final static PlayerErrorTypeStrategyFactory instance = new PlayerErrorTypeStrategyFactory();

        private SingletonHolder() {

        }

        public static PlayerErrorTypeStrategyFactory getInstance() {
            return instance;
        }
    }

    @NonNull
    public static PlayerErrorTypeStrategyFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public enum ErrorInfoEnum {
        RTS_20002_STRATEGY,
        RTS_20061_STRATEGY,
        HLS_403_STRATEGY,
        NORMAL_STRATEGY,
        ;
    }

    /**
     * Filled once in the static block below; the strategies keep no state, so one instance of each
     * serves every call.
     */
    public final static @NonNull
    Map<ErrorInfoEnum, ErrorTypeStrategy> strategies = new HashMap<>();

    static {
        strategies.put(ErrorInfoEnum.RTS_20002_STRATEGY, new Rts20002ErrorStrategy());
        strategies.put(ErrorInfoEnum.RTS_20061_STRATEGY, new Rts20061ErrorStrategy());
        strategies.put(ErrorInfoEnum.HLS_403_STRATEGY, new Hls403ErrorStrategy());
        strategies.put(ErrorInfoEnum.NORMAL_STRATEGY, new DefaultErrorStrategy());
    }

    public @NonNull
    ErrorTypeStrategy getStrategy(String subCode, int errorCode) {
        ErrorTypeStrategy strategy = strategies.get(resolveStrategyType(subCode, errorCode));
        // The fallback only applies if a key has no entry in the map.
        return strategy == null ? new DefaultErrorStrategy() : strategy;
    }

    public final @NonNull
    ErrorInfoEnum resolveStrategyType(String subCode, int errorCode) {
        // Order matters: the sub-code is checked before the HTTP code. Example: sub-code "20061"
        // with a 403 code resolves to RTS_20061, not HLS_403.
        if (!ErrorStrategySwitch.isEnabled()) {
            return ErrorInfoEnum.NORMAL_STRATEGY;
        }
        // A null sub-code fails both equals checks safely and falls through to the code check.
        if ("20002".equals(subCode)) {
            return ErrorInfoEnum.RTS_20002_STRATEGY;
        }
        if ("20061".equals(subCode)) {
            return ErrorInfoEnum.RTS_20061_STRATEGY;
        }
        if (errorCode == ErrorCode.ERROR_NETWORK_HTTP_403.getValue()) {
            return ErrorInfoEnum.HLS_403_STRATEGY;
        }
        return ErrorInfoEnum.NORMAL_STRATEGY;
    }

    public static class Rts20002ErrorStrategy implements ErrorTypeStrategy {

        private Rts20002ErrorStrategy() {

        }

        @Override
        public int getErrorType(int code, String extra, ErrorCodeUtil.PlayerInnerErrorEntity entity) {
            // 返回地域限制类型的错误码
            if (entity != null && entity.msg != null && entity.msg.contains("denied by region block")) {
                return 3;
            }
            // timeout
            if (ErrorCodeUtil.isTimeoutError(code)) {
                return 1;
            }
            return 2;
        }
    }

    public static class Rts20061ErrorStrategy implements ErrorTypeStrategy {

        private Rts20061ErrorStrategy() {

        }

        @Override
        public int getErrorType(int code, String extra, ErrorCodeUtil.PlayerInnerErrorEntity entity) {
            // 返回地域限制类型的错误码
            if (entity != null && entity.msg != null && entity.msg.contains("403") && entity.msg.contains("denied by region block")) {
                return 3;
            }
            // timeout
            if (ErrorCodeUtil.isTimeoutError(code)) {
                return 1;
            }
            return 2;
        }
    }

    public static class Hls403ErrorStrategy implements ErrorTypeStrategy {

        private Hls403ErrorStrategy() {

        }

        @Override
        public int getErrorType(int code, String extra, ErrorCodeUtil.PlayerInnerErrorEntity entity) {
            // 返回地域限制类型的错误码
            ErrorCodeUtil.PlayerHlsErrorEntity hlsErrorEntity = ErrorCodeUtil.parseHlsError(extra);
            if (hlsErrorEntity != null && hlsErrorEntity.info != null && hlsErrorEntity.info.contains("denied by region block")) {
                return 3;
            }
            // timeout
            if (ErrorCodeUtil.isTimeoutError(code)) {
                return 1;
            }
            return 2;
        }
    }

    public static class DefaultErrorStrategy implements ErrorTypeStrategy {

        private DefaultErrorStrategy() {

        }

        @Override
        public int getErrorType(int code, String extra, ErrorCodeUtil.PlayerInnerErrorEntity entity) {
            // timeout
            if (ErrorCodeUtil.isTimeoutError(code)) {
                return 1;
            }
            return 2;
        }
    }
}
