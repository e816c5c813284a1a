/*
 * Wraps an LLVORecorder behind the MediaRecorderAdapter interface. setParamsMap must run before
 * init, because init reads every size, rate and flag from that map to build the input description
 * and the output config. After that, start and stop toggle recording, and the recording flag makes
 * repeated calls do nothing. The recorder's listener events are packed into Messages (1000
 * progress, 1001 completion, 1002 error) and posted to a Handler on the main looper, and
 * handleMessage passes them to the adapter's callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.renvino.media.codec.MediaRecorderListener;
import com.renvino.media.codec.configure.LLVOMediaConfig;
import com.renvino.media.codec.configure.LLVOMediaDesc;
import com.renvino.media.record.LLVORecorder;
import com.renvino.media.utils.FileUtils;
import com.uc.flutterllvo.adapter.MediaRecorderAdapter;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class LlvoRecorderAdapter extends MediaRecorderAdapter implements Handler.Callback {
    private static transient IpChange $ipChange;
    public Context context;
    public Handler handler;
    public LLVORecorder recorder;
    public ReentrantLock lock;
    public HashMap<String, Object> paramsMap;
    /**
     * true from a successful start until the next stop; it keeps start and stop from reaching the
     * recorder twice in a row.
     */
    public boolean recording;

    public LlvoRecorderAdapter(Context context) {
        super(context);
        this.context = context;
        this.lock = new ReentrantLock();
        // Bound to the main looper with this object as its Callback, so every listener message
        // ends up in handleMessage on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.recording = false;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6115")) {
            return ((Boolean) ipChange.ipc$dispatch("6115", new Object[]{this, message})).booleanValue();
        }
        // Codes match those set by the listener in init. 1000 carries two ints in arg1 and arg2.
        // 1001 carries success in arg1 (1 means true) and a String in obj. 1002 carries the error
        // code boxed as an Integer in obj.
        int what = message.what;
        if (what == 1000) {
            int arg1 = message.arg1;
            int arg2 = message.arg2;
            // The callback is read into a local and null-checked, so events that arrive while no
            // callback is set are dropped.
            MediaRecorderAdapter.Callback callback = this.callback;
            if (callback != null) {
                callback.onProcessState(arg1, arg2);
            }
        } else if (what == 1001) {
            String str = (String) message.obj;
            boolean z = message.arg1 == 1;
            MediaRecorderAdapter.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(z, str);
            }
        } else if (what == 1002) {
            int errorCode = ((Integer) message.obj).intValue();
            MediaRecorderAdapter.Callback callback = this.callback;
            if (callback != null) {
                callback.onError(errorCode);
            }
        }
        // Returns false for every code, including unknown ones, so the Handler still runs its own
        // handleMessage afterwards.
        return false;
    }

    @Override
    public void init() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6122")) {
            ipChange.ipc$dispatch("6122", new Object[]{this});
            return;
        }
        LLVOMediaConfig autoClipConfig = new LLVOMediaConfig();
        autoClipConfig.isAutoClip = false;
        this.recorder = new LLVORecorder();
        // The input description takes width, height and frame rate from the input* keys, turns
        // texture input off and fixes the bitrate at 6000.
        LLVOMediaDesc desc = new LLVOMediaDesc();
        LLVOMediaConfig config = new LLVOMediaConfig();
        // Each value is cast and unboxed directly, so a missing key throws NullPointerException
        // and a value of another type throws ClassCastException; paramsMap must already be set.
        desc.videoWidth = ((Integer) this.paramsMap.get("inputVideoWidth")).intValue();
        desc.videoHeight = ((Integer) this.paramsMap.get("inputVideoHeight")).intValue();
        desc.videoFrameRate = ((Integer) this.paramsMap.get("inputVideoFrameRate")).intValue();
        desc.fromOesTexture = false;
        desc.videoBitrate = 6000;
        config.isVideoOnly = ((Boolean) this.paramsMap.get("isVideoOnly")).booleanValue();
        config.videoEncoderType = 1;
        // Output size, bitrate, frame rate and progress interval come from the output* and
        // progressInterval keys and go into config, separate from desc.
        config.mediaDesc.videoWidth = ((Integer) this.paramsMap.get("outputVideoWidth")).intValue();
        config.mediaDesc.videoHeight = ((Integer) this.paramsMap.get("outputVideoHeight")).intValue();
        config.mediaDesc.videoBitrate = ((Integer) this.paramsMap.get("outputVideoBitrate")).intValue();
        config.isAudioOnly = ((Boolean) this.paramsMap.get("isAudioOnly")).booleanValue();
        config.mediaDesc.videoFrameRate = ((Integer) this.paramsMap.get("outputVideoFrameRate")).intValue();
        config.progressInterval = ((Integer) this.paramsMap.get("progressInterval")).intValue();
        // The recorder is initialized with both descriptions and the audio record path for this
        // context before the listener is attached.
        this.recorder.init(desc, config, FileUtils.getAudioRecordPath(this.context));
        // Listener callbacks are forwarded to the main thread through the handler
        this.recorder.setListener(new MediaRecorderListener() {
            private static transient IpChange $ipChange;

            @Override // com.renvino.media.codec.MediaRecorderListener
            public void onCompleted(boolean z, String str, long j) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "5733")) {
                    ipChange.ipc$dispatch("5733", new Object[]{this, Boolean.valueOf(z), str, Long.valueOf(j)});
                    return;
                }
                // Message.obtain takes a Message from Android's shared pool instead of allocating
                // a new one.
                Message obtain = Message.obtain();
                obtain.what = 1001;
                obtain.arg1 = z ? 1 : 0;
                obtain.obj = str;
                LlvoRecorderAdapter.getHandler(LlvoRecorderAdapter.this).sendMessage(obtain);
            }

            @Override // com.renvino.media.codec.MediaRecorderListener
            public void onError(int i) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "5941")) {
                    ipChange.ipc$dispatch("5941", new Object[]{this, Integer.valueOf(i)});
                    return;
                }
                Message obtain = Message.obtain();
                obtain.what = 1002;
                obtain.obj = Integer.valueOf(i);
                LlvoRecorderAdapter.getHandler(LlvoRecorderAdapter.this).sendMessage(obtain);
            }

            @Override // com.renvino.media.codec.MediaRecorderListener
            public void onProcessState(int i, int i2) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "6037")) {
                    ipChange.ipc$dispatch("6037", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
                    return;
                }
                Message obtain = Message.obtain();
                obtain.what = 1000;
                obtain.arg1 = i;
                obtain.arg2 = i2;
                LlvoRecorderAdapter.getHandler(LlvoRecorderAdapter.this).sendMessage(obtain);
            }
        });
    }

    @Override
    public void setParamsMap(HashMap<String, Object> hashMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6235")) {
            ipChange.ipc$dispatch("6235", new Object[]{this, hashMap});
            return;
        }
        // The map goes to the superclass and is also kept here by reference for init to read, so
        // later changes to it before init are seen.
        super.setParamsMap(hashMap);
        this.paramsMap = hashMap;
    }

    @Override
    public void start() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6359")) {
            ipChange.ipc$dispatch("6359", new Object[]{this});
        } else if (this.recorder != null && !this.recording) {
            this.recorder.start();
            this.recording = true;
        }
    }

    @Override
    public void stop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6450")) {
            ipChange.ipc$dispatch("6450", new Object[]{this});
        } else if (this.recorder != null && this.recording) {
            this.recorder.stop();
            this.recording = false;
        }
    }

    /**
     * Static accessor the anonymous listener uses to reach the handler of its enclosing adapter.
     */
    public static Handler getHandler(LlvoRecorderAdapter llvoRecorderAdapter) {
        return llvoRecorderAdapter.handler;
    }
}
