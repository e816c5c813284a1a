/*
 * Builds a messenger key for a push message by joining its biz id and biz type with a colon, so
 * messages with equal pairs get the same key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.services.messenger.IMessageKeyGenerateStrategy;

public class BizMessageKeyStrategy implements IMessageKeyGenerateStrategy {
    private static transient IpChange $ipChange;

    @Override
    @NonNull
    public String generateKey(@NonNull PushMessage pushMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11")) {
            return (String) ipChange.ipc$dispatch("11", new Object[]{this, pushMessage});
        }
        // For example, bizId 42 and bizType order give 42:order, and a null field shows up as the
        // text null.
        return pushMessage.bizId + ":" + pushMessage.bizType;
    }
}
