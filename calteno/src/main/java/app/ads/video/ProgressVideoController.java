/*
 * Drives an ad video's controls and sends playback-progress reports through the AdTracker, cast to
 * ReportSender2, each tagged with the position id and the view's width and height. updateProgress
 * sends codes "6", "7", "8" and "9" as playback crosses 25%, 50%, 75% and 95% of the duration,
 * each only after the previous one. setPlayState forwards player states to a ProgressListener.
 * setReportI and setPosId reset the stage so that a new ad restarts the sequence.
 */
package app.ads.video;

import ads.loader.AdTracker;
import unnamed.ReportSender2;

import android.content.Context;
import android.view.View;

import com.dalvofen.comm.player.controller.BaseVideoController;

import unnamed.LayoutIds2;
import unnamed.ViewIds4;

public class ProgressVideoController extends BaseVideoController {

    public ProgressListener listener;
    /**
     * Must be a ReportSender2 at runtime, since every report casts it.
     */
    public AdTracker reportInfo;
    public String posId;
    /**
     * Last quartile reported: 0, 25, 50, 75 or 100. Each step requires the value before it, so a
     * seek that jumps over a band blocks every later quartile report, and only completion still
     * sends "9".
     */
    public int reportedStage = 0;
    /**
     * Cleared on state 2 and set on the first state 3, so onPlaying fires once per preparation
     * rather than on every resume.
     */
    public boolean playing = false;
    public View fullScreenView;

    public ProgressVideoController(Context context, AdTracker reportInfo, String posId) {
        super(context);
        this.reportInfo = reportInfo;
        this.posId = posId;
        fullScreenView = findViewById(ViewIds4.iv_full);
    }

    /**
     * Example: with duration 10000 and position 2600, the position lies in [2500, 5000). With
     * stage 0 the stage becomes 25 and "6" is sent. Later ticks in that band see stage 25 and send
     * nothing.
     */
    @Override
    public void updateProgress(long duration, long position) {

        String info = ":duration:" + duration * 0.9f + ";position:" + position;
        // The listener sees every tick, before any report is considered.
        if (listener != null) {
            listener.onProgress(position);
        }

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

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            case 2: // prepared
                playing = false;
                if (listener != null) {
                    listener.onPrePared();
                }
                break;
            case 3: // playing
                // Hides the full-screen view once playback starts; progress updates begin here and
                // again after buffering ends.
                fullScreenView.setVisibility(View.GONE);
                startProgress();
                if (listener != null && !playing) {
                    playing = true;
                    listener.onPlaying();
                }
                break;
            case 6: // buffering
                if (listener != null) {
                    listener.onBuffering();
                }
                break;
            case 7: // buffered
                startProgress();
                if (listener != null) {
                    listener.onBuffered();
                }
                break;
            case 5: // playback completed
                if (listener != null) {
                    listener.onCompleted();
                }
                // Completion sends "9" even when quartiles were skipped, unless the 95% report
                // already went out.
                if (reportedStage != 100) {
                    ((ReportSender2) reportInfo).fetchPagedAsync("9", posId, getWidth(), getHeight());
                }
                break;
        }
    }

    public void setReportI(AdTracker reportInfo) {
        // A new tracker restarts quartile reporting from zero.
        reportedStage = 0;
        this.reportInfo = reportInfo;
    }

    public void setPosId(String posId) {
        reportedStage = 0;
        this.posId = posId;
    }

    public interface ProgressListener {

        void onProgress(long positon);

        void onCompleted();

        void onPlaying();

        void onBuffering();

        void onBuffered();

        void onPrePared();
    }
}
