/*
 * Wraps one ARCompose session for a single export. The setters record the input, offset, output,
 * height, bitrate and an optional filter processor, and start() pushes them into the session,
 * opens it and returns the code from waitEnd(). The type given to the constructor picks video or
 * thumbnail options from ARComposerConfig. For the LittleStar thumbnail type, a successful result
 * is then rendered again with LittleStarRenderer. Setters belong before start(), and release()
 * tears down the processor and the session, so it is the last call.
 */
package com.melsatra.insta360.arutils.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.melsatra.arcompose.ARCompose;
import com.melsatra.insta360.arutils.arengine3d.renderer.LittleStarRenderer;
import com.melsatra.insta360.arutils.filter.ARComposeFilterProcessor;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ARComposer {

    private Context context;
    private int type;
    private String input;
    private String output;
    private String offset;
    private int height;
    private int bitrate;
    private ARComposeFilterProcessor textureProcessor;
    private ARCompose compose;

    public ARComposer(Context context, int type) {
        this.context = context;
        this.type = type;
        // The session takes the constructing thread's Looper, which is null on a thread that has
        // none.
        compose = new ARCompose(Looper.myLooper());
    }

    /**
     * Listeners go straight to the session rather than being kept here.
     */
    public void setOnErrorListener(ARCompose.OnErrorListener listener) {
        compose.setOnErrorListener(listener);
    }

    public void setOnCompleteListener(ARCompose.OnCompleteListener listener) {
        compose.setOnCompleteListener(listener);
    }

    public void setOnProgressListener(ARCompose.OnProgressListener listener) {
        compose.setOnProgressListener(listener);
    }

    /**
     * Stays 0 unless set, and start() rejects 0 for the video type.
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    /**
     * 0 is allowed; for the LittleStar type it means the height is read back from the produced
     * image.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setTextureProcessor(ARComposeFilterProcessor textureProcessor) {
        this.textureProcessor = textureProcessor;
    }

    public ARCompose getARCompose() {
        return compose;
    }

    public int start() {
        // Both paths are required for every type, while the offset and the processor may stay
        // null.
        if (input == null || output == null) throw new RuntimeException("compose input or output has null value!!");

        compose.setDataSource(input, offset);
        if (textureProcessor != null) {
            // The filter is attached at the GLStitched stage of the session.
            compose.setTextureFilter(ARCompose.FilterApplyStage.GLStitched, textureProcessor);
        }

        // A type other than the three constants gets no format options, only output, open and
        // wait.
        if (type == ARComposerConfig.TYPE_COMPOSER) {
            if (this.bitrate == 0) throw new RuntimeException("compose bitrate is zero !!");
            ARComposerConfig.setupProcessCommonVideoOptions(compose, this.height, this.bitrate);

        } else if (type == ARComposerConfig.TYPE_THUMBNAIL_STITCH || type == ARComposerConfig.TYPE_THUMBNAIL_LITTLESTAR) {
            ARComposerConfig.setupGenerateCommonThumbnailOptions(compose, this.height);
        }

        compose.setOutput(output);
        compose.open();
        int result = compose.waitEnd();
        if (type == ARComposerConfig.TYPE_THUMBNAIL_LITTLESTAR && result == 0) {
            //渲染小星星
            if (this.height == 0) {
                // A bounds-only decode reads the size without allocating pixels, so a 1024-high
                // image gives height 1024 and a 2048 by 1024 render.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeFile(output, options);
                this.height = options.outHeight;
            }
            Bitmap finalBitmap = new LittleStarRenderer(context, output, this.height * 2, this.height, output).onRender();
            if (finalBitmap != null) {
                // The bitmap only serves as a success check here and is recycled at once, while a
                // null result turns the code into -999.
                if (!finalBitmap.isRecycled()) finalBitmap.recycle();
            } else {
                result = -999;
            }
        }
        return result;
    }

    public void release() {

        // The processor goes first, then the session; nulling each one makes a second release() do
        // nothing.
        if (textureProcessor != null) {
            textureProcessor.deInit();
            textureProcessor = null;
        }

        if (compose != null) {
            compose.release();
            compose = null;
        }

        context = null;
    }

}
