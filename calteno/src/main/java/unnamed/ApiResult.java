/*
 * Holds a status code and an optional Signal, and the setters write the same public fields that
 * callers can also set directly. The Companion singleton builds instances: create sets only the
 * code and leaves signal null, so even create(200) is not a success, while success stores 200 with
 * the given signal.
 */
package unnamed;

import com.calteno.open.bean.Signal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 信令请求结果
 * <p>
 */
public final class ApiResult {
    /**
     * The Companion constructor is private, so this field holds the only Companion.
     */
    public static final Companion Companion = new Companion();
    public int code;
    @Nullable
    public Signal signal;

    public final int getCode() {
        return code;
    }

    @Nullable
    public final Signal getSignal() {
        return signal;
    }

    // Successful only with code 200 and a signal present
    public final boolean isSuccess() {
        return code == 200 && signal != null;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setSignal(@Nullable Signal signal) {
        this.signal = signal;
    }

    @Override
    @NotNull
    public String toString() {
        return JsonUtil.toJson(this);
    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final ApiResult create(int code) {
            ApiResult result = new ApiResult();
            result.setCode(code);
            return result;
        }

        @NotNull
        public final ApiResult success(@Nullable Signal signal) {
            ApiResult result = new ApiResult();
            result.setCode(200);
            result.setSignal(signal);
            return result;
        }
    }
}
