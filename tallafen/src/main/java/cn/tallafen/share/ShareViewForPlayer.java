/*
 * Full-screen share panel for the video player, centred and filling the window. setVideInfo builds
 * the share and tracking data from a video, and clicks on the panel close it. It binds the same
 * Sina and WeChat buttons as the base class expects, with no Tencent button.
 */
package cn.tallafen.share;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.entity.ShareData;
import cn.tallafen.entity.ShareTrackData;
import cn.tallafen.entity.VOInfo;

/**
 * 播放器全屏分享
 */
public class ShareViewForPlayer extends BaseShareView {

    public ShareViewForPlayer(Activity context) {
        super(context);

    }

    /** 分享这段视频：标题，以及其 VOInfo 里的分享地址 */
    public void setVideInfo(VideoInfo videoInfo) {
        // The share URL comes from the video only when its base info is a VOInfo, and is null
        // otherwise. The tracking data uses the title, the value 15 and "分享", matching what
        // getShareTrackDataVarItem sets.
        String shareUrl = videoInfo.getBaseInfo() instanceof VOInfo ? ((VOInfo) videoInfo.getBaseInfo()).getShareUrl() : null;
        setShareData(new ShareData(videoInfo.getTitle(), shareUrl, "", null),
                new ShareTrackData(videoInfo.getTitle(), "", "", 15, "", "分享", null));
    }

    @Override
    void setWindowStyle(Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    View makeContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.share_view_player, null);
    }

    @Override
    void findViews(View contentView) {
        share_sina = contentView.findViewById(R.id.share_sina_btn);
        share_weixin = contentView.findViewById(R.id.share_weixin_haoyou_btn);
        share_weixinquan = contentView.findViewById(R.id.share_weixin_quan_btn);
        // The layout must contain share_guanbi_btn, because the next statement uses its parent
        // without a null check.
        share_cancel = contentView.findViewById(R.id.share_guanbi_btn);

        ((ViewGroup) share_cancel.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the close button's parent container, not just the button,
                // closes the panel.
                hide();
            }
        });
    }

}
