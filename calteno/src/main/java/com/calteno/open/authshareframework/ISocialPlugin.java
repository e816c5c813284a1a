package com.calteno.open.authshareframework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 三方服务插件
 */
public interface ISocialPlugin {
    /**
     * 清理工作
     */
    void clean();

    /**
     * 插件基本信息
     */
    PluginInfo getPluginInfo();

    /**
     * 初始化API
     *
     * @param activity Activity
     * @return true 初始化成功，反之为初始化失败
     */
    boolean initializeApi(Activity activity);

    /**
     * 获取该插件所属应用是否被安装到手机
     *
     * @param context 上下文
     * @return 所属应用是否被安装到手机
     */

    boolean isAppInstalled(Context context);

    /**
     * 当Activity调用{@link Activity#onActivityResult(int, int, Intent)}时，意味着此时也该响应
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
