/*
 * Builds and refreshes emotion package models by combining remote package descriptions with the
 * info.json and image files stored under DownloadDirProvider's emotion root, laid out as
 * root/<packageId>/. loadPackageInfo reads the stored description, and buildFromInfoWithStatus and
 * refreshPackage merge it with the download status from StatusManager. refreshPackage also uses
 * fillPaths to attach local file paths, while buildFromInfo and buildFromInfoList make bare models
 * from remote data only. Each method first lets the $ipChange hook take over the call when
 * AndroidInstantRuntime reports support for its id.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.emotionkeyboard.manager.StatusManager;
import com.calteno.open.emotionkeyboard.model.ISingleEmotionPackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionPackageUtils {
    private static transient IpChange $ipChange;

    public static EmotionItem fillPaths(EmotionItem emotionPackage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9239")) {
            return (EmotionItem) change.ipc$dispatch("9239", new Object[]{emotionPackage});
        }
        // The input is changed in place and returned as is; a null or empty package is returned
        // unchanged after only a log line.
        EmotionItem emotionItem = emotionPackage;
        if (emotionPackage != null && emotionPackage.emotions != null && !emotionPackage.emotions.isEmpty()) {
            String emotionParentPath = StringUtils5.concat(DownloadDirProvider.getEmotionRootDir(), File.separator, String.valueOf(emotionPackage.emotionPackageId));
            for (EmotionInfo emotion : emotionPackage.emotions) {
                // Only emotions with a positive id get paths; null entries and ids of 0 or below
                // keep whatever they had.
                if (emotion != null && emotion.emotionId > 0) {
                    String emotionFileName = StringUtils5.concat(emotionParentPath, File.separator, emotion.fileName);
                    String thumbFileName = StringUtils5.concat(emotionParentPath, File.separator, emotion.thumbnailFileName);
                    // A path is set only when its file exists, so a missing file leaves any
                    // earlier localUrl or localPath untouched. For root /r, package 7 and file
                    // a.gif the candidate path is /r/7/a.gif.
                    if (DownloadDirProvider.isFileExist(emotionFileName)) {
                        emotion.localUrl = emotionFileName;
                    }
                    if (DownloadDirProvider.isFileExist(thumbFileName)) {
                        emotion.localPath = thumbFileName;
                    }
                    emotion.localCode = String.valueOf(emotionPackage.emotionPackageId);
                }
            }
            ServiceLocator4.getEmotionLog().fillEmotionPackage(emotionPackage.toString());
        } else {
            ServiceLocator4.getEmotionLog().fillEmotionPackage("emotionPackage为空或者内部表情包为空，填充失败！！");
        }
        return emotionItem;
    }

    @SuppressWarnings("unchecked")
    public static List<EmotionItem> selectById(@NonNull List<EmotionItem> packageInfoList, @NonNull List<Long> ids) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9296")) {
            return (List<EmotionItem>) change.ipc$dispatch("9296", new Object[]{packageInfoList, ids});
        }
        Map<Long, EmotionItem> dataMap = new HashMap<>();
        List<EmotionItem> dataList = new ArrayList<>();
        // When two packages share an id, the later one wins in the map.
        for (EmotionItem item : packageInfoList) {
            dataMap.put(item.emotionPackageId, item);
        }
        // The output follows the order of ids: unknown ids are dropped, and a repeated id adds the
        // same package again.
        for (Long id : ids) {
            EmotionItem item = dataMap.get(id);
            if (item != null) {
                dataList.add(item);
            }
        }
        return dataList;
    }

    public static EmotionItem buildFromInfoWithStatus(ISingleEmotionPackageInfo packageInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9433")) {
            return (EmotionItem) change.ipc$dispatch("9433", new Object[]{packageInfo});
        }
        if (packageInfo == null) {
            ServiceLocator4.getEmotionLog().genEmotionPackage("packageInfo is null!!");
            return null;
        }
        // The stored info.json data is the base; a package not yet on disk falls back to a model
        // that holds only its id.
        EmotionItem emotion = EmotionPackageUtils.loadPackageInfo(packageInfo.id());
        if (emotion == null) {
            emotion = new EmotionItem();
            emotion.emotionPackageId = packageInfo.id();
            ServiceLocator4.getEmotionLog().genEmotionPackage(StringUtils5.concat("从.json加载表情包失败，可能还未下载或者下载失败，packageId = ", String.valueOf(emotion.emotionPackageId)));
        }

        // The status and the remote fields below overwrite whatever the stored file held, so
        // remote metadata takes precedence. Local file paths are not filled here.
        emotion.status = StatusManager.getInstance().getDownloadStatus(packageInfo.id());
        emotion.iconUrl = packageInfo.iconUrl();
        emotion.zipUrl = packageInfo.zipUrl();
        emotion.sign = packageInfo.sign();
        emotion.name = packageInfo.name();
        ServiceLocator4.getEmotionLog().genEmotionPackage(emotion.toString());
        return emotion;
    }

    public static EmotionItem buildFromInfo(ISingleEmotionPackageInfo packageInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9620")) {
            return (EmotionItem) change.ipc$dispatch("9620", new Object[]{packageInfo});
        }
        if (packageInfo == null) {
            return null;
        }
        EmotionItem emotion = new EmotionItem();
        emotion.emotionPackageId = packageInfo.id();
        // The status is fixed at 1 here instead of being looked up in StatusManager as the other
        // builders do.
        emotion.status = 1;
        emotion.iconUrl = packageInfo.iconUrl();
        emotion.zipUrl = packageInfo.zipUrl();
        emotion.sign = packageInfo.sign();
        emotion.name = packageInfo.name();
        return emotion;
    }

    @SuppressWarnings("unchecked")
    public static List<EmotionItem> buildFromInfoList(List<ISingleEmotionPackageInfo> packageInfoList) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9676")) {
            return (List<EmotionItem>) change.ipc$dispatch("9676", new Object[]{packageInfoList});
        }
        List<EmotionItem> dataList = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (packageInfoList == null || packageInfoList.isEmpty()) {
            return dataList;
        }

        for (ISingleEmotionPackageInfo packageInfo : packageInfoList) {
            EmotionItem item = EmotionPackageUtils.buildFromInfo(packageInfo);
            // Null elements of the input make buildFromInfo return null and are skipped.
            if (item != null) {
                dataList.add(item);
            }
        }

        return dataList;
    }

    public static EmotionItem refreshPackage(EmotionItem emotionPackage) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9755")) {
            return (EmotionItem) change.ipc$dispatch("9755", new Object[]{emotionPackage});
        }
        if (emotionPackage == null) {
            ServiceLocator4.getEmotionLog().genEmotionPackage("packageInfo is null!!");
            return null;
        }
        // When a stored copy exists it replaces the argument: the returned object is freshly
        // parsed from disk, so values set on the argument but absent from the file are not carried
        // over.
        EmotionItem emotion = loadPackageInfo(emotionPackage.emotionPackageId);
        if (emotion == null) {
            ServiceLocator4.getEmotionLog().genEmotionPackage(StringUtils5.concat("本地不存在，需要下载, packageId = ", String.valueOf(emotionPackage.emotionPackageId)));
            // With no stored copy, the argument itself gets the current status and is returned,
            // and the final log line is not written.
            emotionPackage.status = StatusManager.getInstance().getDownloadStatus(emotionPackage.emotionPackageId);
            return emotionPackage;
        } else {
            emotion.status = StatusManager.getInstance().getDownloadStatus(emotionPackage.emotionPackageId);

            fillPaths(emotion);
        }
        ServiceLocator4.getEmotionLog().genEmotionPackage(emotion.toString());
        return emotion;
    }

    public static EmotionItem loadPackageInfo(long emotionPackageId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9766")) {
            return (EmotionItem) change.ipc$dispatch("9766", new Object[]{emotionPackageId});
        }
        // The path is root/<id>/info.json, and callers treat a null result as the package not
        // being stored locally.
        String packageJsonPath = StringUtils5.concat(DownloadDirProvider.getEmotionRootDir(), File.separator, String.valueOf(emotionPackageId), File.separator, "info.json");
        return JsonUtils.parseObject(DownloadDirProvider.readFileContent(packageJsonPath), EmotionItem.class);
    }
}
