// Stand-in for the speech engine's wake-word result (com.alibaba.idst.nui), which no registry serves.
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
