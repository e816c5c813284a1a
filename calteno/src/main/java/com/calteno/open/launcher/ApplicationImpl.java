package com.calteno.open.launcher;

import android.os.SystemClock;

import com.alibaba.android.split.core.splitcompat.SplitCompatApplication;
import com.calteno.open.framework.MyActivityManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.launcher.IUtdidResetService;

import unnamed.AppContextHolder;
import unnamed.LaunchTimeTracker;
import unnamed.SdkInitializer;
import unnamed.SplashPrefs;
import unnamed.StartUpUtil;
import unnamed.StartupLauncher;
import unnamed.TopActivityTracker;

/**
 * The program's Application: fills the context holders and tracks the activities (MyActivityManager and the
 * top-activity record that the crash log and the foreground listeners read); once the user
 * has agreed to the privacy terms (on an earlier launch) it starts the SDKs and the start-up task
 * graph here, as PrivacyHandler.initAfterConsent does right after the user agrees.
 */
public class ApplicationImpl extends SplitCompatApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        MyActivityManager.getInstance().register(this);
        TopActivityTracker.register(this);
        if (SplashPrefs.isAgreementGranted(this)) {
            StartUpUtil.checkStartUpCrash();
            StartUpUtil.onApplicationCreated();
            SdkInitializer.init4(this, true);
            LaunchTimeTracker launchTimeTracker = new LaunchTimeTracker();
            launchTimeTracker.setApplicationStartTime(SystemClock.uptimeMillis());
            new StartupLauncher(this, launchTimeTracker).runApplicationStage();
        }
    }

    /** Hands the device id reset to its service, if one is registered. */
    public void resetUTDID() {
        IUtdidResetService resetService = ServiceManager.instance.getService(IUtdidResetService.class);
        if (resetService != null) {
            resetService.reset(this);
        }
    }
}
