/*
 * Starts an image save for a URL by submitting a PhotoSaveTask to ThreadManager's thread pool; the
 * method returns without waiting for the save.
 */
package com.calteno.open.common.adapter.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.common.adapter.model.base.PhotoSaveTask;
import com.calteno.open.common.adapter.model.callback.PhotoSaveCallBack;

import unnamed.ThreadManager;

public class PhotoSaveModel {
    private static transient IpChange $ipChange;

    private static final String TAG = "PhotoSaveModel";
    private static final String TYPE_GIF = "gif";

    public PhotoSaveModel() {
    }

    public void save2Gallery(@NonNull String imgUrl, @Nullable PhotoSaveCallBack callBack) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1082")) {
            ipChange.ipc$dispatch("1082", new Object[]{this, imgUrl, callBack});
            return;
        }
        // The nullable callback is passed to the task as given, so a null callback is allowed here
        // and any handling of it happens inside the task.
        ThreadManager.runOnThreadPool(new PhotoSaveTask(imgUrl, callBack));
    }
}
