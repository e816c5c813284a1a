/*
 * Gives web pages read and write access to task completion state through the task service. Each
 * call parses JSON options from the context, looks up ITaskService in ServiceManager, and answers
 * the page through success or fail. Function names not handled here go to the base plugin.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.task.ITaskService;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskBridgePlugin extends BaseJsPlugin {

    @Override
    public boolean execute(@NonNull String jsFuncName, @NonNull PluginContext context) {
        if ("updateTaskCompleteState".equals(jsFuncName)) {
            updateTaskCompleteState(context);
            return true;
        }
        if ("getTaskCompleteState".equals(jsFuncName)) {
            getTaskCompleteState(context);
            return true;
        }
        return super.execute(jsFuncName, context);
    }

    public final void updateTaskCompleteState(@NonNull PluginContext context) {
        JSONObject options = JsonUtils2.parseJsonObject(context.getPageUrl());
        // Only unparsable options fail; a missing task id or an absent service still answers
        // success without updating anything.
        if (options == null) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        String taskId = options.optString("taskId");
        // optBoolean yields false when isComplete is missing or is not a boolean.
        boolean isComplete = options.optBoolean("isComplete");
        if (StringUtils5.isNotEmpty(taskId)) {
            ITaskService taskService = ServiceManager.INSTANCE.getService(ITaskService.class);
            if (taskService != null) {
                taskService.updateTask(taskId, isComplete, false);
            }
        }
        context.success(Result.success().toJSONObject());
    }

    public final void getTaskCompleteState(@NonNull PluginContext context) {
        JSONObject options = JsonUtils2.parseJsonObject(context.getPageUrl());
        // Null options and an empty task id both fail with an illegal-argument result.
        String taskId = options == null ? null : options.optString("taskId");
        if (StringUtils5.isEmpty(taskId)) {
            context.fail(Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
            return;
        }
        ITaskService taskService = ServiceManager.INSTANCE.getService(ITaskService.class);
        if (taskService != null) {
            TaskInfo taskInfo = taskService.getTaskInfo(taskId);
            JSONObject data = new JSONObject();
            try {
                // Reported as 1 only when the task exists and is complete; an unknown task reads
                // as 0.
                data.put("isComplete", taskInfo != null && taskInfo.isComplete ? 1 : 0);
            } catch (JSONException e) {
                AssertUtil.reportFatal(e);
            }
            context.success(Result.success(data).toJSONObject());
        } else {
            // A missing service is a failure here, unlike in updateTaskCompleteState.
            context.fail(Result.serviceNotExistFailure("ITaskService not exist.").toJSONObject());
        }
    }

    @Override
    @NonNull
    public String jsClassName() {
        return "TOCTaskJSBridge";
    }
}
