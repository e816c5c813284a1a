/*
 * Collects the result of an asynchronous group lookup and answers a Flutter method call with it.
 * The caller passes in an empty JSON array and the pending reply. deliverData appends one object
 * per AguaInfo to that array. Both paths reply with a single-entry map whose "result" value is the
 * array serialized as a JSON string.
 */
package unnamed;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;
import kotlin.TuplesKt;

public final class AguaGroupCallback extends TimeoutDataCallback<List<? extends AguaInfo>> {
    private static transient IpChange $ipChange;
    public final JsonArray items;
    public final MethodChannel.Result result;

    public AguaGroupCallback(JsonArray itemGroup, MethodChannel.Result result2) {
        this.items = itemGroup;
        this.result = result2;
    }

    @Override
    public void onTimedOut() {
        if (AndroidInstantRuntime.support($ipChange, "21784")) {
            $ipChange.ipc$dispatch("21784", new Object[]{this});
            return;
        }
        // On timeout the reply carries whatever the array holds at that moment, so with nothing
        // delivered it is the string "[]".
        this.result.success(MapsKt.mapOf(TuplesKt.to("result", this.items.toString())));
    }

    @Override
    public void deliverData(@Nullable List<? extends AguaInfo> infos) {
        if (AndroidInstantRuntime.support($ipChange, "21760")) {
            $ipChange.ipc$dispatch("21760", new Object[]{this, infos});
            return;
        }
        // A null list skips the loop and sends the array unchanged, which is "[]" for a fresh
        // array.
        if (infos != null) {
            for (AguaInfo info : infos) {
                JsonObject jsonObj = new JsonObject();
                // Each entry gets five string properties in insertion order, so two infos give
                // "[{namespace,group,sign,format,data},{...}]", with format reduced to its
                // formatName.
                jsonObj.addProperty("namespace", info.getNamespace());
                jsonObj.addProperty("group", info.getGroup());
                jsonObj.addProperty("sign", info.getSign());
                jsonObj.addProperty("format", info.getFormat().formatName());
                jsonObj.addProperty("data", info.getData());
                this.items.add(jsonObj);
            }
        }
        this.items.toString();
        this.result.success(MapsKt.mapOf(TuplesKt.to("result", this.items.toString())));
    }
}
