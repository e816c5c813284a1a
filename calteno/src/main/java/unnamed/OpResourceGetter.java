/*
 * Serves colors, drawables, strings and raw or asset streams for one resource entry whose files
 * sit in a directory. A resource id is first turned into its entry name through the app's
 * Resources, then mapped through the ResourceInfo to a value. For strings and colors that value is
 * the result. For drawables and raw streams it names a file in the directory, with a same-named
 * resource in the app package as fallback. Failures are logged and reported through AssertUtil,
 * and the method returns null, 0 or an empty name. Streams opened from the directory report
 * getResourceKey to the optional locate callback.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.ui.ResDelegate;
import com.calteno.open.theme.utils.TransformTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 从Op资源目录中读取颜色、图片、字符串和文件资源。
 */
public class OpResourceGetter extends BaseResourceGetter {
    /**
     * When AndroidInstantRuntime.support accepts this field for a method's key, that method
     * forwards its arguments to ipc$dispatch and returns without running its own body; every
     * method here starts this way.
     */
    private static transient IpChange $ipChange;

    //资源相关定义
    @NonNull
    public ResourceInfo entry;
    @NonNull
    public File directory;

    @NonNull
    public Resources resources;

    public OpResourceGetter(@NonNull String resourceName, @NonNull ResourceInfo entry,
                            @NonNull File dir) {
        super(resourceName);
        // The readiness check runs before any field is set, and its message carries the entry
        // name.
        AssertUtil.check(entry.remoteResReady, "entrySet name:" + entry.name);
        this.entry = entry;
        this.directory = dir;
        this.resources = AppContextHolder3.getAppContext().getResources();
    }

    /**
     * 计算大图解码时的inSampleSize，缩小图片以减少内存消耗。
     */
    public static int calculateInSampleSize(int imgWidth, int imgHeight, int reqWidth, int reqHeight) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32297")) {
            return (int) $ipChange.ipc$dispatch("32297", new Object[] {

                Integer.valueOf(imgWidth), Integer.valueOf(imgHeight), Integer.valueOf(reqWidth), Integer.valueOf(reqHeight)});
        } // end of if
        // Stays 1 when the image fits both bounds. Example: 3000x300 against 1000x1000 enters
        // because of width. Height gives round(0.3)=0 and width round(3.0)=3, so the minimum is 0.
        // In the loop below the quotient at 0 is infinite, so the size rises to 1, where 900000 is
        // not above 2000000.
        int inSampleSize = 1;
        // If raw width or height is larger than requirement, calculate the real inSampleSize.
        if (imgHeight > reqHeight || imgWidth > reqWidth) {
            // Suppose width and height shrink in same inSampleSize, we can roughly sample width and height.
            int sampleByHeight = Math.round((float) imgHeight / (float) reqHeight);
            int sampleByWidth = Math.round((float) imgWidth / (float) reqWidth);

            // The smaller of the two ratios is taken, so this first estimate may still leave too
            // many pixels; the loop below corrects that.
            inSampleSize = Math.min(sampleByHeight, sampleByWidth);

            // The decoded image may have at most twice the requested pixel count.
            final int MAX_PIXEL_SCALE = 2;
            // The budget is twice the requested pixel count: for 1080x1920 that is 4147200 pixels.
            final float maxImgSize = reqWidth * reqHeight * MAX_PIXEL_SCALE;
            // Each step divides the pixel count by the square of the sample size. For example,
            // 2160x3840 = 8294400 at size 2 leaves 2073600, within a 4147200 budget, so the loop
            // does not run.
            float realImgSize = imgWidth * imgHeight;
            // If inSampleSize still can`t satisfy the requirement, increment inSampleSize one by one until satisfied.
            while ((realImgSize / (float) (inSampleSize * inSampleSize)) > maxImgSize) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    @NonNull
    public String getEntryName() {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32390")) {
            return (String) $ipChange.ipc$dispatch("32390", new Object[] {this});
        } // end of if
        return this.entry.name;
    }

    @NonNull
    public ResourceInfo getEntry() {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32422")) {
            return (ResourceInfo) $ipChange.ipc$dispatch("32422", new Object[] {this});
        } // end of if
        return entry;
    }

    @NonNull
    public String getResourceEntryName(int id) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32431")) {
            return (String) $ipChange.ipc$dispatch("32431", new Object[] {this, Integer.valueOf(id)});
        } // end of if
        // Starts as the empty string, which is what callers get when the lookup throws;
        // getDecodedEntryName treats it as no match.
        String val = "";
        try {
            val = this.resources.getResourceEntryName(id);
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
            OpResLogger.logWarning("OpResGetter", this.entry.name + "," + t.getMessage());
        }

        return val;
    }

    @Nullable
    public String getDecodedEntryName(int id) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32439")) {
            return (String) $ipChange.ipc$dispatch("32439", new Object[] {this, Integer.valueOf(id)});
        } // end of if
        // Two steps: the id's entry name from the app package, then the entry's value for that
        // name. An empty name gives null without consulting the entry.
        String name = getResourceEntryName(id);
        return !TextUtils.isEmpty(name) ? entry.getEntry(name) : null;
    }

    public String getResourceKey() {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32523")) {
            return (String) $ipChange.ipc$dispatch("32523", new Object[] {this});
        } // end of if
        // Key shape is OpRes_<getter name>_<entry name>; a getter named a with entry b gives
        // OpRes_a_b. The locate methods and the hit callbacks report this value.
        return "OpRes_" + this.name + "_" + this.entry.name;
    }

    // ------------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------------
    @Override
    public InputStream getAssetInputStream(@NonNull String assetName,
                                           @Nullable ResDelegate.IResLocateCallback
                                                   resLocateCallback) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32334")) {
            return (InputStream) $ipChange.ipc$dispatch("32334", new Object[] {this, assetName, resLocateCallback});
        } // end of if
        // assetName is resolved relative to the directory. A missing path, or one that is a
        // directory, logs an error and calls failWith. The stream is not closed here, so the
        // caller owns it.
        File assetFile = new File(this.directory, assetName);
        InputStream ret = null;

        if (assetFile.exists() && assetFile.isFile()) {
            try {
                ret = new FileInputStream(assetFile);

                // The hit is reported only after the stream opened, so a failed open never reaches
                // the callback.
                if (resLocateCallback != null) {
                    resLocateCallback.onHit(getResourceKey());
                }

            } catch (Throwable t) {
                AssertUtil.reportFatal(t);
                OpResLogger.logError("OpResGetter", this.entry.name + "," + t.getMessage() + ", " + assetName);
            }
        } else {
            String msg = this.entry.name + ",Get asset with wrong assetName:" + assetName;
            OpResLogger.logError("OpResGetter", msg);
            AssertUtil.failWith(msg);
        }

        return ret;
    }

    @Override
    public int getColor(int id) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32361")) {
            return (int) $ipChange.ipc$dispatch("32361", new Object[] {this, Integer.valueOf(id)});
        } // end of if
        // 0 is returned for an empty mapped name and for a value that Color.parseColor rejects.
        int ret = 0;

        String entryName = this.getDecodedEntryName(id);
        if (!TextUtils.isEmpty(entryName)) {
            try {
                // The mapped value itself is the color text, such as #FF0000, parsed with
                // Color.parseColor.
                ret = Color.parseColor(entryName);

                // Gray mode converts non-zero colors to grayscale; a parsed 0 is returned
                // untouched.
                if (ret != 0 && AppContextHolder2.instance.isGrayMode()) {
                    ret = TransformTools.INSTANCE.transformColor(ret, TransformTools.Mode.GRAYSCALE);
                }
            } catch (Throwable t) {
                OpResLogger.logError("OpResGetter", this.entry.name + "," + t.getMessage() + ", color:" + entryName);
                AssertUtil.reportFatal(t);
                ret = 0;
            }
        }

        return ret;
    }

    @Override
    public Drawable getDrawable(int id) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32376")) {
            return (Drawable) $ipChange.ipc$dispatch("32376", new Object[] {this, Integer.valueOf(id)});
        } // end of if
        // Lookup order: a file of this name in the directory is decoded first. If there is none, a
        // drawable of the same name in the app package is used. If neither exists, an error is
        // logged and failWith is called.
        String drawableName = getDecodedEntryName(id);
        Drawable ret = null;

        String msg;
        if (!TextUtils.isEmpty(drawableName)) {
            File assetFile = new File(this.directory, drawableName);
            if (assetFile.exists() && assetFile.isFile()) {
                msg = assetFile.getAbsolutePath();

                BitmapFactory.Options ops = new BitmapFactory.Options();
                // The first pass reads only the bounds, filling outWidth and outHeight without
                // allocating pixels, so the size test below costs no bitmap memory.
                ops.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(msg, ops);
                ops.inJustDecodeBounds = false;

                int imgwidth = ops.outWidth;
                int imgheight = ops.outHeight;
                // Only width is compared with the resource width, so a tall image that is narrower
                // than that width decodes at full size.
                int reqwidth = DisplayUtils3.getResourcesWidth();
                //只对大图缩减内存。
                if (imgwidth > reqwidth) {
                    // Keeps the aspect ratio: a 2160x3840 image against a width of 1080 gives
                    // reqheight 1920 and an inSampleSize of 2.
                    int reqheight = (int) (reqwidth * 1.0F / imgwidth * imgheight);
                    ops.inSampleSize = calculateInSampleSize(ops.outWidth, ops.outHeight, reqwidth, reqheight);

                    String sb = this.entry.name + ", " + drawableName + ", Big image, imgWidth:" + imgwidth + ", imgHeight:" + imgheight + ", reqWidth:" + reqwidth + ", reqHeight:" + reqheight + ", sampleSize:" + ops.inSampleSize;

                    Bitmap bitmap = BitmapFactory.decodeFile(assetFile.getAbsolutePath(), ops);
                    if (bitmap != null) {
                        sb += ", actualWidth:" + bitmap.getWidth() + ", actualHeight:" + bitmap.getHeight();
                    }

                    String f = sb;
                    // The big-image details, with the decoded size added when decoding returned a
                    // bitmap, are written at error level.
                    OpResLogger.logError("OpResGetter", f);
                    ret = new BitmapDrawable(this.resources, bitmap);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(assetFile.getAbsolutePath());
                    ret = new BitmapDrawable(this.resources, bitmap);
                }

                // Gray mode is applied to both decoded branches, but not to a drawable taken from
                // the app package below.
                if (AppContextHolder2.instance.isGrayMode()) {
                    TransformTools.INSTANCE.applyToDrawable(ret, TransformTools.Mode.GRAYSCALE);
                }
            } else {
                // Fallback: the mapped name is looked up as a drawable of the app package, where 0
                // means no such resource. The id parameter is reused to hold this result.
                id = resources.getIdentifier(drawableName, "drawable", AppContextHolder3.getAppContext().getPackageName());
                if (id > 0) {
                    ret = ResHelper.getDrawable(id);
                } else {
                    msg = this.entry.name + ",Invalid drawable res entry name " + drawableName + " of Op resource at " + this.directory;
                    OpResLogger.logError("OpResGetter", msg);
                    AssertUtil.failWith(msg);
                }
            }
        }

        return ret;
    }

    @Override
    public InputStream getRawResInputStream(int id, @Nullable ResDelegate.IResLocateCallback resLocateCallback) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32394")) {
            return (InputStream) $ipChange.ipc$dispatch("32394", new Object[] {this, Integer.valueOf(id), resLocateCallback});
        } // end of if
        String assetName = getDecodedEntryName(id);
        InputStream ret = null;

        // The lookup order matches getDrawable: a file in the Op directory first, then a raw
        // resource in the app package. The package lookup finds the raw resource with this name
        // and the stream is opened for that resource's identifier.
        if (!TextUtils.isEmpty(assetName)) {
            File assetFile = new File(this.directory, assetName);
            if (assetFile.exists() && assetFile.isFile()) {
                try {
                    // The stream is returned open, so the caller owns and must close it.
                    ret = new FileInputStream(assetFile);
                    if (resLocateCallback != null) {
                        resLocateCallback.onHit(this.getResourceKey());
                    }
                } catch (Throwable t) {
                    AssertUtil.reportFatal(t);
                    OpResLogger.logError("OpResGetter", this.entry.name + "," + t.getMessage() + ", " + assetName);
                }
            } else if ((id = resources.getIdentifier(assetName, "raw", AppContextHolder3.getAppContext().getPackageName())) > 0) {
                // The callback is handed to ResHelper here, so hit reporting for package raw
                // resources is left to it.
                ret = ResHelper.openRawStream(id, resLocateCallback);
            } else {
                String msg = this.entry.name + ",Invalid res entry name " + assetName;
                OpResLogger.logError("OpResGetter", msg);
                AssertUtil.failWith(msg);
            }
        }

        return ret;
    }

    @Override
    public String getString(int id) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32463")) {
            return (String) $ipChange.ipc$dispatch("32463", new Object[] {this, Integer.valueOf(id)});
        } // end of if
        // Returns the mapped value as it is, which is null for an id whose entry name is empty.
        return getDecodedEntryName(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32474")) {
            return (String) $ipChange.ipc$dispatch("32474", new Object[] {this, Integer.valueOf(id), formatArgs});
        } // end of if
        // Formatted strings are not offered by this getter; after failWith the call yields null.
        AssertUtil.failWith("getString with formatArgs not supported!!");
        return null;
    }

    /**
     * 一个资源路径可以反向定位到资源Key
     */
    @Override
    public String locateAsset(@NonNull String assetName) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32497")) {
            return (String) $ipChange.ipc$dispatch("32497", new Object[] {this, assetName});
        } // end of if
        // Only the first path segment is checked. A name without a slash, or one starting with a
        // slash, gives -1 or 0 and returns null. For icons/a.png, icons must be among the entry's
        // values and the file must exist under the directory.
        int idx = assetName.indexOf("/");
        if (idx > 0) {
            String keyName = assetName.substring(0, idx);
            if (this.entry.containsEntryValue(keyName)) {
                File assetFile = new File(this.directory, assetName);
                if (assetFile.exists() && assetFile.isFile()) {
                    return this.getResourceKey();
                }
            }
        }

        return null;
    }

    @Override
    public String locateRes(int id) {
        IpChange $ipChange = OpResourceGetter.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "32507")) {
            return (String) $ipChange.ipc$dispatch("32507", new Object[] {this, Integer.valueOf(id)});
        } // end of if
        // No file-system check: any non-empty mapped value is enough to attribute the id to this
        // getter's key.
        String recValue = getDecodedEntryName(id);
        return !TextUtils.isEmpty(recValue) ? this.getResourceKey() : null;
    }
}
