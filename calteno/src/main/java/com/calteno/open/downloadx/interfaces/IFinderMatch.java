/*
 * A predicate over task info, used to pick tasks. Three ready-made matchers select tasks whose
 * state reports downloading, the task with a given unique ID, or every task.
 */
package com.calteno.open.downloadx.interfaces;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public interface IFinderMatch<T extends IDTaskInfo> {

    boolean match(T downTaskInfo);

    class DownloadingMatch<T extends IDTaskInfo> implements IFinderMatch<T> {
        private static transient /* synthetic */ IpChange $ipChange;


        @Override
        public boolean match(T iDownloadTaskInfo) {
            IpChange change = $ipChange;
            // If AndroidInstantRuntime.support reports a handler for this id, the result comes
            // from ipc$dispatch and the check below is skipped.
            if (AndroidInstantRuntime.support(change, "29788")) {
                return (Boolean) change.ipc$dispatch("29788", new Object[]{this, iDownloadTaskInfo});
            }
            // Expects getDlState() to return a state; the answer is that state's downloading()
            // flag.
            return iDownloadTaskInfo.getDlState().downloading();
        }
    }

    class UniqueIdMatch<T extends IDTaskInfo> implements IFinderMatch<T> {
        private static transient /* synthetic */ IpChange $ipChange;

        /**
         * Public and mutable; changing it changes what later match calls accept.
         */
        public String uniqueId;

        public UniqueIdMatch(String uniqueId) {
            this.uniqueId = uniqueId;
        }


        @Override
        public boolean match(T iDownloadTaskInfo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "29904")) {
                return (Boolean) change.ipc$dispatch("29904", new Object[]{this, iDownloadTaskInfo});
            }
            // Calls equals on the task's ID, so the task must have a non-null unique ID; a null
            // stored uniqueId simply matches nothing.
            return iDownloadTaskInfo.getUniqueID().equals(this.uniqueId);
        }
    }

    class AcceptAllMatch<T extends IDTaskInfo> implements IFinderMatch<T> {
        private static transient /* synthetic */ IpChange $ipChange;


        @Override
        public boolean match(T iDownloadTaskInfo) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "29927")) {
                return (Boolean) change.ipc$dispatch("29927", new Object[]{this, iDownloadTaskInfo});
            }
            // Accepts every task, for lookups that want the whole list.
            return true;
        }
    }
}
