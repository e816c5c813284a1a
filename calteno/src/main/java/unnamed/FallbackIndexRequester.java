package unnamed;

import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;
import com.alibaba.android.agua.export.base.RequestParams;
import com.alibaba.android.agua.export.base.adapter.IRemoteIndexRequester;
import com.calteno.open.framework.agua.AguaRemoteError;

/**
 * The index requester of monkey runs: no request leaves the device, every request fails, and agua keeps the
 * configuration it has cached.
 */
public class FallbackIndexRequester implements IRemoteIndexRequester {
    @Override
    public void request(RequestParams requestParams, IDataCallback<String> successCallback, IErrorCallback<String> errorCallback) {
        AguaManagerImpl.log("FallbackIndexRequester#request: monkey run, no request");
        if (errorCallback != null) {
            errorCallback.onExceptionReceived(AguaRemoteError.IO_ERROR.errorCode, AguaRemoteError.IO_ERROR.errorMessage);
        }
    }
}
