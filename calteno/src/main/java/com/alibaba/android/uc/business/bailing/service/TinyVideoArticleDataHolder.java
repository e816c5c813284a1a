/*
 * Keeps a process-wide lookup from article id to the last ArticleItem2 added under that id, held
 * only through weak references, and turns a hit into a FeedsDetail on request. Callers fill it
 * with addArticle and read it back by the same id with getData; the single instance comes from
 * ClassHolder.
 */
package com.alibaba.android.uc.business.bailing.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.ArticleBase;
import unnamed.BrowseHistoryFactory;
import unnamed.ArticleItem2;

/**
 * FeedsDetail 数据管理类
 */
public class TinyVideoArticleDataHolder {

    private static transient IpChange $ipChange;

    /**
     * Values are WeakReferences, so an entry does not keep its article alive; once the article is
     * collected, its id stays in the map but getData returns null for it.
     */
    private Map<String, WeakReference> mFeedsDetailMap = new HashMap<>();

    public static TinyVideoArticleDataHolder getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27614")) {
            return (TinyVideoArticleDataHolder) ipChange.ipc$dispatch("27614", new Object[0]);
        }
        return ClassHolder.instance;
    }

    public void addArticle(@Nullable Object object) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27592")) {
            ipChange.ipc$dispatch("27592", new Object[]{this, object});
        } else if (object instanceof ArticleItem2) {
            ArticleBase articleItem2 = (ArticleItem2) object;
            mFeedsDetailMap.put(articleItem2.id, new WeakReference(object));
        }
    }

    @Nullable
    public FeedsDetail getData(@NonNull String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27602")) {
            return (FeedsDetail) ipChange.ipc$dispatch("27602", new Object[]{this, str});
        }
        WeakReference weakReference = mFeedsDetailMap.get(str);
        if (weakReference != null) {
            // The cast holds because addArticle stores only ArticleItem2 instances.
            ArticleItem2 articleItem2 = (ArticleItem2) weakReference.get();
            if (articleItem2 != null) {
                return BrowseHistoryFactory.toFeedsDetail(articleItem2);
            }
        }
        return null;
    }

    private TinyVideoArticleDataHolder() {
    }

    public static final class ClassHolder {
        private static final TinyVideoArticleDataHolder instance = new TinyVideoArticleDataHolder();

        private ClassHolder() {
        }
    }

}
