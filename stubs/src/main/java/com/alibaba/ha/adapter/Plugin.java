// Stand-in for the Alibaba HA (EMAS) adapter: the plugins it can start.
package com.alibaba.ha.adapter;

public enum Plugin {
    apm, crashreporter, telescope, tlog
}
