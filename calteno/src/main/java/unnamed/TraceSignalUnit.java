/*
 * Handles two signal codes by uploading remote logs. register declares them, and run sends 10004
 * to an upload of the scene_knife log and 10019 to an upload of the module named in the signal's
 * JSON data. Each handler reports through the ExecuteCallback with success or with fail code 1.
 * Exceptions are logged under scene_knife before the callback is told.
 */
package unnamed;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.homeimpl.scene_knife.signalbean.TraceSignalData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TraceSignalUnit implements ISignalUnit {

  @NotNull
  @Override
  public List<String> register() {
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add("10004");
    arrayList.add("10019");
    return arrayList;
  }

  @Override
  public boolean run(@NotNull Signal signal, @NotNull ExecuteCallback callback) {
    if ("10004".equals(signal.getCode())) {
      traceUpAll(signal, callback);
    } else if ("10019".equals(signal.getCode())) {
      traceUpWithModule(signal, callback);
    }
    // Returns true for every signal, including codes it does not handle, and those get no callback
    // at all.
    return true;
  }

  public final void traceUpAll(@NotNull Signal signal, @NotNull ExecuteCallback callback) {
    try {
      RemoteLogger.upload("scene_knife");
      callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
    } catch (Exception e) {
      RemoteLogger.error("scene_knife", "traceUpAll", "signal " + signal.toString() + "  e = " + e.toString());
      callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), e);
    }
  }

  public final void traceUpWithModule(@NotNull Signal signal, @NotNull ExecuteCallback callback) {
    try {
      TraceSignalData jsonToBean = JsonUtils.fromJson(signal.getData(), TraceSignalData.class);
      // A null parse result and a failed validCheck both fail with code 1. Only the exception
      // message tells them apart: "signal invalid" or "time invalid".
      if (jsonToBean != null && jsonToBean.validCheck()) {
        Map<String, String> traceExt = new HashMap<>(2);
        traceExt.put("needs_wk_notify", String.valueOf(!"type_log_analysis".equals(signal.getSceneType())));
        // The upload target comes from the parsed data, not from a fixed tag as in traceUpAll.
        RemoteLogger.upload(jsonToBean.getJointModule());
        callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
      } else {
        callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new Exception(jsonToBean == null ? "signal invalid" : "time invalid"));
      }
    } catch (Exception e) {
      RemoteLogger.error("scene_knife", "traceUpWithModule", "signal " + signal.toString() + "  e = " + e.toString());
      callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), e);
    }
  }
}
