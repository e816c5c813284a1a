/*
 * Holds the statistics and floating-window delegates, filled in through a nested builder whose
 * build passes itself to the constructor.
 */
package unnamed;

import com.calteno.open.floating.interfaces.IShowFloatingWindowDelegate;
import com.calteno.open.floating.interfaces.IStatisticsDelegate;

public class FloatingSdkConfig {

    public IStatisticsDelegate statisticsDelegate;
    public IShowFloatingWindowDelegate showWindowDelegate;

    public FloatingSdkConfig(FloatingSdkConfigBuilder builder) {
        this.statisticsDelegate = builder.statisticsDelegate;
        this.showWindowDelegate = builder.showWindowDelegate;
    }

    public IStatisticsDelegate getStatisticsDelegate() {
        return statisticsDelegate;
    }

    public IShowFloatingWindowDelegate getShowWindowDelegate() {
        return showWindowDelegate;
    }

    public static class FloatingSdkConfigBuilder {

        public IStatisticsDelegate statisticsDelegate;
        public IShowFloatingWindowDelegate showWindowDelegate;

        /**
         * The constructor copies both builder references at this moment, so later builder changes
         * do not reach a config that is already built.
         */
        public FloatingSdkConfig build() {
            return new FloatingSdkConfig(this);
        }

        /**
         * Only the window delegate has a chained setter; the statistics delegate stays null unless
         * its public builder field is assigned directly.
         */
        public FloatingSdkConfigBuilder setShowWindowDelegate(IShowFloatingWindowDelegate showWindowDelegate) {
            this.showWindowDelegate = showWindowDelegate;
            return this;
        }
    }
}
