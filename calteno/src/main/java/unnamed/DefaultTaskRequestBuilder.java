package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.biz.task.ITaskRequestBuilder;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.task.ITaskService;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The task service's default request builder: a user's action that counts towards a task (a
 * share, with the share channel's plug-in key first in its arguments) is reported to the
 * incentive behaviour API like a probe message. Other types are left to later builders.
 */
public class DefaultTaskRequestBuilder implements ITaskRequestBuilder {
    @Nullable
    @Override
    public RpcRequest build(String type, @Nullable Object[] args) {
        if (!ITaskService.Type.SHARE.equals(type)) {
            return null;
        }
        JSONObject behavior = new JSONObject();
        try {
            behavior.put("behavior", type);
            if (args != null && args.length > 0 && args[0] != null) {
                behavior.put("channel", String.valueOf(args[0]));
            }
        } catch (JSONException e) {
            AssertUtil.e(e);
        }
        return RpcRequestFactory.companion.buildBehaviorRequest(behavior.toString());
    }
}
