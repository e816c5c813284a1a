/*
 * Pairs a numeric error code with an optional detail message to return an outcome. toString prints
 * both; for example, code 3 with no message gives {code=3, message=null}. Its body runs unless the
 * $ipChange hook supports the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 返回结果，包含错误码和错误信息。
 */
public final class ResultInfo {
    private static transient IpChange $ipChange;

    /**
     * 错误码
     */
    public int code;

    /**
     * 附带的错误信息详情
     */
    @Nullable
    public String message;

    public ResultInfo(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    @NotNull
    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14247")) {
            return (String) change.ipc$dispatch("14247", new Object[]{this});
        }
        return "{code=" + code + ", message=" + message + "}";
    }
}
