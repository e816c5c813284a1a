/*
 * Reports a QR code scan as a "scan_qrcode_state" state event whose arguments are the scan type
 * and the Base64-encoded result.
 */
@file:JvmName("QrCodeScanReporter")

package unnamed

import android.util.Base64
import com.calteno.open.seer.adapter.Seer
import com.calteno.open.seer.adapter.event.StateEvent

fun reportScanQrCodeState(type: Int, result: String?) {
    var realResult = result
    if (!StringUtils5.isEmpty(realResult)) {
        // Flag 2 is Base64.NO_WRAP, so the encoded result has no line breaks.
        realResult = Base64.encodeToString(realResult!!.toByteArray(), 2)
    }
    val event = StateEvent()
    event.setName("scan_qrcode_state")
    event.setResult("1")
    event.setBizArgs(
        mapOf(
            Pair("type", type.toString()),
            Pair("result", realResult)
        )
    )
    Seer.getTracker().state(event)
}
