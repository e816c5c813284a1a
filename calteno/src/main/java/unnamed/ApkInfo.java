/*
 * Holds what is known about one APK: the file, its ZipEocd record, an optional APK Signing Block
 * and flags for v1 and v2 signatures. The v2 flag is raised as a side effect of storing a signing
 * block, while the v1 flag is set on its own.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class ApkInfo {

    @NonNull
    public final File file;

    @NonNull
    public final ZipEocd eocd;

    @Nullable
    public BufferBundle apkSigningBlock;

    public boolean hasV2Signature;
    public boolean hasV1Signature;

    public ApkInfo(@NonNull File file, @NonNull ZipEocd eocd) {
        this.file = file;
        this.eocd = eocd;
    }

    @Nullable
    public BufferBundle getApkSigningBlock() {
        return apkSigningBlock;
    }

    @NonNull
    public ZipEocd getEocd() {
        return eocd;
    }

    public boolean hasV1Signature() {
        return hasV1Signature;
    }

    public boolean hasV2Signature() {
        return hasV2Signature;
    }

    /**
     * A non-null block sets hasV2Signature to true; null clears the stored block but leaves the
     * flag as it was, so a true flag is never reset here.
     */
    public void setApkSigningBlock(@Nullable BufferBundle apkSigningBlock) {
        this.apkSigningBlock = apkSigningBlock;
        if (apkSigningBlock != null) {
            hasV2Signature = true;
        }
    }

    public void setV1Signature(boolean v1) {
        hasV1Signature = v1;
    }

    @Override
    public String toString() {
        return "Apk{" +
                "file=" + file +
                ", eocd=" + eocd +
                ", ApkSigningBlock=" + apkSigningBlock +
                ", isV2=" + hasV2Signature +
                ", isV1=" + hasV1Signature +
                '}';
    }

}
