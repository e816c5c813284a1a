package com.calteno.open.inittask;

/**
 * Startup phases. Each InitTaskInfo lists the phases it belongs to.
 */
public enum  InitStage{
    MAIN_CREATE,
    MAIN_FIRST_ACT_CREATE,//建立第一个页面
    MAIN_FIRST_ACT_CREATE_BY_SCHEMA_WAKED,//通过Schema等其他三方渠道进来
    MAIN_FIRST_ACT_CREATE_BY_PUSH_WAKED,//通过推送
    CHANNEL_CREATE,
    DOWNLOAD_CREATE,//Download进程
    UC_CREATE,
    MAIN_BOOT_FINISHED,//开机任务全部跑完
    MAIN_IDLE,//IDLE 中初始化的数据
}
