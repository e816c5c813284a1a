/*
 * Stand-in for the falcon effect engine's default frame pre-treatment (com.elverix.falcon2, a native effect engine no
 * registry serves): it keeps the queue it is given.
 */
package com.elverix.falcon2;

import com.elverix.falcon2.base.DefaultEventQueue;
import com.elverix.falcon2.base.IPreTreatment;

public class DefaultPreTreatment implements IPreTreatment {
    public DefaultEventQueue queue;

    @Override
    public void setEventQueue(DefaultEventQueue queue) {
        this.queue = queue;
    }
}
