/*
 * Turns lists of media URLs into ItemInfo2 items for a listener. For live business types it asks
 * the IMediaSecurity service, found through ServiceManager, for authorized URLs; otherwise it uses
 * the plain URLs. AuthUrlManager is a singleton created by SingletonHolder and exposes one
 * AuthUrlImpl. The live request runs on a new-thread scheduler and its result is delivered on the
 * Android main thread. A non-empty reply is delivered as converted AuthConfig entries, while an
 * empty reply, an error or a missing service delivers items built from the original strings. HLS
 * key calls reach the service only for live types when the service is present.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.media.IMediaSecurity;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAuthUrl;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class AuthUrlManager {

    /**
     * The one authorizer handed out by getAuthorizer, so every caller of the singleton shares it.
     */
    public final AuthUrlImpl urlAuthorizer = new AuthUrlImpl();

    /**
     * The instance is built when SingletonHolder is first initialized, which is at the first call
     * here.
     */
    public static AuthUrlManager getInstance() {
        return AuthUrlManager.SingletonHolder.getInstance();
    }

    /**
     * Private so that SingletonHolder's INSTANCE is the only object.
     */
    private AuthUrlManager() {
    }


    public AuthUrlImpl getAuthorizer() {
        return urlAuthorizer;
    }


    public static class AuthUrlImpl implements IAuthUrl {

        /**
         * 加密后的成功回调
         */
        private void onSecurityUrlsReceived(IAuthorUrlListener urlListener,
                                            List<String> originUrls, List<AuthConfig> securityUrls) throws Throwable {
            // When the service returns no entries, the original URLs are sent instead, so the
            // listener still gets one item per requested URL.
            if (!CollectionUtils3.isCollectionEmpty(securityUrls)) {
                deliverUrls(urlListener, toUrlItems(securityUrls));
            } else {
                deliverUrls(urlListener, toUrlItemsFromStrings(originUrls));
            }
        }

        /**
         * 加密后的失败回调
         */
        private void onSecurityUrlsFailed(IAuthorUrlListener urlListener,
                                          List<String> originUrls, Throwable e) throws Throwable {
            // The error is not passed on: the listener receives the unauthorized URLs, the same as
            // in the non-live path.
            deliverUrls(urlListener, toUrlItemsFromStrings(originUrls));
        }

        /**
         * Builds one item per entry in input order and returns an empty list, not null, when there
         * is nothing to convert.
         */
        public final List<ItemInfo2> toUrlItems(List<AuthConfig> securityUrls) {
            List<ItemInfo2> items = new ArrayList<>();
            if (!CollectionUtils3.isCollectionEmpty(securityUrls)) {
                for (AuthConfig gotUrl : securityUrls) {
                    ItemInfo2 item = new ItemInfo2();
                    item.title = gotUrl.originUrl; // 原始url地址
                    item.url = gotUrl.authUrl; // 授权后的地址
                    item.timeMillis = gotUrl.timestamp; // 时间戳
                    item.index = gotUrl.connTimeout; // 连接超时时间
                    item.position = gotUrl.connRetryTime; // 连接失败重试次数
                    items.add(item);
                }
            }
            return items;
        }

        /**
         * Each string fills both title and url, and the other item fields keep their defaults. An
         * input of ["a","b"] gives two items whose title equals their url.
         */
        public final List<ItemInfo2> toUrlItemsFromStrings(List<String> originUrls) {
            List<ItemInfo2> items = new ArrayList<>();
            if (!CollectionUtils3.isCollectionEmpty(originUrls)) {
                for (String gotUrl : originUrls) {
                    ItemInfo2 item = new ItemInfo2();
                    item.title = gotUrl;
                    item.url = gotUrl;
                    items.add(item);
                }
            }
            return items;
        }

        public final void requestSecureUrls(List<String> originUrls, IAuthorUrlListener urlListener) {
            // The service is looked up on every call, so its presence is checked each time.
            IMediaSecurity iMediaSecurity = ServiceManager.instance.getService(IMediaSecurity.class);
            if (iMediaSecurity != null) {
                iMediaSecurity.requestAuthorUrl(originUrls)
                        .subscribeOn(RxSchedulers.getNewThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(gsonUrls -> onSecurityUrlsReceived(urlListener, originUrls,gsonUrls),
                                throwable -> onSecurityUrlsFailed(urlListener, originUrls, throwable));
            } else {
                // 无安全服务时直接使用未加密列表
                deliverUrls(urlListener, toUrlItemsFromStrings(originUrls));
            }
        }

        /**
         * 直播类型且有安全服务时获取HLS密钥
         *
         * @description 否则返回new byte[0];
         */
        @Override
        public byte[] getHlsKey(VideoSource.BizType bizType, String channelId, String keyUrl) {
            if (VideoSource.isLiveType(bizType)) {
                IMediaSecurity iMediaSecurity = ServiceManager.instance.getService(IMediaSecurity.class);
                if (iMediaSecurity != null) {
                    return iMediaSecurity.getHlsKey(1, channelId, keyUrl);
                }
            }
            return new byte[0];
        }

        /**
         * @description 回调url列表
         */
        public final void deliverUrls(IAuthorUrlListener urlListener, List<ItemInfo2> itemList) {
            // With a null listener the result is dropped without error.
            if (urlListener != null) {
                urlListener.onReceivedUrl(itemList);
            }
        }

        /**
         * @param bizType     业务类型，用于决定是否需要授权
         * @param originUrls  原始的URL地址列表，
         * @param urlListener 回调接口，返回原始的URL和转换过后的地址
         * @description 对URL进行授权
         */

        @Override
        public void requestAuthorUrl(@NonNull VideoSource.BizType bizType, List<String> originUrls,
                                     final IAuthorUrlListener urlListener) {
            // The live path answers later on the main thread. The other path calls the listener
            // synchronously on the caller's thread, before this method returns.
            if (VideoSource.isLiveType(bizType)) {
                requestSecureUrls(originUrls, urlListener);
            } else {
                deliverUrls(urlListener, toUrlItemsFromStrings(originUrls));
            }
        }

        /**
         * @param bizType       业务类型，决策是否需要加密
         * @param originUrl     原始的URL 地址
         * @param authorListner 回调的URL地址列表
         * @description 对一个地址进行授权
         */
        @Override
        public void requestClearAuthorUrl(VideoSource.BizType bizType, String originUrl, IAuthorUrlListener authorListner) {
            // Wraps the single URL in a one-element list, so the listener receives a list of
            // exactly one item.
            List<String> originUrls = new ArrayList<>();
            originUrls.add(originUrl);
            requestAuthorUrl(bizType, originUrls, authorListner);
        }

        @Override
        public void requestHlsKey(VideoSource.BizType bizType, String channelId, String keyUrl, int decryptRetry) {
            // Fire-and-forget: nothing is returned, and for non-live types or a missing service
            // the call does nothing.
            if (VideoSource.isLiveType(bizType)) {
                IMediaSecurity iMediaSecurity = ServiceManager.instance.getService(IMediaSecurity.class);
                if (iMediaSecurity != null) {
                    iMediaSecurity.requestHlsKey(1, channelId, keyUrl, decryptRetry);
                }
            }
        }

    }

    public static class SingletonHolder {
        public static final AuthUrlManager INSTANCE = new AuthUrlManager();

        private SingletonHolder() {
            //no instance
        }

        public static AuthUrlManager getInstance() {
            return INSTANCE;
        }
    }
}
