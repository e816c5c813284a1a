/*
 * Decides whether a class is treated as a login page: it is if it carries the
 * DoNotPauseVideoWhenLogin annotation or if its fully qualified name appears in a list read from
 * the common_config dictionary under login_page_class_names. The list is loaded once during
 * construction and reloaded each time the config manager reports new common_config data, while
 * isLoginPage only reads it.
 */
package com.calteno.open.account.service

import com.alibaba.android.agua.export.base.AguaInfo
import com.alibaba.android.agua.export.base.IDataCallback
import com.google.auto.service.AutoService
import com.calteno.open.service.module.services.account.ILoginUIService
import com.calteno.open.service.module.services.video.DoNotPauseVideoWhenLogin
import unnamed.AguaManagerImpl
import unnamed.CollectionUtils6
import unnamed.JsonUtils
import unnamed.Logger4
import com.google.gson.reflect.TypeToken
/**
 * 登录相关UI配置
 */
@Suppress("SpellCheckingInspection")
@AutoService(ILoginUIService::class)
class LoginUIServiceImpl : ILoginUIService {
    companion object {
        private const val TAG = "LoginUIServiceImpl"
    }

    /**
     * Holds fully qualified names that are compared against Class.name. It is rewritten only after
     * a value parses into a list, so an empty or unparsable config value keeps the previous
     * contents.
     */
    private val loginPageClassNames: MutableList<String> = mutableListOf()

    init {
        // 初始化 从应用配置获取登录页面类名数组 默认使用本地的类名数组
        loadLoginPageClassNames()
        // 支持动态刷新
        AguaManagerImpl.getInstance()
            .registerListener(object: IDataCallback<AguaInfo> {
                // Ignores the delivered data and rereads the whole list from the manager.
                override fun onDataReceived(data: AguaInfo?) { loadLoginPageClassNames() }
            },  "common_config")
    }

    override fun isLoginPage(clz: Class<*>?) :Boolean {
        if (clz == null) {
            return false
        }
        // Either check alone is enough, and the annotation check runs first.
        return isPausingVideoExempt(clz) || isConfiguredLoginPage(clz)
    }

    /**
     * 是否属性标识，在登陆界面不期望暂停视频播放的页面
     *
     * @param clz class
     * @return 标注了不需要暂停视频播放的注解
     */
    private fun isPausingVideoExempt(clz: Class<*>) :Boolean {
        return clz.getAnnotation(DoNotPauseVideoWhenLogin::class.java) != null
    }

    /**
     * 是否是配置的登陆页面
     *
     * @param clz class
     * @return  boolean
     */
    private fun isConfiguredLoginPage(clz: Class<*>) :Boolean {
        return loginPageClassNames.contains(clz.name)
    }

    /** 从aguaInfo 获取配置的登陆页面类名 */
    private fun loadLoginPageClassNames() {
        // 默认的登陆页面类名列表（JSON 数组）
        val sDefault = """
        [
            "com.calteno.open.account.method.aliauth.AliAuthLoadingActivity",
            "com.mobile.auth.gatewayauth.LoginAuthActivity"
        ]
    """
        val jsonString = AguaManagerImpl.getInstance()
            .getDictValue("common_config", "login_page_class_names", sDefault)
        if (jsonString.isNullOrEmpty()) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val classnameList = JsonUtils.fromJson(jsonString, object : TypeToken<List<String?>?>() {}.type) as List<String?>?
        classnameList?.let { CollectionUtils6.filterNotNull(it) }?.let {
            loginPageClassNames.clear()
            loginPageClassNames.addAll(it)
            Logger4.log(TAG, "mLoginPageClassNames = $loginPageClassNames ")
        }
    }
}
