/*
 * Handles downloaded live-effect zip packages for the asset system. processAsset checks the zip's
 * digest against the server signature and unzips it. It then finds the mp4 named in info.json,
 * stores a description of that mp4 as JSON in the asset's extInfo and deletes the zip.
 * isValidCacheAsset later rejects entries unused for longer than the validity period and re-checks
 * the mp4 on disk against the stored size and modification time. transformAsset hands back the mp4
 * description from extInfo, and the validity period is read once, at construction.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.assets.IAssetAnalyzer;
import com.calteno.open.service.module.services.live.ILiveService;

import java.io.File;

/**
 * 直播特效资源分析器
 */
public class LiveEffectAssetAnalyzer implements IAssetAnalyzer {

    /**
     * Days an unused asset stays valid, fixed when the analyzer is built; zero or less turns off
     * expiry in isExpired.
     */
    public final long effectValidityDays;

    public LiveEffectAssetAnalyzer() {
        effectValidityDays = loadValidityPeriodDays();
    }

    /**
     * 校验资源文件签名
     *
     * @param newAssetFile 资源文件
     * @param srcSign      服务端下发的签名
     * @return 文件签名是否匹配
     */
    public final boolean verifySign(@NonNull File newAssetFile, @Nullable String srcSign) {
        String newAssetSign = computeSign(newAssetFile);
        return TextUtils.equals(newAssetSign, srcSign);
    }

    /**
     * 计算本地文件签名
     */
    @Nullable
    public final String computeSign(@NonNull File file) {
        byte[] digest = Md5Util.digestFile(file);
        // A null digest gives a null signature; otherwise the bytes are Base64-encoded with
        // NO_WRAP, so the string has no line breaks to upset the comparison in verifySign.
        return digest != null ? Base64.encodeToString(digest, Base64.NO_WRAP) : null;
    }

    /**
     * 读取直播特效资源包有效期天数设置
     */
    public final int loadValidityPeriodDays() {
        ILiveService liveService = ServiceManager.instance.getService(ILiveService.class);
        // Falls back to 7 days when no live service is registered.
        return liveService != null ? liveService.getEffectAssetValidityPeriodDays() : 7;
    }

    public final boolean isExpired(@NonNull AssetInfo assetInfo) {
        if (effectValidityDays <= 0) {
            return false;
        }
        // Age is measured from the asset's last access to the time given by
        // TimeUtils2.getCurrentServerTime.
        long currentTime = TimeUtils2.getCurrentServerTime();
        // The product is long arithmetic because effectValidityDays is long; 7 days is 604,800,000
        // ms, so an asset last accessed 8 days ago is expired and one accessed 6 days ago is not,
        // and exactly 7 days still passes because the test is strictly greater.
        return currentTime - assetInfo.lastAccessTime > effectValidityDays * 24 * 60 * 60 * 1000;
    }

    @Override
    public boolean isValidCacheAsset(@NonNull AssetInfo cachedAsset) {
        if (isExpired(cachedAsset)) {
            TrackerLogger.error("asset", "live_effect")
                    .setTag("asset is expired: " + cachedAsset).commit();
            return false;
        }
        // 状态 2 表示已解压出 mp4，需要校验解压后的文件
        if (cachedAsset.status != 2) {
            // Records without status 2 pass on the expiry check alone.
            return true;
        }
        // extInfo holds the mp4 description written by processAsset; when it does not parse, the
        // entry is rejected.
        AssetInfo mp4AssetInfo = JsonUtils.fromJson(cachedAsset.extInfo, AssetInfo.class);
        if (mp4AssetInfo == null) {
            TrackerLogger.error("asset", "live_effect")
                .setTag("mp4 asset info is null: " + cachedAsset).commit();
            return false;
        }
        try {
            File mp4File = new File(mp4AssetInfo.localPath);
            if(mp4File.exists() && mp4File.isFile()){
                long fileSize = mp4File.length();
                long modifiedTime = mp4File.lastModified();
                boolean isValid;
                // When a size was recorded, both size and modification time must match; a size of
                // 0 or less leaves only the modification time to compare.
                if(mp4AssetInfo.size > 0L){
                    isValid = (mp4AssetInfo.size == fileSize && mp4AssetInfo.lastModifiedTime == modifiedTime);
                }else{
                    isValid = (mp4AssetInfo.lastModifiedTime == modifiedTime);
                }
                if (!isValid) {
                    TrackerLogger.info("asset", "live_effect")
                            .setTag("is invalid mp4 asset: size=" + fileSize + " modifiedTime=" + modifiedTime + " mp4AssetInfo=" + mp4AssetInfo).commit();
                }
                return isValid;
            }
        } catch (Exception e) {
            TrackerLogger.error("asset", "live_effect")
                    .setTag("isValidCached exception: " + Logger.getStackTraceString(e)).commit();
        }
        // A path that does not exist, a path that is not a regular file, or an exception while
        // checking all count as invalid.
        return false;
    }

    @Override
    public boolean processAsset(@NonNull AssetInfo newAsset) {
        File zipFile = new File(newAsset.localPath);
        // Only a zip whose digest matches the server sign is unpacked; on a mismatch the failure
        // is logged, the zip stays in place and false is returned.
        if (verifySign(zipFile, newAsset.sign)) {
            // The zip's own time and size go on the outer record before the zip is deleted below.
            newAsset.lastModifiedTime = zipFile.lastModified();
            newAsset.size = zipFile.length();

            String outputDir = AssetPaths.getUnzipDir(newAsset);
            File mp4File = unzipMp4File(zipFile, outputDir);
            if (mp4File != null) {

                AssetInfo mp4AssetInfo = new AssetInfo();
                mp4AssetInfo.type = newAsset.type;
                mp4AssetInfo.id = newAsset.id;
                mp4AssetInfo.url = newAsset.url;
                // The mp4 record gets its own signature, size and time taken from the extracted
                // file; isValidCacheAsset later compares size and time against the file on disk.
                mp4AssetInfo.sign = computeSign(mp4File);
                mp4AssetInfo.size = mp4File.length();
                mp4AssetInfo.version = newAsset.version;
                mp4AssetInfo.localPath = mp4File.getAbsolutePath();
                mp4AssetInfo.lastModifiedTime = mp4File.lastModified();
                mp4AssetInfo.status = 2;

                newAsset.extInfo = JsonUtils.toJson(mp4AssetInfo);
                // The zip is deleted only after the mp4 record is in extInfo; when no mp4 is found
                // the method returns false and the zip remains.
                FileUtils.delete(zipFile);
                return true;
            }
        } else {
            TrackerLogger.error("asset", "live_effect")
                    .setTag("processAsset check sign fail: srcAsset=" + newAsset).commit();
        }
        return false;
    }

    /**
     * 从新下载的zip包中把特效mp4文件解压出来
     */
    @Nullable
    public final File unzipMp4File(@NonNull File effectZipFile, @NonNull String outputDir) {
        try {
            // Extracts the whole archive; info.json inside it names the mp4 by a path relative to
            // outputDir.
            ZipExtractor.unzip(effectZipFile.getAbsolutePath(), outputDir);

            UnzipInfo unzipInfo = parseUnzipInfo(new File(outputDir + File.separator + "info.json"));
            if (unzipInfo == null) {
                return null;
            }

            File zippedMp4File = new File(outputDir + File.separator + unzipInfo.mp4FilePath);
            // Any exception or error during extraction or parsing is logged and turned into null,
            // so callers see a single failure value.
            if (zippedMp4File.isFile() && zippedMp4File.exists()) {
                return zippedMp4File;
            }
            TrackerLogger.error("asset", "live_effect")
                    .setTag("unzipMp4File: mp4 file not found " + zippedMp4File).commit();
        } catch (Throwable e) {
            TrackerLogger.error("asset", "live_effect")
                    .setTag("unzipMp4File exception: " + Logger.getStackTraceString(e)).commit();
        }
        return null;
    }

    @Nullable
    public final UnzipInfo parseUnzipInfo(@NonNull File unzipInfoFile) {
        if (unzipInfoFile.exists() && unzipInfoFile.isFile()) {
            // The bytes are decoded with the platform default charset; a parse failure is logged
            // and null is returned.
            String json = new String(FileUtils.readBytes(unzipInfoFile));
            UnzipInfo unzipInfo = JsonUtils.fromJson(json, UnzipInfo.class);
            if (unzipInfo == null) {
                TrackerLogger.error("asset", "live_effect")
                        .setTag("parseAssetUnzipInfo: parse json fail" + json).commit();
            }
            return unzipInfo;
        } else {
            TrackerLogger.error("asset", "live_effect")
                    .setTag("parseAssetUnzipInfo: info file not found " + unzipInfoFile).commit();
            return null;
        }
    }

    @Nullable
    @Override
    public AssetInfo transformAsset(@NonNull AssetInfo srcAsset) {
        // Returns the mp4 record stored by processAsset, or null after logging when extInfo does
        // not parse.
        AssetInfo inAsset = JsonUtils.fromJson(srcAsset.extInfo, AssetInfo.class);
        if (inAsset == null) {
            TrackerLogger.error("asset", "live_effect")
                    .setTag("transformAsset fail: srcAsset=" + srcAsset).commit();
        }
        return inAsset;
    }

    public static class UnzipInfo {
        /**
         * The mp4 path is read from the JSON key animation_gif; Gson can still build the object
         * through the private no-argument constructor.
         */
        @SerializedName("animation_gif")
        public String mp4FilePath;

        private UnzipInfo() {}
    }
}
