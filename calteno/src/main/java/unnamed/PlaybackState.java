/*
 * Holds the mutable state of one playback session: run, stop, seek and scrub flags, position and
 * duration, buffer progress, video and view sizes, an error code and item, a capped list of
 * recorded positions, and a live window. Most methods first offer the call to the static IpChange
 * hook and touch fields only when it declines. Changes leave through notifyStateChanged,
 * notifyBufferChanged, onVideoSizeChanged and dispatchProgress, which do nothing here past the
 * hook, so subclasses override them to react. reset restores defaults for one group of fields,
 * then fires state, buffer and progress notifications in that order.
 */
package unnamed;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IPlayerEnv;

import java.util.ArrayList;
import java.util.List;

public class PlaybackState {
	/**
	 * Static, so one hook serves every instance. When AndroidInstantRuntime.support reports a
	 * method's key as handled, that method passes this object and its arguments to ipc$dispatch,
	 * returns the dispatched result and skips its own body, including any notifications.
	 */
	private static transient /* synthetic */ IpChange $ipChange;
	public int audioTrack;
	public long bufferedPosition;
	/**
	 * Only rises through setBufferPercent until reset puts it back to 0.
	 */
	public int bufferPercent;
	public ItemInfo3 currentItem;
	/**
	 * reset sets this to -1; seekToPosition refuses while it is negative and seekToFraction until
	 * it is positive.
	 */
	public int duration;
	public int errorCode;
	public boolean frozen;
	public long downloadedBytes;
	public boolean locked;
	public boolean looping;

    /**
     * Filled by addRecord only while recordingEnabled is true, and capped at maxRecordSize; reset
     * leaves it alone, so only clearRecords empties it. hasRecord scans it linearly, at most 200
     * entries.
     */
    @NonNull
    public final List<Integer> recordedPositions = new ArrayList<>();
    public final int maxRecordSize = 200;
	public boolean recordingEnabled;
	public boolean ready;
	public boolean running;
	public boolean scrubbing;
	public boolean seeking;
	public boolean stopped;
    /**
     * Only reset writes this int, setting it to 0; setPath and getPath work on path2 instead.
     */
    public int path;
	public int position;
	/**
	 * Time in milliseconds of the last buffer notification sent by setBufferPercent; reset zeroes
	 * it so the next buffer update notifies at once.
	 */
	public long lastUpdateTime;

	@Nullable
	public IPlayerEnv playerEnv;

	public String path2;

	public int videoHeight;
	public int videoWidth;
	public int viewWidth;
	public int viewHeight;

	/**
	 * The view-size accessors, like isLocked and the live-window and volume accessors, skip the
	 * IpChange hook, and reset does not clear these sizes.
	 */
	public void setViewWidth(int width) {
		this.viewWidth = width;
	}

	public void setViewHeight(int height) {
		this.viewHeight = height;
	}

	public int getViewWidth() {
		return this.viewWidth;
	}

	public int getViewHeight() {
		return this.viewHeight;
	}

	public PlaybackState(@Nullable IPlayerEnv playerEnv) {
		this.playerEnv = playerEnv;
	}

	public void setAudioTrack(int i) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17296")) {
			ipChange.ipc$dispatch("17296", new Object[] { this, Integer.valueOf(i) });
		} else {
			this.audioTrack = i;
		}
	}

	public int getAudioTrack() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16482")
				? ((Integer) ipChange.ipc$dispatch("16482", new Object[] { this })).intValue()
				: this.audioTrack;
	}

	public long getBufferedPosition() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16532")
				? ((Long) ipChange.ipc$dispatch("16532", new Object[] { this })).longValue()
				: this.bufferedPosition;
	}

	public void setBufferedPosition(long j) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17565")) {
			ipChange.ipc$dispatch("17565", new Object[] { this, Long.valueOf(j) });
		} else {
			this.bufferedPosition = j;
		}
	}

	public void setBufferPercent(int i) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16997")) {
			ipChange.ipc$dispatch("16997", new Object[] { this, Integer.valueOf(i) });
			return;
		}
		// Ignores a lower value once one is stored, so progress only climbs; while the stored
		// value is 0 any input, even a lower or negative one, is taken. With 95 stored, a call
		// with 30 returns here and changes nothing.
		if (this.bufferPercent != 0 && this.bufferPercent > i) {
			return;
		}
		this.bufferPercent = i;
		long currentTimeMillis = System.currentTimeMillis();
		// Notifies only if more than 200 ms passed since the last notification or the new value
		// exceeds 90. With the last one at t=1000 ms, 45 at t=1100 is stored silently, 95 at
		// t=1150 notifies because it is over 90, and lastUpdateTime becomes 1150.
		if (currentTimeMillis - this.lastUpdateTime > 200 || i > 90) {
			notifyBufferChanged();
			this.lastUpdateTime = currentTimeMillis;
		}
	}

	/**
	 * Returns currentItem, the same field setErrorInfo writes and reset nulls.
	 */
	public ItemInfo3 getErrorInfo() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16449")
				? (ItemInfo3) ipChange.ipc$dispatch("16449", new Object[] { this })
				: this.currentItem;
	}

	public void setErrorInfo(ItemInfo3 itemInfo3) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17107")) {
			ipChange.ipc$dispatch("17107", new Object[] { this, itemInfo3 });
		} else {
			this.currentItem = itemInfo3;
		}
	}

	public int getDuration() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16411")
				? ((Integer) ipChange.ipc$dispatch("16411", new Object[] { this })).intValue()
				: this.duration;
	}

	public void setDuration(int i) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17074")) {
			ipChange.ipc$dispatch("17074", new Object[] { this, Integer.valueOf(i) });
		} else {
			this.duration = i;
		}
	}

	public int getErrorCode() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16525")
				? ((Integer) ipChange.ipc$dispatch("16525", new Object[] { this })).intValue()
				: this.errorCode;
	}

	public void setErrorCode(int i) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17331")) {
			ipChange.ipc$dispatch("17331", new Object[] { this, Integer.valueOf(i) });
		} else {
			this.errorCode = i;
		}
	}

	public long getDownloadedBytes() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16562")
				? ((Long) ipChange.ipc$dispatch("16562", new Object[] { this })).longValue()
				: this.downloadedBytes;
	}

	public void setDownloadedBytes(long j) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17570")) {
			ipChange.ipc$dispatch("17570", new Object[] { this, Long.valueOf(j) });
		} else {
			this.downloadedBytes = j;
		}
	}

	/** Set once the player has prepared the source. */
	public boolean isLocked() {
		return this.locked;
	}

	public void setLocked(boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17036")) {
			ipChange.ipc$dispatch("17036", new Object[] { this, Boolean.valueOf(z) });
		} else {
			this.locked = z;
		}
	}

	public void setLooping(boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17018")) {
			ipChange.ipc$dispatch("17018", new Object[] { this, Boolean.valueOf(z) });
		} else {
			this.looping = z;
		}
	}

	public void setPath(String str) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17310")) {
			ipChange.ipc$dispatch("17310", new Object[] { this, str });
		} else {
			this.path2 = str;
		}
	}

	public String getPath() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16487")
				? (String) ipChange.ipc$dispatch("16487", new Object[] { this })
				: this.path2;
	}

	public int getPosition() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16373")
				? ((Integer) ipChange.ipc$dispatch("16373", new Object[] { this })).intValue()
				: this.position;
	}

	public void setFrozen(boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17251")) {
			ipChange.ipc$dispatch("17251", new Object[] { this, Boolean.valueOf(z) });
		} else {
			this.frozen = z;
		}
	}

	public void setRecording(boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17287")) {
			ipChange.ipc$dispatch("17287", new Object[] { this, Boolean.valueOf(z) });
		} else {
			this.recordingEnabled = z;
		}
	}

	public int getVideoHeight() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16566")
				? ((Integer) ipChange.ipc$dispatch("16566", new Object[] { this })).intValue()
				: this.videoHeight;
	}

	public int getVideoWidth() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16600")
				? ((Integer) ipChange.ipc$dispatch("16600", new Object[] { this })).intValue()
				: this.videoWidth;
	}

	/**
	 * Both fields are written before onVideoSizeChanged, so an override that reads getVideoWidth
	 * or getVideoHeight already sees the new size.
	 */
	public void setVideoSize(int i, int i2) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17666")) {
			ipChange.ipc$dispatch("17666", new Object[] { this, Integer.valueOf(i), Integer.valueOf(i2) });
			return;
		}
		this.videoWidth = i;
		this.videoHeight = i2;
		onVideoSizeChanged(i, i2);
	}

	/**
	 * Uses List.contains, so the int is boxed and matched by equals against each stored entry.
	 */
	public boolean hasRecord(int i) {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16637")
				? ((Boolean) ipChange.ipc$dispatch("16637", new Object[] { this, Integer.valueOf(i) })).booleanValue()
				: this.recordedPositions.contains(Integer.valueOf(i));
	}

	public boolean isStopped() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16771")
				? ((Boolean) ipChange.ipc$dispatch("16771", new Object[] { this })).booleanValue()
				: this.stopped;
	}

	public boolean isFrozen() {
		IpChange ipChange = $ipChange;
		return AndroidInstantRuntime.support(ipChange, "16789")
				? ((Boolean) ipChange.ipc$dispatch("16789", new Object[] { this })).booleanValue()
				: this.frozen;
	}

	/**
	 * Flags change before the notifications, so listeners see stopped true and running false;
	 * position and duration stay as they were.
	 */
	public void stop() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17452")) {
			ipChange.ipc$dispatch("17452", new Object[] { this });
			return;
		}
		this.stopped = true;
		this.running = false;
		notifyStateChanged();
		notifyBufferChanged();
	}

	/**
	 * Same as seekToPosition with false as the progress flag.
	 */
	public void seekTo(int i) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17374")) {
			ipChange.ipc$dispatch("17374", new Object[] { this, Integer.valueOf(i) });
		} else {
			seekToPosition(i, false);
		}
	}

	public void seekToFraction(float f) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17459")) {
			ipChange.ipc$dispatch("17459", new Object[] { this, Float.valueOf(f) });
			return;
		}
		// Acts only while scrubbing and with a positive duration, the reverse of seekToPosition,
		// which refuses while scrubbing.
		if (!this.scrubbing || this.duration <= 0) {
			return;
		}
		// An exact 1.0 maps straight to duration because the float product can round for large
		// durations: 16777217 * 1.0f becomes 16777216.0 and the cast would lose 1. Other fractions
		// truncate, so 0.5 of 90000 gives 45000.
		if (Float.floatToRawIntBits(f) == Float.floatToRawIntBits(1.0f)) {
			this.position = this.duration;
		} else {
			this.position = (int) (this.duration * f);
		}
		dispatchProgress(true);
	}

	public void seekToPosition(int i, boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17420")) {
			ipChange.ipc$dispatch("17420", new Object[] { this, Integer.valueOf(i), Boolean.valueOf(z) });
		} else {
			// Refused while scrubbing and while duration is negative, as right after reset; a
			// duration of 0 is accepted. The position is stored as given and z goes straight to
			// dispatchProgress.
			if (this.scrubbing || this.duration < 0) {
				return;
			}
			this.position = i;
			dispatchProgress(z);
		}
	}

	/**
	 * Dispatches progress with true both on entering and on leaving scrubbing; the flag decides
	 * which of seekToFraction and seekToPosition takes effect.
	 */
	public void setScrubbing(boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17526")) {
			ipChange.ipc$dispatch("17526", new Object[] { this, Boolean.valueOf(z) });
			return;
		}
		this.scrubbing = z;
		dispatchProgress(true);
	}

	/**
	 * final, so subclasses cannot change that reset and other callers get a dispatch with false.
	 */
	public final void refreshProgress() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16840")) {
			ipChange.ipc$dispatch("16840", new Object[] { this });
		} else {
			dispatchProgress(false);
		}
	}

	@CallSuper
	public void setPlayerEnv(@Nullable IPlayerEnv iPlayerEnv) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16890")) {
			ipChange.ipc$dispatch("16890", new Object[] { this, iPlayerEnv });
		} else {
			this.playerEnv = iPlayerEnv;
		}
	}

	public void clearRecords() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16347")) {
			ipChange.ipc$dispatch("16347", new Object[] { this });
		} else {
			this.recordedPositions.clear();
		}
	}

	public void addRecord(int i) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16923")) {
			ipChange.ipc$dispatch("16923", new Object[] { this, Integer.valueOf(i) });
		} else if (this.recordingEnabled) {
			// Records only while recording is enabled. Duplicates are kept. At maxRecordSize the
			// oldest entry is dropped first.
			while (this.recordedPositions.size() >= this.maxRecordSize) {
				// A while rather than an if keeps the cap even if the list is already over size;
				// remove(0) shifts every remaining entry down.
				this.recordedPositions.remove(0);
			}
			this.recordedPositions.add(Integer.valueOf(i));
		}
	}

	public void reset() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16953")) {
			ipChange.ipc$dispatch("16953", new Object[] { this });
			return;
		}
		// Fields go back to defaults before any notification fires. audioTrack, errorCode, frozen,
		// locked, looping, recordingEnabled, recorded positions, path2, view sizes, playerEnv, the
		// live window and volume are left as they were.
		this.lastUpdateTime = 0L;
		this.stopped = false;
		this.seeking = false;
		this.bufferPercent = 0;
		this.path = 0;
		this.running = false;
		this.duration = -1;
		this.position = 0;
		this.scrubbing = false;
		// ready becomes true here; no other method in this class writes it.
		this.ready = true;
		this.downloadedBytes = 0L;
		this.bufferedPosition = 0L;
		this.videoWidth = 0;
		this.videoHeight = 0;
		this.currentItem = null;
		notifyStateChanged();
		notifyBufferChanged();
		refreshProgress();
	}

	/**
	 * Called by stop and reset; its body only offers the call to the hook, so subclasses override
	 * it to act on the change.
	 */
	public void notifyStateChanged() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16268")) {
			ipChange.ipc$dispatch("16268", new Object[] { this });
		}
	}

	/**
	 * Called by stop, reset and the throttled branch of setBufferPercent; does nothing past the
	 * hook here.
	 */
	public void notifyBufferChanged() {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16311")) {
			ipChange.ipc$dispatch("16311", new Object[] { this });
		}
	}

	/**
	 * Called by setVideoSize after both size fields are stored; does nothing past the hook here.
	 */
	public void onVideoSizeChanged(int i, int i2) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "17723")) {
			ipChange.ipc$dispatch("17723", new Object[] { this, Integer.valueOf(i), Integer.valueOf(i2) });
		}
	}

	/**
	 * Called by seekToFraction, seekToPosition, setScrubbing and refreshProgress with their flag
	 * unchanged; does nothing past the hook here.
	 */
	public void dispatchProgress(boolean z) {
		IpChange ipChange = $ipChange;
		if (AndroidInstantRuntime.support(ipChange, "16845")) {
			ipChange.ipc$dispatch("16845", new Object[] { this, Boolean.valueOf(z) });
		}
	}

	/**
	 * A live-shift source's window, set by the progress bar and read when a swipe seeks in it.
	 */
	public long liveStartTime;
	/**
	 * Plain field paired with liveStartTime; neither goes through the hook and reset leaves both
	 * in place.
	 */
	public long liveEndTime;
	/**
	 * The device's volume while projecting.
	 */
	public int multiScreenVolume;

	public void setStartTime(long startTime) {
		this.liveStartTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.liveEndTime = endTime;
	}

	public long getLiveStartTime() {
		return liveStartTime;
	}

	public long getLiveEndTime() {
		return liveEndTime;
	}

	public void setMultiScreenVolume(int volume) {
		this.multiScreenVolume = volume;
	}
}
