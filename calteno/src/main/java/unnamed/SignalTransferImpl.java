/*
 * Turns a Signal into an ApiResult: a signal already marked parse-ready succeeds as it is, and an
 * unparsed one with an empty origin fails with code 6005. Otherwise the origin text is parsed as
 * JSON into a new Signal, which succeeds only if it comes back parse-ready; any other outcome also
 * gives 6005.
 */
package unnamed;

import com.calteno.open.bean.Signal;
import com.calteno.open.transfer.ISignalTransfer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SignalTransferImpl implements ISignalTransfer {
    @Override
    @NotNull
    public ApiResult handle(@NotNull Signal signal) {
        CharSequence originSignal = signal.getOriginSignal();
        boolean isEmpty;
        if (originSignal != null && originSignal.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (isEmpty && !signal.isParseReady()) {
            return ApiResult.Companion.create(6005);
        } else if (signal.isParseReady()) {
            return ApiResult.Companion.success(signal);
        } else {
            ApiResult.Companion factory = ApiResult.Companion;
            String originSignalText = signal.getOriginSignal();
            // Cannot fail here, because this branch runs only when the origin was found non-empty.
            Intrinsics.checkNotNull(originSignalText);
            ApiResult result = factory.success(JsonUtils.fromJson(originSignalText, Signal.class));
            if (result.getSignal() != null) {
                Signal parsedSignal = result.getSignal();
                if (parsedSignal != null && parsedSignal.isParseReady()) {
                    return result;
                }
            }
            return ApiResult.Companion.create(6005);
        }
    }
}
