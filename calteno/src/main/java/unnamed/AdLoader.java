/*
 * Fetches ad data and ad resource files and reports each outcome to the AdLoadListener given at
 * construction. loadAd takes one of two paths depending on AdSdkManager's CDN setting. Without the
 * CDN, a request to a fixed endpoint returns JSON that is parsed whole into one AdBean. With the
 * CDN, a per-position URL returns a JSON array whose items become candidate AdBeans; one is picked
 * by weight and checked before onAdLoaded. loadResource reuses a file only if it is both on disk
 * and registered in SdkBootstrap's cachedPaths, and otherwise downloads it into the cache
 * directory and registers it on success. Every listener call is guarded by a null check, so a null
 * listener only silences results.
 */
package unnamed;

import android.text.TextUtils;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.loader.AdLoadListener;
import ads.loader.AdLoaderListener;
import ads.loader.AdResultListener;

/**
 * @Description: 广告加载
 */
public class AdLoader implements AdLoaderListener,AdResultListener {

    public AdLoadListener listener;

    public long startTime = 0;

    public AdLoader(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adPositionId){
        startTime = System.currentTimeMillis();
        // With the CDN off, the position id travels as the "adId" parameter; with it on, it is
        // built into the URL instead.
        if (!AdSdkManager.getInstance().isCdnEnabled()){
            ApiRequest apiRequest = new ApiRequest(ApiEndpoints.getRequestUrl(), new AdResultListener() {
                @Override
                public void onSuccess(String json) {
                    String tip = "接口请求时长:  " + (System.currentTimeMillis() - startTime);
                    AdBean bean = new AdBean();
                    bean.parse(json);
                    if (listener != null){
                        listener.onAdLoaded(bean);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null){
                        listener.onAdLoadFail(code,message);
                    }
                }
            });
            // The parameter must be attached before execute; the empty boolean array fills the
            // method's varargs with no extra flags.
            apiRequest.request.params("adId", adPositionId, new boolean[0]);
            apiRequest.request.execute(new RequestCallback2(apiRequest));
        }else {
            ApiRequest.sendRequest(ApiEndpoints.getAdUrl(adPositionId), new AdResultListener() {
                @Override
                public void onSuccess(String json) {
                    String tip = "接口请求时长： " + (System.currentTimeMillis() - startTime);
                    // A body that does not yield an array falls through to the failure at 250.
                    JSONArray jsonArray = AdUtils.parseJsonArray(json);
                    if (jsonArray != null) {
                        ArrayList<AdBean> adBeans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = AdUtils.getJsonObjectAt(jsonArray, i);
                            AdBean adBean = new AdBean();
                            // A null array element still yields a bean, carrying only the adId set
                            // at 182 and whatever AdBean defaults hold.
                            if (jsonObject != null) {
                                adBean.adPositionId = AdUtils.getJsonString(jsonObject, "adPositionId");
                                adBean.matType = AdUtils.getJsonInt(jsonObject, "matType");
                                adBean.matUrl = AdUtils.getJsonString(jsonObject, "matUrl");
                                if (jsonObject.has("showFlag")){
                                    adBean.showFlag = AdUtils.getJsonString(jsonObject, "showFlag");
                                }
                                if (jsonObject.has("showSource")){
                                    adBean.showSource = AdUtils.getJsonString(jsonObject, "showSource");
                                }
                                adBean.linkUrl = AdUtils.getJsonString(jsonObject, "linkUrl");
                                // The "weight" value is kept in adTitle, and the weighted pick
                                // below reads it back from there.
                                adBean.adTitle = AdUtils.getJsonString(jsonObject, "weight");
                                // A missing "launchSta" key is swallowed and leaves an empty
                                // string in adDesc, which then fails the status check at 216.
                                String launchSta = "";
                                try {
                                    launchSta = jsonObject.getString("launchSta");
                                } catch (Exception e) {
                                }
                                adBean.adDesc = launchSta;
                                adBean.adSource = AdUtils.getJsonString(jsonObject, "adSource");
                                adBean.encodeUrl = AdUtils.getJsonString(jsonObject, "encodeUrl");
                                adBean.matDuration = AdUtils.getJsonInt(jsonObject, "matDuration");
                                adBean.skipTime = AdUtils.getJsonInt(jsonObject, "skipTime");
                                adBean.vipText = AdUtils.getJsonString(jsonObject, "vipText");
                                AdUtils.getJsonString(jsonObject, "skipText");
                                adBean.isVip = AdUtils.getJsonBoolean(jsonObject, "isVip");
                                adBean.isAppLinkUrl = AdUtils.getJsonBoolean(jsonObject, "isAppLinkUrl");
                                adBean.adType = AdUtils.getJsonString(jsonObject, "adType");
                                if (jsonObject.has("noVipSkip")){
                                    adBean.noVipSkip = AdUtils.getJsonString(jsonObject, "noVipSkip");
                                }
                                if (jsonObject.has("liveIds")){
                                    JSONArray matInfo = AdUtils.getJsonArray(jsonObject, "liveIds");
                                    if (matInfo != null){
                                        try {
                                            // The list is created before reading, so if one entry
                                            // fails the list keeps the entries read before it.
                                            adBean.liveIds = new ArrayList<>();
                                            for (int j = 0; j < matInfo.length(); j++) {
                                                String liveId = matInfo.getString(j);
                                                adBean.liveIds.add(liveId);
                                            }
                                        }catch (Exception e){
                                        }
                                    }
                                }
                                adBean.parseProgramDates(jsonObject);
                                if (jsonObject.has("matInfo")){
                                    JSONArray matInfo = AdUtils.getJsonArray(jsonObject, "matInfo");
                                    if (matInfo != null){
                                        adBean.matSlices = new ArrayList<>();
                                        for (int j = 0; j < matInfo.length(); j++) {
                                            // Each AdSlice is an inner-class instance bound to
                                            // this bean and fills itself from the element at index
                                            // j.
                                            AdBean.AdSlice adSlice = adBean.new AdSlice();
                                            adSlice.parse(AdUtils.getJsonObjectAt(matInfo, j));
                                            adBean.matSlices.add(adSlice);
                                        }
                                    }

                                }
                                adBean.matUrlSlave1 = AdUtils.getJsonString(jsonObject, "matUrlSlave1");
                                adBean.matUrlSlave2 = AdUtils.getJsonString(jsonObject, "matUrlSlave2");
                                adBean.matUrlSlave3 = AdUtils.getJsonString(jsonObject, "matUrlSlave3");
                                adBean.matText = AdUtils.getJsonString(jsonObject, "matText");
                            }
                            // adId is always the requested position id, not a value from the
                            // response.
                            adBean.adId = adPositionId;
                            adBeans.add(adBean);
                        }
                        // An empty array is reported as a missing ad position with code -1001.
                        if (adBeans.size() == 0) {
                            if (listener != null) {
                                listener.onAdLoadFail(-1001, "无此广告位");
                            }
                            return;
                        }
                        // 随机权重广告
                        AdBean adBean = null;
                        // A single candidate is taken without reading its weight, so even a weight
                        // of zero is accepted.
                        if (adBeans.size() == 1) {
                            adBean = adBeans.get(0);
                        } else {
                            // The pick draws i from 1 to the weight total and walks running sums:
                            // with weights 2, 3 and 5 the total is 10; for i = 4 the first bean
                            // covers (0,2] and misses, the running sum becomes 2, and the second
                            // covers (2,5] and is chosen. Each bean's chance is its weight divided
                            // by the total.
                            int weightTotal = 0;
                            for (AdBean bean : adBeans) {
                                weightTotal += AdUtils.parseIntSafe(bean.adTitle);
                            }
                            // A zero total leaves adBean null, which ends in the failure at 245.
                            if (weightTotal != 0) {
                                Random random = new Random();
                                int i = random.nextInt(weightTotal) + 1;
                                int result = 0;
                                for (AdBean bean : adBeans) {
                                    if (result < i && i <= AdUtils.parseIntSafe(bean.adTitle) + result) {
                                        adBean = bean;
                                        break;
                                    }
                                    result += AdUtils.parseIntSafe(bean.adTitle);

                                }
                            }
                        }
                        if (adBean != null) {
                            String adDesc = adBean.adDesc;
                            // Only the one fixed status value in adDesc lets an ad through; any
                            // other value is reported as failure -1001.
                            if (adDesc.equals("394001")) {
                                // For adType "8" with matType 305001 the ad needs a non-empty
                                // encodeUrl; for every other pairing it needs a non-empty matUrl.
                                if (adBean.adType.equals("8")&&adBean.matType==305001) {
                                    if (!TextUtils.isEmpty(adBean.encodeUrl)) {
                                        if (listener != null) {
                                            listener.onAdLoaded(adBean);
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onAdLoadFail(-1001,"无此广告位");
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(adBean.matUrl)) {
                                        if (listener != null) {
                                            listener.onAdLoaded(adBean);
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onAdLoadFail(-1001,"无此广告位");
                                        }
                                    }
                                }

                            } else {
                                if (listener != null) {
                                    listener.onAdLoadFail(-1001,"无此广告位");
                                }
                            }
                        }else {
                            if (listener != null) {
                                listener.onAdLoadFail(-1001,"无此广告位");
                            }
                        }
                    }else {
                        if (listener != null) {
                            listener.onAdLoadFail(-1001,"无此广告位");
                        }
                    }

                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onAdLoadFail(code,message);
                    }
                }
            });
        }

    }

    public void loadResource(String url,final String fileName) {
        //如果本地已经存在该广告资源，检查SDK中是否有存，如果有存，直接返回资源，无需下载显示
        File file = new File(AdSdkManager.getInstance().getCacheDirectory() + fileName);
        if (file.exists()) {
            // A file on disk alone is not enough; unless its path is also in cachedPaths, it is
            // downloaded again.
            boolean flag = SdkBootstrap.getInstance().cachedPaths.contains(AdSdkManager.getInstance().getCacheDirectory() + fileName);
            if (flag) {
                if (listener != null) {
                    listener.onAdResLoaded();
                    // On this branch markCached runs only when a listener exists, unlike the
                    // download branch at 295.
                    SdkBootstrap.getInstance().markCached(AdSdkManager.getInstance().getCacheDirectory() + fileName);
                }
                return;
            }
        }
        Request request = DownloadRequestFactory.get(url);
        // Tagging the request with this loader lets it be matched to the loader later by tag.
        request.tag(this);
        request.execute(new FileDownloadCallback(AdSdkManager.getInstance().getCacheDirectory(), fileName) {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                String text = "下载广告资源中："+progress.totalSize + ":" + progress.currentSize;
            }

            @Override
            public void onSuccess(LoadResult2<File> response){
                if (listener != null) {
                    listener.onAdResLoaded();
                }
                // Registering the path lets a later loadResource for the same file skip the
                // download.
                SdkBootstrap.getInstance().markCached(AdSdkManager.getInstance().getCacheDirectory() + fileName);
            }

            @Override
            public void onError(LoadResult2<File> response){
                super.onError(response);
                if (listener != null) {
                    // Resource failures always pass 0 as the action, with the download's error
                    // message.
                    listener.onAdResLoadFail(0,response.getErrorMessage());
                }
                //如果下载失败，则删除广告资源
                try {
                    // The partial file is removed so a later exists check does not find it; any
                    // error while deleting is swallowed.
                    File file = new File(AdSdkManager.getInstance().getCacheDirectory() + fileName);
                    if (file.exists()) file.delete();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Used as an AdResultListener, the loader treats the reply like the non-CDN path: the whole
     * JSON becomes one AdBean.
     */
    @Override
    public void onSuccess(String json) {
        AdBean adBean = new AdBean();
        adBean.parse(json);
        if (listener != null){
            listener.onAdLoaded(adBean);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (listener != null){
            listener.onAdLoadFail(code,message);
        }
    }

}
