package com.calteno.open.skinmanager.plugin;

import com.calteno.open.foundation.utils.service.IService;

import java.util.List;
import java.util.Map;

import unnamed.SkinInfo;

/**
 * 皮肤过滤器
 *  SkinModule 进行皮肤选取时可以通过自定义实现
 */
public interface ISkinFilterService extends IService {

    /**
     * 当检测到网络数据变化，触发调用该方法
     */
    void prepare();

    /**
     * 查询皮肤，通过customRuleChain参数自定义查询规则
     *
     *
     * @param skinList
     * @param customRuleChain
     * @param isExcludePreview
     * @return 匹配的皮肤
     */
    SkinInfo findSkin(List<SkinInfo> skinList, Map<String,String> customRuleChain, boolean isExcludePreview);


    /**
     * check skin object is valid
     *
     * @param skinList remote data
     */
    SkinInfo findValiditySkin(List<SkinInfo> skinList, Map<String, String> customRuleChain);
}
