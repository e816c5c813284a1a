package unnamed;

import com.calteno.open.seer.annotation.annotation.ModulePoint;

/**
 * The Flutter engine safe-mode report (retry_times, fail_phrase), built step by step.
 */
@ModulePoint(module = "flutter", point = "flutter_safe_mode")
public class FlutterSafeModeEvent extends FlutterSafeStrategy2.FlutterSafeModeTarget {

    public static class Builder {
        private final FlutterSafeModeEvent event = new FlutterSafeModeEvent();

        public static Builder create() {
            return new Builder();
        }

        public Builder withRetryTimes(String retryTimes) {
            event.retryTimes = retryTimes;
            return this;
        }

        public Builder withFailPhrase(String failPhrase) {
            event.failPhrase = failPhrase;
            return this;
        }

        public FlutterSafeModeEvent build() {
            return event;
        }
    }
}
