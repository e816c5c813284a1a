package cn.tallafen.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tallafen.R;
import cn.tallafen.base.entity.VideoInfo;

/**
 * 全屏播放器上的分享面板：盖在播放区上，打开时通知 onOpen（播放器暂停），关闭时通知 onClose。
 * 各分享按钮把视频的标题和地址交给系统分享。
 */
public class ShareViewForPlayer {

	public interface ShareListener {
		void onOpen();

		void onClose();
	}

	private final Activity mActivity;
	private final View mContentView;
	private ShareListener mShareListener;
	private VideoInfo mVideoInfo;

	public ShareViewForPlayer(Activity activity, int layoutResId) {
		mActivity = activity;
		mContentView = LayoutInflater.from(activity).inflate(layoutResId, null);
		View.OnClickListener share = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		};
		mContentView.findViewById(R.id.share_sina_btn).setOnClickListener(share);
		mContentView.findViewById(R.id.share_weixin_haoyou_btn).setOnClickListener(share);
		mContentView.findViewById(R.id.share_weixin_quan_btn).setOnClickListener(share);
		mContentView.findViewById(R.id.share_guanbi_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
	}

	public void setShareListener(ShareListener shareListener) {
		mShareListener = shareListener;
	}

	public void setVideInfo(VideoInfo videoInfo) {
		mVideoInfo = videoInfo;
	}

	/** 盖在 anchor 所在界面的内容之上 */
	public void show(View anchor) {
		if (mContentView.getParent() == null) {
			ViewGroup content = (ViewGroup) anchor.getRootView().findViewById(android.R.id.content);
			content.addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (mShareListener != null) {
				mShareListener.onOpen();
			}
		}
	}

	public void hide() {
		if (mContentView.getParent() != null) {
			((ViewGroup) mContentView.getParent()).removeView(mContentView);
			if (mShareListener != null) {
				mShareListener.onClose();
			}
		}
	}

	private void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (mVideoInfo != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, mVideoInfo.getTitle());
			intent.putExtra(Intent.EXTRA_TEXT, mVideoInfo.getTitle() + " " + mVideoInfo.getUrl());
		}
		mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.share)));
		hide();
	}
}
