package unnamed;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Collects Agua group entries and replies to the pending Flutter call with them serialized as a
 * string under "result". A Flutter result takes only one reply, so only one of the timeout and
 * success paths may answer for a given call.
 */
public final class AguaGroupCallback extends TimeoutDataCallback<List<? extends AguaInfo>> {
    private static transient IpChange $ipChange;
    public final ItemGroup items;
    public final MethodChannel.Result result;

    public AguaGroupCallback(ItemGroup itemGroup, MethodChannel.Result result2) {
        this.items = itemGroup;
        this.result = result2;
    }

    @Override
    public void onTimedOut() {
        if (AndroidInstantRuntime.support($ipChange, "21784")) {
            $ipChange.ipc$dispatch("21784", new Object[]{this});
            return;
        }
        // Replies with whatever items holds at this point.
        this.result.success(ResultMapUtils.mapOf(PairKt.makePair("result", this.items.toString())));
    }

    @Override
    public void onSuccess(@Nullable List<? extends AguaInfo> infos) {
        if (AndroidInstantRuntime.support($ipChange, "21760")) {
            $ipChange.ipc$dispatch("21760", new Object[]{this, infos});
            return;
        }
        // A null list still produces a reply, with an empty group.
        if (infos != null) {
            for (AguaInfo info : infos) {
                // Each entry becomes a JSON object with namespace, group, sign, format name and
                // data.
                JsonObject jsonObj = new JsonObject();
                jsonObj.put("namespace", info.getNamespace());
                jsonObj.put("group", info.getGroup());
                jsonObj.put("sign", info.getSign());
                jsonObj.put("format", info.getFormat().formatName());
                jsonObj.put("data", info.getData());
                this.items.add(jsonObj);
            }
        }
        this.items.toString();
        this.result.success(ResultMapUtils.mapOf(PairKt.makePair("result", this.items.toString())));
    }
}
