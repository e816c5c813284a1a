/*
 * Registers, through AutoService, an implementation of IFeedsListViewProviderService whose one
 * method builds the simple feed list view. The context and card style integer are passed straight
 * to the SimpleFeedsListView constructor, so each local call returns a new view.
 */
package com.calteno.open.feedsimpl.feeds.simple;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.feeds.AbsSimpleFeedsListView;
import com.calteno.open.service.module.services.feeds.IFeedsListViewProviderService;

@AutoService(IFeedsListViewProviderService.class)
public class FeedsListViewProviderServiceImpl implements IFeedsListViewProviderService {
    private static transient IpChange $ipChange;

    public FeedsListViewProviderServiceImpl() {
    }

    @Override
    @NonNull
    public AbsSimpleFeedsListView createSimpleFeedsListView(@NonNull Context context, int i) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime reports support for this method's id, the receiver and
        // arguments go to $ipChange and its result is cast instead; otherwise a new view is built
        // from context and i.
        return (AbsSimpleFeedsListView) (AndroidInstantRuntime.support(ipChange, "50967") ? ipChange.ipc$dispatch("50967", new Object[]{this, context, Integer.valueOf(i)}) : new SimpleFeedsListView(context, i));
    }
}
