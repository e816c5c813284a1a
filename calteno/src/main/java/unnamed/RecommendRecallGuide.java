/*
 * Decides whether to show a dialog asking a user who turned the recommend setting off to
 * reconsider, and shows it. maybeShowRecommendGuide is the entry point: it checks two static
 * flags, asks shouldRecall, then shows the dialog and records the display count and server time in
 * shared preferences under per-user keys. shouldRecall combines the synced user setting with
 * remote config for the delay and the maximum count. resetRecallState clears the stored count and
 * time. The dialog's right button opens the privacy settings page.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopupStateListener;
import com.calteno.open.framework.ui.dialog.CommonDialogFragment;
import com.calteno.open.framework.ui.dialog.listener.OnBindViewListener;
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.account.IUserSettings;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;

/**
 * 推荐信息流召回引导
 */
public class RecommendRecallGuide {

    /**
     * Once set after a display, every later maybeShowRecommendGuide call returns early while this
     * flag stays true.
     */
    public static boolean guideShown = false;

    /**
     * Set by shouldRecall as soon as the setting is seen off, even when it then returns false. As
     * a result, maybeShowRecommendGuide evaluates the recall conditions at most once while this
     * flag stays set.
     */
    public static boolean recallSuppressed = false;


    /**
     * Returns true only when settings are synced, the recommend setting is off, the delay has
     * passed both since the setting changed and since the last display, and fewer than the maximum
     * displays have been made.
     */
    public static boolean shouldRecall() {
        IUserSettings settingService = ServiceManager.instance.getService(IUserSettings.class);
        // Until the settings report hasSync, false is returned without touching recallSuppressed.
        if (settingService != null && settingService.hasSync()) {
            boolean isRecommendChecked = settingService.getSettingValue("is_recommend", true);
            if (!isRecommendChecked) {
                recallSuppressed = true;
                long lastTime = settingService.getModifiedTime("is_recommend");
                long nowTime = TimeUtils2.getCurrentServerTime();
                // The delay is read in minutes, with a default of 10080 (seven days). It is
                // clamped to at least 1 minute and then multiplied by 60000, so the default
                // becomes 604800000 for comparison with timestamp differences.
                long minimalRecallTime = AguaManagerImpl.getInstance().getDictValue("feed_common_config", "recommend_recall_delay_min", 10080L);
                minimalRecallTime = minimalRecallTime < 1 ? 1 : minimalRecallTime;
                minimalRecallTime = minimalRecallTime * 60000;

                if (nowTime - lastTime > minimalRecallTime) {
                    // The default maximum is 3. After three displays, this check keeps returning
                    // false until resetRecallState zeroes the count.
                    int maxCount = AguaManagerImpl.getInstance().getDictValue("feed_common_config", "recommend_recall_times", 3);
                    int count = SharedPrefsProvider.getDefault().getInt(recallCountKey(), 0);

                    // A stored time of 0 means no display yet, so the second delay check passes
                    // immediately.
                    long lastRecallTime = SharedPrefsProvider.getDefault().getLong(recallTimeKey(), 0L);
                    if (count < maxCount) {
                        // Both gaps must exceed the delay. With the default of seven days, a
                        // setting changed 8 days ago but a guide shown 3 days ago still gives
                        // false.
                        if (nowTime - lastRecallTime > minimalRecallTime) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Zeroes the stored count and last display time for the current user's keys, restoring the
     * full number of displays. When isGuide is false, it also sets recallSuppressed so that
     * maybeShowRecommendGuide returns early afterward.
     */
    public static void resetRecallState(boolean isGuide) {
        SharedPrefsProvider.getDefault().putInt(recallCountKey(), 0);
        SharedPrefsProvider.getDefault().putLong(recallTimeKey(), 0L);
        if (!isGuide) {
            recallSuppressed = true;
        }
    }

    /**
     * Appends the user id when the account service is available, so each account keeps its own
     * timestamp; otherwise a key without a suffix is shared.
     */
    public static String recallTimeKey() {
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService != null) {
            return "feeds.recommend.recall.last.ts." + accountService.getUserId();
        }
        return "feeds.recommend.recall.last.ts";
    }

    /**
     * Keyed the same way as recallTimeKey, so the count and the time always refer to the same
     * account.
     */
    public static String recallCountKey() {
        IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
        if (accountService != null) {
            return "feeds.recommend.recall.times." + accountService.getUserId();
        }
        return "feeds.recommend.recall.times";
    }

    /**
     * Shows the dialog without checking any condition and logs an open event; callers decide
     * whether it should appear.
     */
    public static void showRecommendGuide(@NonNull FragmentActivity activity) {
        Seer.getMonitorTracker().monitor(RecommendGuideMonitor.Builder.create().setAction("open").build());
        // A one-element array lets the popup listener factory hold a reference before the dialog
        // exists; the slot is filled just below with the shown dialog.
        final DialogFragment[] dialogRef = new DialogFragment[1];
        PopupStateListener popupStateListener = ServiceManager.instance.getServiceOrProxy(IBizPopLayerService.class).createPopupStateListener4DialogShowAndHide(dialogRef);
        // The width is 75% of the screen width, for example 810 px on a 1080 px screen. The popup
        // state listener is registered when the dialog shows and removed on dismiss.
        dialogRef[0] = new CommonDialogFragment.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(LayoutRes7.layout_title_content_two_button_dialog)
                .setTag("RecommendSettingGuide")
                .setWidth((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f))
                .setDimAmount(0.4f)
                .setCancelableOutside(true)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder dialogViewHolder) {
                        dialogViewHolder.setTextRes(ViewIds9.tv_title, StringResources8.feeds_recommend_guide_title);
                        dialogViewHolder.setTextRes(ViewIds9.tv_content, StringResources8.feeds_recommend_guide_content);

                        dialogViewHolder.setTextRes(ViewIds9.btn_left, StringResources8.feeds_recommend_guide_cancel);
                        dialogViewHolder.setTextRes(ViewIds9.btn_right, StringResources8.feeds_recommend_guide_ok);
                        dialogViewHolder.setTextColor2(ViewIds9.btn_right, ResHelper.getColor(ColorResources5.common_primary1_color));

                        dialogViewHolder.setTypeface(ViewIds9.tv_title, FontLoader.getBoldTypeface());
                        dialogViewHolder.setTypeface(ViewIds9.btn_right, FontLoader.getBoldTypeface());
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                          @Override
                          public void onViewClick(
                                  DialogViewHolder viewHolder,
                                  View view,
                                  CommonDialogFragment fragment
                          ) {
                              int id = view.getId();
                              // Cancel only logs and dismisses; neither the setting nor the recall
                              // state changes here.
                              if (id == ViewIds9.btn_left) {
                                  Seer.getMonitorTracker().monitor(RecommendGuideMonitor.Builder.create().setAction("click_cancel").build());
                                  fragment.dismiss();
                              } else if (id == ViewIds9.btn_right) {
                                  // Enable does not change the setting itself; it only opens the
                                  // privacy settings page for the user to do so.
                                  Seer.getMonitorTracker().monitor(RecommendGuideMonitor.Builder.create().setAction("click_enable").build());
                                  IUserSettings userSettings = ServiceManager.instance.getService(IUserSettings.class);
                                  if (userSettings != null) {
                                      userSettings.openSettingPage("privacy");
                                  }
                                  fragment.dismiss();
                              }
                          }
                      }, ViewIds9.btn_left, ViewIds9.btn_right
                )
                .setOnShowListener(dialogInterface -> ServiceManager2.getService(IPopupService.class).addStateListener(popupStateListener))
                .setOnDismissListener(dialogInterface -> ServiceManager2.getService(IPopupService.class).removeStateListener(popupStateListener))
                .build()
                .show();

    }

    /**
     * Conditions are checked cheapest first: the two static flags avoid the settings, config and
     * preference reads.
     */
    public static void maybeShowRecommendGuide(@NonNull FragmentActivity activity) {
        if (guideShown) {
            return;
        }

        if (recallSuppressed) {
            return;
        }

        if (shouldRecall()) {
            showRecommendGuide(activity);

            // The flag, the count and the timestamp are recorded right after showing. The next
            // evaluation therefore needs the delay to pass again and counts one more display
            // toward the maximum.
            guideShown = true;

            String countKey = recallCountKey();
            int count = SharedPrefsProvider.getDefault().getInt(countKey, 0);
            SharedPrefsProvider.getDefault().putInt(countKey, count + 1);

            String timekey = recallTimeKey();
            SharedPrefsProvider.getDefault().putLong(timekey, TimeUtils2.getCurrentServerTime());
        }
    }
}
