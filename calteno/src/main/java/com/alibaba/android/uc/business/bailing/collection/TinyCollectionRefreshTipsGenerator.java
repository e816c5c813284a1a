/*
 * Supplies refresh tip text for the tiny video collection list under the "tiny_collection_tips"
 * key: no text for a local refresh success, and the shared load-more failure string for a failure.
 */
package com.alibaba.android.uc.business.bailing.collection;

import androidx.annotation.NonNull;

import unnamed.BaseListTipsGenerator;

import unnamed.ResHelper;
import unnamed.StringResources;

/**
 * 视频合集刷新提示文案
 */
public class TinyCollectionRefreshTipsGenerator extends BaseListTipsGenerator {
    public TinyCollectionRefreshTipsGenerator() {
        super("tiny_collection_tips");
    }

    @Override
    @NonNull
    public String getLocalRefreshSuccess() {
        return "";
    }

    @Override
    @NonNull
    public String getLocalRefreshFailure() {
        return ResHelper.getString(StringResources.list_load_more_failure);
    }
}
