/*
 * Counts every sensor the device reports and returns a CheckResult with the count as text, a
 * result code of 2 and sensorStatus 1 when there are seven or fewer, and a code of 0 otherwise.
 */
package unnamed

import android.content.Context
import android.hardware.SensorManager

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.launcher.safety.simulator.CheckResult

class SensorSizeCheck(name: String = "SensorSize", var sensorStatus: Int = 0) : BaseChecker(name) {
    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    override fun check(context: Context): CheckResult {
        val instantPatch: IpChange? = `$ipChange`
        if (AndroidInstantRuntime.support(instantPatch, "35670")) {
            return instantPatch!!.`ipc$dispatch`("35670", arrayOf<Any>(this, context)) as CheckResult
        }
        val sensorManager = context.getSystemService("sensor") as SensorManager
        // -1 is Sensor.TYPE_ALL, so sensors of every type are listed.
        val sensors = sensorManager.getSensorList(-1)
        val i: Int = sensors.size
        var resultCode = 0
        // Example: 5 sensors give CheckResult(2, "5", 1); sensorStatus is only ever set to 1 here,
        // so after a low count it stays 1 on later checks of the same instance.
        if (i <= 7) {
            sensorStatus = 1
            resultCode = 2
        }
        return CheckResult(resultCode, i.toString(), sensorStatus)
    }
}
