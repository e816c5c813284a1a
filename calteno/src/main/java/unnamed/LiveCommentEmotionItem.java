/*
 * Item style for a comment list that displays emotion comments. It binds the sender's nickname and
 * name colour, parses the comment content as JSON into an emotion resource, and loads that
 * resource's image URL with Glide. The landscape flag picks between landscape and portrait
 * layouts.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

/**
 * description：表情评论
 */
public class LiveCommentEmotionItem extends LiveCommentItemStyle {
    public boolean landscape;

    public LiveCommentEmotionItem(boolean landscape) {
        this.landscape = landscape;
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<CommentBean> holder, @NonNull CommentBean bean, int pos, int clickId) {
        holder.setText(ViewIds10.tv_comment, bean.getNickname());
        holder.setTextColor(ViewIds10.tv_comment, getNameColor(bean));
        //emotion
        String json = bean.getContent();
        // If the content does not parse, or parses to an empty URL, the image view is left without
        // a new load.
        EmotionResource emotionResource = JsonUtils.fromJson(json, EmotionResource.class);
        AppCompatImageView imageView = holder.getView(ViewIds10.iv_comment);
        if (imageView != null && emotionResource != null && !TextUtils.isEmpty(emotionResource.url)) {
            // The same placeholder drawable is shown while loading and when loading fails.
            Glide.with(imageView).load(emotionResource.url).placeholder(DrawableResources4.comment_full_emtion_place).error(DrawableResources4.comment_full_emtion_place).into(imageView);
        }
    }

    @Override
    public int getLayoutResId() {
        return landscape ? LayoutRes9.live_landscape_comment_emotion_item : LayoutRes9.live_portait_comment_emotion_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // Any item that is not a CommentBean, or has another type, returns false, so this style
        // claims only type 2 comments.
        if (item instanceof CommentBean) {
            // type 2: emotion comment
            return ((CommentBean) item).getType() == 2;
        }
        return false;
    }

    @Override
    public boolean isDarkTheme() {
        return true;
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> holder) {

    }
}
