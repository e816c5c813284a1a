/*
 * Filters incoming signals by target device. A signal is accepted only when a device service is
 * registered with a non-empty device id, and the signal's did is either empty or equal to that id.
 * Every other case returns code 6003.
 */
package unnamed;

import android.text.TextUtils;

import com.calteno.open.bean.Signal;
import com.calteno.open.extension.IDeviceService;
import com.calteno.open.transfer.ISignalTransfer;

import org.jetbrains.annotations.NotNull;

public final class DeviceSignalTransfer implements ISignalTransfer {
    @Override
    @NotNull
    public ApiResult handle(@NotNull Signal signal) {
        // The service is fetched again for each use rather than held in one variable.
        if (ServiceLocator.getService(IDeviceService.class) != null && !TextUtils.isEmpty(((IDeviceService) ServiceLocator.getService(IDeviceService.class)).getDeviceId())) {
            IDeviceService iDeviceService = (IDeviceService) ServiceLocator.getService(IDeviceService.class);
            if (iDeviceService != null) {
                CharSequence did = signal.getDid();
                if (did != null && did.length() > 0) {
                    // A signal addressed to another device is rejected
                    if (!TextUtils.equals((CharSequence) iDeviceService.getDeviceId(), (CharSequence) signal.getDid())) {
                        return ApiResult.Companion.create(6003);
                    }
                }
            }
            // With device id "a", a signal whose did is "a" or empty reaches here and succeeds; a
            // did of "b" got 6003 above.
            return ApiResult.Companion.success(signal);
        }
        return ApiResult.Companion.create(6003);
    }
}
