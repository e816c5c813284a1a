package unnamed;

/**
 * The hardware-encoder plan's recorder (no file held it). The factory's plan is always the Aliyun SDK's, so nothing
 * makes it; like the software plan's VideoRecorderImpl it does nothing.
 */
public class HardwareVideoRecorder extends VideoRecorderImpl {
}
