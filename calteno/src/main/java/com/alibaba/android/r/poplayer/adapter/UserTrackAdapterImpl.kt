/*
 * Forwards PopLayer tracking events to the Seer monitor. Only categories on the remote filter list
 * are forwarded, and only when a config item is present. Each event becomes a monitor point under
 * the "poplayer" module with the category as its point name. Page and layer details become
 * dimensions, and reassemble sorts the attribute map into further dimensions and measures.
 */
package com.alibaba.android.r.poplayer.adapter

import android.text.TextUtils
import com.alibaba.android.r.poplayer.utils.AguaUtil
import com.alibaba.poplayer.track.adapter.IUserTrackAdapter
import com.alibaba.poplayer.trigger.BaseConfigItem
import com.calteno.open.seer.adapter.Seer
import com.calteno.open.seer.annotation.model.MonitorTarget
import com.calteno.open.seer.annotation.model.dim.DimensionSet
import com.calteno.open.seer.annotation.model.measure.MeasureSet
import unnamed.AppContextHolder3

class UserTrackAdapterImpl : IUserTrackAdapter {
    /**
     * These keys contain "Time" with an uppercase T, so the lowercase "time" check would not catch
     * them. Without this list they would be added as dimensions.
     */
    private val mKeyNotStat =
        arrayOf<String?>("popTimeStamp", "startTimeStamp")

    override fun track(
        category: String,
        pageName: String,
        config: BaseConfigItem?,
        attributes: MutableMap<String, String>?,
        realTimeEnable: Boolean
    ) {
        // Both conditions must hold. Categories not on the filter list, and any event without a
        // config item, are dropped silently.
        if (AguaUtil.getInstance().monitorPointsFilter().contains(category) && config != null
        ) {
            val monitorTracker = Seer.getMonitorTracker()
            val point = MonitorTarget()
            point.setModule(MODULE)
            point.setPoint(category)

            val dimensionSet = DimensionSet()
            dimensionSet.addDimension("page_name", pageName)
            dimensionSet.addDimension("layer_type", config.layerType)
            dimensionSet.addDimension("biz_type", config.bizType)

            point.setDimensionSet(dimensionSet)

            point.setMeasureSet(MeasureSet())


            // Runs before monitor so that the attributes are part of the reported point.
            reassemble(attributes, point.getMeasureSet(), dimensionSet)
            monitorTracker.monitor(point)

            if (AppContextHolder3.isDebug()) {
                val out = String.format(
                    "\ncategory:%s\npageName:%s\nattributes:%s\n\n",
                    category,
                    pageName,
                    attributes.toString().replace(",", ",\n")
                )
            }

        }
    }

    private fun reassemble(
        propertyBags: MutableMap<String, String>?,
        ms: MeasureSet,
        ds: DimensionSet
    ) {
        if (propertyBags != null) {
            for (entry in propertyBags.entries) {
                val key = entry.key
                val value = entry.value

                if (TextUtils.isEmpty(key)) {
                    continue
                }

                if (mKeyNotStat.contains(key)) {
                    continue
                }

                // The check is case-sensitive. For example, "loadtime"="12" becomes the measure
                // 12.0, a non-numeric value becomes 0.0, and "errcode"="5" becomes a dimension.
                if (key.contains("time")) {
                    //add to measureSet
                    ms.addMeasure(key, value.toDoubleOrNull() ?: 0.0)
                } else {
                    //add to dimensions
                    ds.addDimension(key, value)
                }
            }
        }
    }

    companion object {
        private val TAG: String = UserTrackAdapterImpl::class.java.getSimpleName()

        private const val MODULE = "poplayer"
    }
}
