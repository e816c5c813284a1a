// Stand-in for the EFS SDK: sends one log event to the server and answers with the server's result. Kept in this
// module, not in stubs/, because it names the program's DispatchEvent and ReportPayload.
package com.efs.sdk.base.core.e;

import unnamed.DispatchEvent;
import unnamed.ReportPayload;

public interface c_2 {
    ReportPayload a(DispatchEvent event, boolean immediately);
}
