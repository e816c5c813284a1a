// Stand-in for the EFS SDK: a log decorator, told of each log before it is dispatched so that it can add its fields.
package com.efs.sdk.base.b.a;

import com.efs.sdk.base.protocol.ILogProtocol;

public interface b_2<T> {
    void a(ILogProtocol log);
}
