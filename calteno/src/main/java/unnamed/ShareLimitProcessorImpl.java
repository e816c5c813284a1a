/*
 * Applies the share framework's limits: webpage titles and descriptions are shortened in place to
 * character and byte limits, and bitmaps or local image files are shrunk under size limits. The
 * text hooks run synchronously and return whether there was any text to shorten. The image hooks
 * reject bad input on the caller's thread, then queue the work with ThreadManager.runOnThreadPool
 * and report only through the listener's onSuccess or onFailure from that task. The path-based
 * handleImage first replaces the target with an empty file, then writes the processed bytes into
 * it and reports the target path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.processor.IShareLimitProcessor;
import com.calteno.open.authshareframework.share.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareLimitProcessorImpl implements IShareLimitProcessor {
    private static transient IpChange $ipChange;

    // Entry points used by the worker runnables to report back through this processor.
    public static void notifyFailure(ShareLimitProcessorImpl processor, IShareLimitProcessListener listener, Exception error) {
        processor.reportFailure(listener, error);
    }

    /**
     * The worker runnables report through notifyFailure and notifySuccess, which only forward to
     * reportFailure and reportSuccess, so a null listener is ignored on these paths.
     */
    public static void notifySuccess(ShareLimitProcessorImpl processor, IShareLimitProcessListener listener, Object data) {
        processor.reportSuccess(listener, data);
    }

    // Shortens text to the char and byte limits, ending a shortened text with "...".
    public final String ellipsize(String text, int charLimit, int byteLimit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12499")) {
            return (String) ipChange.ipc$dispatch("12499", new Object[]{this, text, Integer.valueOf(charLimit), Integer.valueOf(byteLimit)});
        }
        // lengthLimit starts at 0, meaning no character cut, when charLimit is zero or negative or
        // the text already fits; otherwise it is charLimit.
        int lengthLimit = charLimit <= 0 ? 0 : text.length() > charLimit ? charLimit : 0;
        if (byteLimit > 0) {
            String str = text;
            // Drops trailing chars until the platform-default encoding fits byteLimit; that length
            // replaces lengthLimit when shorter or when no char cut applies. E.g. "abcdefgh" with
            // byteLimit 5 and charLimit 0 trims to "abcde", giving lengthLimit 5.
            while (str.getBytes().length > byteLimit && str.length() > 0) {
                str = str.substring(0, str.length() - 1);
            }
            if (str.length() < lengthLimit || lengthLimit == 0) {
                lengthLimit = str.length();
            }
        }
        // Keeps lengthLimit - 3 chars and appends "...", so the result is exactly lengthLimit
        // chars: "abcdefghij" with charLimit 6 gives cutNum 7 and "abc...", and the byte example
        // above gives cutNum 6 and "ab...". A limit of 3 or less returns the text unchanged.
        if (lengthLimit > 3 && text.length() > lengthLimit) {
            int cutNum = (text.length() - lengthLimit) + 3;
            text = StringUtil.concat(text.substring(0, text.length() - cutNum), "...");
        }
        return text;
    }

    /**
     * Yields an empty file at targetPath, deleting any existing one first. On either failure it
     * has already reported to the listener and returns null, so the caller must stop without
     * reporting again. The boolean from createNewFile is not checked, which is why handleImage
     * tests exists() afterwards.
     */
    public final File createTargetFile(String targetPath, IShareLimitProcessListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12101")) {
            return (File) ipChange.ipc$dispatch("12101", new Object[]{this, targetPath, listener});
        }
        File targetFile = new File(targetPath);
        if (targetFile.exists() && !targetFile.delete()) {
            reportFailure(listener, new RuntimeException("Delete targetFile error"));
            return null;
        }
        try {
            targetFile.createNewFile();
            return targetFile;
        } catch (IOException e) {
            reportFailure(listener, new RuntimeException("Create targetFile error"));
            return null;
        }
    }

    /**
     * With a null listener the error is dropped; reportSuccess below treats onSuccess the same
     * way.
     */
    public final void reportFailure(IShareLimitProcessListener listener, Exception error) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12959")) {
            ipChange.ipc$dispatch("12959", new Object[]{this, listener, error});
        } else if (listener != null) {
            listener.onFailure(error);
        }
    }

    public final <T> void reportSuccess(IShareLimitProcessListener<T> listener, T data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13076")) {
            ipChange.ipc$dispatch("13076", new Object[]{this, listener, data});
        } else if (listener != null) {
            listener.onSuccess(data);
        }
    }

    /**
     * Returns at once after queueing the work. The three ints go to BitmapUtil.fileToByteArray in
     * order, and handleImage fills them with sizeLimit, fileLimit and minSizeLimit; targetFile is
     * the one createTargetFile prepared.
     */
    public final void saveProcessedImage(final String sourcePath, final int width, final int height, final int maxSize, final File targetFile, final IShareLimitProcessListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13135")) {
            ipChange.ipc$dispatch("13135", new Object[]{this, sourcePath, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(maxSize), targetFile, listener});
        } else {
            ThreadManager.runOnThreadPool(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "11899")) {
                        ipChange.ipc$dispatch("11899", new Object[]{this});
                        return;
                    }
                    byte[] processedData = BitmapUtil.fileToByteArray(sourcePath, width, height, maxSize);
                    if (processedData == null) {
                        ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, new RuntimeException("Process image error"));
                        return;
                    }
                    FileOutputStream fos = null;
                    try {
                        // Opening the stream truncates the target, so the bytes written replace
                        // whatever is there. Success hands the listener the target path string,
                        // not the image data.
                        fos = new FileOutputStream(targetFile);
                        fos.write(processedData);
                        fos.flush();
                        if (listener != null) {
                            // Because this call sits inside the try, an exception thrown by
                            // onSuccess is caught below and reported through onFailure as well.
                            listener.onSuccess(targetFile.getPath());
                        }
                    } catch (Exception e) {
                        ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, e);
                    } finally {
                        // A close error is ignored since the outcome has already been reported.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns false and leaves shareInfo untouched when the title is null or empty; otherwise
     * stores the ellipsized title and returns true even if nothing was cut.
     */
    @Override
    public boolean handleWebpageTitle(WebpageShareInfo shareInfo, int charLimit, int byteLimit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12878")) {
            return ((Boolean) ipChange.ipc$dispatch("12878", new Object[]{this, shareInfo, Integer.valueOf(charLimit), Integer.valueOf(byteLimit)})).booleanValue();
        } else if (TextUtils.isEmpty(shareInfo.title)) {
            return false;
        } else {
            shareInfo.title = ellipsize(shareInfo.title, charLimit, byteLimit);
            return true;
        }
    }

    /**
     * Same contract as handleWebpageTitle, applied to description, and a null shareInfo also
     * yields false.
     */
    @Override
    public boolean handleWebpageDesc(WebpageShareInfo shareInfo, int charLimit, int byteLimit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12656")) {
            return ((Boolean) ipChange.ipc$dispatch("12656", new Object[]{this, shareInfo, Integer.valueOf(charLimit), Integer.valueOf(byteLimit)})).booleanValue();
        } else if (shareInfo == null || TextUtils.isEmpty(shareInfo.description)) {
            return false;
        } else {
            shareInfo.description = ellipsize(shareInfo.description, charLimit, byteLimit);
            return true;
        }
    }

    /**
     * sizeLimit is passed to convertToLimit as both the width and height bound; the listener
     * receives the converted Bitmap, or a failure when the result is not a valid bitmap.
     */
    @Override
    public void handleWebpageThumb(final Bitmap bitmap, final int sizeLimit, final int fileLimit, final boolean adjustSize, final IShareLimitProcessListener<Bitmap> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12747")) {
            ipChange.ipc$dispatch("12747", new Object[]{this, bitmap, Integer.valueOf(sizeLimit), Integer.valueOf(fileLimit), Boolean.valueOf(adjustSize), listener});
        } else if (!BitmapUtil.isBitmapValid(bitmap)) {
            reportFailure(listener, new IllegalArgumentException("Bitmap is invalid"));
        } else {
            ThreadManager.runOnThreadPool(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "11814")) {
                        ipChange.ipc$dispatch("11814", new Object[]{this});
                        return;
                    }
                    try {
                        Bitmap processedBitmap = BitmapUtil.convertToLimit(bitmap, sizeLimit, sizeLimit, fileLimit, adjustSize);
                        if (BitmapUtil.isBitmapValid(processedBitmap)) {
                            if (listener != null) {
                                listener.onSuccess(processedBitmap);
                            }
                        } else {
                            ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, new RuntimeException("Process bitmap error"));
                        }
                    } catch (Exception e) {
                        ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, e);
                    }
                }
            });
        }
    }

    /**
     * Compresses the bitmap to bytes under the limits and decodes those bytes again, so the
     * listener gets a new Bitmap that reflects the compression rather than the input object.
     */
    @Override
    public void handleImage(final Bitmap bitmap, final int sizeLimit, final int fileLimit, final int minSizeLimit, final boolean adjustSize, final IShareLimitProcessListener<Bitmap> listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12371")) {
            ipChange.ipc$dispatch("12371", new Object[]{this, bitmap, Integer.valueOf(sizeLimit), Integer.valueOf(fileLimit), Integer.valueOf(minSizeLimit), Boolean.valueOf(adjustSize), listener});
        } else if (!BitmapUtil.isBitmapValid(bitmap)) {
            reportFailure(listener, new IllegalArgumentException("Bitmap is invalid"));
        } else {
            ThreadManager.runOnThreadPool(new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "11981")) {
                        ipChange.ipc$dispatch("11981", new Object[]{this});
                        return;
                    }
                    byte[] data = BitmapUtil.bitmapToByteArray(bitmap, sizeLimit, fileLimit, minSizeLimit, adjustSize);
                    // A null result from bitmapToByteArray is reported as a processing error.
                    if (data == null) {
                        ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, new RuntimeException("Process bitmap error"));
                        return;
                    }
                    try {
                        Bitmap processedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (BitmapUtil.isBitmapValid(processedBitmap)) {
                            ShareLimitProcessorImpl.notifySuccess(ShareLimitProcessorImpl.this, listener, processedBitmap);
                        } else {
                            ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, new RuntimeException("Process bitmap error"));
                        }
                    } catch (Exception e) {
                        ShareLimitProcessorImpl.notifyFailure(ShareLimitProcessorImpl.this, listener, e);
                    }
                }
            });
        }
    }

    /**
     * Checks run in order and the first failing one reports once and returns: empty source path, a
     * source starting with "http" in any letter case, empty target path. Only then is the target
     * file prepared and the image processed off the caller's thread.
     */
    @Override
    public void handleImage(String sourcePath, int sizeLimit, int fileLimit, int minSizeLimit, String targetPath, IShareLimitProcessListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "12164")) {
            ipChange.ipc$dispatch("12164", new Object[]{this, sourcePath, Integer.valueOf(sizeLimit), Integer.valueOf(fileLimit), Integer.valueOf(minSizeLimit), targetPath, listener});
        } else if (TextUtils.isEmpty(sourcePath)) {
            reportFailure(listener, new IllegalArgumentException("Image path is empty"));
        } else if (sourcePath.toLowerCase().startsWith("http")) {
            reportFailure(listener, new RuntimeException("Only support bitmap or local image"));
        } else if (TextUtils.isEmpty(targetPath)) {
            reportFailure(listener, new IllegalArgumentException("TargetPath is empty"));
        } else {
            File targetFile = createTargetFile(targetPath, listener);
            if (targetFile == null) {
                return;
            }
            // Rechecked because createTargetFile ignores the result of createNewFile.
            if (!targetFile.exists()) {
                reportFailure(listener, new RuntimeException("Create targetFile error"));
            } else {
                saveProcessedImage(sourcePath, sizeLimit, fileLimit, minSizeLimit, targetFile, listener);
            }
        }
    }
}
