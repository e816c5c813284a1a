/*
 * Binds comment items of type 0 and type 3 into a RecyclerView row that shows a round avatar and
 * one line of text. isForViewType picks those items, and onBindView sets the comment font on the
 * view. onBindData gets the body from getCommentText, then builds "nickname body" with separate
 * colours for the name and the body. The name takes the secondary colour only when the user mark
 * is on and the creator id equals the logged-in account id.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

public class CommentItemBinder2
  extends AbstractItemBinder<CommentBean>
{
  /**
   * When a replacement is registered here, every method below hands its arguments to it under that
   * method's own key, returns its result and skips the body.
   */
  private static transient IpChange $ipChange;
  
  public final String getCommentText(@NonNull CommentBean comment)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43962")) {
      return (String)change.ipc$dispatch("43962", new Object[] { this, comment });
    }
    String content = comment.getContent();
    // Type 3 comments carry their text inside a JSON payload
    if (comment.getType() == 3)
    {
      // A null parse result sets the text to empty, so the row never shows the raw payload.
      LocationText locationText = JsonUtils.fromJson(content, LocationText.class);
      if (locationText != null) {
        content = locationText.text;
      } else {
        content = "";
      }
    }
    return content;
  }
  
  @Override
  public int getLayoutResId()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43964")) {
      return (Integer)change.ipc$dispatch("43964", new Object[] { this });
    }
    return LayoutRes9.live_tv_card_comment_item_layout;
  }
  
  @Override
  public boolean isForViewType(@NonNull Object item, int position)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43967")) {
      return (Boolean)change.ipc$dispatch("43967", new Object[] { this, item, position });
    }
    if (item instanceof CommentBean)
    {
      int type = ((CommentBean)item).getType();
      // Only types 0 and 3 are accepted; any other CommentBean and any non-CommentBean item is
      // refused.
      return (type == 0) || (type == 3);
    }
    return false;
  }
  
  @Override
  public void onBindData(@NonNull BaseViewHolder<CommentBean> holder, @NonNull CommentBean comment, int position, int viewType)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43970")) {
      change.ipc$dispatch("43970", new Object[] { this, holder, comment, position, viewType });
      return;
    }
    String text = getCommentText(comment);
    int nicknameLength;
    if (TextUtils.isEmpty(comment.getNickname())) {
      nicknameLength = 0;
    } else {
      nicknameLength = comment.getNickname().length();
    }
    SpannableStringBuilder builder = new SpannableStringBuilder();
    if (nicknameLength > 0)
    {
      // Layout is nickname, one space, body: "Ann" (length 3) with body "hi" gives "Ann hi", so
      // the name spans 0–3 and the body 4–6, and the space at index 3 gets no colour.
      builder.append(comment.getNickname()).append(" ").append(text);
      // 0L is passed as the fallback, and an id of 0 never counts as the current user in the check
      // below.
      long createUserId = StringUtils5.toLong(comment.getCreateUser(), 0L);
      IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
      int nicknameColor;
      // The current user's own nickname is highlighted when the user mark is shown
      if ((createUserId != 0L) && (comment.isShowUserMark()) && (accountService != null) && (accountService.getAccountId() == createUserId)) {
        nicknameColor = ResHelper.getColor(ColorResources6.common_secondary1_color);
      } else {
        nicknameColor = ResHelper.getColor(ColorResources6.common_level2_color);
      }
      // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted later at either edge of the
      // span takes the same colour.
      builder.setSpan(new ForegroundColorSpan(nicknameColor), 0, nicknameLength, 18);
      // Starting at nicknameLength + 1 skips the space; an empty body gives a zero-length span.
      builder.setSpan(new ForegroundColorSpan(ResHelper.getColor(ColorResources6.common_level1_color)), nicknameLength + 1, builder.length(), 18);
      holder.setText(ViewIds10.tv_comment, builder);
    }
    else
    {
      // Without a nickname the body is set with no span, so it keeps the TextView's own colour.
      holder.setText(ViewIds10.tv_comment, text);
    }
    ImageView avatarView = (ImageView)holder.getView(ViewIds10.iv_user_avatar);
    // The placeholder shows until the head portrait loads, and CircleCrop makes the bitmap round.
    Glide.with(avatarView).load(comment.getHeadPortrait()).placeholder(DrawableResources4.icon_c_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(avatarView);
  }
  
  @Override
  public void onBindView(@NonNull RecyclerView recyclerView, @NonNull BaseViewHolder<CommentBean> holder)
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43976")) {
      change.ipc$dispatch("43976", new Object[] { this, recyclerView, holder });
      return;
    }
    // The typeface belongs to the view, not to any single comment, so it is set here rather than
    // in onBindData.
    holder.setTypeface(FontLoader.getTypeface(), ViewIds10.tv_comment);
  }
}
