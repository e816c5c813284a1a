package unnamed;

import android.content.Context;

import com.uc.flutterllvo.adapter.TranscoderAdapter;

import java.util.ArrayList;

/**
 * The Flutter media pages' transcoder: keeps the input, output, range, volumes, music and edit
 * protocols a page sets. The media engine's transcoder (com.renvino.media's LLVOTranscoderBuilder)
 * still waits unbuilt, so a start reports error -1 and writes nothing.
 */
public class TranscoderAdapterImpl extends TranscoderAdapter {
    public static final int ERROR_NO_TRANSCODER = -1;

    public String inputPath;
    public String outputPath;
    public String musicPath;
    public String compositionProtocol;
    public String textProtocol;
    public String easingType;
    public ArrayList albumParams;
    public long startTimeMs;
    public long endTimeMs;
    public float audioVolume = 1f;
    public float musicVolume = 1f;

    public TranscoderAdapterImpl(Context context) {
        super(context);
    }

    @Override
    public void init() {
    }

    @Override
    public void setImageAlbumEffect(String easingType, ArrayList params) {
        this.easingType = easingType;
        this.albumParams = params;
    }

    @Override
    public void setCompositionProtocol(String data) {
        compositionProtocol = data;
    }

    @Override
    public void setTextProtocol(String data) {
        textProtocol = data;
    }

    @Override
    public void setInputPath(String path) {
        inputPath = path;
    }

    @Override
    public void setOutputPath(String path) {
        outputPath = path;
    }

    @Override
    public void setStartTime(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void setEndTime(long endTimeMs) {
        this.endTimeMs = endTimeMs;
    }

    @Override
    public void setAudioVolume(float volume) {
        audioVolume = volume;
    }

    @Override
    public void setMusicPath(String path) {
        musicPath = path;
    }

    @Override
    public void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    @Override
    public void start() {
        notifyError(ERROR_NO_TRANSCODER);
    }

    @Override
    public void stop() {
    }
}
