/*
 * Converts the service's list of session bundles into SplitInstallSessionState objects for
 * GetSessionStatesTask. After the base class handling, each bundle is converted with
 * SplitInstallSessionState.create, in list order, into a list presized to the input. The task
 * wrapper is then completed with that list, and an empty reply yields an empty list.
 */
package com.alibaba.android.split.core.splitinstall;

import android.os.Bundle;
import android.os.RemoteException;

import com.alibaba.android.split.core.tasks.TaskWrapper;

import java.util.ArrayList;
import java.util.List;

/** Callback for {@link GetSessionStatesTask}. */
public final class SplitInstallGetSessionStatesCallback extends SplitInstallServiceCallback {
    public SplitInstallGetSessionStatesCallback(SplitInstallService splitInstallService,
        TaskWrapper taskWrapper) {
        super(splitInstallService, taskWrapper);
    }

    @Override
    public final void onGetSessionStates(List<Bundle> list) throws RemoteException {
        super.onGetSessionStates(list);
        ArrayList arrayList = new ArrayList(list.size());
        for (Bundle bundle : list) {
            arrayList.add(SplitInstallSessionState.create(bundle));
        }
        super.taskWrapper.notifyComplete(arrayList);
    }
}
