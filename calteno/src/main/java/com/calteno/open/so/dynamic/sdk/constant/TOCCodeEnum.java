/*
 * Enumerates the status codes for so-library handling. Each constant pairs a numeric code with a
 * Chinese message, and together they cover initialization, checking existing local files,
 * downloading, cancelling, verification after download and after load, and loading through
 * loadLibrary, load, local load or reload. The enum holds only data, so getCode, getMessage and
 * toString just read the two fields set by the constructor.
 */
package com.calteno.open.so.dynamic.sdk.constant;

/**
 * so下载错误码
 */
public enum TOCCodeEnum {

    /**
     * Codes run from 1 to 28 in declaration order with no gaps, so each code equals ordinal() + 1.
     * For example, SO_START_DOWNLOAD has ordinal 4 and code 5. Inserting a constant in the middle
     * breaks that match.
     */
    SO_INIT(1, "so库初始化"),
    SO_LOCAL_FILE_CHECK_SUCCESS(2, "so库文件已经存在并验签成功"),
    SO_LOCAL_FILE_CHECK_FAIL(3, "so库文件已经存在但验签失败，删除文件"),
    DOWNLOAD_NOT_INIT(4, "下载器没有初始化"),
    SO_START_DOWNLOAD(5, "so库文件开始下载"),
    SO_DOWNLOAD_SUCCESS(6, "so库文件下载成功"),
    SO_DOWNLOAD_FAIL(7, "so库文件下载失败,删除文件"),
    SO_DOWNLOAD_CANCEL(8, "取消所有下载任务"),
    SO_DOWNLOAD_CHECK_SUCCESS(9, "so库文件下载成功并验证成功"),
    SO_DOWNLOAD_CHECK_FAIL(10, "so库文件下载成功但验证失败，删除文件"),
    SO_START_LOAD_FOR_LOAD_LIBRARY(11, "so库开始加载 使用loadLibrary"),
    SO_LOAD_FAIL_FOR_NAME_IS_NULL(12, "so库加载失败  Library 名为空"),
    LOAD_NO_DYNAMIC(13, "so库加载 没有动态库"),
    LOAD_HAVE_DYNAMIC(14, "so库加载 有动态库"),
    SO_ALREADY_LOAD(15, "so库加载 已经加载过"),
    SO_LOAD_FAIL_FOR_DOWNLOADING_OR_CHECKING(16, "so库加载  文件正在下载或者验签中"),
    SO_LOAD_CHECK_FAIL(17, "so库加载 后置验签失败"),
    SO_LOAD_CHECK_SUCCESS(18, "so库加载  后置验签成功"),
    SO_LOAD_SUCCESS_FOR_DYNAMIC(19, "so库加载  加载成功"),
    SO_LOAD_FAIL_FOR_DYNAMIC(20, "so库加载  加载失败"),
    SO_LOAD_SUCCESS_FOR_LOAD_LOCAL(21, "so库加载 TOCSoLoadLocal 本地加载成功"),
    SO_LOAD_FAIL_FOR_LOAD_LOCAL(22, "so库加载 TOCSoLoadLocal 本地加载失败"),
    SO_LOAD_FAIL_FOR_RELOAD(23, "so库加载 reload 加载失败"),
    SO_LOAD_SUCCESS_FOR_RELOAD(24, "so库加载 reload加载成功"),
    SO_LOAD_SUCCESS_FOR_LOAD(25, "so库加载 使用load 加载 成功"),
    SO_LOAD_FAIL_FOR_LOAD(26, "so库加载 使用load 加载 失败"),
    SO_START_LOAD_FOR_LOAD(27, "so库开始加载 使用load "),
    SO_DYNAMIC_MANAGER_INIT_END(28, "soDynamicManager  初始化 完成 ");

    /**
     * 错误码
     */
    public int code;

    /**
     * 错误信息 备注
     */
    public String message;

    TOCCodeEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Prints the code and message instead of Enum's default constant name. For example,
     * SO_DOWNLOAD_SUCCESS gives TOCCodeEnum{code=6, message='so库文件下载成功'}.
     */
    @Override
    public String toString() {
        return "TOCCodeEnum{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
