/*
 * Keeps the current public key for a signer. The key comes from the security data store or, when
 * the store has none, from the key loader's built-in source, and it can be replaced by keys
 * fetched through PubKeyUpdater. getPublicKey loads lazily. requestUpdate asks the updater for a
 * new key, and its callback goes through applyUpdateResult, which parses, sets and stores that key
 * before saving the updater's version. The key field is written under the instance lock via
 * setPublicKey, and the data store component is fetched once and then cached.
 */
package unnamed;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.calteno.open.signer.sign.pubkey.PubKeyCallback;
import com.calteno.open.signer.sign.pubkey.PubKeyUpdater;

import java.security.PublicKey;

public class PublicKeyManager
{
    public PubKeyUpdater signer;
    // 公钥存储组件
    public IDynamicDataStoreComponent dataStore;
    // 公钥
    public PublicKey publicKey;
    public boolean autoUpdate;
    public PublicKeyLoader keyLoader;
    public Context context;

    /**
     * 公钥管理实例
     */
    public PublicKeyManager(Context context, String appKey, String appSecret, String environment, boolean isAutoUpdate) {
        this.context = context;
        this.autoUpdate = isAutoUpdate;
        keyLoader = new PublicKeyLoader(context, appSecret);
        signer = new PubKeyUpdater(context, appKey, appSecret, environment);
        // Fetches the store eagerly; if that fails the field stays null and each later
        // getDataStore call tries again.
        getDataStore(context);
    }

    public static void handleUpdateResult(PublicKeyManager instance, PubKeyUpdateResult result) {
        instance.applyUpdateResult(result);
    }

    /**
     * 获取公钥存储组件
     */
    public final IDynamicDataStoreComponent getDataStore(Context context) {
        if (dataStore == null) {
            // 初始化数据存储
            try {
                SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
                if (securityGuardManager != null) {
                    dataStore = securityGuardManager.getDynamicDataStoreComp();
                }
            } catch (SecException e) {
                TocSignLogger.log("PubKeyManager", "initDataStore:" + e.getErrorCode());
            }
        }
        return dataStore;
    }

    public void refresh() {
        signer.loadState();
        loadPubKey();
    }

    /**
     * 应用更新结果
     */
    public final void applyUpdateResult(PubKeyUpdateResult result) {
        // A new key is used only when the result succeeded, carries a key string and that string
        // parses. The in-memory key is set before the store write, and the version is saved only
        // if that write succeeds.
        if (result.isSuccess() && result.hasPubKey()) {
            // 存储公钥
            PublicKey publicKey = keyLoader.loadPublicKeyFromString(result.getPubKey());
            if (publicKey != null) {
                setPublicKey(publicKey);
                if (storePubKey(result.getPubKey())) {
                    signer.saveVersion(result.getErrorCode());
                }
                return;
            }
        }

        // && binds tighter, so this reads !success || (!hitCache && hasPubKey). A failed result
        // asks again, and so does a successful non-cache result whose key did not parse. A
        // successful cache hit, or a success with no key, does nothing.
        if (!result.isSuccess() || !result.isHitCache() && result.hasPubKey()) {
            requestUpdate(PubKeyUpdater.FailureType.UPDATE_FAILED);
        }
    }

    /**
     * 更新公钥
     */
    public void requestUpdate(PubKeyUpdater.FailureType failureType) {
        // A request is dropped when auto update is off, while one is in flight, or when the
        // updater reports a rate limit, so a retry from a failed result passes the same checks.
        if (!autoUpdate) {
            return;
        }

        if (signer.isUpdating() || signer.isRateLimited()) {
            return;
        }

        TocSignLogger.log("PubKeyManager", "updatePubKey:" + failureType.name());
        signer.requestUpdate(new PubKeyCallback() {
            @Override
            public void onResult(PubKeyUpdateResult result) {
                TocSignLogger.log("PubKeyManager", "updateResult:" + result.toString());
                handleUpdateResult(PublicKeyManager.this, result);
            }
        });
    }

    /**
     * 设置公钥
     */
    public final synchronized void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * 存储公钥
     */
    public final boolean storePubKey(String k) {
        TocSignLogger.log("PubKeyManager", "storePubKey");
        IDynamicDataStoreComponent key = getDataStore(context);
        if (key != null) {
            try {
                key.putString("pubkey_key", k);
                return true;
            } catch (SecException e) {
                TocSignLogger.log("PubKeyManager", "storePublicKeyFail:" + e.getErrorCode());
            }
        }
        return false;
    }

    /**
     * 获取公钥
     */
    public synchronized PublicKey getPublicKey() {
        // Loads on first use and may still return null when neither source yields a key.
        if (publicKey == null) {
            loadPubKey();
        }
        return publicKey;
    }

    /**
     * 从存储区恢复公钥
     */
    public final String restorePubKey() {
        IDynamicDataStoreComponent key = getDataStore(context);
        if (key != null) {
            try {
                return key.getString("pubkey_key");
            } catch (SecException e) {
                TocSignLogger.log("PubKeyManager", "restorePublicKeyFail:" + e.getErrorCode());
            }
        }
        return null;
    }

    /**
     * 加载公钥：存储区没有时使用内置公钥
     */
    public final void loadPubKey() {
        // Skipped while the loader is busy. Otherwise the stored string wins and the loader's own
        // key is the fallback. The field is replaced only by a key that parsed, so a bad stored
        // string keeps the previous key.
        if (keyLoader.isLoading()) {
            return;
        }

        String pubKeyStr = restorePubKey();
        PublicKey pubKey;
        if (StringUtils3.isEmpty(pubKeyStr)) {
            TocSignLogger.log("PubKeyManager", "loadPubKey inner");
            pubKey = keyLoader.loadPublicKey();
        } else {
            TocSignLogger.log("PubKeyManager", "loadPubKey storage");
            pubKey = keyLoader.loadPublicKeyFromString(pubKeyStr);
        }
        if (pubKey != null) {
            setPublicKey(pubKey);
        }
    }

}
