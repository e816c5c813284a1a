/*
 * Runs the launch screen and decides what the app does on a cold start. onCreate first drops a
 * repeated launcher start. It then compares the build environment saved in shared preferences with
 * the manifest meta-data; on a mismatch it shows a prompt whose only button quits. Otherwise it
 * checks the start-up crash state: frequent crashes lead to a downgrade dialog, an ungranted
 * privacy agreement leads to the consent dialog, and in all other cases the splash path starts.
 * That path may play the SplashScreen animation, lets SplashPageHandler show its own page, and
 * ends by routing to /home/main or finishing; quitting sets needKillAppProcess, which onDestroy
 * reads to end the process.
 */
package com.calteno.open.homeimpl;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.lifecycle.LifecycleOwnerUtils;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.homeimpl.splash.SplashScreen;
import com.calteno.open.launcher.PrivacyHandler;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.crash.ICrashService;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.StartUpUtil;
import unnamed.AguaManagerImpl;
import unnamed.RouterUris;
import unnamed.SplashPrefs;
import unnamed.ColorIds;
import unnamed.PrivacyAgreementDialog;
import unnamed.SharedPrefsProvider;
import unnamed.DialogViewHolder;
import unnamed.ResourceIds6;
import unnamed.UrlOptimizer;
import unnamed.TrackerLogger2;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.BundleUtils;
import unnamed.StringResourceIds7;
import unnamed.SplashPageHandler;
import unnamed.FlutterAppConfigPlugin;
import unnamed.AppContextHolder3;
import unnamed.SplashAnimUtils;
import unnamed.FontLoader;
import unnamed.ActivityParams;
import unnamed.ResHelper;
import unnamed.ChannelHelper;

/**
 * 启动页
 */
@FloatingHide
@FloatingRemove({ 2, 5 })
@Page(priority = -100)
@Route(path = "/home/splash_page")
public class SplashActivity extends BaseActivity {
    // Every method first checks this hook. When AndroidInstantRuntime.support accepts the method's
    // key, the call goes to ipc$dispatch with this and the arguments, and the body that follows is
    // skipped.
    private static transient IpChange $ipChange;
    private static final String TAG_DOWNGRADE_DIALOG = "downgrade_dialog";
    private static final String TAG = "Splash-Activity";
    private static final String TAG_CLEAR_DATA_PROMPT_DIALOG = "clear_data_prompt_dialog";
    // A manifest meta-data key, not an address; openSystemBrowser looks the download address up
    // under it.
    private static final String OFFICIAL_WEBSITE_DOWNLOAD_URL = "com.calteno.open.home.official_website_download_url";
    // Fallback for the configured "step_two_wait_time" in continueAnimThenGoHome, used both as the
    // default passed to the config lookup and when that lookup returns null.
    public static final int DEFAULT_SPLASH_WAIT_TIME = 1000;
    // Shared-preferences key for the build environment seen on the last launch; onCreate writes it
    // only after isDifferentBuildEnv has passed.
    private static final String SP_KEY_LAST_BUILD_ENV = "last_build_env_for_client";
    private static final String META_KEY_BUILD_ENV = "build_env";

    // Set to true only by the quit paths: rejecting the privacy agreement, the left button of the
    // downgrade dialog and the reinstall prompt's button. Each of them then calls finish, and
    // onDestroy ends the process when the flag is set.
    private boolean needKillAppProcess;

    // Assigned only in startSplashScreenAnim, so it stays null when the animation is disabled by
    // config or the splash path never starts.
    @Nullable
    private SplashScreen mSplashScreen;

    // Builds the route for a page the app was asked to open, read from the "dest_router_info"
    // extra. Returns null when that extra is missing or is neither an Intent nor a Uri, and the
    // caller then falls back to the normal splash path.
    private Postcard buildDestRouterInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13599")) {
            return (Postcard) change.ipc$dispatch("13599", new Object[] { this });
        }
        Postcard postcard = null;
        Parcelable destRouterPostcard = BundleUtils.getActivityExtras(this).getParcelable("dest_router_info");
        Uri uri = null;
        // For an Intent only its data Uri is routed, so its other extras are not carried over. A
        // Uri extra is routed as it is.
        if (destRouterPostcard instanceof Intent) {
            uri = ((Intent) destRouterPostcard).getData();
            postcard = CRouter.postcardForUri(uri);
        } else if (destRouterPostcard instanceof Uri) {
            uri = (Uri) destRouterPostcard;
            postcard = CRouter.postcardForUri(uri);
        }
        // Only launches whose "from" extra equals "share" get their postcard rewritten by
        // UrlOptimizer, which is given the original uri as well.
        if ("share".equals(BundleUtils.getActivityExtras(this).getString("from")) && postcard != null) {
            postcard = UrlOptimizer.getInstance().optimizePostcard(uri, postcard);
        }
        if (postcard != null) {
            // Every non-null result is flagged "__open_home__" before it is returned.
            postcard.withBoolean("__open_home__", true);
        }
        return postcard;
    }

    /**
     * 走完动画，再进入 Home 页面
     */
    private void continueAnimThenGoHome(boolean disableSplashScreenPageTransition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13754")) {
            change.ipc$dispatch("13754", new Object[] { this, disableSplashScreenPageTransition });
            return;
        }
        // Reads the wait from the "yxw_splash" dictionary. Example: if the lookup yields null,
        // delay becomes 1000; if it yields 300, delay is 300.
        Long waitTime = AguaManagerImpl.getInstance().getDictValue("yxw_splash", "step_two_wait_time",
                (long) DEFAULT_SPLASH_WAIT_TIME);
        Long delay = waitTime == null ? Long.valueOf(DEFAULT_SPLASH_WAIT_TIME) : waitTime;
        // The navigation waits until the activity is resumed and runs once. The delay is not slept
        // here; goToHomePage passes it on to the home page.
        LifecycleOwnerUtils.runOnceWhenResumed(this, () -> goToHomePage(disableSplashScreenPageTransition, delay));
    }

    @MainThread
    private void goToHomePage(boolean disableSplashScreenPageTransition, long delay) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13829")) {
            change.ipc$dispatch("13829", new Object[] { this, disableSplashScreenPageTransition, delay });
            return;
        }
        // greenChannel makes ARouter skip its interceptors for this jump to /home/main.
        Postcard postcard = CRouter.postcardForPath("/home/main").greenChannel();
        // True when the splash animation ran. The home page is then told to keep showing the
        // splash screen, starting from the background's current rotation and the given step-two
        // delay, and the window transition is set to none so the handoff shows no animation. When
        // false, delay is not used.
        if (disableSplashScreenPageTransition) {
            float initBgRotation = SplashScreen.getBgInAnimRotation();
            postcard
                    .withBoolean("home_page_show_splash_screen", true)
                    .withFloat("splash_screen_bg_init_rotation", initBgRotation);
            postcard.withLong("splash_screen_step2_start_delay", delay);
            postcard.withTransition(0,0);
        }
        postcard.navigation(this);
        // The splash is finished right after navigation is started, so back from home does not
        // return here.
        this.finish();
    }

    // Returns false when nothing is stored yet, as on a first launch, so that case never triggers
    // the prompt. Otherwise the comparison ignores case. Example: stored "envA" vs current "ENVA"
    // gives false; stored "envA" vs "envB" gives true.
    private boolean isDifferentBuildEnv(@NonNull String currentBuildEnv) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13883")) {
            return (Boolean) change.ipc$dispatch("13883", new Object[] { this, currentBuildEnv });
        }
        String lastBuildEnv = SharedPrefsProvider.getDefault().getString(SP_KEY_LAST_BUILD_ENV, "");
        if (TextUtils.isEmpty(lastBuildEnv)) {
            return false;
        }
        return !lastBuildEnv.equalsIgnoreCase(currentBuildEnv);
    }

    private void killAppProcess() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13941")) {
            change.ipc$dispatch("13941", new Object[] { this });
            return;
        }
        // The crash service is told about the exit only when the privacy agreement is granted.
        // Otherwise the process is ended without that call.
        if (SplashPrefs.isAgreementGranted(this)) {
            ICrashService crashService = ServiceManager.INSTANCE.getService(ICrashService.class);
            if (crashService != null) {
                crashService.onExit();
            }
        }
        // Kills this process by pid and then calls exit(0) on the runtime.
        Process.killProcess(Process.myPid());
        Runtime.getRuntime().exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14808")) {
            change.ipc$dispatch("14808", new Object[] { this, savedInstanceState });
            return;
        }
        super.onCreate(savedInstanceState);
        // A MAIN/LAUNCHER start while this activity is not the task root means the app already has
        // a task. Finishing here returns the user to that task instead of running the splash flow
        // again.
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        if (getIntent() != null) {
            // Reading the extra is wrapped so that any Throwable is logged through TrackerLogger2
            // and does not stop start-up.
            try {
                FlutterAppConfigPlugin.autoTestId = getIntent().getStringExtra("monkey_params");
            } catch (Throwable t) {
                TrackerLogger2.error("splash", "splash").message(Logger4.getStackTraceString(t)).commit();
            }
        }
        Logger4.i("DAGLauncher", "SplashActivity onCreate");
        setContentView(LayoutIds.activity_splash);

        String currentBuildEnv = AppUtils.getMetaData(AppContextHolder3.getContext(), META_KEY_BUILD_ENV);
        // On a mismatch the stored value is not updated, because onCreate returns before the
        // write. The reinstall prompt therefore comes back on every launch while the two values
        // differ.
        if (isDifferentBuildEnv(currentBuildEnv)) {
            showReInstallPromptDialog();
            return;
        }
        SharedPrefsProvider.getDefault().putString(SP_KEY_LAST_BUILD_ENV, currentBuildEnv);

        // The normal path runs when start-up is known to be free of crashes or crashes are not too
        // frequent. Only when both checks fail is the downgrade dialog shown instead.
        if (StartUpUtil.isSureNoStartUpCrash() || !StartUpUtil.isCrashTooFrequent()) {
            if (SplashPrefs.isAgreementGranted(this)) {
                startSplashPageHandler();
            } else {
                // The first callback handles rejection: it marks the process to be killed and
                // finishes. The second handles consent: it runs the post-consent initialisation
                // before any routing.
                new PrivacyAgreementDialog(this).showAgreementDialog(getSupportFragmentManager(),
                        (v) -> {
                            needKillAppProcess = true;
                            finish();
                        }, (v) -> {
                            Logger4.i("DAGLauncher", "initSdkAfterAgree");
                            PrivacyHandler.initAfterConsent(SplashActivity.this);
                            Logger4.i("DAGLauncher", "startSplashPageHandler");
                            Postcard destPostCard = buildDestRouterInfo();
                            // With a pending destination, that page is opened directly and the
                            // splash animation is skipped. The finish of this activity is
                            // registered with RouterUris under this class rather than called at
                            // once.
                            if (destPostCard != null) {
                                destPostCard.navigation();
                                RouterUris.runWhenActivityMatches(Collections.singletonList(SplashActivity.class), new Runnable() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void run() {
                                        IpChange change = $ipChange;
                                        if (AndroidInstantRuntime.support(change, "13205")) {
                                            change.ipc$dispatch("13205", new Object[] { this });
                                            return;
                                        }
                                        SplashActivity.this.finish();
                                    }
                                });
                            } else {
                                startSplashPageHandler();
                            }
                        });
            }
        } else {
            showDowngradeDialog();
        }
    }

    private void startSplashPageHandler() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15545")) {
            change.ipc$dispatch("15545", new Object[] { this });
            return;
        }
        // The animation is on unless the "yxw_splash" config sets "enable_splash_screen_anim" to
        // false. One SplashPageHandler serves both branches.
        Boolean enableSplashScreeAnim = AguaEntry.getInstance().getDictValue("yxw_splash", "enable_splash_screen_anim", true);
        TrackerLogger2.info("splash", "splash_anim").message("start splash anim step1. enableSplashScreenAnim=" + enableSplashScreeAnim).point("anim_step1").commit();
        SplashPageHandler splashPageHandler = new SplashPageHandler();
        if (enableSplashScreeAnim) {
            startSplashScreenAnim(new SplashScreen.OnSplashAnimationListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSplashScreenExit(@NonNull SplashScreen splashScreen, boolean isNextPageStarted) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "13463")) {
                        change.ipc$dispatch("13463", new Object[] { this, splashScreen, isNextPageStarted });
                        return;
                    }
                    TrackerLogger2.info("splash", "splash_anim").message("splash anim step1 on exit.").point("anim_step1").commit();
                    // Only after the animation exits does the handler run, with the transition
                    // flag set to true, so home can take over the splash visuals.
                    splashPageHandlerProcess(splashPageHandler, true);
                }

                @Override
                public void onSplashScreenEnter() {
                    // The listener itself is passed to SplashAnimUtils.handleEnter.
                    SplashAnimUtils.handleEnter(this);
                }
            });
        } else {
            splashPageHandlerProcess(splashPageHandler, false);
        }
    }

    private void startSplashScreenAnim(@NonNull SplashScreen.OnSplashAnimationListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15605")) {
            change.ipc$dispatch("15605", new Object[] { this, listener });
            return;
        }
        // A new SplashScreen is created and stored in mSplashScreen before its animation starts
        // with the given listener.
        mSplashScreen = SplashScreen.create(this);
        mSplashScreen.startAnimation(listener);
    }

    private void splashPageHandlerProcess(@NonNull SplashPageHandler splashPageHandler, boolean disableSplashScreenPageTransition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15316")) {
            change.ipc$dispatch("15316", new Object[] { this, splashPageHandler, disableSplashScreenPageTransition });
            return;
        }
        // With nothing for the handler to show, control goes straight to the home route and then
        // the monitor is reported. Otherwise the handler gets this activity, the background's
        // current rotation and the transition flag, and calls back with finishActivity when it is
        // done.
        if (!splashPageHandler.needProcess()) {
            TrackerLogger2.debug("splash", "ad").message("SplashPageHandler needProcess is false").point("splash_handler").commit();
            continueAnimThenGoHome(disableSplashScreenPageTransition);
            splashPageHandler.reportMonitor();
        } else {
            Map<String, Object> extraData = new HashMap<>();
            extraData.put("splash_screen_page_context", this);
            extraData.put("splash_screen_bg_init_rotation", SplashScreen.getBgInAnimRotation());
            extraData.put("disable_splash_screen_page_transition", disableSplashScreenPageTransition);
            splashPageHandler.showSplash(this,
                    (finishActivity) -> onSplashPageHandlerFinished(splashPageHandler, finishActivity, disableSplashScreenPageTransition),
                    extraData);
        }
    }

    private void onSplashPageHandlerFinished(@NonNull SplashPageHandler splashPageHandler, boolean finishActivity, boolean disableSplashScreenPageTransition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15001")) {
            change.ipc$dispatch("15001", new Object[] { this, splashPageHandler, finishActivity, disableSplashScreenPageTransition });
            return;
        }
        // The monitor is reported at once, while the navigation below waits for the resumed state.
        splashPageHandler.reportMonitor();
        LifecycleOwnerUtils.runOnceWhenResumed(this, () -> {
            // When false, home opens with a delay of 0. When true, the splash only closes with no
            // exit animation and home is not opened here.
            if (!finishActivity) {
                goToHomePage(disableSplashScreenPageTransition, 0L);
                return;
            }
            overridePendingTransition(0, 0);
            finish();
        });
    }

    private boolean openSystemBrowser() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15205")) {
            return (Boolean) change.ipc$dispatch("15205", new Object[] { this });
        }
        // Appends the channel from ChannelHelper to the meta-data address as "clientChannel".
        // Example: an address u becomes u?clientChannel=c for channel c.
        String url = AppUtils.getMetaData(AppContextHolder3.getContext(), OFFICIAL_WEBSITE_DOWNLOAD_URL);
        AssertUtil.checkString(url);
        Uri uri = Uri.parse(url).buildUpon()
                .appendQueryParameter("clientChannel", ChannelHelper.getChannelFromContext(AppContextHolder3.getContext())).build();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Returns false, without starting anything, when no activity can handle the VIEW intent.
        // The caller then shows an error toast.
        if (!ActivityParams.canResolveIntent(this, viewIntent)) {
            return false;
        } else {
            startActivity(viewIntent);
            return true;
        }
    }

    /**
     * 内部自动降级的弹窗
     */
    private void showDowngradeDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15260")) {
            change.ipc$dispatch("15260", new Object[] { this });
            return;
        }
        // Any dialog left under the same tag, for example from an earlier start, is removed at
        // once before a new one is built. This keeps a single downgrade dialog on screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_DOWNGRADE_DIALOG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }

        new CommonDialogFragment.Builder(getSupportFragmentManager())
                .setTag(TAG_DOWNGRADE_DIALOG).setLayoutRes(LayoutIds.layout_title_content_two_button_dialog)
                .setDimAmountWithContext(this, 0.75F)
                .setOnBindViewListener(new OnBindViewListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void bindView(DialogViewHolder dialogViewHolder) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "13393")) {
                            change.ipc$dispatch("13393", new Object[] { this, dialogViewHolder });
                            return;
                        }
                        dialogViewHolder.setTextRes(ResourceIds6.tv_title, StringResourceIds7.home_downgrade_dialog_title);
                        dialogViewHolder.findView(ResourceIds6.tv_content).setVisibility(View.GONE);
                        dialogViewHolder.setTextRes(ResourceIds6.btn_left, StringResourceIds7.home_downgrade_dialog_left_btn_text);
                        dialogViewHolder.setTextRes(ResourceIds6.btn_right, StringResourceIds7.home_downgrade_dialog_right_btn_text);
                        dialogViewHolder.setTextColor2(ResourceIds6.btn_left, ResHelper.getColor(ColorIds.constant_gray50));
                        dialogViewHolder.setTextColor2(ResourceIds6.btn_right, ResHelper.getColor(ColorIds.color_dialog_highlight));
                        dialogViewHolder.setTypeface(ResourceIds6.tv_title, FontLoader.getBoldTypeface());
                        dialogViewHolder.setTypeface(ResourceIds6.btn_right, FontLoader.getBoldTypeface());
                    }
                }).setOnViewClickListener(new OnViewClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onViewClick(DialogViewHolder dialogViewHolder, View view, CommonDialogFragment dialogFragment) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "13379")) {
                            change.ipc$dispatch("13379", new Object[] { this, dialogViewHolder, view, dialogFragment });
                            return;
                        }
                        // The left button marks the process to be killed, dismisses the dialog and
                        // finishes. Any other registered button (only btn_right) opens the browser
                        // and leaves the dialog open, showing a toast if no browser could be
                        // started.
                        if (view.getId() == ResourceIds6.btn_left) {
                            needKillAppProcess = true;
                            dialogFragment.dismiss();
                            finish();
                        } else {
                            boolean success = openSystemBrowser();
                            if (!success) {
                                ToastManager.getInstance().showText(getString(StringResourceIds7.home_downgrade_error_tips), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }, ResourceIds6.btn_left, ResourceIds6.btn_right).setCancelableOutside(false).build().show();
    }

    /**
     * 异常重安装提示弹窗
     */
    private void showReInstallPromptDialog() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "15267")) {
            change.ipc$dispatch("15267", new Object[] { this });
            return;
        }
        // Removes any earlier prompt under this tag, the same way showDowngradeDialog does, before
        // the new one is built.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_CLEAR_DATA_PROMPT_DIALOG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }

        new CommonDialogFragment.Builder(getSupportFragmentManager())
                .setTag(TAG_CLEAR_DATA_PROMPT_DIALOG).setLayoutRes(LayoutIds.layout_title_content_single_button_dialog)
                .setDimAmountWithContext(this, 0.75F)
                .setOnBindViewListener(new OnBindViewListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void bindView(DialogViewHolder dialogViewHolder) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "13338")) {
                            change.ipc$dispatch("13338", new Object[] { this, dialogViewHolder });
                            return;
                        }
                        dialogViewHolder.setTextRes(ResourceIds6.tv_title, StringResourceIds7.home_clear_data_prompt_dialog_title);
                        dialogViewHolder.findView(ResourceIds6.tv_content).setVisibility(View.GONE);
                        dialogViewHolder.setTextRes(ResourceIds6.btn_left, StringResourceIds7.home_clear_data_prompt_dialog_left_btn_text);
                        dialogViewHolder.setTextColor2(ResourceIds6.btn_left, ResHelper.getColor(ColorIds.constant_gray50));
                        dialogViewHolder.setTypeface(ResourceIds6.tv_title, FontLoader.getBoldTypeface());
                    }
                }).setOnViewClickListener(new OnViewClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onViewClick(DialogViewHolder dialogViewHolder, View view, CommonDialogFragment dialogFragment) {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "13267")) {
                            change.ipc$dispatch("13267", new Object[] { this, dialogViewHolder, view, dialogFragment });
                            return;
                        }
                        // Only btn_left is registered, and it always leads to a kill of the
                        // process once this activity is destroyed.
                        if (view.getId() == ResourceIds6.btn_left) {
                            needKillAppProcess = true;
                            dialogFragment.dismiss();
                            finish();
                        }
                    }
                }, ResourceIds6.btn_left).setCancelableOutside(false).build().show();
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14945")) {
            change.ipc$dispatch("14945", new Object[] { this });
            return;
        }
        // super.onDestroy runs first, and only then is the process ended if a quit path set the
        // flag.
        super.onDestroy();
        if (needKillAppProcess) {
            killAppProcess();
        }
    }

    // super is never called, so the back key does nothing on this screen, including while its
    // dialogs are showing.
    @Override
    public void onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14694")) {
            change.ipc$dispatch("14694", new Object[] { this });
        }
    }
}
