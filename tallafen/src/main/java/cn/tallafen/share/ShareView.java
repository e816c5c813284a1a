/*
 * Share sheet that slides up from the bottom, with Sina, WeChat friend and WeChat Moments buttons
 * plus optional copy-link and auto-share entries. When sharing is switched off, both extra entries
 * show their disabled icons and their clicks do nothing, so the clipboard only ever gets a real
 * share URL. The copy-link row and the auto-share entry stay as the layout defines them until
 * showCopyLinkView or showAutoShareView is called.
 */
package cn.tallafen.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import cn.ixtato.common.utils.ToastUtil;
import cn.tallafen.R;

public class ShareView extends BaseShareView {

    /**
     * Assigned in findViews during the superclass constructor, so these fields must keep no
     * initializer.
     */
    private TextView mTvCopyLink;
    private TextView mTvAutoShare;

    public ShareView(Activity context) {
        super(context);
    }

    @Override
    void setWindowStyle(Window window) {
        // Sheet pinned to the bottom, full width and as tall as its content, with a slide
        // animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimationSlideDown);
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    View makeContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.share_view_layout, null);
    }

    @Override
    void findViews(View contentView) {
        // No Tencent button is bound here, so the base class skips that channel for this sheet.
        share_sina = contentView.findViewById(R.id.share_sina);
        share_weixin = contentView.findViewById(R.id.share_weixin);
        share_weixinquan = contentView.findViewById(R.id.share_weixinquan);
        share_cancel = contentView.findViewById(R.id.quxiao_button);

        mTvCopyLink = (TextView) contentView.findViewById(R.id.tv_copy_link);
        mTvAutoShare = (TextView) contentView.findViewById(R.id.tv_auto_share);

        if (!isShareEnableGlobal(mContext)) {
            mTvCopyLink.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_copy_link_disable, 0, 0);
            mTvAutoShare.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.logo_auto_share_disable, 0, 0);
        }

        mTvCopyLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isShareEnableGlobal(mContext)) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies mShareData.shareUrl with no label; reaching this line means sharing is
                // on, so the URL has not been swapped for the download link.
                ClipData clipData = ClipData.newPlainText(null, mShareData.shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast(mContext, "复制成功！");
                hide();
            }
        });
        mTvAutoShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isShareEnableGlobal(mContext)) {
                    return;
                }
                // Auto share is passed to the listener set through setOnShareEventListener; with
                // none set, the tap only closes the sheet.
                if (mListener != null) {
                    mListener.onAutoShare();
                }
                hide();
            }
        });
    }

    public void showCopyLinkView() {
        // Reveals the divider and the second row, which hold the copy-link entry.
        mRootView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.linear_2).setVisibility(View.VISIBLE);
    }

    public void showAutoShareView() {
        // Auto share lives in the same row, so that row is revealed first.
        showCopyLinkView();
        mTvAutoShare.setVisibility(View.VISIBLE);
    }

    public interface OnShareEventListener {
        public void onAutoShare();
    }

    private OnShareEventListener mListener;

    public void setOnShareEventListener(OnShareEventListener onShareEventListener) {
        mListener = onShareEventListener;
    }
}
