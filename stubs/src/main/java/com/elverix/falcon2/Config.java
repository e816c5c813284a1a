/*
 * Stand-in for the falcon effect engine's set-up config (com.elverix.falcon2, a native effect engine no
 * registry serves): what the engine reports to, asks data from, senses with and reads extra config
 * with; a check fills in the default sensor and processor where a caller leaves them out.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.base.DataRequest;
import com.elverix.falcon2.base.DefaultAdditionalConfigProcessor;
import com.elverix.falcon2.base.DefaultSensor;
import com.elverix.falcon2.base.IAdditionalConfigProcessor;
import com.elverix.falcon2.base.IReporter;
import com.elverix.falcon2.base.ISensor;

public class Config {
    public IReporter reporter;
    public DataRequest requester;
    public ISensor sensor;
    public IAdditionalConfigProcessor processor;

    public void check() {
        if (sensor == null) {
            sensor = new DefaultSensor();
        }
        if (processor == null) {
            processor = new DefaultAdditionalConfigProcessor();
        }
    }
}
