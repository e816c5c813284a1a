// Stand-in for the EFS performance-analysis SDK: told of each slow main-thread message once it is parsed. Kept in this
// module, not in stubs/, because it names the program's PerformanceMessage.
package com.efs.sdk.pa;

import unnamed.PerformanceMessage;

public interface PAMsgListener {
    void msg(PerformanceMessage message);
}
