/*
 * Runs as a startup task that checks the app's signing through the security guard's static data
 * store and warns the user when a failure counts as a bad signature. runTask passes the
 * application context to checkPackageSign. That method stops early when a remote switch reads "0"
 * or a security component is missing. A SecException thrown before the manager is obtained, or one
 * with error code 202, leads to handleInvalidSign. It posts a Runnable through ThreadManager that
 * shows a dialog on the current FragmentActivity, or a toast otherwise. The dialog's left button
 * uses AppKiller to finish activities and end the process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.staticdatastore.IStaticDataStoreComponent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.initbase.BaseTask;

import org.jetbrains.annotations.NotNull;

/**
 * 校验包签名是否正确
 */
public final class PackageSignCheckTask extends BaseTask {
    private static transient IpChange $ipChange;

    public PackageSignCheckTask() {
        super("inittask_check_package_valid", false);
    }

    @NotNull
    public static final AppKiller APP_KILLER = new AppKiller();

    @Override
    public void runTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35756")) {
            change.ipc$dispatch("35756", new Object[]{this});
            return;
        }
        Context applicationContext = AppContextHolder3.getApplication().getApplicationContext();
        checkPackageSign(applicationContext);
    }

    public final void checkPackageSign(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35733")) {
            change.ipc$dispatch("35733", new Object[]{this, context});
            return;
        }
        RemoteLogger.info("check_package_sign", "sign_error", "checkSignValid begin");
        // The switch defaults to "1", so the check runs unless the remote value is exactly "0".
        String switchResult = AguaManagerImpl.getInstance().getDictValue("auga_sign_valid_namespace",
                "check_package_sign_valid", "1");
        if (StringUtils5.isEqual(switchResult, "0")) { // 线上开关，0表示关闭
            RemoteLogger.info("check_package_sign", "sign_error", "checkSignValid switch close");
            return;
        }
        // step records how far the try block got, so the catch can tell a failure in getInstance
        // (0) from a later one (1 or 2).
        int step = 0; // 校验过程当前正在进行的步骤
        // 签名校验
        SecException se;
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            step = 1;
            if (securityGuardManager == null) {
                RemoteLogger.info("check_package_sign", "sign_error", "checkSignValid SecurityGuardManager null");
                return;
            }
            IStaticDataStoreComponent iStaticDataStoreComponent = securityGuardManager.getStaticDataStoreComp();
            step = 2;
            if (iStaticDataStoreComponent == null) {
                RemoteLogger.info("check_package_sign", "sign_error", "checkSignValid IStaticDataStoreComponent null");
                return;
            }
            // The return value is not used; reaching the next line counts as a pass.
            iStaticDataStoreComponent.getExtraData("publicKey", StaticDataCrypto.wsgAuthCode);
            RemoteLogger.info("check_package_sign", "sign_error", "check sign correct"); // 签名校验通过
            return;
        } catch (SecException e) {
            se = e;
        }

        // 签名错误、或判断是不是签名校验类失败
        if (step == 0 || se.getErrorCode() == 202) {
            handleInvalidSign();
        }

        // Logged for every caught SecException, whether or not the warning was shown.
        String errorMsg = "check sign incorrect code:" + se.getErrorCode() + " msg:" + se.getMessage() + " step " + step;
        RemoteLogger.errorWithThrowable("check_package_sign", "sign_error", errorMsg, se);
    }

    public final void handleInvalidSign() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35758")) {
            change.ipc$dispatch("35758", new Object[]{this});
            return;
        }
        ThreadManager.postTo(2, new Runnable() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "35698")) {
                    change.ipc$dispatch("35698", new Object[]{this});
                    return;
                }
                // The current activity is read when the Runnable runs, not when it is posted.
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                // Only a FragmentActivity can host the dialog; otherwise a short toast with the
                // same string is shown.
                if (activity instanceof FragmentActivity) {
                    RemoteLogger.info("check_package_sign", "sign_error", "showSignValidDialog");
                    showSignValidDialog(((FragmentActivity) activity));
                } else {
                    RemoteLogger.info("check_package_sign", "sign_error", "show toast");
                    ToastManager.getInstance().showText(
                            ResHelper.getString(StringResources.check_package_sign_valid),
                            Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public final void showSignValidDialog(@NotNull FragmentActivity fragmentActivity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35760")) {
            change.ipc$dispatch("35760", new Object[]{this, fragmentActivity});
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // Any dialog already shown under this tag is removed synchronously, even after state is
        // saved, so only one warning is on screen.
        Fragment existFragment = fragmentManager.findFragmentByTag(SIGN_VALID_DIALOG_TAG);
        if (existFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(existFragment)
                    .commitNowAllowingStateLoss();
        }

        // SignDialogBinder fills the views and ExitClickListener handles only btn_left. The dialog
        // dims the background by 0.4 and can be cancelled by tapping outside.
        CommonDialogFragment dialogFragment = new CommonDialogFragment.Builder(fragmentManager)
                .setLayoutRes(DialogLayoutResources.layout_image_title_content_single_button_dialog)
                .setDimAmount(0.4f)
                .setCancelableOutside(true)
                .setTag(SIGN_VALID_DIALOG_TAG)
                .setOnBindViewListener(SignDialogBinder.INSTANCE)
                .setOnViewClickListener(new ExitClickListener(fragmentActivity), DialogViewIds.btn_left)
                .build();
        dialogFragment.setCancelable(true);
        dialogFragment.show();
    }

    private static final String SIGN_VALID_DIALOG_TAG = "SignValidDialog";

    /**
     * 结束并杀死应用
     */
    public static final class AppKiller {
        private static transient IpChange $ipChange;

        private AppKiller() {}

        /**
         * Static entry point used by ExitClickListener; appKiller must not be null.
         */
        public static void finishAndKill(AppKiller appKiller, FragmentActivity activity) {
            appKiller.killApp(activity);
        }

        public final void killApp(FragmentActivity activity) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "35688")) {
                change.ipc$dispatch("35688", new Object[]{this, activity});
                return;
            }
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity before the process is killed.
            if (activity != null) {
                activity.finishAffinity();
            }
            // 杀死app
            android.os.Process.killProcess(android.os.Process.myPid());
            // exit(0) follows killProcess as a second call to end the process.
            Runtime.getRuntime().exit(0);
        }
    }
}
