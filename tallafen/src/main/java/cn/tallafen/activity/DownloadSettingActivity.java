/*
 * Offline-download settings screen: the user picks a preferred video quality from four options,
 * sees internal storage totals, and toggles downloading over mobile networks. Both choices are
 * stored through SharedPrefUtils, under "video_rate" and "mobile_download_video". findViews builds
 * the rate rows and storage panels and attaches the switch listener. onCreate then reads the
 * stored flag and sets the switch. Turning the switch on takes effect only after the user confirms
 * in a dialog. Turning it off takes effect immediately.
 */
package cn.tallafen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixtato.player.cache.download.DownloadManager;
import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;
import cn.tallafen.util.DialogUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.VideoCacheTools;
import cn.tallafen.view.SlipSwitchView;

import java.io.File;

/**
 * 离线设置页面
 */
public class DownloadSettingActivity extends BaseSwipeBackActivity {

    private SlipSwitchView mSlipSwitchView;
    private boolean switchOpen = true;

    private LinearLayout mRates;

    private LinearLayout mInternalStorateView;
    private LinearLayout mExternalStorateView;

    /**
     * The row currently marked as chosen. Each row's tag holds its rate name, which is how rows
     * are compared.
     */
    private View mCurRateItem = null;

    /**
     * Rows are added in this order. Each entry is also the exact string stored under "video_rate".
     */
    private String[] rateArray = { "超清", "高清", "标清", "流畅" };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getmHeaderTitleBtn().setText(R.string.setting_off_line);
        showBackHeadBar();
        String isAllow = SharedPrefUtils.getInstance(mContext).getString("mobile_download_video",
                "off");
        // Any stored value other than "off" shows the switch as on. mSlipSwitchView is assigned
        // only in findViews, so this line depends on super.onCreate having run it.
        mSlipSwitchView.setSwitchState(!isAllow.equals("off"));
    }

    @Override protected int setContentView() {
        return R.layout.activity_off_line_setting;
    }

    @Override protected void findViews() {
        super.findViews();
        mRates = (LinearLayout) findViewById(R.id.ll_rates);

        mInternalStorateView = (LinearLayout) findViewById(R.id.cache_internal);
        // Both storage panels start hidden. The internal one is shown only when an internal path
        // is found.
        mInternalStorateView.setVisibility(View.GONE);
        mExternalStorateView = (LinearLayout) findViewById(R.id.cache_external);
        mExternalStorateView.setVisibility(View.GONE);

        initRates();
        initCachePaths();

        mSlipSwitchView = (SlipSwitchView) findViewById(R.id.ssv_setting_switch);
        mSlipSwitchView.setOnSwitchListener(new MySwitchListener());
    }

    /**
     * 初始化清晰度选项
     */
    private void initRates() {
        // On first launch nothing is stored, so "高清" is used here. initRateItemView reads with a
        // default of "", so it marks nothing. switchVideoRate then marks "高清" and writes it to
        // prefs. On later launches initRateItemView already marks the stored row, and
        // switchVideoRate returns early because the tags match.
        String rate =
                SharedPrefUtils.getInstance(mContext).getString("video_rate", "高清");
        for (String r : rateArray) {
            View view = initRateItemView(r);
            mRates.addView(view);
            if (r.equals(rate)) {
                switchVideoRate(view);
            }
        }
    }

    private View initRateItemView(String rateName) {
        View itemView =
                LayoutInflater.from(this).inflate(R.layout.item_video_rate_switch, null);
        ((TextView) itemView.findViewById(R.id.tv_rate)).setText(rateName);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                switchVideoRate(v);
            }
        });
        itemView.setTag(rateName);
        String rate = SharedPrefUtils.getInstance(this).getString("video_rate", "");
        if (rate.equals(rateName)) {
            itemView.findViewById(R.id.iv_state).setVisibility(View.VISIBLE);
            mCurRateItem = itemView;
        }
        return itemView;
    }

    /**
     * 切换清晰度
     */
    private void switchVideoRate(View whichView) {
        if (whichView == null) {
            return;
        }
        // Tapping the row that is already chosen changes nothing and writes nothing.
        if (mCurRateItem != null && mCurRateItem.getTag().equals(whichView.getTag())) {
            return;
        }
        // Only one check mark is visible at a time: the old row's mark is hidden before the new
        // one is shown and saved.
        if (mCurRateItem != null) {
            mCurRateItem.findViewById(R.id.iv_state).setVisibility(View.INVISIBLE);
        }
        whichView.findViewById(R.id.iv_state).setVisibility(View.VISIBLE);
        SharedPrefUtils.getInstance(this).putString("video_rate",
                (String) whichView.getTag());
        mCurRateItem = whichView;
    }

    private void initCachePaths() {
        String internalStoratePath = VideoCacheTools.getStoragePath(this, false);
        // The internal panel is filled only when the storage path is non-empty.
        if (!TextUtils.isEmpty(internalStoratePath)) {
            setCachePathInfo();
        }
        VideoCacheTools.getStoragePath(this, true);
    }

    private void setCachePathInfo() {
        VideoCacheTools.isCacheInInternalStorage(this);
        TextView name = (TextView) mInternalStorateView.findViewById(R.id.tv_path_name);
        TextView size = (TextView) mInternalStorateView.findViewById(R.id.tv_total_size);
        TextView free = (TextView) mInternalStorateView.findViewById(R.id.tv_free_size);

        name.setText("内部存储");
        // Total and free sizes come from VideoCacheTools for the internal path and are shown as
        // the number followed by "M".
        size.setText(VideoCacheTools.getSDAllSize(new File(
                VideoCacheTools.getInternalPath(this))) + "M");
        free.setText(VideoCacheTools.getSDFreeSize(new File(
                VideoCacheTools.getInternalPath(this))) + "M");
        mInternalStorateView.setVisibility(View.VISIBLE);
    }

    class MySwitchListener implements SlipSwitchView.OnSwitchListener {
        @Override public void onSwitched(final boolean isSwitchOn) {
            // Switching on only opens a prompt. Confirming stores "on", sets the static flag, and
            // starts downloads. Cancelling flips the switch back off without writing anything.
            // Switching off resets DownloadManager and stores "off" right away, with no prompt.
            if (isSwitchOn) {
                DialogUtil.showDialog(mContext, "温馨提示：运营商网络下可能会产生额外费用，确认开启？", "开启", "取消",
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                SharedPrefUtils.getInstance(mContext)
                                        .putString("mobile_download_video", "on");
                                DownloadManager.mobileNetDownload = true;
                                DownloadManager.getInstance(getApplicationContext())
                                        .startDownload();
                            }
                        }, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                mSlipSwitchView.updateSwitchState(false);
                            }
                        });
            } else {
                DownloadManager.getInstance(mContext).setDefaultValue();
                SharedPrefUtils.getInstance(mContext)
                        .putString("mobile_download_video", "off");
            }
        }
    }
}
