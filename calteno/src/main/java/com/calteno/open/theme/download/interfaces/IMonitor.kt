/*
 * Defines the callback contract for reporting theme and SDK events. A theme event pairs a
 * ThemeMeta with a ThemeStatus, an SDK event carries an SDKStatus, and both take an optional
 * Bundle of extra details. ExtraKey lists string names for entries in that Bundle. The two enums
 * fix the set of reportable statuses, grouped by prefix into remote, download and install stages
 * for themes, and manager and updater stages for the SDK.
 */
package com.calteno.open.theme.download.interfaces

import android.os.Bundle
import com.calteno.open.theme.download.model.ThemeMeta

interface IMonitor {
    /**
     * All three arguments are nullable, so an implementation must cope with a missing theme,
     * status or extras Bundle.
     */
    fun onThemeStatusLog(themeMeta: ThemeMeta?, themeStatus: ThemeStatus?, extra: Bundle?)
    fun onSdkStatusLog(sdkStatus: SDKStatus?, extra: Bundle?)

    interface ExtraKey {
        companion object {
            const val KEY_MSG = "msg"
            const val KEY_COUNT = "count"
            const val KEY_LENGTH = "length"
            const val KEY_CONTENT = "content"
            const val KEY_IS_FILE = "isFile"
            const val KEY_CREATED = "created"
            const val KEY_RESUMED = "resumed"
            const val KEY_REMOVED = "removed"
            const val KEY_PATH = "path"
            const val KEY_EXIST = "exist"
            const val KEY_CAN_READ = "canRead"
            const val KEY_SUCCESS = "success"
            const val KEY_REPLACED = "replaced"
            const val KEY_OLD_VER = "oldVer"
            const val KEY_OLD_MD5 = "oldMd5"
        }
    }

    /**
     * 错误描述
     */
    enum class SDKStatus {
        /**
         * MANAGER_ entries cover the Meta file's directory, read, save and parse steps; UPDATER_
         * entries cover update checks, bulk remove or cancel, and Record file I/O.
         */
        MANAGER_FAILED_MKDIR,  //MakeDir失败
        MANAGER_READ_FAILED,  //Meta文件读取失败
        MANAGER_READ_FAILED_WITH_EXCEPTION,  //Meta文件读取异常
        MANAGER_SAVE_FAILED,  //Meta文件保存失败
        MANAGER_SAVE_FAILED_WITH_EXCEPTION,  //Meta文件保存异常
        MANAGER_PARSE_ERROR,  //Meta文件解析失败
        MANAGER_UPDATE_PARSE_FAILED_WITH_EXCEPTION,  //解析Meta文件异常
        UPDATER_UPDATE,  //更新检测
        UPDATER_REMOVE_ALL,  //StorageDirectory中全部删除
        UPDATER_CANCEL_ALL,  //全部取消下载
        UPDATER_READ_FAILED,  //Record读取文件失败
        UPDATER_READ_FAILED_WITH_EXCEPTION,  //Record读取文件异常
        UPDATER_SAVE_FAILED,  //Record保存文件失败
        UPDATER_SAVE_FAILED_WITH_EXCEPTION,  //Record保存文件异常
        UPDATER_PARSE_ERROR //Record解析文件失败
    }

    /**
     * 主题状态
     */
    enum class ThemeStatus {
        // Remote Operations
        REMOTE_NEW,  //新安装
        REMOTE_NEW_VERSION,  //新版本
        REMOTE_REMOVE,  //停用
        // Download Operations
        DOWNLOAD_START,  //开始下载
        DOWNLOAD_ADDED,  //下载重连（续传）
        DOWNLOAD_FINISHED,  //下载完成
        DOWNLOAD_CANCEL,  //下载终止
        DOWNLOAD_ERROR,  //下载错误
        // Installation Operations
        INSTALL_START,  //开始展开
        INSTALL_FINISHED,  //展开完成
        INSTALL_REPLACE,  //覆盖安装
        INSTALL_FILE_NOT_EXIST,  //包文件不存在
        INSTALL_RENAME_FAILED,  //重命名文件失败
        INSTALL_VALIDATE_FAILED,  //MD5计算失败
        INSTALL_EXCEPTION //展开异常
    }
}
