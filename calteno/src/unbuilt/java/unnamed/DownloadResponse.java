package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.text.TextUtils;

import cn.alrebex.splash_downloader.request.DownloadException;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback response that is filled in when a splash download finishes
 *
 * success    request is success or not
 * response   raw response
 * exception  exception if request is failed
 */
public final class DownloadResponse {
    public boolean success;
    @Nullable public DownloadResult response;
    @NotNull public DownloadException exception;

    public DownloadResponse(boolean success, @Nullable DownloadResult response, @NotNull DownloadException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.success = success;
        this.response = response;
        this.exception = exception;
    }

    /**
     * Check if depend data is valid for this response,
     * If true response can be safe used ~
     */
    public final boolean isValid() {
        // A successful call with no response or an empty path counts as invalid and goes to
        // onFailed.
        return this.success && this.response != null && !TextUtils.isEmpty(this.response.getPath());
    }

    /**
     * At most one callback runs, and a null callback is skipped. On failure, the stored exception
     * is passed even if success was true.
     */
    public final void dispatch(@Nullable Function1<? super DownloadResult, qd5> onSuccess,
                               @Nullable Function1<? super DownloadException, qd5> onFailed) {
        if (isValid()) {
            if (this.response != null && onSuccess != null) {
                onSuccess.invoke(this.response);
            }
        } else {
            if (onFailed != null) {
                onFailed.invoke(this.exception);
            }
        }
    }

    // Constructor with defaults: bit 2 of mask drops the response, bit 4 uses the unknown failure
    public DownloadResponse(boolean success, DownloadResult response, DownloadException exception, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask drops the given response and bit 4 replaces the exception. For example,
        // mask 6 does both and keeps only success.
        this(success, (mask & 2) != 0 ? (DownloadResult)null : response, (mask & 4) != 0 ? UnknownDownloadError.getUnknownFailure() : exception);
    }

    @Override
    @NotNull
    public String toString() {
        return "CallResponse(success=" + this.success + ", resp=" + this.response + ", exception=" + this.exception + ")";
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal responses hash alike.
        return ((this.success ? 1 : 0) * 31 + (this.response != null ? this.response.hashCode() : 0)) * 31
                + (this.exception != null ? this.exception.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof DownloadResponse) {
                DownloadResponse that = (DownloadResponse)other;
                if (this.success == that.success && Intrinsics.areEqual(this.response, that.response) && Intrinsics.areEqual(this.exception, that.exception)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
