package com.calteno.open.skinmanager;

/**
 * 皮肤功能异常枚举
 *
 */
public @interface SkinLoadErrorCode {
    //皮肤加载成功
    int LOAD_SUCCESS = 1000;
    //皮肤包文件不存在
    int ERROR_CODE_FILE_NOT_EXIT = 1001;
    //皮肤包签名校验失败
    int ERROR_CODE_FILE_CHECK_SIGN_FAIL = 1002;
    //皮肤包资源加载出错了
    int ERROR_CODE_FILE_LOAD_ERROR = 1003;
}
