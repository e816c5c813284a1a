/*
 * Provides static helpers for an app-upgrade flow. They turn server or Agua data into an
 * UpgradeInfo and decide whether a download may start now, whether a newer version exists and
 * whether a prompt may be shown. They also verify a downloaded APK's MD5 and hand the file to the
 * system installer. Prompt counts, download-error counts and the last prompt time live in the
 * "upgrade" preferences, keyed by buildVersionKey, so data saved for one version is ignored for
 * another. The current download task id is stored separately, and the installer launch does not
 * check the MD5 itself.
 */
package com.calteno.open.upgrade

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.calteno.open.foundation.utils.device.AbiUtil
import com.calteno.open.foundation.utils.log.RemoteLogger
import com.calteno.open.framework.provider.CFileProvider
import com.calteno.open.service.module.manager.ServiceManager
import com.calteno.open.service.module.services.account.IAccountService
import java.io.File
import unnamed.ArrayUtils
import unnamed.AppContextHolder
import unnamed.AppVersionUtil
import unnamed.DownloadManager2
import unnamed.DownloadTaskSnapshot
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.Md5Util
import unnamed.NetworkStatus
import unnamed.SharedPrefsProvider
import unnamed.StringUtils
import unnamed.TimeUtils
import com.google.gson.reflect.TypeToken
import unnamed.UpgradeInfo as UpgradeResponse

/**
 * <p>
 * Description: 升级工具
 * </p>
 */
class UpgradeUtils {

    companion object {
        private val TAG = UpgradeUtils::class.java.simpleName

        /** 下载任务的id 保存的key值 */
        private val UNIQUE_ID_KEY = "downloading_task_unique_id"

        /**
         * 获取是否可以执行下载
         * @param info
         * @return true 可以
         */
        fun canDownloadNow(info: UpgradeInfo?): Boolean {
            // A null info, or one not marked Wi-Fi-only, allows downloading on any network;
            // otherwise a download may start only while Wi-Fi is connected.
            return if (info != null && info.isWifiOnly) {
                NetworkStatus.isWifiConnected(AppContextHolder.getApplication())
            } else {
                true
            }
        }


        /**
         * 获取CPU支持的ABI
         */
        fun getCpuAbi(): String {
            var cpuAbi = ""
            // From Lollipop on, every supported ABI is returned in the platform's preference
            // order, for example "arm64-v8a,armeabi-v7a,armeabi"; older releases report only the
            // single primary CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cpuAbi = Build.SUPPORTED_ABIS.joinToString(",")
            } else {
                cpuAbi = Build.CPU_ABI
            }
            return cpuAbi
        }

        /**
         * SOURCE retention gives no runtime check, so any Int can be passed as a type; values
         * other than PROMPT and ERROR make getTimesKey return null.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class TimesType {
            companion object {
                const val PROMPT = 0
                const val ERROR = 1
            }
        }

        /**
         * 次数保存对象
         */
        class TimesRecord {
             /**
              * Stored as JSON, and a count is valid only while versionKey matches the version now
              * being checked.
              */
             var versionKey: String? = null
             var times = 0
        }

        /**
         * 获取升级次数的key
         * @param type
         */
        fun getTimesKey(type: Int): String? {
            var key: String? = null
            // An unknown type leaves the key null, so getTimes returns 0 and saveTimes and
            // clearTimesInfo write nothing.
            when (type) {
                TimesType.PROMPT -> key = "prompt_times_info"
                TimesType.ERROR -> key = "error_times_info"
            }
            return key
        }

        /**
         * 按类型获取次数数据
         * @param type
         * @param upgradeInfo
         */
        fun getTimes(type: Int, upgradeInfo: UpgradeInfo?): Int {
            val key = getTimesKey(type)
            if (StringUtils.isEmpty(key)) {
                return 0
            }
            val preferences =
                SharedPrefsProvider.getPreferencesByName("upgrade")
            val infoStr = preferences.getString(key, null)
            // A null or empty stored string counts as 0. A record saved for another version also
            // counts as 0, so each new version starts counting afresh. A JSON parse error is
            // logged and likewise yields 0.
            if (StringUtils.isNotEmpty(infoStr)) {
                try {
                    val timesRecord = JsonUtils.fromJson(infoStr, TimesRecord::class.java)
                    // When upgradeInfo is null, every part prints as "null", giving the key
                    // "null_null_null".
                    val versionKey =
                        buildVersionKey(upgradeInfo?.versionCode, upgradeInfo?.versionName, upgradeInfo?.md5)
                    if (TextUtils.equals(timesRecord?.versionKey, versionKey) && timesRecord != null) {
                        return timesRecord.times
                    }
                } catch (e: Throwable) {
                    Logger.error(TAG, "getTimes error, type: " + type + ", error message: " + Logger.getStackTraceString(e))
                }

            }
            return 0
        }

        /**
         * 保存按次数升级信息
         * @param type  次数类型
         * @param upgradeInfo
         * @param times
         */
        fun saveTimes(type: Int, upgradeInfo: UpgradeInfo?, times: Int) {
            val timesRecord = TimesRecord()
            // This replaces the whole record for the type, including any record kept for a
            // different version.
            timesRecord.versionKey = buildVersionKey(upgradeInfo?.versionCode,upgradeInfo?.versionName,upgradeInfo?.md5)
            timesRecord.times = times
            val key = getTimesKey(type)
            if (StringUtils.isNotEmpty(key)) {
                SharedPrefsProvider.getPreferencesByName("upgrade")
                    .putString(key, JsonUtils.toJson(timesRecord))
            }
        }

        /**
         * 清除某一种类次数数据
         * @param type
         */
        fun clearTimesInfo(type: Int) {
            val key = getTimesKey(type)
            if (StringUtils.isNotEmpty(key)) {
                // Writes null under the key, which getTimes then reads as a count of 0.
                SharedPrefsProvider.getPreferencesByName("upgrade").putString(key, null)
            }
        }

        /**
         * 组装版本的唯一key
         * @param versionCode
         * @param versionName
         * @param md5
         */
        fun buildVersionKey(versionCode: Long?, versionName: String?, md5: String?): String {
            // For example, versionCode 120, versionName "1.2.0" and md5 "ab12" give
            // "120_1.2.0_ab12"; a change in any one of the three gives a new key.
            return "${versionCode}_${versionName}_${md5}"
        }

        /**
         *通过升级接口api的数据转换成 UpgradeInfo内部类
         *
         * @param response
         */
        fun buildUpgradeInfo(response: UpgradeResponse?): UpgradeInfo {
            // The result is never null: a null response yields an UpgradeInfo with its default
            // values, and isForce is true only when upgradeType equals exactly
            // "APP_FORCE_UPGRADE".
            val info = UpgradeInfo()
            if (response != null) {
                info.match = response.match
                info.status = response.status
                info.versionName = response.version
                info.isForce = "APP_FORCE_UPGRADE" == response.upgradeType
                info.title = response.title
                info.content = response.content
                info.btnText = response.confirmText
                info.url = response.url
                info.md5 = response.md5
                info.maxPromptTimes = response.notifyCount
            }
            return info
        }

        /**
         * 通过 Agua 的数据转换成UpgradeInfo内部类
         * @param info
         */
        fun buildFromAguaInfo(info: UpgradeAguaInfo?): UpgradeInfo {
            val upgradeInfo = UpgradeInfo()
            if (info != null) {
                upgradeInfo.versionName = info.versionName
                // A missing versionCode becomes 0 rather than staying null.
                upgradeInfo.versionCode = info.versionCode ?: 0L
                upgradeInfo.isForce = info.isForce
                upgradeInfo.title = info.title
                upgradeInfo.content = info.content
                upgradeInfo.btnText = info.btnText
                upgradeInfo.url = info.url
                upgradeInfo.md5 = info.md5
                upgradeInfo.maxPromptTimes = info.maxPromptTimes
            }
            return upgradeInfo
        }

        /**
         * 获取最后升级提示时间
         *
         * @param versionInfo
         */
        fun getLatestPromptTime(versionInfo: UpgradeInfo?): Long {
            var latestPromptTime: Long = 0
            if (versionInfo != null) {
                val baseKey =
                    buildVersionKey(versionInfo.versionCode, versionInfo.versionName, versionInfo.md5)
                // Each version has its own "latest_prompt_time" entry; the default 0 means no
                // prompt has been recorded for it.
                latestPromptTime =
                        SharedPrefsProvider.getPreferencesByName("upgrade").getLong("latest_prompt_time"+baseKey, 0)
            }
            return latestPromptTime
        }

        /**
         * 距离最后一次版本升级提示时间是否已经过了阈值(6小时)
         *
         * @param versionInfo
         */
        fun isPromptIntervalElapsed(versionInfo: UpgradeInfo?): Boolean {
            val latestPromptTime = getLatestPromptTime(versionInfo)
            // 6 * 60 * 60 * 1000 = 21,600,000 ms, compared against server time with a strict
            // greater-than. With no saved time (0), any current server time passes.
            return TimeUtils.getCurrentServerTime() - latestPromptTime > 6 * 60 * 60 * 1000
        }

        /**
         * 是否还可以弹出升级提示
         * @param upgradeInfo
         */
        fun canPromptMore(upgradeInfo: UpgradeInfo?): Boolean {
            if (upgradeInfo != null) {
                val timesCount = getTimes(TimesType.PROMPT, upgradeInfo)
                RemoteLogger.debug(
                    "upgrade",
                    "download",
                    "mPromptTimes: $timesCount, maxPromptTimes: ${upgradeInfo.maxPromptTimes}, isForce: ${upgradeInfo.isForce}"
                )
                // The check is strict: with maxPromptTimes 3, prompts are allowed while the stored
                // count is 0, 1 or 2. A null info always yields false.
                return timesCount < upgradeInfo.maxPromptTimes
            }
            return false
        }

        /** 是否在黑名单里 */
        fun isInBlackList(upgradeInfo: UpgradeInfo?): Boolean {
            // Returns true only if the account service exists, its query flag is non-empty and
            // upgradeBlackFlags is a non-empty JSON string array that contains that exact flag.
            // For example, flags '["a","b"]' with query flag "b" give true.
            val service: IAccountService? =
                ServiceManager.instance.getService(IAccountService::class.java)
            if (service != null) {
                val flag = service.getQueryFlag()
                if (StringUtils.isNotEmpty(flag) && null != upgradeInfo && StringUtils.isNotEmpty(
                        upgradeInfo.upgradeBlackFlags
                    )
                ) {
                    val blackListFlag: String? = upgradeInfo.upgradeBlackFlags
                    val list =
                        JsonUtils.fromJson<List<String>>(blackListFlag, StringListType().getType())
                    // A null parse result counts as not blacklisted.
                    return list?.contains(flag)?:false
                }
            }
            return false
        }

        /**
         * 是否有新的安装包
         * @param versionInfo
         */
        fun hasNewVersion(versionInfo: UpgradeInfo?): Boolean {
            try {
                val currentVersionCode: Int = AppVersionUtil.getVersionCode()
                val upgradeVersionCode: Long? = versionInfo?.versionCode
                var result = true //认为有新版本
                // Only equality is tested, so a differing version code counts as new whether it is
                // higher or lower. A null code means no new version, and any thrown error also
                // yields false.
                if (upgradeVersionCode == null || currentVersionCode.toLong() == upgradeVersionCode) {
                    result = false
                }
                RemoteLogger.debug(
                    "upgrade", "download",
                    "currentVersionCode: " + currentVersionCode + " , upgradeVersionCode: " + upgradeVersionCode + " , hasNewVersion: " + result
                )
                return result
            } catch (e: Throwable) {
                Logger.error(TAG, Logger.getStackTraceString(e))
            }
            return false
        }

        /**
         * 保存最后一次版本升级提示时间
         *
         * @param versionInfo
         * @param latestPromptTime
         */
        fun saveLatestPromptTime(versionInfo: UpgradeInfo?, latestPromptTime: Long) {
            if (versionInfo != null) {
                val baseKey =
                    buildVersionKey(versionInfo.versionCode, versionInfo.versionName, versionInfo.md5)
                // This uses the same key that getLatestPromptTime reads, so the two stay paired
                // per version.
                SharedPrefsProvider.getPreferencesByName("upgrade").putLong(
                    "latest_prompt_time"+baseKey,
                    latestPromptTime
                )
            }
        }

        /**
         * 获取app名称
         */
        fun getAppName(): String? {
            // Returns the label as resolved by PackageManager, or null when no application info or
            // label is available.
            val applicationInfo: ApplicationInfo? = AppContextHolder.getApplication().getApplicationInfo()
            if (applicationInfo != null) {
                val packageManager: PackageManager = AppContextHolder.getApplication().getPackageManager()
                val name: CharSequence? = applicationInfo.loadLabel(packageManager)
                if (name != null) {
                    return name.toString()
                }
            }
            return null
        }

        /**
         * 获取 ABI 的信息
         *
         * @return 32bit 或 64bit return "32bit" or "64bit"
         */
        fun getAbiBits(): String {
            // The result depends only on whether AbiUtil reports a 64-bit ABI; there is no third
            // value.
            return if (!AbiUtil.has64BitAbi()) "32bit" else "64bit"
        }

        /**
         * 用于将字符串转换成 List<String> 的泛型类型
         */
        class StringListType:TypeToken<List<String>>() {

        }

        /**
         * Stores the unique id of the current download task under UNIQUE_ID_KEY; passing null is
         * how clearTaskId resets it.
         */
        fun saveTaskId(uniqueId: String?) {
            SharedPrefsProvider.getPreferencesByName("upgrade").putString(
                UNIQUE_ID_KEY,
                uniqueId
            )
        }

        fun getSavedTaskId(): String? {
            return SharedPrefsProvider.getPreferencesByName("upgrade").getString(UNIQUE_ID_KEY, null)
        }

        fun clearTaskId() {
            saveTaskId(null);
        }

        /**
         * An empty path returns silently, while a missing file is logged both locally and
         * remotely. Any exception from building the intent or starting the activity is caught and
         * logged rather than thrown.
         */
        fun installApk(path: String?) {
            if (StringUtils.isEmpty(path)) {
                return
            }
            val file = File(path)
            if (!file.exists()) {
                Logger.error(TAG, "Error in opening the file!")
                RemoteLogger.debug(
                    "upgrade",
                    "download",
                    "install apk error, file not exists"
                )
                return
            }
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    getFileUri(file),
                    "application/vnd.android.package-archive"
                )
                // NEW_TASK is needed because the activity is started from the application context
                // rather than an Activity, and the read grant lets the installer open the content
                // URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                AppContextHolder.getApplication().startActivity(intent)
            } catch (e: Exception) {
                Logger.error(TAG, "Error in opening the file!")
                RemoteLogger.debug(
                    "upgrade", "download",
                    "install apk error: " + Logger.getStackTraceString(e)
                )
            }

        }

        fun getFileUri(file: File): Uri {
            val uri: Uri
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                CFileProvider.getUri(
                    AppContextHolder.getApplication(),
                    AppContextHolder.getApplication().packageName + ".upgrade.fileprovider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }
            return uri
        }


        /**
         * 校验文件md5
         *
         * @param filePath
         * @param targetMd5
         */
        fun verifyFileMd5(filePath: String?, targetMd5: String?): Boolean {
            // Returns false for an empty path, an empty expected MD5 or a missing file. The
            // comparison ignores case, so "AB12" matches "ab12".
            if (StringUtils.isEmpty(filePath)) {
                return false
            }
            if (StringUtils.isEmpty(targetMd5)) {
                return false
            }
            val file = File(filePath)
            if (!file.exists()) {
                return false
            }
            val currentMd5 = Md5Util.md5File(file)
            return targetMd5.equals(currentMd5, ignoreCase = true)
        }

        /**
         * 处理一次下载失败
         * @param upgradeInfo
         * @param snapshot
         * @param multiChannelTask
         */
        fun handleDownloadFailure(upgradeInfo: UpgradeInfo, snapshot: DownloadTaskSnapshot?, multiChannelTask: Boolean) {
            // The error count is stored per version, so failures of an older version do not carry
            // over.
            var downloadErrorTimes = getTimes(TimesType.ERROR, upgradeInfo)
            downloadErrorTimes +=1

            saveTimes(TimesType.ERROR, upgradeInfo, downloadErrorTimes)
            // The task is deleted on the second failure, or on the first failure for a
            // multi-channel task. This happens only when a snapshot is given, and it also resets
            // the error count; without a snapshot, the incremented count is kept.
            if (downloadErrorTimes >= 2 || multiChannelTask) {
                if (null != snapshot) { //删除这个任务
                    DownloadManager2.getInstance().deleteTask(snapshot.uniqueId, true)
                    clearTimesInfo(TimesType.ERROR)
                    RemoteLogger.debug(
                        "upgrade", "download",
                        "download failure errorTimes: " + downloadErrorTimes + ", delete task info and clear error times"
                    )
                }

            }
        }

        fun logUpgrade(
            tag:String,
            msg: String
        ) {
            // Every message goes to the "upgrade" category, with the caller's tag as the sub-tag.
            RemoteLogger.debug("upgrade", tag, msg)
        }
    }
}
