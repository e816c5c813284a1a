/*
 * Compares a locally stored emotion package list with the latest one and sorts the packages into
 * two lists, keyed "emotions_to_remove" and "emotions_to_download". classifyEmotions indexes the
 * latest packages by positive id with toIdMap. It then asks getRefreshType whether each local
 * package is missing from the latest list, outdated or current, and finally adds latest packages
 * with no local match to the download list. appendNonNull copies non-null entries for the cases
 * where one side is empty, and fromJson forwards to JsonUtils.
 */
package unnamed

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.emotionkeyboard.manager.StatusManager
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo
import com.calteno.open.foundation.utils.log.RemoteLogger

import java.util.ArrayList
import java.util.HashMap

object EmotionDiffUtils {
    /**
     * Patch handle read at the start of each function; the body runs only when
     * AndroidInstantRuntime.support rejects it.
     */
    @Transient
    private var `$ipChange`: IpChange? = null

    @JvmStatic
    fun classifyEmotions(
        localData: IEmotionSettingData?,
        latestData: IEmotionSettingData?
    ): Map<String, ArrayList<ISingleEmotionPackageInfo?>> {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "17859")) {
            return instantPatch!!.`ipc$dispatch`(
                "17859",
                arrayOf<Any?>(localData, latestData)
            ) as Map<String, ArrayList<ISingleEmotionPackageInfo?>>
        }
        val result = HashMap<String, ArrayList<ISingleEmotionPackageInfo?>>()
        val currentEmotions = ArrayList<ISingleEmotionPackageInfo?>()
        val emotionsToDownload = ArrayList<ISingleEmotionPackageInfo?>()
        val localEmotions = localData?.emotions()
        val latestEmotions = latestData?.emotions()
        // With nothing local, every non-null latest package is queued for download without the
        // positive-id filter of toIdMap; with an empty latest list, every non-null local package
        // goes to the removal list.
        if (localEmotions.isNullOrEmpty()) {
            latestEmotions.appendNonNull(emotionsToDownload)
        } else if (latestEmotions.isNullOrEmpty()) {
            localEmotions.appendNonNull(currentEmotions)
        } else {
            val downloadMap = latestEmotions.toIdMap()
            val iterator = localEmotions.iterator()
            while (iterator.hasNext()) {
                val iLocalInfo = iterator.next()
                if (iLocalInfo != null) {
                    // Example: local id 7 with version "3" against latest id 7 with version "5"
                    // gives 3; equal versions give 1 and nothing is queued; an id absent from
                    // downloadMap gives 2.
                    val downType: Int = getRefreshType(iLocalInfo, downloadMap)
                    RemoteLogger.info(
                        "Emotion_Module",
                        "filterNeedRefreshEmotion",
                        "packageId = " + iLocalInfo.id() + " type = " + downType
                    )
                    if (downType == 2) {
                        currentEmotions.add(iLocalInfo)
                        RemoteLogger.info(
                            "Emotion_Module",
                            "filterNeedRefreshEmotion",
                            "需要移除1，packageId = " + iLocalInfo.id()
                        )
                    } else if (downType == 3) {
                        // The !! holds because getRefreshType returns 3 only after the lookup by
                        // this same id found an entry.
                        emotionsToDownload.add(downloadMap[iLocalInfo.id()]!!)
                        RemoteLogger.info(
                            "Emotion_Module",
                            "filterNeedRefreshEmotion",
                            "需要下载1，packageId = " + iLocalInfo.id() + " zipUrl = " + iLocalInfo.zipUrl()
                        )
                    }
                    // Each non-null local entry is removed through the iterator, and its id from
                    // downloadMap, so that after the loop downloadMap holds only latest packages
                    // with no local counterpart.
                    iterator.remove()
                    downloadMap.remove(iLocalInfo.id())
                }
            }
            if (!localEmotions.isNullOrEmpty()) {
                for (localEmotion in localEmotions) {
                    if (localEmotion != null) {
                        currentEmotions.add(localEmotion!!)
                        RemoteLogger.info(
                            "Emotion_Module",
                            "filterNeedRefreshEmotion",
                            "需要移除2，packageId = " + localEmotion.id()
                        )
                    }
                }
            }
            // These are latest packages whose ids matched no local package, e.g. a newly published
            // id 9, and they are queued for download.
            if (!downloadMap.isNullOrEmpty()) {
                for (entry in downloadMap.entries) {
                    emotionsToDownload.add(entry.value)
                    RemoteLogger.info(
                        "Emotion_Module",
                        "filterNeedRefreshEmotion",
                        "需要下载2，packageId = " + entry.value.id() + " zipUrl = " + entry.value.zipUrl()
                    )
                }
            }
        }
        // The removal key holds local packages the latest list does not contain; packages rated 1
        // appear in neither list.
        result["emotions_to_remove"] = currentEmotions
        result["emotions_to_download"] = emotionsToDownload
        return result
    }

    @JvmStatic
    fun <T : ISingleEmotionPackageInfo> ArrayList<out T?>?.toIdMap(): HashMap<Long, T> {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "18019")) {
            return instantPatch!!.`ipc$dispatch`(
                "18019",
                arrayOf<Any?>(this)
            ) as HashMap<Long, T>
        }
        val result = HashMap<Long, T>()
        // A null or empty list yields an empty map.
        if (this.isNullOrEmpty()) {
            return result
        }
        for (it in this) {
            // Entries with a null or non-positive id are skipped, and a repeated id keeps the
            // later entry; e.g. ids 4, 0, 4 yield one key 4 mapped to the third entry.
            if (it?.id() != null) {
                val id = it.id()!!
                if (id > 0) {
                    val key = it.id()!!
                    result[key] = it
                }
            }
        }
        return result
    }

    @JvmStatic
    fun ArrayList<out ISingleEmotionPackageInfo?>?.appendNonNull(local: ArrayList<ISingleEmotionPackageInfo?>) {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "17745")) {
            instantPatch!!.`ipc$dispatch`("17745", arrayOf<Any?>(this, local))
            return
        }
        if (!this.isNullOrEmpty()) {
            for (localInfo in this) {
                if (localInfo != null) {
                    local.add(localInfo)
                }
            }
        }
    }

    @JvmStatic
    fun getRefreshType(
        localInfo: ISingleEmotionPackageInfo,
        downloadMap: Map<Long, ISingleEmotionPackageInfo?>
    ): Int {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "17990")) {
            return instantPatch!!.`ipc$dispatch`(
                "17990",
                arrayOf<Any?>(localInfo, downloadMap)
            ) as Int
        }
        // Returns 2 when the map has no entry for the id, which also covers local packages whose
        // id is null or not positive, since toIdMap never keys those.
        val downItem = downloadMap[localInfo.id()] ?: return 2
        try {
            val id = localInfo.id()
            // A download status of 5 for this id forces 3 without comparing versions.
            if (id != null && StatusManager.getInstance().getDownloadStatus(id) == 5) {
                return 3
            }
            // Versions are parsed as decimal longs; a null or non-numeric version throws, and the
            // catch turns that into 1, so the package is left as it is.
            val downVersion: Long = java.lang.Long.parseLong(downItem.version())
            val localVersion: Long = java.lang.Long.parseLong(localInfo.version())
            return if (downVersion > localVersion) 3 else 1
        } catch (ignore: Throwable) {
            return 1
        }
    }

    @JvmStatic
    fun <T> fromJson(
        json: String,
        clazz: Class<T>
    ): T? {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "17966")) {
            return instantPatch!!.`ipc$dispatch`(
                "17966",
                arrayOf<Any?>(json, clazz)
            ) as T
        }
        // On the patch path the dispatched result is cast to T unchecked.
        return JsonUtils.fromJson<T>(json, clazz)
    }
}
