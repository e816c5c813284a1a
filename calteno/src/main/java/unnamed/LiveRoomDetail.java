/*
 * Presents a live room as a feeds detail item by forwarding most IFeedsDetail calls to the wrapped
 * LiveRoom. The share fields, item id and type, op mark, and the favourite, report and share
 * switches are all read from and written to that room. The two comment switches are read from the
 * LiveViewModel instead, and their setters only call AssertUtil.failWith. Both collaborators are
 * fixed at construction and never replaced.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.LiveViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * 对 LiveViewModel 的 bean 组装
 */
public final class LiveRoomDetail implements IFeedsDetail {
    @NotNull
    public final LiveRoom liveRoom;
    @NotNull
    public final LiveViewModel viewModel;

    public LiveRoomDetail(@NotNull LiveRoom liveRoom, @NotNull LiveViewModel viewModel) {
        this.liveRoom = liveRoom;
        this.viewModel = viewModel;
    }

    /**
     * A single shared instance of an empty holder class; its private constructor stops code
     * outside the class from creating more.
     */
    @NotNull
    public final static Companion Companion = new Companion();

    @NotNull
    public final LiveRoom getLiveRoom() {
        return liveRoom;
    }

    /**
     * Any call, with true or false, reaches AssertUtil.failWith, because the share flow is
     * expected only to read the comment switches, never to set them.
     */
    @Override
    public void enableReadComment(boolean enable) {
        AssertUtil.failWith("这个方法不需要实现，分享业务预期只需要读开关，不需要写开关");
    }

    /**
     * The write-comment switch is read-only here for the same reason.
     */
    @Override
    public void enableWriteComment(boolean enable) {
        AssertUtil.failWith("这个方法不需要实现，分享业务预期只需要读开关，不需要写开关");
    }

    @Override
    public void enableFav(boolean enableFav) {
        liveRoom.enableFav(enableFav);
    }

    @Override
    public void enableReport(boolean enableReport) {
        liveRoom.enableReport(enableReport);
    }

    @Override
    public void enableShare(boolean enableShare) {
        liveRoom.enableShare(enableShare);
    }

    /**
     * Comment visibility comes from the view model rather than the room, so it cannot be set
     * through this object and reflects allowShowComment at each call.
     */
    @Override
    public boolean isEnableReadComment() {
        return viewModel.allowShowComment();
    }

    /**
     * Likewise taken on each call from the view model's allowInputComment.
     */
    @Override
    public boolean isEnableWriteComment() {
        return viewModel.allowInputComment();
    }

    /**
     * The share getters may return null; they pass on whatever the room currently holds.
     */
    @Override
    @Nullable
    @org.jetbrains.annotations.Nullable
    public ArticleShareInfo getArticleShareInfo() {
        return liveRoom.getArticleShareInfo();
    }

    @Override
    @Nullable
    @org.jetbrains.annotations.Nullable
    public String getItemId() {
        return liveRoom.getItemId();
    }

    @Override
    public int getItemType() {
        return liveRoom.getItemType();
    }

    @Override
    public OpMark getOpMarkLabel() {
        // The op mark is the wrapped room's.
        return liveRoom.getOpMarkLabel();
    }

    @Override
    public void setOpMarkLabel(OpMark opMark) {
        liveRoom.setOpMarkLabel(opMark);
    }

    @Override
    @Nullable
    @org.jetbrains.annotations.Nullable
    public String getShareDesc() {
        return liveRoom.getShareDesc();
    }

    @Override
    @Nullable
    @org.jetbrains.annotations.Nullable
    public String getShareThumbUrl() {
        return liveRoom.getShareThumbUrl();
    }

    @Override
    @Nullable
    @org.jetbrains.annotations.Nullable
    public String getShareTitle() {
        return liveRoom.getShareTitle();
    }

    @Override
    @Nullable
    @org.jetbrains.annotations.Nullable
    public String getShareUrl() {
        return liveRoom.getShareUrl();
    }

    @Override
    public boolean isEnableReport() {
        return liveRoom.isEnableReport();
    }

    @Override
    public boolean isFavEnable() {
        return liveRoom.isFavEnable();
    }

    @Override
    public boolean isShareEnable() {
        return liveRoom.isShareEnable();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
