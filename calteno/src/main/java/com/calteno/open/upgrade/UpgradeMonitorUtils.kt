/*
 * Sends upgrade-flow state events to the Seer tracker. Callers pass one of the ActionType string
 * constants as the event name. Each companion method builds a StateEvent with a name, a string map
 * of business arguments and, for two of them, a result, and then hands it to
 * Seer.getTracker().state. trackUpgradeState reports basic UpgradeInfo fields, trackUpgradeDetail
 * adds download task and verification details, and trackStateWithArgs forwards a map the caller
 * builds. Nothing is kept between calls, so the methods can be called in any order.
 */
package com.calteno.open.upgrade

import com.calteno.open.seer.adapter.Seer
import com.calteno.open.seer.adapter.event.StateEvent
import unnamed.DownloadTaskSnapshot

class UpgradeMonitorUtils {
    /**
     * With SOURCE retention the annotation does not exist after compilation; its companion only
     * groups the event-name strings that callers pass as actionType.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionType {
        companion object {
            /**
             * 获取可升级信息成功
             */
            const val GET_APP_GRAY_INFO_SUCCESS = "upgrade_get_app_gray_info_success_state"

            /**
             * 获取可升级信息失败
             */
            const val GET_APP_GRAY_INFO_FAILED = "upgrade_get_app_gray_info_failed_state"

            /**
             * 开始获取可升级信息
             */
            const val GET_APP_GRAY_INFO_START = "upgrade_get_app_gray_info_start_state"


            /**
             * 校验失败
             */
            const val VERIFY_FAILED = "upgrade_download_verify_state"

            /**
             * 信息不合法
             */
            const val INVALID_GRAY_INFO = "upgrade_invalid_gray_info_state"

            /**
             * 命中灰度
             */
            const val HIT_GRAY_TRACK = "upgrade_hit_gray_track_state"

            /**
             * 开启下载
             */
            const val DOWNLOAD_START = "upgrade_download_start_state"

            /**
             * 下载状态
             */
            const val DOWNLOAD_STATE = "upgrade_download_state"

            /**
             * 取消下载
             */
            const val CANCEL_DOWNLOAD = "upgrade_download_cancel_state"

            /**
             * 首页展示消失
             */
            const val HOME_CONTENT_INVISIBLE = "upgrade_home_content_invisible_state"

            /**
             * 触发安装
             */
            const val TRIGGER_INSTALL = "upgrade_trigger_install_state"

            /**
             * 命中频控
             */
            const val HIT_FREQUENCY_CONTROL = "upgrade_hit_frequency_control_state"
        }
    }

    companion object {
        /**
         * Every argument value is a non-null string. A missing url, versionName or md5 becomes an
         * empty string, while versionCode and isForce go through string templates, so a null
         * upgradeInfo records the text "null" for both.
         */
        fun trackUpgradeState(
            actionType: String,
            upgradeInfo: UpgradeInfo?,
            stateResult: String? = "1"
        ) {
            val stateEvent = StateEvent()
            stateEvent
                .setName(actionType)
                .setResult(stateResult)
                .setBizArgs(
                    mapOf(
                        "download_url" to (upgradeInfo?.url ?: ""),
                        "version_name" to (upgradeInfo?.versionName ?: ""),
                        "version_code" to "${upgradeInfo?.versionCode}",
                        "file_md5" to (upgradeInfo?.md5 ?: ""),
                        "is_force" to "${upgradeInfo?.isForce}",
                    )
                )
            Seer.getTracker().state(stateEvent)
        }

        /**
         * @param errorCode 错误码
         * @param errorMsg 错误信息
         * @param curTask 当前下载任务
         * @param upgradeInfo 升级请求信息
         */
        fun trackUpgradeDetail(
            actionType: String,
            curTask: DownloadTaskSnapshot?,
            upgradeInfo: UpgradeInfo,
            errorCode: String? = null,
            errorMsg: String? = null,
            fileTotalSize: Double = 0.0,
            localFileMd5: String? = null,
            stateResult: String? = "1",
            isFromRecover: Boolean = false
        ) {
            // The initial capacity of 12 matches the twelve keys put below. Values may be null
            // here, because curTask, errorCode, errorMsg and localFileMd5 are nullable, unlike
            // trackUpgradeState, which substitutes empty strings.
            val hashMap = HashMap<String, String?>(12).apply {
                // The URL is taken from the download task, not from upgradeInfo.url, so it is null
                // whenever curTask is null.
                put("download_url", curTask?.downloadUrl)
                put("error_code", errorCode)
                put("error_msg", errorMsg)
                put("file_md5", upgradeInfo.md5)
                put("local_file_md5", localFileMd5)
                // Double.toString is used, so the default of 0.0 is recorded as "0.0" rather than
                // being left out.
                put("file_total_size", fileTotalSize.toString())
                put("is_force", upgradeInfo.isForce.toString())
                put("task_id", curTask?.tag)
                put("unique_id", curTask?.uniqueId)
                put("version_name", upgradeInfo.versionName)
                put("version_code", upgradeInfo.versionCode.toString())
                // This flag is encoded as "1" or "0", while is_force above is recorded as the text
                // "true" or "false".
                put("is_from_recover", if (isFromRecover) "1" else "0")
            }
            val stateEvent = StateEvent()
            stateEvent
                .setName(actionType)
                .setResult(stateResult)
                .setBizArgs(hashMap)
            Seer.getTracker().state(stateEvent)
        }

        /**
         * setResult is never called here, so the event carries no explicit result. The caller's
         * map is passed through unchanged, null values included.
         */
        fun trackStateWithArgs(
            actionType: String,
            bizArgs: Map<String, String?>
        ) {
            val stateEvent = StateEvent()
            stateEvent
                .setName(actionType)
                .setBizArgs(bizArgs)
            Seer.getTracker().state(stateEvent)
        }


    }
}
