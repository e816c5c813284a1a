/*
 * Binds a plain comment row in a live comment list. The nickname and content are joined into one
 * styled string, the row background comes from the style, and the avatar is loaded as a circle
 * with Glide. Only comment beans of type 0 are claimed by isForViewType.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.widget.textview.CTypefaceSpan;

public class CommentItemBinder extends LiveCommentItemStyle {

    @Override
    public void onBindData(@NonNull BaseViewHolder<CommentBean> holder, @NonNull CommentBean model, int dataPosition, int adapterPosition) {
        // A null or empty nickname counts as length 0 and sends the row down the unstyled branch.
        int nickNameLen = TextUtils.isEmpty(model.getNickname()) ? 0 : model.getNickname().length();
        SpannableStringBuilder sp = new SpannableStringBuilder();
        if (nickNameLen > 0) {
            sp.append(model.getNickname()).append(" ").append(model.getContent());
            int color = getNameColor(model);
            // For nickname "Ann" and content "hi" the text is "Ann hi": the name color covers 0..3
            // and the text color covers 4..6, after the space at index 3.
            sp.setSpan(new ForegroundColorSpan(color), 0, nickNameLen, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            color = getTextColor();
            sp.setSpan(new ForegroundColorSpan(color), nickNameLen + 1, sp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Only the single separator character between name and content gets the padding.
            SpanHelper.setPaddingSpan(sp, nickNameLen, nickNameLen + 1);
            holder.setText(CommentResIds.tv_comment, sp);
            // The custom typeface covers only the content part, from just after the separator to
            // the end.
            applyTypefaceSpan(sp, nickNameLen + 1, sp.length());
        } else {
            // Without a nickname the content is shown as it is, with no color, padding or typeface
            // spans.
            holder.setText(CommentResIds.tv_comment, model.getContent());
        }

        holder.setBackground(CommentResIds.itemContainer, getBackground());

        ImageView ivAvatar = (ImageView) holder.getView(CommentResIds.iv_user_avatar);
        // The default avatar shows while the image loads, and CircleCrop crops the loaded bitmap
        // to a circle.
        Glide.with(ivAvatar)
                .load(model.getHeadPortrait())
                .placeholder(EmotionResIds.icon_c_default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes9.comment_item_layout;
    }

    public final void applyTypefaceSpan(SpannableStringBuilder sp, int start, int end) {
        CTypefaceSpan typefaceSpan = new CTypefaceSpan(FontLoader.getTypeface());
        sp.setSpan(typefaceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int adapterPosition) {
        if (item instanceof CommentBean) {
            CommentBean commentBean = ((CommentBean) item);
            return commentBean.getType() == 0;
        }
        return false;
    }

    @Override
    public boolean isDarkTheme() {
        return false;
    }

    @Override
    public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> holder) {

    }
}
