package cn.tallafen.util;

/**
 * 调试日志；与 LogUtil 相同
 */
public class Logs extends LogUtil {
}
