/*
 * Routes a dispatch event to the module registered for its log protocol, and drops the event when
 * the SDK is disabled.
 */
package unnamed;

public final class SdkEventDispatcher extends EventChainHandler {
    @Override
    public final void handle(DispatchEvent dispatchEvent) {
        SdkRuntime sdkRuntime = SdkRuntime.holder.getInstance();
        // When the SDK is disabled, the runtime is flagged as dropped and nothing is dispatched.
        if (!SdkConfig.getInstance().enabled) {
            sdkRuntime.dropped = true;
            return;
        }
        LogConfig logConfig = dispatchEvent.logConfig;
        // In mode 0, a missing or empty payload ends dispatch; other modes skip this check, and an
        // unregistered protocol is ignored.
        if (logConfig.mode == 0) {
            byte[] payload = dispatchEvent.logBytes;
            if (payload == null || payload.length == 0) {
                return;
            }
        }
        com.efs.sdk.base.core.c.e handler = sdkRuntime.handlers.getModule(logConfig.protocol);
        if (handler != null) {
            handler.a(dispatchEvent);
        }
    }
}
