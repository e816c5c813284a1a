/*
 * Drops log events that the sampling manager rejects for their log type, unless the first
 * environment flag bypasses sampling. Events that pass are forwarded down the chain.
 */
package unnamed;

public final class SampledUploadStrategy extends EventChainHandler {
    @Override
    public final void handle(DispatchEvent dispatchEvent) {
        if (!EnvironmentFlags.isSecondFlagEnabled()) {
            if (!SamplingManager.getInstance().shouldUpload(dispatchEvent.logType)) {
                if (EnvironmentFlags.isSecondFileFlag()) {
                    WpkLog.debug("WPK.Sample", "log type (" + dispatchEvent.logType + ") is sampled, won't upload!");
                }
                return;
            }
        }
        forward(dispatchEvent);
    }
}
