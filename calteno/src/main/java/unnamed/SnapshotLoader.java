/*
 * Relays snapshot requests for one video source to a VideoSnapshotManager and passes matching
 * results back. loadSnapshot stores the source, size and timestamp, registers this object with the
 * manager under its hashCode, and asks the manager for a frame. Replies arrive through
 * onLoadSnapshot, which forwards only bitmaps for the latest requested timestamp. requestSnapshot
 * sends performance data with the stored source and size, and dispose removes the registration.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.flutterllvo.adapter.SnapshotAdapter;

import java.util.HashMap;

public class SnapshotLoader extends SnapshotAdapter implements SnapshotAdapter.Callback {

    private static transient IpChange $ipChange;
    /**
     * dataSource, width, height and timestamp hold the arguments of the most recent loadSnapshot
     * call.
     */
    public String dataSource;
    public int width;
    public int height;
    public long timestamp;
    /**
     * requestSnapshot tolerates a null listener, but loadSnapshot and dispose require one.
     */
    public VideoSnapshotManager listener;

    public SnapshotLoader(Context context, VideoSnapshotManager listener2) {
        super(context);
        this.listener = listener2;
    }

    @Override
    public void requestSnapshot(long timestamp2, HashMap<String, Long> hashMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11797")) {
            ipChange.ipc$dispatch("11797", new Object[]{this, new Long(timestamp2),hashMap});
            return;
        }
        VideoSnapshotManager videoSnapshotManager = this.listener;
        if (videoSnapshotManager != null) {
            // Sends the source and size stored by the latest loadSnapshot, so before any load they
            // are null and 0.
            videoSnapshotManager.updatePerformance(timestamp2, hashMap, this.dataSource, this.width, this.height);
        }
    }

    @Override
    public void dispose() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11304")) {
            ipChange.ipc$dispatch("11304", new Object[]{this});
            return;
        }
        // Uses the same hashCode key as putCallback in loadSnapshot, so it removes the
        // registration made there.
        this.listener.removeCallback(this, hashCode());
    }

    @Override
    public String getDataSource() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11314")) {
            return (String) ipChange.ipc$dispatch("11314", new Object[]{this});
        }
        return this.dataSource;
    }

    @Override
    public int getHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11400")) {
            return ((Integer) ipChange.ipc$dispatch("11400", new Object[]{this})).intValue();
        }
        return this.height;
    }

    @Override
    public long getTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11419")) {
            return ((Long) ipChange.ipc$dispatch("11419", new Object[]{this})).longValue();
        }
        return this.timestamp;
    }

    @Override
    public int getWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11449")) {
            return ((Integer) ipChange.ipc$dispatch("11449", new Object[]{this})).intValue();
        }
        return this.width;
    }

    @Override
    public boolean loadSnapshot(String dataSource2, int width2, int height2, long timestamp2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11628")) {
            return ((Boolean) ipChange.ipc$dispatch("11628", new Object[]{this, dataSource2, new Integer(width2), new Integer(height2), new Long(timestamp2)})).booleanValue();
        }
        // Fields are stored first so that onLoadSnapshot checks any reply against this request's
        // timestamp.
        this.dataSource = dataSource2;
        this.width = width2;
        this.height = height2;
        this.timestamp = timestamp2;
        // Registers before requesting so that a reply delivered for this hashCode finds the
        // callback.
        this.listener.putCallback(this, hashCode());
        return this.listener.requestSnapshot(dataSource2, width2, height2, timestamp2, hashCode());
    }

    @Override
    public void onLoadSnapshot(Bitmap snapshot, long renderTimestamp, long timestamp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11784")) {
            ipChange.ipc$dispatch("11784", new Object[]{this, snapshot, new Long(renderTimestamp), new Long(timestamp)});
        } else if (snapshot != null && !snapshot.isRecycled() && renderTimestamp == this.timestamp) {
            notifyLoadSnapshot(snapshot, renderTimestamp, timestamp);
        }
    }
}
