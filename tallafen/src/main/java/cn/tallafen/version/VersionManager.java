/*
 * Runs an app update check by one of two paths, picked by the mmUpdate flag that is fixed when the
 * singleton is first built. With the flag off, checkVersion goes straight to a URL-based
 * VersionCheck. With it on, an UpgradeAPI lookup runs first: onCheckFinished stores the
 * description and a version code, then asks for a download URL, and onGotUpgradeUrl hands it to
 * VersionCheck. Any non-zero result code or empty URL along that path falls back to the URL-based
 * check. checkVersion stores the activity, cache path and flags in fields that later callbacks
 * read, so it must run before any callback arrives.
 */
package cn.tallafen.version;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.tallafen.entity.UpdateInfo;

import com.zentezo.mmupdatesdk.sdk.LibraryLoader;
import com.zentezo.mmupdatesdk.sdk.UpgradeAPI;
import com.zentezo.mmupdatesdk.sdk.UpgradeListener;

public class VersionManager {

    private boolean mmUpdate;
    private boolean mIsShowToast;
    private boolean mIsActiveCheck;
    private String mCntvUpdateUrl;
    private String mNewAPPVersionCode;
    private String mNewAPPDesc;
    private String mCachePath;

    private static VersionManager mVersionManager ;
    private Activity mActivity;
    private UpdateVersionListener mUpdateVersionListener;
    private UpgradeAPI mUpgradeAPI;

    /**
     * Only the first call's flag counts; later calls return the existing instance whatever they
     * pass. The method is synchronized so two racing first calls still build a single instance.
     */
    public static synchronized VersionManager getInstance(boolean mmUpdate) {
        if (mVersionManager == null) {
            mVersionManager = new VersionManager(mmUpdate) ;
        }
        return mVersionManager ;
    }

    private VersionManager(boolean mmUpdate) {
        this.mmUpdate = mmUpdate ;
        if (mmUpdate) {
            // The constructor runs once per process, so the native loader is called at most once,
            // and only in mmUpdate mode.
            LibraryLoader.loadLibrary(null);
        }
    }

    public void checkVersion(Activity activity, String cachePath, String cntvUpdateUrl, boolean activeCheck, boolean showToast) {
        mActivity = activity ;
        // The cache path gets a fixed file name, e.g. "/cache" becomes "/cache/update.apk".
        mCachePath = cachePath + "/update.apk";
        mCntvUpdateUrl = cntvUpdateUrl ;
        mIsShowToast = showToast ;
        mIsActiveCheck = activeCheck ;
        if (!mmUpdate) {
            cntvVersionCheck();
        } else {
            // A new UpgradeAPI is made on each check. The listener is an inner class, so its
            // callbacks write this singleton's fields.
            mUpgradeAPI = new UpgradeAPI(mActivity,new MyUpgradeListener());
            mUpgradeAPI.checkUpgrade();
        }
    }

    /**
     * VersionCheck receives the listener when it is constructed, so this must be set before
     * checkVersion for the current check to use it.
     */
    public void setUpdateVersionListener(UpdateVersionListener updateVersionListener) {
        mUpdateVersionListener = updateVersionListener;
    }

    private void mmVersionCheck(String downloadUrl) {
        UpdateInfo updateInfo = new UpdateInfo() ;
        updateInfo.setVersionsUrl(downloadUrl);
        updateInfo.setVersionsinfo(mNewAPPDesc);
        updateInfo.setVersionsNum(mNewAPPVersionCode);
        // This path passes a null URL with a prefilled UpdateInfo, while cntvVersionCheck passes
        // the URL with a null UpdateInfo. Either way VersionCheck gets one of the two.
        VersionCheck versionCheck = new VersionCheck(mActivity, null, mCachePath, updateInfo, mmUpdate,mUpdateVersionListener) ;
        versionCheck.BeginCheckVersion(mIsActiveCheck, mIsShowToast) ;
    }

    private void cntvVersionCheck() {
        VersionCheck versionCheck = new VersionCheck(mActivity, mCntvUpdateUrl, mCachePath, null, mmUpdate,mUpdateVersionListener) ;
        versionCheck.BeginCheckVersion(mIsActiveCheck, mIsShowToast) ;
    }

    private class MyUpgradeListener implements UpgradeListener{
        @Override
        /*
         * 获得版本信息回调
         * @param lastversion 新版本的版本名
         * @param orderurl 用于获取下载url
         */
        public void onCheckFinished(int ordercode, String msg, String upgradeinfo, String lastversion,
                                    long size, String orderurl, String extended) {
            // A non-zero order code drops to the URL-based check, and no download URL is
            // requested.
            if (ordercode != 0) {
                cntvVersionCheck();
            } else {
                mNewAPPDesc = upgradeinfo ;
                mNewAPPVersionCode = versionNameToVersionCode(lastversion) ;
                // mNewAPPDesc and mNewAPPVersionCode are set before this request, so
                // mmVersionCheck can read them when onGotUpgradeUrl arrives.
                mUpgradeAPI.getUpgradeUrl(orderurl);
            }
        }
        @Override
        /*
         * 获得下载url回调
         * @param errcode 非0时改用自有版本检查
         * @param errmsg: 错误说明
         * @param downloadUrl 下载url
         */
        public void onGotUpgradeUrl(int errcode, String errmsg, final String downloadUrl) {
            if (errcode != 0) {
                cntvVersionCheck();
            } else {
                // A null or empty URL with a zero error code also falls back.
                if (TextUtils.isEmpty(downloadUrl)) {
                    cntvVersionCheck();
                } else {
                    mmVersionCheck(downloadUrl);
                }
            }
        }
    }

    /**
     * The result depends only on versionName. Every dot is removed, e.g. "2.3.1" gives "231", and
     * a name without dots comes back unchanged. A null name throws at contains.
     */
    private String versionNameToVersionCode(String versionName) {
        try {
            PackageManager manager = mActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
            String versionCode = info.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        String versionCode = versionName;
        if (versionName.contains(".")) {
            versionCode = versionName.replace(".", "") ;
        }
        return versionCode;
    }
}
