/*
 * Picks the background and the text, accent and name colors for a live comment item from the
 * dark-theme flag that subclasses supply and an optional room comment style. Each getter passes
 * the bound room style, together with a themed default resource, to CommentStyleHelper, except the
 * dark background, which is a fixed drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;

public abstract class LiveCommentItemStyle extends AbstractItemBinder<CommentBean> {
    @Nullable
    public LiveRoom.CommentStyle room;
    /**
     * Set by the first bindRoom call, so the room style is fixed from then on, even when that
     * first call passed null.
     */
    public boolean roomBound;

    public abstract boolean isDarkTheme();

    @Nullable
    public Drawable getBackground() {
        return isDarkTheme()
                ? ResHelper.getDrawable(DrawableResources4.live_comment_item_dark_bg)
                : CommentStyleHelper.getCommentBackground(
                room, ResHelper.getDrawable(DrawableResources4.bg_half_comment_item));
    }

    @ColorInt
    public int getTextColor() {
        return isDarkTheme()
                ? CommentStyleHelper.getCommentTextColor(
                room, ResHelper.getColor(ColorResources6.common_default_white_color))
                : CommentStyleHelper.getCommentTextColor(
                room, ResHelper.getColor(ColorResources6.cyemotion_222222));
    }

    @ColorInt
    public int getAccentColor() {
        return isDarkTheme()
                ? CommentStyleHelper.getLocationColor(
                room, ResHelper.getColor(ColorResources6.live_color_2fc084))
                : CommentStyleHelper.getLocationColor(
                room, ResHelper.getColor(ColorResources6.live_color_379365));
    }

    @ColorInt
    public int getNameColor(@NonNull CommentBean item) {
        // A missing or unparseable creator id becomes 0, which the check below treats as not the
        // current user.
        long userId = NumberUtils.parseLongOrDefault(item.getCreateUser(), 0L);
        IAccountService accountService =
                ServiceManager.instance.getService(IAccountService.class);
        // The self-nick color wins over the theme only when the item shows the user mark and its
        // creator id equals the signed-in account id; a missing account service falls back to the
        // themed nick color.
        return userId != 0 && item.isShowUserMark()
                && accountService != null && accountService.getAccountId() == userId
                ? CommentStyleHelper.getSelfNickColor(
                room, ResHelper.getColor(ColorResources6.common_secondary1_color))
                : isDarkTheme()
                ? CommentStyleHelper.getNickColor(
                room, ResHelper.getColorWithAlpha(
                AttrResources.alpha_70, ColorResources6.common_white_75_color))
                : CommentStyleHelper.getNickColor(
                room, ResHelper.getColor(ColorResources6.cyemotion_222222));
    }

    public void bindRoom(@Nullable LiveRoom.CommentStyle room) {
        if (!roomBound) {
            roomBound = true;
            this.room = room;
        }
    }
}
