package unnamed;

import android.content.Context;

import com.renvino.media.codec.TranscoderListener;
import com.renvino.media.feature.LLVOSimpleTranscoder;
import com.uc.flutterllvo.adapter.TranscoderAdapter;

import java.util.ArrayList;

/**
 * The Flutter media pages' transcoder: keeps the input, output, range, volumes, music and edit
 * protocols a page sets, and a start hands the video's settings to the media engine's simple
 * transcoder, whose progress, end and error go back to the page.
 */
public class TranscoderAdapterImpl extends TranscoderAdapter {
    public LLVOSimpleTranscoder transcoder;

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
        transcoder = new LLVOSimpleTranscoder(LLVOSimpleTranscoder.TranscoderParams.obtain(context)
                .setInputPath(inputPath)
                .setOutputPath(outputPath)
                .setStartTime(startTimeMs)
                .setEndTime(endTimeMs)
                .setAudioVolume(String.valueOf(audioVolume))
                .setMusicPath(musicPath)
                .setMusicVolume(String.valueOf(musicVolume))
                .setTextProtocol(textProtocol));
        transcoder.setTranscoderListener(new TranscoderListener() {
            @Override
            public void onCompleted(boolean success) {
                notifyCompleted(success);
            }

            @Override
            public void onProgress(int progress) {
                notifyProgress(progress);
            }

            @Override
            public void onError(int code) {
                notifyError(code);
            }
        });
        transcoder.start();
    }

    @Override
    public void stop() {
        if (transcoder != null) {
            transcoder.cancel();
        }
    }
}
