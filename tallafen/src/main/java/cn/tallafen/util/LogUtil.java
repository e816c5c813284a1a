package cn.tallafen.util;

/**
 * The app's log calls; the same as the player module's LogUtil.
 */
public class LogUtil extends cn.ixtato.common.utils.LogUtil {
}
