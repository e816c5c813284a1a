/* Stand-in for the security guard SDK (com.alibaba.wireless.security): a component type, never handed out (see SecurityGuardManager). */
package com.alibaba.wireless.security.open.staticdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IStaticDataStoreComponent {
    String getExtraData(String key, String authCode) throws SecException;

}
