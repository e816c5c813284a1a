/*
 * Static helpers for downloading, verifying and loading like-icon resource packages.
 * downloadResource builds a downloader request and hands the outcome to ApplyDownloadCallback,
 * which calls checkFileSign, readInfoFiles, checkResources and buildResourceMap in that order.
 * findResource reuses readInfoJsonFiles and buildResourceMap to load a package already unpacked on
 * disk. Both paths read info.json through a task posted to ThreadManager and continue in a
 * Runnable that parses it with Gson. Resource paths are built by concatenating a directory string
 * with file names from the config.
 */
package com.calteno.open.commonui.like.download.util;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.alrebex.splash_downloader.DownloaderManager;

import com.google.gson.Gson;
import com.calteno.open.commonui.like.download.ResourceApplyListener;
import com.calteno.open.commonui.like.download.ResourceDownloadListener;
import com.calteno.open.commonui.like.other.DownloadStatusEnum;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Base64Codec;
import unnamed.CollectionUtils3;
import unnamed.DownloadRequest2;
import unnamed.DownloadRequest3;
import unnamed.DownloadResultHandle;
import unnamed.FileUtils6;
import unnamed.LikeIconConfig;
import unnamed.Md5Util;
import unnamed.RequestOptionsBuilder;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

public class ResourceDownloadUtil {

    private ResourceDownloadUtil() {
    }

    /**
     * 计算经过时间
     *
     * @param startTime 开始时间, 毫秒
     * @param endTime   结束时间, 毫秒
     * @return 经过时间
     */
    public static long elapsedTime(long startTime, long endTime) {
        // Example: start 1200 and end 1500 give 300. A start later than the end gives a negative
        // value, since nothing is clamped.
        return diffTime(startTime, endTime);
    }

    /**
     * Receives findResource's outcome: the filled map on success, or a message naming the
     * directory when parsing fails.
     */
    public static interface FindResourceFinishCallback {
        void onFindFinish(Map<String, Object> resourceMap);

        void onFindFail(String errorInfo);
    }

    /**
     * 校验文件签名
     *
     * @param downloadFile 下载文件
     * @param fileSign     文件签名
     * @return 是否匹配
     */
    public static boolean checkFileSign(File downloadFile, String fileSign) {
        return matchFileContent(downloadFile, fileSign);
    }

    /**
     * 检查资源包下载完整性
     *
     * @param downLoadInfoBean downLoadInfoBean
     * @return cs
     */
    public static CharSequence checkResources(String targetDir, LikeIconConfig downLoadInfoBean, boolean checkPlusOne) {
        // An empty result means the package passed; any text lists the checks that failed, one per
        // line.
        return buildCheckReport(targetDir, downLoadInfoBean, checkPlusOne);
    }

    public static void readInfoFiles(String[] json, List<File> resourceFileList, Runnable callback) {
        readInfoJsonFiles(json, resourceFileList, callback);
    }

    /**
     * 构建下载请求
     *
     * @param request 下载参数
     * @return 下载请求
     */
    public static DownloadRequest3 buildDownloadRequest(DownloadRequest2 request) {
        // Maps request fields onto the downloader builder: packageName becomes the remark and
        // downloadDir the scene, while the base URL is fixed to "animation_resource".
        DownloadRequest3 downloadRequest = RequestOptionsBuilder.create(request.url).
                        setRemark(request.packageName).
                        setScene(request.downloadDir).
                        setCacheEnabled(request.cacheEnabled).
                        setRetryEnabled(request.retryEnabled).
                        setBaseUrl("animation_resource").
                        setUserId(request.userId).
                        setDebug(request.debug).
                        getRequest();
        return downloadRequest;
    }

    /**
     * 构建检查报告，检查点：
     * 1、+1图标是否下发
     * 2、点赞图标是否下发
     * 3、动态点赞图标是否全部下发
     * 4、计数点赞背景颜色和文本颜色是否是7位颜色码
     *
     * @param downloadInfo 图标配置文件
     * @return 检查报告
     */
    public static CharSequence buildCheckReport(String targetDir, LikeIconConfig downloadInfo, boolean checkPlusOne) {

        StringBuilder sb = new StringBuilder();
        if (downloadInfo == null) {
            // A null config returns a single message at once, so the checks below can rely on a
            // non-null object.
            return sb.append("downLoadInfoBean为空");
        }

        // The plus-one file counts as required only when checkPlusOne is set.
        if (!FileUtils6.isFileExists(targetDir + downloadInfo.mPlusOneIcon) && checkPlusOne) {
            sb.append("+1动效图不存在\n");
        }
        if (!FileUtils6.isFileExists(targetDir + downloadInfo.mLikeIcon)) {
            sb.append("点赞图片不存在\n");
        }
        /*动态点赞图标长度匹配*/
        if (!CollectionUtils3.isCollectionEmpty(downloadInfo.mDynamicIconList)) {
            // Counts every present file instead of stopping at the first missing one. With three
            // listed icons of which two exist, 2 != 3 adds the mismatch line. A null or empty list
            // skips this check.
            int resultCount = 0;
            for (String dynamic : downloadInfo.mDynamicIconList) {
                if (FileUtils6.isFileExists(targetDir + dynamic)) {
                    resultCount++;
                }
            }
            if (resultCount != downloadInfo.mDynamicIconList.size()) {
                sb.append("实际下发的动效资源图片与info.json文件描述不吻合\n");
            }
        }
        /*校验颜色的位数是否合理*/
        if (downloadInfo.mLikeNumBackgroundColor.length() != 7 || downloadInfo.mLikeNumColor.length() != 7) {
            sb.append("点赞文本点赞背景或者文本背景颜色位数下发不正确\n");
        }
        return sb;
    }

    /**
     * 匹配文件内容的摘要，校验后删除该文件
     *
     * @param fileDescriptor    待校验的文件
     * @param fileDescriptorMd5 文件的md5字符串
     * @return 文件是否匹配
     */
    public static boolean matchFileContent(File fileDescriptor, String fileDescriptorMd5) {
        // A missing sign, null file, absent file or unreadable file counts as a mismatch. In these
        // cases the try block is never entered, so the file is not deleted.
        if (TextUtils.isEmpty(fileDescriptorMd5) || fileDescriptor == null ||
                !FileUtils6.isFileExists(fileDescriptor.getAbsolutePath()) || !fileDescriptor.canRead()) {
            return false;
        }

        try (FileInputStream fileInputStream = new FileInputStream(fileDescriptor)) {
            byte[] digestBytes = Md5Util.digestStream(fileInputStream);
            // The expected sign must equal, as an exact string, the Md5Util digest of the stream
            // after encoding by Base64Codec.
            String digestBase64 = Base64Codec.encode(digestBytes, Charset.defaultCharset().name());
            return TextUtils.equals(fileDescriptorMd5, digestBase64);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
            return false;
        } finally {
            // Runs on match, mismatch and exception alike, so a readable file is deleted after
            // every check.
            FileUtils6.deleteFile(fileDescriptor);
        }
    }

    /**
     * 判断路径下是否存在Info.json文件
     * @param resourcePath 资源路径
     * @return 是否存在
     */
    public static boolean hasInfoJson(String resourcePath) {

        if (StringUtils5.isEmpty(resourcePath)) {
            return false;
        }
        File file = new File(resourcePath);
        File[] files = file.listFiles();
        if (CollectionUtils3.isArrayEmpty(files)) {
            return false;
        }
        // Only direct children are inspected, and the name must be exactly "info.json".
        for (File f : files) {
            if (TextUtils.equals(f.getName(), "info.json")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下载资源
     *
     * @param targeDir            目标路径
     * @param request             下载请求参数
     * @param listener            下载结果监听器
     * @param maxDynamicIconCount 最大动态图标数量
     * @param checkPlusOne        是否检查+1动效图
     */
    public static void downloadResource(final String targeDir,
                                        final DownloadRequest2 request,
                                        final ResourceDownloadListener listener,
                                        final int maxDynamicIconCount,
                                        final boolean checkPlusOne) {

        // Shared with ApplyDownloadCallback and ParseInfoTask so that repeated success callbacks
        // do nothing once a package has been applied.
        final boolean[] successFlag = {false};
        // Taken before the request is built, so every reported costTime includes request setup.
        final long startTime = SystemClock.elapsedRealtime();
        DownloadRequest3 downloadRequest = ResourceDownloadUtil.buildDownloadRequest(request);
        // This text ends the failure messages the callbacks send, except the detailed
        // download-error message, and is sent alone when the exception lacks details.
        String logInfo = "下载包资源packageId是：" + request.packageId + ", 资源地址是："
                + request.url + "，下载路径是："
                + request.downloadDir
                + ",下载资源包名称是：" + request.packageName;
        DownloaderManager.INSTANCE.down(downloadRequest,
                new ApplyDownloadCallback(successFlag, request, startTime, listener, logInfo, targeDir, checkPlusOne, maxDynamicIconCount));
    }

    /**
     * 读取info.json文件
     *
     * @param jsonHolder   动态数组,jsonHolder[0]为读取结果
     * @param fileList     文件列表
     * @param parseAndNext 后续处理,此时才已经读取到jsonHolder, 可以读取jsonHolder并处理
     */
    public static void readInfoJsonFiles(
            final String[] jsonHolder,
            final List<File> fileList,
            final Runnable parseAndNext) {
        // An empty list returns without posting, so parseAndNext is not run.
        if (CollectionUtils3.isCollectionEmpty(fileList)) {
            return;
        }
        // Each file named info.json posts its own read task with parseAndNext as the follow-up.
        // The read task writes the file's text into jsonHolder[0].
        for (final File file : fileList) {
            if (TextUtils.equals(file.getName(), "info.json")) {
                ThreadManager.postToWithOptions(1,
                        null,
                        createReadTask(jsonHolder, file),
                        parseAndNext,
                        true);
            }
        }
    }

    public static Runnable createReadTask(final String[] jsonHolder,
                                          final File file) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // Bytes are decoded with the platform default charset. On an error the holder
                    // keeps its previous value, and the error is reported.
                    jsonHolder[0] = new String(FileUtils6.readBytes(new FileInputStream(file)));
                } catch (Exception e) {
                    AssertUtil.reportFatal(e);
                }
            }
        };
    }

    /**
     * 构建下载参数
     *
     * @param targetDir            下载目标路径
     * @param packageId            包id
     * @param resourceUrl          资源地址
     * @param resourcePackageName  资源包名称
     * @param isCacheEnabled       是否缓存
     * @param isRetryEnabled       是否重试
     * @param isDebug              是否开启调试模式
     * @param resourcePackageCRC64 包签名
     * @return 下载参数
     */
    public static DownloadRequest2 buildDownloadParam(String targetDir,
                                                      String packageId,
                                                      String resourceUrl,
                                                      String resourcePackageName,
                                                      boolean isCacheEnabled,
                                                      boolean isRetryEnabled,
                                                      boolean isDebug,
                                                      String resourcePackageCRC64) {
        DownloadRequest2 param = new DownloadRequest2();
        param.url = resourceUrl;
        param.downloadDir = targetDir;
        param.cacheEnabled = isCacheEnabled;
        param.retryEnabled = isRetryEnabled;
        param.debug = isDebug;
        param.packageName = resourcePackageName;
        /*包checkSum*/
        param.packageSign = resourcePackageCRC64;
        param.packageId = packageId;
        return param;
    }

    /**
     * 寻找资源
     *
     * @param resourceMap         资源映射，为空时新建
     * @param resourceDir         资源包资源路径
     * @param maxDynamicIconCount 最大动态图标数量
     * @param callback            回调
     */
    public static void findResource(Map<String, Object> resourceMap,
                                    final String resourceDir,
                                    int maxDynamicIconCount,
                                    final FindResourceFinishCallback callback,
                                    final ResourceApplyListener applyListener,
                                    final DownloadResultHandle result) {
        // With no directory there is nothing to load, so NOT_FIND_CACHE goes straight to
        // applyListener and callback is not used.
        if (StringUtils5.isEmpty(resourceDir)) {
            result.applyStatus = DownloadStatusEnum.NOT_FIND_CACHE.getStatusCode();
            applyListener.onApplyCallback(result);
            return;
        }

        // Package entries are merged into the caller's map when one is given, overwriting existing
        // keys with the same name.
        final Map<String, Object> mainResourceMap =
                (resourceMap == null ? new HashMap<String, Object>() : resourceMap);

        final List<File> resourceFileList = FileUtils6.listFiles(
                new File(resourceDir), null, false);
        if (CollectionUtils3.isCollectionEmpty(resourceFileList)) {
            result.applyStatus = DownloadStatusEnum.CACHE_RESOURCE_INCOMPLETE.getStatusCode();
            applyListener.onApplyCallback(result);
            return;
        }

        final String[] jsonHolder = {""};
        final LikeIconConfig[] infoHolder = {null};
        // Source 2 marks a load from a local directory; the download path sets 1.
        result.source = 2;
        ResourceDownloadUtil.readInfoJsonFiles(jsonHolder, resourceFileList, new Runnable() {
            @Override
            public void run() {
                if (!CollectionUtils3.isArrayEmpty(jsonHolder)) {
                    try {
                        Gson gson = new Gson();
                        infoHolder[0] = gson.fromJson(jsonHolder[0], LikeIconConfig.class);
                    } catch (Exception e) {
                        infoHolder[0] = null;
                        AssertUtil.reportFatal(e);
                    }

                    // Unlike the download path, no checkResources report is built here, so a
                    // parsed config is applied as is.
                    if (infoHolder[0] != null) {
                        // applyListener is notified only inside these callback checks, so with a
                        // null callback the parse result is not reported.
                        if (null != callback) {
                            mainResourceMap.putAll(ResourceDownloadUtil.buildResourceMap(infoHolder[0],
                                    resourceDir,
                                    maxDynamicIconCount));
                            result.applyStatus = DownloadStatusEnum.APPLY_SUCCESS.getStatusCode();
                            // callback receives the map before applyListener sees the
                            // APPLY_SUCCESS status.
                            callback.onFindFinish(mainResourceMap);
                            applyListener.onApplyCallback(result);
                        }

                    } else {
                        if (null != callback) {
                            result.applyStatus = DownloadStatusEnum.CACHE_RESOURCE_INCOMPLETE.getStatusCode();
                            callback.onFindFail("解析Info.json失败，资源路径是:" + resourceDir);
                            applyListener.onApplyCallback(result);
                        }
                    }
                } else {
                    if (null != callback) {
                        result.applyStatus = DownloadStatusEnum.CACHE_RESOURCE_INCOMPLETE.getStatusCode();
                        callback.onFindFail("资源路径读取失败，资源路径是:" +
                                resourceDir);
                        applyListener.onApplyCallback(result);
                    }
                }
            }
        });
    }

    /**
     * 构建资源映射
     *
     * @param info             图标配置文件
     * @param resourceDir      资源存放的路径
     * @param maxDynamicIcores 最大动态图标数量
     * @return 资源映射
     */
    public static Map<String, Object> buildResourceMap(LikeIconConfig info, String resourceDir
            , int maxDynamicIcores) {

        Map<String, Object> resourceMap = new HashMap<String, Object>();

        // A blank background icon is stored as an empty string rather than as the bare directory
        // path.
        if (StringUtils5.isBlank(info.mLikeBackgroundIcon)) {
            resourceMap.put("like_background_icon", "");
        } else {
            resourceMap.put("like_background_icon", resourceDir + info.mLikeBackgroundIcon);
        }

        resourceMap.put("like_icon", resourceDir + info.mLikeIcon);
        resourceMap.put("plus_one_icon", resourceDir + info.mPlusOneIcon);
        resourceMap.put("like_number_color", info.mLikeNumColor);
        resourceMap.put("like_number_background_color", info.mLikeNumBackgroundColor);

        List<String> dynamicIconsList = new ArrayList<String>();
        if (!CollectionUtils3.isCollectionEmpty(info.mDynamicIconList)) {
            // Truncation replaces the config's own list with a subList view, so the caller's
            // LikeIconConfig changes too. With six icons and a limit of four, only the first four
            // remain. A negative limit makes subList throw.
            if (info.mDynamicIconList.size() > maxDynamicIcores) {
                info.mDynamicIconList = info.mDynamicIconList.subList(0, maxDynamicIcores);
            }

            for (String icon : info.mDynamicIconList) {
                dynamicIconsList.add(resourceDir + icon);
            }
            // The key is absent, not mapped to an empty list, when the config lists no dynamic
            // icons.
            resourceMap.put("dynamic_icon_list", dynamicIconsList);
        }

        return resourceMap;
    }

    /**
     * 计算时间差
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 时间差
     */
    public static long diffTime(long startTime, long endTime) {
        return endTime - startTime;
    }
}
