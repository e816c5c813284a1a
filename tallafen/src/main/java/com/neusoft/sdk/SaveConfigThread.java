/*
 * Reads SDK settings from the app's manifest meta-data and stores them in a private
 * SharedPreferences file. The constructor holds the context weakly, and run() does the work. It
 * looks up the package's ApplicationInfo with meta-data and overrides each built-in default only
 * when its key is present. It then clamps the session timeout to 1..600 and writes all eight
 * values in a single commit. It also sets the shared Utils.LOG_FLAG from the debug value, and any
 * exception is logged before the commit, so the stored values are left as they were.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.neusoft.sdk.util.Utils;

import java.lang.ref.WeakReference;

/**
 * 
 * 功能:读取AndroidManifest.xml中的配置参数并保存
 * 
 */
public class SaveConfigThread implements Runnable
{
    /**
     * Weak so this task does not keep the passed context alive while it waits to run.
     */
    private WeakReference<Context> re;

    public SaveConfigThread(Context context)
    {
        re = new WeakReference<Context>(context);
    }

    public void run()
    {
        if (re != null)
        {
            try
            {
                Context applicationContext = re.get();

                String channel = "";
                String appId = "";
                // Defaults used when the manifest omits a key: channel and appId empty, strategy
                // "SESSIONID_CHANG", timeout 30, all flags false.
                String sendStrategy = "SESSIONID_CHANG";
                int sessionTimeout = 30;
                boolean onlyWIFI = false;
                boolean exceptionLog = false;
                boolean debugFlag = false;
                boolean encryptFlag = false;

                // PackageManager.GET_META_DATA is needed for metaData to be filled in; an unknown
                // package name throws, which the outer catch logs.
                ApplicationInfo localApplicationInfo = applicationContext.getPackageManager()
                        .getApplicationInfo(applicationContext.getPackageName(),
                                PackageManager.GET_META_DATA);

                if (localApplicationInfo != null)
                {
                    // containsKey separates an absent key from a stored value, so a missing
                    // channel keeps "" and only logs an error.
                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_CHANNEL"))
                    {
                        channel = localApplicationInfo.metaData.getString("NeuSoftSDK_CHANNEL");
                    }
                    else
                    {
                        Utils.logger("E", "channel is null");
                    }

                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_APP_ID"))
                    {
                        appId = localApplicationInfo.metaData.getString("NeuSoftSDK_APP_ID");
                    }
                    else
                    {
                        Utils.logger("E", "app id is null");
                    }

                    // Optional keys below are silently left at their defaults when absent, unlike
                    // channel and appId, which log.
                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_SEND_STRATEGY"))
                    {
                        sendStrategy = localApplicationInfo.metaData
                                .getString("NeuSoftSDK_SEND_STRATEGY");
                    }
                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_EXCEPTION_LOG"))
                    {
                        exceptionLog = localApplicationInfo.metaData
                                .getBoolean("NeuSoftSDK_EXCEPTION_LOG");
                    }
                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_ONLY_WIFI"))
                    {
                        onlyWIFI = localApplicationInfo.metaData.getBoolean("NeuSoftSDK_ONLY_WIFI");
                    }
                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_SESSION_TIMEOUT"))
                    {
                        sessionTimeout = localApplicationInfo.metaData
                                .getInt("NeuSoftSDK_SESSION_TIMEOUT");
                    }

                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_DEBUG_FLAG"))
                    {
                        debugFlag = localApplicationInfo.metaData.getBoolean("NeuSoftSDK_DEBUG_FLAG");
                    }

                    if (localApplicationInfo.metaData.containsKey("NeuSoftSDK_ENCIPHERMENT_FLAG"))
                    {
                        encryptFlag = localApplicationInfo.metaData
                                .getBoolean("NeuSoftSDK_ENCIPHERMENT_FLAG");
                    }

                    // Keeps the timeout within 1..600: a manifest value of 900 is stored as 600, 0
                    // or -5 as 1, and 30 stays 30.
                    if (sessionTimeout > 600)
                    {
                        sessionTimeout = 600;
                        Utils.logger("E", "SESSION 600");

                    }
                    else if (sessionTimeout < 1)
                    {
                        sessionTimeout = 1;
                        Utils.logger("E", "SESSION 1");
                    }

                    // 保存到文件
                    SharedPreferences localSharedPreferences = applicationContext
                            .getSharedPreferences("Neusoft_Stat_SDK_SendRem", Context.MODE_PRIVATE);
                    // The preferences file name above and the keys below are what readers of this
                    // configuration look up.
                    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                    // Every key is written each run, so values removed from the manifest revert to
                    // the defaults above rather than keeping older stored values.
                    localEditor.putString("channel", channel);
                    localEditor.putString("appId", appId);
                    localEditor.putString("sendStrategy", sendStrategy);
                    localEditor.putInt("sessionTimeout", sessionTimeout);
                    localEditor.putBoolean("onlyWIFI", onlyWIFI);
                    localEditor.putBoolean("exceptionLog", exceptionLog);
                    localEditor.putBoolean("debugFlag", debugFlag);
                    localEditor.putBoolean("encryptFlag", encryptFlag);
                    // The logging switch follows the manifest debug value even if the commit below
                    // never happens.
                    Utils.LOG_FLAG = debugFlag;

                    Utils.logger("d", "metaData: channel -> "
                            + channel
                            + ", appID -> "
                            + appId
                            + ", sendStrategy -> "
                            + sendStrategy
                            + ", sessionTimeout -> "
                            + sessionTimeout
                            + ", onlyWIFI -> "
                            + onlyWIFI
                            + ", exceptionLog -> "
                            + exceptionLog);
                    // Nothing reaches the file until this call; commit writes synchronously and
                    // its boolean result is not checked.
                    localEditor.commit();
                }
            }
            catch (Exception e)
            {
                // Any failure from the lookup through the writes ends here, logged, with the
                // preferences unchanged.
                Utils.logger("e", "SaveConfigThread error", e);
            }
        }
        else
        {
            Utils.logger("e", "SaveConfigThread context is null");
        }
    }
}
