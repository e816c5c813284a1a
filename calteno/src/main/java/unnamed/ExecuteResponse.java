package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.bean.Signal;

import org.jetbrains.annotations.NotNull;

/**
 * Outcome of one signal run by its unit: the status code (6001 … 6008 on failure), the unit's own
 * failure code and the signal it belongs to. Handed to ExecuteCallback and reported back.
 */
public final class ExecuteResponse {
    public static final int SUCCESS = 200;
    public static final int FAIL = 6001;
    public static final Factory INSTANCE = new Factory();

    public int code;
    @Nullable
    public String bizCode;
    @Nullable
    public Signal signal;

    @NotNull
    public static ExecuteResponse create(int code, @Nullable Signal signal) {
        ExecuteResponse response = new ExecuteResponse();
        response.setCode(code);
        response.setSignal(signal);
        return response;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(@Nullable String bizCode) {
        this.bizCode = bizCode;
    }

    @Nullable
    public Signal getSignal() {
        return signal;
    }

    public void setSignal(@Nullable Signal signal) {
        this.signal = signal;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @NotNull
    @Override
    public String toString() {
        return "ExecuteResponse(code=" + code + ", bizCode=" + bizCode + ")";
    }

    public static final class Factory {
        private Factory() {
        }

        @NotNull
        public ExecuteResponse buildSuccess(@Nullable Signal signal) {
            return create(SUCCESS, signal);
        }

        /**
         * A unit's own failure: status 6001 with the unit's code as the business code.
         */
        @NotNull
        public ExecuteResponse buildFail(@Nullable String bizCode, @Nullable Signal signal) {
            ExecuteResponse response = create(FAIL, signal);
            response.setBizCode(bizCode);
            return response;
        }
    }
}
