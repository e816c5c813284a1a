/*
 * Routes export requests by type code through one shared exporter. The two thumbnail types run
 * synchronously and return a result code. Without an offset, the image comes from
 * Thumbnail.convert; with one, it comes from the ComposeWorker. The LittleStar type first writes a
 * temporary JPEG in the external cache and then renders it with LittleStarRenderer to the real
 * output. The video type requires an offset, hands the work to the worker and returns 0. Overloads
 * taking a GPUImageFilter apply it either as a texture processor or by re-saving the converted
 * image, and shorter overloads fill in a -1 bitrate and null listeners.
 */
package com.melsatra.insta360.arutils.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.melsatra.android.gpuimage.GPUImage;
import com.melsatra.android.gpuimage.GPUImageFilter;
import com.melsatra.arcompose.ARCompose;
import com.melsatra.arthumbnail.Thumbnail;
import com.melsatra.insta360.arutils.arengine3d.renderer.LittleStarRenderer;
import com.melsatra.insta360.arutils.filter.ARComposeFilterProcessor;
import com.melsatra.insta360.arutils.source.SOURCE_TYPE;
import com.melsatra.insta360.arutils.source.SourceFactory;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.arutils.utils.FileDownloader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
public class ARExporter {

    /**
     * Created by getInstance() and cleared by release(), after which the next getInstance() builds
     * a new exporter.
     */
    private static ARExporter instance = null;
    /**
     * One worker serves every call, so listeners set on it by one thumbnail call stay until a
     * later call replaces them.
     */
    private ComposeWorker worker = new ComposeWorker();
    private FileDownloader downloader;

    private Context context;

    /**
     * Private, so getInstance() is the only way to get an instance; the downloader is created here
     * once per instance.
     */
    private ARExporter(Context context){
        this.context = context;
        downloader = new FileDownloader();
    }

    /**
     * Drops the worker, the context and the singleton, so this object cannot be used afterwards;
     * releaseComposer() instead keeps all three.
     */
    public void release(){
        worker.release();
        worker = null;

        context = null;

        instance = null;
    }

    /**
     * Uses double-checked locking; the context only matters on the call that creates the instance
     * and is ignored after that.
     */
    public static ARExporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ARExporter.class) {
                if (instance == null) {
                    instance = new ARExporter(context);
                }
            }
        }
        return instance;
    }

    public void releaseComposer(){
        worker.release();
    }

    /**
     * @param input          输入文件
     * @param output         输出文件
     * @param offset         R值
     * @param supposedHeight 视频/图片(宽度为高度的2倍)的高度
     * @param type           输出类型 mp4/jpg
     * @param completeListener       监听
     * @param errorListener  错误监听
     * @param progress       进度监听
     * @param videoBitRate   type为TYPE_COMPOSER时为输出视频码率
     * @return 如果有输入有误，函数同步返回错误码
     */
    public int start(String input, String output, String offset, int supposedHeight, int videoBitRate,
                               final int type, ARCompose.OnCompleteListener completeListener,
                                    ARCompose.OnErrorListener errorListener,
                                    ARCompose.OnProgressListener progress,
                     GPUImageFilter filter) {
        // Negative heights become 0, which the LittleStar path later replaces with the real image
        // height and the other paths pass on as is.
        if (supposedHeight < 0) {
            supposedHeight = 0;
        }

        if (((type == ARComposerConfig.TYPE_THUMBNAIL_STITCH)
                || (type == ARComposerConfig.TYPE_THUMBNAIL_LITTLESTAR))
            && input.toLowerCase().trim().startsWith("http://")
                && SourceFactory.create(input).getType() == SOURCE_TYPE.IMAGE) {
            //预览操作且是图片
            File tempFile = downloader.download(context, input);
            if(tempFile != null && tempFile.exists()){
                int ret = start(tempFile.getAbsolutePath(), output, offset, supposedHeight, videoBitRate, type, completeListener, errorListener, progress, filter);
                tempFile.delete();
                return ret;
            }
            else{
                Log.e("devlog", "download temp file failed:" + input);
                // -997 reports a failed download, and no listener is called.
                return -997;
            }
        }

        switch (type) {

            case ARComposerConfig.TYPE_THUMBNAIL_STITCH:
                Insta360Log.i("devlog", "start set listener");
                // Listeners are set on the worker before the offset check, although the
                // Thumbnail.convert branch returns without using the worker.
                worker.setOnCompleteListener(completeListener);
                worker.setOnErrorListener(errorListener);
                worker.setOnProgressListener(progress);
                //生成带偏移点的缩略图
                if (TextUtils.isEmpty(offset)) {
                    //生成不带偏移点的缩略图
                    int ret = Thumbnail.convert(input, output, supposedHeight);
                    // On success, the written output is decoded and, only when a filter is given,
                    // overwritten with the filtered version; convert's code is returned either
                    // way.
                    if(ret == 0){
                        //应用滤镜
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(output);
                        saveFilteredBitmap(filter, bitmap, output);
                    }
                    return ret;
                }
                Insta360Log.i("devlog", "start  generateThumbnail");
                // When present, the filter becomes a texture processor applied inside the worker
                // instead of a re-save.
                return worker.generateThumbnail(input, offset, output, supposedHeight, createTextureProcessor(filter));

            case ARComposerConfig.TYPE_THUMBNAIL_LITTLESTAR:
                //生成LittleStar
                worker.setOnCompleteListener(completeListener);
                worker.setOnErrorListener(errorListener);
                worker.setOnProgressListener(progress);
                // Every LittleStar export uses this same temp.jpg in the external cache directory
                // as its intermediate file.
                String tempImagePath = context.getExternalCacheDir() + File.separator + "temp.jpg";
                //生成带偏移点的缩略图
                int emitCode;
                // Both branches write into the temp file rather than the caller's output, which
                // only LittleStarRenderer receives.
                if (TextUtils.isEmpty(offset)) {
                    //生成不带偏移点的缩略图
                    emitCode = Thumbnail.convert(input, tempImagePath, supposedHeight);
                    if(emitCode == 0){
                        //应用滤镜
                        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(tempImagePath);
                        saveFilteredBitmap(filter, bitmap, tempImagePath);
                    }
                } else {
                    emitCode = worker.generateThumbnail(input, offset, tempImagePath, supposedHeight, createTextureProcessor(filter));
                }
                // Rendering runs only after the intermediate image was produced; otherwise its
                // failure code is returned unchanged.
                if (emitCode == 0) {
                    //处理拼接后的预览图
                    if (supposedHeight == 0) {
                        // Height 0 is resolved from the intermediate image's bounds without
                        // decoding pixels, so a 960-high image renders at 1920 by 960.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        NBSBitmapFactoryInstrumentation.decodeFile(tempImagePath, options);
                        supposedHeight = options.outHeight;
                    }
                    //渲染小星星
                    Bitmap finalBitmap = new LittleStarRenderer(context, tempImagePath, supposedHeight * 2, supposedHeight, output).onRender();
                    // A null bitmap becomes -999, while a returned bitmap only confirms success
                    // and is recycled.
                    if (finalBitmap == null) {
                        emitCode = -999;
                    }
                    if(finalBitmap != null) {
                        if (!finalBitmap.isRecycled()) {
                            finalBitmap.recycle();
                        }
                    }
                }
                // The intermediate file is removed on success and failure alike before the code is
                // returned.
                File file = new File(tempImagePath);
                if (file.exists()) {
                    file.delete();
                }
                return emitCode;

            case ARComposerConfig.TYPE_COMPOSER:
                // Video export needs an offset. start() returns 0 once compose() returns,
                // and outcomes reach the caller through the listeners.
                if(TextUtils.isEmpty(offset)){
                    Insta360Log.e("arexporter", "要导出视频，OFFSET不能为空！！！");
                    if (errorListener != null) {
                        // The error listener hears -998 synchronously, in addition to the return
                        // value.
                        errorListener.onError(-998);
                    }
                    return -998;
                }
                // Listeners travel with the compose call instead of through the worker setters,
                // and a missing filter yields a null processor.
                worker.compose(input, offset, output, supposedHeight, videoBitRate,
                        completeListener, errorListener, progress, createTextureProcessor(filter));
                break;

            // Unknown type codes do nothing and report 0.
            default:
                break;

        }
        return 0;
    }

    /**
     * @param input          输入文件
     * @param output         输出文件
     * @param offset         R值
     * @param supposedHeight 视频/图片(宽度为高度的2倍)的高度
     * @param type           输出类型 mp4/jpg
     * @param completeListener       监听
     * @param errorListener  错误监听
     * @param progress       进度监听
     * @param videoBitRate   type为TYPE_COMPOSER时为输出视频码率
     * @return 如果有输入有误，函数同步返回错误码
     */
    public int start(String input, String output, String offset, int supposedHeight, int videoBitRate,
                     final int type, ARCompose.OnCompleteListener completeListener,
                     ARCompose.OnErrorListener errorListener,
                     ARCompose.OnProgressListener progress) {
        // Follows the same flow as the filter overload, minus the filter: converted thumbnails are
        // not re-saved, and the worker gets a null processor.
        if (supposedHeight < 0) {
            supposedHeight = 0;
        }

        if (((type == ARComposerConfig.TYPE_THUMBNAIL_STITCH)
                || (type == ARComposerConfig.TYPE_THUMBNAIL_LITTLESTAR))
                && input.toLowerCase().trim().startsWith("http://")
                && SourceFactory.create(input).getType() == SOURCE_TYPE.IMAGE) {
            //预览操作且是图片
            File tempFile = downloader.download(context, input);
            if(tempFile != null && tempFile.exists()){
                // Recurses into this filterless overload, so a downloaded image also skips
                // filtering.
                int ret = start(tempFile.getAbsolutePath(), output, offset, supposedHeight, videoBitRate, type, completeListener, errorListener, progress);
                tempFile.delete();
                return ret;
            }
            else{
                Log.e("devlog", "download temp file failed:" + input);
                return -997;
            }
        }

        switch (type) {

            case ARComposerConfig.TYPE_THUMBNAIL_STITCH:
                Insta360Log.i("devlog", "start set listener");
                worker.setOnCompleteListener(completeListener);
                worker.setOnErrorListener(errorListener);
                worker.setOnProgressListener(progress);
                //生成带偏移点的缩略图
                if (TextUtils.isEmpty(offset)) {
                    //生成不带偏移点的缩略图
                    return Thumbnail.convert(input, output, supposedHeight);
                }
                Insta360Log.i("devlog", "start  generateThumbnail");
                return worker.generateThumbnail(input, offset, output, supposedHeight, null);

            case ARComposerConfig.TYPE_THUMBNAIL_LITTLESTAR:
                //生成LittleStar
                worker.setOnCompleteListener(completeListener);
                worker.setOnErrorListener(errorListener);
                worker.setOnProgressListener(progress);
                String tempImagePath = context.getExternalCacheDir() + File.separator + "temp.jpg";
                //生成带偏移点的缩略图
                int emitCode;
                // Follows the same temp-file sequence as the filter overload: produce the image,
                // measure it if the height is 0, render, then delete.
                if (TextUtils.isEmpty(offset)) {
                    //生成不带偏移点的缩略图
                    emitCode = Thumbnail.convert(input, tempImagePath, supposedHeight);
                } else {
                    emitCode = worker.generateThumbnail(input, offset, tempImagePath, supposedHeight, null);
                }
                if (emitCode == 0) {
                    //处理拼接后的预览图
                    if (supposedHeight == 0) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        NBSBitmapFactoryInstrumentation.decodeFile(tempImagePath, options);
                        supposedHeight = options.outHeight;
                    }
                    //渲染小星星
                    Bitmap finalBitmap = new LittleStarRenderer(context, tempImagePath, supposedHeight * 2, supposedHeight, output).onRender();
                    if (finalBitmap == null) {
                        emitCode = -999;
                    }
                    if(finalBitmap != null) {
                        if (!finalBitmap.isRecycled()) {
                            finalBitmap.recycle();
                        }
                    }
                }
                File file = new File(tempImagePath);
                if (file.exists()) {
                    file.delete();
                }
                return emitCode;

            case ARComposerConfig.TYPE_COMPOSER:
                if(TextUtils.isEmpty(offset)){
                    Insta360Log.e("arexporter", "要导出视频，OFFSET不能为空！！！");
                    if (errorListener != null) {
                        errorListener.onError(-998);
                    }
                    // Keeps the same -998 contract as the filter overload, reported to both the
                    // listener and the caller.
                    return -998;
                }
                else {
                    worker.compose(input, offset, output, supposedHeight, videoBitRate,
                            completeListener, errorListener, progress, null);
                }
                break;

            default:
                break;

        }
        return 0;
    }

    /**
     * Maps a null filter to a null processor, so callers can pass it through unchecked.
     */
    private ARComposeFilterProcessor createTextureProcessor(GPUImageFilter filter){
        if(filter != null){
            return new ARComposeFilterProcessor(filter);
        }
        return null;
    }

    /**
     * Does nothing without a filter; with one, the bitmap goes to GPUImage.saveToPictures under
     * the given path.
     */
    private void saveFilteredBitmap(GPUImageFilter filter, Bitmap bitmap, String output){
        if(filter != null) {
            GPUImage gpuImage = new GPUImage(context);
            gpuImage.setFilter(filter);
            gpuImage.saveToPictures(bitmap, output);
        }
    }

    /**
     *  @param input          输入文件
     * @param output         输出文件
     * @param offset         R值
     * @param supposedHeight 视频/图片(宽度为高度的2倍)的高度
     * @param type           输出类型 mp4/jpg
     * @param completeListener       监听
     * @param errorListener  错误监听
     * @param progress       进度监听
     * @return 如果有输入有误，函数同步返回错误码
     */
    public int start(String input, String output, String offset, int supposedHeight, final int type,
                     ARCompose.OnCompleteListener completeListener,
                     ARCompose.OnErrorListener errorListener,
                     ARCompose.OnProgressListener progress,
                     GPUImageFilter filter) {
        // Passes -1 as the video bitrate, and that value only reaches the worker for the video
        // type.
        return start(input, output, offset, supposedHeight, -1, type, completeListener, errorListener, progress, filter);
    }

    /**
     *  @param input          输入文件
     * @param output         输出文件
     * @param offset         R值
     * @param supposedHeight 视频/图片(宽度为高度的2倍)的高度
     * @param type           输出类型 mp4/jpg
     * @param completeListener       监听
     * @param errorListener  错误监听
     * @param progress       进度监听
     * @return 如果有输入有误，函数同步返回错误码
     */
    public int start(String input, String output, String offset, int supposedHeight, final int type,
                     ARCompose.OnCompleteListener completeListener,
                     ARCompose.OnErrorListener errorListener,
                     ARCompose.OnProgressListener progress) {
        // Filterless counterpart of the overload above, which also passes -1 as the bitrate.
        return start(input, output, offset, supposedHeight, -1, type, completeListener, errorListener, progress);
    }

    /**
     * @param input          输入文件
     * @param output         输出文件
     * @param offset         R值
     * @param supposedHeight 视频/图片(宽度为高度的2倍)的高度
     * @param type           输出类型 mp4/jpg
     * @param filter         滤镜
     * @return 如果有输入有误，函数同步返回错误码
     */
    public int start(String input, String output, String offset, int supposedHeight, int type, GPUImageFilter filter) {
        // No listeners are attached, so the returned code is the only report this call gives.
        return start(input, output, offset, supposedHeight, type, null, null, null, filter);
    }

    /**
     * @param input          输入文件
     * @param output         输出文件
     * @param offset         R值
     * @param supposedHeight 视频/图片(宽度为高度的2倍)的高度
     * @param type           输出类型 mp4/jpg
     * @return 如果有输入有误，函数同步返回错误码
     */
    public int start(String input, String output, String offset, int supposedHeight, int type) {
        // Uses neither listeners nor a filter, so it reports only through its return value.
        return start(input, output, offset, supposedHeight, type, null, null, null);
    }

}
