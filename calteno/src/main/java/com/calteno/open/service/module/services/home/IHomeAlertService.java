/*
 * One unit of home-page alert handling: a caller checks needProcess, runs process on an
 * AppCompatActivity, and reads priority as its ordering value.
 */
package com.calteno.open.service.module.services.home;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 首页alert统一管理
 */
public interface IHomeAlertService {

    /**
     * 是否需要处理
     * @return
     */
    boolean needProcess();

    /**
     * 执行处理
     *
     * @param activity
     */
    void process(@NonNull AppCompatActivity activity);

    /**
     * 任务优先级
     * @return
     */
    @Priority
    int priority();

    /**
     * This is a source-only IntDef, so lint limits priority() to 0, 1 or 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            Priority.PRIORITY_0,
            Priority.PRIORITY_1,
            Priority.PRIORITY_2
    })
    @interface Priority {
        int PRIORITY_0 = 0;
        int PRIORITY_1 = 1;
        int PRIORITY_2 = 2;
    }
}
