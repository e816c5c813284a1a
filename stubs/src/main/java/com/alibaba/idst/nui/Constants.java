// Stand-in for the speech engine's constants (com.alibaba.idst.nui), which no registry serves: the log levels.
package com.alibaba.idst.nui;

public class Constants {
    public enum LogLevel { LOG_LEVEL_NONE, LOG_LEVEL_WARNING }
}
