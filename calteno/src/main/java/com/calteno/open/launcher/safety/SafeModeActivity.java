/*
 * Shows a three-step safe-mode screen. The step field records which step is shown, and showStep
 * hides all three layouts and shows one. The step texts move forward, and back moves one step back
 * but never below step one. The step-three text finishes other tracked activities, starts this
 * package's main action and finishes itself. The start-clean text calls cleanupAndExit, which
 * clears caches, finishes other activities, shows a toast and one second later finishes and kills
 * the app's processes.
 */
package com.calteno.open.launcher.safety;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.Stack;

import unnamed.AppExitUtil;
import unnamed.CollectionUtils;
import unnamed.LaunchState;
import unnamed.LayoutIds;
import unnamed.Logger;
import unnamed.SafeModeManager;
import unnamed.TopActivityTracker;
import unnamed.ViewIds;

/**
 * Description: 快速清理
 */

public class SafeModeActivity extends Activity {

  public View      stepOneLayout;
  public View      stepTwoLayout;
  public View      stepThreeLayout;
  public TextView  stepOneText, stepTwoText, stepThreeText, startCleanText;
  public View      backButton;
  /**
   * Bound to the main looper and used only for the delayed exit in cleanupAndExit.
   */
  public Handler   mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Set only by showStep; callers in this class pass 1, 2, 3 or a value kept at least 1.
   */
  public int       step        = 1;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LaunchState.normalLaunch = false;
    setContentView(LayoutIds.safemode_activity_layout);
    stepOneLayout = findViewById(ViewIds.ll_step1);
    stepTwoLayout = findViewById(ViewIds.ll_step2);
    stepThreeLayout = findViewById(ViewIds.ll_step3);
    backButton = findViewById(ViewIds.back);
    stepOneText = findViewById(ViewIds.tv_step1);
    stepTwoText = findViewById(ViewIds.tv_step2);
    stepThreeText = findViewById(ViewIds.tv_step3);
    startCleanText = findViewById(ViewIds.tv_start_clean);
    showStep(1);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
    stepOneText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showStep(2);
      }
    });
    stepTwoText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showStep(3);
      }
    });
    stepThreeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          Stack<Activity> activityStack = TopActivityTracker.getActivityStack();
          if (CollectionUtils.isCollectionEmpty(activityStack)) {
            return;
          }
          // Skips nulls and this activity, so the safe-mode screen stays alive to send the intent;
          // activities already finishing are left alone.
          for (Activity activity: activityStack) {
            if (activity != null) {
              if (activity != SafeModeActivity.this && !activity.isFinishing()) {
                activity.finish();
              }
            }
          }
        } catch (Throwable t) {
          Logger.error("SafeModeManager", "finish all activity  is fail");
        }
        // 然后重启
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Restricting the intent to this app's package means only this app's activities can answer
        // the main action.
        intent.setPackage(SafeModeActivity.this.getBaseContext().getPackageName());
        startActivity(intent);
        finish();
      }
    });
    startCleanText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        cleanupAndExit();
      }
    });
    // Set last, so this is the listener the back button keeps. For example, at step 1 the step is
    // max(1, 0) = 1.
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showStep(Math.max(1, step - 1));
      }
    });
  }

  /**
   * The back button is hidden only on step one. Any value other than 1 or 2 shows the third
   * layout.
   */
  public final void showStep(int step) {
    stepOneLayout.setVisibility(View.GONE);
    stepTwoLayout.setVisibility(View.GONE);
    stepThreeLayout.setVisibility(View.GONE);
    backButton.setVisibility(View.VISIBLE);
    View target;
    switch (step) {
      case 1: {
        backButton.setVisibility(View.GONE);
        target = stepOneLayout;
        break;
      }
      case 2: { target = stepTwoLayout; break; }
      default: {
        target = stepThreeLayout;
        break;
      }
    }
    // The back handler reads this stored value to compute the previous step.
    this.step = step;
    target.setVisibility(View.VISIBLE);
  }

  public final void cleanupAndExit() {
    SafeModeManager.clearCaches(this);
    try {
      Stack<Activity> activityStack = TopActivityTracker.getActivityStack();
      if (CollectionUtils.isCollectionEmpty(activityStack)) {
        return;
      }
      for (Activity activity: activityStack) {
        if (activity != null) {
          if (activity != SafeModeActivity.this && !activity.isFinishing()) {
            activity.finish();
          }
        }
      }
    } catch (Throwable t) {
      Logger.error("SafeModeManager", "finish all activity  is fail");
    }
    ToastManager.getInstance().showText("清理完成，请尝试重启示例应用客户端", Toast.LENGTH_SHORT);
    // The one-second delay lets the toast show before this activity finishes and the app's
    // processes are killed.
    mainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        finish();
        AppExitUtil.killAllProcesses(SafeModeActivity.this, false);
      }
    }, 1000);
  }

}
