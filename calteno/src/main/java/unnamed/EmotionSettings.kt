/*
 * Holds the emotion-keyboard settings that Gson maps to and from JSON. It has a list of emotion
 * packages and a numeric type, and both may be null. The IEmotionSettingData accessors expose
 * them.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.calteno.open.emotionkeyboard.model.IEmotionSettingData
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo

class EmotionSettings : IEmotionSettingData {
    @SerializedName(value = "emotions")
    private var emotions: ArrayList<EmotionPackageData>? = null

    @SerializedName(value = "type")
    private var type: Int? = null

    fun setEmotions(emotions: ArrayList<EmotionPackageData>?) {
        this.emotions = emotions
    }

    fun setType(type: Int?) {
        this.type = type
    }

    /**
     * Returns a new list on every call, and an empty list rather than null when no packages are
     * stored. Each element is cast to ISingleEmotionPackageInfo, which throws if an element
     * doesn't implement it.
     */
    override fun emotions(): ArrayList<ISingleEmotionPackageInfo>? {
        val result = ArrayList<ISingleEmotionPackageInfo>()
        val emotions = emotions
        if (emotions != null) {
            val items = emotions.toList()
            if (items != null) {
                for (item in items) {
                    result.add(item as ISingleEmotionPackageInfo)
                }
            }
        }
        return result
    }

    override fun type(): Int? {
        return type
    }
}
