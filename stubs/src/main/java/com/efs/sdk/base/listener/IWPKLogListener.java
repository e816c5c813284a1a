// Stand-in for the EFS SDK: told of each log the reporter generates.
package com.efs.sdk.base.listener;

import com.efs.sdk.base.protocol.ILogProtocol;

public interface IWPKLogListener {
    void onLogGenerate(ILogProtocol log);
}
