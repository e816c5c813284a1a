/*
 * Binds list rows for comment items whose type is 2, showing the sender's avatar, nickname and an
 * emotion image. The list framework picks this binder through isForViewType, inflates the layout
 * from getLayoutResId and fills each row in onBindData, which takes the background and name color
 * from inherited methods.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

public class EmotionItemBinder extends LiveCommentItemStyle {
	@Override
	public int getLayoutResId() {
		return LayoutRes9.emotion_item_layout;
	}

	@Override
	public boolean isForViewType(@NonNull Object data, int position) {
		// Items that are not CommentBean, or whose type differs, make this binder decline the row.
		if (data instanceof CommentBean) {
			CommentBean bean = (CommentBean) data;
			return bean.getType() == 2;
		}
		return false;
	}

	@Override
	public boolean isDarkTheme() {
		return false;
	}

	@Override
	public void onBindData(@NonNull BaseViewHolder<CommentBean> baseViewHolder, @NonNull CommentBean data, int showType, int position) {
		baseViewHolder.setBackground(ViewIds10.ctlContainer, getBackground());
		ImageView avatar = baseViewHolder.getView(ViewIds10.iv_user_avatar);
		// The avatar is cropped to a circle with a default placeholder, and the load is skipped
		// when the holder lacks the view.
		if (avatar != null) {
			Glide.with(avatar).load(data.getHeadPortrait())
					.placeholder(DrawableResources4.icon_c_default_avatar)
					.apply(RequestOptions.bitmapTransform(new CircleCrop()))
					.into(avatar);
		}
		baseViewHolder.setText(ViewIds10.tvNick, data.getNickname());
		baseViewHolder.setTextColor(ViewIds10.tvNick, getNameColor(data));
		EmotionResource resource = JsonUtils.fromJson(data.getContent(), EmotionResource.class);
		AppCompatImageView emotion = baseViewHolder.getView(ViewIds10.iv_comment);
		// The image loads only when the view exists, the JSON content parsed to an object and its
		// url is non-empty; the placeholder doubles as the error image.
		if (emotion != null && resource!=null && !TextUtils.isEmpty(resource.url)) {
			Glide.with(emotion).load(resource.url).placeholder(DrawableResources4.comment_half_emotion_place).
					error(DrawableResources4.comment_half_emotion_place).into(emotion);
		}
	}

	@Override
	public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> holder) {

	}
}
