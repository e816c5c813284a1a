/*
 * Answers calls on the Flutter method channel "app/local_media". Each method name picks a branch
 * that reads the call arguments, does local media work and replies with a map whose "result" key
 * is true or false, plus any data. Slow work (metadata reads, folder and media queries,
 * thumbnails, EXIF filling) runs on RxSchedulers.getNewThread(), and the reply is sent back on the
 * Android main thread. The mediaStorage field is the shared state: initMediaStorage creates it,
 * and the folder queries reply false until it exists, so Flutter has to call initMediaStorage
 * first. Folder and media lists go back as Gson JSON strings built from MediaResultBean and
 * MediaDirResultBean lists.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import android.Manifest;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calteno.open.media.media.MediaLoadTask;
import com.calteno.produce.flutter.channel.media.MediaDir;
import com.calteno.produce.flutter.channel.media.MediaDirResultBean;
import com.calteno.produce.flutter.channel.media.MediaInfo;
import com.calteno.produce.flutter.channel.media.MediaResultBean;
import com.calteno.produce.flutter.channel.media.MediaStorage;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MediaChannelHandler extends BaseFlutterPlugin2 {

    //我们的客户端token
    public static String clientToken;

    /**
     * Stays null until initMediaStorage passes its permission check; getMediaFolder and
     * getMediaByFolder reply false while it is null.
     */
    public MediaStorage mediaStorage;

    @Override
    @NonNull
    public String getChannelName() {
        return "app/local_media";
    }

    @SuppressLint("Recycle")
    @Override
    public void onMethodCall(@NonNull final MethodCall call, @NonNull final MethodChannel.Result result) {
        // A method name with no case here falls out of the switch and gets no reply.
        switch (call.method) {
            case "initMediaStorage": {
                Map<String, Object> reply = new HashMap<>();
                // Both read and write external storage permissions must be granted; if either is
                // missing, the code below replies false at once.
                if (PermissionChecker.checkSelfPermission(appContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED
                        && PermissionChecker.checkSelfPermission(appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                    // The true reply is sent from the callback handed to MediaStorage, so Flutter
                    // waits until that callback runs; the return skips the false reply below.
                    mediaStorage = new MediaStorage(appContext, () -> {
                        Map<String, Object> reply1 = new HashMap<>();
                        reply1.put("result", true);
                        result.success(reply1);
                    });
                    return;
                }
                reply.put("result", false);
                result.success(reply);
            }
            break;
            case "loadMediaInfo": {
                Map<String, Object> reply = new HashMap<>();
                String mediaPath = call.argument("mediaPath");
                Integer type = call.argument("mediaType");
                // A missing path or mediaType gets a false reply without starting any background
                // work.
                if (TextUtils.isEmpty(mediaPath) || type == null) {
                    reply.put("result", false);
                    result.success(reply);
                    return;
                }
                Observable.just(mediaPath).subscribeOn(RxSchedulers.getNewThread())
                        .map(path -> {
                            // mediaType 1 reads metadata through getVideoMetadata; any other
                            // value, such as 0 or 2, uses getVideoSize. Both results supply width,
                            // height and duration.
                            if (type == 1) {
                                return MediaLoadTask.getVideoMetadata(path);
                            }
                            return MediaLoadTask.getVideoSize(path);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mediaInfo -> {
                            if (mediaInfo != null) {
                                reply.put("result", true);
                                reply.put("mediaWidth", mediaInfo.width);
                                reply.put("mediaHeight", mediaInfo.height);
                                reply.put("mediaDur", mediaInfo.duration);
                            } else {
                                reply.put("result", false);
                            }
                            result.success(reply);
                        }, e -> {
                            reply.put("result", false);
                            result.success(reply);
                        });
            }
            break;
            case "getMediaFolder": {
                final MethodChannel.Result r = result;
                // Storage must already have been initialized; otherwise the reply is false and no
                // query is scheduled.
                if (mediaStorage == null) {
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("result", false);
                    r.success(reply);
                } else {
                    // The type may be null here; getMediaFolder turns null into 0.
                    Integer type = call.argument("media_type");
                    // The empty string only starts the chain; observeOn moves the map step onto a
                    // new thread before the folder query runs.
                    Observable.just("")
                            .observeOn(RxSchedulers.getNewThread())
                            .map(o -> getMediaFolder(type, o))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mediaFolderData -> {
                                Map<String, Object> reply = new HashMap<>();
                                reply.put("result", true);
                                reply.put("mediaFolder", mediaFolderData);
                                r.success(reply);
                            }, e -> {
                                Map<String, Object> reply = new HashMap<>();
                                reply.put("result", false);
                                r.success(reply);
                            });
                }
            }
            break;
            case "getMediaByFolder": {
                Integer folderId = call.argument("folderId");
                Integer type = call.argument("media_type");
                Integer videoDur = call.argument("video_max_duration");
                final MethodChannel.Result r = result;
                // All three arguments and initialized storage are required; if any one is null,
                // the reply is false.
                if (folderId == null || type == null || videoDur == null || mediaStorage == null) {
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("result", false);
                    r.success(reply);
                } else {
                    Observable.just("")
                            .observeOn(RxSchedulers.getNewThread())
                            .map(o -> getMediaByFolder(folderId, type, videoDur, o))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(mediaData -> {
                                Map<String, Object> reply = new HashMap<>();
                                reply.put("result", true);
                                reply.put("mediaData", mediaData);
                                r.success(reply);
                            }, e -> {
                                Map<String, Object> reply = new HashMap<>();
                                reply.put("result", false);
                                r.success(reply);
                            });
                }
            }
            break;
            case "releaseMediaStorage": {
                // release() is called only on storage that was created, and the reply is true
                // either way.
                if (mediaStorage != null) mediaStorage.release();
                Map<String, Object> reply = new HashMap<>();
                reply.put("result", true);
                result.success(reply);
            }
            break;
            case "cropThumbnail": {
                String path = call.argument("mediaPath");
                // The crop file is named by the MD5 of the source path inside the thumbnail
                // directory, so the same source always maps to the same file. This branch runs on
                // the calling thread, and its reply is true whatever cropAndSaveImage returns.
                String faceImgPath = getThumbnailDir() + Md5Util.md5String(path);
                String cropPath = ThumbnailUtil.cropAndSaveImage(path, faceImgPath);
                Map<String, Object> reply = new HashMap<>();
                reply.put("result", true);
                reply.put("thumbnail", cropPath);
                result.success(reply);
            }
            break;
            case "loadThumbnail": {
                // The first attempt uses hwDecode false; replyThumbnail may retry once with true.
                loadThumbnail(call, result, false);
            }
            break;
            case "delTransformImage": {
                PicTransformHelper.checkNoMediaFolder(call, result);
            }
            break;
            case "transformImage": {
                PicTransformHelper.transformImages(call, result);
            }
            break;
            case "videoFormatSupport": {
                String mimeType = MediaLoadTask.getMimeType(call.argument("mediaPath"));
                Map<String, Object> reply = new HashMap<>();
                reply.put("result", true);
                // Only the "video/avc" (H.264) MIME type counts as supported; any other type, or a
                // null type, sends false while "result" stays true.
                reply.put("videoFormatSupport", "video/avc".equals(mimeType));
                result.success(reply);
            }
            break;

            case "fillMediaExpandParam":{
                Map<String, Object> reply = new HashMap<>();

                String fillMedias = call.argument("needFillMedias");
                // A null or empty argument replies true without a fillMediasResult key.
                if(TextUtils.isEmpty(fillMedias)){
                    reply.put("result",true);
                    result.success(reply);
                    return;
                }

                Observable.just(fillMedias)
                .subscribeOn(RxSchedulers.getNewThread())
                        .map(medias -> fillMediaInfo(fillMedias,medias))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(fillMediasResult -> {
                            reply.put("result",true);
                            reply.put("fillMediasResult",fillMediasResult);
                            result.success(reply);
                        }, e -> {
                            reply.put("result",false);
                            result.success(reply);
                        });

            }

            break;
            case "transMatrixInfo":
                String newClientToken = call.argument("clientToken");
                // A missing clientToken argument keeps the previous token; the reply is true
                // either way.
                if (null != newClientToken) clientToken = newClientToken;
                Map<String, Object> reply = new HashMap<>();
                reply.put("result", true);
                result.success(reply);
                break;
        }
    }

    //补充媒体资源信息
    private String fillMediaInfo(String fillMedias, String medias) throws Throwable{
        // Parses the JSON array into MediaResultBean items, rebuilds each as an open.media
        // MediaInfo from its path, size and type, and lets readExifInfo fill in more. It then
        // converts each item with MediaInfo.transform and serializes the list back through
        // toMediaResults. A JSON null makes mediaList null, and the loop then throws, which the
        // caller's error handler turns into a false reply.
        Gson gson = new Gson();
        List<MediaResultBean> mediaList =
                gson.fromJson(fillMedias, new TypeToken<List<MediaResultBean>>() {
                }.getType());
        List<MediaInfo> results = new ArrayList<>();
        for (MediaResultBean beanItem : mediaList) {
            com.calteno.open.media.bean.MediaInfo imageItem = new com.calteno.open.media.bean.MediaInfo();
            imageItem.filePath = beanItem.mediaPath;
            imageItem.width = beanItem.mediaWidth;
            imageItem.height = beanItem.mediaHeight;
            imageItem.type = beanItem.mediaType;
            // The return value is not used, so this call matters only for its effect on imageItem
            // before transform copies it.
            MediaLoadTask.readExifInfo(imageItem);
            results.add(MediaInfo.transform(imageItem));
        }

        return gson.toJson(toMediaResults(results));
    }

    public final List<MediaResultBean> toMediaResults(List<MediaInfo> mediaList) {
        List<MediaResultBean> results = new ArrayList<>();
        // Maps each MediaInfo field by field; the width and height come from mediaWidth and
        // mediaHeight, not from width and height.
        for (MediaInfo item : mediaList) {
            MediaResultBean media = new MediaResultBean();
            media.mediaType = item.type;
            media.mediaPath = item.filePath;
            // addTime is multiplied by 1000 and sent as a string, e.g. 1700000000 becomes
            // "1700000000000"; the long literal keeps the product from overflowing int.
            media.mediaCreateTime = String.valueOf(item.addTime * 1000L);
            media.mediaTimeLength = item.duration;
            media.mediaWidth = item.mediaWidth;
            media.mediaHeight = item.mediaHeight;
            media.mediaSize = item.mediaSize;
            media.longitude = item.longitude;
            media.latitude = item.latitude;
            media.makeName = item.makeName;
            results.add(media);
        }
        return results;
    }

    private String getMediaByFolder(Integer folderId, Integer type, Integer videoDur, String input) throws Throwable{
        // Runs on the worker thread; onMethodCall has already checked that mediaStorage is not
        // null. The last parameter only carries the chain's empty string.
        return new Gson().toJson(toMediaResults(mediaStorage.filterMedia(folderId, type, videoDur)));
    }

    private String getMediaFolder(Integer mediaType, String input) throws Throwable{
        // A null type defaults to 0, and that same value is then used both for the folder lookup
        // and for the count of folder -1.
        if (mediaType == null) mediaType = 0;
        return new Gson().toJson(toMediaDirResults(
                mediaStorage.getDirsByType(mediaType), mediaType));
    }

    public final List<MediaDirResultBean> toMediaDirResults(List<MediaDir> mediaDirs, int type) {
        List<MediaDirResultBean> results = new ArrayList<>();
        // Returns an empty list if storage is gone, so the JSON becomes "[]".
        if (mediaStorage == null) return results;
        MediaDirResultBean newsDirBean = null;
        for (MediaDir dirItem : mediaDirs) {
            MediaDirResultBean dirBean = new MediaDirResultBean();
            dirBean.folderId = dirItem.id;
            // The folder with id -1 gets its count from countMedia for the requested type, not
            // from its own stored fileCount.
            if (dirBean.folderId == -1) {
                dirBean.fileCount = mediaStorage.countMedia(type);
            } else {
                dirBean.fileCount = dirItem.fileCount;
            }
            // With no cached thumbnail, the code tries the folder's files in order until one
            // produces a file that exists. If the folder is empty, the value stays "-2"; if every
            // attempt fails, the last return value is kept. The result is written back onto
            // dirItem.
            if (TextUtils.isEmpty(dirItem.thumbnailUrl)) {
                List<MediaInfo> medias = mediaStorage.queryMedia(dirItem.id, 0);
                String thumbnail = "-2";
                for (MediaInfo itemTx : medias) {
                    String faceImgPath = getThumbnailDir() + Md5Util.md5String(itemTx.filePath);
                    thumbnail = ThumbnailUtil.createThumbnail(itemTx.filePath, faceImgPath, itemTx.type);
                    if (FileUtils3.fileExists(thumbnail)) break;
                }
                dirItem.thumbnailUrl = thumbnail;
            }
            dirBean.thumbnailUrl = dirItem.thumbnailUrl;
            dirBean.folderName = dirItem.dirName;
            dirBean.folderPath = dirItem.videoDirPath;
            // The folder with exactly this name is held out of the sort and added again
            // afterwards.
            if ("央视新闻".equals(dirBean.folderName)) {
                newsDirBean = dirBean;
                continue;
            }
            results.add(dirBean);
        }
        // Sorts by fileCount, largest first; e.g. counts 5, 12, 3 become 12, 5, 3.
        Collections.sort(results, (o1, o2) -> o2.fileCount - o1.fileCount);
        // Index 1 puts it right after the largest folder. With no other folder it goes first.
        if (newsDirBean != null) results.add(Math.min(1, results.size()), newsDirBean);
        return results;
    }

    public final void loadThumbnail(@NonNull MethodCall call, @NonNull MethodChannel.Result result, boolean hwDecode) {
        String path = call.argument("mediaPath");
        Integer type = call.argument("mediaType");
        // A fresh reply map is built for each attempt, so a hardware-decode retry starts from an
        // empty map.
        Map<String, Object> reply = new HashMap<>();
        Observable.just("")
                .observeOn(RxSchedulers.getNewThread())
                .map(i -> createThumbnail(path, type, i))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thumbnail -> replyThumbnail(hwDecode, call, result, reply, thumbnail), e -> {
                    reply.put("result", false);
                    // errorCode -3 means an exception was thrown while creating the thumbnail; -1
                    // and -2 come from the value ThumbnailUtil returned.
                    reply.put("errorCode", -3);
                    result.success(reply);
                });
    }

    private String createThumbnail(String path, Integer type, String i) throws Throwable{
        // Uses the same MD5-of-path naming as cropThumbnail and the folder thumbnails, so all of
        // them share one file per source path in one directory.
        String faceImgPath = getThumbnailDir() + Md5Util.md5String(path);
        return ThumbnailUtil.createThumbnail(path, faceImgPath, type);
    }

    private void replyThumbnail(boolean hwDecode, @NonNull MethodCall call, @NonNull MethodChannel.Result result, Map<String, Object> reply, String thumbnail) throws Throwable{
        // A "-2" result on the first attempt starts loadThumbnail again with hwDecode true. If the
        // second attempt also returns "-2", it replies errorCode -2, so there is at most one
        // retry.
        if ("-2".equals(thumbnail)) {
            if (hwDecode) {
                loadThumbnail(call, result, true);
            } else {
                reply.put("result", false);
                reply.put("errorCode", -2);
                result.success(reply);
            }
        } else if ("-1".equals(thumbnail)) {
            reply.put("result", false);
            reply.put("errorCode", -1);
            result.success(reply);
        } else {
            reply.put("result", true);
            reply.put("loadThumbnail", thumbnail);
            result.success(reply);
        }
    }

    public final String getThumbnailDir() {
        // The returned path ends with a separator, so callers can append a file name directly;
        // ensureDir runs on every call, so the directory is created again if it was deleted.
        String fileDir = FileUtils4.getDiskFilesDir() + File.separator + "cProject";
        fileDir = fileDir + File.separator + "thumbnail" + File.separator;
        FileUtils6.ensureDir(fileDir);
        return fileDir;
    }
}
