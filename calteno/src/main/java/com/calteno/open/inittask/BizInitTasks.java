/*
 * Holds a fixed table of startup task descriptors keyed by task name, and serves it through
 * IInitTasks. Each descriptor gives the task class, the names it depends on, the InitStage values
 * it is listed under and a boolean. The constructor fills taskDescs once. getTask and getAllTasks
 * then create task objects from those descriptors on demand and cache them in tasks, so later
 * calls for a name get the same object. getStageTask, getTaskDesc and getTasksThatDependsOn only
 * read taskDescs and never create a task.
 */
package com.calteno.open.inittask;

import com.google.auto.service.AutoService;
import com.calteno.open.initbase.BaseTask;
import com.calteno.open.service.module.services.init.IInitTasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountInitTask;
import unnamed.BootOpDataTask;
import unnamed.BrowseHistoryInitTask;
import unnamed.CityInfoInitTask;
import unnamed.DownloadInitTask;
import unnamed.FeedsInitTask;
import unnamed.FloatingAdInitTask;
import unnamed.FloatingWindowInitTask;
import unnamed.InitAdTask;
import unnamed.InitAudioTask;
import unnamed.InitMineTask;
import unnamed.InitTaskInfo;
import unnamed.LocationInitTask;
import unnamed.PresetThemeInitTask;
import unnamed.PresidentInitTask;
import unnamed.SceneKnifeTask;
import unnamed.SearchInitTask;
import unnamed.TaskServiceInitTask;
import unnamed.ThemeInitTask2;
import unnamed.UnifiedWebInitTask;
import unnamed.UserDbInitTask;
import unnamed.UserPreTagInitTask;
import unnamed.WebPreloadTask;
import unnamed.WebStyleInitTask;
import unnamed.WebViewInitTask;

/**
 * AutoService writes a service registration for IInitTasks that names this class, so a
 * ServiceLoader lookup can build it through the public no-argument constructor.
 */
@AutoService(IInitTasks.class)
public class BizInitTasks implements IInitTasks {
    /**
     * Descriptors by task name; each key repeats the descriptor's first argument, and a second put
     * under the same key would replace the earlier descriptor.
     */
    public Map<String, InitTaskInfo> taskDescs = new HashMap<>();
    /**
     * Cache of created task objects by name, filled lazily; getTask and getAllTasks only add names
     * that have a descriptor in taskDescs.
     */
    public Map<String, BaseTask> tasks = new HashMap<>();

    /**
     * Every entry below has either a non-empty dependency array with an empty stage array, or no
     * dependencies with one or more stages, and the last argument is false in all of them.
     */
    public BizInitTasks() {
        taskDescs.put("inittask_dynamic_theme",
                new InitTaskInfo("inittask_dynamic_theme",
                        ThemeInitTask2.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        // inittask_network is not a key of taskDescs, so getTaskDesc and getTask return null for
        // it from this class.
        taskDescs.put("get_city_info",
                new InitTaskInfo("get_city_info",
                        CityInfoInitTask.class,
                        new String[]{"inittask_network"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_download",
                new InitTaskInfo("inittask_download",
                        DownloadInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.DOWNLOAD_CREATE},
                        false));

        taskDescs.put("inittask_user_pre_tag",
                new InitTaskInfo("inittask_user_pre_tag",
                        UserPreTagInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        // inittask_messenger_service, like inittask_network and inittask_poplayer, is named as a
        // dependency but has no descriptor in this table.
        taskDescs.put("inittask_scene_knife",
                new InitTaskInfo("inittask_scene_knife",
                        SceneKnifeTask.class,
                        new String[]{"inittask_messenger_service"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_feeds",
                new InitTaskInfo("inittask_feeds",
                        FeedsInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        // inittask_hot_fix is named as a dependency by three entries here (inittask_president,
        // inittask_account and inittask_ad) and has no descriptor of its own.
        taskDescs.put("inittask_president",
                new InitTaskInfo("inittask_president",
                        PresidentInitTask.class,
                        new String[]{"inittask_hot_fix"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_audio",
                new InitTaskInfo("inittask_audio",
                        InitAudioTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        taskDescs.put("inittask_search",
                new InitTaskInfo("inittask_search",
                        SearchInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        taskDescs.put("inittask_boot_op_data",
                new InitTaskInfo("inittask_boot_op_data",
                        BootOpDataTask.class,
                        new String[]{"inittask_poplayer"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_web_style",
                new InitTaskInfo("inittask_web_style",
                        WebStyleInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_CREATE},
                        false));

        taskDescs.put("inittask_mine",
                new InitTaskInfo("inittask_mine",
                        InitMineTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        // inittask_account is registered below with a dependency on inittask_hot_fix, so the
        // declared dependencies run two levels deep: hot_fix, then account, then user_db or
        // browse_history.
        taskDescs.put("inittask_user_db",
                new InitTaskInfo("inittask_user_db",
                        UserDbInitTask.class,
                        new String[]{"inittask_account"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_task_service",
                new InitTaskInfo("inittask_task_service",
                        TaskServiceInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_IDLE},
                        false));

        // inittask_webview and inittask_unified_web are the two entries that list all three
        // first-activity stages, in a different order within each array.
        taskDescs.put("inittask_webview",
                new InitTaskInfo("inittask_webview",
                        WebViewInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE_BY_SCHEMA_WAKED,
                                InitStage.MAIN_FIRST_ACT_CREATE_BY_PUSH_WAKED,
                                InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        taskDescs.put("inittask_web_preload",
                new InitTaskInfo("inittask_web_preload",
                        WebPreloadTask.class,
                        new String[]{"inittask_webview"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_preset_theme",
                new InitTaskInfo("inittask_preset_theme",
                        PresetThemeInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_CREATE},
                        false));

        // Among the stage arrays in this table, MAIN_BOOT_FINISHED appears only here and
        // DOWNLOAD_CREATE only in inittask_download, while CHANNEL_CREATE and UC_CREATE appear in
        // none.
        taskDescs.put("inittask_location",
                new InitTaskInfo("inittask_location",
                        LocationInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_BOOT_FINISHED},
                        false));

        taskDescs.put("inittask_account",
                new InitTaskInfo("inittask_account",
                        AccountInitTask.class,
                        new String[]{"inittask_hot_fix"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_ad",
                new InitTaskInfo("inittask_ad",
                        InitAdTask.class,
                        new String[]{"inittask_hot_fix"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_browse_history",
                new InitTaskInfo("inittask_browse_history",
                        BrowseHistoryInitTask.class,
                        new String[]{"inittask_account"},
                        new InitStage[]{},
                        false));

        taskDescs.put("inittask_floating",
                new InitTaskInfo("inittask_floating",
                        FloatingWindowInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE},
                        false));

        taskDescs.put("inittask_floating_ad",
                new InitTaskInfo("inittask_floating_ad",
                        FloatingAdInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_IDLE},
                        false));

        taskDescs.put("inittask_unified_web",
                new InitTaskInfo("inittask_unified_web",
                        UnifiedWebInitTask.class,
                        new String[0],
                        new InitStage[]{InitStage.MAIN_FIRST_ACT_CREATE,
                                InitStage.MAIN_FIRST_ACT_CREATE_BY_SCHEMA_WAKED,
                                InitStage.MAIN_FIRST_ACT_CREATE_BY_PUSH_WAKED},
                        false));
    }

    /**
     * Creates every registered task on the first call; after that all names are cached, and later
     * calls only wrap the same map again.
     */
    @Override
    public Map<String, BaseTask> getAllTasks() {
        // Instantiate every task that has not been created yet
        for (Map.Entry<String, InitTaskInfo> tt : taskDescs.entrySet()) {
            // A task already created by getTask is kept, not replaced by a second instance.
            BaseTask task = tasks.get(tt.getKey());
            if (task == null) {
                // The cast requires each descriptor's class to yield a BaseTask; any other type
                // fails here with a ClassCastException.
                task = (BaseTask) tt.getValue().newInstance();
                tasks.put(tt.getKey(), task);
            }
        }
        // The result is a read-only view of tasks, not a copy, so callers cannot add or remove
        // tasks through it but do see later changes to the cache.
        return Collections.unmodifiableMap(tasks);
    }

    /**
     * Scans every descriptor and keeps those whose hasStage accepts the stage. The list follows
     * HashMap iteration order, not the constructor's order. In the arrays above, MAIN_IDLE is
     * listed by inittask_task_service and inittask_floating_ad, and MAIN_CREATE by
     * inittask_web_style and inittask_preset_theme.
     */
    @Override
    public List<InitTaskInfo> getStageTask(InitStage stage) {
        // A new list is built on each call, so callers may change it without touching taskDescs;
        // it is empty, not null, when nothing matches.
        List<InitTaskInfo> result = new ArrayList<>();
        for (InitTaskInfo initTaskInfo : taskDescs.values()) {
            if (initTaskInfo.hasStage(stage)) {
                result.add(initTaskInfo);
            }
        }
        return result;
    }

    /**
     * Returns the cached task, or builds one from its descriptor on the first request. An unknown
     * name such as inittask_hot_fix returns null and caches nothing.
     */
    @Override
    public BaseTask getTask(String taskName) {
        BaseTask result = tasks.get(taskName);
        if (result == null) {
            InitTaskInfo desc = taskDescs.get(taskName);
            // Without a descriptor there is nothing to instantiate, and result stays null.
            if (desc != null) {
                result = (BaseTask) desc.newInstance();
            }

            // Only a non-null result is cached, so a null from newInstance leaves the name
            // uncached and the next call tries again.
            if (result != null) {
                tasks.put(taskName, result);
            }
        }
        return result;
    }

    /**
     * Reads the descriptor only, without creating or caching a task; returns null for names not in
     * the table.
     */
    @Override
    public InitTaskInfo getTaskDesc(String taskName) {
        return taskDescs.get(taskName);
    }

    /**
     * Returns descriptors whose dependsOn accepts taskName, in HashMap order, as a new list that
     * may be empty. In the arrays above, inittask_account is named by inittask_user_db and
     * inittask_browse_history, and inittask_dynamic_theme is named by no entry.
     */
    @Override
    public List<InitTaskInfo> getTasksThatDependsOn(String taskName) {
        List<InitTaskInfo> result = new ArrayList<>();
        for (InitTaskInfo info : taskDescs.values()) {
            if (info.dependsOn(taskName)) {
                result.add(info);
            }
        }
        return result;
    }
}
