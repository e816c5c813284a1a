/* Stand-in for the security guard SDK (com.alibaba.wireless.security): a component type, never handed out (see SecurityGuardManager). */
package com.alibaba.wireless.security.open.dynamicdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IDynamicDataStoreComponent {
    boolean putString(String key, String value) throws SecException;

    String getString(String key) throws SecException;
}
