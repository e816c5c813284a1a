/*
 * Creates a fresh two-link chain on each call, with SampledUploadStrategy first and
 * SdkEventDispatcher as its next.
 */
package unnamed;

final public class StateFactory extends EventSink {
    @Override
    public final EventChainHandler createState() {
        EventChainHandler sampleUploadStrategy = new SampledUploadStrategy();
        sampleUploadStrategy.next = new SdkEventDispatcher();
        return sampleUploadStrategy;
    }
}
