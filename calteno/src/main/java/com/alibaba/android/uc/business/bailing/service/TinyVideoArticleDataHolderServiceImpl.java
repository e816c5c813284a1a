/*
 * Exposes the tiny-video article holder through the ITinyVideoArticleDataHolderService interface;
 * AutoService generates the ServiceLoader registration for this class, and each addArticle call is
 * passed unchanged to the shared TinyVideoArticleDataHolder singleton.
 */
package com.alibaba.android.uc.business.bailing.service;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.tinyvideo.ITinyVideoArticleDataHolderService;

@AutoService({ITinyVideoArticleDataHolderService.class})
public class TinyVideoArticleDataHolderServiceImpl implements ITinyVideoArticleDataHolderService {

    private static transient IpChange $ipChange;

    public TinyVideoArticleDataHolderServiceImpl() {
    }

    @Override // com.calteno.open.service.module.services.tinyvideo.ITinyVideoArticleDataHolderService
    public void addArticle(@Nullable Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27642")) {
            ipChange.ipc$dispatch("27642", new Object[]{this, obj});
            return;
        }
        TinyVideoArticleDataHolder.getInstance().addArticle(obj);
    }
}
