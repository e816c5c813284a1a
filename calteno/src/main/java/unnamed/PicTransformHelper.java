/*
 * Serves two Flutter method-channel calls for picture conversion. transformImages parses a JSON
 * payload of image paths and allowed formats, then on a new thread checks each path with
 * checkTransformNeeded, re-encodes the ones that need it as JPEG into a cache directory and
 * reports every image to the monitor tracker, before replying on the main thread with a map from
 * original to new path. checkNoMediaFolder only makes sure that directory exists and replies with
 * a boolean. The static allowedExtensions and allowedMimeTypes lists are shared by the format
 * checks.
 */
package unnamed;



import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.core.Observable;
import android.graphics.Bitmap;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class PicTransformHelper {
    /**
     * Consulted at the start of each method through AndroidInstantRuntime.support; when it accepts
     * the method's id, ipc$dispatch runs instead of the body.
     */
    private static transient IpChange $ipChange;
    /**
     * Extensions and MIME types counted as JPEG by isFormatMismatched, compared in lower case;
     * Arrays.asList makes these fixed-size, so entries can be replaced but not added.
     */
    public static List<String> allowedExtensions = Arrays.asList("jpg", "jpeg");
    public static List<String> allowedMimeTypes = Arrays.asList("image/jpg", "image/jpeg");

    /**
     * These four public methods only delegate; transformImageList calls them rather than the
     * targets directly.
     */
    public static boolean shouldTransform(String imagePath, String extension, List<String> imageFormats) {
        return checkTransformNeeded(imagePath, extension, imageFormats);
    }

    public static String transformImageFile(String imagePath) {
        return doTransformImage(imagePath);
    }

    public static void reportTransform(String extension, String imagePath, String resultPath, long costTime) {
        monitorTransform(extension, imagePath, resultPath, costTime);
    }

    public static String getOutputDir() {
        return getNoMediaDirectory();
    }

    /**
     * 在后台检查 .nomedia 目录，并把结果回传
     */
    public static void checkNoMediaFolder(MethodCall methodCall, MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30448")) {
            ipChange.ipc$dispatch("30448", new Object[]{methodCall, result});
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            private static transient IpChange $ipChange;

            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Throwable {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30420")) {
                    ipChange.ipc$dispatch("30420", new Object[]{this, emitter});
                    return;
                }
                // Emits the boolean from ensureDir for the getOutputDir path, then completes.
                emitter.onNext(Boolean.valueOf(FileUtils6.ensureDir(PicTransformHelper.getOutputDir())));
                emitter.onComplete();
            }
        }).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "30515")) {
                lambdaChange.ipc$dispatch("30515", new Object[]{result, success});
                return;
            }
            PicTransformHelper.replyResult(result, success);
        }, throwable -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "30530")) {
                lambdaChange.ipc$dispatch("30530", new Object[]{result, throwable});
                return;
            }
            // An error is answered as {"result": false}, the same shape as a failed ensureDir.
            PicTransformHelper.replyResult(result, false);
        });
    }

    public static List<String> parseAllowingFormats(String jsonStringArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30471")) {
            return (List) ipChange.ipc$dispatch("30471", new Object[]{jsonStringArray});
        }
        // Empty input, a null parse result and empty entries all shrink the output, e.g.
        // '["PNG","","webp"]' gives [png, webp]; lowercasing matches the lowercased extension in
        // checkTransformNeeded, and an empty list makes every file with an extension need
        // transforming.
        List<String> imageFormats = new ArrayList<>();
        if (StringUtils5.isEmpty(jsonStringArray)) {
            return imageFormats;
        }
        List<String> allowingFormats = (List) JsonUtils.fromJson(jsonStringArray, new TypeToken<List<String>>() {
        }.getType());
        if (allowingFormats != null) {
            for (int i = 0; i < allowingFormats.size(); i++) {
                String format = allowingFormats.get(i);
                if (StringUtils5.isNotEmpty(format)) {
                    imageFormats.add(format.toLowerCase());
                }
            }
        }
        return imageFormats;
    }

    public static String getNoMediaDirectory() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30478")) {
            return (String) ipChange.ipc$dispatch("30478", new Object[0]);
        }
        // Built as <disk cache dir>/cProject/.nomedia/ with a trailing separator, so
        // doTransformImage can append a file name directly.
        return FileUtils4.getDiskCacheDir() + File.separator + "cProject" + File.separator + ".nomedia" + File.separator;
    }

    public static void replyResult(@NonNull MethodChannel.Result result, boolean success) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30488")) {
            ipChange.ipc$dispatch("30488", new Object[]{result, Boolean.valueOf(success)});
            return;
        }
        // Flutter receives {"result": success}; transformImages adds a "data" key to this shape on
        // success.
        Map<String, Object> response = new HashMap<>();
        response.put("result", Boolean.valueOf(success));
        result.success(response);
    }

    /**
     * jpg/jpeg 或 png 扩展名与 MIME 类型不一致时返回 true
     */
    public static boolean isFormatMismatched(String mimeType, String extension) {
        IpChange ipChange = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "30503")) {
            return ((Boolean) ipChange.ipc$dispatch("30503", new Object[]{mimeType, extension})).booleanValue();
        }
        // Examples: "jpg" with "image/png" gives true, "png" with "image/png" gives false, and any
        // other extension such as "gif" gives false.
        if ((!allowedExtensions.contains(extension) || allowedMimeTypes.contains(mimeType))
                && (!StringUtils5.isEqual(extension, "png") || StringUtils5.isEqual("image/png", mimeType))) {
            z = false;
        }
        return z;
    }

    public static boolean checkTransformNeeded(String file, String extension, List<String> imageFormats) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30574")) {
            return ((Boolean) ipChange.ipc$dispatch("30574", new Object[]{file, extension, imageFormats})).booleanValue();
        } else if (StringUtils5.isEmpty(extension)) {
            return false;
        } else {
            String lowerExtension = extension.toLowerCase();
            // An extension outside the allowed formats must be converted.
            if (!imageFormats.contains(lowerExtension)) {
                return true;
            }
            String mimeType = ThumbnailUtil.getImageMimeType(file);
            // With no MIME type from ThumbnailUtil, the file is converted rather than kept on the
            // strength of its extension.
            if (StringUtils5.isEmpty(mimeType)) {
                return true;
            }
            String lowerCaseMimeType = mimeType.toLowerCase();
            // jpg, jpeg and png get an exact MIME check; they reach it only when listed in
            // imageFormats.
            if (allowedExtensions.contains(lowerExtension) || StringUtils5.isEqual(lowerExtension, "png")) {
                return isFormatMismatched(lowerCaseMimeType, lowerExtension);
            }
            // Other extensions need only appear inside the MIME type: "webp" with "image/webp" is
            // kept, "gif" with "image/png" is converted.
            if (StringUtils5.isNotEmpty(lowerCaseMimeType)) {
                return !lowerCaseMimeType.contains(lowerExtension);
            }
            return false;
        }
    }

    public static void monitorTransform(String extension, String filePath, String resultPath, long costTime) {
        IpChange ipChange = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "30595")) {
            ipChange.ipc$dispatch("30595", new Object[]{extension, filePath, resultPath, Long.valueOf(costTime)});
            return;
        }
        // transform_state is "0" for an empty resultPath or "-1" or "-2", else "1"; skipped images
        // arrive with a null resultPath and a costTime of 0.
        if (!StringUtils5.isEmpty(resultPath) && !StringUtils5.isEqual(resultPath, "-1") && !StringUtils5.isEqual(resultPath, "-2")) {
            z = false;
        }
        MonitorTargetFactory.Builder builder = MonitorTargetFactory.create("mobileProduce", "editor_pic_transform").addDimension("image_file_extension", extension).addDimension("transform_state", z ? "0" : "1").addDimension("costTime", String.valueOf(costTime)).addDimension("image_file_name", filePath);
        Seer.getMonitorTracker().monitor(builder.build());
    }

    public static void transformImages(MethodCall methodCall, MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30617")) {
            ipChange.ipc$dispatch("30617", new Object[]{methodCall, result});
            return;
        }
        // "data" is a JSON object string holding two JSON array strings; org.json optString yields
        // "" for a missing key, which transformImageList turns into an error and
        // parseAllowingFormats into an empty list.
        JSONObject jsonData = JsonUtils2.parseJsonObject((String) methodCall.argument("data"));
        if (jsonData == null) {
            replyResult(result, false);
            return;
        }
        transformImageList(jsonData.optString("transformImageList"), parseAllowingFormats(jsonData.optString("allowingFormats"))).subscribeOn(RxSchedulers.getNewThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(map -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "30549")) {
                lambdaChange.ipc$dispatch("30549", new Object[]{result, map});
                return;
            }
            // Success reply is {"result": true, "data": <JSON map of source path to result>};
            // unchanged images are absent from the map.
            String data = JsonUtils.toJson(map);
            Map<String, Object> response = new HashMap<>();
            response.put("result", true);
            response.put("data", data);
            result.success(response);
        }, throwable -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "30560")) {
                lambdaChange.ipc$dispatch("30560", new Object[]{result, throwable});
                return;
            }
            PicTransformHelper.replyResult(result, false);
        });
    }

    /**
     * A cold Observable: nothing is parsed or written until subscription, and each subscription
     * processes the whole list again.
     */
    public static Observable<Map<String, String>> transformImageList(String jsonStringArray, List<String> imageFormats) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30634")) {
            return (Observable) ipChange.ipc$dispatch("30634", new Object[]{jsonStringArray, imageFormats});
        }
        return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            private static transient IpChange $ipChange;

            @Override
            public void subscribe(@NonNull ObservableEmitter<Map<String, String>> emitter) throws Throwable {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "30367")) {
                    ipChange.ipc$dispatch("30367", new Object[]{this, emitter});
                    return;
                }
                if (StringUtils5.isEmpty(jsonStringArray)) {
                    // An empty path string is an error, so transformImages answers {"result":
                    // false}.
                    emitter.onError(new Exception("transform data is null"));
                } else {
                    Map<String, String> map = new HashMap<>();
                    List list = (List) JsonUtils.fromJson(jsonStringArray, new TypeToken<List<String>>() {
                    }.getType());
                    // A null parse result is not an error: an empty map is emitted and the reply
                    // still reports success.
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            String imagePath = (String) list.get(i);
                            String extension = ThumbnailUtil.getFileExtension(imagePath);
                            // Holds the start instant, then the elapsed milliseconds; stays 0 for
                            // skipped images.
                            long startTime = 0;
                            String resultPath = null;
                            if (PicTransformHelper.shouldTransform(imagePath, extension, imageFormats)) {
                                startTime = System.currentTimeMillis();
                                resultPath = PicTransformHelper.transformImageFile(imagePath);
                                // Whatever transformImageFile returns is stored, including "-1" or
                                // "-2".
                                map.put(imagePath, resultPath);
                                startTime = System.currentTimeMillis() - startTime;
                            }
                            PicTransformHelper.reportTransform(extension, imagePath, resultPath, startTime);
                        }
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                }
            }
        });
    }

    public static String doTransformImage(String filePath) {
        String str;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30638")) {
            return (String) ipChange.ipc$dispatch("30638", new Object[]{filePath});
        }
        // The output name is the MD5 of the source path plus .jpg, so converting the same path
        // again targets the same file; makeDirs runs first so the directory exists.
        String noMediaPath = getNoMediaDirectory();
        FileUtils6.makeDirs(noMediaPath);
        str = noMediaPath + Md5Util.md5String(filePath) + ".jpg";
        // Re-encodes to JPEG through ThumbnailUtil and returns its result string, which becomes
        // the map value in transformImages.
        return ThumbnailUtil.renderThumbnail(new ThumbnailRequest(filePath, str, ThumbnailUtil.TYPE_IMAGE, -1, -1, Bitmap.CompressFormat.JPEG));
    }
}
