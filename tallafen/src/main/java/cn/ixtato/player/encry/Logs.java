package cn.ixtato.player.encry;

import cn.ixtato.common.utils.LogUtil;

/**
 * 加密模块的日志；与 LogUtil 相同
 */
public class Logs extends LogUtil {
}
