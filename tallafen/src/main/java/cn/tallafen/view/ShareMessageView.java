package cn.tallafen.view;

import android.content.Context;
import android.view.View;

/**
 * 分享文字输入框：FollowCommentShareMessageView 的输入面板，另把显示和隐藏告诉 ShareView 的
 * OnShareEditboxListener。
 */
public class ShareMessageView extends FollowCommentShareMessageView {

	private ShareView.OnShareEditboxListener editboxListener;

	public interface ShareMessageListener extends FollowCommentShareMessageListener {
	}

	public ShareMessageView(Context context, int layout) {
		super(context, layout);
	}

	public void setOnShareEditboxShowListener(ShareView.OnShareEditboxListener listener) {
		editboxListener = listener;
	}

	@Override
	public void show(View view) {
		super.show(view);
		if (editboxListener != null) {
			editboxListener.doOnEditboxShow(getShare_content().getText().toString());
		}
	}

	@Override
	public void hide() {
		super.hide();
		if (editboxListener != null) {
			editboxListener.doOnEditboxDismiss();
		}
	}
}
