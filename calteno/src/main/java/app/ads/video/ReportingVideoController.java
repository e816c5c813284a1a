/*
 * Same quartile reporting as the progress controller: codes "6" to "9" are sent through the
 * AdTracker, cast to ReportSender2, as playback passes 25%, 50%, 75% and 95%. Each code is sent
 * once, in order, and gated by reportedStage. Its listener only hears completion, and onPrePared
 * at the first playing state after each preparation. Completion sends "9" when the 95% report was
 * not made. Changing the tracker or position id resets the stage.
 */
package app.ads.video;

import ads.loader.AdTracker;
import unnamed.ReportSender2;

import android.content.Context;
import android.view.View;

import com.dalvofen.comm.player.controller.BaseVideoController;

import unnamed.LayoutIds2;
import unnamed.ViewIds4;

public class ReportingVideoController extends BaseVideoController {

    public ReportingListener listener;
    public AdTracker reportInfo;
    public String posId;
    /**
     * Holds 0, 25, 50, 75 or 100. Each band only advances from the value just below it, so
     * skipping a band stops later quartile reports.
     */
    public int reportedStage = 0;
    /**
     * Despite its name, it is set on reaching the playing state, not on preparation.
     */
    public boolean prepared = false;
    public View fullScreenView;

    public ReportingVideoController(Context context, AdTracker reportInfo, String posId) {
        super(context);
        this.reportInfo = reportInfo;
        this.posId = posId;
        fullScreenView = findViewById(ViewIds4.iv_full);
    }

    @Override
    public void updateProgress(long duration, long position) {
        // Example: with duration 8000, position 4100 falls in [4000, 6000). It sends "7" only if
        // the stage is already 25, then sets the stage to 50.
        if (position <= 0) {
            // nothing played yet
        } else if (position < duration * 0.25f) {
            // first quarter not reached
        } else if (position >= duration * 0.25f && position < duration * 0.5f) {
            if (reportedStage == 0) {
                reportedStage = 25;
                ((ReportSender2) reportInfo).fetchPagedAsync("6", posId, getWidth(), getHeight());
            }
        } else if (position >= duration * 0.5f && position < duration * 0.75f) {
            if (reportedStage == 25) {
                reportedStage = 50;
                ((ReportSender2) reportInfo).fetchPagedAsync("7", posId, getWidth(), getHeight());
            }
        } else if (position >= duration * 0.75f && position < duration * 0.9f) {
            if (reportedStage == 50) {
                reportedStage = 75;
                ((ReportSender2) reportInfo).fetchPagedAsync("8", posId, getWidth(), getHeight());
            }
        } else if (position >= duration * 0.95f) {
            if (reportedStage == 75) {
                reportedStage = 100;
                ((ReportSender2) reportInfo).fetchPagedAsync("9", posId, getWidth(), getHeight());
            }

        }
    }


    @Override
    public int getLayoutId() {
        return LayoutIds2.ad_video_controller;
    }

    public void setListener(ReportingListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case 2: // prepared
                // Clearing here lets onPrePared fire again at the next playback after a new
                // preparation.
                prepared = false;
                break;
            case 3: // playing
                fullScreenView.setVisibility(View.GONE);
                startProgress();
                // onPrePared runs on the first playing state, so the listener learns of readiness
                // only once the video is actually playing.
                if (listener != null && !prepared) {
                    prepared = true;
                    listener.onPrePared();
                }
                break;
            case 5: // playback completed
                if (listener != null) {
                    listener.onCompleted();
                }
                // The final report is not repeated if the 95% band already sent it.
                if (reportedStage != 100) {
                    ((ReportSender2) reportInfo).fetchPagedAsync("9", posId, getWidth(), getHeight());
                }
                break;
        }
    }

    public void setReportI(AdTracker reportInfo) {
        // Resetting lets a new tracker receive the full sequence.
        reportedStage = 0;
        this.reportInfo = reportInfo;
    }

    public void setPosId(String posId) {
        reportedStage = 0;
        this.posId = posId;
    }

    public interface ReportingListener {

        void onCompleted();

        void onPrePared();
    }
}
