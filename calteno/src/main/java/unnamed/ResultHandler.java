/*
 * Adapts the single result callback into separate success and failure callbacks for subclasses to
 * implement, choosing between them by the payload's success flag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.efs.sdk.base.core.util.concurrent.IListener;

/**
 * 请求结果处理
 */
public abstract class ResultHandler implements IListener<ReportPayload> {


    /**
     * 请求成功
     */
    public abstract void onSuccess(@NonNull ReportPayload payload);

    /**
     * 请求失败
     */
    public abstract void onFailure(@Nullable ReportPayload payload);

    @Override
    public void result(@Nullable ReportPayload payload) {
        // Null payloads and payloads whose success flag is false both go to onFailure, so
        // onFailure must handle null.
        if (payload != null && payload.success) {
            onSuccess(payload);
        } else {
            onFailure(payload);
        }
    }
}
