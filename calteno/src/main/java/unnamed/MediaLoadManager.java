/*
 * Runs one MediaLoadTask in the background and sorts the media it reports into lists. The
 * constructor builds the task with a callback that reads the callback field at each event, so
 * whichever listener startLoad last stored is the one notified. Each reported item goes to the
 * listener first, then into allMedia and at most one per-type list; when loading finishes the
 * listener receives allMedia itself, not a copy.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.media.bean.MediaInfo;
import com.calteno.open.media.callback.MediaStorageCallback;
import com.calteno.open.media.media.MediaLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 媒体加载管理器
 */
public class MediaLoadManager {
    private static transient /* synthetic */ IpChange $ipChange;

    public MediaLoadTask loadTask;

    public MediaStorageCallback callback;

    public Context context;

    /**
     * Filled only by progress events and never cleared, so items accumulate for the life of this
     * manager.
     */
    public List<MediaInfo> allMedia = new ArrayList<>();
    public List<MediaInfo> typeTwoMedia = new ArrayList<>();
    public List<MediaInfo> typeOneMedia = new ArrayList<>();
    public List<MediaInfo> typeThreeMedia = new ArrayList<>();


    public MediaLoadManager(Context context, long lowlimit, long upMdieaLimit) {
        this.context = context;


        loadTask = new MediaLoadTask(context, lowlimit, upMdieaLimit,  new MediaLoadTask.LoadCallback() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void loadFinish() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15171")) {
                    ipChange.ipc$dispatch("15171", new Object[]{this});
                } else if (callback != null) {
                    // Passes the live allMedia list; later changes to it are visible to whoever
                    // holds it.
                    callback.onLoadComplete(allMedia);
                }
            }

            @Override
            public void loadMediaProgressUpdate(MediaInfo mls) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15220")) {
                    ipChange.ipc$dispatch("15220", new Object[]{this, mls});
                    return;
                }
                if (callback != null) {
                    callback.onLoadProgress(mls);
                }
                allMedia.add(mls);
                // Types 1, 2 and 3 each have a list; any other type is kept only in allMedia.
                if (mls.type == 2) {
                    typeTwoMedia.add(mls);
                } else if (mls.type == 1) {
                    typeOneMedia.add(mls);
                } else if (mls.type == 3) {
                    typeThreeMedia.add(mls);
                }
            }

            @Override
            public void loadStart() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "15282")) {
                    ipChange.ipc$dispatch("15282", new Object[]{this});
                } else if (callback != null) {
                    callback.onLoadStart();
                }
            }
        });

    }

    /**
     * 取消加载
     */
    public void cancelLoad() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15380")) {
            ipChange.ipc$dispatch("15380", new Object[]{this});
        } else if (loadTask != null) {
            // Passing false lets a running background step finish rather than interrupting its
            // thread.
            loadTask.cancel(false);
        }
    }

    /**
     * 加载媒体文件
     *
     * @param cardtype 媒体类型
     */
    public void startLoad(int cardtype, MediaStorageCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15456")) {
            ipChange.ipc$dispatch("15456", new Object[]{this, Integer.valueOf(cardtype), callback});
            return;
        }
        // The field is replaced even when the task does not run, so a second call redirects events
        // of a load already under way.
        this.callback = callback;
        // An AsyncTask runs only once; after it has started, later calls only swap the listener.
        // cardtype becomes the task's single parameter, run on the shared thread pool instead of
        // the default serial executor.
        if (loadTask.getStatus() == AsyncTask.Status.PENDING) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cardtype);
        }
    }
}
