package cn.tallafen.util;

import cn.ixtato.common.utils.ToastUtil;

/**
 * The app's toasts; the same as the player module's ToastUtil.
 */
public class MyToast extends ToastUtil {
}
