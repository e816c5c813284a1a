/*
 * Builds the startup task graphs for the app's phases and processes. Each chain mixes fixed task
 * names with tasks that the IInitTasks service lists for an InitStage. Tasks with listed
 * dependents are linked to them with beginWith/then instead of being created alone. The
 * firstActCreated field ties the wake-up chains to the boot-finished chain, which skips async
 * tasks while the flag is false.
 */
package unnamed;

import com.taobao.android.job.core.DAGTaskChain;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.initbase.tasks.ITaskChainGenerator;
import com.calteno.open.inittask.InitStage;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.init.IInitTasks;

import java.util.List;

public class StageTaskChainGenerator implements ITaskChainGenerator {

    /**
     * Left true only after a normal wake-up; scheme and push wake-ups set it to false again after
     * the normal chain sets it true.
     */
    public boolean firstActCreated = false;

    @Override
    public void generateBootFinishedTaskChain(DAGTaskChain<String> taskChain) {
        IInitTasks iInitTasks = ServiceManager.instance.getService(IInitTasks.class);
        if (iInitTasks == null) {
            // Returns silently here, unlike addStageTasks, which raises an assertion failure when
            // the service is missing.
            return;
        }

        List<InitTaskInfo> taskInfoList = iInitTasks.getStageTask(InitStage.MAIN_BOOT_FINISHED);
        if (CollectionUtils.isCollectionEmpty(taskInfoList)) {
            return;
        }

        for (InitTaskInfo taskInfo : taskInfoList) {
            // async 任务只有在首个页面创建后才加入；非 async 任务总是加入
            if (taskInfo.async && !firstActCreated) {
                continue;
            }

            // Boot-finished tasks are created alone, without the dependent linking that
            // addStageTasks applies.
            taskChain.createInitialTask(taskInfo.taskName);
        }
    }

    @Override
    public void generateAppCreatedTaskChain(DAGTaskChain<String> taskChain) {
        // 主进程自定义任务
        taskChain.createInitialTask("inittask_crash_sdk");
        taskChain.createInitialTask("inittask_utdid");
        taskChain.createInitialTask("inittask_emas_ha");
        taskChain.createInitialTask("inittask_rx_java");
        taskChain.createInitialTask("inittask_pre_connect");
        taskChain.createInitialTask("inittask_parallax");
        taskChain.createInitialTask("inittask_toast_custom");
        taskChain.createInitialTask("inittask_fastjson");
        taskChain.createInitialTask("inittask_bee_db");
        taskChain.createInitialTask("inittask_network");
        taskChain.createInitialTask("inittask_router");
        taskChain.createInitialTask("inittask_router_path");
        taskChain.createInitialTask("inittask_common_db");
        taskChain.createInitialTask("inittask_image_knife");
        taskChain.createInitialTask("inittask_theme_mgr");

        // Each pair is an edge from the beginWith task to the then task; for example inittask_seer
        // has two predecessors, inittask_bee_db and inittask_network, and inittask_agua has two,
        // inittask_splash_downloader and inittask_router.
        taskChain.beginWith("inittask_bee_db").then("inittask_seer");
        taskChain.beginWith("inittask_network").then("inittask_seer");
        taskChain.beginWith("inittask_seer").then("inittask_splash_downloader");
        taskChain.beginWith("inittask_splash_downloader").then("inittask_agua");

        taskChain.beginWith("inittask_router").then("inittask_agua");
        taskChain.beginWith("inittask_agua").then("inittask_one_push");
        taskChain.beginWith("inittask_agua").then("inittask_utdid_reset");
        taskChain.beginWith("inittask_agua").then("inittask_hot_fix");
        taskChain.beginWith("inittask_agua").then("inittask_messenger_service");
        taskChain.beginWith("inittask_agua").then("inittask_anr_trace");

        taskChain.beginWith("inittask_agua").then("inittask_load_video_so");

        taskChain.beginWith("inittask_load_video_so").then("inittask_httpdns");

        taskChain.beginWith("inittask_router").then("inittask_one_push");

        taskChain.beginWith("inittask_router_path").then("inittask_one_push");

        taskChain.beginWith("inittask_common_db").then("inittask_messenger_service");

        taskChain.beginWith("inittask_hot_fix").then("inittask_poplayer");

        taskChain.beginWith("inittask_common_db").then("inittask_asset_service");
        taskChain.beginWith("inittask_agua").then("inittask_asset_service");

        // service模块的init实现
        addTaskWithChain(taskChain, "inittask_parallax");
        addTaskWithChain(taskChain, "inittask_network");
        addTaskWithChain(taskChain, "inittask_poplayer");
        addTaskWithChain(taskChain, "inittask_agua");
        addTaskWithChain(taskChain, "inittask_messenger_service");
        addTaskWithChain(taskChain, "inittask_seer");
        addTaskWithChain(taskChain, "inittask_hot_fix");
        addTaskWithChain(taskChain, "inittask_asset_service");
        // Unlike the calls above, this one fails unless the service has a description for the task
        // name.
        addBizTask(taskChain, "inittask_account");

        addStageTasks(taskChain, InitStage.MAIN_CREATE);

        // Called last, after every task and edge of this chain has been declared.
        taskChain.startWith("inittask_safemode");

    }

    @Override
    public void generateSchemeWakedTaskChain(DAGTaskChain<String> taskChain) {
        generateNormalWakedTaskChain(taskChain);
        // 激活的第一个页面执行的任务
        addStageTasks(taskChain, InitStage.MAIN_FIRST_ACT_CREATE_BY_SCHEMA_WAKED);
        // Resets the flag that generateNormalWakedTaskChain just set, so after a scheme wake-up
        // the boot-finished chain leaves out async tasks.
        firstActCreated = false;
    }

    @Override
    public void generatePushWakedTaskChain(DAGTaskChain<String> taskChain) {
        generateNormalWakedTaskChain(taskChain);
        // 激活的第一个页面执行的任务
        addStageTasks(taskChain, InitStage.MAIN_FIRST_ACT_CREATE_BY_PUSH_WAKED);
        // Same reset as the scheme path: a push wake-up also leaves async boot-finished tasks out.
        firstActCreated = false;
    }

    @Override
    public void generateNormalWakedTaskChain(DAGTaskChain<String> taskChain) {
        // 首个页面创建前执行的任务
        taskChain.createInitialTask("inittask_theme");
        taskChain.createInitialTask("inittask_gray_scale");
        taskChain.createInitialTask("inittask_night_mode");
        taskChain.createInitialTask("inittask_video");
        taskChain.createInitialTask("inittask_report_crash_stats");
        taskChain.createInitialTask("inittask_report_push_device_token");
        taskChain.createInitialTask("inittask_share");
        taskChain.createInitialTask("inittask_typeface");
        taskChain.createInitialTask("inittask_fix_scr_ori");
        taskChain.createInitialTask("inittask_device_evaluation");
        taskChain.createInitialTask("inittask_alirecord");

        // 激活的第一个页面执行的任务
        addStageTasks(taskChain, InitStage.MAIN_FIRST_ACT_CREATE);

        // Set after the first-activity stage tasks are added; only this path leaves it true.
        firstActCreated = true;
    }

    @Override
    public void generateIdleTaskChain(DAGTaskChain<String> taskChain) {
        taskChain.createInitialTask("inittask_debug_feature");
        taskChain.createInitialTask("app_monitor");
        taskChain.createInitialTask("inittask_root_detect");
        taskChain.createInitialTask("inittask_check_package_valid");

        taskChain.createInitialTask("inittask_simulator_detect");
        taskChain.createInitialTask("inittask_hook_detect");
        taskChain.createInitialTask("inittask_ui_hijack_detect");
        taskChain.createInitialTask("inittask_positive_upload_log");
        taskChain.createInitialTask("broadcast_proxy");

        addStageTasks(taskChain, InitStage.MAIN_IDLE);
    }

    @Override
    public void generateChannelProcessTaskChain(DAGTaskChain<String> taskChain) {
        taskChain.createInitialTask("inittask_crash_sdk");
        taskChain.createInitialTask("inittask_one_push");

        addStageTasks(taskChain, InitStage.CHANNEL_CREATE);
    }

    @Override
    public void generateUCSubProcessTaskChain(DAGTaskChain<String> taskChain) {
        taskChain.createInitialTask("inittask_crash_sdk");

        addStageTasks(taskChain, InitStage.UC_CREATE);
    }

    @Override
    public void generateDownloadProcessTaskChain(DAGTaskChain<String> taskChain) {
        taskChain.createInitialTask("inittask_crash_sdk");

        addStageTasks(taskChain, InitStage.DOWNLOAD_CREATE);
    }

    /**
     * Each task the service lists for the stage is added through addTaskWithDependents; an empty
     * or missing list adds nothing.
     */
    public final void addStageTasks(DAGTaskChain<String> taskChain, InitStage stage) {
        IInitTasks iInitTasks = ServiceManager.instance.getService(IInitTasks.class);
        if (iInitTasks == null) {
            AssertUtil.failWith("IInitTasks implementation not found");
            return;
        }

        List<InitTaskInfo> taskInfoList = iInitTasks.getStageTask(stage);
        if (CollectionUtils.isCollectionEmpty(taskInfoList)) {
            return;
        }

        for (InitTaskInfo taskInfo : taskInfoList) {
            addTaskWithDependents(iInitTasks, taskChain, taskInfo.taskName);
        }
    }

    /**
     * Only tasks the service can describe are accepted; an unknown name raises an assertion
     * failure and adds nothing.
     */
    public final void addBizTask(DAGTaskChain<String> taskChain, String taskName) {
        IInitTasks iInitTasks = ServiceManager.instance.getService(IInitTasks.class);
        if (iInitTasks == null) {
            AssertUtil.failWith("IInitTasks implementation not found");
            return;
        }

        // 只允许添加业务任务
        InitTaskInfo taskInfo = iInitTasks.getTaskDesc(taskName);
        if (taskInfo == null) {
            AssertUtil.failWith(taskName + " is not biz initTask");
            return;
        }
        addTaskWithDependents(iInitTasks, taskChain, taskName);
    }

    /**
     * With no dependents, the task is created alone. Otherwise it appears only as the start of
     * edges: for task A with dependents B and C, the edges are A to B and A to C.
     */
    public final void addTaskWithDependents(IInitTasks iInitTasks, DAGTaskChain<String> taskChain, String taskName) {
        List<InitTaskInfo> taskInfoList = iInitTasks.getTasksThatDependsOn(taskName);
        if (CollectionUtils.isCollectionEmpty(taskInfoList)) {
            taskChain.createInitialTask(taskName);
        } else {
            for (InitTaskInfo taskInfo : taskInfoList) {
                // A dependent that lists both dependencies and stages raises an assertion failure,
                // but its edge is still added below.
                if (taskInfo.dependencies != null && taskInfo.dependencies.length > 0 &&
                        taskInfo.stages != null && taskInfo.stages.length > 0) {
                    AssertUtil.failWith(String.format("%s: There's no need to specified stages, cause the depends have already " +
                            "specified.", taskInfo.taskName));
                }

                taskChain.beginWith(taskName).then(taskInfo.taskName);
            }
        }
    }

    /**
     * Same as addTaskWithDependents, but it looks up the service itself and fails the assertion if
     * the service is absent.
     */
    public final void addTaskWithChain(DAGTaskChain<String> taskChain, String task) {
        IInitTasks iInitTasks = ServiceManager.instance.getService(IInitTasks.class);
        if (iInitTasks == null) {
            AssertUtil.failWith("IInitTasks implementation not found");
            return;
        }
        addTaskWithDependents(iInitTasks, taskChain, task);
    }
}
