/* Stand-in for the security guard SDK (com.alibaba.wireless.security): the parameters of a signing request. */
package com.alibaba.wireless.security.open;

import java.util.Map;

public class SecurityGuardParamContext {
    public String appKey;
    public Map<String, String> paramMap;
    public int requestType;
}
