// Stand-in for the Alibaba HA (EMAS) TLog adapter: the log levels of TLogService.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
